/*
 * Loads the risks and activity-risk links for one activity, extending the base risk easy-edit
 * loader. getFilter supplies a filter that selects risks linked to the parent task through the
 * taskrisk table. load first takes the store built by the base loader, then adds the ActivityRisk
 * rows whose activity id equals the parent id. Failures in that second query are rethrown as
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
import com.pelsavia.bo.schema.client.ActivityRisk;
import com.pelsavia.bo.schema.def.ActivityRiskDef;
import com.pelsavia.bo.schema.def.RiskDef;
import com.pelsavia.common.StrUtil;

import java.sql.Types;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class RiskActivityEasyEditDataLoader extends AbstractRiskEasyEditDataLoader
{
	private static final long serialVersionUID = -7644450179643545435L;
    /**
     * These are the three columns read for each activity-risk link, recorded as loaded before the
     * query runs.
     */
    private static final String FIELDS = StrUtil.collectionToCSV(Arrays.asList(
            new String[]{ActivityRiskDef.FLD_ActivityRiskId, ActivityRiskDef.FLD_RiskId, ActivityRiskDef.FLD_ActivityId}));
    /**
     * The subquery keeps only risks linked to the task bound to the placeholder, in ascending
     * RiskId order.
     */
    private static final String FILTER_RISK = RiskDef.FLD_RiskId + " in (select taskrisk.risk_id from " + "taskrisk where task_id = ?)" +
    " ORDER BY " + RiskDef.FLD_RiskId + " ASC";
    /**
     * The placeholder is bound to the parent id parsed as an integer in load.
     */
    private static final String FILTER_RISK_ACTIVITY = ActivityRiskDef.FLD_ActivityId + " = ?";
    
	public RiskActivityEasyEditDataLoader(String parentId, String[] udfLoadFields, PSessionCommands session, Set<Integer> matrixIds,
                                        List<String> columns, boolean reloadMatrix)
	{
		super(parentId, udfLoadFields, session, matrixIds, columns, reloadMatrix);
	}

    @Override
    public RemoteDataStore load() throws RemoteDataException
    {
        // The cast assumes the base loader returns a DefaultRemoteDataStore. Any other store type
        // throws ClassCastException before the try block.
        DefaultRemoteDataStore ds = (DefaultRemoteDataStore) super.load();
        try
        {
            PRequestOptions options = new PRequestOptions();
			// A parent id that is not numeric throws NumberFormatException, which is not wrapped
			// in RemoteDataException.
			options.addBindParam(Types.INTEGER, Integer.valueOf(this.m_parentId));
            // Loaded fields are recorded even when the query returns nothing or fails afterwards.
            ds.setLoadedFields(ActivityRisk.class, FIELDS);
            ActivityRisk[] activityRisks = ClientDAOFactory.getInstance().getDAO(ActivityRisk.class).load(m_session, FIELDS, 
            		FILTER_RISK_ACTIVITY, options, null);
            // A null result from the DAO leaves the store with only the base loader's objects.
            if (activityRisks != null)
            {
                ds.addBusinessObjects(activityRisks);
            }
            return ds;
        }
        catch (PhoenixException e)
        {
            throw new RemoteDataException("Error in loading Activity Risks", e);
        }
    }

    @Override
    protected String getFilter()
    {
        return FILTER_RISK;
    }
}
