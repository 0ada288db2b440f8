/*
 * Defines the ProjectSetData business object once, keyed on ProjectSetDataId. One of its fields,
 * ProjectSetId, has the same name as ProjectSetDef's key.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the ProjectSetData business object, stored in table project_set_data.
 */
public class ProjectSetDataDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String PROJECTSETDATA_BO_NAME = "ProjectSetData";

    public static final String FLD_ProjectSetDataId = "ProjectSetDataId";
    public static final String FLD_ProjectSetDataKey = "ProjectSetDataKey";
    public static final String FLD_ProjectSetDataType = "ProjectSetDataType";
    public static final String FLD_ProjectSetId = "ProjectSetId";

    public static final ProjectSetDataDef PROJECTSETDATA_DEF = new ProjectSetDataDef();

    private ProjectSetDataDef()
    {
        // ProjectSetDataKey is an ordinary field; the key handed to BusinessObjectDef is
        // ProjectSetDataId.
        super(PROJECTSETDATA_BO_NAME, "project_set_data", FLD_ProjectSetDataId,
            "ProjectSetDataId,ProjectSetDataKey,ProjectSetDataType,ProjectSetId");
    }
}
