/*
 * Client-side Phase object that only passes the static definition in PhaseDef to the base
 * constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.PhaseDef;

/**
 * The Phase business object.
 */
public class Phase extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public Phase()
    {
        super(PhaseDef.PHASE_DEF);
    }
}
