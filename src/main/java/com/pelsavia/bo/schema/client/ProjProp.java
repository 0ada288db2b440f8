/*
 * Client-side ProjProp object that only passes the static definition in ProjPropDef to the base
 * constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.ProjPropDef;

/**
 * The ProjProp business object.
 */
public class ProjProp extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public ProjProp()
    {
        super(ProjPropDef.PROJPROP_DEF);
    }
}
