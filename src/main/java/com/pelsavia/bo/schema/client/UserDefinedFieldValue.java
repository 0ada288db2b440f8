/*
 * Client-side UserDefinedFieldValue object with no members of its own beyond binding to the static
 * definition in UserDefinedFieldValueDef.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.UserDefinedFieldValueDef;

/**
 * The UserDefinedFieldValue business object.
 */
public class UserDefinedFieldValue extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public UserDefinedFieldValue()
    {
        super(UserDefinedFieldValueDef.USERDEFINEDFIELDVALUE_DEF);
    }
}
