/*
 * Client-side WPDocumentCategory object whose only behaviour is passing the static definition in
 * WPDocumentCategoryDef to the base constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.WPDocumentCategoryDef;

/**
 * The WPDocumentCategory business object.
 */
public class WPDocumentCategory extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public WPDocumentCategory()
    {
        super(WPDocumentCategoryDef.WPDOCUMENTCATEGORY_DEF);
    }
}
