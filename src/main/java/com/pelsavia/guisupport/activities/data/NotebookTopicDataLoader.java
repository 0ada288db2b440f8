/*
 * Loads one notebook topic by its numeric id, limited to topics whose availability flag column is
 * 'Y'. The name of that flag column is given in the constructor and put into the filter by
 * getFilter. The topic id is sent as a bind parameter, not joined into the SQL. Only the id and
 * name fields are fetched and recorded as loaded, and DAO failures are rethrown as
 * RemoteDataException.
 */
package com.pelsavia.guisupport.activities.data;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.common.PRequestOptions;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.NotebookTopic;
import com.pelsavia.bo.schema.def.NotebookTopicDef;
import com.pelsavia.common.StrUtil;
import com.pelsavia.guisupport.remoting.AbstractRemoteDataLoader;

import java.sql.Types;

public class NotebookTopicDataLoader extends AbstractRemoteDataLoader
{
	private static final long serialVersionUID = 86775454447820801L;
	private final String m_topicId;
	@Deprecated
    private final PSessionCommands m_session;
    /**
     * This is a column name placed straight into the filter text, so it must be a valid column of
     * the notebook topic table.
     */
    private final String m_availableForField;

    public NotebookTopicDataLoader (String topicId, PSessionCommands session, String availableForField)
    {
        m_topicId = topicId;
        m_session = session;
        m_availableForField = availableForField;
    }

    public RemoteDataStore load() throws RemoteDataException
    {       
        try
        {
	        String fields = StrUtil.toCSV(new String[] {NotebookTopicDef.FLD_TopicId,
	                NotebookTopicDef.FLD_NotebookTopic});
	        
	        // The filter holds one placeholder, which is filled by the single bind parameter added
	        // below.
	        String filter = getFilter(); 
	        
	        PRequestOptions options = new PRequestOptions();
	        // Any existing bind parameters are cleared first, so the topic id is the only value
	        // bound to the placeholder.
	        options.removeBindParams();
	        // Integer.valueOf throws NumberFormatException for a topic id that is not numeric or
	        // is null. That exception is unchecked and passes the PhoenixException catch without
	        // being wrapped.
	        options.addBindParam(Types.INTEGER, Integer.valueOf(m_topicId));
	
	        DefaultRemoteDataStore ds = new DefaultRemoteDataStore(m_session);
	        NotebookTopic[] topics = ClientDAOFactory.getInstance().getDAO(NotebookTopic.class).load(m_session, fields, filter,
	                options, null);
	        
	        ds.addBusinessObjects(topics);
	        // Recording the loaded fields tells the store that only the topic id and name are
	        // present on these objects.
	        ds.setLoadedFields(NotebookTopic.class, fields);
            return ds;
        }
        catch (PhoenixException pe)
        {
            throw new RemoteDataException("Error in loading Notebook Topics", pe);
        }
    }
    
    /**
     * For example, a flag column named AvailFlag gives "AvailFlag = 'Y' AND TopicId = ?". An
     * override must keep exactly one placeholder to match the one bind parameter.
     */
    protected String getFilter()
    {
        return m_availableForField + " = 'Y' AND TopicId = ?";
    }
}
