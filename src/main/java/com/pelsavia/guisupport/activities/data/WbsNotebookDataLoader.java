/*
 * Loads the notes of one WBS, oldest update first, into a remote data store. load() builds the
 * field list inline as CSV, filters on a single integer-bound WbsId and runs the query through the
 * WbsNote DAO in the held session. It returns a DefaultRemoteDataStore holding the notes and their
 * loaded field list; PhoenixException is rewrapped as RemoteDataException.
 */
package com.pelsavia.guisupport.activities.data;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.common.PRequestOptions;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.WbsNote;
import com.pelsavia.bo.schema.def.WbsNoteDef;
import com.pelsavia.common.StrUtil;
import com.pelsavia.guisupport.remoting.AbstractRemoteDataLoader;

import java.sql.Types;

/**
 *
 * DataLoader implementation for loading Wbs Notebook for the selected WBS
 *
 *
 */
public class WbsNotebookDataLoader extends AbstractRemoteDataLoader
{

    private static final long serialVersionUID = 6320020386930705367L;
    /**
     * The unique ID of the wbs instance to which this loader request belongs
     */
    private final String m_wbsId;
    private final PSessionCommands m_session;

    /**
     * Creates a new WbsNotebookDataLoader
     *
     */
    public WbsNotebookDataLoader(String wbsId,PSessionCommands session)
    {
        this.m_wbsId = wbsId;
        this.m_session = session;
    }

    @Override
    public RemoteDataStore load() throws RemoteDataException
    {
        try {
            String fields, filter;
            PRequestOptions options;
            // The field list is built on every call rather than held in a constant; the same
            // string is later recorded on the store.
            fields = StrUtil.toCSV(new String[]
            { WbsNoteDef.FLD_WbsId, WbsNoteDef.FLD_WbsNoteId, WbsNoteDef.FLD_Note,
                    WbsNoteDef.FLD_RawTextNote, WbsNoteDef.FLD_TopicId,
                    WbsNoteDef.FLD_Topic, WbsNoteDef.FLD_CreateDate,
                    WbsNoteDef.FLD_LastUpdateDate, WbsNoteDef.FLD_CreateUser,
                    WbsNoteDef.FLD_LastUpdateUser });
            // Sorting is by LastUpdateDate ascending, so the most recently edited note comes last.
            filter = "WbsId = ? order by LastUpdateDate ASC";
            options = new PRequestOptions();
            options.removeBindParams();
            // A null or non-numeric id makes Integer.valueOf throw NumberFormatException, which
            // escapes load() unwrapped.
            options.addBindParam(Types.INTEGER, Integer.valueOf(m_wbsId));

            DefaultRemoteDataStore ds = new DefaultRemoteDataStore(m_session);
            ClientDAOFactory factory = ClientDAOFactory.getInstance();
            WbsNote[] notes = factory.getDAO(WbsNote.class).load(m_session, fields, filter, options, null);
            ds.addBusinessObjects(notes);
            ds.setLoadedFields(WbsNote.class, fields);
            return ds;
        } catch (PhoenixException pe) {
            throw new RemoteDataException("Error in loading Notebooks", pe);
        }
    }
}
