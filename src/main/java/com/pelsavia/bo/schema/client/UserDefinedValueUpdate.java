/*
 * Client-side UserDefinedValueUpdate object with no members of its own beyond binding to the
 * static definition in UserDefinedValueUpdateDef.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.UserDefinedValueUpdateDef;

/**
 * The UserDefinedValueUpdate business object.
 */
public class UserDefinedValueUpdate extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public UserDefinedValueUpdate()
    {
        super(UserDefinedValueUpdateDef.USERDEFINEDVALUEUPDATE_DEF);
    }
}
