/*
 * Describes the BudgetChangeLog business object to BusinessObjectDef: the budget_change_log table,
 * the BudgetChangeId key and ten fields. Callers share the one instance in BUDGETCHANGELOG_DEF.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the BudgetChangeLog business object, stored in table budget_change_log.
 */
public class BudgetChangeLogDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String BUDGETCHANGELOG_BO_NAME = "BudgetChangeLog";

    public static final String FLD_Amount = "Amount";
    public static final String FLD_AmountP = "AmountP";
    /**
     * The key is named BudgetChangeId, not BudgetChangeLogId.
     */
    public static final String FLD_BudgetChangeId = "BudgetChangeId";
    public static final String FLD_BudgetChangeStatus = "BudgetChangeStatus";
    public static final String FLD_ChangeDate = "ChangeDate";
    public static final String FLD_ChangeNumber = "ChangeNumber";
    public static final String FLD_ProjectCurrencyId = "ProjectCurrencyId";
    public static final String FLD_Reason = "Reason";
    public static final String FLD_Responsible = "Responsible";
    public static final String FLD_WbsId = "WbsId";

    public static final BudgetChangeLogDef BUDGETCHANGELOG_DEF = new BudgetChangeLogDef();

    private BudgetChangeLogDef()
    {
        // Amount and AmountP are separate plain fields. No entry carries a suffix or marker.
        super(BUDGETCHANGELOG_BO_NAME, "budget_change_log", FLD_BudgetChangeId,
            "Amount,AmountP,BudgetChangeId,BudgetChangeStatus,ChangeDate,ChangeNumber,ProjectCurrencyId," +
            "Reason,Responsible,WbsId");
    }
}
