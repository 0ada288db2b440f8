/*
 * Client-side ActivityStepTemplateGroup object with no fields or methods of its own beyond binding
 * to the static definition in ActivityStepTemplateGroupDef.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.ActivityStepTemplateGroupDef;

/**
 * The ActivityStepTemplateGroup business object.
 */
public class ActivityStepTemplateGroup extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public ActivityStepTemplateGroup()
    {
        super(ActivityStepTemplateGroupDef.ACTIVITYSTEPTEMPLATEGROUP_DEF);
    }
}
