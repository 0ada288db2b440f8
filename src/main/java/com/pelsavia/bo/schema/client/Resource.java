/*
 * Client-side Resource object that only passes the static definition in ResourceDef to the base
 * constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.ResourceDef;

/**
 * The Resource business object.
 */
public class Resource extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public Resource()
    {
        super(ResourceDef.RESOURCE_DEF);
    }
}
