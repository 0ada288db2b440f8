/*
 * Activity business object, tied to its field definitions by passing ActivityDef.ACTIVITY_DEF to
 * the BusinessObject constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.ActivityDef;

/**
 * The Activity business object.
 */
public class Activity extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public Activity()
    {
        super(ActivityDef.ACTIVITY_DEF);
    }
}
