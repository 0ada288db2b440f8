/*
 * ActivityCodeType business object, tied to its field definitions by passing
 * ActivityCodeTypeDef.ACTIVITYCODETYPE_DEF to the BusinessObject constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.ActivityCodeTypeDef;

/**
 * The ActivityCodeType business object.
 */
public class ActivityCodeType extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public ActivityCodeType()
    {
        super(ActivityCodeTypeDef.ACTIVITYCODETYPE_DEF);
    }
}
