/*
 * Checks that each in-use dictionary loader sets its Boolean flag only when at least one of the
 * ids it is given is referenced by a seeded row. It also checks that the deep-find loader
 * publishes its result and turns a failure into a fixed message. Tests seed tables with exec,
 * build loaders with props(user, session), call load once and read the flag back through the flag
 * helper. A not-in-use answer reads as null, not false.
 */
package com.pelsavia.guisupport.dictionaries;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.Account;
import com.pelsavia.bo.schema.def.NotebookTopicDef;
import com.pelsavia.guisupport.DbFixture;
import org.junit.jupiter.api.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

class InUseDataLoadersTest extends DbFixture
{
    /**
     * Reads the flag as a Boolean; every negative case below expects null here, so a false value
     * is never what comes back for an unused id.
     */
    private static Boolean flag(RemoteDataStore store, String key)
    {
        return store.getProperty(Boolean.class, key);
    }

    @Test
    void costAccountInUseByAssignmentOrExpense() throws Exception
    {
        exec("INSERT INTO assignment (assignment_id, account_id) VALUES (1, 7)");
        exec("INSERT INTO activity_expense (activity_expense_id, account_id) VALUES (1, 8)");
        String key = CostAccountsInUseDataLoader.COST_ACCOUNT_IN_USE;
        // Of ids 9 and 7 only 7 matches an assignment row, and one match is enough to set the
        // flag.
        assertEquals(true, flag(new CostAccountsInUseDataLoader(props(1, 1), Set.of("9", "7")).load(), key));
        // Id 8 appears only on an expense row, so expenses are searched as well as assignments.
        assertEquals(true, flag(new CostAccountsInUseDataLoader(props(1, 1), Set.of("8")).load(), key));
        assertNull(flag(new CostAccountsInUseDataLoader(props(1, 1), Set.of("9")).load(), key));
        // An empty id set yields no flag rather than an error.
        assertNull(flag(new CostAccountsInUseDataLoader(props(1, 1), Set.of()).load(), key));
    }

    @Test
    void notebookTopicInUseOnActivitiesOrWbs() throws Exception
    {
        exec("INSERT INTO activity_note (activity_note_id, memo_type_id) VALUES (1, 3)");
        exec("INSERT INTO wbs_note (wbs_note_id, memo_type_id) VALUES (1, 4)");
        String key = NotebookTopicInUseDataLoader.NOTEBOOK_TOPIC_IN_USE;
        String activity = NotebookTopicDef.FLD_AvailableForActivity;
        // With the activity field the loader looks at activity notes, where topic 3 is used; topic
        // 4 sits only on a WBS note and is not found.
        assertEquals(true, flag(new NotebookTopicInUseDataLoader(props(1, 1), Set.of("3", "5"), activity).load(), key));
        assertNull(flag(new NotebookTopicInUseDataLoader(props(1, 1), Set.of("4"), activity).load(), key));
        // Passing AvailableForWBS switches the search to WBS notes, so the results for 3 and 4
        // swap.
        assertEquals(true, flag(new NotebookTopicInUseDataLoader(props(1, 1), Set.of("4"), "AvailableForWBS").load(), key));
        assertNull(flag(new NotebookTopicInUseDataLoader(props(1, 1), Set.of("3"), "AvailableForWBS").load(), key));
    }

    @Test
    void resourceCurveInUseByAssignment() throws Exception
    {
        exec("INSERT INTO assignment (assignment_id, curve_id) VALUES (1, 5)");
        String key = ResourceCurveInUseDataLoader.RESOURCECURCE_IN_USE;
        assertEquals(true, flag(new ResourceCurveInUseDataLoader(props(1, 1), Set.of("5", "6")).load(), key));
        assertNull(flag(new ResourceCurveInUseDataLoader(props(1, 1), Set.of("6")).load(), key));
        // A null id set is accepted and treated like no match.
        assertNull(flag(new ResourceCurveInUseDataLoader(props(1, 1), null).load(), key));
    }

    @Test
    void timesheetPeriodInUseWhenATimesheetExists() throws Exception
    {
        // The match is on time_sheet_id 11, the period, not on the timesheet's own key or its
        // resource.
        exec("INSERT INTO timesheet (timesheet_pkid, resource_id, time_sheet_id) VALUES (1, 2, 11)");
        String key = TimesheetInUseDataLoader.TIMESHEET_EXISTS;
        assertEquals(true, flag(new TimesheetInUseDataLoader(props(1, 1), Set.of("11")).load(), key));
        assertNull(flag(new TimesheetInUseDataLoader(props(1, 1), Set.of("12")).load(), key));
    }

    @Test
    void deepFindPublishesTheSubclassResultAndLocalisesFailures() throws Exception
    {
        Map<Class<? extends BusinessObject>, List<Integer>> found = new HashMap<>(Map.of(Account.class, List.of(4)));
        // The anonymous subclass replaces the database search, so load only wraps whatever map the
        // override returns.
        DictionaryDeepFindDataLoader loader = new DictionaryDeepFindDataLoader(session(1, 1))
        {
            @Override
            protected Map<Class<? extends BusinessObject>, List<Integer>> getFindResultFromDB()
            {
                return found;
            }
        };
        // The map comes back unchanged under the findResult key.
        assertEquals(found, loader.load().getMapProperty("findResult"));

        DictionaryDeepFindDataLoader failing = new DictionaryDeepFindDataLoader(session(1, 1))
        {
            @Override
            protected Map<Class<? extends BusinessObject>, List<Integer>> getFindResultFromDB() throws PhoenixException
            {
                throw new PhoenixException("boom");
            }
        };
        // The PhoenixException text is not passed through; the caller sees only the fixed message.
        assertEquals("Unable to load the data.", assertThrows(RemoteDataException.class, failing::load).getMessage());
    }
}
