/*
 * Client-side ResourceHour object that only passes the static definition in ResourceHourDef to the
 * base constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.ResourceHourDef;

/**
 * The ResourceHour business object.
 */
public class ResourceHour extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public ResourceHour()
    {
        super(ResourceHourDef.RESOURCEHOUR_DEF);
    }
}
