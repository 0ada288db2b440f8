/*
 * Resolves message keys for one locale from the messages resource bundle, falling back to the key
 * itself. It can also fill the placeholders of the found pattern with MessageFormat for that
 * locale.
 */
package com.pelsavia.common.i18n;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up the locale strings of messages.properties by key; an unknown key gives the key.
 */
public class StringLocalizer implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final Locale m_locale;

    public StringLocalizer(Locale locale)
    {
        m_locale = locale;
    }

    public String getLocalString(String key)
    {
        try
        {
            // The bundle is fetched on every call, and ResourceBundle caches loaded bundles. A
            // missing bundle also throws MissingResourceException, so in that case the key is
            // returned too.
            return ResourceBundle.getBundle("messages", m_locale).getString(key);
        }
        catch (MissingResourceException e)
        {
            return key;
        }
    }

    public String getFormattedLocalString(String key, Object[] args)
    {
        // The arguments fill {0}, {1} and so on of the pattern. When the key is unknown, the key
        // itself is used as the pattern.
        return new MessageFormat(getLocalString(key), m_locale).format(args);
    }
}
