/*
 * Client-side Profile object that only passes the static definition in ProfileDef to the base
 * constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.ProfileDef;

/**
 * The Profile business object.
 */
public class Profile extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public Profile()
    {
        super(ProfileDef.PROFILE_DEF);
    }
}
