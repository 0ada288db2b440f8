/*
 * Client-side ActivityComment object that only hands the static definition in ActivityCommentDef
 * to the BusinessObject constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.ActivityCommentDef;

/**
 * The ActivityComment business object.
 */
public class ActivityComment extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public ActivityComment()
    {
        super(ActivityCommentDef.ACTIVITYCOMMENT_DEF);
    }
}
