/*
 * Client-side ActivityRisk object that only passes the static definition in ActivityRiskDef to the
 * base constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.ActivityRiskDef;

/**
 * The ActivityRisk business object.
 */
public class ActivityRisk extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public ActivityRisk()
    {
        super(ActivityRiskDef.ACTIVITYRISK_DEF);
    }
}
