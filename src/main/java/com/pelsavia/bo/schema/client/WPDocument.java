/*
 * Client-side WPDocument object that only passes the static definition in WPDocumentDef to the
 * base constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.WPDocumentDef;

/**
 * The WPDocument business object.
 */
public class WPDocument extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public WPDocument()
    {
        super(WPDocumentDef.WPDOCUMENT_DEF);
    }
}
