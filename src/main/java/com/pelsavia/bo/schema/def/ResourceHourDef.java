/*
 * Describes the ResourceHour business object to BusinessObjectDef through one shared instance
 * keyed by ResourceHourId in table rsrchour. The thirteen FLD_ constants repeat, as plain strings,
 * the thirteen names listed in the spec, so each must stay spelled exactly as its spec entry.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the ResourceHour business object, stored in table rsrchour.
 */
public class ResourceHourDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String RESOURCEHOUR_BO_NAME = "ResourceHour";

    public static final String FLD_AssignmentId = "AssignmentId";
    public static final String FLD_HourCount = "HourCount";
    public static final String FLD_NonWorkTypeId = "NonWorkTypeId";
    public static final String FLD_OverTimeHourCount = "OverTimeHourCount";
    public static final String FLD_PendingHourCount = "PendingHourCount";
    public static final String FLD_PendingOverTimeHourCount = "PendingOverTimeHourCount";
    public static final String FLD_ProjectId = "ProjectId";
    public static final String FLD_ResourceHourId = "ResourceHourId";
    public static final String FLD_ResourceHourStatus = "ResourceHourStatus";
    public static final String FLD_ResourceId = "ResourceId";
    public static final String FLD_TaskTimesheetFlag = "TaskTimesheetFlag";
    public static final String FLD_TimeSheetId = "TimeSheetId";
    public static final String FLD_WorkDate = "WorkDate";

    /**
     * The only instance; it is built when the class initializes, since the constructor is private.
     */
    public static final ResourceHourDef RESOURCEHOUR_DEF = new ResourceHourDef();

    private ResourceHourDef()
    {
        // Two entries carry =: ResourceId goes to rsrc_id, as in ResourceDef, and TimeSheetId to
        // ts_id. TaskTimesheetFlag is the only entry with a trailing ?.
        super(RESOURCEHOUR_BO_NAME, "rsrchour", FLD_ResourceHourId,
            "AssignmentId,HourCount,NonWorkTypeId,OverTimeHourCount,PendingHourCount," +
            "PendingOverTimeHourCount,ProjectId,ResourceHourId,ResourceHourStatus,ResourceId=rsrc_id," +
            "TaskTimesheetFlag?,TimeSheetId=ts_id,WorkDate");
    }
}
