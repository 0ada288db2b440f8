/*
 * Describes the RoleRolePortfolio business object, keyed by RoleRolePortfolioId in table
 * role_role_portfolio, as one shared BusinessObjectDef instance.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the RoleRolePortfolio business object, stored in table role_role_portfolio.
 */
public class RoleRolePortfolioDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String ROLEROLEPORTFOLIO_BO_NAME = "RoleRolePortfolio";

    public static final String FLD_AvailabilityType = "AvailabilityType";
    public static final String FLD_RoleRolePortfolioId = "RoleRolePortfolioId";

    public static final RoleRolePortfolioDef ROLEROLEPORTFOLIO_DEF = new RoleRolePortfolioDef();

    private RoleRolePortfolioDef()
    {
        // AvailabilityType is the only field besides the key; unlike RolePortfolioDef, there is no
        // UserId entry.
        super(ROLEROLEPORTFOLIO_BO_NAME, "role_role_portfolio", FLD_RoleRolePortfolioId,
            "AvailabilityType,RoleRolePortfolioId");
    }
}
