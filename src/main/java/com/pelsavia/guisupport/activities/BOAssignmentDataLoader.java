/*
 * Loads everything an editor needs for one activity's assignments into a store bound to the given
 * session. When the ActivityId property is present and non-empty, it loads the assignments
 * together with UDF field definitions. For resource-dependent activities it also loads each
 * calendar those assignments reference. It then records the loaded fields and UDF definitions,
 * adds the user columns for cost-per-quantity rates, and loads the assignment UDF field types. A
 * missing or empty id returns an empty store, and any exception is wrapped in a
 * `RemoteDataException`.
 */
package com.pelsavia.guisupport.activities;

import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.ClientDAO;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.common.PRequestOptionItem;
import com.pelsavia.bo.common.PRequestOptions;
import com.pelsavia.bo.defs.UDFFieldDefs;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.Assignment;
import com.pelsavia.bo.schema.client.BOCalendar;
import com.pelsavia.bo.schema.client.UserColumn;
import com.pelsavia.bo.schema.def.AssignmentDef;
import com.pelsavia.bo.schema.def.BOCalendarDef;
import com.pelsavia.bo.schema.def.UserColumnDef;
import com.pelsavia.common.StrUtil;
import com.pelsavia.common.util.SQLStatementUtil;
import com.pelsavia.enm.ActivityType;
import com.pelsavia.enm.UDFBusinessObjectType;
import com.pelsavia.guisupport.activities.data.AbstractEasyEditDataLoader;

import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

/**
 * Responsible for loading Assignment data into the remote data store.
 */
public class BOAssignmentDataLoader extends AbstractEasyEditDataLoader {
    private static final long serialVersionUID = 8498458693020310270L;
    /**
     * Base assignment columns; `load` passes them through `getLoadFields`, and the resulting
     * string is also recorded as the store's loaded fields for Assignment.
     */
    private static final String ASSIGNMENT_FIELDS =
            StrUtil.toCSV(new String[] {AssignmentDef.FLD_ActualOvertimeUnits,
        AssignmentDef.FLD_PlannedCurve, AssignmentDef.FLD_ActualCurve, AssignmentDef.FLD_RemainingCurve,
        AssignmentDef.FLD_ResourceCalendarId,
        AssignmentDef.FLD_PendingPercentComplete, AssignmentDef.FLD_ActualThisPeriodUnits,
        AssignmentDef.FLD_ResourceIDName,
        AssignmentDef.FLD_RemainingLateStart, AssignmentDef.FLD_ActualRegularUnits, AssignmentDef.FLD_RemainingLateFinish,
        AssignmentDef.FLD_PlannedLag,
        AssignmentDef.FLD_PlannedStart, AssignmentDef.FLD_PlannedFinish,
        AssignmentDef.FLD_RemainingStart,
        AssignmentDef.FLD_RemainingFinish,
        AssignmentDef.FLD_DBRemainingLag,
        AssignmentDef.FLD_RoleIDName, AssignmentDef.FLD_ActualStart,
        AssignmentDef.FLD_ActualFinish, AssignmentDef.FLD_ActivityResourceId,
        AssignmentDef.FLD_ActivityId, AssignmentDef.FLD_AssignmentId,
        AssignmentDef.FLD_ResourceId, AssignmentDef.FLD_ResourceName,
        AssignmentDef.FLD_RoleId, AssignmentDef.FLD_RoleName,
        AssignmentDef.FLD_PlannedUnits, AssignmentDef.FLD_ActualUnits,
        AssignmentDef.FLD_ResourceType, AssignmentDef.FLD_RemainingUnits,
        AssignmentDef.FLD_AtCompletionUnits,
        AssignmentDef.FLD_PlannedDuration, AssignmentDef.FLD_RemainingDuration,
        AssignmentDef.FLD_ActualDuration,
        AssignmentDef.FLD_AtCompletionDuration,
        AssignmentDef.FLD_PlannedUnitsPerTime,
        AssignmentDef.FLD_RemainingUnitsPerTime,
        AssignmentDef.FLD_PricePerTime,
        AssignmentDef.FLD_IsPricePerTimeDetail,
        AssignmentDef.FLD_PricePerUnit, AssignmentDef.FLD_PlannedCost,
        AssignmentDef.FLD_PlannedCostP, AssignmentDef.FLD_PlannedCostD,
        AssignmentDef.FLD_ActualCost, AssignmentDef.FLD_ActualCostP,
        AssignmentDef.FLD_ActualCostD, AssignmentDef.FLD_RemainingCost,
        AssignmentDef.FLD_RemainingCostP,
        AssignmentDef.FLD_RemainingCostD, AssignmentDef.FLD_AtCompletionCost,
        AssignmentDef.FLD_AtCompletionCostP,
        AssignmentDef.FLD_AtCompletionCostD, AssignmentDef.FLD_CurveName,
        AssignmentDef.FLD_CurveId, AssignmentDef.FLD_CurrName,
        AssignmentDef.FLD_CurrencyId,
        AssignmentDef.FLD_ProjectCurrencyId, AssignmentDef.FLD_RateSource,
        AssignmentDef.FLD_RateType, AssignmentDef.FLD_AssignmentProficiency, AssignmentDef.FLD_AccountName,
        AssignmentDef.FLD_AccountId, AssignmentDef.FLD_PrimaryResourceFlag,
        AssignmentDef.FLD_SyncUnitsFromCost,
        AssignmentDef.FLD_DriveActivityDates,
        AssignmentDef.FLD_UnitAbbrev, AssignmentDef.FLD_SearchCriteria,
        AssignmentDef.FLD_EmailAddress,
        AssignmentDef.FLD_AssignmentHasTimesheets, AssignmentDef.FLD_ProjectId, AssignmentDef.FLD_CostPerQuantity,
        AssignmentDef.FLD_StartDate, AssignmentDef.FLD_FinishDate, AssignmentDef.FLD_CalendarId,
        AssignmentDef.FLD_ResourceCurrencyId });
    public static final String BO_ASSIGNMENT_DATA = "BO_ASSIGNMENT_DATA";
    /**
     * Columns requested for the calendars of resource-dependent assignments; the same string is
     * recorded as the loaded fields for `BOCalendar`.
     */
    private static final String NON_PROJECT_CALENDAR_FIELDS =
            StrUtil.toCSV(new String[] {BOCalendarDef.FLD_HoursPerWeek,
        BOCalendarDef.FLD_HoursPerDay, BOCalendarDef.FLD_DailyWorkTime,
        BOCalendarDef.FLD_CreateDate,
        BOCalendarDef.FLD_CreateUser,
        BOCalendarDef.FLD_DailyWorkMap,
        BOCalendarDef.FLD_CalendarType,
        BOCalendarDef.FLD_LastUpdateDate,
        BOCalendarDef.FLD_HoursPerYear,
        BOCalendarDef.FLD_BaseCalendarDeltas,
        BOCalendarDef.FLD_HolidayId, BOCalendarDef.FLD_BaseCalendarId,
        BOCalendarDef.FLD_CalendarDeltas,
        BOCalendarDef.FLD_ContinuousFlag, BOCalendarDef.FLD_CalendarName,
        BOCalendarDef.FLD_EditedCalendarDelta,
        BOCalendarDef.FLD_HoursPerMonth, BOCalendarDef.FLD_CalendarId,
        BOCalendarDef.FLD_DefaultFlag,
        BOCalendarDef.FLD_LastUpdateUser });

    private final Properties m_properties;
    /**
     * Decides whether the calendar lookup runs; only `RESOURCE_DEPENDENT` triggers it.
     */
    private final ActivityType m_activityType;

    /**
     * Constructor
     *
     * @param properties Properties containing the Activity's ID to use for loading.
     * @param session Session used for loading
     * @param udfLoadFields UDF fields to be loaded
     * @param activityType Type of the activity whose assignments are loaded
     */
    public BOAssignmentDataLoader(
            final Properties properties,
            final PSessionCommands session,
            final String[] udfLoadFields,
            final ActivityType activityType) {

        // `udfLoadFields` and the session go to the superclass, which supplies the `m_session`
        // used throughout `load`.
        super(udfLoadFields, session);
        m_properties = properties;
        m_activityType = activityType;
    }

    /**
     * load the data from the database.
     *
     * @return RemoteDataStore holding all of the loaded data.
     * @throws RemoteDataException If an error occurs while loading the data. Usually a PhoenixException, which means
     *         the database load failed.
     */
    @Override
    public RemoteDataStore load() throws RemoteDataException {
        // The store is returned even when nothing is loaded, so callers always get a non-null
        // result on success.
        final DefaultRemoteDataStore dataStore = new DefaultRemoteDataStore(m_session);

        try {
            // The value is cast to String, so a non-String ActivityId fails here and is wrapped by
            // the catch below.
            final String activityId = (String)m_properties.get("ActivityId");

            if ((activityId != null) && (0 < activityId.length())) {
                final PRequestOptions options = new PRequestOptions();
                // Binds the activity id to the single "?" in the assignment filter below.
                options.addBindParam(java.sql.Types.INTEGER, activityId);
                final UDFFieldDefs defs = new UDFFieldDefs();
                // The same `defs` instance handed to the load through this option is later
                // attached to the store with `setUDFFieldDefs`.
                options.setOption(PRequestOptionItem.OUTPUT_UDFFIELDDEFS, defs);

                final ClientDAO<Assignment> dao = ClientDAOFactory.getInstance().getDAO(Assignment.class);
                final String loadFields = getLoadFields(ASSIGNMENT_FIELDS);
                // Ordered by resource name, role name, then assignment id, so assignments sharing
                // a resource and role keep a fixed order.
                final Assignment[] ra = dao
                        .load(
                            m_session,
                            loadFields,
                            "ActivityId = ? order by ResourceName, RoleName, AssignmentId",
                            options, null);

                // With no assignments the calendar step is skipped, but the UDF, loaded-field,
                // rate-column and UDF-type steps below still run.
                if ((ra != null) && (0 < ra.length)) {
                    // Fields that are not valid for the business object are stripped before the
                    // objects enter the store.
                    stripInvalidFieldsFromBO(ra);
                    dataStore.addBusinessObjects(ra);

                    if (m_activityType == ActivityType.RESOURCE_DEPENDENT) {
                        // A set removes repeated calendar ids: three assignments on two calendars
                        // put two ids into the OR clause.
                        final Set<String> calIds = new HashSet<>();

                        for (final Assignment a : ra) {
                            calIds.add(a.getRawString(AssignmentDef.FLD_CalendarId));
                        }

                        // `getKeyORClause` turns the collected ids into the filter, and no request
                        // options are passed for this load.
                        final BOCalendar[] cals = ClientDAOFactory.getInstance().getDAO(BOCalendar.class)
                                .load(
                                    m_session,
                                    NON_PROJECT_CALENDAR_FIELDS,
                                    SQLStatementUtil.getKeyORClause(BOCalendarDef.FLD_CalendarId, calIds),
                                    null);

                        // The calendar loaded-fields entry is set only when at least one calendar
                        // was found.
                        if ((cals != null) && (0 < cals.length)) {
                            dataStore.addBusinessObjects(cals);
                            dataStore.setLoadedFields(BOCalendar.class, NON_PROJECT_CALENDAR_FIELDS);
                        }
                    }
                }

                // This runs whenever an id was given, even if no assignments came back, so the
                // store always carries Assignment definitions and fields in that case.
                dataStore.setUDFFieldDefs(Assignment.class, defs);
                dataStore.setLoadedFields(Assignment.class, loadFields);

                // Loads only the id and label of user columns whose names contain cost_per_qty,
                // ordered by column name.
                final UserColumn[] rateColumnNames = ClientDAOFactory.getInstance().getDAO(UserColumn.class)
                        .load(m_session,
                            StrUtil.toCSV(new String[] { UserColumnDef.FLD_UserColumnId, UserColumnDef.FLD_UserColumnLabel }),
                            "UserColumnName like '%cost_per_qty%' order by UserColumnName", null);
                dataStore.addBusinessObjects(rateColumnNames);

                // No filter is passed, so the UDF types for the assignment business object type
                // are loaded through the superclass helper.
                loadUdfFieldTypes(dataStore, UDFBusinessObjectType.ASSIGNMENT.toString(), null);
            }

            return dataStore;
        } catch (final Exception e) {
            // Any exception, runtime ones included, becomes a `RemoteDataException` with the
            // original as its cause.
            throw new RemoteDataException("Error in loading Assignments", e);
        }
    }
}
