/*
 * Client-side UserColumn object that only passes the static definition in UserColumnDef to the
 * base constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.UserColumnDef;

/**
 * The UserColumn business object.
 */
public class UserColumn extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public UserColumn()
    {
        super(UserColumnDef.USERCOLUMN_DEF);
    }
}
