/*
 * Formats costs for the session user. The constructor reads the user's currency, symbol preference
 * and locale once; the setters adjust later output. formatCost picks the display currency,
 * converts when asked, formats to two decimals with the locale's symbols and may prefix the
 * currency symbol. Setter state persists across calls until changed again.
 */
package com.pelsavia.bo.common;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.schema.client.PrmCurrency;
import com.pelsavia.bo.schema.client.User;
import com.pelsavia.bo.schema.def.PrmCurrencyDef;
import com.pelsavia.bo.schema.def.UserDef;
import com.pelsavia.bo.support.CostType;
import com.pelsavia.bo.support.Formatter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formats values with the session user's preferences. A cost is shown in the override currency,
 * else the user's view currency; when costs are converted, its value is taken to be in the
 * currency of record (the base currency when none is set) and converted by the exchange rates,
 * which give the units of a currency per unit of the base currency.
 */
public class UserFormatter implements Formatter
{
    private static final long serialVersionUID = 1L;

    private final PrmCurrency m_currency;
    private final boolean m_userShowsSymbol;
    private final Locale m_locale;
    private boolean m_useUserPref = true;
    private boolean m_forceShowCurrencySymbol;
    private PrmCurrency m_currencyOfRecord;
    private PrmCurrency m_overrideCurrency;
    private boolean m_convertCosts = true;

    /** Takes the user's currency, the base currency when the user has none, and symbol preference. */
    public UserFormatter(PSessionCommands session) throws PhoenixException
    {
        User user = session.getUserObject();
        CurrencyHelper currencies = new CurrencyHelper(session, CostType.View);
        // A null CurrencyId falls back to the base currency. An id missing from the loaded
        // currencies leaves the view currency null, and exchangeRate then treats it as rate 1.
        m_currency = user.getRawValue(UserDef.FLD_CurrencyId) == null ? currencies.getBaseCurrency()
            : currencies.getCurrency(user.getRawInt(UserDef.FLD_CurrencyId));
        m_userShowsSymbol = user.getRawBoolean(UserDef.FLD_CurrencyShowSymbol);
        m_locale = session.getRequestorLocale();
    }

    /** The user's view currency. */
    public PrmCurrency getCurrency()
    {
        return m_currency;
    }

    /** With false, the currency symbol is shown only when forced, not by the user's preference. */
    public void setOverrideUseUserPref(boolean useUserPref)
    {
        m_useUserPref = useUserPref;
    }

    public void setForceShowCurrencySymbol(boolean force)
    {
        m_forceShowCurrencySymbol = force;
    }

    public void setCurrencyOfRecord(PrmCurrency currency)
    {
        m_currencyOfRecord = currency;
    }

    public void setOverrideCurrency(PrmCurrency currency)
    {
        m_overrideCurrency = currency;
    }

    public void setConvertCosts(boolean convert)
    {
        m_convertCosts = convert;
    }

    @Override
    public String formatCost(double value)
    {
        // The override currency, once set, replaces the view currency both for conversion and for
        // the symbol.
        PrmCurrency currency = m_overrideCurrency != null ? m_overrideCurrency : m_currency;
        if (m_convertCosts)
        {
            // Dividing by the record currency's rate gives base units, and multiplying by the
            // display currency's rate gives display units. For example, 100 with a record rate of
            // 2 and a display rate of 3 gives 100 / 2 * 3 = 150.
            value = value / exchangeRate(m_currencyOfRecord) * exchangeRate(currency);
        }
        // Groups thousands and always shows exactly two decimals, using the locale's separators:
        // 1234.5 gives 1,234.50 in an English locale.
        String text = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(m_locale)).format(value);
        // Forcing the symbol wins. Otherwise the user's preference counts only while
        // setOverrideUseUserPref has not been given false.
        boolean showSymbol = m_forceShowCurrencySymbol || (m_useUserPref && m_userShowsSymbol);
        // The symbol goes directly before the number, with no space between them.
        return showSymbol ? currency.getRawString(PrmCurrencyDef.FLD_CurrencySymbol) + text : text;
    }

    private static double exchangeRate(PrmCurrency currency)
    {
        // A null currency counts as rate 1, the base rate, so that side of the conversion is left
        // in base units.
        return currency == null ? 1 : currency.getRawDouble(PrmCurrencyDef.FLD_ExchangeRate);
    }
}
