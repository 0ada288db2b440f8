/*
 * Provides the single ProjectIssue definition, keyed on ProjectIssueId with no further fields, and
 * creates it as the class initializes.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the ProjectIssue business object, stored in table project_issue.
 */
public class ProjectIssueDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String PROJECTISSUE_BO_NAME = "ProjectIssue";

    public static final String FLD_ProjectIssueId = "ProjectIssueId";

    /**
     * This is the only instance, since the constructor is private.
     */
    public static final ProjectIssueDef PROJECTISSUE_DEF = new ProjectIssueDef();

    private ProjectIssueDef()
    {
        super(PROJECTISSUE_BO_NAME, "project_issue", FLD_ProjectIssueId,
            "ProjectIssueId");
    }
}
