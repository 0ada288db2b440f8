/*
 * Describes the AssignmentUpdate business object to BusinessObjectDef, stored in chgtrsrc and
 * keyed by AssignmentUpdateId. Like ActivityUpdateDef, it pairs Override and Pending fields and
 * carries request, reviewer, transaction and hold fields. Callers share the one instance in
 * ASSIGNMENTUPDATE_DEF.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the AssignmentUpdate business object, stored in table chgtrsrc.
 */
public class AssignmentUpdateDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String ASSIGNMENTUPDATE_BO_NAME = "AssignmentUpdate";

    public static final String FLD_ApprovalStatus = "ApprovalStatus";
    public static final String FLD_AssignmentId = "AssignmentId";
    public static final String FLD_AssignmentUpdateId = "AssignmentUpdateId";
    public static final String FLD_HeldDate = "HeldDate";
    /**
     * Six Override fields mirror six Pending fields: ActualFinish, ActualStart, ActualUnits,
     * RemainingDuration, RemainingFinish and RemainingUnits. That is six pairs here against nine
     * in ActivityUpdateDef, which keeps separate labor and non-labor units.
     */
    public static final String FLD_OverrideActualFinish = "OverrideActualFinish";
    public static final String FLD_OverrideActualStart = "OverrideActualStart";
    public static final String FLD_OverrideActualUnits = "OverrideActualUnits";
    public static final String FLD_OverrideRemainingDuration = "OverrideRemainingDuration";
    public static final String FLD_OverrideRemainingFinish = "OverrideRemainingFinish";
    public static final String FLD_OverrideRemainingUnits = "OverrideRemainingUnits";
    public static final String FLD_PendingActualFinish = "PendingActualFinish";
    public static final String FLD_PendingActualStart = "PendingActualStart";
    public static final String FLD_PendingActualUnits = "PendingActualUnits";
    public static final String FLD_PendingRemainingDuration = "PendingRemainingDuration";
    public static final String FLD_PendingRemainingFinish = "PendingRemainingFinish";
    public static final String FLD_PendingRemainingUnits = "PendingRemainingUnits";
    public static final String FLD_ProjectId = "ProjectId";
    /**
     * The request and reviewer fields repeat ActivityUpdateDef's names exactly.
     */
    public static final String FLD_RequestUserActualName = "RequestUserActualName";
    public static final String FLD_RequestUserEmail = "RequestUserEmail";
    public static final String FLD_RequestUserId = "RequestUserId";
    public static final String FLD_RequestUserName = "RequestUserName";
    public static final String FLD_ReviewerUserId = "ReviewerUserId";
    public static final String FLD_TransactionDate = "TransactionDate";
    public static final String FLD_TransactionId = "TransactionId";
    public static final String FLD_UpdatedSinceHeld = "UpdatedSinceHeld";
    public static final String FLD_WbsId = "WbsId";

    /**
     * Eagerly built singleton. The constructor is private.
     */
    public static final AssignmentUpdateDef ASSIGNMENTUPDATE_DEF = new AssignmentUpdateDef();

    private AssignmentUpdateDef()
    {
        // Two entries carry suffixes, ApprovalStatus=status_code and ProjectId=proj_id, the same
        // pairs ActivityUpdateDef uses. AssignmentId is listed plainly, with no suffix.
        super(ASSIGNMENTUPDATE_BO_NAME, "chgtrsrc", FLD_AssignmentUpdateId,
            "ApprovalStatus=status_code,AssignmentId,AssignmentUpdateId,HeldDate,OverrideActualFinish," +
            "OverrideActualStart,OverrideActualUnits,OverrideRemainingDuration,OverrideRemainingFinish," +
            "OverrideRemainingUnits,PendingActualFinish,PendingActualStart,PendingActualUnits," +
            "PendingRemainingDuration,PendingRemainingFinish,PendingRemainingUnits,ProjectId=proj_id," +
            "RequestUserActualName,RequestUserEmail,RequestUserId,RequestUserName,ReviewerUserId," +
            "TransactionDate,TransactionId,UpdatedSinceHeld,WbsId");
    }
}
