/*
 * Describes the RiskScoreType business object, keyed by RiskScoreTypeId in table risk_score_type,
 * as one shared BusinessObjectDef instance.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the RiskScoreType business object, stored in table risk_score_type.
 */
public class RiskScoreTypeDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String RISKSCORETYPE_BO_NAME = "RiskScoreType";

    public static final String FLD_RiskScoreTypeId = "RiskScoreTypeId";

    public static final RiskScoreTypeDef RISKSCORETYPE_DEF = new RiskScoreTypeDef();

    private RiskScoreTypeDef()
    {
        // The spec holds only the key field.
        super(RISKSCORETYPE_BO_NAME, "risk_score_type", FLD_RiskScoreTypeId,
            "RiskScoreTypeId");
    }
}
