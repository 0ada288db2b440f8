/*
 * Immutable key that pairs a resource id with a timesheet period id and is equal only when both
 * match, so it works as a hash map or set key.
 */
package com.pelsavia.bo.keys;

import java.io.Serializable;

/**
 * Key of a timesheet: its resource and its timesheet period.
 */
public class TimesheetId implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final int m_resourceId;
    private final int m_timesheetPeriodId;

    public TimesheetId(int resourceId, int timesheetPeriodId)
    {
        m_resourceId = resourceId;
        m_timesheetPeriodId = timesheetPeriodId;
    }

    public int getResourceId()
    {
        return m_resourceId;
    }

    public int getTimesheetPeriodId()
    {
        return m_timesheetPeriodId;
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof TimesheetId && ((TimesheetId) obj).m_resourceId == m_resourceId
            && ((TimesheetId) obj).m_timesheetPeriodId == m_timesheetPeriodId;
    }

    @Override
    public int hashCode()
    {
        // Combines both ids; for example, resource 3 and period 7 give 31 * 3 + 7 = 100.
        return 31 * m_resourceId + m_timesheetPeriodId;
    }
}
