/*
 * Covers the user management loaders against a fixed set of profiles, users, UI views, OBS
 * assignments and sessions. The loaders give the user list in flat, profile and UI view modes, and
 * the users and OBS rows of an assigned profile. They also give the current user's profile, the
 * profiles of a privilege scope, UI views, active session users and licence counts. The
 * LOAD_USER_SUPPORT_DATA property switches the flat list to its support form, which orders and
 * enriches the users differently.
 */
package com.pelsavia.guisupport.users.data;

import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.Profile;
import com.pelsavia.bo.schema.client.UIView;
import com.pelsavia.bo.schema.client.User;
import com.pelsavia.bo.schema.client.UserObs;
import com.pelsavia.guisupport.DbFixture;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class UsersDataLoadersTest extends DbFixture
{
    @BeforeEach
    void rows() throws Exception
    {
        String profile = "INSERT INTO profile (prof_id, profile_name, super_user_flag, scope_type, privileges) VALUES (?, ?, ?, ?, ?)";
        exec(profile, 1, "Admin", "Y", "GLOBAL", null);
        exec(profile, 2, "Viewer", "N", "GLOBAL", "1,2");
        exec(profile, 3, "Lead", "N", "PROJECT", "5");
        exec(profile, 4, "alpha", "N", "GLOBAL", null);
        // Profile -1 and super user profile 1 never appear among the GLOBAL scope profiles below.
        exec(profile, -1, "Hidden", "N", "GLOBAL", null);
        String user = "INSERT INTO users (user_id, user_name, prof_id, uiview_id, user_licenses, selected_columns) VALUES (?, ?, ?, ?, ?, ?)";
        // User 1 stores one real column and one unknown name, used to check which fields get
        // loaded.
        exec(user, 1, "carol", 2, 10, "PM,TS", "TimesheetColumnsList,Bogus");
        exec(user, 2, "Bob", 2, null, "PM", null);
        exec(user, 3, "root", 1, 11, "PM,PM", null);
        exec(user, 4, "alice", 4, 10, null, null);
        String view = "INSERT INTO uiview (uiview_id, uiview_name) VALUES (?, ?)";
        exec(view, 10, "b view");
        exec(view, 11, "A view");
        exec(view, 12, "C view");
        exec("INSERT INTO user_obs (user_obs_id, obs_id, prof_id, user_id) VALUES (1, 7, 3, 2), (2, 8, 2, 4)");
        // User 1 has two sessions and user 2 has one.
        exec("INSERT INTO usession (user_id) VALUES (1), (1), (2)");
    }

    private static Properties support(int userId)
    {
        Properties p = props(userId, 1);
        p.setProperty(UsersDataLoaderBase.LOAD_USER_SUPPORT_DATA, "true");
        return p;
    }

    /**
     * Sets the filter value before loading, then returns the loaded user names in store order.
     */
    private static List<Object> users(UsersDataLoader loader, String value) throws Exception
    {
        loader.setFilterFieldValue(value);
        return values(loader.load(), User.class, "UserName");
    }

    @Test
    void flatListGivesOtherUsersByNameWithSupportDataElseAll() throws Exception
    {
        RemoteDataStore store = new UsersDataLoader(support(1), "FlatListView", null).load();
        // With support data the session user 1 comes first, then the others by name ignoring case.
        assertEquals(List.of("carol", "alice", "Bob", "root"), values(store, User.class, "UserName"));
        String fields = ((DefaultRemoteDataStore) store).getLoadedFields(User.class);
        // Column names from user 1's selected_columns are loaded only when they are real fields,
        // along with UserLicenses.
        assertTrue(fields.contains("TimesheetColumnsList") && fields.contains("UserLicenses"));
        assertFalse(fields.contains("Bogus"));
        assertEquals(Arrays.asList("Viewer", "alpha", "Viewer", "Admin"), values(store, User.class, "ProfileName"));
        // User 2 has no UI view, so its view name is null; Arrays.asList is used because List.of
        // rejects nulls.
        assertEquals(Arrays.asList("b view", "b view", null, "A view"), values(store, User.class, "UIViewName"));
        assertEquals(List.of(2, 4, 2, 1), values(store, User.class, "ProfId"));

        // Without support data every user is listed by name ignoring case, the session user
        // included.
        assertEquals(List.of("alice", "Bob", "carol", "root"), users(new UsersDataLoader(props(1, 1), "FlatListView", null), null));
    }

    @Test
    void profileAndUIViewsSelectTheirUsers() throws Exception
    {
        assertEquals(List.of("Bob", "carol"), users(new UsersDataLoader(props(3, 1), "ProfileView", null), "2"));
        // The UI view filter takes a comma list with spaces; a null filter selects users with no
        // view.
        assertEquals(List.of("alice", "carol", "root"), users(new UsersDataLoader(props(3, 1), "UIView", null), "10, 11"));
        assertEquals(List.of("Bob"), users(new UsersDataLoader(props(3, 1), "UIView", null), null));
    }

    @Test
    void assignedProfileGivesUsersAndObsAssignmentsOfTheProfile() throws Exception
    {
        // Profile 2 selects users 1 and 2 and OBS row 2, whose profile is 2; OBS row 1 has profile
        // 3.
        RemoteDataStore store = new AssignedProfileDataLoader(support(1), "2").load();
        assertEquals(List.of(1, 2), values(store, User.class, "UserId"));
        assertEquals(List.of(2), values(store, UserObs.class, "UserObsId"));
    }

    @Test
    void profileLoaderGivesTheCurrentUser() throws Exception
    {
        RemoteDataStore store = new ProfileDataLoader(props(1, 1)).load();
        assertEquals(List.of("carol"), values(store, User.class, "UserName"));
    }

    @Test
    void profilePrivilegesOfAScopeWithoutSuperuserProfiles() throws Exception
    {
        RemoteDataStore store = new ProfilePrivilegeDataLoader(props(1, 1), ProfilePrivilegeDataLoader.GLOBAL_PROFILE).load();
        // GLOBAL scope drops super user profile 1, profile -1 and PROJECT profile 3, and sorts
        // alpha before Viewer by name ignoring case.
        assertEquals(List.of("alpha", "Viewer"), values(store, Profile.class, "ProfileName"));
        assertEquals(List.of("1,2"), values(store, Profile.class, "Privileges").subList(1, 2));
        // The user list holds only session user 1, though user 2 shares profile 2.
        assertEquals(List.of("carol"), values(store, User.class, "UserName"));
        store = new ProfilePrivilegeDataLoader(support(1), ProfilePrivilegeDataLoader.PROJECT_PROFILE).load();
        assertEquals(List.of("Lead"), values(store, Profile.class, "ProfileName"));
    }

    @Test
    void uiViewsByNameIgnoringCase() throws Exception
    {
        RemoteDataStore store = new UIViewDataLoader(props(1, 1)).load();
        assertEquals(List.of("A view", "b view", "C view"), values(store, UIView.class, "UIViewName"));
    }

    @Test
    void activeSessionUsersAndLicenceCounts() throws Exception
    {
        RemoteDataStore store = new ActiveSessionUsersDataLoader(session(1, 1)).load();
        // Three session rows give two distinct users.
        assertEquals(List.of("Bob", "carol"), store.getListProperty("activeusers"));
        store = new LicensesDataLoader(session(1, 1)).load();
        // PM counts 3 although user 3 lists it twice, so each user counts a licence once; counts
        // come back as strings.
        assertEquals(Map.of("PM", "3", "TS", "1"), store.getMapProperty("licensescount"));
    }

    @Test
    void failingLoadsReportTheirMessage()
    {
        RemoteDataException e = assertThrows(RemoteDataException.class,
            () -> new UsersDataLoader(props(99, 1), "FlatListView", null).load());
        assertEquals("Unable to load the users.", e.getMessage());
        e = assertThrows(RemoteDataException.class, () -> new ProfileDataLoader(props(99, 1)).load());
        assertEquals("Unable to load the profiles.", e.getMessage());
    }
}
