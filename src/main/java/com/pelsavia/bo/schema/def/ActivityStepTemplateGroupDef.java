/*
 * Describes the ActivityStepTemplateGroup business object to BusinessObjectDef, stored in
 * activity_step_template_group. Its field list holds only the key, and callers share the one
 * instance in ACTIVITYSTEPTEMPLATEGROUP_DEF.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the ActivityStepTemplateGroup business object, stored in table activity_step_template_group.
 */
public class ActivityStepTemplateGroupDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String ACTIVITYSTEPTEMPLATEGROUP_BO_NAME = "ActivityStepTemplateGroup";

    public static final String FLD_ActivityStepTemplateGroupId = "ActivityStepTemplateGroupId";

    public static final ActivityStepTemplateGroupDef ACTIVITYSTEPTEMPLATEGROUP_DEF = new ActivityStepTemplateGroupDef();

    private ActivityStepTemplateGroupDef()
    {
        // The key is the sole field. Any field added later needs both a FLD_ constant and an entry
        // here.
        super(ACTIVITYSTEPTEMPLATEGROUP_BO_NAME, "activity_step_template_group", FLD_ActivityStepTemplateGroupId,
            "ActivityStepTemplateGroupId");
    }
}
