/*
 * Client-side ActivityPeriodActual object whose only behaviour is passing the static definition in
 * ActivityPeriodActualDef to the base constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.ActivityPeriodActualDef;

/**
 * The ActivityPeriodActual business object.
 */
public class ActivityPeriodActual extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public ActivityPeriodActual()
    {
        super(ActivityPeriodActualDef.ACTIVITYPERIODACTUAL_DEF);
    }
}
