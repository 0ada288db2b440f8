/*
 * Declares the UserDefinedFieldValue business object with its ten field-name constants, the table
 * user_defined_field_value and the key UserDefinedFieldValueId. All of this is fixed in one shared
 * instance built by the private constructor.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the UserDefinedFieldValue business object, stored in table user_defined_field_value.
 */
public class UserDefinedFieldValueDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String USERDEFINEDFIELDVALUE_BO_NAME = "UserDefinedFieldValue";

    /**
     * Each value equals its constant's suffix and appears once in the constructor's field list.
     */
    public static final String FLD_ForeignKeyId = "ForeignKeyId";
    public static final String FLD_UDFBusinessObjectType = "UDFBusinessObjectType";
    public static final String FLD_UDFDataType = "UDFDataType";
    public static final String FLD_UDFEndDate = "UDFEndDate";
    public static final String FLD_UDFNumber = "UDFNumber";
    public static final String FLD_UDFRAGType = "UDFRAGType";
    public static final String FLD_UDFText = "UDFText";
    public static final String FLD_UDFTypeId = "UDFTypeId";
    public static final String FLD_UDFTypeLabel = "UDFTypeLabel";
    public static final String FLD_UserDefinedFieldValueId = "UserDefinedFieldValueId";

    public static final UserDefinedFieldValueDef USERDEFINEDFIELDVALUE_DEF = new UserDefinedFieldValueDef();

    private UserDefinedFieldValueDef()
    {
        // The key constant is passed as the third argument, and its name appears again at the end
        // of the field list, so it is both named the key and listed among the fields.
        super(USERDEFINEDFIELDVALUE_BO_NAME, "user_defined_field_value", FLD_UserDefinedFieldValueId,
            "ForeignKeyId,UDFBusinessObjectType,UDFDataType,UDFEndDate,UDFNumber,UDFRAGType,UDFText," +
            "UDFTypeId,UDFTypeLabel,UserDefinedFieldValueId");
    }
}
