/*
 * ActivityCode business object, tied to its field definitions by passing
 * ActivityCodeDef.ACTIVITYCODE_DEF to the BusinessObject constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.ActivityCodeDef;

/**
 * The ActivityCode business object.
 */
public class ActivityCode extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public ActivityCode()
    {
        super(ActivityCodeDef.ACTIVITYCODE_DEF);
    }
}
