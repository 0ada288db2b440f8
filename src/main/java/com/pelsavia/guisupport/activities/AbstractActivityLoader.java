/*
 * Builds the field lists and group strings a client uses to load activities and related records
 * from the server. Fixed comma-joined field lists cover dependencies, WBS nodes, activity codes,
 * scheduling, assignments, baselines, users and filters. createColumnList resets and fills the
 * inherited m_columns and m_displayableColumns lists, plus m_rollupDependentColumns, from an
 * ActivityView: displayable columns first, then the fixed load fields, rollup dependencies, sort,
 * label, auxiliary, PERT and code-bar columns. parseGroups and createWBSGroupString read and write
 * the same semicolon-separated, six-field group format. createGroupSortDef then packages the
 * view's sort column, the helper's group specs and the current m_columns, so it should follow
 * createColumnList. The two baseline flags and the manual-curve flag must be set before
 * createColumnList, because they decide which fields end up in the lists.
 */
package com.pelsavia.guisupport.activities;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.defs.FieldDef;
import com.pelsavia.bo.schema.client.ActivityView;
import com.pelsavia.bo.schema.def.ActivityCodeDef;
import com.pelsavia.bo.schema.def.ActivityCodeTypeDef;
import com.pelsavia.bo.schema.def.ActivityDef;
import com.pelsavia.bo.schema.def.ActivityFilterDef;
import com.pelsavia.bo.schema.def.ActivityViewDef;
import com.pelsavia.bo.schema.def.AssignmentDef;
import com.pelsavia.bo.schema.def.DependencyDef;
import com.pelsavia.bo.schema.def.ProjwbsDef;
import com.pelsavia.bo.schema.def.ScheduleOptionDef;
import com.pelsavia.bo.schema.def.UserDef;
import com.pelsavia.common.StrUtil;
import com.pelsavia.common.groupandsort.SimpleGroupSortDef;
import com.pelsavia.common.groupandsort.SortSpec;
import com.pelsavia.enm.GroupSortOrder;
import com.pelsavia.enm.SortOrder;
import com.pelsavia.guisupport.pmapp.actlist.ActivityGroupColumnHelper;
import com.pelsavia.guisupport.pvapplets.pmapp.rules.ActivityFieldDefinition;
import com.pelsavia.guisupport.remoting.AbstractRemoteDataLoader;
import com.pelsavia.guisupport.util.ColorByActivityCodeHelper;
import com.pelsavia.guisupport.util.IconFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * The base class for loading activities from the server.
 *
 */
public abstract class AbstractActivityLoader extends AbstractRemoteDataLoader
{

   private static final long serialVersionUID = 2000859758781633400L;

   public static final int MAX_GROUPS = 20;
   
   public static final int MAX_WBS_GROUPS = 50;
   
   /**
    * Default colors for the WBS bands. Used when no background colors
    * are given.
    */
   protected static final String[] WBS_BAND_DEFAULT_COLOR = new String[]{
      "6",
      "15",
      "23",
      "8",
      "26"
   };
   
   /**
    * Seven activity field names joined by StrUtil.toCSV into a single string.
    */
   protected static final String DEFAULT_ACTIVITY_COLUMN = StrUtil.toCSV(
      new String[] {
         ActivityDef.FLD_StartDate,
         ActivityDef.FLD_FinishDate,
         ActivityDef.FLD_RemainingDuration,
         ActivityDef.FLD_PercentComplete,
         ActivityDef.FLD_PrimaryResourceId,
         ActivityDef.FLD_PrimaryResourceName,
         ActivityDef.FLD_PrimaryResourceShortName
      });

   /**
    * Used as the regex argument of String.split in parseGroups; ";" has no special regex meaning,
    * but a metacharacter such as "|" would change how group strings are split.
    */
   private static final String GROUP_SEPARATOR = ";";

   /**
    * Dependency fields joined into one string, covering both ends of each link (activity and
    * project ids), its type, lag and driving flag.
    */
   public static final String DEFAULT_DEPENDENCY_FIELDS = StrUtil.toCSV(
      new String[] {
         DependencyDef.FLD_DependencyId,
         DependencyDef.FLD_SuccessorActivityId,
         DependencyDef.FLD_PredecessorActivityId,
         DependencyDef.FLD_SuccessorProjectId,
         DependencyDef.FLD_PredecessorProjectId,
         DependencyDef.FLD_DependencyType,
         DependencyDef.FLD_Lag,
         DependencyDef.FLD_Driving
      });
   
   /**
    * The trailing comma after the last element is legal in a Java array initializer and adds no
    * empty entry to the list.
    */
   public static final String DEFAULT_PROJWBS_FIELDS = StrUtil.toCSV(
      new String[]{
         ProjwbsDef.FLD_WbsId,
         ProjwbsDef.FLD_ProjectId,
         ProjwbsDef.FLD_ParentWbsId,
         ProjwbsDef.FLD_ProjectDataDate,
         ProjwbsDef.FLD_ProjectPlannedStart,
         ProjwbsDef.FLD_ProjectPlannedFinish,
         ProjwbsDef.FLD_StartDate,
         ProjwbsDef.FLD_FinishDate,
         ProjwbsDef.FLD_ProjectDefaultActivityType,
         ProjwbsDef.FLD_ProjectDefaultDurationType,
         ProjwbsDef.FLD_ProjectCalendarId,
         ProjwbsDef.FLD_ProjectCalendarName,
         ProjwbsDef.FLD_ProjectDefaultPctCptType,
         ProjwbsDef.FLD_Name,
         ProjwbsDef.FLD_ShortName,
         ProjwbsDef.FLD_ParentWbsName, 
         ProjwbsDef.FLD_ProjectCriticalPathType,
         ProjwbsDef.FLD_SummaryBaselineProjectId,
         ProjwbsDef.FLD_ProjectNameSepChar,
         ProjwbsDef.FLD_UseProjectBaselineForEV,
         ProjwbsDef.FLD_SequenceNum,
         ProjwbsDef.FLD_StatusCode,
         ProjwbsDef.FLD_ProjectCheckoutFlag,
         ProjwbsDef.FLD_HasOBSAccess,
         ProjwbsDef.FLD_IsProjectOwner,
         ProjwbsDef.FLD_IsProjectMember,
         ProjwbsDef.FLD_ResourceId,
         ProjwbsDef.FLD_ProjectHasManualCurveAssignment,
         ProjwbsDef.FLD_TotalActivityCount,
         ProjwbsDef.FLD_ProjectRsrcMultiAssignFlag,
         ProjwbsDef.FLD_OriginalBudget,
         ProjwbsDef.FLD_OriginalBudgetP,
         ProjwbsDef.FLD_IntegratedProjectType,
         ProjwbsDef.FLD_IntegratedWbsType,
         ProjwbsDef.FLD_ProjectLastRecalcDate,
         ProjwbsDef.FLD_ProjectScheduledFinish,
         ProjwbsDef.FLD_ProjectLinkRemainingToPlanned,
         ProjwbsDef.FLD_ProjectCriticalDrtnHrCnt,
         ProjwbsDef.FLD_ProjectPhysicalPctCptUseSteps,
         ProjwbsDef.FLD_ProjectAllowCompleteFlag,
         ProjwbsDef.FLD_ProjectActualThisPeriod,
         ProjwbsDef.FLD_LastFinancialPeriodId,
         ProjwbsDef.FLD_ObsId,
         ProjwbsDef.FLD_ObsName,
         ProjwbsDef.FLD_LastApplyActualsDate,
         ProjwbsDef.FLD_ProjectActualPercentLinkFlag,
         ProjwbsDef.FLD_ProjectBatchSumFlag,
         ProjwbsDef.FLD_PxPublicationFlag,
         ProjwbsDef.FLD_MatrixId,
         ProjwbsDef.FLD_StatusUpdateFlag,
         ProjwbsDef.FLD_StatusReviewerId,
         ProjwbsDef.FLD_ReviewRequiredFlag,
         ProjwbsDef.FLD_ProjectCurrencyId,
         ProjwbsDef.FLD_CurrName,
         ProjwbsDef.FLD_CurrencyCode,
      }
   );

   /**
    * Taken once, at class initialization, from the ActivityView definition's own query-field list,
    * so it follows that definition rather than a hand-kept list.
    */
   public static final String DEFAULT_ACTIVITYVIEW_FIELDS =
      ActivityViewDef.ACTIVITYVIEW_DEF.getQueryFields();

   /**
    * Activity code type fields, including project id and scope, so project-level and wider-scoped
    * types can be told apart.
    */
   public static final String DEFAULT_ACTIVITYCODETYPE_FIELDS = StrUtil.toCSV(
      new String[] {
         ActivityCodeTypeDef.FLD_ActivityCodeTypeId,
         ActivityCodeTypeDef.FLD_ActivityCodeType,
         ActivityCodeTypeDef.FLD_SequenceNum,
         ActivityCodeTypeDef.FLD_ProjectId,
         ActivityCodeTypeDef.FLD_ActivityCodeTypeScope,
         ActivityCodeTypeDef.FLD_SecureCodeFlag
      });

   /**
    * Activity code fields, including the parent code id so that code hierarchies can be rebuilt,
    * and the color used by code bars.
    */
   public static final String DEFAULT_ACTIVITYCODE_FIELDS = StrUtil.toCSV(
      new String[] {
         ActivityCodeDef.FLD_ActivityCodeTypeId,
         ActivityCodeDef.FLD_ActivityCodeId,
         ActivityCodeDef.FLD_ParentActivityCodeId,
         ActivityCodeDef.FLD_ActivityCodeName,
         ActivityCodeDef.FLD_ShortName,
         ActivityCodeDef.FLD_SequenceNum,
         ActivityCodeDef.FLD_ProjectId,
         ActivityCodeDef.FLD_ActivityCodeTypeScope,
         ActivityCodeDef.FLD_Color
      });

   /**
    * Activity fields joined into one string for scheduling work: dates, durations, constraints,
    * units, floats and float-path data.
    */
   public static final String SCHEDULER_ACTIVITY_FIELDS = 
      StrUtil.toCSV(new String[]{
         ActivityDef.FLD_ActivityId,
         ActivityDef.FLD_ProjectId,
         ActivityDef.FLD_WbsId,
         ActivityDef.FLD_CalendarId,
         ActivityDef.FLD_ActivityType,
         ActivityDef.FLD_ActivityCode,
         ActivityDef.FLD_ActivityName,
         ActivityDef.FLD_ActivityStatus,
         ActivityDef.FLD_ConstraintType,
         ActivityDef.FLD_ConstraintType2,
         ActivityDef.FLD_ConstraintDate,
         ActivityDef.FLD_ConstraintDate2,
         ActivityDef.FLD_ExternalEarlyStartDate,
         ActivityDef.FLD_ExternalLateFinishDate,
         ActivityDef.FLD_RemainingDuration,
         ActivityDef.FLD_ActualStart,
         ActivityDef.FLD_ActualFinish,
         ActivityDef.FLD_RemainingStart,
         ActivityDef.FLD_RemainingFinish,
         ActivityDef.FLD_ExpectFinishDate,
         ActivityDef.FLD_RemainingLaborUnits,
         ActivityDef.FLD_RemainingNonLaborUnits,
         ActivityDef.FLD_DurationType,
         ActivityDef.FLD_TotalFloat,
         ActivityDef.FLD_FreeFloat,
         ActivityDef.FLD_PlannedStart,
         ActivityDef.FLD_PlannedFinish,
         ActivityDef.FLD_PlannedDuration,
         ActivityDef.FLD_PlannedLaborUnits,
         ActivityDef.FLD_PlannedNonLaborUnits,
         ActivityDef.FLD_ActualLaborUnits,
         ActivityDef.FLD_ActualNonLaborUnits,
         ActivityDef.FLD_ActualThisPeriodLaborUnits,
         ActivityDef.FLD_ActualThisPeriodNonLaborUnits,
         ActivityDef.FLD_ReviewFinishDate,
         ActivityDef.FLD_ReviewStatus,
         ActivityDef.FLD_PhysicalPercentComplete,
         ActivityDef.FLD_RemainingLateStart,
         ActivityDef.FLD_RemainingLateFinish,
         ActivityDef.FLD_EarlyStart,
         ActivityDef.FLD_EarlyFinish,
         ActivityDef.FLD_LateStart,
         ActivityDef.FLD_LateFinish,
         ActivityDef.FLD_DrivingPathFlag,
         ActivityDef.FLD_PercentCompleteType,
         ActivityDef.FLD_SuspendDate,
         ActivityDef.FLD_ResumeDate,
         ActivityDef.FLD_FloatPath,
         ActivityDef.FLD_FloatPathOrder,
         ActivityDef.FLD_ActivityPriority
      });
      
   /**
    * Schedule option fields keyed by user and project, joined into one string.
    */
   public static final String SCHEDULER_OPTION_FIELDS = 
      StrUtil.toCSV(new String[]{
         ScheduleOptionDef.FLD_UserId,
         ScheduleOptionDef.FLD_ProjectId,
         ScheduleOptionDef.FLD_ScheduleLevelAuto,
         ScheduleOptionDef.FLD_ScheduleSyncResourcePrices,
         ScheduleOptionDef.FLD_IgnoreOuterDependencies,
         ScheduleOptionDef.FLD_SchedProgActType,
         ScheduleOptionDef.FLD_ScheduleOpenCritical,
         ScheduleOptionDef.FLD_ScheduleFloatType,
         ScheduleOptionDef.FLD_CriticalActivityPathType,
         ScheduleOptionDef.FLD_ScheduleLagEarlyStart,
         ScheduleOptionDef.FLD_CriticalActivityFloatThreshold,
         ScheduleOptionDef.FLD_ScheduleUseExpectedFinish,
         ScheduleOptionDef.FLD_SchedRelationshipLagCalendar,
         ScheduleOptionDef.FLD_UseProjectEndDateForFloat,
         ScheduleOptionDef.FLD_EnableMultipleFloatPaths,
         ScheduleOptionDef.FLD_UseTotalFloatForMultFloatPaths,
         ScheduleOptionDef.FLD_LimitMultipleFloatPaths,
         ScheduleOptionDef.FLD_MaximumMultipleFloatPaths,
         ScheduleOptionDef.FLD_MultFloatPathsKeyActivityId,
         ScheduleOptionDef.FLD_MultFloatPathsKeyActivityName              
      });
      
   /**
    * Assignment fields joined into one string for scheduling, covering dates, lags, units, costs
    * and the planned, actual and remaining curves.
    */
   public static final String SCHEDULER_ACTIVITYRESOURCE_FIELDS = 
      StrUtil.toCSV(new String[]{
         AssignmentDef.FLD_AssignmentId,
         AssignmentDef.FLD_ResourceId,
         AssignmentDef.FLD_ActivityId,
         AssignmentDef.FLD_ActivityResourceId,
         AssignmentDef.FLD_RoleId,
         AssignmentDef.FLD_ProjectId,
         AssignmentDef.FLD_CalendarId,
         AssignmentDef.FLD_ActualStart,
         AssignmentDef.FLD_ActualFinish,
         AssignmentDef.FLD_DBRemainingLag,
         AssignmentDef.FLD_RemainingStart,
         AssignmentDef.FLD_RemainingFinish,
         AssignmentDef.FLD_ResourceType,
         AssignmentDef.FLD_RemainingUnits,
         AssignmentDef.FLD_RemainingCost,
         AssignmentDef.FLD_RemainingUnitsPerTime,
         AssignmentDef.FLD_SyncUnitsFromCost,
         AssignmentDef.FLD_CostPerQuantity,
         AssignmentDef.FLD_DriveActivityDates,
         AssignmentDef.FLD_PlannedStart,
         AssignmentDef.FLD_PlannedFinish,
         AssignmentDef.FLD_PlannedLag,
         AssignmentDef.FLD_PlannedUnitsPerTime,
         AssignmentDef.FLD_PlannedUnits,
         AssignmentDef.FLD_PlannedCost,
         AssignmentDef.FLD_RemainingLateStart,
         AssignmentDef.FLD_RemainingLateFinish,
         AssignmentDef.FLD_ActualRegularUnits,
         AssignmentDef.FLD_ActualOvertimeUnits,
         AssignmentDef.FLD_ActualThisPeriodUnits,
         AssignmentDef.FLD_PendingPercentComplete,
         AssignmentDef.FLD_ResourceName,
         AssignmentDef.FLD_ResourceCalendarId,
         AssignmentDef.FLD_CurveId,
         AssignmentDef.FLD_PlannedCurve,
         AssignmentDef.FLD_ActualCurve,
         AssignmentDef.FLD_RemainingCurve,
         AssignmentDef.FLD_RemainingDuration
   });

   public static final String GROUPING_CONTEXT_ID = "1001";

   /**
    * filterBLColumns splits this on "," and removes exact matches from the column list, so entries
    * must stay comma-joined and match column names exactly.
    */
   protected static final String PROJECT_BASELINE_FIELDS = 
      StrUtil.toCSV(new String[] {
         ActivityDef.FLD_BLActivityStatus,
         ActivityDef.FLD_BLActualCost,
         ActivityDef.FLD_BLActualDuration,
         ActivityDef.FLD_BLActualExpenseCost,
         ActivityDef.FLD_BLActualFinish,
         ActivityDef.FLD_BLActualLaborCost,
         ActivityDef.FLD_BLActualLaborUnits,
         ActivityDef.FLD_BLActualMaterialCost,
         ActivityDef.FLD_BLActualNonLaborCost,
         ActivityDef.FLD_BLActualNonLaborUnits,
         ActivityDef.FLD_BLActualStart,
         ActivityDef.FLD_BLCostPercentComplete,
         ActivityDef.FLD_BLDurationPercentComplete,
         ActivityDef.FLD_BLEarlyFinish,
         ActivityDef.FLD_BLEarlyStart,
         ActivityDef.FLD_BLFreeFloat,
         ActivityDef.FLD_BLPercentComplete,
         ActivityDef.FLD_BLPercentCompleteType,
         ActivityDef.FLD_BLRemainingDuration,
         ActivityDef.FLD_BLTotalFloat,
         ActivityDef.FLD_BLUnitsPercentComplete,
         ActivityDef.FLD_BLLateStart,
         ActivityDef.FLD_BLLateFinish
      });

   /**
    * The BL1 counterparts of PROJECT_BASELINE_FIELDS; filterBLColumns drops them when
    * isUserPrimaryBaselineAssigned is false.
    */
   protected static final String USER_PRIMARY_BASELINE_FIELDS = 
      StrUtil.toCSV(new String[] {
         ActivityDef.FLD_BL1ActivityStatus,
         ActivityDef.FLD_BL1ActualCost,
         ActivityDef.FLD_BL1ActualDuration,
         ActivityDef.FLD_BL1ActualExpenseCost,
         ActivityDef.FLD_BL1ActualFinish,
         ActivityDef.FLD_BL1ActualLaborCost,
         ActivityDef.FLD_BL1ActualLaborUnits,
         ActivityDef.FLD_BL1ActualMaterialCost,
         ActivityDef.FLD_BL1ActualNonLaborCost,
         ActivityDef.FLD_BL1ActualNonLaborUnits,
         ActivityDef.FLD_BL1ActualStart,
         ActivityDef.FLD_BL1CostPercentComplete,
         ActivityDef.FLD_BL1DurationPercentComplete,
         ActivityDef.FLD_BL1EarlyFinish,
         ActivityDef.FLD_BL1EarlyStart,
         ActivityDef.FLD_BL1FreeFloat,
         ActivityDef.FLD_BL1PercentComplete,
         ActivityDef.FLD_BL1PercentCompleteType,
         ActivityDef.FLD_BL1RemainingDuration,
         ActivityDef.FLD_BL1TotalFloat,
         ActivityDef.FLD_BL1UnitsPercentComplete,
         ActivityDef.FLD_BL1LateStart,
         ActivityDef.FLD_BL1LateFinish
      });
   
   protected static String[] m_requiredUserGlobalPrivs = new String[]{
            "49",
            "106", 
            "105",
            "108"
      };
   
   /**
    * Filled once in the static block below; final fixes only the reference, and the HashSet itself
    * stays mutable and keeps no order.
    */
   protected static final Set<String> USER_FIELDS;
   
   /**
    * Filter fields, covering access level, toolbar visibility, criteria and the users a filter is
    * shared with.
    */
   public static final String ACTIVITY_FILTER_LOADED_FIELDS =
      StrUtil.toCSV(new String[] {
         ActivityFilterDef.FLD_ActivityFilterName,
         ActivityFilterDef.FLD_AccessLevel,
         ActivityFilterDef.FLD_ShowInToolbar,
         ActivityFilterDef.FLD_FilterCriteria,
         ActivityFilterDef.FLD_ActivityFilterId,
         ActivityFilterDef.FLD_AssociatedUsers,
         ActivityFilterDef.FLD_UserId,
         ActivityFilterDef.FLD_ActivityFilterUserNameArray,
         ActivityFilterDef.FLD_UserName,
         ActivityFilterDef.FLD_FilterType,
         ActivityFilterDef.FLD_ActivityFilterUserIdArray
      });
   
   /**
    * Query text with two "?" placeholders, bound in order for UserId and vpu.user_id; it selects
    * filter view preferences of either filter type that have no owner, belong to that user, or are
    * shared with that user through vwprefuser, sorted by name.
    */
   public static final String ACTIVITY_FILTER_FILTER_STRING =
      "(viewpref.view_pref_type IN ('VT_FILTER', 'VT_FILTER_STANDARD')) " +
      "AND ((UserId is NULL) or (UserId = ?) or " +
      "(ActivityFilterId in (select vpu.view_pref_id from vwprefuser vpu, " +
      "viewpref vp where vp.view_pref_id = vpu.view_pref_id " +
      "and vpu.user_id = ?))) Order By ActivityFilterName";
      
   public static final String ALL_COPY_ACTION_DETAILS_BEFORE_SAVE =
      "all_copy_action_details_before_save";
      
   protected Serializable[] m_params = null;

   /**
    * Recreated by createColumnList, then cleared and refilled by getRollupDependentFields; being
    * transient, Java serialization does not write it.
    */
   protected transient List<String> m_rollupDependentColumns;
   
   protected transient PSessionCommands m_serverSession;

   /**
    * Starts true, so HasManualCurveAssignment is loaded unless the flag is set to false before
    * createLoadFieldList runs.
    */
   protected transient boolean m_projectHasManualCurveAssignment = true;
   
   /**
    * Starts false; while false, filterBLColumns removes all PROJECT_BASELINE_FIELDS from the
    * displayed columns.
    */
   protected boolean isProjectBaselineAssigned;
   
   /**
    * Starts false; while false, filterBLColumns removes all USER_PRIMARY_BASELINE_FIELDS from the
    * displayed columns.
    */
   protected boolean isUserPrimaryBaselineAssigned;
   
   /**
    * Supplies the Language, Country and Variant keys read by createDisplayableColumnList, so it
    * must be non-null before that method runs.
    */
   protected Properties m_properties;
   
   /**
    * Runs once when the class is loaded, before any instance exists.
    */
   static
   {
      USER_FIELDS = new HashSet<String>();
      USER_FIELDS.add(UserDef.FLD_UserId);
      USER_FIELDS.add(UserDef.FLD_ActivityViewId);
      USER_FIELDS.add(UserDef.FLD_UpcomingActivityInDays);
      USER_FIELDS.add(UserDef.FLD_UserName);
      USER_FIELDS.add(UserDef.FLD_WbsUDFColumnInfo);
      USER_FIELDS.add(UserDef.FLD_ThresholdProjScoreHigh);
      USER_FIELDS.add(UserDef.FLD_ThresholdProjScoreMedium);
      USER_FIELDS.add(UserDef.FLD_ScoreUseSelectProjCode);
      USER_FIELDS.add(UserDef.FLD_ShowTimeUnit);
      USER_FIELDS.add(UserDef.FLD_UnitsPerTimeShowAsPercentage);
      USER_FIELDS.add(UserDef.FLD_SmallScaleUnitType);
      USER_FIELDS.add(UserDef.FLD_SmallScaleUseFraction);
      USER_FIELDS.add(UserDef.FLD_SmallScaleDecimalCount);
      USER_FIELDS.add(UserDef.FLD_DurationUnitType);
      USER_FIELDS.add(UserDef.FLD_DurationUseFraction);
      USER_FIELDS.add(UserDef.FLD_DurationDecimalCount);
      USER_FIELDS.add(UserDef.FLD_ShowDurationTimeUnit);
      USER_FIELDS.add(UserDef.FLD_DateFormatType);
      USER_FIELDS.add(UserDef.FLD_DateTimeFormatType);
      USER_FIELDS.add(UserDef.FLD_DateShowMinutes);
      USER_FIELDS.add(UserDef.FLD_DateShowFourDigitYear);
      USER_FIELDS.add(UserDef.FLD_DateUseMonthName);
      USER_FIELDS.add(UserDef.FLD_DateUseLeadingZero);
      USER_FIELDS.add(UserDef.FLD_DateSeparator);
      USER_FIELDS.add(UserDef.FLD_CurrencyId);
      USER_FIELDS.add(UserDef.FLD_CurrencyShowSymbol);
      USER_FIELDS.add(UserDef.FLD_CurrencyShowDecimals);
      USER_FIELDS.add(UserDef.FLD_HiddenToolbarItemsActivities);
      USER_FIELDS.add(UserDef.FLD_EmailAddress); 
      USER_FIELDS.add(UserDef.FLD_ActualName); 
      USER_FIELDS.add(UserDef.FLD_RateSourcePreference); 
      USER_FIELDS.add(UserDef.FLD_AssignmentStaffingPreference); 
      USER_FIELDS.add(UserDef.FLD_UseExistingDataDatePref); 
      USER_FIELDS.add(UserDef.FLD_RsrcStaffItemCount); 
      USER_FIELDS.add(UserDef.FLD_ResourceEmailAlert); 
      USER_FIELDS.add(UserDef.FLD_PromptSendEmail); 
      USER_FIELDS.add(UserDef.FLD_ActivitiesToolbarLayout);
      USER_FIELDS.add(UserDef.FLD_RespectActivityDurationType);
   }

   
   /**
    * Keeps the given Properties reference as is, without copying it.
    */
   public AbstractActivityLoader(Properties properties)
   {
      m_properties = properties;
   }


   /*
    * Input: group string
    * ((groupby,bgcolor,sortorder,textcolor,flag,interval;)+)
    * 
    * Output: 
    * textColors: an array list of text colors
    * bgColors: an array list of bgcolors
    * sortOrders: an array list of sort orders
    * intervals: an array list of prefixes
    */
   public void parseGroups(String groupString,
      List<String> textColors,
      List<String> bgColors,
      List<String> sortOrders,
      List<String> intervals)
   {
      // groupString must not be null or split throws. An empty string yields one empty group,
      // which adds only "" to intervals, and trailing separators yield no extra groups.
      String[] groups = groupString.split(GROUP_SEPARATOR);

      for (String group : groups)
      {
         // StringTokenizer skips empty tokens, so "WbsId,,ASC" gives two tokens and "ASC" is read
         // as the background color; each field takes the next remaining token.
         StringTokenizer tokenizer = new StringTokenizer(group, ",");

         // Group by
         if (tokenizer.hasMoreTokens())
         {
            // The group-by field is consumed only so that the later fields line up; it is not
            // stored.
            tokenizer.nextToken();
         }

         // Background color
         if (tokenizer.hasMoreTokens())
         {
            // The three color and sort lists grow only when their token exists, so a short group
            // leaves them shorter than intervals and their indexes no longer line up with the
            // group index.
            bgColors.add(tokenizer.nextToken());
         }

         // Sort order
         if (tokenizer.hasMoreTokens())
         {
            sortOrders.add(tokenizer.nextToken());
         }
         
         // Text color
         if (tokenizer.hasMoreTokens())
         {
            textColors.add(tokenizer.nextToken());
         }
         
         // Include in spreadsheet flag
         if (tokenizer.hasMoreTokens())
         {
            // The fifth field, the spreadsheet flag, is read and discarded.
            tokenizer.nextToken();
         }
         
         // Prefix
         if (tokenizer.hasMoreTokens())
         {
            // intervals gets exactly one entry per group, so intervals.get(n) always belongs to
            // group n. For example, "WbsId,6,A,28,-1" has no sixth token and records "".
            intervals.add(tokenizer.nextToken());
         }
         else
         {
            intervals.add("");
         }

      }
   }
   
   protected String createWBSGroupString(int maxWbsLevel, 
      List<String> textColors,
      List<String> bgColors,
      List<String> sortOrders,
      List<String> intervals)
   {
      // Writes maxWbsLevel WbsId groups in the six-field layout parseGroups reads, each list
      // cycling by level index; zero or a negative level count returns "". With maxWbsLevel 2 and
      // all lists empty, the result is "WbsId,6,<ascending>,28,-1,;WbsId,15,<ascending>,28,0,".
      StringBuilder groupBuffer = new StringBuilder(32);
      
      // The sizes are read once and used as modulo divisors; each is guarded by a size check so
      // that no modulo by zero happens.
      int bgColorSize = bgColors.size();
      int textColorSize = textColors.size();
      int sortOrderSize = sortOrders.size();
      int intervalSize = intervals.size();
      String bgColor;
      
      for (int i = 0; i < maxWbsLevel; i++)
      {
         if (i > 0)
         {
            groupBuffer.append(GROUP_SEPARATOR);
         }
         groupBuffer.append("WbsId,");
         
         if (bgColorSize > 0)
         {
            // Caller colors cycle by level: with bgColors [x, y], levels 0, 1, 2 and 3 get x, y, x
            // and y.
            bgColor = bgColors.get(i % bgColorSize);
         }
         else
         {
            // With no caller colors, the five defaults cycle; level 7 uses index 7 % 5 = 2, which
            // is "23".
            bgColor = WBS_BAND_DEFAULT_COLOR[i % WBS_BAND_DEFAULT_COLOR.length];
         }
         groupBuffer.append(bgColor);
         
         // An empty sortOrders list falls back to GroupSortOrder.ASCENDING, appended in its string
         // form.
         groupBuffer.append(',').append(sortOrders.size() > 0
            ? sortOrders.get(i % sortOrderSize)
            : GroupSortOrder.ASCENDING);
         
         groupBuffer.append(',');
         // With no text colors, every level gets "28".
         groupBuffer.append(textColorSize > 0
            ? textColors.get(i % textColorSize)
            : "28");
         
         // Only the first level gets "-1" in the fifth field, the one parseGroups calls the
         // spreadsheet flag; deeper levels get "0".
         groupBuffer.append(',').append(i == 0 ? "-1" : "0");
         
         groupBuffer.append(',');
         // Level 0 always gets an empty prefix, and deeper levels cycle: with intervals [P, Q],
         // level 1 takes Q (1 % 2) and level 2 takes P. An empty prefix leaves a trailing comma,
         // which parseGroups reads back as "".
         if (!intervals.isEmpty())
         {
            groupBuffer.append(i > 0 ? intervals.get(i % intervalSize) : "");
         }
      }
      
      return groupBuffer.toString();
   }
   
   /**
    * Create the list of columns to load and the list of displayable columns for the new ActivityView
    *
    */
   protected void createColumnList(PSessionCommands session, 
      ActivityView activityView,
      boolean needLoadHasTimesheetActualsField,
      Set<String> auxColumns) throws PhoenixException
   {
      // All three lists are replaced on each call, so nothing from an earlier view survives.
      // Displayable columns must be built before createLoadFieldList, which reads
      // m_displayableColumns for rollup dependencies and its final merge.
      m_columns = new ArrayList<String>();
      m_displayableColumns = new ArrayList<String>();
      m_rollupDependentColumns = new ArrayList<String>();

      // Fill the set of displayable columns, filtering out
      // any obsolete column names.
      createDisplayableColumnList(session,
         activityView.getRawString(ActivityViewDef.FLD_SelectedColumns),
         activityView.getRawString(ActivityViewDef.FLD_FirstColumn));

      // Fill the set of columns to load.
      createLoadFieldList(activityView.getValue(ActivityViewDef.FLD_SortBy),
         needLoadHasTimesheetActualsField);

      // Add in the column for the Label field.
      String labelField = activityView.getRawString(ActivityViewDef.FLD_LabelField);
      // Whitespace is trimmed only for the blank check; a non-blank label is added untrimmed.
      if (labelField != null && labelField.trim().length() > 0)
         addIfNotFound(m_columns, labelField);

      // Add in the required column for any auxiliary column.
      if (auxColumns != null && auxColumns.size() > 0)
      {
         // Each auxiliary column is added once, even if it is already loaded for another reason.
         for (String column : auxColumns)
            addIfNotFound(m_columns, column);
      }

      // Add PERT fields
      String pertFields = activityView.getRawString(ActivityViewDef.FLD_SelectedPertColumns);
      // PERT columns are stored as comma lists joined by ";"; for example, "A,B;C" yields A, B and
      // C.
      if (pertFields != null && pertFields.length() > 0)
      {
         String[] pertGroups = pertFields.split(";");
         List<String> pertColumns = new ArrayList<String>();

         for (String s : pertGroups)
         {
            // split(",") keeps empty strings between adjacent commas, which is why blank entries
            // are skipped below; non-blank ones are added untrimmed.
            pertColumns.addAll(Arrays.asList(s.split(",")));           
         }
         
         for (String pertColumn : pertColumns)
         {
            if (pertColumn.trim().length() > 0)
               addIfNotFound(m_columns, pertColumn);
         }
      }

      // Add Activity Code Bars activity codes
      List<String> colorByCodeList = ColorByActivityCodeHelper.getActivityCodeColumnsList(activityView.getRawString(ActivityViewDef.FLD_ActivityCodeBars));

      // Columns needed to color activity code bars are added last, again without duplicates.
      for (String s : colorByCodeList)
      {
         addIfNotFound(m_columns, s);
      }
   }


   /**
    * Create the list of columns to be displayed. Filter out any obsolete
    * column names.
    *
    * @param selectedColumns The raw string of
    *                        selected columns from the ActivityView.
    * @param firstColumn The first column specified in the ActivityView.
    */
   protected void createDisplayableColumnList(PSessionCommands session,
      String selectedColumns, String firstColumn)
   {
      // Only null is replaced here; an empty first column string is kept as is, unlike in
      // createGroupSortDef, which also treats blanks as missing.
      if (selectedColumns == null)
         selectedColumns = "";
      firstColumn = firstColumn == null ? ActivityDef.FLD_ActivityName : firstColumn;
      // Holds the dependent fields gathered for the current column; a matching activity-code
      // column replaces it with its own list, and it is emptied after each use.
      List<String> dependencylist = new ArrayList<String>();
      // The locale parts come from the constructor's Properties; a new field definition is built
      // on each call.
      String language = m_properties.getProperty("Language");
      String country = m_properties.getProperty("Country");
      String variant = m_properties.getProperty("Variant");
      ActivityFieldDefinition fieldDefinition = new ActivityFieldDefinition(language,country,variant);
      //filter deleted codes from display fields.
      List<String> filteredColumns = filterDeletedCodes(session,selectedColumns);
      // Baseline filtering runs on the list that remains after deleted codes are removed, and
      // before columns are trimmed.
      String[] columns =  filterBLColumns(filteredColumns.toArray(new String[filteredColumns.size()])); 
      for (String column : columns)
      {
         if (column.trim().length() == 0)
            continue;

         // The name is trimmed and then mapped from its obsolete form, so a saved "CalendarName"
         // is displayed and loaded as "CalendarId".
         column = column.trim();
         column = adjustObsoleteFields(column);

         // The check runs on the mapped name, so "ProjectActivityCodeType:5" is dropped, while
         // "ProjectActivityCodeType_5" passes because only the colon form is rejected.
         if (!isColumnValid(column))
            continue;

         // Matches an activity code type column with an optional "Id", either separator and a
         // numeric id: "ActivityCodeTypeId:12" and "EPSActivityCodeType_3" match,
         // "ActivityCodeTypeX:1" does not. Both branches display the column; only a match first
         // loads its dependent fields into dependencylist.
         if (column.matches("((ActivityCodeType)|(EPSActivityCodeType)|(ProjectActivityCodeType))(Id)?[_:][0-9]+"))
         {
            addIfNotFound(m_displayableColumns, column);
            // This result becomes dependencylist itself; the general lookup below then appends to
            // it.
            dependencylist  = fieldDefinition.getDependantFields(column);
         }
         else
            addIfNotFound(m_displayableColumns, column);
         // Since multi-select columns are defaulted with vertical-bar
         // delimited Id and Name arrays, add the Id columns (should be hidden)
         // to the columns to be loaded.
         if (ActivityDef.FLD_OwnerNamesArray.equals(column))
         {
            // The Id array column is added to the load list only, not to the displayed columns.
            addIfNotFound(m_columns, ActivityDef.FLD_OwnerIDArray);
         }
         // Add dependent fields to the column list(General Case)
         List<String> staticdependencyList = fieldDefinition.getDependantFields(column);
         // For an activity-code column the same lookup runs twice, so its dependencies appear
         // twice in the list; addIfNotFound adds each only once.
         if(dependencylist !=null && staticdependencyList!= null)
         {
            dependencylist.addAll(staticdependencyList);
         }
         if (dependencylist != null && !dependencylist.isEmpty())
         {
            for(String dependency : dependencylist)
            {
               addIfNotFound(m_columns, dependency);
            }
            // Emptied so that one column's dependencies are not applied to the next.
            dependencylist.clear();  
         }

      }

      // Put the firstColumn at the head of the list.

      if (m_displayableColumns.contains(firstColumn))
         m_displayableColumns.remove(firstColumn);

      // Any earlier copy is removed and the first column is put at index 0. It has not gone
      // through adjustObsoleteFields or isColumnValid.
      m_displayableColumns.add(0, firstColumn);
   }

   protected String[] filterBLColumns(String[] columns)
   {
      // When both baselines are assigned, the same array instance is returned unchanged.
      String[] displayFields = columns;
      List<String> displayList = null;

      if (!isProjectBaselineAssigned || !isUserPrimaryBaselineAssigned)
      {
         List<String> baselineList = null;

         displayList = new ArrayList<String>(Arrays.asList(columns));

         // If no project level baseline assigned, filter out the project level baseline columns.
         if (!isProjectBaselineAssigned)
         {
            String[] baselineFields = PROJECT_BASELINE_FIELDS.split(",");
            baselineList = new ArrayList<String>(Arrays.asList(baselineFields));
            // removeAll drops every exact match, including repeated ones.
            displayList.removeAll(baselineList);
         }

         // If no user level primary baseline assigned, filter out the user level primary baseline columns.
         if (!isUserPrimaryBaselineAssigned)
         {
            String[] baselineFields = USER_PRIMARY_BASELINE_FIELDS.split(",");
            baselineList = new ArrayList<String>(Arrays.asList(baselineFields));
            displayList.removeAll(baselineList);
         }

         // A new array is returned only when at least one baseline group was filtered out.
         displayFields = displayList.toArray(new String[displayList.size()]);                  
      }

      return displayFields;
   }
   
   /**
    * Creates the list of columns to load from the server.
    *
    * @param sortBy The raw comma-delimited string of sort by columns.
    */
   protected void createLoadFieldList(String sortBy,
                                      boolean needLoadHasTimesheetActualsField)
   {

      // These fields are needed by various GUI and client-specific
      // functions.

      m_columns.add(ActivityDef.FLD_ActualStart);
      m_columns.add(ActivityDef.FLD_ActualFinish);
      m_columns.add(ActivityDef.FLD_ActivityCode);
      m_columns.add(ActivityDef.FLD_ActivityName);
      m_columns.add(ActivityDef.FLD_ActivityType);
      m_columns.add(ActivityDef.FLD_RemainingStart);
      m_columns.add(ActivityDef.FLD_RemainingFinish);
      m_columns.add(ActivityDef.FLD_ObsId);
      m_columns.add(ActivityDef.FLD_ResponsibleManager);
      m_columns.add(ActivityDef.FLD_WbsId);
      m_columns.add(ActivityDef.FLD_WbsName);
      m_columns.add(ActivityDef.FLD_ProjectId);
      m_columns.add(ActivityDef.FLD_ProjectName);
      m_columns.add(ActivityDef.FLD_ProjectIdName);
      m_columns.add(ActivityDef.FLD_StartDate);
      m_columns.add(ActivityDef.FLD_FinishDate);
      m_columns.add(ActivityDef.FLD_PlannedStart);
      m_columns.add(ActivityDef.FLD_PlannedFinish);
      m_columns.add(ActivityDef.FLD_CalendarId);
      m_columns.add(ActivityDef.FLD_ProjectCalendarId);
      m_columns.add(ActivityDef.FLD_CalendarName);
      m_columns.add(ActivityDef.FLD_ActivityStatus);
      m_columns.add(ActivityDef.FLD_PrimaryResourceId);
      m_columns.add(ActivityDef.FLD_PrimaryResourceShortName);
      m_columns.add(ActivityDef.FLD_PrimaryResourceName);
      m_columns.add(ActivityDef.FLD_SuspendDate);
      m_columns.add(ActivityDef.FLD_ResumeDate);
      m_columns.add(ActivityDef.FLD_PercentComplete);
      m_columns.add(ActivityDef.FLD_Critical);
      m_columns.add(ActivityDef.FLD_FreeFloat);
      m_columns.add(ActivityDef.FLD_ConstraintType);
      m_columns.add(ActivityDef.FLD_DurationType);
      m_columns.add(ActivityDef.FLD_PercentCompleteType);
      m_columns.add(ActivityDef.FLD_ProjectPhysicalPctCptUseSteps);
      m_columns.add(ActivityDef.FLD_ActualDuration);
      m_columns.add(ActivityDef.FLD_PlannedDuration);
      m_columns.add(ActivityDef.FLD_RemainingDuration);
      m_columns.add(ActivityDef.FLD_AtCompletionDuration);
      m_columns.add(ActivityDef.FLD_HasSteps);
      // Currency ids and baseline cost fields are always loaded, whatever the baseline flags say;
      // only the displayed columns are filtered.
      m_columns.add(ActivityDef.FLD_CurrencyId);
      m_columns.add(ActivityDef.FLD_ProjectCurrencyId);
      m_columns.add(ActivityDef.FLD_BLCurrencyId);
      m_columns.add(ActivityDef.FLD_BL1CurrencyId);
      m_columns.add(ActivityDef.FLD_BLProjectCurrencyId);
      m_columns.add(ActivityDef.FLD_BL1ProjectCurrencyId);
      m_columns.add(ActivityDef.FLD_BLPlannedLaborCost);
      m_columns.add(ActivityDef.FLD_BLPlannedLaborCostP);
      m_columns.add(ActivityDef.FLD_BLPlannedLaborCostD);
      m_columns.add(ActivityDef.FLD_BL1PlannedLaborCost);
      m_columns.add(ActivityDef.FLD_BL1PlannedLaborCostP);
      m_columns.add(ActivityDef.FLD_BL1PlannedLaborCostD);
      m_columns.add(ActivityDef.FLD_BLPlannedNonLaborCost);
      m_columns.add(ActivityDef.FLD_BLPlannedNonLaborCostP);
      m_columns.add(ActivityDef.FLD_BLPlannedNonLaborCostD);
      m_columns.add(ActivityDef.FLD_BL1PlannedNonLaborCost);
      m_columns.add(ActivityDef.FLD_BL1PlannedNonLaborCostP);
      m_columns.add(ActivityDef.FLD_BL1PlannedNonLaborCostD);
      m_columns.add(ActivityDef.FLD_BLPlannedCost);
      m_columns.add(ActivityDef.FLD_BLPlannedCostP);
      m_columns.add(ActivityDef.FLD_BLPlannedCostD);
      m_columns.add(ActivityDef.FLD_BL1PlannedCost);
      m_columns.add(ActivityDef.FLD_BL1PlannedCostP);
      m_columns.add(ActivityDef.FLD_BL1PlannedCostD);
      m_columns.add(ActivityDef.FLD_BL1PlannedMaterialCost);
      m_columns.add(ActivityDef.FLD_BL1PlannedMaterialCostP);
      m_columns.add(ActivityDef.FLD_BL1PlannedMaterialCostD);
      m_columns.add(ActivityDef.FLD_BLPlannedMaterialCost);
      m_columns.add(ActivityDef.FLD_BLPlannedMaterialCostP);
      m_columns.add(ActivityDef.FLD_BLPlannedMaterialCostD);
      m_columns.add(ActivityDef.FLD_CurrName);
      m_columns.add(ActivityDef.FLD_CurrencyCode);
      m_columns.add(ActivityDef.FLD_DefaultPricePerTime);
      m_columns.add(ActivityDef.FLD_TotalFloat);
      m_columns.add(ActivityDef.FLD_PlannedCost);
      m_columns.add(ActivityDef.FLD_PlannedCostP);
      m_columns.add(ActivityDef.FLD_PlannedCostD);
      m_columns.add(ActivityDef.FLD_SchedulePerformanceIndex);
      m_columns.add(ActivityDef.FLD_SchedulePerformanceIndexP);
      m_columns.add(ActivityDef.FLD_SchedulePerformanceIndexD);
      m_columns.add(ActivityDef.FLD_ToCompletePerformanceIndex);
      m_columns.add(ActivityDef.FLD_ToCompletePerformanceIndexP);
      m_columns.add(ActivityDef.FLD_ToCompletePerformanceIndexD);

      // Added only while the manual-curve flag is true.
      if (this.m_projectHasManualCurveAssignment)
         m_columns.add(ActivityDef.FLD_HasManualCurveAssignment);

      if (needLoadHasTimesheetActualsField)
         m_columns.add(ActivityDef.FLD_HasTimesheetActuals);
      
      // Each sort field named in the view's comma list is added once.
      List<String> sortColumns = StrUtil.csvToList(sortBy);
      for (String sort : sortColumns)
         addIfNotFound(m_columns, sort);

      // Needs m_displayableColumns already filled and m_rollupDependentColumns non-null, both of
      // which createColumnList provides.
      addWithoutDuplicates(m_columns, getRollupDependentFields());

      // Icon field names come from the IconFactory singleton for the activity definition.
      String[] iconFields = IconFactory.getInstance().getIconFieldNames(ActivityDef.ACTIVITY_DEF);//get the iconViewFields
      if(iconFields.length > 0)
         for(String iconField: iconFields)
            addIfNotFound(m_columns, iconField);
      // Displayable columns are merged last, so any not already required follow all the fields
      // above.
      addWithoutDuplicates(m_columns, m_displayableColumns);
   }

   /**
    * Adds the given value to this list only if it does not already exist
    * in the list.
    *
    * @param list The list.
    * @param value The value.
    */
   protected void addIfNotFound(List<String> list, String value)
   {
      // A null list is ignored without error.
      if (list == null)
         return;

      // contains is a linear scan, so adding n columns one by one costs on the order of n squared
      // comparisons.
      if (!list.contains(value))
         list.add(value);
   }
  
   /**
    * Returns any rollup dependent field names for the list of displayed
    * columns. Always add field names even if the current user does
    * not have access to the field. This may not be the desired behavior
    * if the field data itself cannot be used in calculations. For example,
    * if the CalendarId field is a rollup and the current user does not
    * have Calendar read privileges, then any calculations involving the
    * CalendarId field should be avoided.
    *
    * @return List A list of dependent field names.
    */
   protected List<String> getRollupDependentFields()
   {
      // The shared list is cleared and refilled, and the field itself is returned rather than a
      // copy, so a later call changes what earlier callers hold.
      m_rollupDependentColumns.clear();

      ActivityDef def = ActivityDef.ACTIVITY_DEF;

      for (String fieldName : m_displayableColumns)
      {
         FieldDef fieldDef = def.findField(fieldName);

         // Columns with no field definition, or whose definition is not a rollup calculation, add
         // no dependencies.
         if (fieldDef != null && fieldDef.isRollupCalc())
            addDependentFields(m_rollupDependentColumns, fieldDef);
      }

      return m_rollupDependentColumns;
   }
   
   /**
    * Add the dependent field names from a single field
    * to the given list.
    *
    * @param columns The list of field names.
    * @param fieldDef The field to process.
    */
   protected void addDependentFields(List<String> columns, FieldDef fieldDef)
   {
      if (fieldDef == null)
         return;

      // A field with no dependent-name list ends the recursion here.
      String dependentFields = fieldDef.getRollupDependentFieldNames();
      if (dependentFields == null)
         return;

      // Dependent names are comma-separated and trimmed below.
      String[] fieldNames = dependentFields.split(",");

      for (String fieldName : fieldNames)
      {
         // Make sure there is no whitespace before adding it to
         // the list of fields.

         fieldName = fieldName.trim();

         // One of the rollup fields may have more rollup fields.

         fieldDef = ActivityDef.ACTIVITY_DEF.findField(fieldName);
         // Nested dependencies are added before the field that needs them: if A depends on "B, C"
         // and B on "D", the list becomes D, B, C.
         addDependentFields(columns, fieldDef);
         // The list already holds fields from earlier columns, so a shared dependency is added
         // only once.
         if (!columns.contains(fieldName))
            columns.add(fieldName);
      }
   }
   
   /**
    * Add the specified collection of strings to this list only if the value
    * does not already exist in this list.
    *
    * @param target The list to add to.
    * @param values The collection of strings to add.
    */
   protected void addWithoutDuplicates(List<String> target, List<String> values)
   {
      // A null second argument is ignored. Values repeated within it are added once, since each
      // add is checked against the growing target.
      if (values == null)
         return;

      // target must not be null; unlike addIfNotFound, this method does not check it.
      for (String s : values)
      {
         if (!target.contains(s))
            target.add(s);
      }
   }

   /**
    * The layout file may reference fields which have been renamed or
    * replaced. Name columns are mapped to their Id columns, and
    * activity code type columns to the "ActivityCodeTypeId:" form.
    * 
    * @param columnName The column name as read from the layout file.
    * @return The valid column name.
    */
   static protected String adjustObsoleteFields(String columnName)
   {
      // columnName must not be null: the equals tests tolerate null, but startsWith would throw.
      if ("PrimaryResourceName".equals(columnName))
         return "PrimaryResourceId";
      else if ("WbsName".equals(columnName))
         return "WbsId";
      else if ("CalendarName".equals(columnName))
         return "CalendarId";
      else if (columnName.startsWith("ActivityCodeType:")
         || columnName.startsWith("EPSActivityCodeType:"))
      {
         // The id is everything after the first colon, so "EPSActivityCodeType:42" becomes
         // "ActivityCodeTypeId:42". "ProjectActivityCodeType:9" is returned unchanged and then
         // rejected by isColumnValid.
         int idx = columnName.indexOf(':');

         String id = columnName.substring(idx + 1);
         return "ActivityCodeTypeId:" + id;
      }
      return columnName;
   } 
   
   /**
    * Rejects project activity code type columns. Subclasses may override this
    * method to do additional checks on the column name.
    *
    * @param column The column name to check.
    * @return <code>True</code> if the column name is valid.
    */
   protected boolean isColumnValid(String column)
   {
      // Only the colon form is rejected; underscore and other forms pass.
      return !column.startsWith("ProjectActivityCodeType:");
   }
   
   /**
    * Construct the SimpleGroupSortDef for ActivityService loadData
    * @throws PhoenixException
    */
   protected SimpleGroupSortDef createGroupSortDef(ActivityView lastActivityView,
      ActivityGroupColumnHelper groupColumnHelper)
      throws PhoenixException
   {
      // Uses getValue here, where column setup uses getRawString; a null or blank value falls back
      // to ActivityName.
      String firstColumn = lastActivityView.getValue(ActivityViewDef.FLD_FirstColumn);
      if (firstColumn == null || firstColumn.trim().length() <= 0)
         firstColumn = ActivityDef.FLD_ActivityName;
      
      // Ascending only when the raw sort order string equals SortOrder.ASCENDING's string form;
      // null or any other value gives false. The sort spec covers the first column only.
      SortSpec[] sortSpecs = new SortSpec[] { new SortSpec(firstColumn,
         SortOrder.ASCENDING.toString().equals(
            lastActivityView.getRawString(ActivityViewDef.FLD_SortOrder))) };

      // The column array is a snapshot of m_columns at call time, so later additions to the list
      // do not reach the returned definition.
      return new SimpleGroupSortDef(
         ActivityDef.ACTIVITY_BO_NAME, sortSpecs, groupColumnHelper
            .getGroupSpecs(), m_columns.toArray(new String[m_columns.size()]));
   }
}
