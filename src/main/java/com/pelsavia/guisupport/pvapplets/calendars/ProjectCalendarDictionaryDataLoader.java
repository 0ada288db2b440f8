/*
 * Restricts calendar dictionary loading to the projects opened by a user session and adds the
 * project-to-calendar links. When all calendars are requested and a USessionId property is
 * present, loadCalendars makes sure the session has opened projects, loads them and records their
 * ids in m_projectIds. Only then does it call the base loadCalendars, whose paged query uses the
 * overridden generateAllCalendarsFilter to keep calendars tied to those projects. Otherwise it
 * runs the base load and adds links for the requested calendar ids. The access-control override
 * later reads the Projwbs objects placed in the store to record per-project privilege and lock
 * state.
 */
package com.pelsavia.guisupport.pvapplets.calendars;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.PrivilegeHdlr;
import com.pelsavia.bo.ReqMgr;
import com.pelsavia.bo.ReqMgrFactory;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.common.PRequest;
import com.pelsavia.bo.common.PRequestOptionItem;
import com.pelsavia.bo.common.PRequestOptions;
import com.pelsavia.bo.remotable.qproxy.SpecialQueryHelper;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.GlobalPreferences;
import com.pelsavia.bo.schema.client.ProjectCalendar;
import com.pelsavia.bo.schema.client.ProjectSet;
import com.pelsavia.bo.schema.client.Projwbs;
import com.pelsavia.bo.schema.client.User;
import com.pelsavia.bo.schema.def.ProjectCalendarDef;
import com.pelsavia.bo.schema.def.ProjectSetDef;
import com.pelsavia.bo.schema.def.ProjwbsDef;
import com.pelsavia.common.StrUtil;
import com.pelsavia.common.util.SQLStatementUtil;
import com.pelsavia.enm.CalendarType;
import com.pelsavia.guisupport.gantt.ProjectSetDelegate;

import java.sql.Types;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.slf4j.LoggerFactory;

/**
 * Calendar dictionary data loader for Project Calendar Dictionaries.
 * <p>
 * In project context this loader returns the projects and calendars that are
 * opened in the current session. It also returns the calendar and project
 * calendar relationship which would capture any specific calendars that have
 * been used in the projects. If the load options request user access control,
 * it also determines if a user has rights to manage calendars on individual
 * projects.
 *
 * @see DefaultRemoteDataStore
 */
public class ProjectCalendarDictionaryDataLoader extends
        CalendarDictionaryDataLoader
{

    /**
     * Property key holding the numeric user session id whose opened projects define the scope.
     */
    private static final String USESSION_ID = "USessionId";
    private static final long serialVersionUID = 5599259248963663872L;
    /**
     * Filled in loadCalendars before the base load because generateAllCalendarsFilter reads it; it
     * stays null otherwise.
     */
    private List<String> m_projectIds;

    /**
     * Constructor.
     *
     * @param calendarIds
     *            List of IDs of calendars.
     * @param holidayIds
     *            List of ids for holidays to be loaded.
     * @param props
     *            Contains connection related settings.
     * @param type
     *            Type of calendars to be loaded.
     * @param loadOptions
     *            {@link CalendarLoadOptions} - options describing how the data
     *            will be loaded.
     */
    public ProjectCalendarDictionaryDataLoader(final List<String> calendarIds,
            final List<String> holidayIds,
            final Properties props,
            final CalendarType type,
            final CalendarLoadOptions loadOptions)
    {
        super(calendarIds, holidayIds, props, type, loadOptions);
    }

    @Override
    protected void loadCalendars(final PSessionCommands session,
            final DefaultRemoteDataStore ds,
            PRequestOptions options,
            GlobalPreferences prefs) throws Exception
    {

        if (m_loadOptions.isLoadAllCalendars())
        {
            // Without a session id nothing is loaded here, not even the requested or global
            // default calendars.
            Object o = m_props.get(USESSION_ID);
            if (o != null)
            {
                ProjectSetDelegate delegate = new ProjectSetDelegate(session);
                // The default project set is fetched up front but used only when projects must be
                // opened.
                ProjectSet ps = delegate.getDefaultProjectSetForUser();
                int sessionId = Integer.parseInt(o.toString());
                PRequest request = session.getRequest();
                if (!SpecialQueryHelper.userHasOpenedProjects(request,
                        sessionId))
                {
                    // The user session has not opened any projects, do it now.
                    // This call should ensure that the project set has the
                    // sharing records for the session.
                    SpecialQueryHelper.openProjectsAsReadOnly(
                            request,
                            ps.getRawInt(ProjectSetDef.FLD_ProjectSetId),
                            sessionId, true);
                }

                // Loaded after opening so the projshar rows for this session exist.
                Projwbs[] projects = loadProjects(session, sessionId);
                m_projectIds = new ArrayList<>();

                for (Projwbs proj : projects)
                {
                    // Collects ProjectId values, the key that co_project_calendar is filtered on
                    // in generateAllCalendarsFilter.
                    m_projectIds.add(
                            proj.getRawString(
                                    ProjwbsDef.FLD_ProjectId));
                }

                // This base call reaches generateAllCalendarsFilter through
                // loadAllCalendarsByScope, so m_projectIds must be set before it.
                super.loadCalendars(session, ds, options, prefs);

                // Projects go into the store so injectUserAccessControl can read them later.
                ds.addBusinessObjects(projects);

                // load Project Calendar for projects
                String filter = "ProjectId IN "
                        + "(SELECT proj_id FROM projshar WHERE session_id = ?)";
                // A separate options object keeps this single bind value apart from the binds
                // already on the shared options.
                PRequestOptions nOpts = new PRequestOptions();
                nOpts.addBindParam(Types.INTEGER, Integer.valueOf(sessionId));

                String calendarFields = StrUtil.toCSV(new String[] {
                        ProjectCalendarDef.FLD_CalendarId,
                        ProjectCalendarDef.FLD_ProjectId,
                        ProjectCalendarDef.FLD_ProjectCalendarId });
                ProjectCalendar[] pCals = ClientDAOFactory
                        .getInstance().getDAO(ProjectCalendar.class).load(
                                session, calendarFields, filter, nOpts, null);

                ds.addBusinessObjects(pCals);
                ds.setLoadedFields(ProjectCalendar.class, calendarFields);
            }
        } else
        {

            // Outside the all-calendars case the base load runs unchanged and m_projectIds is not
            // touched.
            super.loadCalendars(session, ds, options, prefs);

            if (m_calendarIds != null && !m_calendarIds.isEmpty())
            {

                String calendarFields = StrUtil.toCSV(new String[] {
                        ProjectCalendarDef.FLD_CalendarId,
                        ProjectCalendarDef.FLD_ProjectId,
                        ProjectCalendarDef.FLD_ProjectCalendarId });
                // Links are loaded for every requested calendar id across all projects, not only
                // opened ones.
                String filter = SQLStatementUtil.getKeyORClause(
                        ProjectCalendarDef.FLD_CalendarId, m_calendarIds);

                ProjectCalendar[] pCals = ClientDAOFactory
                        .getInstance().getDAO(ProjectCalendar.class).load(
                                session, calendarFields, filter,
                                null);

                ds.addBusinessObjects(pCals);
                ds.setLoadedFields(ProjectCalendar.class, calendarFields);
            }
        }
    }

    /**
     * Loads name, short name, ids and status of the session's shared projects, templates included,
     * sorted by name through the ORDER BY appended to the filter.
     */
    private Projwbs[] loadProjects(final PSessionCommands session,
            final int sessionId)
                    throws PhoenixException
    {
        PRequestOptions options = new PRequestOptions();
        options.setOption(PRequestOptionItem.PROJWBS_DONT_HIDE_TEMPLATE_PROJECTS,
                Boolean.TRUE);

        String fields = StrUtil.toCSV(new String[] { ProjwbsDef.FLD_Name,
                ProjwbsDef.FLD_ShortName,
                ProjwbsDef.FLD_ProjectId,
                ProjwbsDef.FLD_WbsId,
                ProjwbsDef.FLD_StatusCode });
        String filter = "WbsId IN "
                + "(SELECT proj_id FROM projshar WHERE session_id = ?)"
                + " ORDER BY Name ASC";
        options.addBindParam(Types.INTEGER, Integer.valueOf(sessionId));

        return ClientDAOFactory.getInstance()
                .getDAO(Projwbs.class)
                .load(session, fields, filter, options, null);
    }

    /**
     * Extends the base record with per-project data. For each project in the store, privilege 47
     * is checked on its WbsId and recorded under its ProjectId, and the lock state from ReqMgr is
     * set under the same ProjectId.
     */
    @Override
    protected void injectUserAccessControl(final PrivilegeHdlr privHdlr,
            final RemoteDataStore rds,
            final PRequest request)
    {
        Set<Projwbs> projects = rds.getBusinessObjects(Projwbs.class);
        CalendarUserAccessControl uac = new CalendarUserAccessControl(
                String.valueOf(rds.getSession().getUserId()),
                privHdlr.isUserSuperUser(request));

        if (privHdlr.userHasGlobalPriv(request, "38"))
        {
            uac.addGlobalPrivilege("38");
        }
        // A PhoenixException ends the loop; the record is still stored, holding the projects
        // handled so far.
        try
        {
            ReqMgr mgr = ReqMgrFactory.getReqMgr();

            for (Projwbs project : projects)
            {
                // A fresh set per project, so one project's privileges never carry into the next.
                Set<String> privs = new HashSet<>();

                if (privHdlr.userHasPrivOnProject(request,
                        project.getRawString(ProjwbsDef.FLD_WbsId),
                        "47"))
                {
                    privs.add("47");
                    uac.addProjectPrivileges(project.getRawString(
                            ProjwbsDef.FLD_ProjectId), privs);
                }

                String projId = project.getRawString(
                        ProjwbsDef.FLD_ProjectId);
                uac.setProjectLocked(projId,
                        mgr.isProjectLocked(request, projId), "");
            }
        } catch (PhoenixException pe)
        {
            LoggerFactory.getLogger(ProjectCalendarDictionaryDataLoader.class)
            .error("", pe);
        }
        rds.setProperty("user_privileges", uac);
    }

    /**
     * Ignores m_type and selects calendars linked to any opened project. For project ids 12 and
     * 34, the filter is the co_project_calendar subquery with co_project_id IN ( followed by the
     * two ids joined by collectionToCSV and then )). A search adds AND LOWER(CalendarName) LIKE ?
     * with its bind.
     */
    @Override
    protected String generateAllCalendarsFilter(final PRequestOptions options,
            final PSessionCommands session,
            final User u)
    {
        if (!m_projectIds.isEmpty())
        {
            StringBuilder sb = new StringBuilder();
            sb.append("CalendarId IN (select co_calendar_id from co_project_calendar where co_project_id IN (");
            sb.append(StrUtil.collectionToCSV(m_projectIds));
            sb.append("))");

            if (!StrUtil.isEmpty(m_loadOptions.getSearchCriteria()))
            {
                generateSearchString(session, options, sb);
            }

            return sb.toString();
        }
        return "1=2"; // No projects are opened, so no calendars are returned.
    }
}
