/*
 * Loads EPS and project nodes from the Projwbs data while excluding plain WBS nodes. It loads
 * either all such nodes or only the one whose WBS id was given, and records on the result store
 * which fields were loaded.
 */
package com.pelsavia.guisupport.activities.data;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.common.PRequestOptionItem;
import com.pelsavia.bo.common.PRequestOptions;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.Projwbs;
import com.pelsavia.bo.schema.def.ProjwbsDef;
import com.pelsavia.common.StrUtil;
import com.pelsavia.guisupport.remoting.AbstractRemoteDataLoader;

import java.sql.Types;
import java.util.Arrays;

/**
 * Loads EPS and project nodes.
 * If a wbs id is given, only that node is loaded.
 */
public class EPSProjectDataLoader extends AbstractRemoteDataLoader{

	private static final long serialVersionUID = 2682609614525818307L;

	/**
	 * Fields loaded for each node; the same list, joined as CSV, is recorded on the store as the
	 * loaded fields.
	 */
	private static final String[] m_loadFields = new String[]{
		ProjwbsDef.FLD_ActivityCount,
		ProjwbsDef.FLD_ActualStart,
		ProjwbsDef.FLD_ActualFinish,
		ProjwbsDef.FLD_AnticipatedFinish,
		ProjwbsDef.FLD_AnticipatedStart,
		ProjwbsDef.FLD_CheckedOutDate,
		ProjwbsDef.FLD_CheckedOutUserName,
		ProjwbsDef.FLD_Name,
		ProjwbsDef.FLD_ObsId,
		ProjwbsDef.FLD_ObsName,
		ProjwbsDef.FLD_ParentWbsId,
		ProjwbsDef.FLD_PlannedStart,
		ProjwbsDef.FLD_ProjectDataDate,
		ProjwbsDef.FLD_ProjectId,
		ProjwbsDef.FLD_ProjectMustFinish,
		ProjwbsDef.FLD_ProjectScheduledFinish,
		ProjwbsDef.FLD_ResourceId,
		ProjwbsDef.FLD_ResourceName,
		ProjwbsDef.FLD_ShortName,
		ProjwbsDef.FLD_StatusCode,
		ProjwbsDef.FLD_WbsId
	};

	/**
	 * WBS id given at construction
	 */
	private final String m_wbsId;
	private final PSessionCommands m_session;

	public EPSProjectDataLoader(String wbsId, PSessionCommands session){
		m_wbsId = wbsId;
		m_session = session;
	}



	/* (non-Javadoc)
	 * @see com.pelsavia.guisupport.remoting.AbstractRemoteDataLoader#load()
	 */
	@Override
	public RemoteDataStore load() throws RemoteDataException {

		try {
			
			// Excludes only WBS-type nodes, so every other node type, such as EPS and project
			// nodes, is returned.
			StringBuilder filter = new StringBuilder(" ProjwbsType !='WBS'");
			PRequestOptions options = new PRequestOptions();

			// With an id, the query narrows to that node and template projects are not hidden, so
			// a template project can still be fetched by its id. With a null or empty id, all EPS
			// and project nodes load without that option. A non-numeric id throws
			// NumberFormatException, which the PhoenixException catch does not wrap.
			if(!StrUtil.isEmpty(m_wbsId)){
				filter.append("AND WbsId = ?");
				options.removeBindParams();
				options.addBindParam(Types.INTEGER, Integer.valueOf(m_wbsId));
				options.setOption(PRequestOptionItem.PROJWBS_DONT_HIDE_TEMPLATE_PROJECTS, Boolean.TRUE);
			}

			String loadFields = StrUtil.collectionToCSV(Arrays.asList(m_loadFields));
			DefaultRemoteDataStore ds = new DefaultRemoteDataStore(m_session);

			Projwbs[] projects = ClientDAOFactory.getInstance().getDAO(Projwbs.class).load(m_session, 
					loadFields, filter.toString(), options, null);

			ds.addBusinessObjects(projects);
			// Tells consumers of the store which Projwbs fields are present on the returned
			// objects.
			ds.setLoadedFields(Projwbs.class, loadFields);

			return ds;

		} catch (PhoenixException pe) {
			throw new RemoteDataException("Error in loading EPS/Project", pe);
		}
	}
}
