/*
 * Client-side ActivityNote object that only passes the static definition in ActivityNoteDef to the
 * base constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.ActivityNoteDef;

/**
 * The ActivityNote business object.
 */
public class ActivityNote extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public ActivityNote()
    {
        super(ActivityNoteDef.ACTIVITYNOTE_DEF);
    }
}
