/*
 * Holds the sole Obs business object definition, keyed on ObsId and with no fields beyond the key.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the Obs business object, stored in table obs.
 */
public class ObsDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String OBS_BO_NAME = "Obs";

    public static final String FLD_ObsId = "ObsId";

    /**
     * This is the only instance, because the constructor is private.
     */
    public static final ObsDef OBS_DEF = new ObsDef();

    private ObsDef()
    {
        super(OBS_BO_NAME, "obs", FLD_ObsId,
            "ObsId");
    }
}
