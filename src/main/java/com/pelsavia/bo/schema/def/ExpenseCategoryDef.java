/*
 * Builds the one shared ExpenseCategory business object definition by passing its name, table, key
 * field and field list to the BusinessObjectDef constructor.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the ExpenseCategory business object, stored in table expense_category.
 */
public class ExpenseCategoryDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String EXPENSECATEGORY_BO_NAME = "ExpenseCategory";

    public static final String FLD_ExpenseCategoryId = "ExpenseCategoryId";

    public static final ExpenseCategoryDef EXPENSECATEGORY_DEF = new ExpenseCategoryDef();

    private ExpenseCategoryDef()
    {
        // The field list holds only the key, so this definition carries no other fields.
        super(EXPENSECATEGORY_BO_NAME, "expense_category", FLD_ExpenseCategoryId,
            "ExpenseCategoryId");
    }
}
