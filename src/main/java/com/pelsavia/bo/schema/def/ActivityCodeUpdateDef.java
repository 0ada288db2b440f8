/*
 * Describes the ActivityCodeUpdate object to BusinessObjectDef. Its data lives in table
 * chgtaskactv under key field ActivityCodeUpdateId, and it has twenty-one fields. Three fields are
 * paired in the constructor list with column names that differ from the field names, while the
 * rest are plain names. Callers use the single ACTIVITYCODEUPDATE_DEF instance and the FLD_
 * constants, which keep the field names, not the column names.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the ActivityCodeUpdate business object, stored in table chgtaskactv.
 */
public class ActivityCodeUpdateDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String ACTIVITYCODEUPDATE_BO_NAME = "ActivityCodeUpdate";

    public static final String FLD_ActivityCodeId = "ActivityCodeId";
    public static final String FLD_ActivityCodeType = "ActivityCodeType";
    public static final String FLD_ActivityCodeTypeId = "ActivityCodeTypeId";
    /**
     * The key field, passed third to the constructor. It sits in alphabetical order among the
     * others rather than first.
     */
    public static final String FLD_ActivityCodeUpdateId = "ActivityCodeUpdateId";
    public static final String FLD_ActivityId = "ActivityId";
    /**
     * In the list this field is ApprovalStatus=status_code. The constant still holds the field
     * name, not the column.
     */
    public static final String FLD_ApprovalStatus = "ApprovalStatus";
    public static final String FLD_HeldDate = "HeldDate";
    public static final String FLD_OverrideActivityCodeId = "OverrideActivityCodeId";
    public static final String FLD_OverrideActivityCodeName = "OverrideActivityCodeName";
    public static final String FLD_PendingActivityCodeId = "PendingActivityCodeId";
    public static final String FLD_PendingActivityCodeName = "PendingActivityCodeName";
    public static final String FLD_ProjectId = "ProjectId";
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
     * The only instance. The private constructor keeps it that way.
     */
    public static final ActivityCodeUpdateDef ACTIVITYCODEUPDATE_DEF = new ActivityCodeUpdateDef();

    private ActivityCodeUpdateDef()
    {
        // Name=column entries pair a field name with a different column name: ActivityId with
        // task_id, ApprovalStatus with status_code and ProjectId with proj_id. Entries without =
        // give only the field name. The literals are joined into one string, so every piece except
        // the last must end with a comma, or two names run together.
        super(ACTIVITYCODEUPDATE_BO_NAME, "chgtaskactv", FLD_ActivityCodeUpdateId,
            "ActivityCodeId,ActivityCodeType,ActivityCodeTypeId,ActivityCodeUpdateId,ActivityId=task_id," +
            "ApprovalStatus=status_code,HeldDate,OverrideActivityCodeId,OverrideActivityCodeName," +
            "PendingActivityCodeId,PendingActivityCodeName,ProjectId=proj_id,RequestUserActualName," +
            "RequestUserEmail,RequestUserId,RequestUserName,ReviewerUserId,TransactionDate,TransactionId," +
            "UpdatedSinceHeld,WbsId");
    }
}
