package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the Timesheet business object, stored in table timesheet.
 */
public class TimesheetDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String TIMESHEET_BO_NAME = "Timesheet";

    public static final String FLD_ResourceId = "ResourceId";
    public static final String FLD_TSApprovalResourceIds = "TSApprovalResourceIds";
    public static final String FLD_TimeSheetId = "TimeSheetId";
    public static final String FLD_TimeSheetNotes = "TimeSheetNotes";
    public static final String FLD_TimesheetPKId = "TimesheetPKId";
    public static final String FLD_TimesheetStatus = "TimesheetStatus";

    public static final TimesheetDef TIMESHEET_DEF = new TimesheetDef();

    private TimesheetDef()
    {
        super(TIMESHEET_BO_NAME, "timesheet", FLD_TimesheetPKId,
            "ResourceId,TSApprovalResourceIds,TimeSheetId,TimeSheetNotes,TimesheetPKId,TimesheetStatus");
    }
}
