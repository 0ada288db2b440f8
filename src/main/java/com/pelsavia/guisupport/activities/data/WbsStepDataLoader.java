/*
 * Loads the steps of one WBS into a remote data store. load() creates the store and request
 * options first, binds the WbsId, and queries the WbsStep DAO for the six fixed fields in the held
 * session, adding the resulting steps to the store. The filter has no ordering clause and the
 * store gets no loaded-fields record; PhoenixException becomes RemoteDataException.
 */
package com.pelsavia.guisupport.activities.data;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.common.PRequestOptions;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.WbsStep;
import com.pelsavia.bo.schema.def.WbsStepDef;
import com.pelsavia.common.StrUtil;
import com.pelsavia.guisupport.remoting.AbstractRemoteDataLoader;

import java.sql.Types;
import java.util.Arrays;

/**
 *
 * DataLoader implementation for loading Wbs Steps for the selected WBS
 *
 */
public class WbsStepDataLoader extends AbstractRemoteDataLoader
{
    private static final long serialVersionUID = -3113826039875037537L;

    private static final String[] LOAD_FIELDS =
    {
        WbsStepDef.FLD_CompleteFlag,
        WbsStepDef.FLD_SequenceNum,
        WbsStepDef.FLD_StepName,
        WbsStepDef.FLD_StepWeight,
        WbsStepDef.FLD_WbsId,
        WbsStepDef.FLD_WbsStepId
    };

    private PSessionCommands m_session;

    private String m_wbsId;

    /**
     * Creates a new WbsStepDataLoader
     *
     * @param session Session
     * @param wbsId   Wbs identifier
     */
    public WbsStepDataLoader(PSessionCommands session, String wbsId)
    {
        m_session = session;
        m_wbsId = wbsId;
    }

    public RemoteDataStore load() throws RemoteDataException
    {
        DefaultRemoteDataStore ds = new DefaultRemoteDataStore(m_session);

        PRequestOptions options = new PRequestOptions();
        // The id is bound as the String itself under Types.INTEGER, not converted with
        // Integer.valueOf, so no NumberFormatException can arise at this point.
        options.addBindParam(Types.INTEGER, m_wbsId);

        try {
            ClientDAOFactory factory = ClientDAOFactory.getInstance();
            // The query has no ORDER BY, so steps come back in whatever order the DAO returns them
            // rather than by SequenceNum.
            WbsStep[] steps = factory.getDAO(WbsStep.class).load(
                m_session,
                StrUtil.collectionToCSV(Arrays.asList(LOAD_FIELDS)),
                "WbsId = ?",
                options, null);

            ds.addBusinessObjects(steps);

            return ds;
        } catch (PhoenixException pe) {
            throw new RemoteDataException("Error in loading Wbs Milestones", pe);
        }
    }
}
