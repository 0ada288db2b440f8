/*
 * Client-side Spw object that only passes the static definition in SpwDef to the base constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.SpwDef;

/**
 * The Spw business object.
 */
public class Spw extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public Spw()
    {
        super(SpwDef.SPW_DEF);
    }
}
