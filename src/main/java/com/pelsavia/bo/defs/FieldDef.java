/*
 * Describes one business object field as immutable values fixed in the constructor. A non-null
 * rollup list marks the field as a rollup calculation, and a column that starts with a parenthesis
 * marks it as computed.
 */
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
    /**
     * Null for a plain field, because isRollupCalc only tests this value against null.
     */
    private final String m_rollupDependentFieldNames;

    public FieldDef(String name, String column, boolean flag)
    {
        // A field made through this constructor is never a rollup.
        this(name, column, flag, null);
    }

    /** A field computed as a rollup of the given fields (CSV), or a plain field when null. */
    public FieldDef(String name, String column, boolean flag, String rollupDependentFieldNames)
    {
        m_name = name;
        m_column = column;
        m_flag = flag;
        m_rollupDependentFieldNames = rollupDependentFieldNames;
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

    public boolean isRollupCalc()
    {
        return m_rollupDependentFieldNames != null;
    }

    public String getRollupDependentFieldNames()
    {
        return m_rollupDependentFieldNames;
    }

    /** Whether the column is a SQL expression in parentheses (a sub-select), read but never written. */
    public boolean isComputed()
    {
        // For example, a column "(SELECT ...)" is computed, while "proj_id" or a null column is
        // not.
        return m_column != null && m_column.startsWith("(");
    }
}
