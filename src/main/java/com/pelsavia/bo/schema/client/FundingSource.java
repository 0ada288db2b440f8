/*
 * Client-side FundingSource object that only hands the static definition in FundingSourceDef to
 * the BusinessObject constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.FundingSourceDef;

/**
 * The FundingSource business object.
 */
public class FundingSource extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public FundingSource()
    {
        super(FundingSourceDef.FUNDINGSOURCE_DEF);
    }
}
