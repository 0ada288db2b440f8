/*
 * Describes the Roles business object, keyed by RoleId in table roles, as one shared
 * BusinessObjectDef instance.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the Roles business object, stored in table roles.
 */
public class RolesDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String ROLES_BO_NAME = "Roles";

    public static final String FLD_RoleId = "RoleId";
    public static final String FLD_RoleName = "RoleName";

    public static final RolesDef ROLES_DEF = new RolesDef();

    private RolesDef()
    {
        // RoleName is the only field besides the key.
        super(ROLES_BO_NAME, "roles", FLD_RoleId,
            "RoleId,RoleName");
    }
}
