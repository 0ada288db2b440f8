/*
 * Checks that ActivityPeriodActualsDataLoader loads the period actual rows of the listed projects
 * only: project 2's rows 1 and 2 come back, and project 3's row 3 is left out. Ids are collected
 * into a TreeSet, so row order is not part of the check.
 */
package com.pelsavia.guisupport.actuals.data;

import com.pelsavia.bo.schema.client.ActivityPeriodActual;
import com.pelsavia.guisupport.DbFixture;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ActivityPeriodActualsDataLoaderTest extends DbFixture
{
    @Test
    void loadsThePeriodActualsOfTheGivenProjects() throws Exception
    {
        exec("INSERT INTO activity_period_actual (activity_period_actual_id, project_id, activity_id, financial_period_id)"
            + " VALUES (1, 2, 7, 1), (2, 2, 7, 2), (3, 3, 8, 1)");
        Set<Integer> ids = new TreeSet<>();
        for (ActivityPeriodActual a : new ActivityPeriodActualsDataLoader(props(1, 1), List.of("2")).load()
            .getBusinessObjects(ActivityPeriodActual.class))
        {
            ids.add(a.getRawInt("ActivityPeriodActualId"));
        }
        assertEquals(Set.of(1, 2), ids);
    }
}
