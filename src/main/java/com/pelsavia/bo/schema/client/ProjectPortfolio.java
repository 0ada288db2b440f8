/*
 * Client-side ProjectPortfolio object that only hands the static definition in ProjectPortfolioDef
 * to the BusinessObject constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.ProjectPortfolioDef;

/**
 * The ProjectPortfolio business object.
 */
public class ProjectPortfolio extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public ProjectPortfolio()
    {
        super(ProjectPortfolioDef.PROJECTPORTFOLIO_DEF);
    }
}
