/*
 * Immutable pair of one positional bind value and its java.sql.Types code; the value may be null.
 */
package com.pelsavia.common.sql;

import java.io.Serializable;

/**
 * One positional bind value with its java.sql.Types code.
 */
public class PrmBindParam implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final int m_sqlType;
    private final Object m_value;

    public PrmBindParam(int sqlType, Object value)
    {
        m_sqlType = sqlType;
        m_value = value;
    }

    public int getSqlType()
    {
        return m_sqlType;
    }

    public Object getValue()
    {
        return m_value;
    }
}
