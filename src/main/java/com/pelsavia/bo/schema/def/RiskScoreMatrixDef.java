/*
 * Describes the RiskScoreMatrix business object, keyed by RiskScoreMatrixId in table
 * risk_score_matrix, as one shared BusinessObjectDef instance.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the RiskScoreMatrix business object, stored in table risk_score_matrix.
 */
public class RiskScoreMatrixDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String RISKSCOREMATRIX_BO_NAME = "RiskScoreMatrix";

    public static final String FLD_RiskScoreMatrixId = "RiskScoreMatrixId";

    public static final RiskScoreMatrixDef RISKSCOREMATRIX_DEF = new RiskScoreMatrixDef();

    private RiskScoreMatrixDef()
    {
        // The spec lists only the key field, so this object exposes no other named field.
        super(RISKSCOREMATRIX_BO_NAME, "risk_score_matrix", FLD_RiskScoreMatrixId,
            "RiskScoreMatrixId");
    }
}
