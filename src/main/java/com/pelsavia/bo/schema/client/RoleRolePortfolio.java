/*
 * Client-side RoleRolePortfolio object whose only behaviour is passing the static definition in
 * RoleRolePortfolioDef to the base constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.RoleRolePortfolioDef;

/**
 * The RoleRolePortfolio business object.
 */
public class RoleRolePortfolio extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public RoleRolePortfolio()
    {
        super(RoleRolePortfolioDef.ROLEROLEPORTFOLIO_DEF);
    }
}
