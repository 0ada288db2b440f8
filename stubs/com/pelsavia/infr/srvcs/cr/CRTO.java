package com.pelsavia.infr.srvcs.cr;

import java.io.Serializable;

/**
 * Stand-in for the content repository's transfer object of an entry: its id and description.
 */
public class CRTO implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String m_id;
    private final String m_description;

    protected CRTO(String id, String description)
    {
        m_id = id;
        m_description = description;
    }
}
