/*
 * Client-side WPDocumentStatus object that only hands the static definition in WPDocumentStatusDef
 * to the BusinessObject constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.WPDocumentStatusDef;

/**
 * The WPDocumentStatus business object.
 */
public class WPDocumentStatus extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public WPDocumentStatus()
    {
        super(WPDocumentStatusDef.WPDOCUMENTSTATUS_DEF);
    }
}
