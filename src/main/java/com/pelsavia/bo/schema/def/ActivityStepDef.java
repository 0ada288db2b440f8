/*
 * Describes the ActivityStep business object to BusinessObjectDef: its name, the activity_step
 * table, the ActivityStepId key and ten fields. Callers use the single instance in
 * ACTIVITYSTEP_DEF.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the ActivityStep business object, stored in table activity_step.
 */
public class ActivityStepDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String ACTIVITYSTEP_BO_NAME = "ActivityStep";

    public static final String FLD_ActivityId = "ActivityId";
    public static final String FLD_ActivityStepId = "ActivityStepId";
    public static final String FLD_ActivityStepName = "ActivityStepName";
    public static final String FLD_CompleteFlag = "CompleteFlag";
    public static final String FLD_Description = "Description";
    public static final String FLD_PercentComplete = "PercentComplete";
    public static final String FLD_ProjectCurrencyId = "ProjectCurrencyId";
    public static final String FLD_SequenceNum = "SequenceNum";
    public static final String FLD_StepPercent = "StepPercent";
    public static final String FLD_Weight = "Weight";

    /**
     * Eagerly built singleton. The private constructor rules out a second instance.
     */
    public static final ActivityStepDef ACTIVITYSTEP_DEF = new ActivityStepDef();

    private ActivityStepDef()
    {
        // CompleteFlag is written with a trailing question mark, but FLD_CompleteFlag holds the
        // bare name, so the marker exists only in this list string. Keep it when reordering or
        // adding fields.
        super(ACTIVITYSTEP_BO_NAME, "activity_step", FLD_ActivityStepId,
            "ActivityId,ActivityStepId,ActivityStepName,CompleteFlag?,Description,PercentComplete," +
            "ProjectCurrencyId,SequenceNum,StepPercent,Weight");
    }
}
