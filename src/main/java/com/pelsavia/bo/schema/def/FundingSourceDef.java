/*
 * Sets up the FundingSource business object once, with its table and a key-only field list,
 * through the BusinessObjectDef constructor.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the FundingSource business object, stored in table funding_source.
 */
public class FundingSourceDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String FUNDINGSOURCE_BO_NAME = "FundingSource";

    public static final String FLD_FundingSourceId = "FundingSourceId";

    public static final FundingSourceDef FUNDINGSOURCE_DEF = new FundingSourceDef();

    private FundingSourceDef()
    {
        // The key field is the sole entry in the field list string.
        super(FUNDINGSOURCE_BO_NAME, "funding_source", FLD_FundingSourceId,
            "FundingSourceId");
    }
}
