package com.pelsavia.bo.defs;

import java.io.Serializable;

/**
 * One field of a business object: its name, the SQL column it is stored in (null when the field
 * has no column of its own) and whether it is a Y/N flag.
 */
public class FieldDef implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String m_name;
    private final String m_column;
    private final boolean m_flag;

    public FieldDef(String name, String column, boolean flag)
    {
        m_name = name;
        m_column = column;
        m_flag = flag;
    }

    public String getName()
    {
        return m_name;
    }

    public String getColumn()
    {
        return m_column;
    }

    public boolean isFlag()
    {
        return m_flag;
    }
}
