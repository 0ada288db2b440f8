/*
 * Client-side ActivityCodeUpdate object whose only behaviour is passing the static definition in
 * ActivityCodeUpdateDef to the base constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.ActivityCodeUpdateDef;

/**
 * The ActivityCodeUpdate business object.
 */
public class ActivityCodeUpdate extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public ActivityCodeUpdate()
    {
        super(ActivityCodeUpdateDef.ACTIVITYCODEUPDATE_DEF);
    }
}
