/*
 * Defines the Project business object as one shared instance, with ProjectId as the key and a
 * LocationId field.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the Project business object, stored in table project.
 */
public class ProjectDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String PROJECT_BO_NAME = "Project";

    public static final String FLD_LocationId = "LocationId";
    public static final String FLD_ProjectId = "ProjectId";

    public static final ProjectDef PROJECT_DEF = new ProjectDef();

    private ProjectDef()
    {
        // Both entries are plain names, whereas ProjwbsDef binds its ProjectId to proj_id.
        super(PROJECT_BO_NAME, "project", FLD_ProjectId,
            "LocationId,ProjectId");
    }
}
