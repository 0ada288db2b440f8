/*
 * The load helper runs BOAssignmentDataLoader for one activity with a single UDF column and an
 * activity type. The test seeds assignments for two activities, their calendars, a UDF type and
 * value, and user columns. It then checks assignment order, UDF values and definitions, calendars,
 * rate column labels and UDF types. Two more calls cover a milestone activity and a missing
 * activity id.
 */
package com.pelsavia.guisupport.activities;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.schema.client.Assignment;
import com.pelsavia.bo.schema.client.BOCalendar;
import com.pelsavia.bo.schema.client.UserColumn;
import com.pelsavia.bo.schema.client.UserDefinedFieldType;
import com.pelsavia.bo.schema.def.UserColumnDef;
import com.pelsavia.enm.ActivityType;
import com.pelsavia.guisupport.DbFixture;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BOAssignmentDataLoaderTest extends DbFixture
{
    private DefaultRemoteDataStore load(String activityId, ActivityType type) throws Exception
    {
        Properties p = new Properties();
        // With no activityId the property is left out entirely, which yields an empty store with
        // no loaded field list.
        if (activityId != null)
        {
            p.put("ActivityId", activityId);
        }
        return (DefaultRemoteDataStore) new BOAssignmentDataLoader(p, session(1, 1), new String[] {"UDF_8"}, type).load();
    }

    /**
     * Keeps iteration order, so comparing to a List also checks the order the store returns.
     */
    private static List<String> values(Set<?> bos, String field)
    {
        List<String> values = new ArrayList<>();
        for (Object bo : bos)
        {
            values.add(((BusinessObject) bo).getRawString(field));
        }
        return values;
    }

    @Test
    void loadsTheActivitysAssignmentsTheirCalendarsAndTheRateColumns() throws Exception
    {
        String insert = "INSERT INTO assignment (assignment_id, activity_id, resource_name, role_name, calendar_id) VALUES (?, ?, ?, ?, ?)";
        exec(insert, 1, 10, "Zed", "Crane", 3);
        exec(insert, 2, 10, "Amy", "Weld", 4);
        // Two assignments share resource Amy, so order 3, 2, 1 comes from resource name and then
        // role name, with Zed last.
        exec(insert, 3, 10, "Amy", "Crane", 3);
        exec(insert, 4, 11, "Bob", "Crane", 5);
        for (int id = 3; id <= 5; id++)
        {
            exec("INSERT INTO bocalendar (calendar_id, calendar_name) VALUES (?, 'C')", id);
        }
        exec("INSERT INTO user_defined_field_type (udftype_id, udfbusiness_object_type, udftype_label) VALUES (8, 'ASSIGNMENT', 'Shift')");
        // Only assignment 2 has a value for UDF type 8.
        exec("INSERT INTO user_defined_field_value (foreign_key_id, udftype_id, udftext) VALUES (2, 8, 'late')");
        String column = "INSERT INTO user_column (user_column_id, user_column_label, user_column_name) VALUES (?, ?, ?)";
        // Only the cost_per_qty columns are expected back, Rate A before Rate B; the notes column
        // is left out.
        exec(column, 1, "Rate B", "cost_per_qty2");
        exec(column, 2, "Rate A", "cost_per_qty1");
        exec(column, 3, "Notes", "notes");

        DefaultRemoteDataStore store = load("10", ActivityType.RESOURCE_DEPENDENT);
        Set<Assignment> assignments = store.getBusinessObjects(Assignment.class);
        assertEquals(List.of("3", "2", "1"), values(assignments, "AssignmentId"));
        // Index 1 in the order 3, 2, 1 is assignment 2, the one given a UDF value.
        assertEquals("late", ((Assignment) assignments.toArray()[1]).getRawString("UDF_8"));
        assertNotNull(store.getUDFFieldDefs(Assignment.class).getUDFFieldDef("UDF_8"));
        // The UDF column is appended after the normal loaded fields.
        assertTrue(store.getLoadedFields(Assignment.class).endsWith(",UDF_8"));
        // Calendars 3 and 4 are those of activity 10's assignments; calendar 5 belongs only to
        // activity 11.
        assertEquals(Set.of("3", "4"), Set.copyOf(values(store.getBusinessObjects(BOCalendar.class), "CalendarId")));
        assertEquals(List.of("Rate A", "Rate B"),
            values(store.getBusinessObjects(UserColumn.class), UserColumnDef.FLD_UserColumnLabel));
        assertEquals(List.of("8"), values(store.getBusinessObjects(UserDefinedFieldType.class), "UDFTypeId"));

        // For a milestone no calendars are loaded, though the assignments still use them.
        assertTrue(load("10", ActivityType.MILESTONE).getBusinessObjects(BOCalendar.class).isEmpty());
        DefaultRemoteDataStore empty = load(null, ActivityType.RESOURCE_DEPENDENT);
        assertTrue(empty.getBusinessObjects(Assignment.class).isEmpty());
        assertNull(empty.getLoadedFields(Assignment.class));
    }
}
