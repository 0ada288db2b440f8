/*
 * Loads the project funding rows that belong to one WBS and returns them in a remote data store.
 * load() joins the fixed field list to CSV, filters on WbsId ordered by ProjectFundingId, binds
 * the id as an integer and runs the query through the ProjectFunding DAO in the held session. The
 * results and the loaded field list go into a new DefaultRemoteDataStore, and a PhoenixException
 * becomes a RemoteDataException.
 */
package com.pelsavia.guisupport.activities.data;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.common.PRequestOptions;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.ProjectFunding;
import com.pelsavia.bo.schema.def.ProjectFundingDef;
import com.pelsavia.common.StrUtil;
import com.pelsavia.guisupport.remoting.AbstractRemoteDataLoader;

import java.sql.Types;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 *
 * DataLoader implementation for loading Wbs Funding for the selected WBS
 *
 *
 */
public class WbsFundingDataLoader extends AbstractRemoteDataLoader
{
    private static final long serialVersionUID = 8692364550369145621L;
    /**
     * Specifies the fields to be loaded on the funding data query
     */
    private static final List<String> LOAD_FIELDS = Collections.unmodifiableList(
            Arrays.asList(
                    ProjectFundingDef.FLD_ProjectFundingId,
                    ProjectFundingDef.FLD_WbsId,
                    ProjectFundingDef.FLD_WbsName,
                    ProjectFundingDef.FLD_FundingId,
                    ProjectFundingDef.FLD_FundingSourceName,
                    ProjectFundingDef.FLD_FundingExpense,
                    ProjectFundingDef.FLD_FundingWeight,
                    ProjectFundingDef.FLD_CreateDate,
                    ProjectFundingDef.FLD_CreateUser,
                    ProjectFundingDef.FLD_LastUpdateDate,
                    ProjectFundingDef.FLD_LastUpdateUser,
                    ProjectFundingDef.FLD_ProjectCurrencyId
            )
    );

    /**
     * The unique ID of the wbs instance to which this loader request belongs
     */
    private final String m_wbsId;
    /**
     * Session used both to build the data store and to run the DAO query.
     */
    @Deprecated
    private final PSessionCommands m_session;

    /**
     * Creates a new WbsFundingDataLoader
     *
     */
    public WbsFundingDataLoader(String wbsId,PSessionCommands session)
    {
        m_wbsId = wbsId;
        m_session = session;
    }

    @Override
    public RemoteDataStore load() throws RemoteDataException
    {
        try {
            String fields, filter;
            PRequestOptions options;
            fields = StrUtil.collectionToCSV(LOAD_FIELDS);
            // The single ? is filled by the one bind parameter added below, and rows come back
            // ordered by ProjectFundingId.
            filter = "WbsId = ? order by " + ProjectFundingDef.FLD_ProjectFundingId;
            options = new PRequestOptions();
            // There is no empty-id check here: a null or non-numeric id makes Integer.valueOf
            // throw NumberFormatException, which is not caught by the PhoenixException handler.
            options.addBindParam(Types.INTEGER, Integer.valueOf(m_wbsId));

            DefaultRemoteDataStore ds = new DefaultRemoteDataStore(m_session);
            ClientDAOFactory factory = ClientDAOFactory.getInstance();
            ProjectFunding[] projectFundings =
                factory.getDAO(ProjectFunding.class).load(
                    m_session, fields, filter, options, null);
            ds.addBusinessObjects(projectFundings);
            // Stores the same CSV that was queried, so the store's record of loaded ProjectFunding
            // fields matches the fetched data.
            ds.setLoadedFields(ProjectFunding.class, fields);
            return ds;
        } catch (PhoenixException pe) {
            throw new RemoteDataException("Error loading Funding", pe);
        }
    }
}
