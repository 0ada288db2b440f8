/*
 * Client-side Location object that only passes the static definition in LocationDef to the base
 * constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.LocationDef;

/**
 * The Location business object.
 */
public class Location extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public Location()
    {
        super(LocationDef.LOCATION_DEF);
    }
}
