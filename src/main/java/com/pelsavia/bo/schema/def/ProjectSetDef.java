/*
 * Supplies the single ProjectSet definition, with three fields and ProjectSetId as the key.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the ProjectSet business object, stored in table project_set.
 */
public class ProjectSetDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String PROJECTSET_BO_NAME = "ProjectSet";

    /**
     * ProjectSetDataDef also has a field with this same name.
     */
    public static final String FLD_ProjectSetId = "ProjectSetId";
    public static final String FLD_ProjectSetName = "ProjectSetName";
    public static final String FLD_UserId = "UserId";

    public static final ProjectSetDef PROJECTSET_DEF = new ProjectSetDef();

    private ProjectSetDef()
    {
        // The key appears in the field list alongside ProjectSetName and UserId, all with no
        // marker or mapping.
        super(PROJECTSET_BO_NAME, "project_set", FLD_ProjectSetId,
            "ProjectSetId,ProjectSetName,UserId");
    }
}
