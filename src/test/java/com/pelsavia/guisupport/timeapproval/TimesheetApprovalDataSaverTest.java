/*
 * Drives the timesheet approval saver with stores holding the action, the approving-as value, the
 * user's column preference and a period-to-resources map. Approve and reject set the status and
 * tsapproval_resource_ids on the listed timesheets, updateNotes rewrites notes, and other actions
 * only save the column preference. Audit rows are written only while global preferences enable it,
 * and a failing save leaves both timesheets and preferences unchanged.
 */
package com.pelsavia.guisupport.timeapproval;

import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.schema.client.User;
import com.pelsavia.bo.schema.def.UserDef;
import com.pelsavia.guisupport.DbFixture;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class TimesheetApprovalDataSaverTest extends DbFixture
{
    @BeforeEach
    void rows() throws Exception
    {
        exec("INSERT INTO users (user_id, user_name, timesheet_columns_list) VALUES (1, 'Ann', 'x')");
        exec("INSERT INTO global_preferences (global_preferences_id, enable_tsaudit) VALUES (1, 'Y')");
        // Timesheets by pkid as resource and period: 1 is 1 and 5, 2 is 2 and 5, 3 is 3 and 6, 4
        // is 1 and 6.
        String ts = "INSERT INTO timesheet (timesheet_pkid, resource_id, time_sheet_id, time_sheet_notes) VALUES (?, ?, ?, 'old')";
        exec(ts, 1, 1, 5);
        exec(ts, 2, 2, 5);
        exec(ts, 3, 3, 6);
        exec(ts, 4, 1, 6);
    }

    /**
     * The User carries only the new column list; the map sends one period to its resource ids as
     * strings.
     */
    private DefaultRemoteDataStore store(String action, String approvingAs, String columns, String period, String... resources) throws Exception
    {
        DefaultRemoteDataStore store = new DefaultRemoteDataStore(session(1, 9));
        User user = new User();
        user.setValue(UserDef.FLD_TimesheetColumnsList, columns);
        store.addBusinessObject(user);
        store.setProperty("timesheetApproveRejectNotesAction", action);
        store.setProperty(UserDef.FLD_TimesheetApprovalApprovingAs, approvingAs);
        HashMap<String, ArrayList<String>> map = new HashMap<>();
        map.put(period, new ArrayList<>(List.of(resources)));
        store.setProperty("timesheetPeriodResourceMap", map);
        return store;
    }

    private List<Object> timesheets() throws Exception
    {
        return column("SELECT timesheet_pkid || ':' || COALESCE(timesheet_status, '') || ':' || COALESCE(tsapproval_resource_ids, '')"
            + " || ':' || time_sheet_notes FROM timesheet ORDER BY 1");
    }

    @Test
    void approvesTheListedTimesheetsSavesThePreferencesAndAudits() throws Exception
    {
        new TimesheetApprovalDataSaver().save(store("approveTimesheets", "RM8", "a,b", "5", "1", "2"));

        // Resources 1 and 2 in period 5 match timesheets 1 and 2, which get RM_APPROVED and
        // resource ids "1,2"; the period 6 rows stay untouched.
        assertEquals(List.of("1:RM_APPROVED:1,2:old", "2:RM_APPROVED:1,2:old", "3:::old", "4:::old"), timesheets());
        assertEquals(List.of("a,b"), column("SELECT timesheet_columns_list FROM users"));
        // Approving as "RM8" is audited as APPROVINGASRMDELEGATE, with session user 1 and session
        // 9.
        assertEquals(List.of("1:5:APPROVINGASRMDELEGATE:1:9", "2:5:APPROVINGASRMDELEGATE:1:9"),
            column("SELECT rsrc_id || ':' || ts_id || ':' || approving_as || ':' || user_id || ':' || usession_id FROM ts_audit ORDER BY 1"));
    }

    @Test
    void rejectsUpdatesNotesIgnoresUnknownActionsAndRollsBackOnFailure() throws Exception
    {
        exec("UPDATE global_preferences SET enable_tsaudit = 'N'");
        // Period 6 with resources 1 and 3 selects timesheets 4 and 3, and both are rejected with
        // the custom note.
        DefaultRemoteDataStore reject = store("rejectTimesheets", "isPm", "a", "6", "1", "3");
        reject.setProperty("customTimesheetRejectionNote", "redo");
        new TimesheetApprovalDataSaver().save(reject);

        DefaultRemoteDataStore notes = store("updateNotes", "isPm", "b", "6", "3");
        // Only timesheet 3 (resource 3, period 6) gets the note "fine"; timesheet 4 keeps "redo".
        notes.setProperty("resourceIdsApproveRejectNotify", "3");
        notes.setProperty(UserDef.FLD_TimesheetApprovalLastPeriodId, "6");
        notes.setProperty("timesheetNote", "fine");
        new TimesheetApprovalDataSaver().save(notes);
        // An unknown action still saves the column preference and leaves the timesheets as they
        // were.
        new TimesheetApprovalDataSaver().save(store("other", "PM4", "c", "5", "1"));

        assertEquals(List.of("1:::old", "2:::old", "3:REJECTED:1,3:fine", "4:REJECTED:1,3:redo"), timesheets());
        assertEquals(List.of("c"), column("SELECT timesheet_columns_list FROM users"));
        assertEquals(List.of(), column("SELECT 1 FROM ts_audit"));

        // A null approving-as value fails the save, and the checks below show the column
        // preference "d" was rolled back with it.
        assertThrows(RemoteDataException.class, () -> new TimesheetApprovalDataSaver().save(store("approveTimesheets", null, "d", "5", "1")));
        assertEquals(List.of("c"), column("SELECT timesheet_columns_list FROM users"));
        assertEquals("1:::old", timesheets().get(0));
    }
}
