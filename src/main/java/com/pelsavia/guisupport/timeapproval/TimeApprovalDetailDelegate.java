/*
 * Loads the resource hours, assignments and overhead types used in time approval detail views,
 * through DAO loads that bypass the load security check. The single-timesheet loads filter by
 * resource id and timesheet id. The "all" variants join against upklist rows keyed by the stored
 * session id, so they depend on rows already stored for that session. When the caller is a PM who
 * is either a PM delegate or not a super user, hour queries are further limited to hours on
 * projects listed in upklist for the session, or to hours with no project. Assignments are loaded
 * afterwards for the assignment ids found on those hours.
 */
package com.pelsavia.guisupport.timeapproval;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.common.PRequestOptionItem;
import com.pelsavia.bo.common.PRequestOptions;
import com.pelsavia.bo.schema.client.Assignment;
import com.pelsavia.bo.schema.client.NonWorkType;
import com.pelsavia.bo.schema.client.ResourceHour;
import com.pelsavia.bo.schema.def.AssignmentDef;
import com.pelsavia.bo.schema.def.NonWorkTypeDef;
import com.pelsavia.bo.schema.def.ResourceHourDef;
import com.pelsavia.bo.schema.def.UserDef;
import com.pelsavia.common.StrUtil;
import com.pelsavia.common.util.SQLStatementUtil;

import java.sql.Types;
import java.util.HashSet;
import java.util.Set;

public class TimeApprovalDetailDelegate
{
    /**
     * Both the single-timesheet and the all-timesheet hour loads use this same field list.
     */
    private static final String RESOURCE_HOUR_FIELDS = StrUtil.toCSV(new String[] {
            ResourceHourDef.FLD_ResourceId,
            ResourceHourDef.FLD_TimeSheetId,
            ResourceHourDef.FLD_ResourceHourId,
            ResourceHourDef.FLD_AssignmentId,
            ResourceHourDef.FLD_NonWorkTypeId,
            ResourceHourDef.FLD_ResourceHourStatus,
            ResourceHourDef.FLD_WorkDate,
            ResourceHourDef.FLD_PendingHourCount,
            ResourceHourDef.FLD_PendingOverTimeHourCount,
            ResourceHourDef.FLD_HourCount,
            ResourceHourDef.FLD_OverTimeHourCount});

    private static final String ASSIGNMENT_FIELDS = StrUtil.toCSV(new String[] {
            AssignmentDef.FLD_AssignmentId,
            AssignmentDef.FLD_ActivityId,
            AssignmentDef.FLD_ActivityName,
            AssignmentDef.FLD_ActivityCode,
            AssignmentDef.FLD_ActivityStatus,
            AssignmentDef.FLD_ActualRegularUnits,
            AssignmentDef.FLD_ActualOvertimeUnits,
            AssignmentDef.FLD_AutoComputeActualFlag,
            AssignmentDef.FLD_EmailAddress,
            AssignmentDef.FLD_EmployeeId,
            AssignmentDef.FLD_OfficePhone,
            AssignmentDef.FLD_OtherPhone,
            AssignmentDef.FLD_OvertimeFactor,
            AssignmentDef.FLD_PendingPercentComplete,
            AssignmentDef.FLD_PendingRemaining,
            AssignmentDef.FLD_PricePerUnit,
            AssignmentDef.FLD_ProjectName,
            AssignmentDef.FLD_RateSource,
            AssignmentDef.FLD_RateType,
            AssignmentDef.FLD_RemainingUnits,
            AssignmentDef.FLD_ResourceId,
            AssignmentDef.FLD_ResourceShortName,
            AssignmentDef.FLD_ResourceIDName,
            AssignmentDef.FLD_ResourceName,
            AssignmentDef.FLD_RoleId,
            AssignmentDef.FLD_RoleName,
            AssignmentDef.FLD_RoleIDName,
            AssignmentDef.FLD_PrimaryRoleShortName,
            AssignmentDef.FLD_ProjectId,
            AssignmentDef.FLD_ProjectIdName,
            AssignmentDef.FLD_ProjectShortNamePath,
            AssignmentDef.FLD_PricePerTime});

    /**
     * This starts as false until setIsPmDelegate is called. Once true, a PM is project-filtered
     * even if that PM is a super user.
     */
    private boolean                 m_pmDelegate;
    private final PSessionCommands  m_session;
    /**
     * This value is bound as upklist.session_id in every upklist-based filter in this class.
     */
    private final Integer            m_usessionId;

    public TimeApprovalDetailDelegate(PSessionCommands session, Integer usessionId)
    {
        m_session = session;
        m_usessionId = usessionId;
    }

    /**
     * The bind values are added in placeholder order: resource id, then timesheet id, then the
     * session id if the project filter applies. The ids are passed as strings, tagged as integer
     * binds.
     */
    public ResourceHour[] loadResourceHours(String resourceId, String timesheetPeriodId, boolean isPM) throws PhoenixException
    {
        PRequestOptions options = new PRequestOptions(
                PRequestOptionItem.BYPASS_SECURITY_CHECK_ON_LOAD, ResourceHourDef.RESOURCEHOUR_BO_NAME);
        
        StringBuilder filter = new StringBuilder(256);
        filter.append(ResourceHourDef.FLD_ResourceId).append(" = ? AND ").
        append(ResourceHourDef.FLD_TimeSheetId);
        // Rows marked as task timesheet rows are excluded, which keeps only rows with
        // TaskTimesheetFlag 'N'.
        filter.append(" = ? AND TaskTimesheetFlag = 'N'");
        options.addBindParam(Types.INTEGER, resourceId);
        options.addBindParam(Types.INTEGER, timesheetPeriodId);
        filter.append(getResourceHourProjectFilter(isPM, options) );

        
        return ClientDAOFactory.getInstance().getDAO(ResourceHour.class).load(
                m_session,
                RESOURCE_HOUR_FIELDS,
                filter.toString(),
                options,
                null);
    }
    
    /**
     * The session-id bind is added here, so the caller must append the returned text after all of
     * its own placeholders. The returned clause keeps hours whose project is in the session's
     * upklist under context 11698, and also hours with no project. If no filter applies, it
     * returns an empty string and adds no bind.
     */
    protected String getResourceHourProjectFilter(boolean isPM, PRequestOptions options) throws PhoenixException
    {

        if ( filterHoursByProjectAccess(isPM))
        {
            options.addBindParam(Types.INTEGER, m_usessionId);
            return " and (" + ResourceHourDef.FLD_ProjectId
                    + " in (select upklist.pk_id from upklist where " + "upklist.session_id = ? and upklist.context_id = "
                    + 11698 + ")" + " or " + ResourceHourDef.FLD_ProjectId + " is null)";
        }

        return "";
    }

      /**
      *@return true if the user is a pm and is either a pm delegate or not an admin super user.
      */
    public boolean filterHoursByProjectAccess(boolean isPM) throws PhoenixException
    {

        // For example, a PM who is not a delegate and not a super user gets true; the same PM as a
        // super user gets false; anyone who is not a PM gets false.
        if ( isPM &&
             (
              m_pmDelegate ||
              !Boolean.parseBoolean(m_session.getUserObject().getValue(UserDef.FLD_IsAdminSuperUser))
             ))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public Assignment[] loadAssignments(PSessionCommands session, ResourceHour[] resourceHourArray) throws PhoenixException
    {
        return loadAssignments(session, resourceHourArray, null);
    }

    public Assignment[] loadAssignments(PSessionCommands session, ResourceHour[] resourceHourArray, String orderBy) throws PhoenixException
    {
        // The set removes duplicate ids, since many hour rows can share one assignment, and blank
        // ids are skipped.
        Set<String> assignmentIds = new HashSet<String>();

        for(ResourceHour element : resourceHourArray)
        {
            String assignmentId = StrUtil.trim(element.getRawString(ResourceHourDef.FLD_AssignmentId));
            if(!StrUtil.isEmpty(assignmentId))
            {
                assignmentIds.add(assignmentId);
            }
        }

        Assignment[] assignments = null;

        // Returns null, not an empty array, when no hour carries an assignment id, including when
        // the hour array is empty.
        if(assignmentIds.size() > 0)
        {
            PRequestOptions options = new PRequestOptions(
                    PRequestOptionItem.BYPASS_SECURITY_CHECK_ON_LOAD, AssignmentDef.ASSIGNMENT_BO_NAME);

            StringBuilder filter = new StringBuilder(256);
            filter.append(SQLStatementUtil.getKeyORClause("AssignmentId", assignmentIds));
            if(orderBy != null)
            {
                // orderBy is appended to the filter text as given, so it must be a valid ORDER BY
                // list for the Assignment load.
                filter.append(" ORDER BY ").append(orderBy).append(' ');
            }

            assignments = ClientDAOFactory.getInstance().
            getDAO(Assignment.class).load(session, ASSIGNMENT_FIELDS,
                    filter.toString(),
                    options,
                    null);
        }

        return assignments;
    }

    public void setIsPmDelegate(boolean isPmDelegate)
    {
        m_pmDelegate = isPmDelegate;

    }

    public boolean isPmDelegate()
    {
        return m_pmDelegate;
    }

    /**
     * This selects hours for every resource and timesheet pair stored in upklist for this session
     * under context 11697. The session-id bind comes first, before any bind added by the project
     * filter, to match the placeholder order.
     */
    public ResourceHour[] loadAllResourceHours(boolean isPM) throws PhoenixException
    {
        PRequestOptions options = new PRequestOptions(
                PRequestOptionItem.BYPASS_SECURITY_CHECK_ON_LOAD, ResourceHourDef.RESOURCEHOUR_BO_NAME);
        options.addBindParam(Types.INTEGER, m_usessionId);
        StringBuilder filter = new StringBuilder("rsrchour.rsrc_id = upklist.pk_id and rsrchour.ts_id = upklist.pk2_id ");
        filter.append("and upklist.session_id = ? and upklist.context_id = " + 11697).
                append(" and ").
                append(ResourceHourDef.FLD_TaskTimesheetFlag).append(" = 'N' ");
        filter.append(getResourceHourProjectFilter(isPM, options) );
        return ClientDAOFactory.getInstance().getDAO(ResourceHour.class).load(
                m_session,
                RESOURCE_HOUR_FIELDS,
                filter.toString(),
                options,
                null);
    }

    /**
     * Builds the filter before the load call so that its two bind values are already in the
     * options passed to that call.
     */
    public NonWorkType[] loadOverheadActitivies(String resourceId, String timesheetId) throws PhoenixException
    {
      PRequestOptions options = new PRequestOptions(
              PRequestOptionItem.BYPASS_SECURITY_CHECK_ON_LOAD, NonWorkTypeDef.NONWORKTYPE_BO_NAME);
      return ClientDAOFactory.getInstance().getDAO(NonWorkType.class).
              load(m_session, getNonWorkFields(),
                getOverheadFilter(resourceId, timesheetId, options), options, null);
    }

    public NonWorkType[] loadAllOverheadActitivies() throws PhoenixException
    {
      PRequestOptions options = new PRequestOptions(
              PRequestOptionItem.BYPASS_SECURITY_CHECK_ON_LOAD, NonWorkTypeDef.NONWORKTYPE_BO_NAME);
      return ClientDAOFactory.getInstance().getDAO(NonWorkType.class).
      load(m_session, getNonWorkFields(), getAllOverheadFilter( options),
                      options, null);
    }

    protected String getNonWorkFields()
    {
      // The field list starts with DISTINCT, so duplicate id, type and code combinations are
      // collapsed in the result.
      return "DISTINCT " + NonWorkTypeDef.FLD_NonWorkTypeId + "," +
              NonWorkTypeDef.FLD_NonWorkType + "," +NonWorkTypeDef.FLD_NonWorkCode;
    }

    public String getOverheadFilter(String resourceId, String timesheetId, PRequestOptions options)
    {
      // Both ids are converted with Integer.valueOf, so a null or non-numeric string throws
      // NumberFormatException before any query runs.
      options.addBindParam(Types.INTEGER, Integer.valueOf(resourceId));
      options.addBindParam(Types.INTEGER, Integer.valueOf(timesheetId));
      return NonWorkTypeDef.FLD_ResourceId + " = ? and " + NonWorkTypeDef.FLD_TimesheetId + " = ?";
    }

    public String getAllOverheadFilter(PRequestOptions options)
    {
      // This selects overhead types for the same upklist resource and timesheet pairs (context
      // 11697) that loadAllResourceHours uses, with no project filter.
      options.addBindParam(Types.INTEGER, m_usessionId);
      StringBuilder filter = new StringBuilder(256);
      filter.append(NonWorkTypeDef.FLD_ResourceId).append(" = upklist.pk_id and ").
        append(NonWorkTypeDef.FLD_TimesheetId).append(" = upklist.pk2_id and").append(" upklist.context_id = " +
          11697).append(" and upklist.session_id = ?");

        return filter.toString();
    }
}
