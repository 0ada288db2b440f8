/*
 * Client-side ActivityExpense object that only hands the static definition in ActivityExpenseDef
 * to the BusinessObject constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.ActivityExpenseDef;

/**
 * The ActivityExpense business object.
 */
public class ActivityExpense extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public ActivityExpense()
    {
        super(ActivityExpenseDef.ACTIVITYEXPENSE_DEF);
    }
}
