/*
 * Client-side RolePortfolio object that only hands the static definition in RolePortfolioDef to
 * the BusinessObject constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.RolePortfolioDef;

/**
 * The RolePortfolio business object.
 */
public class RolePortfolio extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public RolePortfolio()
    {
        super(RolePortfolioDef.ROLEPORTFOLIO_DEF);
    }
}
