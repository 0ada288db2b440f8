/*
 * Declares the WPDocumentStatus business object, stored in wpdocument_status, whose only named
 * field is its key WPDocumentStatusId. The private constructor keeps WPDOCUMENTSTATUS_DEF the
 * single shared instance.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the WPDocumentStatus business object, stored in table wpdocument_status.
 */
public class WPDocumentStatusDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String WPDOCUMENTSTATUS_BO_NAME = "WPDocumentStatus";

    public static final String FLD_WPDocumentStatusId = "WPDocumentStatusId";

    public static final WPDocumentStatusDef WPDOCUMENTSTATUS_DEF = new WPDocumentStatusDef();

    private WPDocumentStatusDef()
    {
        super(WPDOCUMENTSTATUS_BO_NAME, "wpdocument_status", FLD_WPDocumentStatusId,
            "WPDocumentStatusId");
    }
}
