/*
 * Checks whether any of a set of notebook topics is assigned, either to activities or to WBS nodes
 * depending on the field name given. A positive answer is reported as a flag in a new data store.
 * load opens a session from the stored properties and turns the topic ids into one OR clause on
 * memo_type_id. It passes that clause to the matching SpecialQueryHelper check.
 */
package com.pelsavia.guisupport.dictionaries;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.remotable.qproxy.SpecialQueryHelper;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataLoader;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.def.NotebookTopicDef;
import com.pelsavia.common.util.SQLStatementUtil;
import com.pelsavia.guisupport.common.DataLoaderSessionCreator;

import java.util.Properties;
import java.util.Set;

import org.slf4j.LoggerFactory;

public class NotebookTopicInUseDataLoader implements RemoteDataLoader {

    private static final long serialVersionUID = -1793168507545914696L;
    public static final String NOTEBOOK_TOPIC_IN_USE = "notebookTopicInUse";
    private static final String MEMO_TYPE_ID_FIELD = "memo_type_id";
    private final Set<String> m_topicIds;
    
    protected final Properties m_properties;
    /**
     * Compared with NotebookTopicDef.FLD_AvailableForActivity in load, which calls equals on it,
     * so it must not be null.
     */
    private final String m_fieldName;

    public NotebookTopicInUseDataLoader(Properties properties,
            Set<String> topicIds, String fieldName) {
        m_topicIds = topicIds;
        m_properties = properties;
        m_fieldName = fieldName;
    }

    @Deprecated
    @Override
    public RemoteDataStore load() throws RemoteDataException {
        RemoteDataStore datastore = new DefaultRemoteDataStore();
        PSessionCommands session = DataLoaderSessionCreator
                .createSession(m_properties);
        try {
            // The clause is built from m_topicIds as given; an empty set gets no special handling
            // here.
            String filter = SQLStatementUtil.getKeyORClause(MEMO_TYPE_ID_FIELD, m_topicIds);
            boolean isAssigned;
            if(m_fieldName.equals(NotebookTopicDef.FLD_AvailableForActivity)) {
                isAssigned = SpecialQueryHelper.isNotebookTopicAssignedToActivity(
                    session.getRequest(), filter);
            } else
                isAssigned = SpecialQueryHelper.isNotebookTopicAssignedToWBS(
                        session.getRequest(), filter);            
            if (isAssigned) {
                // The flag is set only on a positive answer; a missing notebookTopicInUse means
                // not assigned.
                datastore.setProperty(NOTEBOOK_TOPIC_IN_USE, Boolean.TRUE);
            }
            return datastore;
        } catch (PhoenixException e) {
            LoggerFactory.getLogger(NotebookTopicInUseDataLoader.class).error("", e);
            throw new RemoteDataException("error loading ", e);
        }
    }

}
