/*
 * Describes the ResourcePortfolio business object, keyed by ResourcePortfolioId in table
 * resource_portfolio, as one shared BusinessObjectDef instance.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the ResourcePortfolio business object, stored in table resource_portfolio.
 */
public class ResourcePortfolioDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String RESOURCEPORTFOLIO_BO_NAME = "ResourcePortfolio";

    public static final String FLD_ResourcePortfolioId = "ResourcePortfolioId";
    public static final String FLD_UserId = "UserId";

    public static final ResourcePortfolioDef RESOURCEPORTFOLIO_DEF = new ResourcePortfolioDef();

    private ResourcePortfolioDef()
    {
        // The spec lists just the key and UserId, both as bare names.
        super(RESOURCEPORTFOLIO_BO_NAME, "resource_portfolio", FLD_ResourcePortfolioId,
            "ResourcePortfolioId,UserId");
    }
}
