/*
 * Describes the Timesheet business object, keyed by TimesheetPKId in table timesheet, and adds an
 * after-update step that copies an approval to related timesheets. afterUpdate receives the
 * connection and the just-updated object. It issues one UPDATE on that connection and leaves
 * closing the connection to its caller.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.defs.BusinessObjectDef;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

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

    /**
     * An approval written to one timesheet of a period gives its status, and its notes when it
     * sets them, to the timesheets of every resource listed in TSApprovalResourceIds for that period.
     */
    @Override
    public void afterUpdate(Connection connection, BusinessObject bo) throws SQLException
    {
        String resourceIds = bo.getRawString(FLD_TSApprovalResourceIds);
        // Nothing is copied unless the update carried both a resource list and a status.
        if (resourceIds == null || !bo.fieldExists(FLD_TimesheetStatus))
        {
            return;
        }
        // Notes go into the statement only when the object has that field, so an approval without
        // notes leaves the other rows' notes unchanged.
        boolean notes = bo.fieldExists(FLD_TimeSheetNotes);
        // The subquery finds the time_sheet_id of the updated row, so every timesheet row sharing
        // it is a candidate, including the updated row itself.
        String sql = "UPDATE timesheet SET tsapproval_resource_ids = ?, timesheet_status = ?"
            + (notes ? ", time_sheet_notes = ?" : "")
            + " WHERE time_sheet_id = (SELECT t.time_sheet_id FROM timesheet t WHERE t.timesheet_pkid = ?)"
            + " AND POSITION(',' || resource_id || ',', ?) > 0";
        try (PreparedStatement ps = connection.prepareStatement(sql))
        {
            // Counting with ++i keeps each placeholder index right whether or not the notes
            // parameter is present.
            int i = 0;
            ps.setString(++i, resourceIds);
            ps.setObject(++i, bo.getRawValue(FLD_TimesheetStatus));
            if (notes)
            {
                ps.setObject(++i, bo.getRawValue(FLD_TimeSheetNotes));
            }
            ps.setInt(++i, bo.getRawInt(FLD_TimesheetPKId));
            // Wrapping the space-stripped list in commas matches whole ids only. For example, list
            // 5, 12 becomes ,5,12, which contains ,12, for resource 12 but not ,112, for resource
            // 112.
            ps.setString(++i, "," + resourceIds.replace(" ", "") + ",");
            ps.executeUpdate();
        }
    }
}
