/*
 * Describes the Spw business object, keyed by SpwId in table spw, as one shared BusinessObjectDef
 * instance.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the Spw business object, stored in table spw.
 */
public class SpwDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String SPW_BO_NAME = "Spw";

    public static final String FLD_ProcessFlag = "ProcessFlag";
    public static final String FLD_SpwId = "SpwId";
    public static final String FLD_WorkspaceType = "WorkspaceType";

    public static final SpwDef SPW_DEF = new SpwDef();

    private SpwDef()
    {
        // ProcessFlag carries a trailing ? in the spec; SpwId and WorkspaceType are bare names.
        super(SPW_BO_NAME, "spw", FLD_SpwId,
            "ProcessFlag?,SpwId,WorkspaceType");
    }
}
