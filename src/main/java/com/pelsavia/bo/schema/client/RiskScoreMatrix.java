/*
 * Client-side RiskScoreMatrix object that only hands the static definition in RiskScoreMatrixDef
 * to the BusinessObject constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.RiskScoreMatrixDef;

/**
 * The RiskScoreMatrix business object.
 */
public class RiskScoreMatrix extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public RiskScoreMatrix()
    {
        super(RiskScoreMatrixDef.RISKSCOREMATRIX_DEF);
    }
}
