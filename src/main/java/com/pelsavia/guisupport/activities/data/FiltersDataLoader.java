/*
 * Loads the activity filters a user may see for a set of view types and adds them, with their
 * loaded field list, to a caller's data store. The view types are fixed at construction.
 * loadFilters builds the SQL filter from them and binds the user id.
 */
package com.pelsavia.guisupport.activities.data;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.common.PRequestOptions;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.schema.client.ActivityFilter;
import com.pelsavia.bo.schema.def.ActivityFilterDef;
import com.pelsavia.common.StrUtil;
import com.pelsavia.common.filterparser.tree.TokenStringBuilder;
import com.pelsavia.enm.ViewType;

import java.sql.Types;
import java.util.Collection;

/**
 * This class loads available activity filters in order to populate the view.<br>
 */
public class FiltersDataLoader
{
	public static final String ACTIVITY_FILTER_LOADED_FIELDS = StrUtil.toCSV(new String[]{
			ActivityFilterDef.FLD_ActivityFilterName,
			ActivityFilterDef.FLD_AccessLevel,
			ActivityFilterDef.FLD_ShowInToolbar,
			ActivityFilterDef.FLD_FilterCriteria,
			ActivityFilterDef.FLD_ActivityFilterId,
			ActivityFilterDef.FLD_AssociatedUsers,
			ActivityFilterDef.FLD_UserId,
			ActivityFilterDef.FLD_ActivityFilterUserNameArray,
			ActivityFilterDef.FLD_UserName,
			ActivityFilterDef.FLD_FilterType,
			ActivityFilterDef.FLD_ActivityFilterUserIdArray	});
	
	/**
	 * Matches filters with no owner, filters owned by the user, and filters shared with the user
	 * through vwprefuser, ordered by name. Both placeholders take the user id.
	 */
	public static final String ACTIVITY_FILTER_FILTER_STRING ="((UserId is NULL) or (UserId = ?) or (ActivityFilterId in (select vpu.view_pref_id from vwprefuser vpu, viewpref vp where " +
			"vp.view_pref_id = vpu.view_pref_id and vpu.user_id = ?))) Order By ActivityFilterName";


	private final Collection<ViewType> m_viewTypes;

	public FiltersDataLoader(Collection<ViewType> viewTypes)
	{
		m_viewTypes = viewTypes;
	}

	public void loadFilters(DefaultRemoteDataStore dataStore, Integer userId) throws PhoenixException
	{
		PRequestOptions filterOptions = new PRequestOptions();
		// Bound twice because ACTIVITY_FILTER_FILTER_STRING has two placeholders, both for the
		// user id.
		filterOptions.addBindParam(Types.INTEGER, userId);
		filterOptions.addBindParam(Types.INTEGER, userId);
		//get the user available filters for current activity view
		String viewTypeClause = "viewpref.view_pref_type IN (";
		TokenStringBuilder sb = new TokenStringBuilder();
		sb.append(viewTypeClause);
		for (ViewType viewType : m_viewTypes) {
            // A comma goes in only once the builder has grown past the prefix, that is before
            // every type but the first. For types A and B the clause becomes
            // viewpref.view_pref_type IN ('A','B').
            if (sb.length() > viewTypeClause.length())
                sb.append(',');
            sb.append("'" + viewType.toString() + "'");
        }        
		sb.append(')').append("AND").append(ACTIVITY_FILTER_FILTER_STRING);

		// The load runs in the data store's own session, so the store passed in must carry one.
		ActivityFilter[] activityFilters =  ClientDAOFactory.getInstance().getDAO(ActivityFilter.class).load(dataStore.getSession(),ACTIVITY_FILTER_LOADED_FIELDS, sb.toString(), filterOptions,null);

		dataStore.addBusinessObjects(activityFilters);
		dataStore.setLoadedFields(ActivityFilter.class, ACTIVITY_FILTER_LOADED_FIELDS);
	
	}
	
}
