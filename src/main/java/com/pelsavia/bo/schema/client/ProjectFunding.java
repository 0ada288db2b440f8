/*
 * Client-side ProjectFunding object that only hands the static definition in ProjectFundingDef to
 * the BusinessObject constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.ProjectFundingDef;

/**
 * The ProjectFunding business object.
 */
public class ProjectFunding extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public ProjectFunding()
    {
        super(ProjectFundingDef.PROJECTFUNDING_DEF);
    }
}
