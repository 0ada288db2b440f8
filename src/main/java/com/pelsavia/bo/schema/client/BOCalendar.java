/*
 * Client-side BOCalendar object that only passes the static definition in BOCalendarDef to the
 * base constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.BOCalendarDef;

/**
 * The BOCalendar business object.
 */
public class BOCalendar extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public BOCalendar()
    {
        super(BOCalendarDef.BOCALENDAR_DEF);
    }
}
