/*
 * Describes the ActivityRisk business object to BusinessObjectDef, stored in taskrisk, and exposes
 * one shared instance through ACTIVITYRISK_DEF.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the ActivityRisk business object, stored in table taskrisk.
 */
public class ActivityRiskDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String ACTIVITYRISK_BO_NAME = "ActivityRisk";

    public static final String FLD_ActivityId = "ActivityId";
    public static final String FLD_ActivityRiskId = "ActivityRiskId";
    public static final String FLD_RiskId = "RiskId";

    public static final ActivityRiskDef ACTIVITYRISK_DEF = new ActivityRiskDef();

    private ActivityRiskDef()
    {
        // Only ActivityId carries a suffix (task_id). ActivityRiskId is both the key and a listed
        // field.
        super(ACTIVITYRISK_BO_NAME, "taskrisk", FLD_ActivityRiskId,
            "ActivityId=task_id,ActivityRiskId,RiskId");
    }
}
