/*
 * Defines the GlobalPreferences business object as one static instance. Its three fields go to
 * BusinessObjectDef as a single comma-separated list, and the key field is one of them.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the GlobalPreferences business object, stored in table global_preferences.
 */
public class GlobalPreferencesDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String GLOBALPREFERENCES_BO_NAME = "GlobalPreferences";

    public static final String FLD_DefaultCalendarId = "DefaultCalendarId";
    public static final String FLD_EnableTSAudit = "EnableTSAudit";
    public static final String FLD_GlobalPreferencesId = "GlobalPreferencesId";

    public static final GlobalPreferencesDef GLOBALPREFERENCES_DEF = new GlobalPreferencesDef();

    private GlobalPreferencesDef()
    {
        // EnableTSAudit is the only entry here written with a trailing ? marker.
        super(GLOBALPREFERENCES_BO_NAME, "global_preferences", FLD_GlobalPreferencesId,
            "DefaultCalendarId,EnableTSAudit?,GlobalPreferencesId");
    }
}
