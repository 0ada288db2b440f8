/*
 * ActivityActivityCode business object, tied to its field definitions by passing
 * ActivityActivityCodeDef.ACTIVITYACTIVITYCODE_DEF to the BusinessObject constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.ActivityActivityCodeDef;

/**
 * The ActivityActivityCode business object.
 */
public class ActivityActivityCode extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public ActivityActivityCode()
    {
        super(ActivityActivityCodeDef.ACTIVITYACTIVITYCODE_DEF);
    }
}
