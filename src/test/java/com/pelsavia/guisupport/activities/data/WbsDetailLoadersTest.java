/*
 * Covers the per-WBS detail loaders (budget log, funding, notes and steps) and the
 * dependent-project loader. Each detail test seeds rows for WBS 10 plus one row for WBS 11. It
 * then checks that only WBS 10's rows load, in the loader's order, and whether the store records
 * loaded fields. The dependency test links projects through taskpred rows in both directions, plus
 * self-links.
 */
package com.pelsavia.guisupport.activities.data;

import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.BudgetChangeLog;
import com.pelsavia.bo.schema.client.ProjectFunding;
import com.pelsavia.bo.schema.client.Projwbs;
import com.pelsavia.bo.schema.client.WbsNote;
import com.pelsavia.bo.schema.client.WbsStep;
import com.pelsavia.bo.schema.def.ProjwbsDef;
import com.pelsavia.guisupport.DbFixture;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class WbsDetailLoadersTest extends DbFixture
{
    @Test
    void budgetLogOfOneWbsByChangeId() throws Exception
    {
        // Change ids 7 and 3 for WBS 10 are inserted out of order, and the result must be first
        // (3) then later (7), so the loader sorts by change id.
        exec("INSERT INTO budget_change_log (budget_change_id, wbs_id, reason) VALUES (7, 10, 'later'), (3, 10, 'first'), (5, 11, 'other')");
        DefaultRemoteDataStore store = (DefaultRemoteDataStore) new WbsBudgetLogDataLoader("10", session(1, 1)).load();
        assertEquals(List.of("first", "later"), values(store, BudgetChangeLog.class, "Reason"));
        assertTrue(store.getLoadedFields(BudgetChangeLog.class).contains("Reason"));
    }

    @Test
    void fundingOfOneWbsByFundingId() throws Exception
    {
        // Funding 9 is inserted before funding 2, so the ascending order 2, 9 must come from the
        // loader.
        exec("INSERT INTO project_funding (project_funding_id, wbs_id, funding_weight) VALUES (9, 10, 0.25), (2, 10, 0.75), (4, 11, 1)");
        DefaultRemoteDataStore store = (DefaultRemoteDataStore) new WbsFundingDataLoader("10", session(1, 1)).load();
        assertEquals(List.of(2, 9), values(store, ProjectFunding.class, "ProjectFundingId"));
        assertTrue(store.getLoadedFields(ProjectFunding.class).contains("FundingWeight"));
    }

    @Test
    void notesOfOneWbsOldestFirst() throws Exception
    {
        // Note 1 has a later last_update_date than note 2, and the older note must come first, so
        // the order follows that date and not the id.
        exec("INSERT INTO wbs_note (wbs_note_id, wbs_id, note, last_update_date) VALUES (1, 10, 'new', '2026-05-02'), (2, 10, 'old', '2026-05-01'), (3, 11, 'x', '2026-04-01')");
        DefaultRemoteDataStore store = (DefaultRemoteDataStore) new WbsNotebookDataLoader("10", session(1, 1)).load();
        assertEquals(List.of("old", "new"), values(store, WbsNote.class, "Note"));
        assertTrue(store.getLoadedFields(WbsNote.class).contains("Note"));
    }

    @Test
    void stepsOfOneWbsWithoutRecordingFields() throws Exception
    {
        exec("INSERT INTO wbs_step (wbs_step_id, wbs_id, step_name, complete_flag) VALUES (1, 10, 'Dig', 'Y'), (2, 11, 'Pour', 'N')");
        // This constructor takes the session first and the WBS id second, unlike the other detail
        // loaders.
        DefaultRemoteDataStore store = (DefaultRemoteDataStore) new WbsStepDataLoader(session(1, 1), "10").load();
        assertEquals(List.of("Dig"), values(store, WbsStep.class, "StepName"));
        // The Y complete flag reads back as the string true through getValue.
        assertEquals("true", store.getBusinessObjects(WbsStep.class).iterator().next().getValue("CompleteFlag"));
        // Unlike the other detail loaders, this one records no loaded fields, so the lookup gives
        // null.
        assertNull(store.getLoadedFields(WbsStep.class));
    }

    @Test
    void dependentProjectsInEitherDirectionButNotItself() throws Exception
    {
        String wbs = "INSERT INTO co_project_wbs (wbs_id, proj_id, name, projwbs_type) VALUES (?, ?, ?, ?)";
        exec(wbs, 1, 1, "Main", "Project");
        exec(wbs, 2, 2, "Feeds main", "Project");
        exec(wbs, 3, 3, "Fed by main", "Project");
        exec(wbs, 4, 4, "Unrelated", "Project");
        // Project 1 depends on 2 and project 3 depends on 1, so both relate to 1 from either side;
        // the self-links (1,1) and (4,4) must add neither project 1 nor project 4.
        exec("INSERT INTO taskpred (proj_id, pred_proj_id) VALUES (1, 2), (3, 1), (1, 1), (4, 4)");
        RemoteDataStore store = new DependentProjectDataLoader("1", session(1, 1)).load();
        List<Object> names = values(store, Projwbs.class, ProjwbsDef.FLD_Name);
        // Sorted here because the loader's order is not asserted; sort(null) uses the elements'
        // natural order.
        names.sort(null);
        assertEquals(List.of("Fed by main", "Feeds main"), names);
    }
}
