/*
 * Declares the UserDefinedFieldType business object and names its four fields as constants, so
 * callers need not write the strings themselves. One shared instance carries the table
 * user_defined_field_type, with UDFTypeId as the key field.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the UserDefinedFieldType business object, stored in table user_defined_field_type.
 */
public class UserDefinedFieldTypeDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String USERDEFINEDFIELDTYPE_BO_NAME = "UserDefinedFieldType";

    public static final String FLD_UDFBusinessObjectType = "UDFBusinessObjectType";
    public static final String FLD_UDFDataType = "UDFDataType";
    public static final String FLD_UDFTypeId = "UDFTypeId";
    public static final String FLD_UDFTypeLabel = "UDFTypeLabel";

    public static final UserDefinedFieldTypeDef USERDEFINEDFIELDTYPE_DEF = new UserDefinedFieldTypeDef();

    private UserDefinedFieldTypeDef()
    {
        // The field list text repeats the four FLD_ constant values in alphabetical order, and
        // UDFTypeId is also passed on its own as the key field.
        super(USERDEFINEDFIELDTYPE_BO_NAME, "user_defined_field_type", FLD_UDFTypeId,
            "UDFBusinessObjectType,UDFDataType,UDFTypeId,UDFTypeLabel");
    }
}
