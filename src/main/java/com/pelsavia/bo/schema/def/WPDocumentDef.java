/*
 * Declares the WPDocument business object, stored in wpdocument. It has field-name constants for
 * its key, its project, its ManagementType and its content repository document id, all held in one
 * shared instance.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the WPDocument business object, stored in table wpdocument.
 */
public class WPDocumentDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String WPDOCUMENT_BO_NAME = "WPDocument";

    public static final String FLD_ContentRepositoryDocumentId = "ContentRepositoryDocumentId";
    public static final String FLD_ManagementType = "ManagementType";
    public static final String FLD_ProjectId = "ProjectId";
    public static final String FLD_WPDocumentId = "WPDocumentId";

    public static final WPDocumentDef WPDOCUMENT_DEF = new WPDocumentDef();

    private WPDocumentDef()
    {
        // The field list also holds Title, which has no FLD_ constant in this class.
        super(WPDOCUMENT_BO_NAME, "wpdocument", FLD_WPDocumentId,
            "ContentRepositoryDocumentId,ManagementType,ProjectId,Title,WPDocumentId");
    }
}
