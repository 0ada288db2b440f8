/*
 * Loads the budget change log rows of one WBS into a remote data store for the client. load()
 * builds a WbsId filter with a bound integer parameter and joins the fixed field list into CSV. It
 * runs the query through the BudgetChangeLog DAO in the held session, then fills a
 * DefaultRemoteDataStore with the results and records the loaded fields. A PhoenixException from
 * the query is rethrown as RemoteDataException.
 */
package com.pelsavia.guisupport.activities.data;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.common.PRequestOptions;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.BudgetChangeLog;
import com.pelsavia.bo.schema.def.BudgetChangeLogDef;
import com.pelsavia.common.StrUtil;
import com.pelsavia.guisupport.remoting.AbstractRemoteDataLoader;

import java.sql.Types;
import java.util.Arrays;

/**
 * DataLoader implementation for loading budget changes in the selected WBS
 * context
 *
 *
 */
public class WbsBudgetLogDataLoader extends AbstractRemoteDataLoader   {

    private static final long serialVersionUID = -1817373468406761455L;

    /**
     * Fields to be loaded on the budget log data query
     */
    private static final String[]  m_loadFields = {BudgetChangeLogDef.FLD_WbsId, BudgetChangeLogDef.FLD_BudgetChangeId, BudgetChangeLogDef.FLD_ChangeDate, BudgetChangeLogDef.FLD_Amount, BudgetChangeLogDef.FLD_ProjectCurrencyId, BudgetChangeLogDef.FLD_AmountP,
            BudgetChangeLogDef.FLD_Responsible, BudgetChangeLogDef.FLD_BudgetChangeStatus, BudgetChangeLogDef.FLD_Reason,BudgetChangeLogDef.FLD_ChangeNumber};
    /**
     * The unique ID of the wbs instance to which this loader request belongs
     */
    private final String       m_wbsId;
    @Deprecated
    private final PSessionCommands m_session;

    /**
     * Creates a new WbsBudgetLogDataLoader
     * 
     */
    public WbsBudgetLogDataLoader(String wbsId,PSessionCommands session) {
        this.m_wbsId = wbsId;
        this.m_session = session;
    }

    public RemoteDataStore load() throws RemoteDataException {
        try {
            String filter = "", loadFields = "";
            PRequestOptions options = new PRequestOptions();
            // When StrUtil.isEmpty reports the id as empty, the filter stays an empty string and
            // no bind parameter is added, so the DAO call carries no WbsId condition.
            if (!StrUtil.isEmpty(m_wbsId)) {

                filter = "WbsId = ? Order By "+BudgetChangeLogDef.FLD_BudgetChangeId;

                options.removeBindParams();
                // Integer.valueOf throws NumberFormatException for an id such as "12a"; that
                // unchecked exception is not a PhoenixException, so it escapes load() unwrapped.
                options.addBindParam(Types.INTEGER, Integer.valueOf(m_wbsId));
            }
            // Joins the ten field names into one comma-separated string, which is both sent with
            // the query and recorded on the store.
            loadFields = StrUtil.collectionToCSV(Arrays.asList(m_loadFields));

            DefaultRemoteDataStore ds = new DefaultRemoteDataStore(m_session);
            ClientDAOFactory factory = ClientDAOFactory.getInstance();

            BudgetChangeLog[] budgetLogs;
            budgetLogs = factory.getDAO(BudgetChangeLog.class).load(m_session, loadFields, filter, options, null);
            ds.addBusinessObjects(budgetLogs);
            // Records on the store which BudgetChangeLog fields were fetched, using the same CSV
            // that was queried.
            ds.setLoadedFields(BudgetChangeLog.class, loadFields);
            return ds;

        }
        catch (PhoenixException pe) {
            throw new RemoteDataException("Error in loading Budget logs", pe);
        }

    }

}
