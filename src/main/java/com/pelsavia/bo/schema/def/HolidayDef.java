/*
 * Sets up the single Holiday definition, keyed on HolidayId, with four fields listed in
 * alphabetical order in one comma-separated string for BusinessObjectDef.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the Holiday business object, stored in table holiday.
 */
public class HolidayDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String HOLIDAY_BO_NAME = "Holiday";

    public static final String FLD_CalendarDeltas = "CalendarDeltas";
    public static final String FLD_EditedCalendarDeltas = "EditedCalendarDeltas";
    public static final String FLD_HolidayId = "HolidayId";
    public static final String FLD_HolidayName = "HolidayName";

    public static final HolidayDef HOLIDAY_DEF = new HolidayDef();

    private HolidayDef()
    {
        // Each FLD_ constant above matches one entry in this string, so adding a field means
        // updating both the constant and the string.
        super(HOLIDAY_BO_NAME, "holiday", FLD_HolidayId,
            "CalendarDeltas,EditedCalendarDeltas,HolidayId,HolidayName");
    }
}
