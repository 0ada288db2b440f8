/*
 * Checks how the time approval detail delegate, built for session 9 and user 1, loads resource
 * hours, their assignments and overhead types. It loads them either for one resource and timesheet
 * or for all pairs listed in session 9's upklist rows. A project filter drops hour 2, on project
 * 200. Whether that filter applies depends on the user's super user profile and the PM delegate
 * flag.
 */
package com.pelsavia.guisupport.timeapproval;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.client.Assignment;
import com.pelsavia.bo.schema.client.ResourceHour;
import com.pelsavia.bo.schema.def.AssignmentDef;
import com.pelsavia.guisupport.DbFixture;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class TimeApprovalDetailDelegateTest extends DbFixture
{
    private TimeApprovalDetailDelegate delegate;

    @BeforeEach
    void rows() throws Exception
    {
        exec("INSERT INTO profile (prof_id, super_user_flag) VALUES (1, 'Y')");
        exec("INSERT INTO users (user_id, user_name, prof_id) VALUES (1, 'Ann', NULL), (2, 'Root', 1)");
        // Hours of timesheet 5: resource 1 has hours 1 to 5, with 5 flagged as a task timesheet
        // hour, and hour 6 belongs to resource 2.
        String hour = "INSERT INTO rsrchour (resource_hour_id, rsrc_id, ts_id, project_id, assignment_id, non_work_type_id, task_timesheet_flag) VALUES (?, ?, 5, ?, ?, ?, ?)";
        exec(hour, 1, 1, 100, 50, null, "N");
        exec(hour, 2, 1, 200, null, null, "N");
        exec(hour, 3, 1, null, null, 7, "N");
        exec(hour, 4, 1, 100, null, 7, "N");
        exec(hour, 5, 1, 100, null, 8, "Y");
        exec(hour, 6, 2, 100, null, 9, "N");
        exec("INSERT INTO nonwork (nonwork_type_id, nonwork_code, nonwork_type) VALUES (7, 'HOL', 'Holiday'), (8, 'SIC', 'Sick'), (9, 'TRN', 'Training')");
        // Session 8's row for resource 2 is not seen by the session 9 delegate, so hour 6 never
        // appears in load-all results.
        exec("INSERT INTO upklist (session_id, context_id, pk_id, pk2_id) VALUES (9, 11698, 100, NULL), (9, 11697, 1, 5), (8, 11697, 2, 5)");
        exec("INSERT INTO assignment (assignment_id, activity_name) VALUES (50, 'Dig'), (51, 'Fill')");
        delegate = new TimeApprovalDetailDelegate(session(1, 9), 9);
    }

    private static List<Integer> ids(BusinessObject[] bos, String field)
    {
        return Arrays.stream(bos).map(b -> b.getRawInt(field)).sorted().collect(Collectors.toList());
    }

    @Test
    void loadsHoursAssignmentsAndOverheadTypes() throws Exception
    {
        ResourceHour[] hours = delegate.loadResourceHours("1", "5", true);
        // Hour 2 on project 200 is filtered out, hour 5 drops out under every setting, and hour 6
        // belongs to another resource.
        assertEquals(List.of(1, 3, 4), ids(hours, "ResourceHourId"));
        assertEquals(List.of(1, 3, 4), ids(delegate.loadAllResourceHours(true), "ResourceHourId"));

        Assignment[] assignments = delegate.loadAssignments(session(1, 9), hours);
        assertEquals(1, assignments.length);
        assertEquals("Dig", assignments[0].getValue(AssignmentDef.FLD_ActivityName));
        // An hour without an assignment gives null, not an empty array.
        assertNull(delegate.loadAssignments(session(1, 9), new ResourceHour[] {hours[1]}));

        // Each type comes once: 7 appears on hours 3 and 4, and 8 comes from hour 5 even though
        // that hour is not among the loaded hours.
        assertEquals(List.of(7, 8), ids(delegate.loadOverheadActitivies("1", "5"), "NonWorkTypeId"));
        assertEquals(List.of(9), ids(delegate.loadOverheadActitivies("2", "5"), "NonWorkTypeId"));
        assertEquals(List.of(7, 8), ids(delegate.loadAllOverheadActitivies(), "NonWorkTypeId"));
    }

    @Test
    void projectFilterAppliesToPmsThatAreDelegatesOrNotAdminSuperUsers() throws Exception
    {
        assertEquals(List.of(1, 2, 3, 4), ids(delegate.loadResourceHours("1", "5", false), "ResourceHourId"));

        TimeApprovalDetailDelegate superUser = new TimeApprovalDetailDelegate(session(2, 9), 9);
        // For super user 2 the filter is skipped even when requested, until the delegate is marked
        // as PM delegate.
        assertEquals(List.of(1, 2, 3, 4), ids(superUser.loadResourceHours("1", "5", true), "ResourceHourId"));
        superUser.setIsPmDelegate(true);
        assertEquals(List.of(1, 3, 4), ids(superUser.loadAllResourceHours(true), "ResourceHourId"));
    }
}
