/*
 * Finds the projects linked to one project through activity dependencies in either direction and
 * returns their project nodes with a short field list. The four bind values and the UNION query in
 * load() make up the whole selection. Only the project id and the session given at construction
 * are used.
 */
package com.pelsavia.guisupport.activities.data;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.common.PRequestOptions;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.Projwbs;
import com.pelsavia.bo.schema.def.ProjwbsDef;
import com.pelsavia.common.StrUtil;
import com.pelsavia.guisupport.remoting.AbstractRemoteDataLoader;

import java.sql.Types;

import org.slf4j.LoggerFactory;

/**
 * Loads projects related to the given project through activity level dependencies,
 * with a restricted set of load fields.
 */
public class DependentProjectDataLoader extends AbstractRemoteDataLoader {

	private static final long serialVersionUID = -2479338913926188159L;

	/**
	 * Fields returned for each related project: identity, names, type, status, checkout flag, and
	 * the user's OBS access, owner and member flags.
	 */
	private final String PROJECT_FIELDS = StrUtil.toCSV( new String[] {
			ProjwbsDef.FLD_ProjectId,
			ProjwbsDef.FLD_WbsId,
			ProjwbsDef.FLD_ShortName,
			ProjwbsDef.FLD_Name,
			ProjwbsDef.FLD_ProjwbsType,
			ProjwbsDef.FLD_StatusCode,
			ProjwbsDef.FLD_ProjectCheckoutFlag,
			ProjwbsDef.FLD_HasOBSAccess,
			ProjwbsDef.FLD_IsProjectOwner,
			ProjwbsDef.FLD_IsProjectMember
	});
	private final String m_projectId;

	protected PSessionCommands m_session;

	public DependentProjectDataLoader(String projectId, PSessionCommands psession){
		m_projectId = projectId;
		m_session = psession;
	}

	@Override
	public RemoteDataStore load() throws RemoteDataException {
		try {

			PRequestOptions options = new PRequestOptions();
			options.removeBindParams();
			// The filter's four placeholders are filled in order with the same project id: proj_id
			// = ?, pred_proj_id <> ?, pred_proj_id = ?, proj_id <> ?. A non-numeric id throws
			// NumberFormatException, outside the PhoenixException catch.
			options.addBindParam(Types.INTEGER,Integer.valueOf(m_projectId));
			options.addBindParam(Types.INTEGER,Integer.valueOf(m_projectId));

			options.addBindParam(Types.INTEGER,Integer.valueOf(m_projectId));
			options.addBindParam(Types.INTEGER,Integer.valueOf(m_projectId));
	
			StringBuilder filter = new StringBuilder();

			filter.append("ProjectId in (");
			// The first select gives the projects whose activities are predecessors of this
			// project's activities; the second gives the projects whose activities succeed them.
			// The <> conditions leave the project itself out, and UNION merges a project found
			// both ways into one id.
			filter.append("((SELECT pred_proj_id from taskpred WHERE proj_id = ? AND pred_proj_id <> ?)");
			filter.append(" UNION ");
			filter.append("(SELECT proj_id from taskpred WHERE pred_proj_id = ? AND proj_id <> ?)))");
			// Restricts the result to project nodes, leaving out their WBS nodes.
			filter.append(" AND  ProjwbsType='Project'");
			RemoteDataStore rds =new DefaultRemoteDataStore();

			Projwbs[] projects = ClientDAOFactory.getInstance().getDAO(Projwbs.class).load(m_session, PROJECT_FIELDS, filter.toString(), options, null);
			for(Projwbs project : projects){
				rds.addBusinessObject(project);

			}
			return rds;
		} catch (PhoenixException e) {
			// On failure the error is logged and thrown to the caller.
			LoggerFactory.getLogger(DependentProjectDataLoader.class).error("",e);
			throw new RemoteDataException("Unable to load dependent projects", e);
		}
	}
}
