/*
 * Describes the TimesheetPeriod business object, keyed by TimesheetPeriodId in table
 * timesheet_period, as one shared BusinessObjectDef instance.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the TimesheetPeriod business object, stored in table timesheet_period.
 */
public class TimesheetPeriodDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String TIMESHEETPERIOD_BO_NAME = "TimesheetPeriod";

    public static final String FLD_TimesheetPeriodId = "TimesheetPeriodId";

    public static final TimesheetPeriodDef TIMESHEETPERIOD_DEF = new TimesheetPeriodDef();

    private TimesheetPeriodDef()
    {
        // The spec holds only the key field.
        super(TIMESHEETPERIOD_BO_NAME, "timesheet_period", FLD_TimesheetPeriodId,
            "TimesheetPeriodId");
    }
}
