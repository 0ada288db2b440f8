/*
 * Defines the ProjectCalendar business object once, and pairs two of its three fields with
 * different storage names through = in the field list.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the ProjectCalendar business object, stored in table co_project_calendar.
 */
public class ProjectCalendarDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String PROJECTCALENDAR_BO_NAME = "ProjectCalendar";

    public static final String FLD_CalendarId = "CalendarId";
    public static final String FLD_ProjectCalendarId = "ProjectCalendarId";
    public static final String FLD_ProjectId = "ProjectId";

    public static final ProjectCalendarDef PROJECTCALENDAR_DEF = new ProjectCalendarDef();

    private ProjectCalendarDef()
    {
        // CalendarId maps to co_calendar_id and ProjectId maps to co_project_id, while the key,
        // ProjectCalendarId, has no mapping.
        super(PROJECTCALENDAR_BO_NAME, "co_project_calendar", FLD_ProjectCalendarId,
            "CalendarId=co_calendar_id,ProjectCalendarId,ProjectId=co_project_id");
    }
}
