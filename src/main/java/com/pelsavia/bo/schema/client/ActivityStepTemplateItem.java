/*
 * Client-side ActivityStepTemplateItem object with no members of its own beyond binding to the
 * static definition in ActivityStepTemplateItemDef.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.ActivityStepTemplateItemDef;

/**
 * The ActivityStepTemplateItem business object.
 */
public class ActivityStepTemplateItem extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public ActivityStepTemplateItem()
    {
        super(ActivityStepTemplateItemDef.ACTIVITYSTEPTEMPLATEITEM_DEF);
    }
}
