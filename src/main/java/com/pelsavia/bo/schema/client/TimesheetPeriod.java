/*
 * Client-side TimesheetPeriod object that only hands the static definition in TimesheetPeriodDef
 * to the BusinessObject constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.TimesheetPeriodDef;

/**
 * The TimesheetPeriod business object.
 */
public class TimesheetPeriod extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public TimesheetPeriod()
    {
        super(TimesheetPeriodDef.TIMESHEETPERIOD_DEF);
    }
}
