/*
 * Loads every currency row once, at construction, through the shared PrmCurrency DAO with all
 * query fields. It indexes the rows by currency id for later lookups and keeps the currency
 * flagged as base aside. The cost type is only stored and handed back.
 */
package com.pelsavia.bo.common;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.schema.client.PrmCurrency;
import com.pelsavia.bo.schema.def.PrmCurrencyDef;
import com.pelsavia.bo.support.CostType;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The currencies of the database, the base currency among them, and the cost type costs are shown
 * in.
 */
public class CurrencyHelper implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final CostType m_costType;
    /**
     * Keyed by the CurrencyId field; if two rows share an id, the row loaded last replaces the
     * earlier one.
     */
    private final Map<Integer, PrmCurrency> m_currencies = new HashMap<>();
    private PrmCurrency m_baseCurrency;

    public CurrencyHelper(PSessionCommands session, CostType costType) throws PhoenixException
    {
        m_costType = costType;
        for (PrmCurrency currency : ClientDAOFactory.getInstance().getDAO(PrmCurrency.class).load(session,
            PrmCurrencyDef.PRMCURRENCY_DEF.getQueryFields(), null, null))
        {
            m_currencies.put(currency.getRawInt(PrmCurrencyDef.FLD_CurrencyId), currency);
            // If several rows carry the base flag, the last one loaded wins. If none does,
            // getBaseCurrency returns null.
            if (currency.getRawBoolean(PrmCurrencyDef.FLD_BaseCurrencyFlag))
            {
                m_baseCurrency = currency;
            }
        }
    }

    public CostType getCostType()
    {
        return m_costType;
    }

    public PrmCurrency getBaseCurrency()
    {
        return m_baseCurrency;
    }

    /** The currency of that id, or null. */
    public PrmCurrency getCurrency(int currencyId)
    {
        return m_currencies.get(currencyId);
    }
}
