/*
 * Client-side Roles object that only passes the static definition in RolesDef to the base
 * constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.RolesDef;

/**
 * The Roles business object.
 */
public class Roles extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public Roles()
    {
        super(RolesDef.ROLES_DEF);
    }
}
