/*
 * Client-side Obs object that only passes the static definition in ObsDef to the base constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.ObsDef;

/**
 * The Obs business object.
 */
public class Obs extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public Obs()
    {
        super(ObsDef.OBS_DEF);
    }
}
