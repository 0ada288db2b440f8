/*
 * Describes the Assignment business object to BusinessObjectDef. It is the widest definition in
 * the package: the assignment table, the AssignmentId key and 93 fields. These cover activity,
 * project, WBS, resource, role, account, currency, calendar and curve details alongside planned,
 * actual, remaining and at-completion figures. Callers reach the single eagerly built instance
 * through ASSIGNMENT_DEF and name fields through the FLD_ constants. Keeping those constants and
 * the list string in step is the main rule when editing.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the Assignment business object, stored in table assignment.
 */
public class AssignmentDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String ASSIGNMENT_BO_NAME = "Assignment";

    /**
     * The 93 constants from here to FLD_WbsName line up in alphabetical order with the 93 names in
     * the constructor's list. A field added in one place but not the other leaves a constant that
     * names nothing, or a listed field with no constant.
     */
    public static final String FLD_AccountId = "AccountId";
    public static final String FLD_AccountName = "AccountName";
    public static final String FLD_ActivityCode = "ActivityCode";
    public static final String FLD_ActivityId = "ActivityId";
    public static final String FLD_ActivityName = "ActivityName";
    public static final String FLD_ActivityResourceId = "ActivityResourceId";
    public static final String FLD_ActivityStatus = "ActivityStatus";
    /**
     * Four cost groups share a three-name pattern: a plain name, one ending in D and one ending in
     * P. The groups are ActualCost, AtCompletionCost, PlannedCost and RemainingCost, giving 12
     * names in all. A new cost group should bring all three.
     */
    public static final String FLD_ActualCost = "ActualCost";
    public static final String FLD_ActualCostD = "ActualCostD";
    public static final String FLD_ActualCostP = "ActualCostP";
    /**
     * ActualCurve, PlannedCurve and RemainingCurve sit apart from the separate CurveId and
     * CurveName fields. All five are plain listed names.
     */
    public static final String FLD_ActualCurve = "ActualCurve";
    public static final String FLD_ActualDuration = "ActualDuration";
    public static final String FLD_ActualFinish = "ActualFinish";
    public static final String FLD_ActualOvertimeUnits = "ActualOvertimeUnits";
    public static final String FLD_ActualRegularUnits = "ActualRegularUnits";
    public static final String FLD_ActualStart = "ActualStart";
    public static final String FLD_ActualThisPeriodUnits = "ActualThisPeriodUnits";
    public static final String FLD_ActualUnits = "ActualUnits";
    public static final String FLD_AssignmentHasTimesheets = "AssignmentHasTimesheets";
    public static final String FLD_AssignmentId = "AssignmentId";
    public static final String FLD_AssignmentProficiency = "AssignmentProficiency";
    public static final String FLD_AtCompletionCost = "AtCompletionCost";
    public static final String FLD_AtCompletionCostD = "AtCompletionCostD";
    public static final String FLD_AtCompletionCostP = "AtCompletionCostP";
    public static final String FLD_AtCompletionDuration = "AtCompletionDuration";
    public static final String FLD_AtCompletionUnits = "AtCompletionUnits";
    /**
     * AutoComputeActualFlag is one of three names written with a trailing question mark in the
     * list. The other two are IsPricePerTimeDetail and PrimaryResourceFlag. The constants hold the
     * bare names.
     */
    public static final String FLD_AutoComputeActualFlag = "AutoComputeActualFlag";
    /**
     * CalendarId and ResourceCalendarId are two distinct calendar fields, each listed under its
     * own name.
     */
    public static final String FLD_CalendarId = "CalendarId";
    public static final String FLD_CostPerQuantity = "CostPerQuantity";
    public static final String FLD_CurrName = "CurrName";
    /**
     * Three currency identifiers coexist: CurrencyId, ProjectCurrencyId and ResourceCurrencyId.
     */
    public static final String FLD_CurrencyId = "CurrencyId";
    public static final String FLD_CurveId = "CurveId";
    public static final String FLD_CurveName = "CurveName";
    public static final String FLD_DBRemainingLag = "DBRemainingLag";
    public static final String FLD_DriveActivityDates = "DriveActivityDates";
    public static final String FLD_EmailAddress = "EmailAddress";
    public static final String FLD_EmployeeId = "EmployeeId";
    public static final String FLD_FinishDate = "FinishDate";
    public static final String FLD_IsPricePerTimeDetail = "IsPricePerTimeDetail";
    public static final String FLD_OfficePhone = "OfficePhone";
    public static final String FLD_OtherPhone = "OtherPhone";
    public static final String FLD_OvertimeFactor = "OvertimeFactor";
    public static final String FLD_PendingPercentComplete = "PendingPercentComplete";
    public static final String FLD_PendingRemaining = "PendingRemaining";
    public static final String FLD_PlannedCost = "PlannedCost";
    public static final String FLD_PlannedCostD = "PlannedCostD";
    public static final String FLD_PlannedCostP = "PlannedCostP";
    public static final String FLD_PlannedCurve = "PlannedCurve";
    public static final String FLD_PlannedDuration = "PlannedDuration";
    public static final String FLD_PlannedFinish = "PlannedFinish";
    public static final String FLD_PlannedLag = "PlannedLag";
    public static final String FLD_PlannedStart = "PlannedStart";
    public static final String FLD_PlannedUnits = "PlannedUnits";
    public static final String FLD_PlannedUnitsPerTime = "PlannedUnitsPerTime";
    public static final String FLD_PricePerTime = "PricePerTime";
    public static final String FLD_PricePerUnit = "PricePerUnit";
    public static final String FLD_PrimaryResourceFlag = "PrimaryResourceFlag";
    public static final String FLD_PrimaryRoleShortName = "PrimaryRoleShortName";
    public static final String FLD_ProjectCurrencyId = "ProjectCurrencyId";
    public static final String FLD_ProjectId = "ProjectId";
    public static final String FLD_ProjectIdName = "ProjectIdName";
    public static final String FLD_ProjectName = "ProjectName";
    public static final String FLD_ProjectShortNamePath = "ProjectShortNamePath";
    public static final String FLD_RateSource = "RateSource";
    public static final String FLD_RateType = "RateType";
    public static final String FLD_RemainingCost = "RemainingCost";
    public static final String FLD_RemainingCostD = "RemainingCostD";
    public static final String FLD_RemainingCostP = "RemainingCostP";
    public static final String FLD_RemainingCurve = "RemainingCurve";
    public static final String FLD_RemainingDuration = "RemainingDuration";
    public static final String FLD_RemainingFinish = "RemainingFinish";
    public static final String FLD_RemainingLateFinish = "RemainingLateFinish";
    public static final String FLD_RemainingLateStart = "RemainingLateStart";
    public static final String FLD_RemainingStart = "RemainingStart";
    public static final String FLD_RemainingUnits = "RemainingUnits";
    public static final String FLD_RemainingUnitsPerTime = "RemainingUnitsPerTime";
    public static final String FLD_ResourceCalendarId = "ResourceCalendarId";
    public static final String FLD_ResourceCurrencyId = "ResourceCurrencyId";
    /**
     * ResourceIDName and RoleIDName use an uppercase ID, while ResourceId and RoleId do not. These
     * are distinct strings, and the list repeats each spelling exactly, so case must be preserved
     * in both places.
     */
    public static final String FLD_ResourceIDName = "ResourceIDName";
    public static final String FLD_ResourceId = "ResourceId";
    public static final String FLD_ResourceName = "ResourceName";
    public static final String FLD_ResourceShortName = "ResourceShortName";
    public static final String FLD_ResourceType = "ResourceType";
    public static final String FLD_RoleIDName = "RoleIDName";
    public static final String FLD_RoleId = "RoleId";
    public static final String FLD_RoleName = "RoleName";
    public static final String FLD_SearchCriteria = "SearchCriteria";
    public static final String FLD_StartDate = "StartDate";
    public static final String FLD_SyncUnitsFromCost = "SyncUnitsFromCost";
    public static final String FLD_UnitAbbrev = "UnitAbbrev";
    public static final String FLD_UnreadCommentCount = "UnreadCommentCount";
    public static final String FLD_WbsId = "WbsId";
    public static final String FLD_WbsName = "WbsName";

    /**
     * Built once during class initialization. The private constructor prevents any other instance.
     */
    public static final AssignmentDef ASSIGNMENT_DEF = new AssignmentDef();

    private AssignmentDef()
    {
        // No entry here has an equals-sign suffix, so every field passes under its bare name. Only
        // the three flag fields carry the question-mark marker. Each quoted piece ends with a
        // comma so the concatenation yields one unbroken comma-separated list ending at WbsName.
        super(ASSIGNMENT_BO_NAME, "assignment", FLD_AssignmentId,
            "AccountId,AccountName,ActivityCode,ActivityId,ActivityName,ActivityResourceId," +
            "ActivityStatus,ActualCost,ActualCostD,ActualCostP,ActualCurve,ActualDuration,ActualFinish," +
            "ActualOvertimeUnits,ActualRegularUnits,ActualStart,ActualThisPeriodUnits,ActualUnits," +
            "AssignmentHasTimesheets,AssignmentId,AssignmentProficiency,AtCompletionCost," +
            "AtCompletionCostD,AtCompletionCostP,AtCompletionDuration,AtCompletionUnits," +
            "AutoComputeActualFlag?,CalendarId,CostPerQuantity,CurrName,CurrencyId,CurveId,CurveName," +
            "DBRemainingLag,DriveActivityDates,EmailAddress,EmployeeId,FinishDate,IsPricePerTimeDetail?," +
            "OfficePhone,OtherPhone,OvertimeFactor,PendingPercentComplete,PendingRemaining,PlannedCost," +
            "PlannedCostD,PlannedCostP,PlannedCurve,PlannedDuration,PlannedFinish,PlannedLag," +
            "PlannedStart,PlannedUnits,PlannedUnitsPerTime,PricePerTime,PricePerUnit," +
            "PrimaryResourceFlag?,PrimaryRoleShortName,ProjectCurrencyId,ProjectId,ProjectIdName," +
            "ProjectName,ProjectShortNamePath,RateSource,RateType,RemainingCost,RemainingCostD," +
            "RemainingCostP,RemainingCurve,RemainingDuration,RemainingFinish,RemainingLateFinish," +
            "RemainingLateStart,RemainingStart,RemainingUnits,RemainingUnitsPerTime,ResourceCalendarId," +
            "ResourceCurrencyId,ResourceIDName,ResourceId,ResourceName,ResourceShortName,ResourceType," +
            "RoleIDName,RoleId,RoleName,SearchCriteria,StartDate,SyncUnitsFromCost,UnitAbbrev," +
            "UnreadCommentCount,WbsId,WbsName");
    }
}
