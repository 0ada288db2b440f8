/*
 * Provides the single FinancialPeriod business object definition, which is created when the class
 * loads and is described entirely through the BusinessObjectDef constructor.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the FinancialPeriod business object, stored in table financial_period.
 */
public class FinancialPeriodDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String FINANCIALPERIOD_BO_NAME = "FinancialPeriod";

    public static final String FLD_FinancialPeriodId = "FinancialPeriodId";

    /**
     * The constructor is private, so this is the only instance and code can share and compare it
     * by reference.
     */
    public static final FinancialPeriodDef FINANCIALPERIOD_DEF = new FinancialPeriodDef();

    private FinancialPeriodDef()
    {
        super(FINANCIALPERIOD_BO_NAME, "financial_period", FLD_FinancialPeriodId,
            "FinancialPeriodId");
    }
}
