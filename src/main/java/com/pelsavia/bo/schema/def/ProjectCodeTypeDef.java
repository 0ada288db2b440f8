/*
 * Creates the shared ProjectCodeType definition, keyed on ProjectCodeTypeId, whose six fields
 * include MaxCodeLength, SequenceNum and ProjectId.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the ProjectCodeType business object, stored in table project_code_type.
 */
public class ProjectCodeTypeDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String PROJECTCODETYPE_BO_NAME = "ProjectCodeType";

    public static final String FLD_MaxCodeLength = "MaxCodeLength";
    public static final String FLD_ProjectCodeType = "ProjectCodeType";
    public static final String FLD_ProjectCodeTypeId = "ProjectCodeTypeId";
    public static final String FLD_ProjectId = "ProjectId";
    public static final String FLD_SecureCodeFlag = "SecureCodeFlag";
    public static final String FLD_SequenceNum = "SequenceNum";

    public static final ProjectCodeTypeDef PROJECTCODETYPE_DEF = new ProjectCodeTypeDef();

    private ProjectCodeTypeDef()
    {
        // SecureCodeFlag is the only entry with a trailing ? marker. ResourceCodeTypeDef declares
        // SecureCodeFlag? and SequenceNum in exactly the same way.
        super(PROJECTCODETYPE_BO_NAME, "project_code_type", FLD_ProjectCodeTypeId,
            "MaxCodeLength,ProjectCodeType,ProjectCodeTypeId,ProjectId,SecureCodeFlag?,SequenceNum");
    }
}
