/*
 * Creates the one Location business object definition, with LocationId as both its key and its
 * only listed field.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the Location business object, stored in table location.
 */
public class LocationDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String LOCATION_BO_NAME = "Location";

    public static final String FLD_LocationId = "LocationId";

    /**
     * Initialized during class loading, before any caller can read it.
     */
    public static final LocationDef LOCATION_DEF = new LocationDef();

    private LocationDef()
    {
        super(LOCATION_BO_NAME, "location", FLD_LocationId,
            "LocationId");
    }
}
