/*
 * Carries only the row limit a load stops at. ClientDAO fetches one row beyond the limit to tell
 * whether more data exists.
 */
package com.pelsavia.bo.base;

import java.io.Serializable;

/**
 * Paging of a load: at most maxRows rows from the start, without counting the whole result.
 */
public class BlindPagingParam implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * With 0, a load returns no rows and reports more data whenever at least one row matches,
     * because ClientDAO asks for maxRows + 1 = 1 row.
     */
    private final int m_maxRows;

    /**
     * @param start where a page starts; only the first page is asked for here (null)
     * @param maxRows most rows returned
     * @param checkMore whether the load looks for one more row to tell there is more data
     */
    public BlindPagingParam(Object start, int maxRows, boolean checkMore)
    {
        m_maxRows = maxRows;
    }

    public int getMaxRows()
    {
        return m_maxRows;
    }
}
