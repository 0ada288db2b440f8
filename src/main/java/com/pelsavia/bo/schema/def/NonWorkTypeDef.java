/*
 * Supplies the NonWorkType business object definition as one static instance that passes its key,
 * NonWorkTypeId, and five fields to BusinessObjectDef.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the NonWorkType business object, stored in table non_work_type.
 */
public class NonWorkTypeDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String NONWORKTYPE_BO_NAME = "NonWorkType";

    public static final String FLD_NonWorkCode = "NonWorkCode";
    public static final String FLD_NonWorkType = "NonWorkType";
    public static final String FLD_NonWorkTypeId = "NonWorkTypeId";
    public static final String FLD_ResourceId = "ResourceId";
    public static final String FLD_TimesheetId = "TimesheetId";

    public static final NonWorkTypeDef NONWORKTYPE_DEF = new NonWorkTypeDef();

    private NonWorkTypeDef()
    {
        // The five names are in alphabetical order and match the FLD_ constants one for one;
        // ResourceId and TimesheetId are plain entries with no = mapping.
        super(NONWORKTYPE_BO_NAME, "non_work_type", FLD_NonWorkTypeId,
            "NonWorkCode,NonWorkType,NonWorkTypeId,ResourceId,TimesheetId");
    }
}
