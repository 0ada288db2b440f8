/*
 * Client-side Risk object that only passes the static definition in RiskDef to the base
 * constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.RiskDef;

/**
 * The Risk business object.
 */
public class Risk extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public Risk()
    {
        super(RiskDef.RISK_DEF);
    }
}
