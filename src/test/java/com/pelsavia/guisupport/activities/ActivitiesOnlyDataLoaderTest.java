/*
 * Checks that ActivitiesOnlyDataLoader applies a caller's filter with the session id bound to its
 * '?' and returns activities in the order the filter gives. A constructor taking field names
 * limits which fields are loaded.
 */
package com.pelsavia.guisupport.activities;

import com.pelsavia.bo.schema.client.Activity;
import com.pelsavia.bo.schema.def.ActivityDef;
import com.pelsavia.guisupport.DbFixture;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

class ActivitiesOnlyDataLoaderTest extends DbFixture
{
    @Test
    void loadsTheFilteredActivitiesWithTheSessionIdBound() throws Exception
    {
        String insert = "INSERT INTO task (task_id, proj_id, activity_code, activity_name, project_name) VALUES (?, ?, ?, ?, ?)";
        exec(insert, 1, 10, "A2", "Pour", "Bridge");
        exec(insert, 2, 10, "A1", "Dig", "Bridge");
        exec(insert, 3, 20, "B1", "Paint", "Tower");
        // Session 5 shares only project 10, so tasks 1 and 2 match and task 3 in project 20 does
        // not.
        exec("INSERT INTO projshar (session_id, proj_id, access_level) VALUES (5, 10, 'SHARED')");

        ActivitiesOnlyDataLoader loader = new ActivitiesOnlyDataLoader(props(1, 5));
        loader.setFilter("ProjectId in (select proj_id from projshar where session_id = ?) order by ActivityCode");
        Set<Activity> acts = loader.load().getBusinessObjects(Activity.class);
        List<String> codes = new ArrayList<>();
        for (Activity a : acts)
        {
            codes.add(a.getRawString(ActivityDef.FLD_ActivityCode));
            assertEquals("Bridge", a.getRawString(ActivityDef.FLD_ProjectName));
        }
        // A1 before A2 follows the filter's order by rather than task id, so the returned set
        // keeps load order.
        assertEquals(List.of("A1", "A2"), codes);

        // Without a filter every task loads; task 3 is picked by id. Only ActivityName was
        // requested, so ActivityCode is absent from the object.
        Activity only = new ActivitiesOnlyDataLoader(props(1, 5), "ActivityName").load()
            .getBusinessObjects(Activity.class).stream()
            .filter(a -> a.getRawInt(ActivityDef.FLD_ActivityId) == 3).findFirst().get();
        assertEquals("Paint", only.getRawString(ActivityDef.FLD_ActivityName));
        assertFalse(only.fieldExists(ActivityDef.FLD_ActivityCode));
    }
}
