/*
 * Client-side ActivityStep object that only passes the static definition in ActivityStepDef to the
 * base constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.ActivityStepDef;

/**
 * The ActivityStep business object.
 */
public class ActivityStep extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public ActivityStep()
    {
        super(ActivityStepDef.ACTIVITYSTEP_DEF);
    }
}
