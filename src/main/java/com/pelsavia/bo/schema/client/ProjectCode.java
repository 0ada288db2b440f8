/*
 * Client-side ProjectCode object that only passes the static definition in ProjectCodeDef to the
 * base constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.ProjectCodeDef;

/**
 * The ProjectCode business object.
 */
public class ProjectCode extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public ProjectCode()
    {
        super(ProjectCodeDef.PROJECTCODE_DEF);
    }
}
