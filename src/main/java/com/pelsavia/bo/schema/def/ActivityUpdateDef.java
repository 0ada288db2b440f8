/*
 * Describes the ActivityUpdate business object to BusinessObjectDef, stored in chgtask and keyed
 * by ActivityUpdateId. Its fields form two mirrored groups, Override and Pending, plus request,
 * reviewer, transaction and hold details. The single instance in ACTIVITYUPDATE_DEF is what
 * callers pass around, and the FLD_ constants give them checked names for each field.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the ActivityUpdate business object, stored in table chgtask.
 */
public class ActivityUpdateDef extends BusinessObjectDef
{
    /**
     * Fixes the serialization version identifier so Java does not derive one from the class shape.
     */
    private static final long serialVersionUID = 1L;

    public static final String ACTIVITYUPDATE_BO_NAME = "ActivityUpdate";

    public static final String FLD_ActivityId = "ActivityId";
    public static final String FLD_ActivityUpdateId = "ActivityUpdateId";
    public static final String FLD_ApprovalStatus = "ApprovalStatus";
    public static final String FLD_HeldDate = "HeldDate";
    /**
     * Nine Override fields each pair with a Pending field of the same suffix: ActualFinish,
     * ActualLaborUnits, ActualNonLaborUnits, ActualStart, ExpectedFinish, PercentComplete,
     * RemainingDuration, RemainingLaborUnits and RemainingNonLaborUnits. A new suffix added to one
     * group breaks that one-to-one pairing unless the other group gets it too.
     */
    public static final String FLD_OverrideActualFinish = "OverrideActualFinish";
    public static final String FLD_OverrideActualLaborUnits = "OverrideActualLaborUnits";
    public static final String FLD_OverrideActualNonLaborUnits = "OverrideActualNonLaborUnits";
    public static final String FLD_OverrideActualStart = "OverrideActualStart";
    public static final String FLD_OverrideExpectedFinish = "OverrideExpectedFinish";
    public static final String FLD_OverridePercentComplete = "OverridePercentComplete";
    public static final String FLD_OverrideRemainingDuration = "OverrideRemainingDuration";
    public static final String FLD_OverrideRemainingLaborUnits = "OverrideRemainingLaborUnits";
    public static final String FLD_OverrideRemainingNonLaborUnits = "OverrideRemainingNonLaborUnits";
    public static final String FLD_PendingActualFinish = "PendingActualFinish";
    public static final String FLD_PendingActualLaborUnits = "PendingActualLaborUnits";
    public static final String FLD_PendingActualNonLaborUnits = "PendingActualNonLaborUnits";
    public static final String FLD_PendingActualStart = "PendingActualStart";
    public static final String FLD_PendingExpectedFinish = "PendingExpectedFinish";
    public static final String FLD_PendingPercentComplete = "PendingPercentComplete";
    public static final String FLD_PendingRemainingDuration = "PendingRemainingDuration";
    public static final String FLD_PendingRemainingLaborUnits = "PendingRemainingLaborUnits";
    public static final String FLD_PendingRemainingNonLaborUnits = "PendingRemainingNonLaborUnits";
    public static final String FLD_ProjectId = "ProjectId";
    /**
     * The four RequestUser fields and ReviewerUserId are plain listed fields with no suffix.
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
     * Created once at class initialization. The private constructor keeps it unique.
     */
    public static final ActivityUpdateDef ACTIVITYUPDATE_DEF = new ActivityUpdateDef();

    private ActivityUpdateDef()
    {
        // Three entries carry equals-sign suffixes: ActivityId=task_id, ApprovalStatus=status_code
        // and ProjectId=proj_id. The pieces join into one string, so each piece must end with a
        // comma. For example, dropping the comma after OverrideActualFinish would fuse it with the
        // next piece into OverrideActualFinishOverrideActualLaborUnits.
        super(ACTIVITYUPDATE_BO_NAME, "chgtask", FLD_ActivityUpdateId,
            "ActivityId=task_id,ActivityUpdateId,ApprovalStatus=status_code,HeldDate,OverrideActualFinish," +
            "OverrideActualLaborUnits,OverrideActualNonLaborUnits,OverrideActualStart," +
            "OverrideExpectedFinish,OverridePercentComplete,OverrideRemainingDuration," +
            "OverrideRemainingLaborUnits,OverrideRemainingNonLaborUnits,PendingActualFinish," +
            "PendingActualLaborUnits,PendingActualNonLaborUnits,PendingActualStart,PendingExpectedFinish," +
            "PendingPercentComplete,PendingRemainingDuration,PendingRemainingLaborUnits," +
            "PendingRemainingNonLaborUnits,ProjectId=proj_id,RequestUserActualName,RequestUserEmail," +
            "RequestUserId,RequestUserName,ReviewerUserId,TransactionDate,TransactionId,UpdatedSinceHeld," +
            "WbsId");
    }
}
