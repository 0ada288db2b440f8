/*
 * Defines ProjProp as one static business object definition with five fields, keyed on ProjPropId
 * and including a ProjectId field.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the ProjProp business object, stored in table proj_prop.
 */
public class ProjPropDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String PROJPROP_BO_NAME = "ProjProp";

    public static final String FLD_ProjPropId = "ProjPropId";
    public static final String FLD_ProjPropType = "ProjPropType";
    public static final String FLD_ProjPropTypeInt = "ProjPropTypeInt";
    public static final String FLD_ProjectId = "ProjectId";
    public static final String FLD_RespectDurationType = "RespectDurationType";

    public static final ProjPropDef PROJPROP_DEF = new ProjPropDef();

    private ProjPropDef()
    {
        // RespectDurationType is the one entry with a trailing ? marker. ProjPropType and
        // ProjPropTypeInt are separate entries, and each has its own FLD_ constant.
        super(PROJPROP_BO_NAME, "proj_prop", FLD_ProjPropId,
            "ProjPropId,ProjPropType,ProjPropTypeInt,ProjectId,RespectDurationType?");
    }
}
