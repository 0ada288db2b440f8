/*
 * Carries the one flag a load sets to tell its caller whether paging cut the result short.
 */
package com.pelsavia.bo.base.client;

/**
 * What a load reports beside its rows: whether paging left rows out.
 */
public class LoadStatistics
{
    private boolean m_moreData;

    public boolean hasMoreData()
    {
        return m_moreData;
    }

    /**
     * Package-private, so only code in this package sets the flag and callers just read it.
     */
    void setMoreData(boolean moreData)
    {
        m_moreData = moreData;
    }
}
