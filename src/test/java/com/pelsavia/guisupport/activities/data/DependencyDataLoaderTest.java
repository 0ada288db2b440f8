/*
 * Seeds profiles, users, OBS links, a project and WBS tree, relationships and project locks.
 * DependencyDataLoader must return the relationships matching its clause with the given ids bound,
 * plus a UserAccessControl under "user_privileges". That object says whether the user is a super
 * user, which projects another session holds exclusively, and the WBS privilege set of each node
 * in the projects involved.
 */
package com.pelsavia.guisupport.activities.data;

import com.pelsavia.bo.ganttdata.UserAccessControl;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.Dependency;
import com.pelsavia.guisupport.DbFixture;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DependencyDataLoaderTest extends DbFixture
{
    @BeforeEach
    void rows() throws Exception
    {
        // Profile privileges are comma lists; profile 4 is the only super user profile.
        exec("INSERT INTO profile (prof_id, privileges, super_user_flag) VALUES (1, '', 'N'), (2, '19,20', 'N'), (3, '20', 'N'), (4, '', 'Y')");
        exec("INSERT INTO users (user_id, prof_id) VALUES (10, 1), (11, 4)");
        // User 10 gets profile 2 for OBS 50 and profile 3 for OBS 60.
        exec("INSERT INTO user_obs (user_id, obs_id, prof_id) VALUES (10, 50, 2), (10, 60, 3)");
        String wbs = "INSERT INTO co_project_wbs (wbs_id, proj_id, parent_wbs_id, projwbs_type, obs_id) VALUES (?, ?, ?, ?, ?)";
        exec(wbs, 2, 2, 1, "Project", 50);
        exec(wbs, 3, 3, 1, "Project", 60);
        exec(wbs, 4, 2, 2, "WBS", null);
        exec(wbs, 5, 3, 3, "WBS", null);
        exec(wbs, 6, 6, 1, "Project", 50);
        exec("INSERT INTO taskpred (predecessor_activity_id, pred_proj_id, successor_activity_id, proj_id) VALUES (7, 2, 8, 3), (9, 6, 8, 3)");
        // Project 3 is held exclusively by session 99, so it counts as locked for session 1.
        // Session 1's own exclusive hold on project 2 does not.
        exec("INSERT INTO projshar (session_id, proj_id, access_level) VALUES (99, 3, 'EXCLUSIVE'), (1, 2, 'EXCLUSIVE')");
    }

    @Test
    void loadsRelationshipsLocksAndWbsPrivileges() throws Exception
    {
        // Only the relationship with predecessor 7 matches, giving successor 8.
        RemoteDataStore ds = new DependencyDataLoader(session(10, 1), "PredecessorActivityId = ?", "7", "2", null).load();
        assertEquals(1, ds.getBusinessObjects(Dependency.class).size());
        assertEquals(8, ds.getBusinessObjects(Dependency.class).iterator().next().getRawInt("SuccessorActivityId"));
        UserAccessControl uac = ds.getProperty(UserAccessControl.class, "user_privileges");
        assertFalse(uac.isSuperUser());
        assertTrue(uac.isProjectLocked("3"));
        assertFalse(uac.isProjectLocked("2"));
        // Project 2 (OBS 50, profile '19,20') yields {19} and project 3 (OBS 60, profile '20')
        // yields nothing, so only 19 is kept. WBS nodes 4 and 5 take their project's set. Project
        // 6 is not in the loaded relationships and gets null.
        assertEquals(Set.of("19"), uac.getWbsPrivilegeSet("2"));
        assertEquals(Set.of(), uac.getWbsPrivilegeSet("3"));
        assertEquals(Set.of("19"), uac.getWbsPrivilegeSet("4"));
        assertEquals(Set.of(), uac.getWbsPrivilegeSet("5"));
        assertNull(uac.getWbsPrivilegeSet("6"));
    }

    @Test
    void allRelationshipsBindTheActivityTwiceAndSuperUserGetsNoWbsSets() throws Exception
    {
        // Both placeholders are bound to "8", so both relationships with successor 8 are returned.
        RemoteDataStore ds = new DependencyDataLoader(session(11, 1), "PredecessorActivityId = ? OR SuccessorActivityId = ?",
            "8", "6", null, true).load();
        assertEquals(2, ds.getBusinessObjects(Dependency.class).size());
        UserAccessControl uac = ds.getProperty(UserAccessControl.class, "user_privileges");
        assertTrue(uac.isSuperUser());
        // For a super user no WBS privilege sets are built.
        assertNull(uac.getWbsPrivilegeSet("2"));
    }
}
