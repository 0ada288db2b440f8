/*
 * Account business object, tied to its field definitions by passing AccountDef.ACCOUNT_DEF to the
 * BusinessObject constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.AccountDef;

/**
 * The Account business object.
 */
public class Account extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public Account()
    {
        super(AccountDef.ACCOUNT_DEF);
    }
}
