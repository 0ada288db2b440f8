/*
 * Client-side ResourceCurve object that only hands the static definition in ResourceCurveDef to
 * the BusinessObject constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.ResourceCurveDef;

/**
 * The ResourceCurve business object.
 */
public class ResourceCurve extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public ResourceCurve()
    {
        super(ResourceCurveDef.RESOURCECURVE_DEF);
    }
}
