package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.ActivityFilterDef;

/**
 * The ActivityFilter business object.
 */
public class ActivityFilter extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public ActivityFilter()
    {
        super(ActivityFilterDef.ACTIVITYFILTER_DEF);
    }
}
