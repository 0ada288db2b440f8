/*
 * Loads pelsavia.properties once, when the class initialises, into a shared provider. Each lookup
 * checks a JVM system property first, then the file, then the caller's default. If the file is
 * missing, only system properties and defaults apply. A read error makes class initialisation
 * fail.
 */
package com.pelsavia.bo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Gives the server settings: pelsavia.properties on the class path, each overridden by a system
 * property of the same name.
 */
public final class SettingsProviderFactory
{
    private static final SettingsProvider PROVIDER = new SettingsProvider();

    private SettingsProviderFactory()
    {
    }

    public static SettingsProvider getSettingsProvider()
    {
        return PROVIDER;
    }

    /** Reads settings by name. */
    public static final class SettingsProvider
    {
        private final Properties m_settings = new Properties();

        private SettingsProvider()
        {
            // The leading slash resolves the name from the class path root, not from this class's
            // package.
            try (InputStream in = SettingsProviderFactory.class.getResourceAsStream("/pelsavia.properties"))
            {
                if (in != null)
                {
                    m_settings.load(in);
                }
            }
            catch (IOException e)
            {
                throw new IllegalStateException("Cannot read pelsavia.properties", e);
            }
        }

        public String getStringSetting(String name)
        {
            return getStringSetting(name, null);
        }

        public String getStringSetting(String name, String defaultValue)
        {
            // For example, with x=1 in the file and -Dx=2, the result is "2". If neither defines
            // x, the default is returned, and that default is null in the one-argument form.
            return System.getProperty(name, m_settings.getProperty(name, defaultValue));
        }
    }
}
