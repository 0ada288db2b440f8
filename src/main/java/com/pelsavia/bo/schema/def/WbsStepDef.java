/*
 * Declares the WbsStep business object, stored in wbs_step: rows tied to a WBS through WbsId, each
 * with a sequence number, name, weight and complete flag. All are exposed through one shared
 * WBSSTEP_DEF instance.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the WbsStep business object, stored in table wbs_step.
 */
public class WbsStepDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String WBSSTEP_BO_NAME = "WbsStep";

    public static final String FLD_CompleteFlag = "CompleteFlag";
    public static final String FLD_SequenceNum = "SequenceNum";
    public static final String FLD_StepName = "StepName";
    public static final String FLD_StepWeight = "StepWeight";
    public static final String FLD_WbsId = "WbsId";
    public static final String FLD_WbsStepId = "WbsStepId";

    public static final WbsStepDef WBSSTEP_DEF = new WbsStepDef();

    private WbsStepDef()
    {
        // CompleteFlag is written as CompleteFlag? in the field list, the only entry with that
        // suffix. The list text is interpreted by BusinessObjectDef.
        super(WBSSTEP_BO_NAME, "wbs_step", FLD_WbsStepId,
            "CompleteFlag?,SequenceNum,StepName,StepWeight,WbsId,WbsStepId");
    }
}
