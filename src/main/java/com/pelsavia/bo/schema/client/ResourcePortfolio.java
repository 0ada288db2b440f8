/*
 * Client-side ResourcePortfolio object whose only behaviour is passing the static definition in
 * ResourcePortfolioDef to the base constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.ResourcePortfolioDef;

/**
 * The ResourcePortfolio business object.
 */
public class ResourcePortfolio extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public ResourcePortfolio()
    {
        super(ResourcePortfolioDef.RESOURCEPORTFOLIO_DEF);
    }
}
