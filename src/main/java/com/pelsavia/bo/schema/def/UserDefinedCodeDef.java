/*
 * Declares the UserDefinedCode business object: its name, the table user_defined_code and its key
 * field. These are fixed once in a shared instance that the private constructor keeps single.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the UserDefinedCode business object, stored in table user_defined_code.
 */
public class UserDefinedCodeDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String USERDEFINEDCODE_BO_NAME = "UserDefinedCode";

    public static final String FLD_UserDefinedCodeId = "UserDefinedCodeId";

    /**
     * This is the only instance, since the constructor is private. Callers reach the definition
     * through this constant.
     */
    public static final UserDefinedCodeDef USERDEFINEDCODE_DEF = new UserDefinedCodeDef();

    private UserDefinedCodeDef()
    {
        super(USERDEFINEDCODE_BO_NAME, "user_defined_code", FLD_UserDefinedCodeId,
            "UserDefinedCodeId");
    }
}
