/*
 * Client-side ActivityUpdate object that only hands the static definition in ActivityUpdateDef to
 * the BusinessObject constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.ActivityUpdateDef;

/**
 * The ActivityUpdate business object.
 */
public class ActivityUpdate extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public ActivityUpdate()
    {
        super(ActivityUpdateDef.ACTIVITYUPDATE_DEF);
    }
}
