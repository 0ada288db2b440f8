/*
 * Describes the UserColumn business object, keyed by UserColumnId in table user_column, as one
 * shared BusinessObjectDef instance.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the UserColumn business object, stored in table user_column.
 */
public class UserColumnDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String USERCOLUMN_BO_NAME = "UserColumn";

    public static final String FLD_UserColumnId = "UserColumnId";
    public static final String FLD_UserColumnLabel = "UserColumnLabel";

    public static final UserColumnDef USERCOLUMN_DEF = new UserColumnDef();

    private UserColumnDef()
    {
        // The spec also lists UserColumnName, which has no FLD_ constant here, so callers must
        // name that field by its literal.
        super(USERCOLUMN_BO_NAME, "user_column", FLD_UserColumnId,
            "UserColumnId,UserColumnLabel,UserColumnName");
    }
}
