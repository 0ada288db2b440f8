/*
 * Describes the RolePortfolio business object, keyed by RolePortfolioId in table role_portfolio,
 * as one shared BusinessObjectDef instance.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the RolePortfolio business object, stored in table role_portfolio.
 */
public class RolePortfolioDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String ROLEPORTFOLIO_BO_NAME = "RolePortfolio";

    public static final String FLD_AvailabilityType = "AvailabilityType";
    public static final String FLD_RolePortfolioId = "RolePortfolioId";
    public static final String FLD_UserId = "UserId";

    public static final RolePortfolioDef ROLEPORTFOLIO_DEF = new RolePortfolioDef();

    private RolePortfolioDef()
    {
        // AvailabilityType and UserId are bare spec entries beside the key, with no = mapping or
        // trailing ?.
        super(ROLEPORTFOLIO_BO_NAME, "role_portfolio", FLD_RolePortfolioId,
            "AvailabilityType,RolePortfolioId,UserId");
    }
}
