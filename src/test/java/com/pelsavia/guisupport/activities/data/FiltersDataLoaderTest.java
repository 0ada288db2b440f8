/*
 * Checks which saved activity filters FiltersDataLoader adds to an existing store for user 5:
 * filters with no owner, the user's own filters, and those shared with the user through
 * vwprefuser. Filters of another view type are skipped. Names come back in alphabetical order, and
 * the store records the loader's loaded-fields constant for ActivityFilter.
 */
package com.pelsavia.guisupport.activities.data;

import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.schema.client.ActivityFilter;
import com.pelsavia.bo.schema.def.ActivityFilterDef;
import com.pelsavia.enm.ViewType;
import com.pelsavia.guisupport.DbFixture;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class FiltersDataLoaderTest extends DbFixture
{
    @Test
    void loadsFiltersWithoutOwnerOwnOrSharedWithTheUser() throws Exception
    {
        String insert = "INSERT INTO viewpref (view_pref_id, activity_filter_name, view_pref_type, user_id) VALUES (?, ?, ?, ?)";
        exec(insert, 1, "Everyone", "ACTIVITY_FILTER", null);
        exec(insert, 2, "Mine", "ACTIVITY_FILTER", 5);
        exec(insert, 3, "Colleague shared", "ACTIVITY_FILTER", 6);
        exec(insert, 4, "Colleague private", "ACTIVITY_FILTER", 6);
        exec(insert, 5, "Another kind", "OTHER", null);
        // Filter 3 is shared with user 5, while filter 4 is owned by user 6 and shared only with
        // user 7, so user 5 must not see filter 4.
        exec("INSERT INTO vwprefuser (view_pref_id, user_id) VALUES (3, 5), (4, 7)");

        DefaultRemoteDataStore store = new DefaultRemoteDataStore(session(5, 1));
        // Filter 5 has view type OTHER, so a loader limited to ACTIVITY_FILTER leaves it out even
        // though it has no owner.
        new FiltersDataLoader(List.of(ViewType.ACTIVITY_FILTER)).loadFilters(store, 5);
        List<String> names = new ArrayList<>();
        for (ActivityFilter f : store.getBusinessObjects(ActivityFilter.class))
        {
            names.add(f.getRawString(ActivityFilterDef.FLD_ActivityFilterName));
        }
        assertEquals(List.of("Colleague shared", "Everyone", "Mine"), names);
        assertEquals(FiltersDataLoader.ACTIVITY_FILTER_LOADED_FIELDS, store.getLoadedFields(ActivityFilter.class));
    }
}
