/*
 * Client-side RiskScoreType object that only hands the static definition in RiskScoreTypeDef to
 * the BusinessObject constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.RiskScoreTypeDef;

/**
 * The RiskScoreType business object.
 */
public class RiskScoreType extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public RiskScoreType()
    {
        super(RiskScoreTypeDef.RISKSCORETYPE_DEF);
    }
}
