/*
 * Defines the single ResourceCode business object definition, keyed on ResourceCodeId, with five
 * fields that include ResourceCodeType and ResourceCodeTypeId.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the ResourceCode business object, stored in table resource_code.
 */
public class ResourceCodeDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String RESOURCECODE_BO_NAME = "ResourceCode";

    public static final String FLD_ResourceCodeConcatName = "ResourceCodeConcatName";
    public static final String FLD_ResourceCodeId = "ResourceCodeId";
    public static final String FLD_ResourceCodeName = "ResourceCodeName";
    public static final String FLD_ResourceCodeType = "ResourceCodeType";
    /**
     * This is the same name as the key field of ResourceCodeTypeDef.
     */
    public static final String FLD_ResourceCodeTypeId = "ResourceCodeTypeId";

    public static final ResourceCodeDef RESOURCECODE_DEF = new ResourceCodeDef();

    private ResourceCodeDef()
    {
        // All five entries are plain names; ResourceCodeConcatName and ResourceCodeName are
        // separate fields, each with its own constant.
        super(RESOURCECODE_BO_NAME, "resource_code", FLD_ResourceCodeId,
            "ResourceCodeConcatName,ResourceCodeId,ResourceCodeName,ResourceCodeType,ResourceCodeTypeId");
    }
}
