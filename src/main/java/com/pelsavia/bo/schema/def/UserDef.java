/*
 * Describes the User business object for table users, keyed by UserId, as one shared
 * BusinessObjectDef instance. Most fields are listed by bare name in the spec. A few map to
 * another column or to a scalar subquery that looks up a value in profile or uiview from the
 * current users row. The FLD_ constants repeat the spec's names so code can refer to fields by
 * constant.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the User business object, stored in table users.
 */
public class UserDef extends BusinessObjectDef
{
    /**
     * Fixed at 1, so Java serialization compares this value rather than one computed from the
     * class; adding fields does not change it.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Passed first to the superclass constructor, ahead of the table name users.
     */
    public static final String USER_BO_NAME = "User";

    public static final String FLD_ActivitiesToolbarLayout = "ActivitiesToolbarLayout";
    public static final String FLD_ActivityViewId = "ActivityViewId";
    public static final String FLD_ActualName = "ActualName";
    /**
     * AllResourceAccessFlag is one of four User fields with a trailing ? in the spec, with
     * IsAdminSuperUser, OverrideFlag and ReportingFlag; the rest are bare names or name=source
     * pairs.
     */
    public static final String FLD_AllResourceAccessFlag = "AllResourceAccessFlag";
    public static final String FLD_AssignmentStaffingPreference = "AssignmentStaffingPreference";
    public static final String FLD_CurrencyId = "CurrencyId";
    public static final String FLD_CurrencyShowDecimals = "CurrencyShowDecimals";
    public static final String FLD_CurrencyShowSymbol = "CurrencyShowSymbol";
    public static final String FLD_DateFormatType = "DateFormatType";
    public static final String FLD_DateSeparator = "DateSeparator";
    public static final String FLD_DateShowFourDigitYear = "DateShowFourDigitYear";
    public static final String FLD_DateShowMinutes = "DateShowMinutes";
    public static final String FLD_DateTimeFormatType = "DateTimeFormatType";
    public static final String FLD_DateUseLeadingZero = "DateUseLeadingZero";
    public static final String FLD_DateUseMonthName = "DateUseMonthName";
    public static final String FLD_DurationDecimalCount = "DurationDecimalCount";
    public static final String FLD_DurationUnitType = "DurationUnitType";
    public static final String FLD_DurationUseFraction = "DurationUseFraction";
    public static final String FLD_EmailAddress = "EmailAddress";
    public static final String FLD_EmailSendServer = "EmailSendServer";
    public static final String FLD_EmailServerUserName = "EmailServerUserName";
    public static final String FLD_EmailType = "EmailType";
    public static final String FLD_HiddenToolbarItemsActivities = "HiddenToolbarItemsActivities";
    /**
     * The spec gives IsAdminSuperUser a subquery rather than a column: it reads
     * profile.super_user_flag for the profile whose prof_id equals users.prof_id. A user whose
     * prof_id matches no profile gets NULL, by SQL scalar-subquery rules.
     */
    public static final String FLD_IsAdminSuperUser = "IsAdminSuperUser";
    public static final String FLD_IsPersonalView = "IsPersonalView";
    public static final String FLD_MaxRowsInTrees = "MaxRowsInTrees";
    public static final String FLD_ObsId = "ObsId";
    public static final String FLD_OfficePhone = "OfficePhone";
    public static final String FLD_OverrideFlag = "OverrideFlag";
    /**
     * ProfId and ProfileId are two fields over one column, since the spec maps both to prof_id;
     * code may use either constant and gets the same stored value of a row.
     */
    public static final String FLD_ProfId = "ProfId";
    public static final String FLD_ProfileId = "ProfileId";
    /**
     * ProfileName is looked up the same way as IsAdminSuperUser, through profile matched on
     * users.prof_id, so it changes whenever prof_id does and is NULL when no profile matches.
     */
    public static final String FLD_ProfileName = "ProfileName";
    public static final String FLD_PromptSendEmail = "PromptSendEmail";
    public static final String FLD_RateSourcePreference = "RateSourcePreference";
    public static final String FLD_ReportingFlag = "ReportingFlag";
    /**
     * The three ResourceAccess fields are bare spec entries, with no subquery joining them to
     * another table, unlike ProfileName and UIViewName.
     */
    public static final String FLD_ResourceAccessId = "ResourceAccessId";
    public static final String FLD_ResourceAccessName = "ResourceAccessName";
    public static final String FLD_ResourceAccessShortName = "ResourceAccessShortName";
    public static final String FLD_ResourceEmailAlert = "ResourceEmailAlert";
    /**
     * ResourceId has no = in this spec, whereas ResourceDef maps its own ResourceId field to
     * rsrc_id.
     */
    public static final String FLD_ResourceId = "ResourceId";
    public static final String FLD_ResourceName = "ResourceName";
    public static final String FLD_ResourceShortName = "ResourceShortName";
    public static final String FLD_RespectActivityDurationType = "RespectActivityDurationType";
    public static final String FLD_RsrcStaffItemCount = "RsrcStaffItemCount";
    public static final String FLD_ScoreUseSelectProjCode = "ScoreUseSelectProjCode";
    public static final String FLD_SelectedColumns = "SelectedColumns";
    public static final String FLD_ShowDurationTimeUnit = "ShowDurationTimeUnit";
    public static final String FLD_ShowTimeUnit = "ShowTimeUnit";
    public static final String FLD_SmallScaleDecimalCount = "SmallScaleDecimalCount";
    public static final String FLD_SmallScaleUnitType = "SmallScaleUnitType";
    public static final String FLD_SmallScaleUseFraction = "SmallScaleUseFraction";
    public static final String FLD_TeamMemberActivityFilters = "TeamMemberActivityFilters";
    public static final String FLD_ThresholdProjScoreHigh = "ThresholdProjScoreHigh";
    public static final String FLD_ThresholdProjScoreMedium = "ThresholdProjScoreMedium";
    /**
     * All twelve TimesheetApproval fields, and the Timesheet column and print fields after them,
     * are bare spec entries with no mapping or flag.
     */
    public static final String FLD_TimesheetApprovalApprovingAs = "TimesheetApprovalApprovingAs";
    public static final String FLD_TimesheetApprovalDetailsFilter = "TimesheetApprovalDetailsFilter";
    public static final String FLD_TimesheetApprovalDetailsGroupBy = "TimesheetApprovalDetailsGroupBy";
    public static final String FLD_TimesheetApprovalDetailsSortBy = "TimesheetApprovalDetailsSortBy";
    public static final String FLD_TimesheetApprovalDetailsSortOrder = "TimesheetApprovalDetailsSortOrder";
    public static final String FLD_TimesheetApprovalDividerLocation = "TimesheetApprovalDividerLocation";
    public static final String FLD_TimesheetApprovalLastPeriodId = "TimesheetApprovalLastPeriodId";
    public static final String FLD_TimesheetApprovalTimesheetFilter = "TimesheetApprovalTimesheetFilter";
    public static final String FLD_TimesheetApprovalTimesheetFilterGroups = "TimesheetApprovalTimesheetFilterGroups";
    public static final String FLD_TimesheetApprovalTimesheetSortBy = "TimesheetApprovalTimesheetSortBy";
    public static final String FLD_TimesheetApprovalTimesheetSortOrder = "TimesheetApprovalTimesheetSortOrder";
    public static final String FLD_TimesheetApprovalVerticalDividerLocation = "TimesheetApprovalVerticalDividerLocation";
    public static final String FLD_TimesheetColumnsList = "TimesheetColumnsList";
    public static final String FLD_TimesheetDetailsColumnsList = "TimesheetDetailsColumnsList";
    public static final String FLD_TimesheetDetailsPrintFooter = "TimesheetDetailsPrintFooter";
    public static final String FLD_TimesheetDetailsPrintHeader = "TimesheetDetailsPrintHeader";
    public static final String FLD_TimesheetDetailsPrintPage = "TimesheetDetailsPrintPage";
    public static final String FLD_TimesheetListPrintFooter = "TimesheetListPrintFooter";
    public static final String FLD_TimesheetListPrintHeader = "TimesheetListPrintHeader";
    public static final String FLD_TimesheetListPrintPage = "TimesheetListPrintPage";
    public static final String FLD_UIViewId = "UIViewId";
    /**
     * UIViewName has a subquery in the spec: it takes uiview_name from uiview where uiview_id
     * equals users.uiview_id. The UIViewId entry and this lookup therefore rest on the same users
     * column, and a missing view gives NULL.
     */
    public static final String FLD_UIViewName = "UIViewName";
    public static final String FLD_UnitsPerTimeShowAsPercentage = "UnitsPerTimeShowAsPercentage";
    public static final String FLD_UpcomingActivityInDays = "UpcomingActivityInDays";
    public static final String FLD_UseExistingDataDatePref = "UseExistingDataDatePref";
    public static final String FLD_UserId = "UserId";
    public static final String FLD_UserLicenseNames = "UserLicenseNames";
    public static final String FLD_UserLicenses = "UserLicenses";
    public static final String FLD_UserName = "UserName";
    public static final String FLD_WbsUDFColumnInfo = "WbsUDFColumnInfo";

    /**
     * The only instance, created during class initialization; the private constructor keeps other
     * code from making another with new.
     */
    public static final UserDef USER_DEF = new UserDef();

    private UserDef()
    {
        // The subquery entries qualify outer columns as users.prof_id and users.uiview_id, so they
        // depend on the table name passed here staying users. Each subquery may match at most one
        // row per user, or the query fails under standard SQL.
        super(USER_BO_NAME, "users", FLD_UserId,
            "ActivitiesToolbarLayout,ActivityViewId,ActualName,AllResourceAccessFlag?," +
            "AssignmentStaffingPreference,CurrencyId,CurrencyShowDecimals,CurrencyShowSymbol," +
            "DateFormatType,DateSeparator,DateShowFourDigitYear,DateShowMinutes,DateTimeFormatType," +
            "DateUseLeadingZero,DateUseMonthName,DurationDecimalCount,DurationUnitType," +
            "DurationUseFraction,EmailAddress,EmailSendServer,EmailServerUserName,EmailType," +
            "HiddenToolbarItemsActivities," +
            "IsAdminSuperUser=(SELECT p.super_user_flag FROM profile p WHERE p.prof_id = users.prof_id)?," +
            "IsPersonalView,MaxRowsInTrees,ObsId," +
            "OfficePhone,OverrideFlag?,ProfId=prof_id,ProfileId=prof_id," +
            "ProfileName=(SELECT p.profile_name FROM profile p WHERE p.prof_id = users.prof_id)," +
            "PromptSendEmail,RateSourcePreference," +
            "ReportingFlag?,ResourceAccessId,ResourceAccessName,ResourceAccessShortName," +
            "ResourceEmailAlert,ResourceId,ResourceName,ResourceShortName,RespectActivityDurationType," +
            "RsrcStaffItemCount,ScoreUseSelectProjCode,SelectedColumns,ShowDurationTimeUnit,ShowTimeUnit," +
            "SmallScaleDecimalCount,SmallScaleUnitType,SmallScaleUseFraction,TeamMemberActivityFilters," +
            "ThresholdProjScoreHigh,ThresholdProjScoreMedium,TimesheetApprovalApprovingAs," +
            "TimesheetApprovalDetailsFilter,TimesheetApprovalDetailsGroupBy," +
            "TimesheetApprovalDetailsSortBy,TimesheetApprovalDetailsSortOrder," +
            "TimesheetApprovalDividerLocation,TimesheetApprovalLastPeriodId," +
            "TimesheetApprovalTimesheetFilter,TimesheetApprovalTimesheetFilterGroups," +
            "TimesheetApprovalTimesheetSortBy,TimesheetApprovalTimesheetSortOrder," +
            "TimesheetApprovalVerticalDividerLocation,TimesheetColumnsList,TimesheetDetailsColumnsList," +
            "TimesheetDetailsPrintFooter,TimesheetDetailsPrintHeader,TimesheetDetailsPrintPage," +
            "TimesheetListPrintFooter,TimesheetListPrintHeader,TimesheetListPrintPage,UIViewId," +
            "UIViewName=(SELECT v.uiview_name FROM uiview v WHERE v.uiview_id = users.uiview_id)," +
            "UnitsPerTimeShowAsPercentage,UpcomingActivityInDays,UseExistingDataDatePref," +
            "UserId,UserLicenseNames,UserLicenses,UserName,WbsUDFColumnInfo");
    }
}
