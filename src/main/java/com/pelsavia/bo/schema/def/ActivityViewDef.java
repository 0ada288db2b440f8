/*
 * Describes the ActivityView business object to BusinessObjectDef: the activity_view table, the
 * ActivityViewId key and eight fields covering columns, label and sort settings. Callers share the
 * one instance in ACTIVITYVIEW_DEF.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the ActivityView business object, stored in table activity_view.
 */
public class ActivityViewDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String ACTIVITYVIEW_BO_NAME = "ActivityView";

    public static final String FLD_ActivityCodeBars = "ActivityCodeBars";
    public static final String FLD_ActivityViewId = "ActivityViewId";
    public static final String FLD_FirstColumn = "FirstColumn";
    public static final String FLD_LabelField = "LabelField";
    public static final String FLD_SelectedColumns = "SelectedColumns";
    public static final String FLD_SelectedPertColumns = "SelectedPertColumns";
    public static final String FLD_SortBy = "SortBy";
    public static final String FLD_SortOrder = "SortOrder";

    public static final ActivityViewDef ACTIVITYVIEW_DEF = new ActivityViewDef();

    private ActivityViewDef()
    {
        // No entry carries a suffix. The list is in the same alphabetical order as the FLD_
        // constants, which makes a missing or extra name easy to spot.
        super(ACTIVITYVIEW_BO_NAME, "activity_view", FLD_ActivityViewId,
            "ActivityCodeBars,ActivityViewId,FirstColumn,LabelField,SelectedColumns,SelectedPertColumns," +
            "SortBy,SortOrder");
    }
}
