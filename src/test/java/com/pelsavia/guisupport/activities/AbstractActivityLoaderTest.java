/*
 * Exercises AbstractActivityLoader through a minimal subclass whose accessors expose the displayed
 * and loaded column lists. The first test builds WBS group strings from per-level settings and
 * parses such a string back into separate lists. The second loads an activity view row and runs
 * createColumnList, which must come first. Then it checks the displayed columns, loaded columns,
 * rollup-dependent fields and the group and sort definition built from the same loader.
 */
package com.pelsavia.guisupport.activities;

import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.ActivityView;
import com.pelsavia.common.groupandsort.SimpleGroupSortDef;
import com.pelsavia.common.groupandsort.SortSpec;
import com.pelsavia.guisupport.DbFixture;
import com.pelsavia.guisupport.pmapp.actlist.ActivityGroupColumnHelper;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AbstractActivityLoaderTest extends DbFixture
{
    /** A caller's loader: it only has to say how it loads. */
    static class Loader extends AbstractActivityLoader
    {
        Loader(Properties properties)
        {
            super(properties);
        }

        @Override
        public RemoteDataStore load()
        {
            // Returns an empty store; the tests only call the column and group helpers.
            return new DefaultRemoteDataStore();
        }

        List<String> displayed()
        {
            return m_displayableColumns;
        }

        List<String> loaded()
        {
            return m_columns;
        }
    }

    @Test
    void wbsGroupStringsAreBuiltAndParsedBack()
    {
        Loader loader = new Loader(props(1, 1));
        List<String> none = new ArrayList<>();
        // Levels are joined by ';' and fields by ','. With empty lists each level falls back to
        // built-in values: background 6 then 15, ASCENDING and text 28. The first level carries -1
        // where later levels carry 0, and every interval is empty.
        assertEquals("WbsId,6,ASCENDING,28,-1,;WbsId,15,ASCENDING,28,0,",
            loader.createWBSGroupString(2, none, none, none, none));
        // Values cycle by level index: backgrounds go b1, b2, b1 and the single text t1 repeats.
        // Intervals are taken as index modulo size, so level 2 gets i1 and level 3 gets i0, while
        // level 1's interval stays empty.
        assertEquals("WbsId,b1,S,t1,-1,;WbsId,b2,S,t1,0,i1;WbsId,b1,S,t1,0,i0",
            loader.createWBSGroupString(3, List.of("t1"), List.of("b1", "b2"), List.of("S"), List.of("i0", "i1")));
        // Zero levels give an empty string, not a trailing separator.
        assertEquals("", loader.createWBSGroupString(0, none, none, none, none));

        List<String> text = new ArrayList<>();
        List<String> bg = new ArrayList<>();
        List<String> sort = new ArrayList<>();
        List<String> intervals = new ArrayList<>();
        // Parsing takes the second field as background, the third as sort, the fourth as text and
        // the sixth as interval. The short entry "ActivityCode,4" adds only its background and an
        // empty interval, so text and sort end up one entry shorter than background and intervals.
        loader.parseGroups("WbsId,3,ASCENDING,5,-1,Week;ActivityCode,4", text, bg, sort, intervals);
        assertEquals(List.of("5"), text);
        assertEquals(List.of("3", "4"), bg);
        assertEquals(List.of("ASCENDING"), sort);
        assertEquals(List.of("Week", ""), intervals);
    }

    @Test
    void columnListsAndGroupSortDefComeFromTheView() throws Exception
    {
        exec("INSERT INTO activity_code_type (activity_code_type_id, activity_code_type) VALUES (7, 'Phase')");
        // The selected columns mix a code type that exists (7), one that does not (8) and a
        // leading space before WbsName. The label field, the PERT columns split by both ',' and
        // ';', and bar code 9 should all reach the loaded list.
        exec("INSERT INTO activity_view (activity_view_id, selected_columns, first_column, label_field, "
            + "selected_pert_columns, activity_code_bars, sort_order) VALUES (1, ?, 'ActivityName', "
            + "'ActivityPriority', 'EarlyStart,LateStart;TotalFloat', '9', 'ASCENDING')",
            "ActivityCodeTypeId:7, WbsName,ActivityCodeTypeId:8,VarCostD,BLTotalFloat,AtCompletionDuration");
        PSessionCommands session = session(1, 1);
        ActivityView view = ClientDAOFactory.getInstance().getDAO(ActivityView.class)
            .load(session, AbstractActivityLoader.DEFAULT_ACTIVITYVIEW_FIELDS, "ActivityViewId = 1", null)[0];

        Loader loader = new Loader(props(1, 1));
        // ConstraintDate is passed as an extra field to load without being displayed.
        loader.createColumnList(session, view, true, Set.of("ConstraintDate"));

        // ActivityName from first_column leads the list and the unknown code type 8 is dropped.
        // WbsName is shown as WbsId, and BLTotalFloat is left out of both the displayed and loaded
        // lists.
        assertEquals(List.of("ActivityName", "ActivityCodeTypeId:7", "WbsId", "VarCostD", "AtCompletionDuration"),
            loader.displayed());
        // The fields needed to roll up the selected cost and duration columns are reported
        // separately, in this fixed order.
        assertEquals(List.of("BLPlannedLaborCostD", "BLPlannedNonLaborCostD", "BLPlannedMaterialCostD",
            "BLPlannedExpenseCostD", "BLPlannedCostD", "PlannedCostD", "ActualDuration", "RemainingDuration"),
            loader.getRollupDependentFields());
        List<String> columns = loader.loaded();
        // The loaded list is a superset of the displayed one. It adds the rollup fields, the label
        // field, the PERT fields, the bar code column, the extra field and HasTimesheetActuals.
        assertTrue(columns.containsAll(List.of("WbsName", "BLPlannedCostD", "ActualDuration", "HasTimesheetActuals",
            "ActivityPriority", "ConstraintDate", "EarlyStart", "LateStart", "ActivityCodeTypeId:9",
            "ActivityCodeTypeId:7", "VarCostD")), columns::toString);
        assertFalse(columns.contains("ActivityCodeTypeId:8"));
        assertFalse(columns.contains("BLTotalFloat"));

        // The sort comes from the view's sort_order applied to its first column. The group specs
        // come from the helper string, whose third field decides ascending or descending.
        SimpleGroupSortDef def = loader.createGroupSortDef(view,
            new ActivityGroupColumnHelper("WbsId,6,ASCENDING,28,-1,;ActivityCode,15,DESCENDING,28,0,"));
        SortSpec sort = def.getSortSpecs()[0];
        assertEquals("ActivityName", sort.getFieldName());
        assertTrue(sort.isAscending());
        SortSpec[] groups = def.getGroupSpecs();
        assertEquals(Arrays.asList("WbsId", "ActivityCode"),
            Arrays.asList(groups[0].getFieldName(), groups[1].getFieldName()));
        assertTrue(groups[0].isAscending());
        assertFalse(groups[1].isAscending());
        // The definition's field names are the loaded columns in the same order.
        assertArrayEquals(columns.toArray(), def.getFieldNames());
    }
}
