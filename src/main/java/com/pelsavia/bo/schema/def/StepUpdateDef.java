/*
 * Describes the StepUpdate business object to BusinessObjectDef through one shared instance keyed
 * by StepUpdateId. It is stored in table chgtaskproc rather than a table named after the object.
 * The twenty-one FLD_ constants repeat the spec's twenty-one field names as plain strings.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the StepUpdate business object, stored in table chgtaskproc.
 */
public class StepUpdateDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String STEPUPDATE_BO_NAME = "StepUpdate";

    public static final String FLD_ActivityId = "ActivityId";
    public static final String FLD_ActivityStepId = "ActivityStepId";
    public static final String FLD_ActivityStepName = "ActivityStepName";
    public static final String FLD_ActivityStepPercentComplete = "ActivityStepPercentComplete";
    /**
     * The spec ties ApprovalStatus to status_code, not to a column named after the field.
     */
    public static final String FLD_ApprovalStatus = "ApprovalStatus";
    public static final String FLD_HeldDate = "HeldDate";
    public static final String FLD_OverridePercentComplete = "OverridePercentComplete";
    public static final String FLD_OverrideStepName = "OverrideStepName";
    public static final String FLD_PendingPercentComplete = "PendingPercentComplete";
    public static final String FLD_PendingStepName = "PendingStepName";
    public static final String FLD_ProjectId = "ProjectId";
    public static final String FLD_RequestUserActualName = "RequestUserActualName";
    public static final String FLD_RequestUserEmail = "RequestUserEmail";
    public static final String FLD_RequestUserId = "RequestUserId";
    public static final String FLD_RequestUserName = "RequestUserName";
    public static final String FLD_ReviewerUserId = "ReviewerUserId";
    public static final String FLD_StepUpdateId = "StepUpdateId";
    public static final String FLD_TransactionDate = "TransactionDate";
    public static final String FLD_TransactionId = "TransactionId";
    public static final String FLD_UpdatedSinceHeld = "UpdatedSinceHeld";
    public static final String FLD_WbsId = "WbsId";

    /**
     * The only instance, built when the class initializes, since the constructor is private.
     */
    public static final StepUpdateDef STEPUPDATE_DEF = new StepUpdateDef();

    private StepUpdateDef()
    {
        // Three entries carry =: ActivityId to task_id, ApprovalStatus to status_code and
        // ProjectId to proj_id. The other eighteen are bare names, and none has a trailing ?.
        super(STEPUPDATE_BO_NAME, "chgtaskproc", FLD_StepUpdateId,
            "ActivityId=task_id,ActivityStepId,ActivityStepName,ActivityStepPercentComplete,ApprovalStatus=status_code," +
            "HeldDate,OverridePercentComplete,OverrideStepName,PendingPercentComplete,PendingStepName," +
            "ProjectId=proj_id,RequestUserActualName,RequestUserEmail,RequestUserId,RequestUserName," +
            "ReviewerUserId,StepUpdateId,TransactionDate,TransactionId,UpdatedSinceHeld,WbsId");
    }
}
