/*
 * Describes the ActivityPeriodActual business object to BusinessObjectDef. It passes the name, the
 * activity_period_actual table, the key and a four-field list, and exposes one shared instance
 * through ACTIVITYPERIODACTUAL_DEF.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the ActivityPeriodActual business object, stored in table activity_period_actual.
 */
public class ActivityPeriodActualDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String ACTIVITYPERIODACTUAL_BO_NAME = "ActivityPeriodActual";

    public static final String FLD_ActivityId = "ActivityId";
    public static final String FLD_ActivityPeriodActualId = "ActivityPeriodActualId";
    public static final String FLD_FinancialPeriodId = "FinancialPeriodId";
    public static final String FLD_ProjectId = "ProjectId";

    public static final ActivityPeriodActualDef ACTIVITYPERIODACTUAL_DEF = new ActivityPeriodActualDef();

    private ActivityPeriodActualDef()
    {
        // All four names pass as they stand, with no equals-sign or question-mark suffix. The key
        // is one of the four.
        super(ACTIVITYPERIODACTUAL_BO_NAME, "activity_period_actual", FLD_ActivityPeriodActualId,
            "ActivityId,ActivityPeriodActualId,FinancialPeriodId,ProjectId");
    }
}
