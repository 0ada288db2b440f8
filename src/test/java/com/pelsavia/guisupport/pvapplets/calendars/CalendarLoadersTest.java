/*
 * Checks the calendar loaders against a seeded database. It covers the dictionary listing with its
 * row cap, search text and extra data, the in-use and used-by answers, and the project dictionary
 * that opens the user's default project set. Each loader is built with props(user, session) and
 * loaded once. Its store is then read for business objects, list properties and the
 * user_privileges access control, whose presence depends on the options passed.
 */
package com.pelsavia.guisupport.pvapplets.calendars;

import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.BOCalendar;
import com.pelsavia.bo.schema.client.GlobalPreferences;
import com.pelsavia.bo.schema.client.Holiday;
import com.pelsavia.bo.schema.client.PrmCurrency;
import com.pelsavia.bo.schema.client.ProjectCalendar;
import com.pelsavia.bo.schema.client.Projwbs;
import com.pelsavia.bo.schema.client.User;
import com.pelsavia.bo.schema.def.BOCalendarDef;
import com.pelsavia.bo.schema.def.HolidayDef;
import com.pelsavia.bo.schema.def.ProjectCalendarDef;
import com.pelsavia.bo.schema.def.ProjwbsDef;
import com.pelsavia.enm.CalendarType;
import com.pelsavia.guisupport.DbFixture;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.HashSet;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CalendarLoadersTest extends DbFixture
{
    @BeforeEach
    void rows() throws Exception
    {
        exec("INSERT INTO profile (prof_id, privileges, super_user_flag) VALUES (1, '38', 'N'), (2, '47', 'N')");
        exec("INSERT INTO users (user_id, user_name, prof_id, max_rows_in_trees) VALUES (1, 'ann', 1, 2)");
        exec("INSERT INTO prm_currency (currency_id, base_currency_flag, currency_symbol) VALUES (1, 'Y', '$')");
        exec("INSERT INTO global_preferences (global_preferences_id, default_calendar_id) VALUES (1, 1)");
        String cal = "INSERT INTO bocalendar (calendar_id, calendar_name, calendar_type, base_calendar_id) VALUES (?, ?, ?, ?)";
        exec(cal, 1, "Standard", "GLOBAL", null);
        exec(cal, 2, "Night staff", "RESOURCE", 1);
        exec(cal, 3, "Alice 100%", "RESOURCEPRIVATE", null);
        exec(cal, 4, "Crew_A", "RESOURCE", null);
        exec(cal, 5, "Bridge hours", "PROJECT", null);
        exec(cal, 6, "Tunnel hours", "PROJECT", null);
        exec("INSERT INTO holiday (holiday_id, holiday_name, calendar_deltas) VALUES (1, 'US', 'd1'), (2, 'UK', 'd2')");
        String wbs = "INSERT INTO co_project_wbs (wbs_id, proj_id, name, projwbs_type, status_code, obs_id) VALUES (?, ?, ?, ?, ?, ?)";
        exec(wbs, 10, 10, "Bridge", "Project", "ACTIVE", 100);
        exec(wbs, 11, 11, "Road", "Project", "ACTIVE", 101);
        exec(wbs, 12, 12, "Tunnel", "Project", "TEMPLATE", 100);
        exec(wbs, 13, 10, "Bridge deck", "WBS", null, null);
    }

    /**
     * Passes the first flag as the first, third and fourth constructor arguments and always true
     * as the second, so one switch turns those three on or off together.
     */
    private static CalendarLoadOptions options(boolean prefsAndDefault, boolean uac, String search)
    {
        return new CalendarLoadOptions(prefsAndDefault, true, prefsAndDefault, prefsAndDefault, uac, search);
    }

    @Test
    void dictionaryLoadsCappedListingRequestedCalendarsDefaultHolidaysAndRights() throws Exception
    {
        RemoteDataStore store = new CalendarDictionaryDataLoader(List.of("5", "9"), List.of("2"), props(1, 1),
            CalendarType.RESOURCE, options(true, true, null)).load();

        assertEquals(1, store.getBusinessObjects(User.class).size());
        assertEquals(1, store.getBusinessObjects(GlobalPreferences.class).size());
        // With the first flag on, the store also carries the user row, the global preferences and
        // the base currency.
        assertEquals("$", store.getBusinessObjects(PrmCurrency.class).iterator().next().getRawString("CurrencySymbol"));
        // two of the three resource calendars (the user's row limit), the requested one and the default
        Set<Object> cals = new HashSet<>(values(store, BOCalendar.class, BOCalendarDef.FLD_CalendarId));
        assertEquals(4, cals.size());
        assertTrue(cals.containsAll(Set.of(1, 5)));
        // Hitting the cap is reported as the row limit, 2, taken from max_rows_in_trees.
        assertEquals(2, store.getProperty(Integer.class, "activities_truncated"));
        // Of the requested ids 5 and 9 only the existing calendar 5 is listed.
        assertEquals(List.of("5"), store.getListProperty(BOCalendarDef.FLD_CalendarId));
        // Both holidays load, but only id 2, the one in the second list, carries its deltas; the
        // other gets null.
        assertEquals(Set.of(1, 2), new HashSet<>(values(store, Holiday.class, HolidayDef.FLD_HolidayId)));
        for (Holiday h : store.getBusinessObjects(Holiday.class))
        {
            assertEquals(h.getRawInt(HolidayDef.FLD_HolidayId) == 2 ? "d2" : null,
                h.getRawString(HolidayDef.FLD_CalendarDeltas));
        }
        CalendarUserAccessControl uac = store.getProperty(CalendarUserAccessControl.class, "user_privileges");
        assertEquals("1", uac.getUserId());
        assertFalse(uac.isSuperUser());
        // Rights come from profile 1, which holds privilege 38.
        assertTrue(uac.hasGlobalPrivilege("38"));
    }

    @Test
    void listingFiltersByTypeAndLiteralSearchText() throws Exception
    {
        RemoteDataStore store = new CalendarDictionaryDataLoader(List.of(), props(1, 1), CalendarType.RESOURCE,
            options(false, false, "_A")).load();
        // The underscore in _A is matched as a plain character, so only Crew_A is found among the
        // resource calendars.
        assertEquals(Set.of(4), new HashSet<>(values(store, BOCalendar.class, BOCalendarDef.FLD_CalendarId)));
        // With the options off there is no truncation count, no access control and no user row.
        assertNull(store.getProperty(Integer.class, "activities_truncated"));
        assertNull(store.getProperty(Object.class, "user_privileges"));
        assertTrue(store.getBusinessObjects(User.class).isEmpty());

        // An empty search text does not filter, and only the one global calendar is returned.
        store = new CalendarDictionaryDataLoader(List.of(), props(1, 1), CalendarType.GLOBAL,
            options(false, false, "")).load();
        assertEquals(Set.of(1), new HashSet<>(values(store, BOCalendar.class, BOCalendarDef.FLD_CalendarId)));
    }

    @Test
    void inUseTellsWhetherActivitiesProjectsCalendarsOrResourcesUseTheCalendar() throws Exception
    {
        exec("INSERT INTO task (task_id, proj_id, clndr_id) VALUES (1, 10, 5)");
        exec("INSERT INTO rsrc (rsrc_id, clndr_id) VALUES (1, 4)");
        exec("UPDATE co_project_wbs SET project_calendar_id = 6 WHERE wbs_id = 11");
        // Calendar 5 is used by a task and 6 as project 11's calendar. Calendar 1 counts as used
        // though no task or resource names it; calendar 2 has it as base and global preferences
        // hold it as default. Calendar 3 is unused and 4 is a resource's calendar. The type
        // chooses which references are checked, so 5 as a resource calendar is not in use.
        for (Object[] c : new Object[][] { { "5", CalendarType.PROJECT, true }, { "6", CalendarType.PROJECT, true },
            { "1", CalendarType.GLOBAL, true }, { "3", CalendarType.RESOURCEPRIVATE, false },
            { "4", CalendarType.RESOURCE, true }, { "5", CalendarType.RESOURCE, false } })
        {
            RemoteDataStore store = new CalendarInUseDataLoader((String) c[0], (CalendarType) c[1], props(1, 1)).load();
            assertEquals(c[2], store.getProperty(Boolean.class, CalendarInUseDataLoader.CALENDAR_IN_USE), c[0] + " " + c[1]);
        }
    }

    @Test
    void usedByListsProjectsWithAnActivityOnTheCalendar() throws Exception
    {
        exec("INSERT INTO task (task_id, proj_id, clndr_id) VALUES (1, 10, 5), (2, 12, 5), (3, 11, 6)");
        RemoteDataStore store = new CalendarUsedByDataLoader("5", props(1, 1)).load();
        // Projects 10 and template 12 have tasks on calendar 5; project 11 uses only 6 and is left
        // out.
        assertEquals(Set.of(10, 12), new HashSet<>(values(store, Projwbs.class, ProjwbsDef.FLD_WbsId)));
    }

    @Test
    void projectDictionaryOpensDefaultProjectSetAndLoadsItsCalendarsAndRights() throws Exception
    {
        exec("INSERT INTO project_set (project_set_id, project_set_name, user_id) VALUES (1, 'My Project Set', 1)");
        exec("INSERT INTO project_set_data (project_set_id, project_set_data_type, project_set_data_key)"
            + " VALUES (1, 'PROJECT', '10'), (1, 'PROJECT', '11')");
        exec("INSERT INTO co_project_calendar (co_calendar_id, co_project_id) VALUES (5, 10), (6, 12)");
        exec("INSERT INTO user_obs (user_id, obs_id, prof_id) VALUES (1, 100, 2)");
        exec("INSERT INTO projshar (session_id, proj_id, access_level) VALUES (8, 11, 'EXCLUSIVE')");

        // Loading opens the default set's projects 10 and 11 read-only for session 7, even though
        // session 8 holds 11 exclusively.
        RemoteDataStore store = new ProjectCalendarDictionaryDataLoader(List.of(), List.of(), props(1, 7),
            CalendarType.PROJECT, options(false, true, null)).load();

        assertEquals(List.of(10, 11), column("SELECT proj_id FROM projshar WHERE session_id = 7 AND access_level = 'READ_ONLY' ORDER BY 1"));
        assertEquals(Set.of(10, 11), new HashSet<>(values(store, Projwbs.class, ProjwbsDef.FLD_WbsId)));
        // Only calendar 5 is linked to a project in the set; calendar 6 belongs to project 12,
        // which is not in it.
        assertEquals(Set.of(5), new HashSet<>(values(store, BOCalendar.class, BOCalendarDef.FLD_CalendarId)));
        ProjectCalendar link = store.getBusinessObjects(ProjectCalendar.class).iterator().next();
        assertEquals(1, store.getBusinessObjects(ProjectCalendar.class).size());
        assertEquals(10, link.getRawInt(ProjectCalendarDef.FLD_ProjectId));
        CalendarUserAccessControl uac = store.getProperty(CalendarUserAccessControl.class, "user_privileges");
        // User 1 has profile 2, with privilege 47, through OBS 100, which owns project 10 but not
        // 11.
        assertTrue(uac.hasProjectPrivilege("10", "47"));
        assertFalse(uac.hasProjectPrivilege("11", "47"));
        assertFalse(uac.isProjectLocked("10"));
        // Project 11 counts as locked because session 8 holds it exclusively.
        assertTrue(uac.isProjectLocked("11"));

        // projects already open for the session are kept
        exec("INSERT INTO project_set_data (project_set_id, project_set_data_type, project_set_data_key) VALUES (1, 'PROJECT', '12')");
        store = new ProjectCalendarDictionaryDataLoader(List.of(), List.of(), props(1, 7), CalendarType.PROJECT,
            options(false, false, null)).load();
        // Project 12 was added to the set after the first load, yet only 10 and 11 come back.
        assertEquals(Set.of(10, 11), new HashSet<>(values(store, Projwbs.class, ProjwbsDef.FLD_WbsId)));
    }
}
