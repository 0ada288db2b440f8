/*
 * Provides the one ResourceCurve business object definition, keyed on ResourceCurveId, which is
 * also its only listed field.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the ResourceCurve business object, stored in table resource_curve.
 */
public class ResourceCurveDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String RESOURCECURVE_BO_NAME = "ResourceCurve";

    public static final String FLD_ResourceCurveId = "ResourceCurveId";

    /**
     * Created during class initialization; the private constructor prevents any further instances.
     */
    public static final ResourceCurveDef RESOURCECURVE_DEF = new ResourceCurveDef();

    private ResourceCurveDef()
    {
        super(RESOURCECURVE_BO_NAME, "resource_curve", FLD_ResourceCurveId,
            "ResourceCurveId");
    }
}
