/*
 * Client-side Timesheet object that only passes the static definition in TimesheetDef to the base
 * constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.TimesheetDef;

/**
 * The Timesheet business object.
 */
public class Timesheet extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public Timesheet()
    {
        super(TimesheetDef.TIMESHEET_DEF);
    }
}
