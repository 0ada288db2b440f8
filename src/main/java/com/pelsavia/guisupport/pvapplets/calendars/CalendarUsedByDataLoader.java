/*
 * Finds the projects that use a calendar on at least one task and returns them in a session-bound
 * data store. load() binds the project type and calendar id, then loads matching Projwbs rows with
 * the fixed field list. It returns null if the DAO throws a PhoenixException.
 */
package com.pelsavia.guisupport.pvapplets.calendars;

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
import com.pelsavia.enm.ProjwbsType;
import com.pelsavia.guisupport.common.DataLoaderSessionCreator;
import com.pelsavia.guisupport.remoting.AbstractRemoteDataLoader;

import java.sql.Types;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.slf4j.LoggerFactory;

/**
 * Loads a list of projects where the given activity calendar is used.
 *
 */
public class CalendarUsedByDataLoader extends AbstractRemoteDataLoader
{

    private static final long serialVersionUID = 672091429936660038L;

    /**
     * Load fields for secondary lookups, i.e. objects returned by the
     * projects-used-by action
     */
    private static final List<String> s_projwbsLoadFields = Arrays
            .asList(new String[] { ProjwbsDef.FLD_WbsId,
                    ProjwbsDef.FLD_HasOBSAccess,
                    ProjwbsDef.FLD_ProjectId, ProjwbsDef.FLD_ShortName,
                    ProjwbsDef.FLD_StatusCode,
                    ProjwbsDef.FLD_ProjectCheckoutFlag,
                    ProjwbsDef.FLD_Name, ProjwbsDef.FLD_ProjectCalendarId,
                    ProjwbsDef.FLD_ProjwbsType,
                    ProjwbsDef.FLD_IsProjectMember,
                    ProjwbsDef.FLD_IsProjectOwner });

    private final String m_calendarId;
    private final Properties m_props;

    /**
     * Constructor for CalendarUsedByDataLoader.
     *
     * @param calendarId
     *            The ID of the activity calendar.
     * @param props
     *            Contains connection related settings.
     */
    public CalendarUsedByDataLoader(final String calendarId,
            final Properties props)
    {
        m_calendarId = calendarId;
        m_props = props;
    }

    @Override
    public RemoteDataStore load() throws RemoteDataException
    {
        try
        {
            // Bind values must follow the ? order in the filter: first the project type, then the
            // calendar id.
            PRequestOptions options = new PRequestOptions();
            options.addBindParam(Types.VARCHAR,
                    ProjwbsType.PROJECT.toString());
            options.addBindParam(Types.INTEGER, m_calendarId);
            // Template projects are included in the result.
            options.setOption(
                    PRequestOptionItem.PROJWBS_DONT_HIDE_TEMPLATE_PROJECTS,
                    Boolean.TRUE);

            // Matches projects of type PROJECT with no original id whose id appears on a task
            // assigned this calendar. A project with several such tasks still appears once,
            // because IN only tests membership.
            String filter = "ProjwbsType = ? and ProjectOriginalId IS NULL "
                    + "and ProjectId in "
                    + "(SELECT task.proj_id FROM task WHERE task.clndr_id = ?)";

            final PSessionCommands session = DataLoaderSessionCreator
                    .createSession(m_props);
            // The store is bound to the same session that ran the query.
            DefaultRemoteDataStore ds = new DefaultRemoteDataStore(session);
            Projwbs activityCalendarProjects[] = ClientDAOFactory
                    .getInstance().getDAO(Projwbs.class).load(
                            session, StrUtil.collectionToCSV(s_projwbsLoadFields),
                            filter, options, null);

            ds.addBusinessObjects(activityCalendarProjects);
            return ds;
        } catch (PhoenixException pe)
        {
            // Failure is logged and null is returned, so callers get no store at all.
            LoggerFactory.getLogger(CalendarUsedByDataLoader.class)
            .error("", pe);
        }
        return null;
    }
}
