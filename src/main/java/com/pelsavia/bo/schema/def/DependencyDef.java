/*
 * Describes the Dependency business object to BusinessObjectDef, stored in taskpred and keyed by
 * DependencyId. Its fields form two mirrored sets, one for the predecessor activity and one for
 * the successor, plus four link-level fields: DependencyType, Driving, Lag and the key itself.
 * Callers use the single instance in DEPENDENCY_DEF and name fields through the FLD_ constants.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the Dependency business object, stored in table taskpred.
 */
public class DependencyDef extends BusinessObjectDef
{
    /**
     * Pins the serialization version identifier instead of letting Java compute it.
     */
    private static final long serialVersionUID = 1L;

    public static final String DEPENDENCY_BO_NAME = "Dependency";

    public static final String FLD_DependencyId = "DependencyId";
    public static final String FLD_DependencyType = "DependencyType";
    public static final String FLD_Driving = "Driving";
    public static final String FLD_Lag = "Lag";
    /**
     * The 15 Predecessor fields and 15 Successor fields share identical suffixes: ActivityCode,
     * ActivityId, ActivityName, ActivityType, ActivityWbsId, Critical, EarlyFinish, EarlyStart,
     * FreeFloat, LateFinish, LateStart, ProjectId, ProjectName, ProjectShortName and TotalFloat.
     * With the four link fields that makes 34 constants, matching the 34 listed names.
     */
    public static final String FLD_PredecessorActivityCode = "PredecessorActivityCode";
    public static final String FLD_PredecessorActivityId = "PredecessorActivityId";
    public static final String FLD_PredecessorActivityName = "PredecessorActivityName";
    public static final String FLD_PredecessorActivityType = "PredecessorActivityType";
    public static final String FLD_PredecessorActivityWbsId = "PredecessorActivityWbsId";
    public static final String FLD_PredecessorCritical = "PredecessorCritical";
    public static final String FLD_PredecessorEarlyFinish = "PredecessorEarlyFinish";
    public static final String FLD_PredecessorEarlyStart = "PredecessorEarlyStart";
    public static final String FLD_PredecessorFreeFloat = "PredecessorFreeFloat";
    public static final String FLD_PredecessorLateFinish = "PredecessorLateFinish";
    public static final String FLD_PredecessorLateStart = "PredecessorLateStart";
    public static final String FLD_PredecessorProjectId = "PredecessorProjectId";
    public static final String FLD_PredecessorProjectName = "PredecessorProjectName";
    public static final String FLD_PredecessorProjectShortName = "PredecessorProjectShortName";
    public static final String FLD_PredecessorTotalFloat = "PredecessorTotalFloat";
    /**
     * The successor set begins here and follows the predecessor set's order one for one.
     */
    public static final String FLD_SuccessorActivityCode = "SuccessorActivityCode";
    public static final String FLD_SuccessorActivityId = "SuccessorActivityId";
    public static final String FLD_SuccessorActivityName = "SuccessorActivityName";
    public static final String FLD_SuccessorActivityType = "SuccessorActivityType";
    public static final String FLD_SuccessorActivityWbsId = "SuccessorActivityWbsId";
    public static final String FLD_SuccessorCritical = "SuccessorCritical";
    public static final String FLD_SuccessorEarlyFinish = "SuccessorEarlyFinish";
    public static final String FLD_SuccessorEarlyStart = "SuccessorEarlyStart";
    public static final String FLD_SuccessorFreeFloat = "SuccessorFreeFloat";
    public static final String FLD_SuccessorLateFinish = "SuccessorLateFinish";
    public static final String FLD_SuccessorLateStart = "SuccessorLateStart";
    public static final String FLD_SuccessorProjectId = "SuccessorProjectId";
    public static final String FLD_SuccessorProjectName = "SuccessorProjectName";
    public static final String FLD_SuccessorProjectShortName = "SuccessorProjectShortName";
    public static final String FLD_SuccessorTotalFloat = "SuccessorTotalFloat";

    /**
     * Built once when the class initializes. The private constructor keeps it the only instance.
     */
    public static final DependencyDef DEPENDENCY_DEF = new DependencyDef();

    private DependencyDef()
    {
        // Only the two ProjectId fields carry suffixes, and they differ:
        // PredecessorProjectId=pred_proj_id and SuccessorProjectId=proj_id. The successor side
        // uses the same proj_id suffix that ProjectId has in ActivityUpdateDef and
        // AssignmentUpdateDef. When editing, keep each suffix with its own side.
        super(DEPENDENCY_BO_NAME, "taskpred", FLD_DependencyId,
            "DependencyId,DependencyType,Driving,Lag,PredecessorActivityCode,PredecessorActivityId," +
            "PredecessorActivityName,PredecessorActivityType,PredecessorActivityWbsId," +
            "PredecessorCritical,PredecessorEarlyFinish,PredecessorEarlyStart,PredecessorFreeFloat," +
            "PredecessorLateFinish,PredecessorLateStart,PredecessorProjectId=pred_proj_id,PredecessorProjectName," +
            "PredecessorProjectShortName,PredecessorTotalFloat,SuccessorActivityCode,SuccessorActivityId," +
            "SuccessorActivityName,SuccessorActivityType,SuccessorActivityWbsId,SuccessorCritical," +
            "SuccessorEarlyFinish,SuccessorEarlyStart,SuccessorFreeFloat,SuccessorLateFinish," +
            "SuccessorLateStart,SuccessorProjectId=proj_id,SuccessorProjectName,SuccessorProjectShortName," +
            "SuccessorTotalFloat");
    }
}
