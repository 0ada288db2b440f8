/*
 * Client-side ProjectCodeType object that only hands the static definition in ProjectCodeTypeDef
 * to the BusinessObject constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.ProjectCodeTypeDef;

/**
 * The ProjectCodeType business object.
 */
public class ProjectCodeType extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public ProjectCodeType()
    {
        super(ProjectCodeTypeDef.PROJECTCODETYPE_DEF);
    }
}
