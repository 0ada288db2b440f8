/*
 * Describes the BaselineType business object to BusinessObjectDef, stored in baseline_type. The
 * key is its only field, and callers share the one instance in BASELINETYPE_DEF.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the BaselineType business object, stored in table baseline_type.
 */
public class BaselineTypeDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String BASELINETYPE_BO_NAME = "BaselineType";

    public static final String FLD_BaselineTypeId = "BaselineTypeId";

    public static final BaselineTypeDef BASELINETYPE_DEF = new BaselineTypeDef();

    private BaselineTypeDef()
    {
        // The key is the sole listed field. New fields need both a constant and a list entry.
        super(BASELINETYPE_BO_NAME, "baseline_type", FLD_BaselineTypeId,
            "BaselineTypeId");
    }
}
