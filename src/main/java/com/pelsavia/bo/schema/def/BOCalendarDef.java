/*
 * Describes the BOCalendar business object to BusinessObjectDef: the bocalendar table and 24
 * fields covering base calendar links, deltas, work patterns, hour totals, usage counts and audit
 * stamps. Callers use the one instance in BOCALENDAR_DEF.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the BOCalendar business object, stored in table bocalendar.
 */
public class BOCalendarDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String BOCALENDAR_BO_NAME = "BOCalendar";

    /**
     * BaseCalendarDeltas, BaseCalendarId and BaseCalendarName parallel CalendarDeltas, CalendarId
     * and CalendarName as separate fields.
     */
    public static final String FLD_BaseCalendarDeltas = "BaseCalendarDeltas";
    public static final String FLD_BaseCalendarId = "BaseCalendarId";
    public static final String FLD_BaseCalendarName = "BaseCalendarName";
    public static final String FLD_CalendarDeltas = "CalendarDeltas";
    /**
     * The key is CalendarId rather than a name built from BOCalendar, so look it up through
     * FLD_CalendarId.
     */
    public static final String FLD_CalendarId = "CalendarId";
    public static final String FLD_CalendarName = "CalendarName";
    public static final String FLD_CalendarType = "CalendarType";
    public static final String FLD_ContinuousFlag = "ContinuousFlag";
    public static final String FLD_CreateDate = "CreateDate";
    public static final String FLD_CreateUser = "CreateUser";
    public static final String FLD_DailyWorkMap = "DailyWorkMap";
    public static final String FLD_DailyWorkTime = "DailyWorkTime";
    public static final String FLD_DefaultFlag = "DefaultFlag";
    public static final String FLD_EditedCalendarDelta = "EditedCalendarDelta";
    public static final String FLD_HolidayId = "HolidayId";
    /**
     * HoursPerDay, HoursPerWeek, HoursPerMonth and HoursPerYear are four independent fields.
     */
    public static final String FLD_HoursPerDay = "HoursPerDay";
    public static final String FLD_HoursPerMonth = "HoursPerMonth";
    public static final String FLD_HoursPerWeek = "HoursPerWeek";
    public static final String FLD_HoursPerYear = "HoursPerYear";
    public static final String FLD_LastUpdateDate = "LastUpdateDate";
    public static final String FLD_LastUpdateUser = "LastUpdateUser";
    public static final String FLD_ProjectCount = "ProjectCount";
    public static final String FLD_ResourceCount = "ResourceCount";
    public static final String FLD_ResourcePrivate = "ResourcePrivate";

    /**
     * Created once at class initialization.
     */
    public static final BOCalendarDef BOCALENDAR_DEF = new BOCalendarDef();

    private BOCalendarDef()
    {
        // ContinuousFlag and DefaultFlag carry the trailing question mark. No entry uses an
        // equals-sign suffix. CreateDate, CreateUser, LastUpdateDate and LastUpdateUser match
        // ActivityNoteDef's audit field names.
        super(BOCALENDAR_BO_NAME, "bocalendar", FLD_CalendarId,
            "BaseCalendarDeltas,BaseCalendarId,BaseCalendarName,CalendarDeltas,CalendarId,CalendarName," +
            "CalendarType,ContinuousFlag?,CreateDate,CreateUser,DailyWorkMap,DailyWorkTime,DefaultFlag?," +
            "EditedCalendarDelta,HolidayId,HoursPerDay,HoursPerMonth,HoursPerWeek,HoursPerYear," +
            "LastUpdateDate,LastUpdateUser,ProjectCount,ResourceCount,ResourcePrivate");
    }
}
