/*
 * Client-side WbsStep object that only passes the static definition in WbsStepDef to the base
 * constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.WbsStepDef;

/**
 * The WbsStep business object.
 */
public class WbsStep extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public WbsStep()
    {
        super(WbsStepDef.WBSSTEP_DEF);
    }
}
