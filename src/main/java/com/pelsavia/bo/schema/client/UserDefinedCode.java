/*
 * Client-side UserDefinedCode object that only hands the static definition in UserDefinedCodeDef
 * to the BusinessObject constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.UserDefinedCodeDef;

/**
 * The UserDefinedCode business object.
 */
public class UserDefinedCode extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public UserDefinedCode()
    {
        super(UserDefinedCodeDef.USERDEFINEDCODE_DEF);
    }
}
