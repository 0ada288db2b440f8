/*
 * Client-side Projwbs object that only passes the static definition in ProjwbsDef to the base
 * constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.ProjwbsDef;

/**
 * The Projwbs business object.
 */
public class Projwbs extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public Projwbs()
    {
        super(ProjwbsDef.PROJWBS_DEF);
    }
}
