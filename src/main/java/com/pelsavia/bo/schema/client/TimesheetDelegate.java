/*
 * Client-side TimesheetDelegate object whose only behaviour is passing the static definition in
 * TimesheetDelegateDef to the base constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.TimesheetDelegateDef;

/**
 * The TimesheetDelegate business object.
 */
public class TimesheetDelegate extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public TimesheetDelegate()
    {
        super(TimesheetDelegateDef.TIMESHEETDELEGATE_DEF);
    }
}
