/*
 * Declares the UserDefinedValueUpdate business object, stored in table chgudfvalue, with 41
 * field-name constants. Besides the plain UDF value fields, a row holds a Pending and an Override
 * variant of each value kind. It also holds request and reviewer user fields, transaction and hold
 * fields, and the project, WBS and foreign key it refers to. One shared instance, built by the
 * private constructor, carries the name, table, key field and field list.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the UserDefinedValueUpdate business object, stored in table chgudfvalue.
 */
public class UserDefinedValueUpdateDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String USERDEFINEDVALUEUPDATE_BO_NAME = "UserDefinedValueUpdate";

    /**
     * ApprovalStatus, ForeignKeyId and ProjectId appear in the field list with an = suffix
     * (status_code, fk_id and proj_id). Every other field appears by name alone.
     */
    public static final String FLD_ApprovalStatus = "ApprovalStatus";
    public static final String FLD_ForeignKeyId = "ForeignKeyId";
    public static final String FLD_HeldDate = "HeldDate";
    /**
     * The Override group and the Pending group each repeat the eight value kinds of the plain UDF
     * fields below: RAG type, code id, cost, end date, integer, number, start date and text.
     */
    public static final String FLD_OverrideUDFRAGType = "OverrideUDFRAGType";
    public static final String FLD_OverrideUdfCodeId = "OverrideUdfCodeId";
    public static final String FLD_OverrideUdfCost = "OverrideUdfCost";
    public static final String FLD_OverrideUdfEndDate = "OverrideUdfEndDate";
    public static final String FLD_OverrideUdfInteger = "OverrideUdfInteger";
    public static final String FLD_OverrideUdfNumber = "OverrideUdfNumber";
    public static final String FLD_OverrideUdfStartDate = "OverrideUdfStartDate";
    public static final String FLD_OverrideUdfText = "OverrideUdfText";
    public static final String FLD_PendingUDFRAGType = "PendingUDFRAGType";
    public static final String FLD_PendingUdfCodeId = "PendingUdfCodeId";
    public static final String FLD_PendingUdfCost = "PendingUdfCost";
    public static final String FLD_PendingUdfEndDate = "PendingUdfEndDate";
    public static final String FLD_PendingUdfInteger = "PendingUdfInteger";
    public static final String FLD_PendingUdfNumber = "PendingUdfNumber";
    public static final String FLD_PendingUdfStartDate = "PendingUdfStartDate";
    public static final String FLD_PendingUdfText = "PendingUdfText";
    public static final String FLD_ProjectId = "ProjectId";
    public static final String FLD_RequestUserActualName = "RequestUserActualName";
    public static final String FLD_RequestUserEmail = "RequestUserEmail";
    public static final String FLD_RequestUserId = "RequestUserId";
    public static final String FLD_RequestUserName = "RequestUserName";
    public static final String FLD_ReviewerUserId = "ReviewerUserId";
    public static final String FLD_TransactionDate = "TransactionDate";
    public static final String FLD_TransactionId = "TransactionId";
    /**
     * These are the plain value fields, plus UDFDataType, UDFTypeId and UDFTypeLabel, which have
     * no Pending or Override counterpart.
     */
    public static final String FLD_UDFCodeId = "UDFCodeId";
    public static final String FLD_UDFCost = "UDFCost";
    public static final String FLD_UDFDataType = "UDFDataType";
    public static final String FLD_UDFEndDate = "UDFEndDate";
    public static final String FLD_UDFInteger = "UDFInteger";
    public static final String FLD_UDFNumber = "UDFNumber";
    public static final String FLD_UDFRAGType = "UDFRAGType";
    public static final String FLD_UDFStartDate = "UDFStartDate";
    public static final String FLD_UDFText = "UDFText";
    public static final String FLD_UDFTypeId = "UDFTypeId";
    public static final String FLD_UDFTypeLabel = "UDFTypeLabel";
    public static final String FLD_UpdatedSinceHeld = "UpdatedSinceHeld";
    public static final String FLD_UserDefinedValueUpdateId = "UserDefinedValueUpdateId";
    public static final String FLD_WbsId = "WbsId";

    public static final UserDefinedValueUpdateDef USERDEFINEDVALUEUPDATE_DEF = new UserDefinedValueUpdateDef();

    private UserDefinedValueUpdateDef()
    {
        // The field list names all 41 fields in the same alphabetical order as the declarations
        // above. It is split over several literals only for length; the + joins them into one
        // string.
        super(USERDEFINEDVALUEUPDATE_BO_NAME, "chgudfvalue", FLD_UserDefinedValueUpdateId,
            "ApprovalStatus=status_code,ForeignKeyId=fk_id,HeldDate,OverrideUDFRAGType,OverrideUdfCodeId,OverrideUdfCost," +
            "OverrideUdfEndDate,OverrideUdfInteger,OverrideUdfNumber,OverrideUdfStartDate," +
            "OverrideUdfText,PendingUDFRAGType,PendingUdfCodeId,PendingUdfCost,PendingUdfEndDate," +
            "PendingUdfInteger,PendingUdfNumber,PendingUdfStartDate,PendingUdfText,ProjectId=proj_id," +
            "RequestUserActualName,RequestUserEmail,RequestUserId,RequestUserName,ReviewerUserId,TransactionDate," +
            "TransactionId,UDFCodeId,UDFCost,UDFDataType,UDFEndDate,UDFInteger,UDFNumber,UDFRAGType," +
            "UDFStartDate,UDFText,UDFTypeId,UDFTypeLabel,UpdatedSinceHeld,UserDefinedValueUpdateId,WbsId");
    }
}
