/*
 * Client-side ActivityView object that only passes the static definition in ActivityViewDef to the
 * base constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.ActivityViewDef;

/**
 * The ActivityView business object.
 */
public class ActivityView extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public ActivityView()
    {
        super(ActivityViewDef.ACTIVITYVIEW_DEF);
    }
}
