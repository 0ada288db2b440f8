/*
 * Provides the single Phase definition for BusinessObjectDef, with PhaseId serving as both the key
 * and the only field.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the Phase business object, stored in table phase.
 */
public class PhaseDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String PHASE_BO_NAME = "Phase";

    public static final String FLD_PhaseId = "PhaseId";

    public static final PhaseDef PHASE_DEF = new PhaseDef();

    private PhaseDef()
    {
        // The arguments follow the order name, table, key field, field list, as in every other
        // definition here.
        super(PHASE_BO_NAME, "phase", FLD_PhaseId,
            "PhaseId");
    }
}
