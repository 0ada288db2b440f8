/*
 * Checks the shared icon factory: which icon file name each business object gets from its type and
 * loaded fields, and which fields each object kind needs. It also checks how field lists are
 * merged and how the singleton is replaced. Rows are inserted, loaded through the client DAO with
 * the needed fields in key order, then mapped through getIcon, so each expected list follows the
 * insert order. The factory instance is shared, so state set on it, such as opened projects, must
 * be reset within the test.
 */
package com.pelsavia.guisupport.util;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.common.PRequestOptionItem;
import com.pelsavia.bo.common.PRequestOptions;
import com.pelsavia.bo.schema.client.Activity;
import com.pelsavia.bo.schema.client.Assignment;
import com.pelsavia.bo.schema.client.BOCalendar;
import com.pelsavia.bo.schema.client.Profile;
import com.pelsavia.bo.schema.client.ProjectPortfolio;
import com.pelsavia.bo.schema.client.Projwbs;
import com.pelsavia.bo.schema.client.Resource;
import com.pelsavia.bo.schema.client.ResourcePortfolio;
import com.pelsavia.bo.schema.client.ResourceRole;
import com.pelsavia.bo.schema.client.Risk;
import com.pelsavia.bo.schema.client.RolePortfolio;
import com.pelsavia.bo.schema.client.RoleRolePortfolio;
import com.pelsavia.bo.schema.client.Spw;
import com.pelsavia.bo.schema.client.SystemSetting;
import com.pelsavia.bo.schema.client.TimesheetPeriod;
import com.pelsavia.bo.schema.client.UserDefinedFieldType;
import com.pelsavia.bo.schema.def.ActivityDef;
import com.pelsavia.bo.schema.def.AssignmentDef;
import com.pelsavia.bo.schema.def.ProjectDef;
import com.pelsavia.bo.schema.def.ProjectPortfolioDef;
import com.pelsavia.bo.schema.def.ProjwbsDef;
import com.pelsavia.bo.schema.def.ResourceDef;
import com.pelsavia.bo.schema.def.RiskDef;
import com.pelsavia.bo.schema.def.SpwDef;
import com.pelsavia.guisupport.DbFixture;
import org.junit.jupiter.api.Test;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

class IconFactoryTest extends DbFixture
{
    /**
     * Any non-null value marks a resource overallocated in the resource test.
     */
    private static final Timestamp DAY = Timestamp.valueOf("2024-03-01 00:00:00");

    /**
     * Taken from the shared instance, so setting or clearing state here affects every caller of
     * getInstance.
     */
    private final IconFactory factory = IconFactory.getInstance();

    /** Icons of every row of a BO's table, loaded with the given fields in key order. */
    private <T extends BusinessObject> List<String> icons(Class<T> c, String fields) throws Exception
    {
        // The option keeps template projects in the load, which the Projwbs test expects among its
        // rows.
        PRequestOptions o = new PRequestOptions();
        o.setOption(PRequestOptionItem.PROJWBS_DONT_HIDE_TEMPLATE_PROJECTS, Boolean.TRUE);
        // A throwaway instance gives the key field name, so rows come back in id order matching
        // the inserts.
        String key = c.getDeclaredConstructor().newInstance().getBODef().getKeyFieldName();
        T[] bos = ClientDAOFactory.getInstance().getDAO(c).load(session(1, 1), fields, "ORDER BY " + key, o);
        return Arrays.stream(bos).map(factory::getIcon).toList();
    }

    private static Set<String> set(String csv)
    {
        // Fails on duplicate names, catching merged field lists that repeat a field, before
        // comparing as a set.
        List<String> l = Arrays.asList(csv.split(","));
        assertEquals(l.size(), Set.copyOf(l).size(), csv);
        return Set.copyOf(l);
    }

    @Test
    void projwbsIconsFollowTypeStatusCheckoutOwnershipAndOpenedState() throws Exception
    {
        // Rows 3 to 9 vary the status, checkout, owner and member flags to show their precedence.
        String insert = "INSERT INTO co_project_wbs (wbs_id, projwbs_type, status_code, project_checkout_flag, is_project_owner, is_project_member) VALUES (?, ?, ?, ?, ?, ?)";
        exec(insert, 1, "EPS", null, "N", "N", "N");
        exec(insert, 2, "WBS", null, "N", "N", "N");
        exec(insert, 3, "Project", "WHAT_IF", "Y", "N", "N");
        exec(insert, 4, "Project", "WHAT_IF", "N", "Y", "N");
        exec(insert, 5, "Project", "TEMPLATE", "Y", "N", "N");
        exec(insert, 6, "Project", "ACTIVE", "Y", "Y", "N");
        exec(insert, 7, "Project", "ACTIVE", "N", "Y", "Y");
        exec(insert, 8, "Project", "ACTIVE", "N", "N", "Y");
        exec(insert, 9, "Project", "ACTIVE", "N", "N", "N");
        // Adds the project icon fields to Name, so the load fetches what getIcon reads.
        String fields = factory.addProjwbsIconFields("Name");
        // Checkout wins over owner (row 6) and owner over member (row 7). The what-if and template
        // icons ignore the owner flag of row 4 and the checkout flag of row 5.
        List<String> closed = List.of("eps.gif", "wbs.gif", "project_what_if_checked_out.gif", "project_what_if.gif",
            "project_template_icon.gif", "project_checked_out.gif", "project_owner.png", "project_team_member.png", "project.gif");
        assertEquals(closed, icons(Projwbs.class, fields));

        // Opened ids switch rows 3, 4, 5, 6 and 9 to opened variants; row 7 keeps the owner icon
        // and row 8 is not opened.
        factory.setOpenedProjectIds(Set.of("3", "4", "5", "6", "7", "9"));
        assertEquals(List.of("eps.gif", "wbs.gif", "project_what_if_checked_out_opened.png", "project_whatif_opened.png",
            "project_template_opened.png", "project_checked_out_opened.png", "project_owner.png", "project_team_member.png",
            "project_opened.png"), icons(Projwbs.class, fields));
        // Resets the shared instance so other tests see closed projects again.
        factory.clearOpenProjects();
        assertEquals(closed, icons(Projwbs.class, fields));

        // Direct calls take the status and three flags without loading a row.
        assertEquals("project_checked_out.gif", factory.getProjectIcon("TEMPLATE", true, false, false));
        assertEquals("project_init_icon.gif", factory.getProjectIcon("REQUESTED", false, true, true));
        assertEquals("project_team_member.png", factory.getProjectIcon("ACTIVE", false, false, true));
    }

    @Test
    void activityIconsFollowTypeCriticalityAndStatus() throws Exception
    {
        String insert = "INSERT INTO task (task_id, activity_type, activity_status, critical) VALUES (?, ?, ?, ?)";
        // Type wins over status: a milestone stays milestone.gif even though it is critical and in
        // progress.
        exec(insert, 1, "MILESTONE", "IN_PROGRESS", "Y");
        exec(insert, 2, "FINISH_MILESTONE", null, "N");
        // Critical and in progress gives the late icon, but a level of effort activity with the
        // same flags (row 4) only shows progress.
        exec(insert, 3, null, "IN_PROGRESS", "Y");
        exec(insert, 4, "LEVEL_OF_EFFORT", "IN_PROGRESS", "Y");
        // A WBS summary without status falls back to activity.gif despite being critical.
        exec(insert, 5, "WBS_SUMMARY", null, "Y");
        exec(insert, 6, null, "COMPLETED", "Y");
        exec(insert, 7, null, null, "N");
        assertEquals(List.of("milestone.gif", "milestone.gif", "activity_late.gif", "activityprog.gif", "activity.gif",
            "activitycomp.gif", "activity.gif"), icons(Activity.class, factory.addActivityIconFields("ActivityId")));
    }

    @Test
    void resourceRoleAndPortfolioIconsFollowTypeOverallocationAndOwner() throws Exception
    {
        String rsrc = "INSERT INTO rsrc (rsrc_id, resource_type, overallocation_date) VALUES (?, ?, ?)";
        exec(rsrc, 1, "LABOR", null);
        exec(rsrc, 2, "NONLABOR", null);
        exec(rsrc, 3, "MATERIAL", null);
        // Rows 4 to 6 repeat the types with an overallocation date, which picks the overallocated
        // variant.
        exec(rsrc, 4, "LABOR", DAY);
        exec(rsrc, 5, "NONLABOR", DAY);
        exec(rsrc, 6, "MATERIAL", DAY);
        assertEquals(List.of("resource.png", "resource_nonlabor.png", "resource_material.png", "resource_overallocated.png",
            "resource_nonlabor_overallocated.png", "resource_material_overallocated.png"),
            icons(Resource.class, factory.addResourceIconFields("ResourceName")));

        // Roles map their types to the same icons as resources.
        exec("INSERT INTO resource_role (resource_role_id, resource_type) VALUES (1, 'LABOR'), (2, 'NONLABOR'), (3, 'MATERIAL')");
        assertEquals(List.of("resource.png", "resource_nonlabor.png", "resource_material.png"),
            icons(ResourceRole.class, "ResourceType"));

        // A null user_id marks a global portfolio; user 5 gives the personal icon.
        exec("INSERT INTO role_portfolio (role_portfolio_id, user_id) VALUES (1, NULL), (2, 5)");
        assertEquals(List.of("role_team_global.png", "role_team.png"), icons(RolePortfolio.class, factory.addRolePortfolioIconFields("")));
        // Role-to-role portfolios decide by availability type instead: GLOBAL is global and null
        // is not.
        exec("INSERT INTO role_role_portfolio (role_role_portfolio_id, availability_type) VALUES (1, 'GLOBAL'), (2, NULL)");
        assertEquals(List.of("role_team_global.png", "role_team.png"), icons(RoleRolePortfolio.class, "AvailabilityType"));
        exec("INSERT INTO resource_portfolio (resource_portfolio_id, user_id) VALUES (1, NULL), (2, 5)");
        assertEquals(List.of("resource_team_global.png", "resource_team.png"),
            icons(ResourcePortfolio.class, factory.addResourcePortfolioIconFields("")));

        // Portfolio icons combine owner and type: a null user is global, and PT_FLT adds the
        // filtered variant.
        exec("INSERT INTO project_portfolio (project_portfolio_id, user_id, portfolio_type) VALUES (1, NULL, 'PT_FLT'), (2, NULL, 'PT_MAN'), (3, 5, 'PT_FLT'), (4, 5, 'PT_MAN')");
        List<String> portfolio = List.of("portfolio_global_filtered.png", "portfolio_global.png", "portfolio_user_filtered.png", "portfolio.png");
        assertEquals(portfolio, icons(ProjectPortfolio.class, factory.addProjectPortfolioIconFields("PortfolioName")));
        // Loaded with only UserId and PortfolioType and null options, getProjectPortfolioIcon
        // gives the same icons, so those two fields suffice.
        ProjectPortfolio[] pp = ClientDAOFactory.getInstance().getDAO(ProjectPortfolio.class)
            .load(session(1, 1), "UserId,PortfolioType", "ORDER BY ProjectPortfolioId", null);
        assertEquals(portfolio, Arrays.stream(pp).map(factory::getProjectPortfolioIcon).toList());
    }

    @Test
    void udfRiskCalendarAndFixedIcons() throws Exception
    {
        // Only a PROJECT_ISSUE code field gets its own icon; other type and data combinations use
        // udf.gif.
        exec("INSERT INTO user_defined_field_type (udftype_id, udfbusiness_object_type, udfdata_type) VALUES (1, 'PROJECT_ISSUE', 'CODE'), (2, 'PROJECT_ISSUE', 'TEXT'), (3, 'ACTIVITY', 'CODE')");
        assertEquals(List.of("issue_code.png", "udf.gif", "udf.gif"), icons(UserDefinedFieldType.class, "UDFBusinessObjectType,UDFDataType"));
        exec("INSERT INTO risk (risk_id, risk_type_web) VALUES (1, 'THREAT'), (2, 'OPPORTUNITY')");
        assertEquals(List.of("risk_red.png", "risk.png"), icons(Risk.class, "RiskTypeWeb"));
        exec("INSERT INTO bocalendar (calendar_id, default_flag) VALUES (1, 'Y'), (2, 'N')");
        assertEquals(List.of("calendar_default.png", "calendar.gif"), icons(BOCalendar.class, "DefaultFlag"));

        // New objects with no loaded fields still get a fixed icon for these kinds.
        assertEquals("workgroup.gif", factory.getIcon(new Spw()));
        assertEquals("wpdocs.gif", factory.getIcon(new SystemSetting()));
        assertEquals("timesheet.png", factory.getIcon(new TimesheetPeriod()));
        assertEquals("resource_assignment.png", factory.getIcon(new Assignment()));
        // Profiles have no icon, and null gives the empty name rather than an exception.
        assertEquals("", factory.getIcon(new Profile()));
        assertEquals("", factory.getIcon(null));
    }

    @Test
    void iconFieldListsAndSharedInstance()
    {
        // Projwbs and Project definitions share one icon field list.
        assertArrayEquals(factory.getProjectIconFields(), factory.getIconFieldNames(ProjwbsDef.PROJWBS_DEF));
        assertArrayEquals(factory.getProjectIconFields(), factory.getIconFieldNames(ProjectDef.PROJECT_DEF));
        assertArrayEquals(new String[] {"OverallocationDate", "ResourceType"}, factory.getIconFieldNames(ResourceDef.RESOURCE_DEF));
        assertArrayEquals(new String[] {"ActivityType", "ActivityStatus", "Critical"}, factory.getIconFieldNames(ActivityDef.ACTIVITY_DEF));
        assertArrayEquals(new String[] {"ResourceId", "RoleId", "ResourceType"}, factory.getIconFieldNames(AssignmentDef.ASSIGNMENT_DEF));
        assertArrayEquals(factory.getProjectPortfolioIconFields(), factory.getIconFieldNames(ProjectPortfolioDef.PROJECTPORTFOLIO_DEF));
        // Kinds without icon fields give an empty array, not null.
        assertArrayEquals(new String[0], factory.getIconFieldNames(SpwDef.SPW_DEF));
        assertArrayEquals(new String[0], factory.getIconFieldNames(RiskDef.RISK_DEF));

        // Merging keeps the caller's fields and adds the missing icon fields, without repeating
        // WbsId.
        assertEquals(Set.of("Name", "WbsId", "ProjwbsType", "StatusCode", "ProjectCheckoutFlag", "HasOBSAccess", "IsProjectOwner",
            "IsProjectMember"), set(factory.addProjwbsIconFields("Name,WbsId")));
        // Project and Projwbs merges give the same set whatever the input order.
        assertEquals(set(factory.addProjwbsIconFields("Name,WbsId")), set(factory.addProjectIconFields("WbsId,Name")));
        // A null input yields just the icon fields.
        assertEquals(Set.of("UserId"), set(factory.addRolePortfolioIconFields(null)));
        assertEquals(Set.of("UserId"), Set.of(factory.getRolePortfolioIconFields()));
        assertEquals(Set.of("ResourceId", "RoleId", "ResourceType"), set(factory.addAssignmentIconFields("ResourceId")));
        assertEquals(Set.of("SpwId", "WorkspaceType", "ProcessFlag"), set(factory.addSpwIconFields("SpwId")));

        assertSame(factory, IconFactory.getInstance());
        // Clearing the instance makes the next getInstance build a new one and keep it.
        IconFactory.setInstance(null);
        IconFactory fresh = IconFactory.getInstance();
        assertNotSame(factory, fresh);
        assertSame(fresh, IconFactory.getInstance());
        // Restores the original so the shared factory that other tests hold stays current.
        IconFactory.setInstance(factory);
        assertSame(factory, IconFactory.getInstance());
    }
}
