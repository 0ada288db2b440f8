/*
 * Client-side Holiday object that only passes the static definition in HolidayDef to the base
 * constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.HolidayDef;

/**
 * The Holiday business object.
 */
public class Holiday extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public Holiday()
    {
        super(HolidayDef.HOLIDAY_DEF);
    }
}
