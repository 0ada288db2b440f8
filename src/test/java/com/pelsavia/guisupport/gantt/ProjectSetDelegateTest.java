/*
 * Exercises ProjectSetDelegate: creating, listing, deleting and clearing a user's project sets,
 * opening the projects that a set's items resolve to, and building user and project transfer
 * objects. Items are pairs of a type (EPS, PORTFOLIO, PROJECTCODE, PROJECT) and comma-separated
 * keys. They are saved as project_set_data rows and expanded into projects, which are opened for
 * the session as projshar rows with an access level. Tests read both tables back through the
 * opened and setRows helpers. In the licence test, the open calls without their trailing true
 * argument fail or open nothing.
 */
package com.pelsavia.guisupport.gantt;

import com.pelsavia.LicenseException;
import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.remotable.qproxy.SpecialQueryHelper;
import com.pelsavia.bo.schema.client.ProjectSet;
import com.pelsavia.common.value.ObjectId;
import com.pelsavia.enm.ProjectAccessLevel;
import com.pelsavia.guisupport.DbFixture;
import com.pelsavia.to.common.BaseTO;
import com.pelsavia.to.common.LockType;
import com.pelsavia.to.common.UserInfoTO;
import com.pelsavia.to.project.ProjectTO;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ProjectSetDelegateTest extends DbFixture
{
    private PSessionCommands session;
    private ProjectSetDelegate delegate;

    /** EPS 1 > EPS 2; projects 10 (under 1), 11 and template 12 (under 2), 13 in portfolio 5, 14 with code 7. */
    @BeforeEach
    void rows() throws Exception
    {
        exec("INSERT INTO users (user_id, actual_name, email_address, prof_id) VALUES (1, 'Ann', 'ann@x', 1), (2, 'Bob', 'bob@x', 1)");
        exec("INSERT INTO profile (prof_id, privileges, super_user_flag) VALUES (1, '', 'N'), (2, '50', 'N')");
        exec("INSERT INTO user_obs (user_id, obs_id, prof_id) VALUES (1, 3, 2)");
        String insert = "INSERT INTO co_project_wbs (wbs_id, proj_id, parent_wbs_id, name, short_name, projwbs_type, status_code, obs_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
        exec(insert, 1, null, null, "Ent", "E", "EPS", null, null);
        exec(insert, 2, null, 1, "Sub", "S", "EPS", null, null);
        exec(insert, 10, 10, 1, "Alpha", "AL", "Project", "ACTIVE", 3);
        exec(insert, 11, 11, 2, "Beta", "BE", "Project", "ACTIVE", 4);
        exec(insert, 12, 12, 2, "Tmpl", "TP", "Project", "TEMPLATE", null);
        exec(insert, 13, 13, null, "Gamma", "GA", "Project", "ACTIVE", null);
        exec(insert, 14, 14, null, "Delta", "DE", "Project", "ACTIVE", null);
        exec("INSERT INTO project_portfolio (portfolio_id, portfolio_name, portfolio_type) VALUES (5, 'Port', 'PT_MAN')");
        exec("INSERT INTO portfolio_project (portfolio_id, proj_id) VALUES (5, 13)");
        exec("INSERT INTO project_code (project_code_id, project_code_name, short_name) VALUES (7, 'Code', 'C')");
        exec("INSERT INTO project_project_code (project_code_id, proj_id) VALUES (7, 14)");
        session = session(1, 100);
        delegate = new ProjectSetDelegate(session);
    }

    /**
     * Lists the projects opened by one session as proj:level strings, sorted, so whole sets can be
     * compared.
     */
    private Set<String> opened(int session) throws Exception
    {
        Set<String> result = new TreeSet<>();
        for (Object o : column("SELECT proj_id || ':' || access_level FROM projshar WHERE session_id = ?", session))
        {
            result.add((String) o);
        }
        return result;
    }

    /**
     * Lists a project set's saved items as type:key strings.
     */
    private Set<String> setRows(ProjectSet set) throws Exception
    {
        Set<String> result = new TreeSet<>();
        for (Object o : column("SELECT project_set_data_type || ':' || project_set_data_key FROM project_set_data WHERE project_set_id = ?",
                               set.getObjectId().intValue()))
        {
            result.add((String) o);
        }
        return result;
    }

    /**
     * Builds an ordered item map from type and key pairs; repeating a type would replace its
     * earlier key, so several keys of one type go in one comma-separated string.
     */
    private static Map<String, String> items(String... typesAndIds)
    {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < typesAndIds.length; i += 2)
        {
            m.put(typesAndIds[i], typesAndIds[i + 1]);
        }
        return m;
    }

    @Test
    void projectSetsCreatedListedDeletedAndDefaultCreatedOnce() throws Exception
    {
        ObjectId id = delegate.createProjectSet("Mine");
        // Set names are unique per user: a second Mine for user 1 fails, while user 2 may reuse
        // the name, and that set is not listed for user 1.
        assertThrows(PhoenixException.class, () -> delegate.createProjectSet("Mine"));
        new ProjectSetDelegate(session(2, 200)).createProjectSet("Mine");
        assertEquals(1, delegate.getUserProjectSets().size());
        assertEquals("Mine", delegate.getUserProjectSets().get(0).getName());
        // Delete answers the number of sets removed, 1 here.
        assertEquals(1, delegate.deleteProjectSet(id.intValue()));
        assertTrue(delegate.getUserProjectSets().isEmpty());

        // The default set is created on the first call and found again by the second, under the
        // name My Project Set.
        ProjectSet def = delegate.getDefaultProjectSetForUser();
        assertEquals(def.getObjectId(), delegate.getDefaultProjectSetForUser().getObjectId());
        assertEquals("My Project Set", delegate.getUserProjectSets().get(0).getName());
        exec("INSERT INTO project_set_data (project_set_id, project_set_data_type, project_set_data_key) VALUES (?, 'PROJECT', '10'), (?, 'EPS', '2')",
             def.getObjectId().intValue(), def.getObjectId().intValue());
        assertEquals(2, delegate.getProjectSetData().length);
        // Clearing empties the default set's items but keeps the set itself.
        delegate.clearDefaultProjectSetForUser();
        assertEquals(0, delegate.getProjectSetData().length);
        assertEquals(1, delegate.getUserProjectSets().size());
    }

    @Test
    void openSelectedProjectsReplacesTheSetAndOpensItsProjects() throws Exception
    {
        // Session 999 holds project 13 exclusively, so below it is opened only read-only.
        exec("INSERT INTO projshar (session_id, proj_id, access_level) VALUES (999, 13, 'EXCLUSIVE')");
        // EPS 2 brings projects 11 and template 12, portfolio 5 brings 13, code 7 brings 14, and
        // the repeated key 10 is stored and opened once.
        delegate.openSelectedProjects(items("EPS", "2", "PORTFOLIO", "5", "PROJECTCODE", "7", "PROJECT", "10,10"), ProjectAccessLevel.SHARED, null, true);
        ProjectSet def = delegate.getDefaultProjectSetForUser();
        assertEquals(Set.of("EPS:2", "PORTFOLIO:5", "PROJECTCODE:7", "PROJECT:10"), setRows(def));
        assertEquals(Set.of("10:SHARED", "11:SHARED", "12:SHARED", "13:READ_ONLY", "14:SHARED"), opened(100));

        delegate.setIgnoreTemplates(true);
        // With templates ignored and the set replaced, EPS 2 opens only 11, and the projects this
        // session had open before are closed, leaving just 11, now exclusive.
        delegate.openSelectedProjects(items("EPS", "2"), ProjectAccessLevel.EXCLUSIVE, def.getObjectId(), true);
        assertEquals(Set.of("EPS:2"), setRows(def));
        assertEquals(Set.of("11:EXCLUSIVE"), opened(100));

        // An empty project key still replaces the set, leaving it with no items.
        delegate.openSelectedProjects(items("PROJECT", ""), ProjectAccessLevel.SHARED, null, true);
        assertEquals(Set.of(), setRows(def));
    }

    @Test
    void openAdditionalItemsKeepsTheSetsItems() throws Exception
    {
        ProjectSet def = delegate.getDefaultProjectSetForUser();
        delegate.openAdditionalItems(items("PROJECT", "10"), ProjectAccessLevel.SHARED, null, true);
        // Additional items add to the set rather than replace it, and EPS 1 opens template 12
        // through its child EPS 2.
        delegate.openAdditionalItems(items("PROJECT", "11", "EPS", "1"), ProjectAccessLevel.SHARED, def.getObjectId(), true);
        assertEquals(Set.of("PROJECT:10", "PROJECT:11", "EPS:1"), setRows(def));
        assertEquals(Set.of("10:SHARED", "11:SHARED", "12:SHARED"), opened(100));

        // Empty and null keys are skipped: neither the set nor the open projects change.
        delegate.openAdditionalItems(items("PROJECT", ""), ProjectAccessLevel.SHARED, null, true);
        delegate.openAdditionalItems(items("PROJECT", null), ProjectAccessLevel.SHARED, null, true);
        assertEquals(Set.of("PROJECT:10", "PROJECT:11", "EPS:1"), setRows(def));
        assertEquals(Set.of("10:SHARED", "11:SHARED", "12:SHARED"), opened(100));
    }

    @Test
    void licencePathsEndInLicenceExceptionOrEmptyAnswer() throws Exception
    {
        delegate.openSelectedProjects(items("PROJECT", "10"), ProjectAccessLevel.SHARED, null, true);
        // The two-argument form with true returns the session id 100, while the one-argument form
        // throws LicenseException here.
        assertEquals(100, ProjectSetDelegate.getSessionId(session, true));
        assertThrows(LicenseException.class, () -> ProjectSetDelegate.getSessionId(session));
        // The plain queries for open projects answer empty or zero, while the transfer-object
        // lists throw.
        assertEquals(0, delegate.getOpenedProjwbs().length);
        assertEquals(0, delegate.getNumberOfProjects());
        assertThrows(LicenseException.class, delegate::getOpenedProjectTOs);
        assertThrows(LicenseException.class, () -> delegate.getOpenedProjects(null));
        // Opening without the trailing true wraps the LicenseException in a PhoenixException.
        PhoenixException e = assertThrows(PhoenixException.class,
            () -> delegate.openSelectedProjects(items("PROJECT", "11"), ProjectAccessLevel.SHARED, null));
        assertInstanceOf(LicenseException.class, e.getCause());
        // Adding items without it returns without error but opens nothing, so only 10 stays open.
        delegate.openAdditionalItems(items("PROJECT", "11"), ProjectAccessLevel.SHARED, null);
        assertEquals(Set.of("10:SHARED"), opened(100));
    }

    @Test
    void getOpenedProjectsListsItemsWithLockStateAndLockPrivilege() throws Exception
    {
        // Overrides the exclusive-project lookup to ask about session 100, the one the projects
        // are opened in.
        ProjectSetDelegate pm = new ProjectSetDelegate(session)
        {
            @Override
            protected Set<Integer> getCurrentUserExclusiveProjects() throws PhoenixException
            {
                return SpecialQueryHelper.currentUserSessionHasExclusiveProjects(session.getRequest(), 100);
            }
        };
        pm.openSelectedProjects(items("PROJECT", "11"), ProjectAccessLevel.EXCLUSIVE, null, true);
        exec("INSERT INTO projshar (session_id, proj_id, access_level) VALUES (999, 13, 'EXCLUSIVE')");
        // Key 2 under PROJECT is an EPS id and EPS key 11 is a project id; the expected list shows
        // neither as an item of those types.
        pm.openAdditionalItems(items("PROJECT", "2,10,13", "EPS", "11,1", "PORTFOLIO", "5", "PROJECTCODE", "7"), ProjectAccessLevel.EXCLUSIVE, null, true);
        // Downgrading 10 to shared makes it NOT_LOCKED; Beta is locked by this session and Gamma
        // by session 999.
        exec("UPDATE projshar SET access_level = 'SHARED' WHERE proj_id = 10");

        List<String> shown = new ArrayList<>();
        for (BaseTO to : pm.getOpenedProjects(null))
        {
            String text = to.getType() + ":" + to.getName() + ":" + to.getIcon();
            if (to instanceof ProjectTO && to.getType().equals("project"))
            {
                ProjectTO p = (ProjectTO) to;
                // Lock state and canLock are added only for project entries; only Alpha, whose OBS
                // 3 links user 1 to profile 2, reports that it can be locked.
                text += ":" + p.getLockType() + ":" + p.getCanLock();
            }
            shown.add(text);
        }
        // Sorting the strings makes the comparison independent of return order.
        shown.sort(null);
        assertEquals(List.of("EPS:Ent:eps.gif", "ProjectCode:Code:project_code.png", "portfolio:Port:portfolio_global.png",
                             "project:Alpha:project.gif:NOT_LOCKED:true", "project:Beta:project.gif:LOCKED_HAS_ACCESS:false",
                             "project:Gamma:project.gif:LOCKED_NO_ACCESS:false"), shown);
    }

    @Test
    void buildUserInfoTOsAndGetSelectedProjects() throws Exception
    {
        Map<String, Set<String>> byKey = new LinkedHashMap<>();
        byKey.put("a", new TreeSet<>(Set.of("1", "2")));
        byKey.put("b", new TreeSet<>(Set.of("2", "9")));
        // Each key maps to the user TOs of its ids, in the order of the id set.
        Map<String, Set<UserInfoTO>> info = delegate.buildUserInfoTOs(byKey);
        List<String> a = new ArrayList<>();
        for (UserInfoTO u : info.get("a"))
        {
            a.add(u.getUserId() + u.getActualName() + u.getEmailAddress());
        }
        assertEquals(List.of("1Annann@x", "2Bobbob@x"), a);
        List<UserInfoTO> b = new ArrayList<>(info.get("b"));
        assertEquals("Bob", b.get(0).getActualName());
        // Unknown user 9 yields a null entry rather than being left out.
        assertNull(b.get(1));

        // Short names are matched: AL and template TP return projects, while the EPS short name E
        // adds nothing.
        List<ProjectTO> selected = delegate.getSelectedProjects("AL,TP,E");
        assertEquals(2, selected.size());
        assertEquals("Alpha", selected.get(0).getName());
        assertEquals("project", selected.get(1).getType());
    }
}
