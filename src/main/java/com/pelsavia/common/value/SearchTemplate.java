/*
 * Holds the criteria of a saved search in a list copied from the one given, so later changes to
 * the caller's list do not reach it. The criteria are read back through an iterator.
 */
package com.pelsavia.common.value;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A saved search: its criteria.
 */
public class SearchTemplate implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final List<Criterion> m_criteria;

    public SearchTemplate(List<Criterion> criteria)
    {
        m_criteria = new ArrayList<Criterion>(criteria);
    }

    public Iterator<Criterion> getCriteria()
    {
        // The iterator's remove deletes from the held list itself.
        return m_criteria.iterator();
    }
}
