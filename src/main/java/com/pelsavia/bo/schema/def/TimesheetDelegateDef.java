/*
 * Describes the TimesheetDelegate business object, keyed by TimesheetDelegateId in table
 * timesheet_delegate, as one shared BusinessObjectDef instance.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the TimesheetDelegate business object, stored in table timesheet_delegate.
 */
public class TimesheetDelegateDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String TIMESHEETDELEGATE_BO_NAME = "TimesheetDelegate";

    public static final String FLD_ActiveFlag = "ActiveFlag";
    public static final String FLD_ApproverUserId = "ApproverUserId";
    public static final String FLD_DelegateUserEmail = "DelegateUserEmail";
    public static final String FLD_DelegateUserId = "DelegateUserId";
    public static final String FLD_DelegateUserName = "DelegateUserName";
    public static final String FLD_ProjectId = "ProjectId";
    public static final String FLD_TimesheetDelegateId = "TimesheetDelegateId";

    public static final TimesheetDelegateDef TIMESHEETDELEGATE_DEF = new TimesheetDelegateDef();

    private TimesheetDelegateDef()
    {
        // DelegateUserEmail and DelegateUserName come from scalar subqueries on users matched on
        // timesheet_delegate.delegate_user_id, so both follow DelegateUserId. They rely on the
        // outer table keeping the name timesheet_delegate, and a delegate with no matching user
        // gets NULL for both. ActiveFlag carries a trailing ?.
        super(TIMESHEETDELEGATE_BO_NAME, "timesheet_delegate", FLD_TimesheetDelegateId,
            "ActiveFlag?,ApproverUserId," +
            "DelegateUserEmail=(SELECT u.email_address FROM users u WHERE u.user_id = timesheet_delegate.delegate_user_id)," +
            "DelegateUserId," +
            "DelegateUserName=(SELECT u.user_name FROM users u WHERE u.user_id = timesheet_delegate.delegate_user_id)," +
            "ProjectId," +
            "TimesheetDelegateId");
    }
}
