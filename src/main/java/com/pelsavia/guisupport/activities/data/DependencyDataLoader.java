/*
 * Loads the dependencies that a caller-supplied filter selects for one activity, then builds a
 * UserAccessControl describing the current user's access to every project and WBS node those
 * dependencies touch. load() fetches the dependencies and collects the project ids on both ends,
 * plus the loader's own project. It then loads the Projwbs nodes of those projects and picks out
 * the project-type nodes. Lock flags are set per project, privilege sets per node for users who
 * are not super users, and all nodes form the hierarchy. The dependencies and the access object go
 * back together in one data store.
 */
package com.pelsavia.guisupport.activities.data;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.PrivilegeHdlr;
import com.pelsavia.bo.PrivilegeHdlrFactory;
import com.pelsavia.bo.ReqMgr;
import com.pelsavia.bo.ReqMgrFactory;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.common.PRequest;
import com.pelsavia.bo.common.PRequestOptionItem;
import com.pelsavia.bo.common.PRequestOptions;
import com.pelsavia.bo.ganttdata.UserAccessControl;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.Dependency;
import com.pelsavia.bo.schema.client.Projwbs;
import com.pelsavia.bo.schema.def.DependencyDef;
import com.pelsavia.bo.schema.def.ProjwbsDef;
import com.pelsavia.common.StrUtil;
import com.pelsavia.common.util.SQLStatementUtil;
import com.pelsavia.enm.ProjwbsType;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Loads dependencies for an activity.
 * Also loads the WBS breakdown of the projects involved and the user's privileges on them.
 */
public class DependencyDataLoader extends AbstractEasyEditDataLoader
{
	private static final long serialVersionUID = -6517363567574417927L;

	/**
	 * Base list of dependency columns for both ends of each link: each side's project, WBS, type,
	 * schedule dates, floats and critical flag. load() passes it through getLoadFields before
	 * querying.
	 */
	protected static final String DEPENDENCY_FIELDS = StrUtil.toCSV(new String[]{
		DependencyDef.FLD_DependencyId						
		, DependencyDef.FLD_SuccessorActivityId				
		, DependencyDef.FLD_SuccessorActivityCode			
		, DependencyDef.FLD_SuccessorActivityName			
		, DependencyDef.FLD_PredecessorActivityId			
		, DependencyDef.FLD_PredecessorActivityCode			
		, DependencyDef.FLD_PredecessorActivityName			    	
		, DependencyDef.FLD_SuccessorProjectName			
		, DependencyDef.FLD_SuccessorProjectShortName		
		, DependencyDef.FLD_PredecessorProjectName			
		, DependencyDef.FLD_SuccessorProjectId				
		, DependencyDef.FLD_PredecessorProjectId			
		, DependencyDef.FLD_PredecessorProjectShortName		
		, DependencyDef.FLD_PredecessorActivityWbsId		
		, DependencyDef.FLD_SuccessorActivityWbsId			
		, DependencyDef.FLD_PredecessorActivityType			
		, DependencyDef.FLD_SuccessorActivityType			
		, DependencyDef.FLD_DependencyType			
		, DependencyDef.FLD_Lag						
		, DependencyDef.FLD_PredecessorTotalFloat			
		, DependencyDef.FLD_PredecessorFreeFloat			
		, DependencyDef.FLD_PredecessorEarlyStart			
		, DependencyDef.FLD_PredecessorEarlyFinish			
		, DependencyDef.FLD_PredecessorLateStart			
		, DependencyDef.FLD_PredecessorLateFinish				
		, DependencyDef.FLD_PredecessorCritical
		, DependencyDef.FLD_SuccessorTotalFloat			
		, DependencyDef.FLD_SuccessorFreeFloat			
		, DependencyDef.FLD_SuccessorEarlyStart			
		, DependencyDef.FLD_SuccessorEarlyFinish			
		, DependencyDef.FLD_SuccessorLateStart			
		, DependencyDef.FLD_SuccessorLateFinish				
		, DependencyDef.FLD_SuccessorCritical
		, DependencyDef.FLD_Driving} );


	/**
	 * privilege ids checked for the wbs or projects
	 */
	private static Collection<String> m_requiredUserProjectPrivSet;

	static{

		// Holds a single privilege id, and every set that initWbsPrivileges records is limited to
		// the ids in this collection.
		m_requiredUserProjectPrivSet = new HashSet<String>();

		m_requiredUserProjectPrivSet.add("19");
	}
	public String m_filter;

	private final String m_activityId;
	private final String m_projectId;
	private boolean m_loadAll;

	public DependencyDataLoader(PSessionCommands session, String filter, String actId,String projectId, String[] udfLoadFields)
	{
		super(udfLoadFields, session);
		m_filter = filter;
		m_activityId = actId;
		m_projectId = projectId;
	}

	/**
	 * With loadAllRelationships true, load() binds the activity id a second time, so a second
	 * placeholder in the filter also receives it.
	 */
	public DependencyDataLoader(PSessionCommands session, String filter, String actId,String projectId, String[] udfLoadFields, boolean loadAllRelationships)
	{
		super(udfLoadFields, session);
		m_filter = filter;
		m_activityId = actId;
		m_projectId = projectId;
		m_loadAll = loadAllRelationships;
	}

	public RemoteDataStore load() throws RemoteDataException
	{
		try
		{
			PRequestOptions options = new PRequestOptions();
			// Bind parameters are positional, so the filter's first placeholder takes the activity
			// id. A non-numeric id throws NumberFormatException, which is not a PhoenixException
			// and passes the catch below unwrapped.
			options.addBindParam(Types.INTEGER, Integer.valueOf(m_activityId));
			if(m_loadAll)
				options.addBindParam(Types.INTEGER, Integer.valueOf(m_activityId));

			options.setOption(PRequestOptionItem.DISTINCT, Boolean.TRUE);			
			options.setOption(PRequestOptionItem.DEFAULT_PROJECT_ID_FOR_LAG, m_projectId);

			DefaultRemoteDataStore rds = new DefaultRemoteDataStore(m_session);

			String loadFields = getLoadFields(DEPENDENCY_FIELDS);

			Dependency[] deps = ClientDAOFactory.getInstance().getDAO(Dependency.class).load(m_session, loadFields, m_filter, options,null);

			// The loader's own project is always included, so its nodes load even when no
			// dependency is found. The set drops repeats: three links between projects 10 and 12,
			// with m_projectId 10, yield {10, 12}.
			Set<String> projectIds = new HashSet<String>();
			projectIds.add(m_projectId);
			for(Dependency d : deps){
				rds.addBusinessObject(d);
				projectIds.add(d.getRawString(DependencyDef.FLD_SuccessorProjectId));
				projectIds.add(d.getRawString(DependencyDef.FLD_PredecessorProjectId));
			}

			// One query fetches every Projwbs node of the collected projects, with just the fields
			// that identify a node, its type and its parent.
			Projwbs[] projwbs = ClientDAOFactory.getInstance().getDAO(Projwbs.class).
					load(m_session,StrUtil.toCSV(new String[]{ProjwbsDef.FLD_ProjectId, 
								ProjwbsDef.FLD_WbsId,ProjwbsDef.FLD_ProjwbsType,ProjwbsDef.FLD_ParentWbsId }),
								SQLStatementUtil.getKeyORClause(ProjwbsDef.FLD_ProjectId, projectIds), null);

			List<Projwbs> projects = new ArrayList<Projwbs>();
			// Only project-type nodes drive the lock flags and the per-privilege checks, while all
			// nodes still go into the hierarchy.
			for(Projwbs wbs : projwbs){
				if(ProjwbsType.PROJECT == ProjwbsType.getProjwbsType(wbs.getRawString(ProjwbsDef.FLD_ProjwbsType))){
					projects.add(wbs);
				}
			}

			PRequest request = m_session.getRequest();
			PrivilegeHdlr privHandler = PrivilegeHdlrFactory.getPrivilegeHdlr();
			ReqMgr reqMgr = ReqMgrFactory.getReqMgr();

			// The super-user flag fixed here decides in initWbsPrivileges whether any per-node
			// privileges are computed at all.
			UserAccessControl uac = new UserAccessControl(String.valueOf(m_session.getUserId()), 
					reqMgr.isSuperUser(request));

			initProjectSettings(m_session, uac, projects, reqMgr);
			
			initWbsPrivileges(request, uac, projects, projwbs, privHandler);
			
			uac.setWbsHierarchy(Arrays.asList(projwbs));
			
			rds.setProperty("user_privileges", uac);


			return rds;
		}
		catch (PhoenixException pe)
		{
			throw new RemoteDataException("Unable to load dependency for selected activity ",pe);
		}
	}

	/**
	 * Records for each project whether the request manager reports it locked, one lookup per
	 * project, using the session's request.
	 */
	protected void initProjectSettings(PSessionCommands session, UserAccessControl uac, List<Projwbs> projects,
			ReqMgr reqMgr) throws PhoenixException {

		for (Projwbs project : projects) {
			String projectId = project.getRawString(ProjwbsDef.FLD_ProjectId);
			uac.setProjectLocked(projectId, reqMgr.isProjectLocked(session.getRequest(), projectId), null);
		}

	}
	/**
	 * Init privileges of the loaded wbses for a user who is not a super user
	 * @param prequest
	 * @param uac
	 * @param projects
	 * @param wbses
	 * @param privHandler
	 */
	private void initWbsPrivileges(PRequest prequest, UserAccessControl uac, List<Projwbs> projects, Projwbs[] wbses, PrivilegeHdlr privHandler) {

		// Super users get no per-node privilege sets; the access object's super-user flag stands
		// in for them.
		if(!uac.isSuperUser()){
			
			//for all the wbses find the access
			for(Projwbs wbs : wbses){
				Set<String> userPrivilegeSet = new HashSet<String>();
				String wbsId = wbs.getRawString(ProjwbsDef.FLD_WbsId);
				
				// The project list holds the same objects taken from wbses, so project nodes take
				// this branch. Each required privilege is checked one by one, and an empty set is
				// still recorded.
				if(projects.contains(wbs)){
					for(String privId : m_requiredUserProjectPrivSet){
						if(privHandler.userHasPrivOnWbs(prequest, wbsId, privId)){
							userPrivilegeSet.add(privId);
						}
					}

					uac.setWbsPrivilegeSet(wbsId, userPrivilegeSet);
				}else{
					// Other nodes fetch the user's full privilege set and cut it down to the
					// required ids with retainAll. A null set leaves the node with no entry at
					// all, unlike a project node.
					Collection<String> privSet = privHandler.getUserPrivOnWbs(prequest, wbsId);
					if(privSet != null){
						userPrivilegeSet.addAll(privSet);
						userPrivilegeSet.retainAll(m_requiredUserProjectPrivSet);
						uac.setWbsPrivilegeSet(wbsId, userPrivilegeSet);
					}
				}
			}
		}
	}
}
