/*
 * Describes the ActivityCodeType object, stored in table activity_code_type, to BusinessObjectDef,
 * keyed by ActivityCodeTypeId. It has one shared instance, ACTIVITYCODETYPE_DEF, and FLD_
 * constants for its six field names.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the ActivityCodeType business object, stored in table activity_code_type.
 */
public class ActivityCodeTypeDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String ACTIVITYCODETYPE_BO_NAME = "ActivityCodeType";

    public static final String FLD_ActivityCodeType = "ActivityCodeType";
    public static final String FLD_ActivityCodeTypeId = "ActivityCodeTypeId";
    public static final String FLD_ActivityCodeTypeScope = "ActivityCodeTypeScope";
    public static final String FLD_ProjectId = "ProjectId";
    public static final String FLD_SecureCodeFlag = "SecureCodeFlag";
    public static final String FLD_SequenceNum = "SequenceNum";

    /**
     * The only instance. The private constructor prevents any other from being made.
     */
    public static final ActivityCodeTypeDef ACTIVITYCODETYPE_DEF = new ActivityCodeTypeDef();

    private ActivityCodeTypeDef()
    {
        // SecureCodeFlag is written with a trailing ?, a marker that BusinessObjectDef interprets.
        // FLD_SecureCodeFlag holds the name without it, so the marker belongs in this list only.
        super(ACTIVITYCODETYPE_BO_NAME, "activity_code_type", FLD_ActivityCodeTypeId,
            "ActivityCodeType,ActivityCodeTypeId,ActivityCodeTypeScope,ProjectId,SecureCodeFlag?," +
            "SequenceNum");
    }
}
