/*
 * Describes the ResourceRole business object, keyed by ResourceRoleId in table resource_role, as
 * one shared BusinessObjectDef instance.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the ResourceRole business object, stored in table resource_role.
 */
public class ResourceRoleDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String RESOURCEROLE_BO_NAME = "ResourceRole";

    public static final String FLD_ResourceRoleId = "ResourceRoleId";
    public static final String FLD_ResourceType = "ResourceType";

    public static final ResourceRoleDef RESOURCEROLE_DEF = new ResourceRoleDef();

    private ResourceRoleDef()
    {
        // ResourceType is the only field besides the key, and both are bare spec entries.
        super(RESOURCEROLE_BO_NAME, "resource_role", FLD_ResourceRoleId,
            "ResourceRoleId,ResourceType");
    }
}
