/*
 * Loads Activity records into a fresh remote data store. It requests the configured field list,
 * narrowed by the filter held in `m_filter`. Every `load` call builds a new session from the
 * properties and binds the USessionId property as the query's only integer bind parameter. Any
 * `PhoenixException` from the session or the DAO surfaces as a `RemoteDataException`.
 */
package com.pelsavia.guisupport.activities;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.common.PRequestOptions;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.Activity;
import com.pelsavia.bo.schema.def.ActivityDef;
import com.pelsavia.common.StrUtil;
import com.pelsavia.guisupport.common.DataLoaderSessionCreator;
import com.pelsavia.guisupport.remoting.AbstractRemoteDataLoader;

import java.util.Properties;

/**
 * Activities data loader that populates the data store with only Activity information <br>
 * <br>
 * The session is created from the properties passed to the loader.
 */
@SuppressWarnings("FieldAccessNotGuarded")
public class ActivitiesOnlyDataLoader extends AbstractRemoteDataLoader {
    private static final long serialVersionUID = 5078234688824568985L;
    /**
     * Comma-separated field list built by `toCSV`; it is used whenever the one-argument
     * constructor is chosen.
     */
    private static final String DEFAULT_LOAD_FIELDS = StrUtil.toCSV(new String[] {
            ActivityDef.FLD_ActivityId, ActivityDef.FLD_ActivityCode,
            ActivityDef.FLD_ActivityName,
            ActivityDef.FLD_ProjectId, ActivityDef.FLD_WbsId,
            ActivityDef.FLD_ActivityType, ActivityDef.FLD_ActivityStatus, ActivityDef.FLD_Critical,
            ActivityDef.FLD_ProjectName, ActivityDef.FLD_ProjectIdName });
    private final String m_fieldList;

    protected Properties m_properties;
    /**
     * Public and also set through `setFilter`; it stays null until set, and whatever it holds is
     * passed unchanged to the DAO load.
     */
    @SuppressWarnings("PublicField")
    public String m_filter;

    public ActivitiesOnlyDataLoader(final Properties props) {
        this(props, DEFAULT_LOAD_FIELDS);
    }

    /**
     * `fieldList` replaces the default columns entirely rather than adding to them.
     */
    public ActivitiesOnlyDataLoader(final Properties props, final String fieldList) {
        m_properties = props;
        m_fieldList = fieldList;
    }

    @Override
    public RemoteDataStore load() throws RemoteDataException {
        try {
            //create session
            final PSessionCommands session = DataLoaderSessionCreator.createSession(m_properties);
            final PRequestOptions options = new PRequestOptions();
            // `getProperty` returns null when USessionId is absent, and that null is what gets
            // bound.
            final String usessionId = m_properties.getProperty("USessionId");

            // ensure that no bind params are set
            options.removeBindParams();

            //bind session id
            options.addBindParam(java.sql.Types.INTEGER, usessionId);

            // The store is created without a session, unlike the savers, which bind one.
            final RemoteDataStore rds = new DefaultRemoteDataStore();

            // Load activities.
            final Activity[] actvs = ClientDAOFactory.getInstance().getDAO(Activity.class)
                    .load(session, m_fieldList, m_filter, options);

            // cycle through the activity array and add each to the data store.
            for (final Activity act : actvs){
                // Activities are added in the order the DAO returned them.
                rds.addBusinessObject(act);
            }

            return rds;
        } catch (final PhoenixException pe) {
            // The message does not include the filter, only the wrapped cause.
            throw new RemoteDataException("Unable to load activities for selected projects ", pe);
        }
    }

    public void setFilter(final String filter) {
        m_filter = filter;
    }
}
