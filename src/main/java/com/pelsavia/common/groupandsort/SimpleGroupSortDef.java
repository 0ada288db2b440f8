/*
 * Holds the business object name, sort specs, group specs and field names for one load. The arrays
 * are stored and returned as given, not copied, so a change made through either side is seen by
 * the other.
 */
package com.pelsavia.common.groupandsort;

import java.io.Serializable;

/**
 * How a load of one business object is grouped and sorted, and the fields it loads.
 */
public class SimpleGroupSortDef implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String m_boName;
    private final SortSpec[] m_sortSpecs;
    private final SortSpec[] m_groupSpecs;
    private final String[] m_fieldNames;

    /**
     * No argument is checked, so any of them may be null, and the getters then return null.
     */
    public SimpleGroupSortDef(String boName, SortSpec[] sortSpecs, SortSpec[] groupSpecs, String[] fieldNames)
    {
        m_boName = boName;
        m_sortSpecs = sortSpecs;
        m_groupSpecs = groupSpecs;
        m_fieldNames = fieldNames;
    }

    public SortSpec[] getSortSpecs()
    {
        return m_sortSpecs;
    }

    public SortSpec[] getGroupSpecs()
    {
        return m_groupSpecs;
    }

    public String[] getFieldNames()
    {
        return m_fieldNames;
    }
}
