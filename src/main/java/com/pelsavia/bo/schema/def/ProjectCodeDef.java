/*
 * Supplies the single ProjectCode definition to BusinessObjectDef, with three fields and
 * ProjectCodeId as the key.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the ProjectCode business object, stored in table project_code.
 */
public class ProjectCodeDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String PROJECTCODE_BO_NAME = "ProjectCode";

    public static final String FLD_ProjectCodeId = "ProjectCodeId";
    public static final String FLD_ProjectCodeName = "ProjectCodeName";
    public static final String FLD_ShortName = "ShortName";

    public static final ProjectCodeDef PROJECTCODE_DEF = new ProjectCodeDef();

    private ProjectCodeDef()
    {
        // None of the three entries has a marker or mapping, and each matches an FLD_ constant.
        super(PROJECTCODE_BO_NAME, "project_code", FLD_ProjectCodeId,
            "ProjectCodeId,ProjectCodeName,ShortName");
    }
}
