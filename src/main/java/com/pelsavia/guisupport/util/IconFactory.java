package com.pelsavia.guisupport.util;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.defs.BusinessObjectDef;
import com.pelsavia.bo.schema.client.Account;
import com.pelsavia.bo.schema.client.Activity;
import com.pelsavia.bo.schema.client.ActivityActivityCode;
import com.pelsavia.bo.schema.client.ActivityCode;
import com.pelsavia.bo.schema.client.ActivityCodeType;
import com.pelsavia.bo.schema.client.ActivityStepTemplateGroup;
import com.pelsavia.bo.schema.client.ActivityStepTemplateItem;
import com.pelsavia.bo.schema.client.Assignment;
import com.pelsavia.bo.schema.client.BOCalendar;
import com.pelsavia.bo.schema.client.BaselineType;
import com.pelsavia.bo.schema.client.ExpenseCategory;
import com.pelsavia.bo.schema.client.FinancialPeriod;
import com.pelsavia.bo.schema.client.FundingSource;
import com.pelsavia.bo.schema.client.JobService;
import com.pelsavia.bo.schema.client.Location;
import com.pelsavia.bo.schema.client.NonWorkType;
import com.pelsavia.bo.schema.client.NotebookTopic;
import com.pelsavia.bo.schema.client.Obs;
import com.pelsavia.bo.schema.client.Phase;
import com.pelsavia.bo.schema.client.PrmCurrency;
import com.pelsavia.bo.schema.client.ProjectCode;
import com.pelsavia.bo.schema.client.ProjectCodeType;
import com.pelsavia.bo.schema.client.ProjectIssue;
import com.pelsavia.bo.schema.client.ProjectPortfolio;
import com.pelsavia.bo.schema.client.Projwbs;
import com.pelsavia.bo.schema.client.Resource;
import com.pelsavia.bo.schema.client.ResourceCode;
import com.pelsavia.bo.schema.client.ResourceCodeType;
import com.pelsavia.bo.schema.client.ResourceCurve;
import com.pelsavia.bo.schema.client.ResourcePortfolio;
import com.pelsavia.bo.schema.client.ResourceRole;
import com.pelsavia.bo.schema.client.Risk;
import com.pelsavia.bo.schema.client.RiskScoreMatrix;
import com.pelsavia.bo.schema.client.RiskScoreType;
import com.pelsavia.bo.schema.client.RiskType;
import com.pelsavia.bo.schema.client.RolePortfolio;
import com.pelsavia.bo.schema.client.RoleRolePortfolio;
import com.pelsavia.bo.schema.client.Roles;
import com.pelsavia.bo.schema.client.Spw;
import com.pelsavia.bo.schema.client.SystemSetting;
import com.pelsavia.bo.schema.client.TimesheetPeriod;
import com.pelsavia.bo.schema.client.UnitMeasure;
import com.pelsavia.bo.schema.client.User;
import com.pelsavia.bo.schema.client.UserColumn;
import com.pelsavia.bo.schema.client.UserDefinedCode;
import com.pelsavia.bo.schema.client.UserDefinedFieldType;
import com.pelsavia.bo.schema.client.UserDefinedFieldValue;
import com.pelsavia.bo.schema.client.WPDocumentCategory;
import com.pelsavia.bo.schema.client.WPDocumentStatus;
import com.pelsavia.bo.schema.def.ActivityDef;
import com.pelsavia.bo.schema.def.AssignmentDef;
import com.pelsavia.bo.schema.def.BOCalendarDef;
import com.pelsavia.bo.schema.def.ProjectDef;
import com.pelsavia.bo.schema.def.ProjectPortfolioDef;
import com.pelsavia.bo.schema.def.ProjwbsDef;
import com.pelsavia.bo.schema.def.ResourceDef;
import com.pelsavia.bo.schema.def.ResourcePortfolioDef;
import com.pelsavia.bo.schema.def.ResourceRoleDef;
import com.pelsavia.bo.schema.def.RiskDef;
import com.pelsavia.bo.schema.def.RolePortfolioDef;
import com.pelsavia.bo.schema.def.SpwDef;
import com.pelsavia.bo.schema.def.UserDefinedFieldTypeDef;
import com.pelsavia.common.StrUtil;
import com.pelsavia.enm.ActivityStatus;
import com.pelsavia.enm.ActivityType;
import com.pelsavia.enm.AvailabilityType;
import com.pelsavia.enm.ProjwbsType;
import com.pelsavia.enm.ResourceType;
import com.pelsavia.enm.RiskTypeWeb;
import com.pelsavia.enm.StatusCode;
import com.pelsavia.enm.UDFBusinessObjectType;
import com.pelsavia.enm.UDFDataType;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Factory to determine which icon best represents the specified
 * BusinessObject.
 * Singleton class- developers should extend the methods from this
 * class as needed and then pass in a new instance of that class
 * to all graphical columns classes
 * via the setInstance() method.
 */
public final class IconFactory
{
    /**
     * Generic icon for a folder
     */
    public static final String FOLDER = "folder.gif";
    /**
     * Generic icon for financial periods
     */
    public static final String FINANCIAL_PERIOD_ICON = "Financial_Period.png";

    public static final String CALENDAR_ICON = "calendar.gif";

    public static final String CALENDAR_DEFAULT = "calendar_default.png";

    public static final String ACTIVITYCODE_ICON = "actcode.gif";

    /**
     * This is the same image file as ACTIVITYCODE_ICON, so code assignments and code values look
     * alike.
     */
    public static final String ACTIVITYACTIVITYCODE_ICON = "actcode.gif";

    public static final String ACTIVITYCODETYPE_ICON = "actvcodetype.gif";

    /**
     * The generic icon for a project code type
     */
    public static final String PROJECT_CODE = "project_code.png";

    /**
     * The generic icon for a project code
     */
    public static final String PROJECT_CODE_VALUE = "project_code_value.png";

    /**
     * The generic icon for a project issue
     */
    public static final String ISSUE = "issue.png";

    /**
     * The generic icon for an issue code type
     */
    public static final String ISSUE_CODE = "issue_code.png";

    /**
     * The generic icon for an issue code
     */
    public static final String ISSUE_CODE_VALUE = "issue_code_value.png";

    /**
     * Array of the required BO fields from the ProjectPortfolio BO needed
     * to determine what, if any, icon is associated with a ProjectPortfolio.
     */
    static final String[] s_projectPortfolioIconFieldNames = {
        ProjectPortfolioDef.FLD_PortfolioType,
        ProjectPortfolioDef.FLD_UserId,
    };

    /**
     * Generic icon for a "user" portfolio
     */
    public static final String PORTFOLIO_USER_ICON = "portfolio.png";

    /**
     * Generic icon for a "global" portfolio
     */
    public static final String PORTFOLIO_GLOBAL_ICON = "portfolio_global.png";

    /**
     * Generic icon for a "user filtered" portfolio
     */
    public static final String PORTFOLIO_USER_FILTERED_ICON = "portfolio_user_filtered.png";

    /**
     * Generic icon for a "global filtered" portfolio
     */
    public static final String PORTFOLIO_GLOBAL_FILTERED_ICON = "portfolio_global_filtered.png";


    /**
     * Generic icon for a portfolio
     */
    public static final String PORTFOLIOS = "portfolio.png";

	/**
     * Generic icon for a currency
     */
    public static final String CURRENCY = "Currency.png";

    /**
     * Generic icon for a ActivityStepTemplateGroup
     */
    public static final String ACTIVITY_STEP_TEMPLATE_GROUP = "steps_template_add.gif";

    /**
     * Generic icon for a Funding Source
     */
    public static final String FUNDING_SOURCE = "funding_source.png";

    /**
     * Generic icon for a Expense Category
     */
    public static final String EXPENSE_CATEGORY_ICON = "expenses.png";

    /**
     * Generic icon for a Document Category
     */
    public static final String DOCUMENT_CATEGORY_ICON = "doccatg.gif";

    /**
     * Generic icon for a Document Status
     */
    public static final String DOCUMENT_STATUS_CATEGORY_ICON = "doccatg.gif";

    /**
     * Generic icon for a Baseline Type
     */
    public static final String BASELINE_TYPE_CATEGORY_ICON = "baseline.gif";

	/**
     * Generic icon for a Notebook Topic
     */
    public static final String NOTEBOOK_CATEGORY_ICON = "note.png";

	/**
     * Generic icon for a WBS Phase
     */
    public static final String WBS_PHASE_CATEGORY_ICON = "wbs.gif";

    /**
     * Generic icon for a cost account
     */
    public static final String ACCOUNT_ICON = "cost_account.png";

    /**
     * Generic icon for a rate type
     */
    public static final String RATE_TYPE_ICON = "resource_role_rate.png";

    /**
     * Generic icon for unit measure
     */
    public static final String UNIT_MEASURE_ICON = "measure.gif";

    /**
     * Generic icon for overhead codes
     */
    public static final String OVERHEAD_CODES_ICON = "overhead_code.gif";

    /**
     * Array of the required BO fields from the project BO needed
     * to determine what, if any, icon is associated with a project.
     */
    private static final String[] s_projectIconFieldNames = {
        ProjwbsDef.FLD_ProjwbsType,
        ProjwbsDef.FLD_StatusCode,
        ProjwbsDef.FLD_ProjectCheckoutFlag,
        ProjwbsDef.FLD_HasOBSAccess,
        ProjwbsDef.FLD_IsProjectOwner,
        ProjwbsDef.FLD_IsProjectMember,
        ProjwbsDef.FLD_WbsId,
        ProjwbsDef.FLD_ProjwbsType
    };

    /**
     * Generic icon for a normal project
     */
    public static final String PROJECT = "project.gif";

    /**
     * Generic icon for a normal project that is the loaded project
     */
    public static final String PROJECT_ACTIVE = "project.gif";

    /**
     * Generic icon for a normal opened project
     */
    public static final String PROJECT_OPENED = "project_opened.png";

    /**
     * Generic icon for a checked out What-If project
     */
    public static final String PROJECT_WHATIF_CHECKED_OUT = "project_what_if_checked_out.gif";

    /**
     * Generic icon for a opened checked out What-If project
     */
    public static final String PROJECT_WHATIF_CHECKEDOUT_OPENED = "project_what_if_checked_out_opened.png";

    /**
     * Generic icon for a What-if project
     */
    public static final String PROJECT_WHAT_IF = "project_what_if.gif";

    /**
     * Generic icon for an opened What-if project
     */
    public static final String PROJECT_WHAT_IF_OPENED = "project_whatif_opened.png";

    /**
     * Generic icon for a checked out project
     */
    public static final String PROJECT_CHECKED_OUT = "project_checked_out.gif";

    /**
     * Generic icon for a opened checked out project
     */
    public static final String PROJECT_CHECKED_OUT_OPENED = "project_checked_out_opened.png";

    /**
     * Generic icon for an initiated project
     */
    public static final String PROJECT_REQUESTED = "project_init_icon.gif";

    /**
     * Generic icon for a project owner
     */
    public static final String PROJECT_OWNER = "project_owner.png";

    /**
     * Generic icon for a project user/team member
     */
    public static final String PROJECT_TEAM_MEMBER = "project_team_member.png";

    /**
     * Generic icon for a Template project
     */
    public static final String PROJECT_TEMPLATE = "project_template_icon.gif";

    /**
     * Generic icon for a opened Template project
     */
    public static final String PROJECT_TEMPLATE_OPENED = "project_template_opened.png";

    /**
     * Generic icon for an EPS
     */
    public static final String EPS = "eps.gif";

    /**
     * Generic icon for an EPS marked 'private'
     */
    public static final String EPS_PRIVATE = "eps.gif";

    /**
     * Generic icon for a ProjwbsType of WBS
     */
    public static final String WBS = "wbs.gif";

    /**
     * Array of the required BO fields from the resource BO needed
     * to determine what, if any, icon is associated with a resource.
     */
    private static final String[] s_resourceIconFieldNames = {
        ResourceDef.FLD_OverallocationDate,
        ResourceDef.FLD_ResourceType
    };

    /**
     * Generic icon for a Labor resource
     */
    public static final String RESOURCE = "resource.png";

    /**
     * Generic icon for a resource assignment
     */
    public static final String RESOURCE_ASSIGNMENT = "resource_assignment.png";

    /**
     * Generic icon for a Material resource
     */
    public static final String RESOURCE_MATERIAL = "resource_material.png";

    /**
     * Generic icon for a Non-Labor resource
     */
    public static final String RESOURCE_NON_LABOR = "resource_nonlabor.png";

    /**
     * Generic icon for an overallocated Labor
     */
    public static final String RESOURCE_OVERALLOCATED_LABOR = "resource_overallocated.png";

    /**
     * Generic icon for an overallocated Material
     */
    public static final String RESOURCE_OVERALLOCATED_MATERIAL = "resource_material_overallocated.png";

    /**
     * Generic icon for an overallocated Non-Labor
     */
    public static final String RESOURCE_OVERALLOCATED_NON_LABOR = "resource_nonlabor_overallocated.png";

	/**
     * Generic icon for an OBS
     */
    public static final String OBS_ICON = "user_obs.png";

	/**
     * Generic icon for a Location
     */
    public static final String LOCATION_ICON = "user_obs.png";

    /**
     * Generic icon for a resource code
     */
    public static final String RESOURCE_CODE = "resource_code_value.png";

    /**
     * Generic icon for a resource code type
     */
    public static final String RESOURCE_CODE_TYPE = "resource_code.png";

    /**
     * Generic icon for a role
     */
    public static final String ROLE = "role.png";

    /**
     * Generic icon for a user
     */
    public static final String USER = "user.png";

    /**
     * Array of the required BO fields from the RolePortfolio BO needed
     * to determine what, if any, icon is associated with a RolePortfolio.
     */
    private static final String[] s_rolePortfolioIconFieldNames = {
        RolePortfolioDef.FLD_UserId,
    };

    /**
     * Icon representing a global role team
     */
    public static final String ROLE_TEAM_GLOBAL = "role_team_global.png";


    /**
     * Icon representing a user-specific role team
     */
    public static final String ROLE_TEAM_USER = "role_team.png";

    /**
     * Array of the required BO fields from the ResourcePortfolio BO needed
     * to determine what, if any, icon is associated with a ResourcePortfolio.
     */
    private static final String[] s_resourcePortfolioIconFieldNames = {
        ResourcePortfolioDef.FLD_UserId,
    };

    /**
     * Icon representing a global resource team
     */
    public static final String RESOURCE_TEAM_GLOBAL = "resource_team_global.png";


    /**
     * Icon representing a user-specific resource team
     */
    public static final String RESOURCE_TEAM_USER = "resource_team.png";

    /**
     * The generic icon for a user-defined field type
     */
    public static final String UDF_TYPE = "udf.gif";

    /**
     * The generic icon for a user-defined field value
     */
    public static final String UDF_VALUE = "udf.gif";

    /**
     * The generic icon for a user-defined code
     */
    public static final String UDF_CODE = "udf.gif";

    /**
	 * The generic icon for a Risk
	 */
	public static final String RISK = "risk.png";

    /**
     * The generic icon for a Risk Threshold
     */
    public static final String RISK_THRESHOLD = "risk_threshold.png";

    /**
     * The generic icon for a Risk Register/Matrix
     */
    public static final String RISK_MATRIX = "riskregister.jpg";

    /**
	 * The generic icon for a Threat
	 */
	public static final String RISK_THREAT = "risk_red.png";

    /**
	 * The generic icon for a Opportunity
	 */
	public static final String RISK_OPPORTUNITY = "risk.png";

    /**
     * Array of the required BO fields from the activity BO needed
     * to determine what, if any, icon is associated with an activity.
     */
    private static final String[] s_activityIconFieldNames = {
        ActivityDef.FLD_ActivityType,
        ActivityDef.FLD_ActivityStatus,
        ActivityDef.FLD_Critical
    };

    /**
     * The generic icon for a non-critical activity
     */
    public static final String ACTIVITY = "activity.gif";

    /**
     * The generic icon for a critical activity
     */
    public static final String CRITICAL_ACTIVITY = "activity_late.gif";

    /**
     * The generic icon for an In Progress activity
     */
    public static final String IN_PROGRESS_ACTIVITY = "activityprog.gif";

    /**
     * The generic icon for a completed activity
     */
    public static final String COMPLETED_ACTIVITY = "activitycomp.gif";

    /**
     * The generic icon for a milestone activity
     */
    public static final String MILESTONE_ACTIVITY = "milestone.gif";

    /**
     * Generic icon for the Activity Step Template Item
     */
    public static final String ACTIVITY_STEP_TEMPLATE_ITEM = "Steps.gif";
    public static final String RESOURCE_CURVE_ICON = "resource_curve.png";

    public static final String TIMESHEET_PERIOD = "timesheet.png";

    public static final String JOB_SERVICE = "service.png";

    /**
     * The type names for a workgroup and this constant share the name Spw. Inside this class an
     * unqualified Spw in expression context means this String.
     */
    public static final String Spw = "workgroup.gif";

    public static final String SpwProcess = "workgroup_process.gif";

    public static final String SpwRequest = "workgroup_request.gif";

    /**
     * Array of the required BO fields from the assignment BO needed
     * to determine what, if any, icon is associated with an assignment.
     */
    private static final String[] s_assignmentIconFieldNames = {
        AssignmentDef.FLD_ResourceId,
        AssignmentDef.FLD_RoleId,
        AssignmentDef.FLD_ResourceType
    };

    /**
     * Array of the required BO fields from the Projwbs BO needed
     * to determine what, if any, icon is associated with a Projwbs.
     */
    private static final String[] s_projwbsIconFieldNames =
        s_projectIconFieldNames;

    /**
     * Map that contains the mapping between the BO name and the list of
     * fields corresponding to that BO that are required to perform the
     * icon lookup- for example, to determine what, if any, icon is needed
     * to represent a Project, we need to know if the project is checked out.
     * Since HashMap is not synchronized, this table should be read from only,
     * and not written to after being initialized in the static initializer.
     */
    private static final Map<String,String[]> ICON_FIELD_NAMES = new HashMap<String,String[]>();

    /**
     * Project and Projwbs map to the same array, so changing one changes both. The map is filled
     * only here and must stay read-only afterwards, because HashMap gives no safety for concurrent
     * writes.
     */
    static
    {
        ICON_FIELD_NAMES.put(ResourceDef.RESOURCE_BO_NAME,
                             s_resourceIconFieldNames);
        ICON_FIELD_NAMES.put(RolePortfolioDef.ROLEPORTFOLIO_BO_NAME,
                             s_rolePortfolioIconFieldNames);
        ICON_FIELD_NAMES.put(ResourcePortfolioDef.RESOURCEPORTFOLIO_BO_NAME,
                             s_resourcePortfolioIconFieldNames);
        ICON_FIELD_NAMES.put(ActivityDef.ACTIVITY_BO_NAME,
                             s_activityIconFieldNames);
        ICON_FIELD_NAMES.put(ProjectDef.PROJECT_BO_NAME,
                             s_projectIconFieldNames);
        ICON_FIELD_NAMES.put(ProjwbsDef.PROJWBS_BO_NAME,
                             s_projwbsIconFieldNames);
        ICON_FIELD_NAMES.put(AssignmentDef.ASSIGNMENT_BO_NAME,
                             s_assignmentIconFieldNames);
        ICON_FIELD_NAMES.put(ProjectPortfolioDef.PROJECTPORTFOLIO_BO_NAME,
                             s_projectPortfolioIconFieldNames);
    }

    /**
     * Singleton instance.
     */
    private static IconFactory s_instance = null;

    /**
     * List of IDs corresponding to opened projects.
     */
    private final Set<String> m_openedProjectIds = new HashSet<String>();

    /**
     * Default constructor
     */
    private IconFactory()
    {
        // empty body
    }

    /**
     * @return Singleton instance of this object.
     */
    public static IconFactory getInstance()
    {
        // The base factory is created lazily only if none was installed. After setInstance(null),
        // the next call creates a fresh default instance.
        if (s_instance == null)
        {
            s_instance = new IconFactory();
        }

        return s_instance;
    }

    /**
     * Method that overrides the singleton instance.
     * Use this method if the application has its own IconFactory subclass
     * which should be used instead of the base class.
     * @param newInstance The new factory instance needed by the
     *        application.
     */
    public static synchronized void setInstance(IconFactory newInstance)
    {
        // Opened project ids belong to each instance. Installing a new factory starts with an
        // empty opened set until setOpenedProjectIds is called on it.
        s_instance = newInstance;
    }

    /**
     * Called to set the list of opened project IDs that should be
     * considered by calls to this instance.
     * @param wbsIds List of opened project IDs.
     */
    public void setOpenedProjectIds(Set<String> wbsIds)
    {
        // The old ids are dropped before the copy. The set keeps its own copy, so later changes to
        // the caller's set do not affect icons. A null argument throws after the clear, leaving
        // the set empty.
        m_openedProjectIds.clear();
        m_openedProjectIds.addAll(wbsIds);
    }

    /**
     * Clear the list of opened project IDs.
     */
    public void clearOpenProjects()
    {
        m_openedProjectIds.clear();
    }

    /**
     * Returns an array of fields names for a given BusinessObjectDef.
     * The names are used to reduce the number of additional fields read from
     * the server when retrieving icon data for a BO.
     */
    public String[] getIconFieldNames(BusinessObjectDef boDef)
    {
        // BO names with no entry get an empty array, never null. A registered name returns the
        // shared static array, so callers must not write into it.
        String boName = boDef.getBOName();
        String[] names = ICON_FIELD_NAMES.get(boName);
        if (names == null)
        {
            return new String[0];
        }
        return names;
    }

    /**
     * Adds the fields needed to determine the icon of a Projwbs instance to
     * the specified list of field names.
     * @param fieldList CSV list of fields names.
     */
    public String addProjwbsIconFields(String fieldList)
    {
        // Projwbs and Project need the same fields, so this delegates rather than keeping a second
        // list.
        return addProjectIconFields(fieldList);
    }

    /**
     * Adds the fields needed to determine the icon of a Project instance
     * to the specified list of field names.
     * @param fieldList CSV list of fields names.
     */
    public String addProjectIconFields(String fieldList)
    {
        return mergeFieldList(fieldList, s_projectIconFieldNames);
    }

    /**
     * Adds the fields needed to determine the icon of a ProjectPortfolio instance
     * to the specified list of field names.
     */
    public String addProjectPortfolioIconFields(String fieldList)
    {
        return mergeFieldList(fieldList, s_projectPortfolioIconFieldNames);
    }

    /**
     * Adds the fields needed to determine the icon of a RolePortfolio instance
     * to the specified list of field names.
     */
    public String addRolePortfolioIconFields(String fieldList)
    {
        return mergeFieldList(fieldList, s_rolePortfolioIconFieldNames);
    }

    /**
     * Adds the fields needed to determine the icon of a Resource instance
     * to the specified list of field names.
     */
    public String addResourceIconFields(String fieldList)
    {
        return mergeFieldList(fieldList, s_resourceIconFieldNames);
    }

    /**
     * Adds the fields needed to determine the icon of an Assignment instance
     * to the specified list of field names.
     */
    public String addAssignmentIconFields(String fieldList)
    {
        return mergeFieldList(fieldList, s_assignmentIconFieldNames);
    }

    /**
     * Returns the list of all fields needed to determine the icon of a Project
     * instance in the current implementation.
     */
    public String[] getProjectIconFields()
    {
        // This returns the shared array, not a copy. Writing into it would also change
        // ICON_FIELD_NAMES and every later merge.
        return s_projectIconFieldNames;
    }

    /**
     * Returns the list of all fields needed to determine the icon of a RolePortfolio
     * instance in the current implementation.
     */
    public String[] getRolePortfolioIconFields()
    {
        // This also returns the shared array, so callers must treat it as read-only.
        return s_rolePortfolioIconFieldNames;
    }

    /**
     * Method used to return an appropriate icon to the specified BusinessObject.
     * If no icon can be found, a blank string is returned.
     *
     * @param bo The BusinessObject whose icon is to be determined.
     * @return An icon for the specified business object.
     */
    public String getIcon(BusinessObject bo)
    {
        if(bo instanceof TimesheetPeriod)
        {
            return TIMESHEET_PERIOD;
        }
        else if (bo instanceof ProjectPortfolio)
        {
            return getPortfolioIcon((ProjectPortfolio)bo);
        }
        else if (bo instanceof Projwbs)
        {
            return getProjwbsIcon((Projwbs) bo);
        }
        else if (bo instanceof ProjectCode)
        {
            return PROJECT_CODE_VALUE;
        }
        else if (bo instanceof ProjectCodeType)
        {
            return PROJECT_CODE;
        }
        else if (bo instanceof Resource)
        {
            return getResourceIcon((Resource) bo);
        }
        else if (bo instanceof ResourceRole)
        {
            return getResourceRoleIcon((ResourceRole) bo);
        }
        else if (bo instanceof Activity)
        {
            return getActivityIcon((Activity) bo);
        }
        else if (bo instanceof ResourceCode)
        {
            return RESOURCE_CODE;
        }
        else if (bo instanceof ResourceCodeType)
        {
            return RESOURCE_CODE_TYPE;
        }
        else if (bo instanceof Roles)
        {
            return getRoleIcon((Roles)bo);
        }
        else if (bo instanceof RolePortfolio)
        {
            return (getRolePortfolioIcon((RolePortfolio)bo));
        }
        else if (bo instanceof RoleRolePortfolio)
        {
            return(getRoleRolePortfolioIcon((RoleRolePortfolio)bo));
        }
        else if (bo instanceof ResourcePortfolio)
        {
            return getResourcePortfolioIcon((ResourcePortfolio)bo);
        }
        else if (bo instanceof BOCalendar)
        {
            return getCalendarIcon((BOCalendar) bo);
        }
        else if (bo instanceof ActivityCode)
        {
            return getActivityCodeIcon((ActivityCode) bo);
        }
        else if (bo instanceof ActivityActivityCode)
        {
            return getActivityActivityCodeIcon((ActivityActivityCode) bo);
        }
        else if (bo instanceof ActivityCodeType)
        {
            return getActivityCodeTypeIcon((ActivityCodeType) bo);
        }
        else if (bo instanceof Obs)
        {
            return getObsIcon((Obs) bo);
        }
        else if (bo instanceof Location)
        {
            return LOCATION_ICON;
        }
        else if (bo instanceof ProjectIssue)
        {
            return ISSUE;
        }
        else if (bo instanceof UserDefinedFieldType)
        {
            //Check if this is a Project Issue-based Code field
            if (bo.getRawString(UserDefinedFieldTypeDef.FLD_UDFBusinessObjectType).equals(UDFBusinessObjectType.PROJECT_ISSUE.toString()) &&
                bo.getRawValue(UserDefinedFieldTypeDef.FLD_UDFDataType).equals(UDFDataType.CODE.toString()))
            {
                return ISSUE_CODE;
            }
            else
            {
                return UDF_TYPE;
            }
        }
        else if (bo instanceof UserDefinedFieldValue)
        {
            return UDF_VALUE;
        }
        else if (bo instanceof UserDefinedCode)
        {
            return ISSUE_CODE_VALUE;
        }
        else if (bo instanceof User)
        {
            return USER;
        }
        else if (bo instanceof PrmCurrency)
        {
            return CURRENCY;
        }
        else if (bo instanceof ActivityStepTemplateGroup)
        {
            return ACTIVITY_STEP_TEMPLATE_GROUP;
        }
        else if (bo instanceof ActivityStepTemplateItem)
        {
            return ACTIVITY_STEP_TEMPLATE_ITEM;
        }
        else if (bo instanceof ExpenseCategory)
        {
            return EXPENSE_CATEGORY_ICON;
        }
        else if (bo instanceof WPDocumentCategory)
        {
            return DOCUMENT_CATEGORY_ICON;
        }
        else if (bo instanceof WPDocumentStatus)
        {
            return DOCUMENT_STATUS_CATEGORY_ICON;
        }
        else if (bo instanceof Phase)
        {
            return WBS_PHASE_CATEGORY_ICON;
        }
        else if (bo instanceof BaselineType)
        {
            return BASELINE_TYPE_CATEGORY_ICON;
        }
        else if (bo instanceof NotebookTopic)
        {
            return NOTEBOOK_CATEGORY_ICON;
        }
        else if (bo instanceof FinancialPeriod)
        {
            return FINANCIAL_PERIOD_ICON;
        }
        else if (bo instanceof FundingSource)
        {
            return FUNDING_SOURCE;
        }
        else if (bo instanceof Account)
        {
            return ACCOUNT_ICON;
        }
        else if (bo instanceof RiskType)
        {
            return (RISK);
        }
        else if (bo instanceof RiskScoreType)
        {
            return (RISK_THRESHOLD);
        }
        else if (bo instanceof RiskScoreMatrix)
        {
            return (RISK_MATRIX);
        }
        else if (bo instanceof UserColumn)
        {
            return (RATE_TYPE_ICON);
        }
        else if (bo instanceof UnitMeasure)
        {
            return (UNIT_MEASURE_ICON);
        }
        else if (bo instanceof NonWorkType)
        {
            return (OVERHEAD_CODES_ICON);
        }
        else if (bo instanceof ResourceCurve)
        {
            return (RESOURCE_CURVE_ICON);
        }
        else if (bo instanceof Risk)
        {
            // Only THREAT selects the red icon. Every other value, including an empty one, shows
            // the opportunity icon, which is the same file as RISK.
            if(bo.getRawString(RiskDef.FLD_RiskTypeWeb).equals(RiskTypeWeb.THREAT.toString()))
            {
                return (RISK_THREAT);
            }
            else
            {
                return (RISK_OPPORTUNITY);
            }
        }
        else if (bo instanceof Assignment)
        {
            return RESOURCE_ASSIGNMENT;
        }
        else if (bo instanceof JobService)
        {
            return JOB_SERVICE;
        }
        else if (bo instanceof Spw)
        {
            return Spw;
        }
        else if(bo instanceof SystemSetting)
        {
            // System settings use a literal file name, not one of the constants above.
            return "wpdocs.gif";
        }
        else
        {
            //no specialized icon is defined.
            return "";
        }
    }

    /**
     * Returns the appropriate icon for the specified role object.
     */
    public String getRoleIcon(Roles role)
     {
        return ROLE;
    }

    /**
     * Returns the appropriate icon for the specified calendar object.
     */
    public String getCalendarIcon(BOCalendar calendar)
     {
        // The raw default flag decides between the default-calendar icon and the plain one.
        if (calendar.getRawBoolean((BOCalendarDef.FLD_DefaultFlag)))
        {
            return (CALENDAR_DEFAULT);
        }
        else
        {
            return (CALENDAR_ICON);
        }
    }

    /**
    * Returns the appropriate icon for the specified Activity Code object.
    */
    public String getActivityCodeIcon(ActivityCode act)
    {
        return (ACTIVITYCODE_ICON);
    }

    /**
    * Returns the appropriate icon for the specified Activity ActivityCode object.
    */
    public String getActivityActivityCodeIcon(ActivityActivityCode ActivityAct)
    {
        return (ACTIVITYACTIVITYCODE_ICON);
    }

    /**
    * Returns the appropriate icon for the specified OBS element
    */
    public String getObsIcon(Obs obs)
    {
        return (OBS_ICON);
    }

    /**
    * Returns the appropriate icon for the specified ActivityCodeType object.
    */
    public String getActivityCodeTypeIcon(ActivityCodeType act)
    {
        return (ACTIVITYCODETYPE_ICON);
    }

    /**
    * Returns the appropriate icon for a user object
    */
    public String getUserIcon()
    {
        return (USER);
    }

    //role portfolio Icon
    public String getRolePortfolioIcon(RolePortfolio portfolio)
    {
        // A null user id means the team is global. Any non-null id, including an empty string,
        // gives the user-specific icon.
        return ( getRolePortfolioIcon(portfolio.getRawString (RolePortfolioDef.FLD_UserId)==null ) );
    }
    public String getRolePortfolioIcon(boolean isGlobal)
    {
        return isGlobal ? ROLE_TEAM_GLOBAL : ROLE_TEAM_USER;
    }

    //role role portfolio Icon
    private String getRoleRolePortfolioIcon(RoleRolePortfolio portfolioAssignment)
    {
        // It reuses the role-team icons, so role assignments to a team look like the team.
        return ( getRolePortfolioIcon( AvailabilityType.GLOBAL.toString().equals(portfolioAssignment.getRawValue(RolePortfolioDef.FLD_AvailabilityType)) ) );
    }

    /**
     * Returns the appropriate icon for the specified Activity.
     */
    public static String getActivityIcon(Activity bo)
    {
        // The plain icon is the result when the activity is neither a milestone, critical, in
        // progress nor completed.
        String sImage = ACTIVITY;
        try
        {
            String sActType = bo.getRawString(ActivityDef.FLD_ActivityType);
            ActivityStatus actStatus = ActivityStatus.getActivityStatus(
                bo.getRawString(ActivityDef.FLD_ActivityStatus));
            ActivityType actType = ActivityType.getActivityType(sActType);
            // Milestones are checked before criticality, so a critical milestone still shows
            // MILESTONE_ACTIVITY. For other activities, criticality wins over status, so a
            // critical in-progress activity shows CRITICAL_ACTIVITY.
            if (actType == ActivityType.MILESTONE ||
                actType == ActivityType.FINISH_MILESTONE)
            {
                sImage = MILESTONE_ACTIVITY;
            }
            else
            {
                if (checkifCritical(bo))
                {
                    sImage = CRITICAL_ACTIVITY;
                }
                else if (actStatus == ActivityStatus.IN_PROGRESS)
                {
                    sImage = IN_PROGRESS_ACTIVITY;
                }
                else if (actStatus == ActivityStatus.COMPLETED)
                {
                    sImage = COMPLETED_ACTIVITY;
                }
            }
        }
        catch (Exception ex)
        {
            sImage = ACTIVITY;
        }
        return sImage;
    }

    private static boolean checkifCritical(Activity act)
    {
        ActivityType acType = ActivityType.getActivityType(act.getRawString(ActivityDef.FLD_ActivityType));
        // Level-of-effort, WBS summary and completed activities never count as critical, whatever
        // the Critical flag says. That is why a completed activity flagged critical still reaches
        // the COMPLETED_ACTIVITY branch in getActivityIcon.
        if (ActivityType.LEVEL_OF_EFFORT == acType ||
            ActivityType.WBS_SUMMARY == acType ||
            ActivityStatus.COMPLETED == ActivityStatus.getActivityStatus(
                act.getRawString(ActivityDef.FLD_ActivityStatus)))
        {
            return false;
        }
        return (act.getRawBoolean(ActivityDef.FLD_Critical));
    }

   /**
     * Adds the fields needed to determine the icon of a Activty instance to
     * the specified list of field names.
     *
     * @param fieldList CSV list of fields names.
     * @return The updated field list.
     */
    public String addActivityIconFields(String fieldList)
    {
        // These names must match the fields read by getActivityIcon and checkifCritical.
        // Otherwise the icon may fall back to the plain activity icon.
        return mergeFieldList(fieldList, s_activityIconFieldNames);
    }

    /**
     * Returns the appropriate icon for the specified Projwbs.
     *
     * @param bo The Projwbs object whose icon is needed for.
     * @return An icon for the specified project.
     */
    public String getProjwbsIcon(Projwbs bo)
    {
        ProjwbsType projwbsType = ProjwbsType.getProjwbsType(
            bo.getRawString(ProjwbsDef.FLD_ProjwbsType));
        // EPS and PROJECT are the only types with their own handling. WBS nodes and any other type
        // fall to the WBS icon.
        switch (projwbsType)
        {
            case EPS:
                return (EPS);

            case PROJECT:
                return getProjectIcon(bo);

            default:
                return (WBS);
        }
    }

    /**
     * Returns the appropriate project icon for the specified project data.
     */
    public String getProjectIcon(String statusCode, boolean projectCheckedOut,
        boolean isProjectOwner, boolean isProjectTeamMember)
    {
        // First match wins: what-if plus checked out, then what-if, checked out, requested,
        // template, owner, team member, plain. For example, a REQUESTED project that is checked
        // out gets PROJECT_CHECKED_OUT. statusCode must not be null, since equals is called on it.
        if (statusCode.equals(StatusCode.WHAT_IF.toString()) &&
            projectCheckedOut)
        {
            return PROJECT_WHATIF_CHECKED_OUT;
        }
        else if (statusCode.equals(StatusCode.WHAT_IF.toString()))
        {
            return PROJECT_WHAT_IF;
        }
        else if (projectCheckedOut)
        {
            return PROJECT_CHECKED_OUT;
        }
        else if (statusCode.equals(StatusCode.REQUESTED.toString()))
        {
            return PROJECT_REQUESTED;
        }
        else if (statusCode.equals(StatusCode.TEMPLATE.toString()))
        {
            return PROJECT_TEMPLATE;
        }
        else if (isProjectOwner)
        {
            return PROJECT_OWNER;
        }
        else if (isProjectTeamMember)
        {
            return PROJECT_TEAM_MEMBER;
        }
        else
        {
            return PROJECT;
        }
    }

    /**
     * Determines the correct icon for a Project instance.  This version
     * uses more information than the more basic getProjectIcon() method in
     * order to determine whether or not the project is currently opened.
     *
     * @param bo The Project instance whose icon needs to be determined.
     * @return An icon for the specified project.
     */
    private String getProjectIcon(Projwbs bo)
    {
        // Opened state is matched on the WBS id against the set given to setOpenedProjectIds. Only
        // the what-if, template, checked-out and plain icons have an opened variant. Owner and
        // team-member icons look the same whether the project is open or not.
        boolean isOpen = m_openedProjectIds.contains(
            bo.getRawString(ProjwbsDef.FLD_WbsId));
        String statusCode  = bo.getRawString( ProjwbsDef.FLD_StatusCode ) ;
        boolean projectCheckedOut = bo.getRawBoolean(ProjwbsDef.FLD_ProjectCheckoutFlag);
        // The order of checks sets the precedence. A checked-out what-if project gets the combined
        // icon, and a template beats the checkout flag. This differs from the String overload,
        // where a checked-out template shows PROJECT_CHECKED_OUT. Callers mixing the two overloads
        // can see different icons for the same project.
        if (statusCode.equals(StatusCode.WHAT_IF.toString()) &&
            projectCheckedOut)
        {
            return isOpen ? PROJECT_WHATIF_CHECKEDOUT_OPENED : PROJECT_WHATIF_CHECKED_OUT;
        }
        else if (statusCode.equals(StatusCode.WHAT_IF.toString()))
        {
            return isOpen ? PROJECT_WHAT_IF_OPENED : PROJECT_WHAT_IF;
        }
        else if (statusCode.equals(StatusCode.TEMPLATE.toString()))
        {
            return isOpen ? PROJECT_TEMPLATE_OPENED : PROJECT_TEMPLATE;
        }
        else if (projectCheckedOut)
        {
            return isOpen ? PROJECT_CHECKED_OUT_OPENED : PROJECT_CHECKED_OUT;
        }
        else if (bo.getRawBoolean(ProjwbsDef.FLD_IsProjectOwner))
        {
            return PROJECT_OWNER;
        }
        else if (bo.getRawBoolean(ProjwbsDef.FLD_IsProjectMember))
        {
            return PROJECT_TEAM_MEMBER;
        }
        else
        {
           // This is reached only when the project is not what-if, not a template, not checked
           // out, and the user is neither owner nor member.
           return isOpen ? PROJECT_OPENED : PROJECT;
        }
    }

   public String getPortfolioIcon (ProjectPortfolio pp)
    {
        // The default is overwritten on both branches below.
        String icon = PORTFOLIO_USER_ICON ;
        // A null user id marks a global portfolio, otherwise it belongs to one user. Within each
        // case a portfolio type equal to "PT_FLT" picks the filtered icon. So null user with
        // "PT_FLT" gives PORTFOLIO_GLOBAL_FILTERED_ICON, and a set user with any other type gives
        // PORTFOLIO_USER_ICON. Both fields must be loaded, and the type is dereferenced without a
        // null check.
        if(pp.getRawValue(ProjectPortfolioDef.FLD_UserId)==null)
            icon = ((pp.getRawValue(ProjectPortfolioDef.FLD_PortfolioType)).equals("PT_FLT"))?PORTFOLIO_GLOBAL_FILTERED_ICON:PORTFOLIO_GLOBAL_ICON ;
        else
            icon  = ((pp.getRawValue(ProjectPortfolioDef.FLD_PortfolioType)).equals("PT_FLT"))?PORTFOLIO_USER_FILTERED_ICON: PORTFOLIO_USER_ICON;
        return icon;

    }

    /**
     * Returns the Icon applicable for specified project portfolio.
     * @param bo - instance of ProjectPortfolio for which the icon is desired.
     */
    public String getProjectPortfolioIcon (ProjectPortfolio bo)
    {
        // The same two-by-two rule as getPortfolioIcon: a null user id means global, and type
        // "PT_FLT" means filtered.
        if(bo.getRawValue(ProjectPortfolioDef.FLD_UserId)==null)
            return ((bo.getRawValue(ProjectPortfolioDef.FLD_PortfolioType)).equals("PT_FLT"))?PORTFOLIO_GLOBAL_FILTERED_ICON:PORTFOLIO_GLOBAL_ICON ;
        else
            return ((bo.getRawValue(ProjectPortfolioDef.FLD_PortfolioType)).equals("PT_FLT"))?PORTFOLIO_USER_FILTERED_ICON: PORTFOLIO_USER_ICON;

    }

    /**
     * Returns the Icon applicable for specified ResourceRole instance.
     * @param bo The ResourceRole instance whose icon needs to be determined
     * @return the icon applicable for the ResourceRole instance
     */
    public String getResourceRoleIcon(ResourceRole bo)
    {
        // Only LABOR and NONLABOR are told apart. Any other type, including one that cannot be
        // resolved, ends up with the material icon.
        boolean isLabor = ResourceType.getResourceType(bo.getRawString(ResourceRoleDef.FLD_ResourceType)) == ResourceType.LABOR;
        boolean isNonLabor = ResourceType.getResourceType(bo.getRawString(ResourceRoleDef.FLD_ResourceType)) == ResourceType.NONLABOR;

        // A role carries no overallocation date, so passing null means a role never gets an
        // overallocated icon.
        return getResourceTypeIcon(null, isLabor, isNonLabor);
    }


    /**
     * Returns the icon for the specified resource.
     * @param bo The Resource object whose icon is needed for.
     * @return An icon for the specified resource.
     */
    public String getResourceIcon(Resource bo)
    {
        // The cast assumes the overallocation field holds a Date or null.
        Date overAllocDate = (Date) bo.getRawValue(ResourceDef.FLD_OverallocationDate);
        boolean isLabor = ResourceType.getResourceType(bo.getRawString(ResourceDef.FLD_ResourceType)) == ResourceType.LABOR;
        boolean isNonLabor = ResourceType.getResourceType(bo.getRawString(ResourceDef.FLD_ResourceType)) == ResourceType.NONLABOR;

        return getResourceTypeIcon(overAllocDate, isLabor, isNonLabor);
    }

    private String getResourceTypeIcon(Date overAllocDate, boolean isLabor, boolean isNonLabor)
    {
        String image = RESOURCE;
        // Any non-null overallocation date gives the overallocated variant. The date's value is
        // never examined. Types that are neither labor nor non-labor are drawn as material in both
        // cases.
        if (null == overAllocDate)
        {
            if (isLabor)
            {
                image = RESOURCE;
            }
            else if (isNonLabor)
            {
                image = RESOURCE_NON_LABOR;
            }
            else
            {
                image = RESOURCE_MATERIAL;
            }
        }
        else if (isLabor)
        {
            image = RESOURCE_OVERALLOCATED_LABOR;
        }
        else if (isNonLabor)
        {
            image = RESOURCE_OVERALLOCATED_NON_LABOR;
        }
        else
        {
            image = RESOURCE_OVERALLOCATED_MATERIAL;
        }
        return image;
    }

    /**
     * Helper method: merges the specified field names list with the specified
     * array of field names.
     */
    private String mergeFieldList(String origList, String[] iconFields)
    {
        // The result is a set, so duplicate names from either side appear once. The order of the
        // returned CSV is not kept. For example, "Name,WbsId" merged with the project fields gives
        // each name once, in an unspecified order.
        Set<String> fieldSet = new HashSet<String>(StrUtil.csvToList(origList));
        fieldSet.addAll(Arrays.asList(iconFields));
        return StrUtil.collectionToCSV(fieldSet);
    }

    /**
     * Returns the icon for the specified resource portfolio.
     */
    private String getResourcePortfolioIcon(ResourcePortfolio portfolio)
    {
        // A null user id means a global team. Any set id gives the user-specific icon.
        if (portfolio.getRawValue(ResourcePortfolioDef.FLD_UserId) == null)
        {
            return RESOURCE_TEAM_GLOBAL;
        }
        else
        {
            return RESOURCE_TEAM_USER;
        }        
    }
    
    /**
     * Adds the fields needed to determine the icon of a ResourcePortfolio instance
     * to the specified list of field names.
     */
    public String addResourcePortfolioIconFields(String fieldList)
    {
        return mergeFieldList(fieldList, s_resourcePortfolioIconFieldNames);
    }

    /**
     * Returns the list of all fields needed to determine the icon of a 
     * ProjectPortfolio instance in the current implementation.
     */
    public String[] getProjectPortfolioIconFields()
    {
        // This is the same shared array used in ICON_FIELD_NAMES, so it must not be modified.
        return s_projectPortfolioIconFieldNames;
    }

    /**
     * Returns the resource team icon for a global or user-specific portfolio.
     */
    public String getResourcePortfolioIcon(boolean isGlobal)
    {
        return isGlobal ? RESOURCE_TEAM_GLOBAL : RESOURCE_TEAM_USER;
    }

    //Security - Workgroup
    public String addSpwIconFields(String fieldList)
    {
        // These two fields are merged in directly rather than registered in ICON_FIELD_NAMES, so
        // getIconFieldNames returns an empty array for Spw.
        return mergeFieldList(fieldList, new String[] { SpwDef.FLD_WorkspaceType, SpwDef.FLD_ProcessFlag });
    }
}
