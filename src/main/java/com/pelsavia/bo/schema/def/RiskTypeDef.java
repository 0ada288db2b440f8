/*
 * Describes the RiskType business object, keyed by RiskTypeId in table risk_type, as one shared
 * BusinessObjectDef instance.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the RiskType business object, stored in table risk_type.
 */
public class RiskTypeDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String RISKTYPE_BO_NAME = "RiskType";

    public static final String FLD_RiskTypeId = "RiskTypeId";

    public static final RiskTypeDef RISKTYPE_DEF = new RiskTypeDef();

    private RiskTypeDef()
    {
        // The spec holds only the key field.
        super(RISKTYPE_BO_NAME, "risk_type", FLD_RiskTypeId,
            "RiskTypeId");
    }
}
