/*
 * Describes the UnitMeasure business object, keyed by UnitMeasureId in table unit_measure, as one
 * shared BusinessObjectDef instance.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the UnitMeasure business object, stored in table unit_measure.
 */
public class UnitMeasureDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String UNITMEASURE_BO_NAME = "UnitMeasure";

    public static final String FLD_UnitMeasureId = "UnitMeasureId";

    public static final UnitMeasureDef UNITMEASURE_DEF = new UnitMeasureDef();

    private UnitMeasureDef()
    {
        // The spec holds only the key field.
        super(UNITMEASURE_BO_NAME, "unit_measure", FLD_UnitMeasureId,
            "UnitMeasureId");
    }
}
