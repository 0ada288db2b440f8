/*
 * Turns cost fields of a business object into display text through the Formatter the object
 * carries. The first time one is needed, a UserFormatter for the session is created and attached
 * to the object. Because the formatter is stored on the object, later calls reuse it. Subclasses
 * can override getCostFormatter to adjust the formatter per field.
 */
package com.pelsavia.bo.base;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.common.UserFormatter;
import com.pelsavia.bo.support.Formatter;

/**
 * Formats fields of business objects for display with the session user's preferences.
 */
public class FieldFormatterImpl
{
    private final PSessionCommands m_session;

    public FieldFormatterImpl(PSessionCommands sess, BusinessObject bo)
    {
        m_session = sess;
    }

    /** The formatter the object carries; a new one for the session user when it has none. */
    protected Formatter getFormatter(BusinessObject bo)
    {
        // The formatter is created only once per object. A failure to read the user's preferences
        // becomes an unchecked exception.
        if (bo.getFormatter() == null)
        {
            try
            {
                bo.setFormatter(new UserFormatter(m_session));
            }
            catch (PhoenixException e)
            {
                throw new IllegalStateException("Cannot read the user's currency preferences", e);
            }
        }
        return bo.getFormatter();
    }

    /** The formatter for one cost field of the object; subclasses set its currencies. */
    public Formatter getCostFormatter(BusinessObject bo, String fieldName)
    {
        return getFormatter(bo);
    }

    /** Display text of a cost field; empty when it has no value. */
    public String getCost(String fieldName, boolean doNotShowLabels, BusinessObject bo) throws PhoenixException
    {
        // doNotShowLabels does not change the text; cost fields and per-unit fields are formatted
        // the same way.
        return formatCost(fieldName, bo);
    }

    /** Display text of a price or cost per unit field; empty when it has no value. */
    public String getStrCostPerUnit(String fieldName, BusinessObject bo) throws PhoenixException
    {
        return formatCost(fieldName, bo);
    }

    private String formatCost(String fieldName, BusinessObject bo)
    {
        Formatter formatter = getCostFormatter(bo, fieldName);
        // A null value gives "" without formatting. Otherwise getRawDouble converts numbers and
        // parses text, so "12.5" formats as 12.5, while non-numeric text throws
        // NumberFormatException.
        return bo.getRawValue(fieldName) == null ? "" : formatter.formatCost(bo.getRawDouble(fieldName));
    }
}
