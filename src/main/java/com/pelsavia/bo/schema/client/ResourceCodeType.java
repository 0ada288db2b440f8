/*
 * Client-side ResourceCodeType object that only hands the static definition in ResourceCodeTypeDef
 * to the BusinessObject constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.ResourceCodeTypeDef;

/**
 * The ResourceCodeType business object.
 */
public class ResourceCodeType extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public ResourceCodeType()
    {
        super(ResourceCodeTypeDef.RESOURCECODETYPE_DEF);
    }
}
