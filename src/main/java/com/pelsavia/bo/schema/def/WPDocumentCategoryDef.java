/*
 * Declares the WPDocumentCategory business object, stored in wpdocument_category, whose only named
 * field is its key WPDocumentCategoryId. The private constructor limits it to the one shared
 * WPDOCUMENTCATEGORY_DEF instance.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the WPDocumentCategory business object, stored in table wpdocument_category.
 */
public class WPDocumentCategoryDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String WPDOCUMENTCATEGORY_BO_NAME = "WPDocumentCategory";

    public static final String FLD_WPDocumentCategoryId = "WPDocumentCategoryId";

    /**
     * It is created when the class is initialised, and every caller shares it.
     */
    public static final WPDocumentCategoryDef WPDOCUMENTCATEGORY_DEF = new WPDocumentCategoryDef();

    private WPDocumentCategoryDef()
    {
        super(WPDOCUMENTCATEGORY_BO_NAME, "wpdocument_category", FLD_WPDocumentCategoryId,
            "WPDocumentCategoryId");
    }
}
