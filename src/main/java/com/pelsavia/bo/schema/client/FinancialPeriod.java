/*
 * Client-side FinancialPeriod object that only hands the static definition in FinancialPeriodDef
 * to the BusinessObject constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.FinancialPeriodDef;

/**
 * The FinancialPeriod business object.
 */
public class FinancialPeriod extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public FinancialPeriod()
    {
        super(FinancialPeriodDef.FINANCIALPERIOD_DEF);
    }
}
