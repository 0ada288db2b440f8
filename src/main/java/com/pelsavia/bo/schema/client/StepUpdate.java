/*
 * Client-side StepUpdate object that only passes the static definition in StepUpdateDef to the
 * base constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.StepUpdateDef;

/**
 * The StepUpdate business object.
 */
public class StepUpdate extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public StepUpdate()
    {
        super(StepUpdateDef.STEPUPDATE_DEF);
    }
}
