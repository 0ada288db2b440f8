/*
 * Describes the ActivityStepTemplateItem business object to BusinessObjectDef, stored in
 * activity_step_template_item. The key is its only field, and the one shared instance is
 * ACTIVITYSTEPTEMPLATEITEM_DEF.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the ActivityStepTemplateItem business object, stored in table activity_step_template_item.
 */
public class ActivityStepTemplateItemDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String ACTIVITYSTEPTEMPLATEITEM_BO_NAME = "ActivityStepTemplateItem";

    public static final String FLD_ActivityStepTemplateItemId = "ActivityStepTemplateItemId";

    public static final ActivityStepTemplateItemDef ACTIVITYSTEPTEMPLATEITEM_DEF = new ActivityStepTemplateItemDef();

    private ActivityStepTemplateItemDef()
    {
        // The list names nothing but the key, so a new field means adding both a constant and a
        // list entry.
        super(ACTIVITYSTEPTEMPLATEITEM_BO_NAME, "activity_step_template_item", FLD_ActivityStepTemplateItemId,
            "ActivityStepTemplateItemId");
    }
}
