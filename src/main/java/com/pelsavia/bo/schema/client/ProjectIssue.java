/*
 * Client-side ProjectIssue object that only passes the static definition in ProjectIssueDef to the
 * base constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.ProjectIssueDef;

/**
 * The ProjectIssue business object.
 */
public class ProjectIssue extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public ProjectIssue()
    {
        super(ProjectIssueDef.PROJECTISSUE_DEF);
    }
}
