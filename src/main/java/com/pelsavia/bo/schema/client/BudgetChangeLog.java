/*
 * Client-side BudgetChangeLog object that only hands the static definition in BudgetChangeLogDef
 * to the BusinessObject constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.BudgetChangeLogDef;

/**
 * The BudgetChangeLog business object.
 */
public class BudgetChangeLog extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public BudgetChangeLog()
    {
        super(BudgetChangeLogDef.BUDGETCHANGELOG_DEF);
    }
}
