/*
 * Client-side NonWorkType object that only passes the static definition in NonWorkTypeDef to the
 * base constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.NonWorkTypeDef;

/**
 * The NonWorkType business object.
 */
public class NonWorkType extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public NonWorkType()
    {
        super(NonWorkTypeDef.NONWORKTYPE_DEF);
    }
}
