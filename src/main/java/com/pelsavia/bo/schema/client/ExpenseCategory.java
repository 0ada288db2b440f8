/*
 * Client-side ExpenseCategory object that only hands the static definition in ExpenseCategoryDef
 * to the BusinessObject constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.ExpenseCategoryDef;

/**
 * The ExpenseCategory business object.
 */
public class ExpenseCategory extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public ExpenseCategory()
    {
        super(ExpenseCategoryDef.EXPENSECATEGORY_DEF);
    }
}
