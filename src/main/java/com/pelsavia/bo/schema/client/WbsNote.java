/*
 * Client-side WbsNote object that only passes the static definition in WbsNoteDef to the base
 * constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.WbsNoteDef;

/**
 * The WbsNote business object.
 */
public class WbsNote extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public WbsNote()
    {
        super(WbsNoteDef.WBSNOTE_DEF);
    }
}
