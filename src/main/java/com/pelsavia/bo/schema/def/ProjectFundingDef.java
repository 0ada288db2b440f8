/*
 * Describes the ProjectFunding business object for BusinessObjectDef as one static instance keyed
 * on ProjectFundingId. It has twelve fields, including FundingId, WbsId and ProjectCurrencyId,
 * listed across two literals joined with +.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the ProjectFunding business object, stored in table project_funding.
 */
public class ProjectFundingDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String PROJECTFUNDING_BO_NAME = "ProjectFunding";

    public static final String FLD_CreateDate = "CreateDate";
    public static final String FLD_CreateUser = "CreateUser";
    public static final String FLD_FundingExpense = "FundingExpense";
    /**
     * FundingId is a separate field from the key, ProjectFundingId.
     */
    public static final String FLD_FundingId = "FundingId";
    public static final String FLD_FundingSourceName = "FundingSourceName";
    public static final String FLD_FundingWeight = "FundingWeight";
    public static final String FLD_LastUpdateDate = "LastUpdateDate";
    public static final String FLD_LastUpdateUser = "LastUpdateUser";
    public static final String FLD_ProjectCurrencyId = "ProjectCurrencyId";
    public static final String FLD_ProjectFundingId = "ProjectFundingId";
    public static final String FLD_WbsId = "WbsId";
    public static final String FLD_WbsName = "WbsName";

    public static final ProjectFundingDef PROJECTFUNDING_DEF = new ProjectFundingDef();

    private ProjectFundingDef()
    {
        // The first literal ends with a comma after FundingWeight; without it, the join would
        // produce the single entry "FundingWeightLastUpdateDate". All twelve names are unmarked
        // and unmapped.
        super(PROJECTFUNDING_BO_NAME, "project_funding", FLD_ProjectFundingId,
            "CreateDate,CreateUser,FundingExpense,FundingId,FundingSourceName,FundingWeight," +
            "LastUpdateDate,LastUpdateUser,ProjectCurrencyId,ProjectFundingId,WbsId,WbsName");
    }
}
