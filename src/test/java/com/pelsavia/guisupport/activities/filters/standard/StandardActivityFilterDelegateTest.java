/*
 * Checks that StandardActivityFilterDelegate passes reads and writes through to the ActivityFilter
 * it wraps, and that clone() gives a delegate over a separate filter object. The filter comes from
 * a seeded viewpref row whose user-id and user-name arrays are stored pipe-separated.
 */
package com.pelsavia.guisupport.activities.filters.standard;

import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.schema.client.ActivityFilter;
import com.pelsavia.bo.schema.def.ActivityFilterDef;
import com.pelsavia.guisupport.DbFixture;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class StandardActivityFilterDelegateTest extends DbFixture
{
    @Test
    void forwardsToTheFilterItWraps() throws Exception
    {
        exec("INSERT INTO viewpref (view_pref_id, activity_filter_name, user_id, activity_filter_user_id_array, "
            + "activity_filter_user_name_array) VALUES (4, 'Late', 3, '7|8', 'ann|bob')");
        // Loads with all query fields of the filter definition, restricted to id 4, and takes the
        // single result.
        ActivityFilter target = ClientDAOFactory.getInstance().getDAO(ActivityFilter.class)
            .load(session(3, 1), ActivityFilterDef.ACTIVITYFILTER_DEF.getQueryFields(), "ActivityFilterId = 4", null)[0];
        StandardActivityFilterDelegate delegate = new StandardActivityFilterDelegate(target);

        assertSame(target, delegate.getActualActivityFilter());
        assertEquals("3", delegate.getUserId());
        assertEquals("Late", delegate.getValue(ActivityFilterDef.FLD_ActivityFilterName));
        // Index 1 picks the second entry of 7|8.
        assertEquals("8", delegate.getActivityFilterUserIdArray(1));
        // A freshly loaded filter reports itself unmodified until a setter runs.
        assertFalse(delegate.isModified());

        // Writes through the delegate land in the target: position 1 of the name array changes
        // from bob to cy, and the name becomes Early.
        delegate.setActivityFilterUserNameArray(1, "cy");
        delegate.setValue(ActivityFilterDef.FLD_ActivityFilterName, "Early");
        assertArrayEquals(new String[] {"ann", "cy"}, target.getActivityFilterUserNameArray());
        assertEquals("Early", target.getRawString(ActivityFilterDef.FLD_ActivityFilterName));
        assertTrue(delegate.isModified(ActivityFilterDef.FLD_ActivityFilterName));
        assertEquals(target.getObjectId(), delegate.getObjectId());
        assertEquals(target, delegate.getActualActivityFilter());

        // The clone wraps a different filter object but still carries the modified name.
        StandardActivityFilterDelegate copy = delegate.clone();
        assertNotSame(target, copy.getActualActivityFilter());
        assertEquals("Early", copy.getValue(ActivityFilterDef.FLD_ActivityFilterName));
    }
}
