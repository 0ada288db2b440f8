/*
 * Client-side BaselineType object that only passes the static definition in BaselineTypeDef to the
 * base constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.BaselineTypeDef;

/**
 * The BaselineType business object.
 */
public class BaselineType extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public BaselineType()
    {
        super(BaselineTypeDef.BASELINETYPE_DEF);
    }
}
