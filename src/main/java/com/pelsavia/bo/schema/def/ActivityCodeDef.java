/*
 * Describes the ActivityCode object, stored in table activity_code, to BusinessObjectDef, with
 * ActivityCodeId as key and nine fields. One shared ACTIVITYCODE_DEF instance carries the
 * definition, and the FLD_ constants give callers the exact field names the constructor list uses.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the ActivityCode business object, stored in table activity_code.
 */
public class ActivityCodeDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String ACTIVITYCODE_BO_NAME = "ActivityCode";

    public static final String FLD_ActivityCodeId = "ActivityCodeId";
    public static final String FLD_ActivityCodeName = "ActivityCodeName";
    public static final String FLD_ActivityCodeTypeId = "ActivityCodeTypeId";
    public static final String FLD_ActivityCodeTypeScope = "ActivityCodeTypeScope";
    public static final String FLD_Color = "Color";
    public static final String FLD_ParentActivityCodeId = "ParentActivityCodeId";
    public static final String FLD_ProjectId = "ProjectId";
    public static final String FLD_SequenceNum = "SequenceNum";
    public static final String FLD_ShortName = "ShortName";

    /**
     * The only instance, created when the class is initialised. The constructor is private, so
     * nothing else can build another.
     */
    public static final ActivityCodeDef ACTIVITYCODE_DEF = new ActivityCodeDef();

    private ActivityCodeDef()
    {
        // All nine entries are plain names with no =column pairing. Each one lines up with an FLD_
        // constant above in the same alphabetical order.
        super(ACTIVITYCODE_BO_NAME, "activity_code", FLD_ActivityCodeId,
            "ActivityCodeId,ActivityCodeName,ActivityCodeTypeId,ActivityCodeTypeScope,Color," +
            "ParentActivityCodeId,ProjectId,SequenceNum,ShortName");
    }
}
