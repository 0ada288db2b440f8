/*
 * Client-side ResourceRole object that only passes the static definition in ResourceRoleDef to the
 * base constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.ResourceRoleDef;

/**
 * The ResourceRole business object.
 */
public class ResourceRole extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public ResourceRole()
    {
        super(ResourceRoleDef.RESOURCEROLE_DEF);
    }
}
