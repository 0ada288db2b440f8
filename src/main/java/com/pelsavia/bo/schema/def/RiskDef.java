/*
 * Describes the Risk business object, keyed by RiskId in table risk, as one shared
 * BusinessObjectDef instance.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the Risk business object, stored in table risk.
 */
public class RiskDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String RISK_BO_NAME = "Risk";

    public static final String FLD_RiskId = "RiskId";
    public static final String FLD_RiskTypeWeb = "RiskTypeWeb";

    public static final RiskDef RISK_DEF = new RiskDef();

    private RiskDef()
    {
        // RiskTypeWeb is the only field besides the key.
        super(RISK_BO_NAME, "risk", FLD_RiskId,
            "RiskId,RiskTypeWeb");
    }
}
