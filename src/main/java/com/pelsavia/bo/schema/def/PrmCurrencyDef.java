/*
 * Creates the one PrmCurrency definition, keyed on CurrencyId, and lists its four fields for
 * BusinessObjectDef in a single string.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the PrmCurrency business object, stored in table prm_currency.
 */
public class PrmCurrencyDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String PRMCURRENCY_BO_NAME = "PrmCurrency";

    public static final String FLD_BaseCurrencyFlag = "BaseCurrencyFlag";
    public static final String FLD_CurrencyId = "CurrencyId";
    public static final String FLD_CurrencySymbol = "CurrencySymbol";
    public static final String FLD_ExchangeRate = "ExchangeRate";

    public static final PrmCurrencyDef PRMCURRENCY_DEF = new PrmCurrencyDef();

    private PrmCurrencyDef()
    {
        // BaseCurrencyFlag is written with a trailing ? marker; the key is CurrencyId, and there
        // is no PrmCurrencyId field.
        super(PRMCURRENCY_BO_NAME, "prm_currency", FLD_CurrencyId,
            "BaseCurrencyFlag?,CurrencyId,CurrencySymbol,ExchangeRate");
    }
}
