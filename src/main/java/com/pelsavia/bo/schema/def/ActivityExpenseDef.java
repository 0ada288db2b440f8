/*
 * Describes the ActivityExpense object, stored in table activity_expense, to BusinessObjectDef,
 * keyed by ActivityExpenseId, with thirty-three fields. Actual, planned and remaining cost each
 * appear as a bare name plus A, D and P variants. Unit counts and pricing fields are single names.
 * Callers share the one ACTIVITYEXPENSE_DEF instance and use the FLD_ constants for field names.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the ActivityExpense business object, stored in table activity_expense.
 */
public class ActivityExpenseDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String ACTIVITYEXPENSE_BO_NAME = "ActivityExpense";

    /**
     * Constants follow the same alphabetical order as the constructor list, which lets each be
     * matched to its entry by eye.
     */
    public static final String FLD_AccountId = "AccountId";
    public static final String FLD_AccountName = "AccountName";
    public static final String FLD_AccrualType = "AccrualType";
    public static final String FLD_ActivityCurrencyId = "ActivityCurrencyId";
    /**
     * The key field passed third to the constructor.
     */
    public static final String FLD_ActivityExpenseId = "ActivityExpenseId";
    public static final String FLD_ActivityExpenseName = "ActivityExpenseName";
    public static final String FLD_ActivityId = "ActivityId";
    /**
     * ActualCost, PlannedCost and RemainingCost each come in four forms: bare, A, D and P. Each
     * form is its own field and list entry, so adding a form means adding it in both places.
     */
    public static final String FLD_ActualCost = "ActualCost";
    public static final String FLD_ActualCostA = "ActualCostA";
    public static final String FLD_ActualCostD = "ActualCostD";
    public static final String FLD_ActualCostP = "ActualCostP";
    public static final String FLD_ActualUnit = "ActualUnit";
    public static final String FLD_AtCompletionUnits = "AtCompletionUnits";
    /**
     * Written AutoComputeActualFlag? in the constructor list. The trailing ? is a marker for
     * BusinessObjectDef and is not part of the name this constant holds.
     */
    public static final String FLD_AutoComputeActualFlag = "AutoComputeActualFlag";
    public static final String FLD_CurrName = "CurrName";
    public static final String FLD_CurrencyId = "CurrencyId";
    public static final String FLD_DocumentNumber = "DocumentNumber";
    public static final String FLD_ExpenseCategoryId = "ExpenseCategoryId";
    public static final String FLD_ExpenseCategoryName = "ExpenseCategoryName";
    public static final String FLD_PlannedCost = "PlannedCost";
    public static final String FLD_PlannedCostA = "PlannedCostA";
    public static final String FLD_PlannedCostD = "PlannedCostD";
    public static final String FLD_PlannedCostP = "PlannedCostP";
    public static final String FLD_PlannedUnit = "PlannedUnit";
    public static final String FLD_PricePerUnit = "PricePerUnit";
    public static final String FLD_ProjectCurrencyId = "ProjectCurrencyId";
    public static final String FLD_RemainingCost = "RemainingCost";
    public static final String FLD_RemainingCostA = "RemainingCostA";
    public static final String FLD_RemainingCostD = "RemainingCostD";
    public static final String FLD_RemainingCostP = "RemainingCostP";
    public static final String FLD_RemainingUnit = "RemainingUnit";
    public static final String FLD_UnitOfMeasure = "UnitOfMeasure";
    public static final String FLD_Vendor = "Vendor";

    /**
     * The only instance. The private constructor prevents others.
     */
    public static final ActivityExpenseDef ACTIVITYEXPENSE_DEF = new ActivityExpenseDef();

    private ActivityExpenseDef()
    {
        // No entry uses the =column form, so field and column naming is left to BusinessObjectDef.
        // The joined literals must keep a comma at the end of every piece except the last.
        super(ACTIVITYEXPENSE_BO_NAME, "activity_expense", FLD_ActivityExpenseId,
            "AccountId,AccountName,AccrualType,ActivityCurrencyId,ActivityExpenseId,ActivityExpenseName," +
            "ActivityId,ActualCost,ActualCostA,ActualCostD,ActualCostP,ActualUnit,AtCompletionUnits," +
            "AutoComputeActualFlag?,CurrName,CurrencyId,DocumentNumber,ExpenseCategoryId," +
            "ExpenseCategoryName,PlannedCost,PlannedCostA,PlannedCostD,PlannedCostP,PlannedUnit," +
            "PricePerUnit,ProjectCurrencyId,RemainingCost,RemainingCostA,RemainingCostD,RemainingCostP," +
            "RemainingUnit,UnitOfMeasure,Vendor");
    }
}
