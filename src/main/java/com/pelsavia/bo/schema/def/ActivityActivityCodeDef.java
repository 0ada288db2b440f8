/*
 * Describes the ActivityActivityCode object to the BusinessObjectDef framework. The constructor
 * hands the base class the object name, the table activity_activity_code, the key field
 * ActivityActivityCodeId and a comma-separated list of all six fields. Callers share the single
 * ACTIVITYACTIVITYCODE_DEF instance and name fields through the FLD_ constants.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the ActivityActivityCode business object, stored in table activity_activity_code.
 */
public class ActivityActivityCodeDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String ACTIVITYACTIVITYCODE_BO_NAME = "ActivityActivityCode";

    public static final String FLD_ActivityActivityCodeId = "ActivityActivityCodeId";
    public static final String FLD_ActivityCodeId = "ActivityCodeId";
    public static final String FLD_ActivityCodeName = "ActivityCodeName";
    public static final String FLD_ActivityCodeType = "ActivityCodeType";
    public static final String FLD_ActivityCodeTypeId = "ActivityCodeTypeId";
    public static final String FLD_ActivityId = "ActivityId";

    /**
     * The only instance. The private constructor below keeps every caller on this one shared
     * object.
     */
    public static final ActivityActivityCodeDef ACTIVITYACTIVITYCODE_DEF = new ActivityActivityCodeDef();

    private ActivityActivityCodeDef()
    {
        // Each FLD_ constant must match one entry of this list exactly. The key passed third must
        // be one of the entries, so keep the two in step when renaming.
        super(ACTIVITYACTIVITYCODE_BO_NAME, "activity_activity_code", FLD_ActivityActivityCodeId,
            "ActivityActivityCodeId,ActivityCodeId,ActivityCodeName,ActivityCodeType,ActivityCodeTypeId," +
            "ActivityId");
    }
}
