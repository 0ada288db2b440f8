/*
 * Client-side GlobalPreferences object whose only behaviour is passing the static definition in
 * GlobalPreferencesDef to the base constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.GlobalPreferencesDef;

/**
 * The GlobalPreferences business object.
 */
public class GlobalPreferences extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public GlobalPreferences()
    {
        super(GlobalPreferencesDef.GLOBALPREFERENCES_DEF);
    }
}
