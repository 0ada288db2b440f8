/*
 * Client-side Dependency object that only passes the static definition in DependencyDef to the
 * base constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.DependencyDef;

/**
 * The Dependency business object.
 */
public class Dependency extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public Dependency()
    {
        super(DependencyDef.DEPENDENCY_DEF);
    }
}
