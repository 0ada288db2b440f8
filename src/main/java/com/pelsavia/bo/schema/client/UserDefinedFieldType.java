/*
 * Client-side UserDefinedFieldType object whose only behaviour is passing the static definition in
 * UserDefinedFieldTypeDef to the base constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.UserDefinedFieldTypeDef;

/**
 * The UserDefinedFieldType business object.
 */
public class UserDefinedFieldType extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public UserDefinedFieldType()
    {
        super(UserDefinedFieldTypeDef.USERDEFINEDFIELDTYPE_DEF);
    }
}
