/*
 * Defines ProjectPortfolio as one static business object definition with five fields, keyed on
 * ProjectPortfolioId.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the ProjectPortfolio business object, stored in table project_portfolio.
 */
public class ProjectPortfolioDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String PROJECTPORTFOLIO_BO_NAME = "ProjectPortfolio";

    /**
     * PortfolioId is its own field, distinct from the key, ProjectPortfolioId.
     */
    public static final String FLD_PortfolioId = "PortfolioId";
    public static final String FLD_PortfolioName = "PortfolioName";
    public static final String FLD_PortfolioType = "PortfolioType";
    public static final String FLD_ProjectPortfolioId = "ProjectPortfolioId";
    public static final String FLD_UserId = "UserId";

    public static final ProjectPortfolioDef PROJECTPORTFOLIO_DEF = new ProjectPortfolioDef();

    private ProjectPortfolioDef()
    {
        // All five entries are unmarked and unmapped, in alphabetical order, and the key is among
        // them.
        super(PROJECTPORTFOLIO_BO_NAME, "project_portfolio", FLD_ProjectPortfolioId,
            "PortfolioId,PortfolioName,PortfolioType,ProjectPortfolioId,UserId");
    }
}
