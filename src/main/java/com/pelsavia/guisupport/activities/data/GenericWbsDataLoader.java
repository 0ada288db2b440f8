/*
 * Loads Projwbs nodes by WBS id with a caller-chosen field list, optionally adding a parent node,
 * template projects and the WBS UDF field types. The UDF definitions filled during the load and
 * the loaded field list are stored on the returned data store.
 */
package com.pelsavia.guisupport.activities.data;

import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.common.PRequestOptionItem;
import com.pelsavia.bo.common.PRequestOptions;
import com.pelsavia.bo.defs.UDFFieldDefs;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.Projwbs;
import com.pelsavia.bo.schema.def.ProjwbsDef;
import com.pelsavia.common.StrUtil;
import com.pelsavia.common.util.SQLStatementUtil;
import com.pelsavia.enm.UDFBusinessObjectType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Provides generic way to load Projwbs bo with the
 * specified load fields.
 */
public class GenericWbsDataLoader extends AbstractEasyEditDataLoader
{
	private static final long serialVersionUID = -1060162532313713582L;

	private final String[] m_loadFields;
	private final String m_wbsId;
	private final String m_parentWbsId;
	/**
	 * When true, load() also loads the WBS UDF field types into the store after the nodes.
	 */
	private final boolean m_loadUdfs;
	//Load template projects too
	//they are hidden unless requested
	private final boolean m_loadTemplates;

	public GenericWbsDataLoader(String[] udfLoadFields, 
			String[] defaultLoadFields, PSessionCommands session, String wbsId, boolean loadUdfs,
			String parentWbsId, boolean loadTemplates){
		super(udfLoadFields, session);
		m_loadFields = defaultLoadFields;
		m_wbsId = wbsId;
		m_loadUdfs = loadUdfs;
		m_parentWbsId = parentWbsId;
		m_loadTemplates = loadTemplates;
	}

	@SuppressWarnings("unchecked")
    public RemoteDataStore load() throws RemoteDataException{
		try {
			PRequestOptions options = new PRequestOptions();
			// The empty definitions object is handed to the load through OUTPUT_UDFFIELDDEFS and
			// afterwards stored on the data store for Projwbs.
			UDFFieldDefs defs = new UDFFieldDefs();
			options.setOption(PRequestOptionItem.OUTPUT_UDFFIELDDEFS, defs);
			String loadFields = getLoadFields(StrUtil.collectionToCSV(Arrays.asList(m_loadFields)));
			DefaultRemoteDataStore ds = new DefaultRemoteDataStore(m_session);
			//find criteria
			List<String> ids = new ArrayList<String>();

			// A negative WBS id is left out of the query, so only the parent, if given, is loaded.
			// parseInt throws on null or non-numeric input, and the catch below turns that into
			// RemoteDataException.
			if(Integer.parseInt(m_wbsId) >= 0){
				ids.add(m_wbsId);
			}
			
			if(m_parentWbsId != null){
				ids.add(m_parentWbsId);
			}
			
			if(m_loadTemplates){
				options.setOption(PRequestOptionItem.PROJWBS_DONT_HIDE_TEMPLATE_PROJECTS, Boolean.TRUE);
			}
			
			// The collected ids form one OR clause on WbsId, so with wbs 15 and parent 3 either
			// node matches.
			Projwbs[] wbs = ClientDAOFactory.getInstance().getDAO(Projwbs.class).load(m_session,loadFields, SQLStatementUtil.getKeyORClause(ProjwbsDef.FLD_WbsId, ids),
					options,
					null);

			// Stripping and adding happen only when nodes were found, but the UDF definitions and
			// loaded fields are set even for an empty result.
			if(wbs!=null && wbs.length>0)
			{
				stripInvalidFieldsFromBO(wbs);
				ds.addBusinessObjects(wbs);
			}
			ds.setUDFFieldDefs(Projwbs.class, defs);
			ds.setLoadedFields(Projwbs.class, loadFields);
			
			if(m_loadUdfs){
				// The flex-field option goes in a fresh options object, apart from the one used
				// for the node load.
				PRequestOptions requestOptions = new PRequestOptions();
				requestOptions.setOption(PRequestOptionItem.PROJWBS_LOAD_WBS_FLEX_FIELDS, Boolean.TRUE);
				loadUdfFieldTypes(ds,UDFBusinessObjectType.WBS.toString(), requestOptions);
			}

			return ds;
		} catch (Exception pe)
		{
			// Every Exception is caught here, so parse errors and runtime failures also reach the
			// caller as RemoteDataException.
			throw new RemoteDataException("Error in loading WBS",pe);
		}
	}
}
