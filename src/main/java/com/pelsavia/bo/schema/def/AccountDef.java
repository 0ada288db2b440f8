/*
 * Holds exactly one Account definition. The private constructor permits no instance other than
 * ACCOUNT_DEF, and it passes the base definition the name constant, the table name, and the
 * AccountId field name twice.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the Account business object, stored in table account.
 */
public class AccountDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String ACCOUNT_BO_NAME = "Account";

    public static final String FLD_AccountId = "AccountId";

    public static final AccountDef ACCOUNT_DEF = new AccountDef();

    private AccountDef()
    {
        super(ACCOUNT_BO_NAME, "account", FLD_AccountId,
            "AccountId");
    }
}
