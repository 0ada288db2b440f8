/*
 * Client-side ProjectCalendar object that only hands the static definition in ProjectCalendarDef
 * to the BusinessObject constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.ProjectCalendarDef;

/**
 * The ProjectCalendar business object.
 */
public class ProjectCalendar extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public ProjectCalendar()
    {
        super(ProjectCalendarDef.PROJECTCALENDAR_DEF);
    }
}
