/*
 * Serializable holder of an alert's settings by name, built from a map given by the caller.
 */
package com.pelsavia.infr.srvcs;

import java.io.Serializable;
import java.util.Map;

/**
 * A notification alert and its settings by name.
 */
public class AlertTO implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * The map is kept as given and getSettings returns the same instance, so changes to it are
     * visible to every holder.
     */
    private final Map<String, String> m_settings;

    public AlertTO(Map<String, String> settings)
    {
        m_settings = settings;
    }

    public Map<String, String> getSettings()
    {
        return m_settings;
    }
}
