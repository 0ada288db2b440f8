/*
 * Client-side User object that only passes the static definition in UserDef to the base
 * constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.UserDef;

/**
 * The User business object.
 */
public class User extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public User()
    {
        super(UserDef.USER_DEF);
    }
}
