/*
 * Immutable pairing of a field name with a direction, where true means ascending.
 * SimpleGroupSortDef uses it for both sort columns and group columns.
 */
package com.pelsavia.common.groupandsort;

import java.io.Serializable;

/**
 * One sort or group column and its direction.
 */
public class SortSpec implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String m_fieldName;
    private final boolean m_ascending;

    public SortSpec(String fieldName, boolean ascending)
    {
        m_fieldName = fieldName;
        m_ascending = ascending;
    }

    public String getFieldName()
    {
        return m_fieldName;
    }

    public boolean isAscending()
    {
        return m_ascending;
    }
}
