/*
 * Describes the Activity object, stored in table task, to the BusinessObjectDef framework. The
 * constructor hands the base class the object name, the table, the key field ActivityId and a
 * comma-separated list of every field. Three entries pair a field with a differently named column.
 * createFieldDef is overridden so that every FieldDef it builds also receives a string naming the
 * fields it is computed from, looked up by field name in rollupDependentFieldNames. Only
 * AtCompletionDuration, BLPlannedCostD and VarCostD get such a string, and every other field gets
 * null. Callers share the one ACTIVITY_DEF instance and name fields through the FLD_ constants,
 * whose values must match list entries exactly.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;
import com.pelsavia.bo.defs.FieldDef;

/**
 * Definition of the Activity business object, stored in table task.
 */
public class ActivityDef extends BusinessObjectDef
{
    /**
     * Kept at 1L. Changing it makes Java serialization reject ActivityDef data written under the
     * old value.
     */
    private static final long serialVersionUID = 1L;

    public static final String ACTIVITY_BO_NAME = "Activity";

    /**
     * Constants run in the same alphabetical order as the constructor list, so a missing or extra
     * entry is easy to spot. When adding or renaming a field, change both the constant and the
     * list entry.
     */
    public static final String FLD_ActivityCode = "ActivityCode";
    /**
     * This is the key field, passed third to the constructor. The list pairs it with column
     * task_id, but code keeps using the name ActivityId.
     */
    public static final String FLD_ActivityId = "ActivityId";
    public static final String FLD_ActivityName = "ActivityName";
    public static final String FLD_ActivityPercentComplete = "ActivityPercentComplete";
    public static final String FLD_ActivityPriority = "ActivityPriority";
    public static final String FLD_ActivityStatus = "ActivityStatus";
    public static final String FLD_ActivityType = "ActivityType";
    public static final String FLD_ActualDuration = "ActualDuration";
    public static final String FLD_ActualFinish = "ActualFinish";
    public static final String FLD_ActualLaborUnits = "ActualLaborUnits";
    public static final String FLD_ActualNonLaborUnits = "ActualNonLaborUnits";
    public static final String FLD_ActualStart = "ActualStart";
    public static final String FLD_ActualThisPeriodLaborUnits = "ActualThisPeriodLaborUnits";
    public static final String FLD_ActualThisPeriodNonLaborUnits = "ActualThisPeriodNonLaborUnits";
    /**
     * AtCompletionDuration is a rollup field. rollupDependentFieldNames gives it ActualDuration
     * and RemainingDuration as its sources, so renaming either of those means updating that string
     * too.
     */
    public static final String FLD_AtCompletionDuration = "AtCompletionDuration";
    /**
     * The BL1 block repeats the BL block starting at FLD_BLActivityStatus suffix for suffix, in
     * the same order. A field added to one prefix can be checked against the other.
     */
    public static final String FLD_BL1ActivityStatus = "BL1ActivityStatus";
    /**
     * Costs come in up to three forms: a bare name, a D-suffixed name and a P-suffixed name. Each
     * form is a separate field with its own constant and list entry.
     */
    public static final String FLD_BL1ActualCost = "BL1ActualCost";
    public static final String FLD_BL1ActualCostD = "BL1ActualCostD";
    public static final String FLD_BL1ActualCostP = "BL1ActualCostP";
    public static final String FLD_BL1ActualDuration = "BL1ActualDuration";
    public static final String FLD_BL1ActualExpenseCost = "BL1ActualExpenseCost";
    public static final String FLD_BL1ActualExpenseCostD = "BL1ActualExpenseCostD";
    public static final String FLD_BL1ActualExpenseCostP = "BL1ActualExpenseCostP";
    public static final String FLD_BL1ActualFinish = "BL1ActualFinish";
    public static final String FLD_BL1ActualLaborCost = "BL1ActualLaborCost";
    public static final String FLD_BL1ActualLaborCostD = "BL1ActualLaborCostD";
    public static final String FLD_BL1ActualLaborCostP = "BL1ActualLaborCostP";
    public static final String FLD_BL1ActualLaborUnits = "BL1ActualLaborUnits";
    public static final String FLD_BL1ActualMaterialCost = "BL1ActualMaterialCost";
    public static final String FLD_BL1ActualMaterialCostD = "BL1ActualMaterialCostD";
    public static final String FLD_BL1ActualMaterialCostP = "BL1ActualMaterialCostP";
    public static final String FLD_BL1ActualNonLaborCost = "BL1ActualNonLaborCost";
    public static final String FLD_BL1ActualNonLaborCostD = "BL1ActualNonLaborCostD";
    public static final String FLD_BL1ActualNonLaborCostP = "BL1ActualNonLaborCostP";
    public static final String FLD_BL1ActualNonLaborUnits = "BL1ActualNonLaborUnits";
    public static final String FLD_BL1ActualStart = "BL1ActualStart";
    public static final String FLD_BL1CostPercentComplete = "BL1CostPercentComplete";
    public static final String FLD_BL1CurrencyId = "BL1CurrencyId";
    public static final String FLD_BL1DurationPercentComplete = "BL1DurationPercentComplete";
    public static final String FLD_BL1EarlyFinish = "BL1EarlyFinish";
    public static final String FLD_BL1EarlyStart = "BL1EarlyStart";
    public static final String FLD_BL1FreeFloat = "BL1FreeFloat";
    public static final String FLD_BL1LateFinish = "BL1LateFinish";
    public static final String FLD_BL1LateStart = "BL1LateStart";
    public static final String FLD_BL1PercentComplete = "BL1PercentComplete";
    public static final String FLD_BL1PercentCompleteType = "BL1PercentCompleteType";
    public static final String FLD_BL1PlannedCost = "BL1PlannedCost";
    /**
     * Unlike BLPlannedCostD, this field has no case in rollupDependentFieldNames, so its FieldDef
     * gets null sources.
     */
    public static final String FLD_BL1PlannedCostD = "BL1PlannedCostD";
    public static final String FLD_BL1PlannedCostP = "BL1PlannedCostP";
    /**
     * Planned expense cost appears only in D and P forms here; there is no bare
     * BL1PlannedExpenseCost field, unlike the other planned costs.
     */
    public static final String FLD_BL1PlannedExpenseCostD = "BL1PlannedExpenseCostD";
    public static final String FLD_BL1PlannedExpenseCostP = "BL1PlannedExpenseCostP";
    public static final String FLD_BL1PlannedLaborCost = "BL1PlannedLaborCost";
    public static final String FLD_BL1PlannedLaborCostD = "BL1PlannedLaborCostD";
    public static final String FLD_BL1PlannedLaborCostP = "BL1PlannedLaborCostP";
    public static final String FLD_BL1PlannedMaterialCost = "BL1PlannedMaterialCost";
    public static final String FLD_BL1PlannedMaterialCostD = "BL1PlannedMaterialCostD";
    public static final String FLD_BL1PlannedMaterialCostP = "BL1PlannedMaterialCostP";
    public static final String FLD_BL1PlannedNonLaborCost = "BL1PlannedNonLaborCost";
    public static final String FLD_BL1PlannedNonLaborCostD = "BL1PlannedNonLaborCostD";
    public static final String FLD_BL1PlannedNonLaborCostP = "BL1PlannedNonLaborCostP";
    public static final String FLD_BL1ProjectCurrencyId = "BL1ProjectCurrencyId";
    public static final String FLD_BL1RemainingDuration = "BL1RemainingDuration";
    public static final String FLD_BL1TotalFloat = "BL1TotalFloat";
    public static final String FLD_BL1UnitsPercentComplete = "BL1UnitsPercentComplete";
    /**
     * Start of the BL block, the counterpart of the BL1 block above. BLPlannedCostD inside it is
     * the only rollup field in either block.
     */
    public static final String FLD_BLActivityStatus = "BLActivityStatus";
    public static final String FLD_BLActualCost = "BLActualCost";
    public static final String FLD_BLActualCostD = "BLActualCostD";
    public static final String FLD_BLActualCostP = "BLActualCostP";
    public static final String FLD_BLActualDuration = "BLActualDuration";
    public static final String FLD_BLActualExpenseCost = "BLActualExpenseCost";
    public static final String FLD_BLActualExpenseCostD = "BLActualExpenseCostD";
    public static final String FLD_BLActualExpenseCostP = "BLActualExpenseCostP";
    public static final String FLD_BLActualFinish = "BLActualFinish";
    public static final String FLD_BLActualLaborCost = "BLActualLaborCost";
    public static final String FLD_BLActualLaborCostD = "BLActualLaborCostD";
    public static final String FLD_BLActualLaborCostP = "BLActualLaborCostP";
    public static final String FLD_BLActualLaborUnits = "BLActualLaborUnits";
    public static final String FLD_BLActualMaterialCost = "BLActualMaterialCost";
    public static final String FLD_BLActualMaterialCostD = "BLActualMaterialCostD";
    public static final String FLD_BLActualMaterialCostP = "BLActualMaterialCostP";
    public static final String FLD_BLActualNonLaborCost = "BLActualNonLaborCost";
    public static final String FLD_BLActualNonLaborCostD = "BLActualNonLaborCostD";
    public static final String FLD_BLActualNonLaborCostP = "BLActualNonLaborCostP";
    public static final String FLD_BLActualNonLaborUnits = "BLActualNonLaborUnits";
    public static final String FLD_BLActualStart = "BLActualStart";
    public static final String FLD_BLCostPercentComplete = "BLCostPercentComplete";
    public static final String FLD_BLCurrencyId = "BLCurrencyId";
    public static final String FLD_BLDurationPercentComplete = "BLDurationPercentComplete";
    public static final String FLD_BLEarlyFinish = "BLEarlyFinish";
    public static final String FLD_BLEarlyStart = "BLEarlyStart";
    public static final String FLD_BLFreeFloat = "BLFreeFloat";
    public static final String FLD_BLLateFinish = "BLLateFinish";
    public static final String FLD_BLLateStart = "BLLateStart";
    public static final String FLD_BLPercentComplete = "BLPercentComplete";
    public static final String FLD_BLPercentCompleteType = "BLPercentCompleteType";
    public static final String FLD_BLPlannedCost = "BLPlannedCost";
    /**
     * Rollup field whose sources are BLPlannedLaborCostD, BLPlannedNonLaborCostD,
     * BLPlannedMaterialCostD and BLPlannedExpenseCostD. It is also a source of VarCostD, so
     * renaming it touches two cases in rollupDependentFieldNames.
     */
    public static final String FLD_BLPlannedCostD = "BLPlannedCostD";
    public static final String FLD_BLPlannedCostP = "BLPlannedCostP";
    /**
     * As in the BL1 block, planned expense cost exists only in D and P forms. It is still a named
     * source of BLPlannedCostD.
     */
    public static final String FLD_BLPlannedExpenseCostD = "BLPlannedExpenseCostD";
    public static final String FLD_BLPlannedExpenseCostP = "BLPlannedExpenseCostP";
    public static final String FLD_BLPlannedLaborCost = "BLPlannedLaborCost";
    public static final String FLD_BLPlannedLaborCostD = "BLPlannedLaborCostD";
    public static final String FLD_BLPlannedLaborCostP = "BLPlannedLaborCostP";
    public static final String FLD_BLPlannedMaterialCost = "BLPlannedMaterialCost";
    public static final String FLD_BLPlannedMaterialCostD = "BLPlannedMaterialCostD";
    public static final String FLD_BLPlannedMaterialCostP = "BLPlannedMaterialCostP";
    public static final String FLD_BLPlannedNonLaborCost = "BLPlannedNonLaborCost";
    public static final String FLD_BLPlannedNonLaborCostD = "BLPlannedNonLaborCostD";
    public static final String FLD_BLPlannedNonLaborCostP = "BLPlannedNonLaborCostP";
    public static final String FLD_BLProjectCurrencyId = "BLProjectCurrencyId";
    public static final String FLD_BLRemainingDuration = "BLRemainingDuration";
    public static final String FLD_BLTotalFloat = "BLTotalFloat";
    public static final String FLD_BLUnitsPercentComplete = "BLUnitsPercentComplete";
    /**
     * Listed as CalendarId=clndr_id, so its column name differs from the field name. CalendarName
     * and ProjectCalendarId carry no such pairing.
     */
    public static final String FLD_CalendarId = "CalendarId";
    public static final String FLD_CalendarName = "CalendarName";
    public static final String FLD_ConstraintDate = "ConstraintDate";
    public static final String FLD_ConstraintDate2 = "ConstraintDate2";
    public static final String FLD_ConstraintType = "ConstraintType";
    public static final String FLD_ConstraintType2 = "ConstraintType2";
    public static final String FLD_Critical = "Critical";
    public static final String FLD_CurrName = "CurrName";
    public static final String FLD_CurrencyCode = "CurrencyCode";
    public static final String FLD_CurrencyId = "CurrencyId";
    public static final String FLD_DefaultPricePerTime = "DefaultPricePerTime";
    /**
     * Written DrivingPathFlag? in the constructor list, the only entry here with that trailing
     * marker. The constant holds the name without the ?.
     */
    public static final String FLD_DrivingPathFlag = "DrivingPathFlag";
    public static final String FLD_DurationType = "DurationType";
    public static final String FLD_EarlyFinish = "EarlyFinish";
    public static final String FLD_EarlyStart = "EarlyStart";
    public static final String FLD_ExpectFinishDate = "ExpectFinishDate";
    public static final String FLD_ExternalEarlyStartDate = "ExternalEarlyStartDate";
    public static final String FLD_ExternalLateFinishDate = "ExternalLateFinishDate";
    public static final String FLD_FinishDate = "FinishDate";
    public static final String FLD_FloatPath = "FloatPath";
    public static final String FLD_FloatPathOrder = "FloatPathOrder";
    public static final String FLD_FreeFloat = "FreeFloat";
    public static final String FLD_HasManualCurveAssignment = "HasManualCurveAssignment";
    public static final String FLD_HasSteps = "HasSteps";
    public static final String FLD_HasTimesheetActuals = "HasTimesheetActuals";
    public static final String FLD_LateFinish = "LateFinish";
    public static final String FLD_LateStart = "LateStart";
    public static final String FLD_LocationId = "LocationId";
    public static final String FLD_ObsId = "ObsId";
    public static final String FLD_OwnerIDArray = "OwnerIDArray";
    public static final String FLD_OwnerNamesArray = "OwnerNamesArray";
    public static final String FLD_PercentComplete = "PercentComplete";
    public static final String FLD_PercentCompleteType = "PercentCompleteType";
    public static final String FLD_PhysicalPercentComplete = "PhysicalPercentComplete";
    public static final String FLD_PlannedCost = "PlannedCost";
    /**
     * One of the two sources of VarCostD. It has no sources of its own and so gets null from
     * rollupDependentFieldNames.
     */
    public static final String FLD_PlannedCostD = "PlannedCostD";
    public static final String FLD_PlannedCostP = "PlannedCostP";
    public static final String FLD_PlannedDuration = "PlannedDuration";
    public static final String FLD_PlannedFinish = "PlannedFinish";
    public static final String FLD_PlannedLaborUnits = "PlannedLaborUnits";
    public static final String FLD_PlannedNonLaborUnits = "PlannedNonLaborUnits";
    public static final String FLD_PlannedStart = "PlannedStart";
    public static final String FLD_PrimaryResourceId = "PrimaryResourceId";
    public static final String FLD_PrimaryResourceName = "PrimaryResourceName";
    public static final String FLD_PrimaryResourceShortName = "PrimaryResourceShortName";
    public static final String FLD_ProjectCalendarId = "ProjectCalendarId";
    public static final String FLD_ProjectCurrencyId = "ProjectCurrencyId";
    /**
     * Paired with column proj_id in the constructor list, the same pairing ActivityCodeUpdateDef
     * uses.
     */
    public static final String FLD_ProjectId = "ProjectId";
    public static final String FLD_ProjectIdName = "ProjectIdName";
    public static final String FLD_ProjectName = "ProjectName";
    public static final String FLD_ProjectPhysicalPctCptUseSteps = "ProjectPhysicalPctCptUseSteps";
    public static final String FLD_RemainingDuration = "RemainingDuration";
    public static final String FLD_RemainingFinish = "RemainingFinish";
    public static final String FLD_RemainingLaborUnits = "RemainingLaborUnits";
    public static final String FLD_RemainingLateFinish = "RemainingLateFinish";
    public static final String FLD_RemainingLateStart = "RemainingLateStart";
    public static final String FLD_RemainingNonLaborUnits = "RemainingNonLaborUnits";
    public static final String FLD_RemainingStart = "RemainingStart";
    public static final String FLD_ResponsibleManager = "ResponsibleManager";
    public static final String FLD_ResumeDate = "ResumeDate";
    public static final String FLD_ReviewFinishDate = "ReviewFinishDate";
    public static final String FLD_ReviewStatus = "ReviewStatus";
    public static final String FLD_SchedulePerformanceIndex = "SchedulePerformanceIndex";
    public static final String FLD_SchedulePerformanceIndexD = "SchedulePerformanceIndexD";
    public static final String FLD_SchedulePerformanceIndexP = "SchedulePerformanceIndexP";
    public static final String FLD_StartDate = "StartDate";
    public static final String FLD_SuspendDate = "SuspendDate";
    public static final String FLD_ToCompletePerformanceIndex = "ToCompletePerformanceIndex";
    public static final String FLD_ToCompletePerformanceIndexD = "ToCompletePerformanceIndexD";
    public static final String FLD_ToCompletePerformanceIndexP = "ToCompletePerformanceIndexP";
    public static final String FLD_TotalFloat = "TotalFloat";
    public static final String FLD_UnreadCommentCount = "UnreadCommentCount";
    /**
     * Var1 fields, like the Var fields below, come only in D and P forms; there is no bare
     * Var1Cost-style field.
     */
    public static final String FLD_Var1CostD = "Var1CostD";
    public static final String FLD_Var1CostP = "Var1CostP";
    public static final String FLD_Var1ExpenseCostD = "Var1ExpenseCostD";
    public static final String FLD_Var1ExpenseCostP = "Var1ExpenseCostP";
    public static final String FLD_Var1LaborCostD = "Var1LaborCostD";
    public static final String FLD_Var1LaborCostP = "Var1LaborCostP";
    public static final String FLD_Var1MaterialCostD = "Var1MaterialCostD";
    public static final String FLD_Var1MaterialCostP = "Var1MaterialCostP";
    public static final String FLD_Var1NonLaborCostD = "Var1NonLaborCostD";
    public static final String FLD_Var1NonLaborCostP = "Var1NonLaborCostP";
    /**
     * Rollup field with sources BLPlannedCostD and PlannedCostD. Since BLPlannedCostD is itself
     * built from four component costs, the chain of named sources is two levels deep.
     */
    public static final String FLD_VarCostD = "VarCostD";
    public static final String FLD_VarCostP = "VarCostP";
    public static final String FLD_VarExpenseCostD = "VarExpenseCostD";
    public static final String FLD_VarExpenseCostP = "VarExpenseCostP";
    public static final String FLD_VarLaborCostD = "VarLaborCostD";
    public static final String FLD_VarLaborCostP = "VarLaborCostP";
    public static final String FLD_VarMaterialCostD = "VarMaterialCostD";
    public static final String FLD_VarMaterialCostP = "VarMaterialCostP";
    public static final String FLD_VarNonLaborCostD = "VarNonLaborCostD";
    public static final String FLD_VarNonLaborCostP = "VarNonLaborCostP";
    public static final String FLD_WbsId = "WbsId";
    public static final String FLD_WbsName = "WbsName";

    /**
     * Built during class initialisation. The name and FLD_ values the constructor reads are
     * compile-time constants, so they are already set when it runs.
     */
    public static final ActivityDef ACTIVITY_DEF = new ActivityDef();

    /**
     * Private, so ACTIVITY_DEF stays the only instance.
     */
    private ActivityDef()
    {
        // Entries are plain field names, Name=column pairs where the column differs
        // (ActivityId=task_id, CalendarId=clndr_id, ProjectId=proj_id), or a name with a trailing
        // ?. The literals concatenate into one string, so each piece except the last must end with
        // a comma, or two names merge into one.
        super(ACTIVITY_BO_NAME, "task", FLD_ActivityId,
            "ActivityCode,ActivityId=task_id,ActivityName,ActivityPercentComplete,ActivityPriority," +
            "ActivityStatus,ActivityType,ActualDuration,ActualFinish,ActualLaborUnits," +
            "ActualNonLaborUnits,ActualStart,ActualThisPeriodLaborUnits,ActualThisPeriodNonLaborUnits," +
            "AtCompletionDuration,BL1ActivityStatus,BL1ActualCost,BL1ActualCostD,BL1ActualCostP," +
            "BL1ActualDuration,BL1ActualExpenseCost,BL1ActualExpenseCostD,BL1ActualExpenseCostP," +
            "BL1ActualFinish,BL1ActualLaborCost,BL1ActualLaborCostD,BL1ActualLaborCostP," +
            "BL1ActualLaborUnits,BL1ActualMaterialCost,BL1ActualMaterialCostD,BL1ActualMaterialCostP," +
            "BL1ActualNonLaborCost,BL1ActualNonLaborCostD,BL1ActualNonLaborCostP,BL1ActualNonLaborUnits," +
            "BL1ActualStart,BL1CostPercentComplete,BL1CurrencyId,BL1DurationPercentComplete," +
            "BL1EarlyFinish,BL1EarlyStart,BL1FreeFloat,BL1LateFinish,BL1LateStart,BL1PercentComplete," +
            "BL1PercentCompleteType,BL1PlannedCost,BL1PlannedCostD,BL1PlannedCostP," +
            "BL1PlannedExpenseCostD,BL1PlannedExpenseCostP,BL1PlannedLaborCost,BL1PlannedLaborCostD," +
            "BL1PlannedLaborCostP,BL1PlannedMaterialCost,BL1PlannedMaterialCostD,BL1PlannedMaterialCostP," +
            "BL1PlannedNonLaborCost,BL1PlannedNonLaborCostD,BL1PlannedNonLaborCostP,BL1ProjectCurrencyId," +
            "BL1RemainingDuration,BL1TotalFloat,BL1UnitsPercentComplete,BLActivityStatus,BLActualCost," +
            "BLActualCostD,BLActualCostP,BLActualDuration,BLActualExpenseCost,BLActualExpenseCostD," +
            "BLActualExpenseCostP,BLActualFinish,BLActualLaborCost,BLActualLaborCostD,BLActualLaborCostP," +
            "BLActualLaborUnits,BLActualMaterialCost,BLActualMaterialCostD,BLActualMaterialCostP," +
            "BLActualNonLaborCost,BLActualNonLaborCostD,BLActualNonLaborCostP,BLActualNonLaborUnits," +
            "BLActualStart,BLCostPercentComplete,BLCurrencyId,BLDurationPercentComplete,BLEarlyFinish," +
            "BLEarlyStart,BLFreeFloat,BLLateFinish,BLLateStart,BLPercentComplete,BLPercentCompleteType," +
            "BLPlannedCost,BLPlannedCostD,BLPlannedCostP,BLPlannedExpenseCostD,BLPlannedExpenseCostP," +
            "BLPlannedLaborCost,BLPlannedLaborCostD,BLPlannedLaborCostP,BLPlannedMaterialCost," +
            "BLPlannedMaterialCostD,BLPlannedMaterialCostP,BLPlannedNonLaborCost,BLPlannedNonLaborCostD," +
            "BLPlannedNonLaborCostP,BLProjectCurrencyId,BLRemainingDuration,BLTotalFloat," +
            "BLUnitsPercentComplete,CalendarId=clndr_id,CalendarName,ConstraintDate,ConstraintDate2," +
            "ConstraintType,ConstraintType2,Critical,CurrName,CurrencyCode,CurrencyId," +
            "DefaultPricePerTime,DrivingPathFlag?,DurationType,EarlyFinish,EarlyStart,ExpectFinishDate," +
            "ExternalEarlyStartDate,ExternalLateFinishDate,FinishDate,FloatPath,FloatPathOrder,FreeFloat," +
            "HasManualCurveAssignment,HasSteps,HasTimesheetActuals,LateFinish,LateStart,LocationId,ObsId," +
            "OwnerIDArray,OwnerNamesArray,PercentComplete,PercentCompleteType,PhysicalPercentComplete," +
            "PlannedCost,PlannedCostD,PlannedCostP,PlannedDuration,PlannedFinish,PlannedLaborUnits," +
            "PlannedNonLaborUnits,PlannedStart,PrimaryResourceId,PrimaryResourceName," +
            "PrimaryResourceShortName,ProjectCalendarId,ProjectCurrencyId,ProjectId=proj_id," +
            "ProjectIdName,ProjectName,ProjectPhysicalPctCptUseSteps,RemainingDuration,RemainingFinish," +
            "RemainingLaborUnits,RemainingLateFinish,RemainingLateStart,RemainingNonLaborUnits," +
            "RemainingStart,ResponsibleManager,ResumeDate,ReviewFinishDate,ReviewStatus," +
            "SchedulePerformanceIndex,SchedulePerformanceIndexD,SchedulePerformanceIndexP,StartDate," +
            "SuspendDate,ToCompletePerformanceIndex,ToCompletePerformanceIndexD," +
            "ToCompletePerformanceIndexP,TotalFloat,UnreadCommentCount,Var1CostD,Var1CostP," +
            "Var1ExpenseCostD,Var1ExpenseCostP,Var1LaborCostD,Var1LaborCostP,Var1MaterialCostD," +
            "Var1MaterialCostP,Var1NonLaborCostD,Var1NonLaborCostP,VarCostD,VarCostP,VarExpenseCostD," +
            "VarExpenseCostP,VarLaborCostD,VarLaborCostP,VarMaterialCostD,VarMaterialCostP," +
            "VarNonLaborCostD,VarNonLaborCostP,WbsId,WbsName");
    }

    /** Rollup fields are computed from the fields their definition names. */
    @Override
    protected FieldDef createFieldDef(String name, String column, boolean flag)
    {
        // Passes name, column and flag through unchanged and adds the source-field string. For
        // example, name VarCostD yields "BLPlannedCostD, PlannedCostD", while ActivityName yields
        // null, giving a FieldDef with no sources.
        return new FieldDef(name, column, flag, rollupDependentFieldNames(name));
    }

    /**
     * Static and built only from compile-time constants, so it gives the same answer even if
     * createFieldDef is reached from the superclass constructor before ActivityDef's own
     * constructor body has run. Names in the returned strings are separated by comma and space,
     * unlike the constructor list, and each must match a field name exactly.
     */
    private static String rollupDependentFieldNames(String name)
    {
        // A switch on a String compares with equals, so matching is case-sensitive, and a null
        // name throws NullPointerException. The FLD_ constants can serve as case labels only
        // because they are compile-time constants, so they must stay static final with literal
        // values.
        switch (name)
        {
            case FLD_AtCompletionDuration:
                return "ActualDuration, RemainingDuration";
            // The four sources are the labor, non-labor, material and expense planned costs in D
            // form; the BL1 counterpart has no case here.
            case FLD_BLPlannedCostD:
                return "BLPlannedLaborCostD, BLPlannedNonLaborCostD, BLPlannedMaterialCostD, BLPlannedExpenseCostD";
            case FLD_VarCostD:
                return "BLPlannedCostD, PlannedCostD";
            // Every field without a case above, including PlannedCostD and all BL1 fields, gets
            // null and so has no rollup sources.
            default:
                return null;
        }
    }
}
