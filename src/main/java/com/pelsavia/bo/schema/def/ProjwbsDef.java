/*
 * Defines the Projwbs business object over co_project_wbs as one static instance keyed on WbsId.
 * It overrides getHiddenRowsCondition to return a SQL predicate on co_project_wbs.status_code. The
 * spec passed to BusinessObjectDef uses three entry forms: a plain name, a name with a trailing ?
 * marker, and name=SQL. In the last form, the right side is either a column, as in
 * ProjectId=proj_id, or a correlated scalar subquery, as for StatusUpdateFlag.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the Projwbs business object, stored in table co_project_wbs.
 */
public class ProjwbsDef extends BusinessObjectDef
{
    /**
     * Java serialization checks this id when reading a serialized instance, so changing it makes
     * earlier serialized forms unreadable.
     */
    private static final long serialVersionUID = 1L;

    public static final String PROJWBS_BO_NAME = "Projwbs";

    public static final String FLD_ActivityCount = "ActivityCount";
    public static final String FLD_ActualFinish = "ActualFinish";
    public static final String FLD_ActualStart = "ActualStart";
    public static final String FLD_AnticipatedFinish = "AnticipatedFinish";
    public static final String FLD_AnticipatedStart = "AnticipatedStart";
    public static final String FLD_CheckedOutDate = "CheckedOutDate";
    public static final String FLD_CheckedOutUserName = "CheckedOutUserName";
    public static final String FLD_CurrName = "CurrName";
    public static final String FLD_CurrencyCode = "CurrencyCode";
    public static final String FLD_FinishDate = "FinishDate";
    public static final String FLD_HasOBSAccess = "HasOBSAccess";
    public static final String FLD_IntegratedProjectType = "IntegratedProjectType";
    public static final String FLD_IntegratedWbsType = "IntegratedWbsType";
    public static final String FLD_IsProjectMember = "IsProjectMember";
    public static final String FLD_IsProjectOwner = "IsProjectOwner";
    public static final String FLD_LastApplyActualsDate = "LastApplyActualsDate";
    public static final String FLD_LastFinancialPeriodId = "LastFinancialPeriodId";
    public static final String FLD_MatrixId = "MatrixId";
    public static final String FLD_Name = "Name";
    public static final String FLD_ObsId = "ObsId";
    public static final String FLD_ObsName = "ObsName";
    public static final String FLD_OriginalBudget = "OriginalBudget";
    public static final String FLD_OriginalBudgetP = "OriginalBudgetP";
    public static final String FLD_ParentWbsId = "ParentWbsId";
    public static final String FLD_ParentWbsName = "ParentWbsName";
    public static final String FLD_PlannedStart = "PlannedStart";
    public static final String FLD_ProjectActualPercentLinkFlag = "ProjectActualPercentLinkFlag";
    public static final String FLD_ProjectActualThisPeriod = "ProjectActualThisPeriod";
    public static final String FLD_ProjectAllowCompleteFlag = "ProjectAllowCompleteFlag";
    public static final String FLD_ProjectBatchSumFlag = "ProjectBatchSumFlag";
    public static final String FLD_ProjectCalendarId = "ProjectCalendarId";
    public static final String FLD_ProjectCalendarName = "ProjectCalendarName";
    public static final String FLD_ProjectCheckoutFlag = "ProjectCheckoutFlag";
    public static final String FLD_ProjectCriticalDrtnHrCnt = "ProjectCriticalDrtnHrCnt";
    public static final String FLD_ProjectCriticalPathType = "ProjectCriticalPathType";
    public static final String FLD_ProjectCurrencyId = "ProjectCurrencyId";
    public static final String FLD_ProjectDataDate = "ProjectDataDate";
    public static final String FLD_ProjectDefaultActivityType = "ProjectDefaultActivityType";
    public static final String FLD_ProjectDefaultDurationType = "ProjectDefaultDurationType";
    public static final String FLD_ProjectDefaultPctCptType = "ProjectDefaultPctCptType";
    public static final String FLD_ProjectHasManualCurveAssignment = "ProjectHasManualCurveAssignment";
    /**
     * Declared as ProjectId=proj_id in the spec. The StatusUpdateFlag subquery compares s.wbs_id
     * to co_project_wbs.proj_id, so it relies on proj_id being a column of this table.
     */
    public static final String FLD_ProjectId = "ProjectId";
    public static final String FLD_ProjectLastRecalcDate = "ProjectLastRecalcDate";
    public static final String FLD_ProjectLinkRemainingToPlanned = "ProjectLinkRemainingToPlanned";
    public static final String FLD_ProjectMustFinish = "ProjectMustFinish";
    public static final String FLD_ProjectNameSepChar = "ProjectNameSepChar";
    public static final String FLD_ProjectOriginalId = "ProjectOriginalId";
    public static final String FLD_ProjectPhysicalPctCptUseSteps = "ProjectPhysicalPctCptUseSteps";
    public static final String FLD_ProjectPlannedFinish = "ProjectPlannedFinish";
    public static final String FLD_ProjectPlannedStart = "ProjectPlannedStart";
    public static final String FLD_ProjectRsrcMultiAssignFlag = "ProjectRsrcMultiAssignFlag";
    public static final String FLD_ProjectScheduledFinish = "ProjectScheduledFinish";
    public static final String FLD_ProjwbsType = "ProjwbsType";
    public static final String FLD_PxPublicationFlag = "PxPublicationFlag";
    public static final String FLD_ResourceId = "ResourceId";
    public static final String FLD_ResourceName = "ResourceName";
    public static final String FLD_ReviewRequiredFlag = "ReviewRequiredFlag";
    public static final String FLD_SequenceNum = "SequenceNum";
    public static final String FLD_ShortName = "ShortName";
    public static final String FLD_StartDate = "StartDate";
    public static final String FLD_StatusCode = "StatusCode";
    public static final String FLD_StatusReviewerId = "StatusReviewerId";
    /**
     * Not read from a column of co_project_wbs. For each row, the spec's subquery takes
     * proj_setting_value from pe_project_wbs_setting where wbs_id equals that row's proj_id and
     * proj_setting_name is 'StatusUpdateFlag'. If no setting row matches, SQL yields NULL for the
     * field. If two rows match, a scalar subquery raises an error, so loads succeed only while
     * each wbs_id has at most one such row.
     */
    public static final String FLD_StatusUpdateFlag = "StatusUpdateFlag";
    public static final String FLD_SummaryBaselineProjectId = "SummaryBaselineProjectId";
    public static final String FLD_TeamMemberViewableFields = "TeamMemberViewableFields";
    public static final String FLD_TotalActivityCount = "TotalActivityCount";
    public static final String FLD_UseProjectBaselineForEV = "UseProjectBaselineForEV";
    /**
     * The key field, passed as the third constructor argument and also listed at the end of the
     * spec.
     */
    public static final String FLD_WbsId = "WbsId";

    /**
     * Built once during class initialization; the private constructor keeps this the only
     * instance.
     */
    public static final ProjwbsDef PROJWBS_DEF = new ProjwbsDef();

    private ProjwbsDef()
    {
        // The literals are joined with + and every piece but the last ends in a comma, so adjacent
        // names stay separate: "...SequenceNum," + ... keeps SequenceNum apart from ShortName. The
        // ? marker sits on ProjectActualPercentLinkFlag, ProjectAllowCompleteFlag,
        // ProjectBatchSumFlag, ProjectCheckoutFlag, ProjectRsrcMultiAssignFlag, PxPublicationFlag
        // and ReviewRequiredFlag. For StatusUpdateFlag, it follows the subquery's closing
        // parenthesis.
        super(PROJWBS_BO_NAME, "co_project_wbs", FLD_WbsId,
            "ActivityCount,ActualFinish,ActualStart,AnticipatedFinish,AnticipatedStart,CheckedOutDate," +
            "CheckedOutUserName,CurrName,CurrencyCode,FinishDate,HasOBSAccess,IntegratedProjectType," +
            "IntegratedWbsType,IsProjectMember,IsProjectOwner,LastApplyActualsDate,LastFinancialPeriodId," +
            "LocationId,MatrixId,Name,ObsId,ObsName,OriginalBudget,OriginalBudgetP,ParentWbsId,ParentWbsName," +
            "PlannedStart,ProjectActualPercentLinkFlag?,ProjectActualThisPeriod," +
            "ProjectAllowCompleteFlag?,ProjectBatchSumFlag?,ProjectCalendarId,ProjectCalendarName," +
            "ProjectCheckoutFlag?,ProjectCriticalDrtnHrCnt,ProjectCriticalPathType,ProjectCurrencyId," +
            "ProjectDataDate,ProjectDefaultActivityType,ProjectDefaultDurationType," +
            "ProjectDefaultPctCptType,ProjectHasManualCurveAssignment,ProjectId=proj_id," +
            "ProjectLastRecalcDate,ProjectLinkRemainingToPlanned,ProjectMustFinish,ProjectNameSepChar," +
            "ProjectOriginalId,ProjectPhysicalPctCptUseSteps,ProjectPlannedFinish,ProjectPlannedStart," +
            "ProjectRsrcMultiAssignFlag?,ProjectScheduledFinish,ProjwbsType,PxPublicationFlag?," +
            "ResourceId,ResourceName,ReviewRequiredFlag?,SequenceNum,ShortName,StartDate,StatusCode," +
            "StatusReviewerId," +
            "StatusUpdateFlag=(SELECT s.proj_setting_value FROM pe_project_wbs_setting s" +
            " WHERE s.wbs_id = co_project_wbs.proj_id AND s.proj_setting_name = 'StatusUpdateFlag')?," +
            "SummaryBaselineProjectId,TeamMemberViewableFields," +
            "TotalActivityCount,UseProjectBaselineForEV,WbsId");
    }

    /** Template projects are hidden unless a load asks for them. */
    @Override
    public String getHiddenRowsCondition()
    {
        // Both tests are needed because, in SQL, a NULL status_code makes status_code <>
        // 'TEMPLATE' unknown rather than true, and that would drop the row. With IS NULL included,
        // rows whose status is NULL or any value other than 'TEMPLATE' pass. Qualifying the column
        // with co_project_wbs keeps the predicate valid in a query that also reads another table
        // with a status_code column.
        return "(co_project_wbs.status_code IS NULL OR co_project_wbs.status_code <> 'TEMPLATE')";
    }
}
