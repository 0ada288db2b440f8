/*
 * Client-side PrmCurrency object that only passes the static definition in PrmCurrencyDef to the
 * base constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.PrmCurrencyDef;

/**
 * The PrmCurrency business object.
 */
public class PrmCurrency extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public PrmCurrency()
    {
        super(PrmCurrencyDef.PRMCURRENCY_DEF);
    }
}
