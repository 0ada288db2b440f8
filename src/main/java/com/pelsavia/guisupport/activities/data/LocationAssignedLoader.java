/*
 * Loads the locations assigned to activities, resources and projects that match one
 * caller-supplied filter. The same filter string is passed to three separate DAO queries, and each
 * query fetches only an id and a location id. Every non-empty result is added to one shared remote
 * data store. If any query fails, the error is logged and the store is returned holding whatever
 * the earlier queries had already added, so the caller gets no exception.
 */
package com.pelsavia.guisupport.activities.data;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.Activity;
import com.pelsavia.bo.schema.client.Projwbs;
import com.pelsavia.bo.schema.client.Resource;
import com.pelsavia.bo.schema.def.ActivityDef;
import com.pelsavia.bo.schema.def.ProjectDef;
import com.pelsavia.bo.schema.def.ProjwbsDef;
import com.pelsavia.bo.schema.def.ResourceDef;
import com.pelsavia.common.StrUtil;
import com.pelsavia.guisupport.remoting.AbstractRemoteDataLoader;

import org.slf4j.LoggerFactory;

public class LocationAssignedLoader extends AbstractRemoteDataLoader
{
	private static final long serialVersionUID = 4791360273217267077L;
	/**
	 * Each list names only the key and location columns, keeping every row small. For projects,
	 * the key comes from the WBS definition and the location from the project definition, and both
	 * are read through the Projwbs DAO.
	 */
	private static final String ACTIVITY_FIELDS_TO_LOAD = StrUtil.toCSV(new String[] {ActivityDef.FLD_ActivityId, ActivityDef.FLD_LocationId});
    private static final String RESOURCE_FIELDS_TO_LOAD = StrUtil.toCSV(new String[] {ResourceDef.FLD_ResourceId, ResourceDef.FLD_LocationId});
    private static final String PROJECT_FIELDS_TO_LOAD = StrUtil.toCSV(new String[] {ProjwbsDef.FLD_ProjectId, ProjectDef.FLD_LocationId});

    /**
     * The session is used both to build the data store and to run each DAO query.
     */
    PSessionCommands m_session;
    private final String m_filter;
    
    public LocationAssignedLoader (PSessionCommands pSessionCommands, String filter)
    {
        m_session = pSessionCommands;
        m_filter = filter;
    }

    /**
     * Activities, resources and projects are queried in that order. A failure in one query stops
     * the later ones, because all three share a single try block.
     */
    public RemoteDataStore load()
    {
        DefaultRemoteDataStore ds = new DefaultRemoteDataStore(m_session);
        try
        {
            Activity[] activities = ClientDAOFactory.getInstance().getDAO(Activity.class).load(m_session, ACTIVITY_FIELDS_TO_LOAD, m_filter, null);
            
            // Empty arrays are skipped, so a data store that gets no matches has no objects of
            // that type.
            if (activities.length > 0)
            {
                ds.addBusinessObjects(activities);
            }
            
            Resource[] resources = ClientDAOFactory.getInstance().getDAO(Resource.class).load(m_session, RESOURCE_FIELDS_TO_LOAD, m_filter, null);
            
            if (resources.length > 0)
            {
                ds.addBusinessObjects(resources);
            }

            Projwbs[] projects = ClientDAOFactory.getInstance().getDAO(Projwbs.class).load(m_session, PROJECT_FIELDS_TO_LOAD, m_filter, null);
            
            if (projects.length > 0)
            {
                ds.addBusinessObjects(projects);
            }            
        }
        catch( PhoenixException e)
        {
            // The failure is logged together with the filter text and is not rethrown, so a partly
            // filled or empty store still reaches the caller.
            LoggerFactory.getLogger(LocationAssignedLoader.class).error("Error in finding assigned locations using filter: " + m_filter, e);
        } 
        
        return ds;
    }

}
