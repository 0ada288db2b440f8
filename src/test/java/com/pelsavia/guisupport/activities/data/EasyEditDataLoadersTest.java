/*
 * Tests the easy-edit loaders against rows seeded in the fixture database: a WBS loader that reads
 * a node and its parent, the expense and step loaders for one activity, and the risk loader for
 * one activity. Each test inserts rows, builds a loader, calls load() and reads the resulting
 * store by class and field name. The before-each method seeds four UDF types so that any test can
 * ask for UDF_<typeId> fields. A UDF value is tied to its object through foreign_key_id.
 */
package com.pelsavia.guisupport.activities.data;

import com.pelsavia.bo.defs.UDFFieldDefs;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.ActivityExpense;
import com.pelsavia.bo.schema.client.ActivityRisk;
import com.pelsavia.bo.schema.client.ActivityStep;
import com.pelsavia.bo.schema.client.Projwbs;
import com.pelsavia.bo.schema.client.Risk;
import com.pelsavia.bo.schema.client.RiskScoreMatrix;
import com.pelsavia.bo.schema.client.UserDefinedFieldType;
import com.pelsavia.guisupport.DbFixture;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

class EasyEditDataLoadersTest extends DbFixture
{
    /**
     * Types 10 and 11 belong to WBS, 20 to activity expenses and 21 to activity steps, so each
     * loader can be checked to pick up only the types of its own object kind.
     */
    @BeforeEach
    void udfTypes() throws Exception
    {
        String type = "INSERT INTO user_defined_field_type (udftype_id, udfbusiness_object_type, udfdata_type, udftype_label) VALUES (?, ?, ?, ?)";
        exec(type, 10, "WBS", "TEXT", "Zone");
        exec(type, 11, "WBS", "DOUBLE", "Score");
        exec(type, 20, "ACTIVITY_EXPENSE", "TEXT", "Vendor code");
        exec(type, 21, "ACTIVITY_STEP", "DOUBLE", "Effort");
    }

    /**
     * Stores one UDF value against the object whose id is fk. Both text and number are passed, so
     * either column may be null.
     */
    private void udfValue(int typeId, int fk, String text, Double number) throws Exception
    {
        exec("INSERT INTO user_defined_field_value (udftype_id, foreign_key_id, udftext, udfnumber) VALUES (?, ?, ?, ?)",
            typeId, fk, text, number);
    }

    @Test
    void genericWbsLoadsNodeAndParentWithUdfsAndTemplatesOnlyWhenAsked() throws Exception
    {
        // Row 2 is an active project, row 3 a TEMPLATE project and row 4 a WBS node whose
        // parent_wbs_id is 2; node 4 gets the Zone value and project 2 the Score value.
        String wbs = "INSERT INTO co_project_wbs (wbs_id, proj_id, parent_wbs_id, name, projwbs_type, status_code) VALUES (?, ?, ?, ?, ?, ?)";
        exec(wbs, 2, 2, 1, "Bridge", "Project", "ACTIVE");
        exec(wbs, 3, 3, 1, "Template", "Project", "TEMPLATE");
        exec(wbs, 4, 2, 2, "Design", "WBS", null);
        udfValue(10, 4, "North", null);
        udfValue(11, 2, null, 3.5);

        // UDF_99 has no type row, and the first boolean is true here, so the store also carries
        // the matching UserDefinedFieldType rows.
        DefaultRemoteDataStore ds = (DefaultRemoteDataStore) new GenericWbsDataLoader(new String[] {"UDF_10", "UDF_11", "UDF_99"},
            new String[] {"WbsId", "Name"}, session(1, 1), "4", true, "2", false).load();
        // Rows come back parent first: Bridge (2), then Design (4).
        assertEquals(List.of("Bridge", "Design"), values(ds, Projwbs.class, "Name"));
        // UDF_11 was stored on project 2 (index 0) and UDF_10 on node 4 (index 1), which shows
        // that each value lands on its own row.
        assertEquals(List.of(3.5, "North"), List.of(values(ds, Projwbs.class, "UDF_11").get(0), values(ds, Projwbs.class, "UDF_10").get(1)));
        UDFFieldDefs defs = ds.getUDFFieldDefs(Projwbs.class);
        assertEquals("Zone", defs.getUDFFieldDef("UDF_10").getRawValue("UDFTypeLabel"));
        // An unknown type gives no definition, yet UDF_99 still appears in the loaded-fields
        // string below, after the plain fields and in request order.
        assertNull(defs.getUDFFieldDef("UDF_99"));
        assertEquals("WbsId,Name,UDF_10,UDF_11,UDF_99", ds.getLoadedFields(Projwbs.class));
        // Only 10 and 11 load, because 20 and 21 belong to other object kinds and 99 does not
        // exist.
        assertEquals(List.of(10, 11), values(ds, UserDefinedFieldType.class, "UDFTypeId"));

        String[] fields = {"WbsId"};
        // Node 3 is a TEMPLATE project, and with no parent and the last flag false it is not
        // loaded.
        assertEquals(0, new GenericWbsDataLoader(null, fields, session(1, 1), "3", false, null, false).load()
            .getBusinessObjects(Projwbs.class).size());
        // Id "-1" matches no row, so only parent 3 comes back; the last flag true lets the
        // template in, and with no UDFs asked and the first flag false, no types load.
        RemoteDataStore templates = new GenericWbsDataLoader(null, fields, session(1, 1), "-1", false, "3", true).load();
        assertEquals(List.of(3), values(templates, Projwbs.class, "WbsId"));
        assertEquals(0, templates.getBusinessObjects(UserDefinedFieldType.class).size());
        // A non-numeric id makes load throw RemoteDataException rather than return an empty store.
        assertThrows(RemoteDataException.class, () -> new GenericWbsDataLoader(null, fields, session(1, 1), "x", false, null, false).load());
    }

    @Test
    void expensesAndStepsOfOneActivityInOrderWithUdfs() throws Exception
    {
        // Expenses 1 and 2 belong to activity 7; expense 3 belongs to activity 8 and must be left
        // out.
        String expense = "INSERT INTO activity_expense (activity_expense_id, activity_id, activity_expense_name) VALUES (?, ?, ?)";
        exec(expense, 1, 7, "Travel");
        exec(expense, 2, 7, "Hotel");
        exec(expense, 3, 8, "Fuel");
        udfValue(20, 1, "V-1", null);
        DefaultRemoteDataStore ds = (DefaultRemoteDataStore) new ActivityExpenseDataLoader("7", session(1, 1), new String[] {"UDF_20"}).load();
        // Hotel comes first even though Travel has the lower id, so the order is not ascending id.
        assertEquals(List.of("Hotel", "Travel"), values(ds, ActivityExpense.class, "ActivityExpenseName"));
        // Only Travel (expense 1) has a vendor code, so Hotel reads null; Arrays.asList is used
        // because List.of rejects null.
        assertEquals(Arrays.asList(null, "V-1"), values(ds, ActivityExpense.class, "UDF_20"));
        assertEquals("Vendor code", ds.getUDFFieldDefs(ActivityExpense.class).getUDFFieldDef("UDF_20").getRawValue("UDFTypeLabel"));
        assertEquals(List.of(20), values(ds, UserDefinedFieldType.class, "UDFTypeId"));

        String step = "INSERT INTO activity_step (activity_step_id, activity_id, sequence_num, activity_step_name) VALUES (?, ?, ?, ?)";
        // Three steps of activity 7 with sequence 2, 1, 1, and one step of activity 8 that must be
        // excluded.
        exec(step, 1, 7, 2, "Pour");
        exec(step, 2, 7, 1, "Shutter");
        exec(step, 3, 7, 1, "Dig");
        exec(step, 4, 8, 0, "Other");
        udfValue(21, 3, null, 8.0);
        ds = (DefaultRemoteDataStore) new ActivityStepDataLoader("7", session(1, 1), new String[] {"UDF_21"}).load();
        // Steps are ordered by sequence_num; in the tie at 1, Dig (id 3) comes before Shutter (id
        // 2), so ties are not broken by ascending id.
        assertEquals(List.of("Dig", "Shutter", "Pour"), values(ds, ActivityStep.class, "ActivityStepName"));
        // The effort value was stored on step 3, Dig, which sorts first.
        assertEquals(8.0, values(ds, ActivityStep.class, "UDF_21").get(0));
        assertEquals("Effort", ds.getUDFFieldDefs(ActivityStep.class).getUDFFieldDef("UDF_21").getRawValue("UDFTypeLabel"));
        // The new store holds only type 21, because type 20 belongs to expenses.
        assertEquals(List.of(21), values(ds, UserDefinedFieldType.class, "UDFTypeId"));
    }

    @Test
    void riskActivityLoadsLinkedRisksLinksAndMatrix() throws Exception
    {
        exec("INSERT INTO risk (risk_id) VALUES (1), (2), (3)");
        // Activity 7 links risks 3 and 2 through taskrisk rows 1 and 2; row 3 links risk 1 to
        // activity 8.
        exec("INSERT INTO taskrisk (activity_risk_id, task_id, risk_id) VALUES (1, 7, 3), (2, 7, 2), (3, 8, 1)");
        exec("INSERT INTO risk_score_matrix (risk_score_matrix_id) VALUES (5), (6)");
        // Only matrix 5 is requested, so matrix 6 must not load.
        RemoteDataStore ds = new RiskActivityEasyEditDataLoader("7", null, session(1, 1), Set.of(5),
            List.of("RiskId", "RiskTypeWeb"), true).load();
        // Risks come back as 2, 3 even though they were linked in the order 3, 2.
        assertEquals(List.of(2, 3), values(ds, Risk.class, "RiskId"));
        assertEquals(List.of(1, 2), values(ds, ActivityRisk.class, "ActivityRiskId"));
        assertEquals(List.of(5), values(ds, RiskScoreMatrix.class, "RiskScoreMatrixId"));
    }
}
