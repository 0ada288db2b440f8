/*
 * Creates the single ResourceCodeType definition, with four fields and ResourceCodeTypeId as the
 * key.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the ResourceCodeType business object, stored in table resource_code_type.
 */
public class ResourceCodeTypeDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String RESOURCECODETYPE_BO_NAME = "ResourceCodeType";

    /**
     * The business object name and this field are both spelled ResourceCodeType.
     */
    public static final String FLD_ResourceCodeType = "ResourceCodeType";
    public static final String FLD_ResourceCodeTypeId = "ResourceCodeTypeId";
    public static final String FLD_SecureCodeFlag = "SecureCodeFlag";
    public static final String FLD_SequenceNum = "SequenceNum";

    public static final ResourceCodeTypeDef RESOURCECODETYPE_DEF = new ResourceCodeTypeDef();

    private ResourceCodeTypeDef()
    {
        // SecureCodeFlag carries the trailing ? marker and SequenceNum does not, exactly as in
        // ProjectCodeTypeDef's field list.
        super(RESOURCECODETYPE_BO_NAME, "resource_code_type", FLD_ResourceCodeTypeId,
            "ResourceCodeType,ResourceCodeTypeId,SecureCodeFlag?,SequenceNum");
    }
}
