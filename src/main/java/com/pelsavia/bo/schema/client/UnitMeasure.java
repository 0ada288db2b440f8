/*
 * Client-side UnitMeasure object that only passes the static definition in UnitMeasureDef to the
 * base constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.UnitMeasureDef;

/**
 * The UnitMeasure business object.
 */
public class UnitMeasure extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public UnitMeasure()
    {
        super(UnitMeasureDef.UNITMEASURE_DEF);
    }
}
