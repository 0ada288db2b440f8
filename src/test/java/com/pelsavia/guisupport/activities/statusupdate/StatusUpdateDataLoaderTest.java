/*
 * Tests the status-update loaders against seeded projects, pending updates and reviewers. For the
 * user in the props, StatusUpdateDataLoader loads the pending updates of the session's shared
 * projects that the user may see. It also loads the activities, assignments, UDF values and codes
 * those updates point to, plus the user, global preferences, base currency and an email-server
 * flag. NotificationsStatusUpdateDataLoader takes its projects from an alert's setting instead of
 * the shared ones. ids() reduces a store to sorted object ids per class.
 */
package com.pelsavia.guisupport.activities.statusupdate;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.Activity;
import com.pelsavia.bo.schema.client.ActivityActivityCode;
import com.pelsavia.bo.schema.client.ActivityCode;
import com.pelsavia.bo.schema.client.ActivityCodeUpdate;
import com.pelsavia.bo.schema.client.ActivityUpdate;
import com.pelsavia.bo.schema.client.Assignment;
import com.pelsavia.bo.schema.client.AssignmentUpdate;
import com.pelsavia.bo.schema.client.GlobalPreferences;
import com.pelsavia.bo.schema.client.PrmCurrency;
import com.pelsavia.bo.schema.client.Projwbs;
import com.pelsavia.bo.schema.client.StepUpdate;
import com.pelsavia.bo.schema.client.User;
import com.pelsavia.bo.schema.client.UserDefinedFieldValue;
import com.pelsavia.bo.schema.client.UserDefinedValueUpdate;
import com.pelsavia.guisupport.DbFixture;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.jupiter.api.Assertions.assertEquals;

class StatusUpdateDataLoaderTest extends DbFixture
{
    /**
     * Setting this system property makes the loader report an email server as available; it is
     * cleared in finally so that later loads see it unset.
     */
    private static final String MAIL = "Services.MailService.EmailNotificationServer";

    /**
     * User 10 reviews every update, holds privilege 20 on the OBS and is not the projects' status
     * reviewer (11); 13 holds privilege 20 and reviews none; 12 is a superuser. Session 1 shares projects 100
     * (open), 200 (held exclusively by session 9), 300 (checked out) and 400 (status updates off).
     */
    @BeforeEach
    void rows() throws Exception
    {
        // Profile 2 carries privilege 20 and is given only through user_obs, so users 10 and 13
        // hold it on OBS 1 while their own profile 1 is empty; profile 3 makes user 12 a super
        // user.
        exec("INSERT INTO profile (prof_id, privileges, super_user_flag) VALUES (1, '', 'N'), (2, '20', 'N'), (3, '', 'Y')");
        exec("INSERT INTO users (user_id, prof_id) VALUES (10, 1), (12, 3), (13, 1)");
        exec("INSERT INTO user_obs (user_id, obs_id, prof_id) VALUES (10, 1, 2), (13, 1, 2)");
        exec("INSERT INTO global_preferences (global_preferences_id) VALUES (1)");
        exec("INSERT INTO prm_currency (currency_id, base_currency_flag) VALUES (1, 'Y')");
        // Project 100 has WBS children 101 and 102, and its viewable fields name UDF types 7 and 9
        // and activity code types 5 and 9; project 300 is checked out, and all projects name 11 as
        // status reviewer.
        exec("INSERT INTO co_project_wbs (wbs_id, proj_id, name, projwbs_type, obs_id, status_reviewer_id, "
            + "team_member_viewable_fields, project_checkout_flag) VALUES (100, 100, 'A', 'Project', 1, 11, "
            + "'UDF_7|R, UDF_9, ActivityCodeType_5, ActivityCodeTypeId:9', 'N'), (101, 100, 'A1', 'WBS', 1, null, null, null), "
            + "(102, 100, 'A2', 'WBS', 1, null, null, null), (200, 200, 'B', 'Project', 1, 11, null, 'N'), "
            + "(300, 300, 'C', 'Project', 1, 11, null, 'Y'), (400, 400, 'D', 'Project', 1, 11, null, 'N')");
        // Only project 400 has status updates turned off.
        exec("INSERT INTO pe_project_wbs_setting VALUES (100, 'StatusUpdateFlag', 'Y'), (200, 'StatusUpdateFlag', 'Y'), "
            + "(300, 'StatusUpdateFlag', 'Y'), (400, 'StatusUpdateFlag', 'N')");
        // Session 1 shares all four projects, and session 9 holds 200 exclusively.
        exec("INSERT INTO projshar VALUES (1, 100, 'SHARED'), (1, 200, 'SHARED'), (1, 300, 'SHARED'), "
            + "(1, 400, 'SHARED'), (9, 200, 'EXCLUSIVE')");
        exec("INSERT INTO task (task_id, proj_id, wbs_id) VALUES (1000, 100, 101), (1001, 100, 102), (2000, 200, 200), "
            + "(3000, 300, 300), (4000, 400, 400)");
        exec("INSERT INTO assignment (assignment_id, activity_id) VALUES (5000, 1000), (5001, 1000)");
        String cols = "(request_user_id, reviewer_user_id, status_code, proj_id, wbs_id, task_id, ";
        // Update 2 is already APPROVED, and updates 3, 4 and 5 sit on projects 200, 300 and 400,
        // so on project 100 only update 1 is pending.
        exec("INSERT INTO chgtask " + cols + "activity_update_id) VALUES (20, 10, 'PENDING', 100, 101, 1000, 1), "
            + "(21, 10, 'APPROVED', 100, 101, 1000, 2), (20, 10, 'PENDING', 200, 200, 2000, 3), "
            + "(20, 10, 'PENDING', 300, 300, 3000, 4), (20, 10, 'PENDING', 400, 400, 4000, 5)");
        exec("INSERT INTO chgtrsrc " + cols + "assignment_id, assignment_update_id) VALUES (20, 10, 'PENDING', 100, 101, 1000, 5000, 1)");
        exec("INSERT INTO chgtaskproc " + cols + "activity_step_id, step_update_id) VALUES "
            + "(20, 10, 'PENDING', 100, 101, 1000, 1, 1), (20, 10, 'PENDING', 100, 101, 1000, 2, 2)");
        exec("INSERT INTO chgtaskactv " + cols + "activity_code_type_id, activity_code_update_id) VALUES "
            + "(20, 10, 'PENDING', 100, 101, 1000, 5, 1)");
        // UDF value updates key the activity by fk_id instead of task_id, so the shared column
        // list is rewritten for this table; this update points at activity 1001.
        exec("INSERT INTO chgudfvalue " + cols.replace("task_id", "fk_id") + "udftype_id, user_defined_value_update_id) "
            + "VALUES (20, 10, 'PENDING', 100, 102, 1001, 7, 1)");
        // Values 1 and 2 belong to activity 1000 with types 7 and 8, and value 3 belongs to a
        // nonexistent activity 9999.
        exec("INSERT INTO user_defined_field_value (user_defined_field_value_id, foreign_key_id, udfbusiness_object_type, "
            + "udftype_id) VALUES (1, 1000, 'ACTIVITY', 7), (2, 1000, 'ACTIVITY', 8), (3, 9999, 'ACTIVITY', 9)");
        exec("INSERT INTO activity_activity_code (activity_activity_code_id, activity_id, activity_code_type_id) "
            + "VALUES (1, 1000, 5), (2, 1000, 6), (3, 9999, 9)");
        // Codes 50 and 51 are of type 5, which is named in project 100's viewable fields; code 60
        // is of type 6, which is not.
        exec("INSERT INTO activity_code (activity_code_id, activity_code_type_id) VALUES (50, 5), (51, 5), (60, 6)");
    }

    /**
     * Collects object ids into a TreeSet, so comparisons ignore duplicates and load order.
     */
    static Set<Integer> ids(RemoteDataStore store, Class<? extends BusinessObject> type) throws Exception
    {
        Set<Integer> ids = new TreeSet<>();
        for (BusinessObject bo : store.getBusinessObjects(type))
        {
            ids.add(bo.getObjectId().intValue());
        }
        return ids;
    }

    @Test
    void loadsThePendingUpdatesTheReviewerMaySee() throws Exception
    {
        RemoteDataStore store = new StatusUpdateDataLoader(props(10, 1)).load();
        assertEquals(Set.of(10), ids(store, User.class));
        assertEquals(Set.of(1), ids(store, GlobalPreferences.class));
        assertEquals(Set.of(1), ids(store, PrmCurrency.class));
        // Project 400 is left out because its StatusUpdateFlag is N, while 200 and 300 still load
        // even though none of their updates do.
        assertEquals(Set.of(100, 200, 300), ids(store, Projwbs.class));
        // Only update 1 qualifies: update 2 is approved, and updates 3 and 4 lie on the
        // exclusively held and the checked-out projects.
        assertEquals(Set.of(1), ids(store, ActivityUpdate.class));
        assertEquals(Set.of(1), ids(store, AssignmentUpdate.class));
        assertEquals(Set.of(1, 2), ids(store, StepUpdate.class));
        assertEquals(Set.of(1), ids(store, ActivityCodeUpdate.class));
        assertEquals(Set.of(1), ids(store, UserDefinedValueUpdate.class));
        // Activity 1000 comes from the activity-level updates, and 1001 only from the UDF value
        // update.
        assertEquals(Set.of(1000, 1001), ids(store, Activity.class));
        // Assignment 5001 has no pending update, so only 5000 loads.
        assertEquals(Set.of(5000), ids(store, Assignment.class));
        // Only type 7 is both viewable and attached to a loaded activity: type 8 is not listed,
        // and type 9 belongs to activity 9999.
        assertEquals(Set.of(1), ids(store, UserDefinedFieldValue.class));
        // Link 2 has code type 6, which is not viewable, and link 3 points at activity 9999.
        assertEquals(Set.of(1), ids(store, ActivityActivityCode.class));
        assertEquals(Set.of(50, 51), ids(store, ActivityCode.class));
        // The mail property is unset at this point, so the flag is false.
        assertEquals(false, store.getProperty(Boolean.class, StatusUpdateDataLoader.EMAIL_SERVER_AVAILABLE));
        System.setProperty(MAIL, "mail.example");
        try
        {
            store = new StatusUpdateDataLoader(props(10, 1)).load();
            assertEquals(true, store.getProperty(Boolean.class, StatusUpdateDataLoader.EMAIL_SERVER_AVAILABLE));
        }
        finally
        {
            System.clearProperty(MAIL);
        }
    }

    @Test
    void aSuperuserSeesUpdatesOfOpenProjectsAndOthersOnlyThoseTheyReview() throws Exception
    {
        // Adds pending update 6 on project 100 with user 13 as its reviewer.
        exec("INSERT INTO chgtask (request_user_id, reviewer_user_id, status_code, proj_id, wbs_id, task_id, activity_update_id) "
            + "VALUES (22, 13, 'PENDING', 100, 101, 1000, 6)");
        // Super user 12 is reviewer of nothing yet sees both pending updates of open project 100.
        assertEquals(Set.of(1, 6), ids(new StatusUpdateDataLoader(props(12, 1)).load(), ActivityUpdate.class));
        RemoteDataStore store = new StatusUpdateDataLoader(props(13, 1)).load();
        // User 13 holds privilege 20 like user 10 but sees only the update that names them as
        // reviewer.
        assertEquals(Set.of(6), ids(store, ActivityUpdate.class));
        for (Class<? extends BusinessObject> type : Set.of(AssignmentUpdate.class, StepUpdate.class,
            ActivityCodeUpdate.class, UserDefinedValueUpdate.class, Assignment.class))
        {
            // None of the other update kinds name 13, so all stay empty; with no assignment
            // updates, no assignments load either, and the simple name labels the failing class.
            assertEquals(Set.of(), ids(store, type), type.getSimpleName());
        }
    }

    @Test
    void notificationsLoadTheAlertsProjectsInsteadOfTheSharedOnes() throws Exception
    {
        exec("INSERT INTO alert (alert_id) VALUES (1)");
        // The alert's project list is comma-separated with a leading space; project 400 is listed
        // but has status updates off, so only 100 loads.
        exec("INSERT INTO alert_setting VALUES (1, 'statusupdate.projectlist', ' 100, 400')");
        // Session 5 shares no projects in the seeded data, so whatever loads comes from the
        // alert's list.
        RemoteDataStore store = new NotificationsStatusUpdateDataLoader(props(10, 5), 1).load();
        assertEquals(Set.of(100), ids(store, Projwbs.class));
        assertEquals(Set.of(1), ids(store, ActivityUpdate.class));
        assertEquals(Set.of(1, 2), ids(store, StepUpdate.class));
        assertEquals(Set.of(1000, 1001), ids(store, Activity.class));
        assertEquals(Set.of(1), ids(store, UserDefinedFieldValue.class));

        // No alert 2 was seeded, so nothing loads.
        store = new NotificationsStatusUpdateDataLoader(props(10, 5), 2).load();
        assertEquals(Set.of(), ids(store, Projwbs.class));
        assertEquals(Set.of(), ids(store, ActivityUpdate.class));

        // The sessions the alert's project filter opens are closed: of those this load opens,
        // only the store's own stays.
        Object last = column("SELECT MAX(SESSION_ID) FROM INFORMATION_SCHEMA.SESSIONS").get(0);
        store = new NotificationsStatusUpdateDataLoader(props(10, 5), 1).load();
        // COUNT(*) is compared as a long, hence 1L.
        assertEquals(List.of(1L), column("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS WHERE SESSION_ID > ?", last));
        assertEquals(Set.of(100), ids(store, Projwbs.class));
    }
}
