/*
 * Client-side UserObs object that only passes the static definition in UserObsDef to the base
 * constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.UserObsDef;

/**
 * The UserObs business object.
 */
public class UserObs extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public UserObs()
    {
        super(UserObsDef.USEROBS_DEF);
    }
}
