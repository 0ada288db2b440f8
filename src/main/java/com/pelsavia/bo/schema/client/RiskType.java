/*
 * Client-side RiskType object that only passes the static definition in RiskTypeDef to the base
 * constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.RiskTypeDef;

/**
 * The RiskType business object.
 */
public class RiskType extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public RiskType()
    {
        super(RiskTypeDef.RISKTYPE_DEF);
    }
}
