/*
 * Keeps the names of the currency id fields found on cost objects as constants, so callers share
 * one spelling. The private constructor blocks instances.
 */
package com.pelsavia.bo.common.util;

/**
 * Names of the currency fields cost business objects carry.
 */
public final class CostUtil
{
    public static final String ACTIVITY_CURRENCY_ID = "ActivityCurrencyId";
    public static final String CURRENCY_ID = "CurrencyId";
    public static final String PROJECT_CURRENCY_ID = "ProjectCurrencyId";

    private CostUtil()
    {
    }
}
