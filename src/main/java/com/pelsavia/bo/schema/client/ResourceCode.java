/*
 * Client-side ResourceCode object that only passes the static definition in ResourceCodeDef to the
 * base constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.ResourceCodeDef;

/**
 * The ResourceCode business object.
 */
public class ResourceCode extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public ResourceCode()
    {
        super(ResourceCodeDef.RESOURCECODE_DEF);
    }
}
