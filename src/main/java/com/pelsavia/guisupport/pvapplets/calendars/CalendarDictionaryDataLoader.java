/*
 * Builds a DefaultRemoteDataStore for the calendars UI. It holds calendars and holidays, and on
 * request the user, global preferences, currency and access-control data. load() opens a session
 * from the connection properties and loads global preferences, then calls loadCalendars,
 * loadHolidays and injectUserAccessControl in that order, each adding objects or named properties
 * to the same store. loadCalendars may first page through every calendar of m_type using a filter
 * from generateAllCalendarsFilter, which appends its bind values to the shared PRequestOptions in
 * placeholder order. The protected steps can be overridden, so a subclass can reshape the calendar
 * query, the excluded fields, the filter or the privileges.
 */
package com.pelsavia.guisupport.pvapplets.calendars;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.PrivilegeHdlr;
import com.pelsavia.bo.PrivilegeHdlrFactory;
import com.pelsavia.bo.base.BlindPagingParam;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.base.client.LoadStatistics;
import com.pelsavia.bo.common.PRequest;
import com.pelsavia.bo.common.PRequestOptionItem;
import com.pelsavia.bo.common.PRequestOptions;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.BOCalendar;
import com.pelsavia.bo.schema.client.GlobalPreferences;
import com.pelsavia.bo.schema.client.Holiday;
import com.pelsavia.bo.schema.client.User;
import com.pelsavia.bo.schema.def.BOCalendarDef;
import com.pelsavia.bo.schema.def.GlobalPreferencesDef;
import com.pelsavia.bo.schema.def.HolidayDef;
import com.pelsavia.bo.schema.def.UserDef;
import com.pelsavia.common.StrUtil;
import com.pelsavia.common.util.SQLStatementUtil;
import com.pelsavia.common.value.ObjectId;
import com.pelsavia.enm.CalendarType;
import com.pelsavia.guisupport.common.DataLoaderSessionCreator;
import com.pelsavia.guisupport.pmapp.common.session.AppletSession;
import com.pelsavia.guisupport.remoting.AbstractRemoteDataLoader;

import java.io.Serializable;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.slf4j.LoggerFactory;

/**
 * Data loader for calendar dictionaries.
 * <p>
 * The loader contains logic to load user, holiday and calendar objects for
 * use in the calendars UI. If the load options request all calendars, this
 * data loader will also load all calendars of the requested type, limited by
 * the user's maximum number of tree rows.
 *
 * @see DefaultRemoteDataStore
 */
public class CalendarDictionaryDataLoader extends AbstractRemoteDataLoader
{
    private static final long serialVersionUID = -2756862513426957520L;
    /**
     * IDs of calendars to load with every field except those from getExcludedLoadFields; null or
     * empty skips that query.
     */
    protected final List<String> m_calendarIds;
    /**
     * IDs of holidays to load with their deltas; the four-argument constructor passes an empty
     * list, so then only the all-holidays load can add holidays.
     */
    protected final List<String> m_holidayIds;
    /**
     * Connection settings handed to DataLoaderSessionCreator; the project subclass also reads a
     * session id from them.
     */
    protected final Properties m_props;
    /**
     * Calendar type matched by the all-calendars filter; RESOURCE also matches RESOURCEPRIVATE.
     */
    protected final CalendarType m_type;
    /**
     * Flags choosing which optional loads run, plus the search text for the all-calendars query.
     */
    protected final CalendarLoadOptions m_loadOptions;

    /**
     * Constructor for CalendarDictionaryDataLoader
     *
     * @param calendarIds
     *            List of IDs of calendars.
     * @param props
     *            Contains connection related settings.
     * @param type
     *            Type of calendars to be loaded.
     * @param loadOptions
     *            {@link CalendarLoadOptions} - options describing how the data
     *            will be loaded.
     */
    public CalendarDictionaryDataLoader(final List<String> calendarIds,
            final Properties props,
            final CalendarType type,
            final CalendarLoadOptions loadOptions)
    {
        this(calendarIds, Collections.emptyList(), props, type, loadOptions);
    }

    /**
     * Constructor for CalendarDictionaryDataLoader.
     *
     * @param calendarIds
     *            List of Strings identifying calendars to be loaded/expanded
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
    public CalendarDictionaryDataLoader(final List<String> calendarIds,
            final List<String> holidayIds,
            final Properties props,
            final CalendarType type,
            final CalendarLoadOptions loadOptions)
    {
        m_calendarIds = calendarIds;
        m_holidayIds = holidayIds;
        m_props = props;
        m_type = type;
        m_loadOptions = loadOptions;
    }

    /**
     * Any exception from any step is logged and null is returned instead of a partial store, so
     * callers must treat null as failure.
     */
    @Override
    public RemoteDataStore load() throws RemoteDataException
    {
        try
        {
            final PSessionCommands session = DataLoaderSessionCreator
                    .createSession(m_props);
            DefaultRemoteDataStore ds = new DefaultRemoteDataStore(session);
            // Preferences are always loaded because loadCalendars reads the global default
            // calendar id from them, even when they are not added to the store.
            GlobalPreferences preferences = loadGlobalPreferences(session);
            ds.setLoadedFields(GlobalPreferences.class,
                    GlobalPreferencesDef.GLOBALPREFERENCES_DEF
                            .getQueryFields());
            if (m_loadOptions.isLoadUserPrefs())
            {
                User user = loadUser(session, ds);
                // Ensure that the session we created contains User level object
                // for user level Date/Time format.
                ((AppletSession) session).setUserObject(user);

                // User, preferences and currency enter the store only with user prefs;
                // loadAllCalendarsByScope then reuses this user instead of loading another.
                ds.addBusinessObject(user);
                ds.addBusinessObject(preferences);
                ds.addBusinessObject(loadCurrency(session, user, preferences));
            }

            // One options object is shared by calendar loading; generateAllCalendarsFilter appends
            // its bind parameters to it.
            PRequestOptions options = new PRequestOptions();
            loadCalendars(session, ds, options, preferences);
            loadHolidays(session, ds, options);

            // Access control runs after calendars and holidays, so an override can read objects
            // already in the store, such as projects added by loadCalendars.
            if (m_loadOptions.isLoadUAC())
            {
                PrivilegeHdlr privHdlr = PrivilegeHdlrFactory
                        .getPrivilegeHdlr();
                PRequest request = session.getRequest();
                injectUserAccessControl(privHdlr, ds, request);
            }

            return ds;
        } catch (Exception pe)
        {
            LoggerFactory.getLogger(CalendarDictionaryDataLoader.class)
            .error("", pe);
        }
        return null;
    }

    /**
     * Loads calendars for display.
     *
     * @param session
     *            The remoting session.
     * @param ds
     *            The data store to load the calendars into.
     * @param options
     * @param prefs
     *            The {@link GlobalPreferences} for the session.
     */
    protected void loadCalendars(final PSessionCommands session,
            final DefaultRemoteDataStore ds,
            PRequestOptions options,
            GlobalPreferences prefs) throws Exception
    {
        // Narrow field set used only for the paged all-calendars query; the explicit and default
        // calendars below use the full set.
        List<String> baseLoadFields = new ArrayList<>();
        baseLoadFields.addAll(Arrays.asList(new String[] {
                BOCalendarDef.BOCALENDAR_DEF.getKeyFieldName() }));
        baseLoadFields.add(BOCalendarDef.FLD_CalendarName);
        baseLoadFields.add(BOCalendarDef.FLD_DefaultFlag);
        baseLoadFields.add(BOCalendarDef.FLD_HolidayId);
        baseLoadFields.add(BOCalendarDef.FLD_BaseCalendarName);
        baseLoadFields.add(BOCalendarDef.FLD_CalendarType);
        baseLoadFields.add(BOCalendarDef.FLD_ResourcePrivate);

        // By default this is every calendar field except ProjectCount and ResourceCount.
        String fullCalendarLoadFields = BOCalendarDef.BOCALENDAR_DEF
                .getAllFieldsExcept(getExcludedLoadFields());

        if (m_loadOptions.isLoadAllCalendars())
        {
            loadAllCalendarsByScope(session, ds, options, baseLoadFields);
        }
        // Collects the ids of the requested calendars that the query actually returned; they are
        // published under the CalendarId property.
        List<String> currCalIds = new ArrayList<>();
        if (null != m_calendarIds && !m_calendarIds.isEmpty())
        {
            // getKeyORClause builds one condition matching any id in m_calendarIds.
            BOCalendar[] currCal = ClientDAOFactory
                    .getInstance().getDAO(BOCalendar.class).load(session,
                            fullCalendarLoadFields,
                            SQLStatementUtil.getKeyORClause(
                                    BOCalendarDef.FLD_CalendarId,
                                    m_calendarIds),
                            null);

            ds.addBusinessObjects(currCal);
            for (BOCalendar cals : currCal)
            {
                currCalIds.add(cals.getRawString(BOCalendarDef.FLD_CalendarId));
            }
        }
        if (m_loadOptions.isLoadGlobalDefault())
        {
            // The default id is parsed as an int; a null or non-numeric value makes parseInt
            // throw, and load() catches that.
            String defaultId = prefs.getRawString(
                    GlobalPreferencesDef.FLD_DefaultCalendarId);
            BOCalendar cals = ClientDAOFactory.getInstance()
                    .getDAO(BOCalendar.class).load(session,
                    fullCalendarLoadFields,
                            new ObjectId(Integer.parseInt(defaultId)));
            ds.addBusinessObject(cals);
        }
        // The list is stored with the CalendarId field name as its key; ArrayList is Serializable,
        // so the cast holds.
        ds.setProperty(BOCalendarDef.FLD_CalendarId,
                (Serializable) currCalIds);
        // The loaded fields are declared as the query fields regardless of which of the three
        // loads ran.
        ds.setLoadedFields(BOCalendar.class,
                BOCalendarDef.BOCALENDAR_DEF.getQueryFields());
    }

    protected void loadHolidays(final PSessionCommands session,
            final DefaultRemoteDataStore ds,
            final PRequestOptions options) throws Exception
    {
        // Loads only id and name of every holiday with an empty filter; these lighter objects
        // share the store with the fuller ones loaded below.
        if (m_loadOptions.isLoadAllHolidays())
        {
            String loadFields = StrUtil.toCSV(new String[] { HolidayDef.FLD_HolidayId,
                    HolidayDef.FLD_HolidayName });
            Holiday holidays[] = ClientDAOFactory.getInstance()
                    .getDAO(Holiday.class).load(session, loadFields, "", null);
            if (holidays != null)
            {
                ds.addBusinessObjects(holidays);
            }
        }
        String loadFields = StrUtil.toCSV(new String[] { HolidayDef.FLD_HolidayId,
                HolidayDef.FLD_HolidayName,
                HolidayDef.FLD_CalendarDeltas,
                HolidayDef.FLD_EditedCalendarDeltas });
        // The declared loaded fields are the four-field set even when only the two-field
        // all-holidays load ran.
        ds.setLoadedFields(Holiday.class, loadFields);

        if (null != m_holidayIds && !m_holidayIds.isEmpty())
        {
            Holiday holidays[] = ClientDAOFactory.getInstance()
                    .getDAO(Holiday.class)
                    .load(session, loadFields,
                            SQLStatementUtil.getKeyORClause(
                                    HolidayDef.FLD_HolidayId, m_holidayIds),
                            null);
            if (holidays != null)
            {
                ds.addBusinessObjects(holidays);
            }
        }
    }

    /**
     * Fields left out of the full calendar load; overriding this changes fullCalendarLoadFields in
     * loadCalendars.
     */
    protected String[] getExcludedLoadFields()
    {
        return new String[] { BOCalendarDef.FLD_ProjectCount,
                BOCalendarDef.FLD_ResourceCount };
    }

    /**
     * Loads every calendar matching generateAllCalendarsFilter, paged by the user's
     * MaxRowsInTrees. For maxRows 500, if rows come back and the DAO reports more data,
     * activities_truncated is set to 500.
     */
    protected void loadAllCalendarsByScope(final PSessionCommands session,
            final RemoteDataStore ds,
            PRequestOptions options,
            List<String> baseLoadFields) throws PhoenixException
    {
        Set<User> users = ds.getBusinessObjects(User.class);
        User u = null;
        // Reuses a user load() already put in the store; otherwise loads one, since the row limit
        // comes from the user.
        if (users.isEmpty())
        {
            u = loadUser(session, ds);
        } else
        {
            u = users.iterator().next();
        }
        int maxRows = u.getRawInt(UserDef.FLD_MaxRowsInTrees);
        // The paging option sits on the shared options only for this query and is removed right
        // after, so the options do not carry it beyond here.
        options.setOption(PRequestOptionItem.PAGING_PARAM,
                new BlindPagingParam(null, maxRows, true));

        LoadStatistics stats = new LoadStatistics();

        BOCalendar[] cals = ClientDAOFactory.getInstance()
                .getDAO(BOCalendar.class).load(session,
                StrUtil.collectionToCSV(baseLoadFields),
                generateAllCalendarsFilter(options, session, u), options,
                stats);

        // Truncation is flagged only when rows came back and the statistics report more data.
        if (cals.length > 0 && stats.hasMoreData())
        {
            ds.setProperty("activities_truncated", maxRows);
        }

        options.removeOption(PRequestOptionItem.PAGING_PARAM);

        ds.addBusinessObjects(cals);
    }

    /**
     * Bind values are added in the same order as the ? placeholders. For RESOURCE with search
     * text, the filter is (CalendarType = ? OR CalendarType = ?) AND LOWER(CalendarName) LIKE ?,
     * bound to the two type names and the %-wrapped search value. Any other type yields
     * (CalendarType = ?) plus the optional LIKE.
     */
    protected String generateAllCalendarsFilter(final PRequestOptions options,
            final PSessionCommands session,
            final User u)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("(CalendarType = ?");
        options.addBindParam(Types.VARCHAR, m_type.toString());

        if (CalendarType.RESOURCE == m_type)
        {
            sb.append(" OR CalendarType = ?)");
            options.addBindParam(Types.VARCHAR,
                    CalendarType.RESOURCEPRIVATE.toString());
        } else
        {
            sb.append(")");
        }

        if (!StrUtil.isEmpty(m_loadOptions.getSearchCriteria()))
        {
            generateSearchString(session, options, sb);
        }

        // Runs last, so custom conditions and their binds follow the type and search ones.
        injectCustomFilter(sb, session, options, u);

        return sb.toString();
    }

    /**
     * Appends nothing here; an override may add conditions to sb and matching bind values to
     * options.
     */
    protected void injectCustomFilter(final StringBuilder sb,
            final PSessionCommands session,
            final PRequestOptions options,
            final User u)
    {
        return;
    }

    /**
     * Inlines the search value as a literal inside '%...%', doubling each single quote, so o'hara
     * is written as o''hara.
     */
    protected void generateSearchString(final PSessionCommands session,
            final StringBuilder sb)
    {
        final String searchValue = getLikeSearchValue(session)
                .replace("'", "''");
        sb.append(" AND LOWER(CalendarName) LIKE '%").append(searchValue)
        .append("%'");
    }

    /**
     * Appends a placeholder instead and binds %value% as VARCHAR, after any binds already on
     * options.
     */
    protected void generateSearchString(final PSessionCommands session,
            final PRequestOptions options,
            final StringBuilder sb)
    {
        sb.append(" AND LOWER(CalendarName) LIKE ?");
        options.addBindParam(Types.VARCHAR, "%" + getLikeSearchValue(session) + "%");
    }

    /**
     * Lower-cases the search text in the requestor's locale before LIKE escaping, to match
     * LOWER(CalendarName) in the filter.
     */
    private String getLikeSearchValue(final PSessionCommands session)
    {
        return SQLStatementUtil.escapeStringForLike(
                m_loadOptions.getSearchCriteria().toLowerCase(session
                        .getRequestorLocale()));
    }

    /**
     * Records the user id, the super-user flag and, if held, global privilege 38 in a
     * CalendarUserAccessControl stored under user_privileges.
     */
    protected void injectUserAccessControl(final PrivilegeHdlr privHdlr,
            final RemoteDataStore rds,
            final PRequest request)
    {
        CalendarUserAccessControl uac = new CalendarUserAccessControl(
                String.valueOf(rds.getSession().getUserId()),
                privHdlr.isUserSuperUser(request));
        if (privHdlr.userHasGlobalPriv(request, "38"))
        {
            uac.addGlobalPrivilege("38");
        }
        rds.setProperty("user_privileges", uac);
    }

}
