/*
 * Saves a timesheet approval screen's changes from a remote data store inside one session
 * transaction. It first runs the inherited user update. Then, depending on the
 * "timesheetApproveRejectNotesAction" property, it either sets the approval status of a set of
 * timesheets or replaces one timesheet's notes, and commits or rolls back everything together.
 * After a successful commit it reads the global preferences. For approvals and rejections with
 * auditing enabled, it then calls the ts_audit procedure once per resource and period. The
 * approving-as property decides the new status, the PM session option and any delegate user id.
 */
package com.pelsavia.guisupport.timeapproval;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.BOEngineFactory;
import com.pelsavia.bo.base.LDBEngine;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.PTransaction;
import com.pelsavia.bo.base.PTransactionFactory;
import com.pelsavia.bo.base.RemoteTXId;
import com.pelsavia.bo.base.client.ClientDAO;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.common.PRequestOptionItem;
import com.pelsavia.bo.common.PRequestOptions;
import com.pelsavia.bo.keys.TimesheetId;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.GlobalPreferences;
import com.pelsavia.bo.schema.client.Timesheet;
import com.pelsavia.bo.schema.client.User;
import com.pelsavia.bo.schema.def.GlobalPreferencesDef;
import com.pelsavia.bo.schema.def.TimesheetDef;
import com.pelsavia.bo.schema.def.UserDef;
import com.pelsavia.common.sql.PrmStoredProcParam;
import com.pelsavia.common.util.SQLStatementUtil;
import com.pelsavia.enm.TimesheetApprovingAs;
import com.pelsavia.enm.TimesheetStatus;
import com.pelsavia.guisupport.remoting.AbstractUserUpdateRemoteDataSaver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.LoggerFactory;

public class TimesheetApprovalDataSaver extends AbstractUserUpdateRemoteDataSaver
{
    private static final long serialVersionUID = 2155658427581344010L;

    @Override
    public void save(RemoteDataStore dataStore)
    throws RemoteDataException
    {
        // Stays null until beginTransaction returns, so when getting the session or beginning the
        // transaction fails, the catch skips the rollback.
        RemoteTXId trId = null;
        PSessionCommands session = null;
        // Declared outside the try so the audit step after the commit knows whether an approve or
        // reject ran.
        boolean isRejectOrApprove = false;
        boolean auditEnabled = false;

        try
        {
            session = dataStore.getSession();
            trId = session.beginTransaction();
            // The user update runs inside the same transaction, so a later failure in the
            // timesheet work rolls it back as well.
            updateUser(dataStore, trId);

            String timesheetAction = dataStore.getProperty(String.class, "timesheetApproveRejectNotesAction");

            // Comparing against the literals tolerates a null action; any value other than the
            // three known ones runs neither branch and commits only the user update.
            isRejectOrApprove = "approveTimesheets".equals(timesheetAction) || "rejectTimesheets".equals(timesheetAction);
            boolean isUpdateNotes = "updateNotes".equals(timesheetAction);

            if (isRejectOrApprove)
            {
                doApproveRejectTimesheets(dataStore, timesheetAction);
            }
            else if (isUpdateNotes)
            {
                doUpdateTimesheetNotes(dataStore);
            }

            session.commitTransaction(trId);
        }
        catch (Exception e)
        {
            // Rollback errors are swallowed so the caller receives the original failure, wrapped
            // below.
            try
            {
                if (trId != null)
                {
                    session.rollbackTransaction(trId);
                }

            }
            catch (Exception ex)
            {
                //do nothing.
            }
            // Every exception, checked or runtime, leaves the method as a RemoteDataException
            // carrying the original message and cause.
            throw new RemoteDataException("Error while performing transaction: " + e.getMessage(), e);
        }
        
        // Audit settings are read and auditing runs only after a successful commit, outside the
        // committed transaction; their failures are only logged, so they never undo or fail an
        // approval or rejection.
        try
        {
            GlobalPreferences preferences = loadGlobalPreferences(session);
            // parseBoolean yields true only for "true" in any letter case; null or any other text
            // turns auditing off.
            auditEnabled = Boolean.parseBoolean(preferences.getValue(GlobalPreferencesDef.FLD_EnableTSAudit));
            if (isRejectOrApprove && auditEnabled)
            {
                performAudit(dataStore);
            }
        } catch (PhoenixException e)
        {
            // Only PhoenixException is caught here; a runtime exception from auditing, such as a
            // non-numeric id, still reaches the caller although the save is already committed.
            LoggerFactory.getLogger(TimesheetApprovalDataSaver.class).error("", e);
        }
    }

    /**
     * Copies each timesheet list and details setting one field at a time: the column lists, the
     * print page, header and footer, and the approval filters, dividers, grouping and sort
     * settings. A field not named here is not copied to newUser by this method.
     */
    @Override
	protected void copyUserProperties(User user, User newUser) throws PhoenixException
	{
	    newUser.setValue(UserDef.FLD_TimesheetColumnsList, user.getValue(UserDef.FLD_TimesheetColumnsList));
	    newUser.setValue(UserDef.FLD_TimesheetDetailsColumnsList, user.getValue(UserDef.FLD_TimesheetDetailsColumnsList));
	    newUser.setValue(UserDef.FLD_TimesheetListPrintPage, user.getValue(UserDef.FLD_TimesheetListPrintPage));
	    newUser.setValue(UserDef.FLD_TimesheetListPrintHeader, user.getValue(UserDef.FLD_TimesheetListPrintHeader));
	    newUser.setValue(UserDef.FLD_TimesheetListPrintFooter, user.getValue(UserDef.FLD_TimesheetListPrintFooter));
	    newUser.setValue(UserDef.FLD_TimesheetDetailsPrintPage, user.getValue(UserDef.FLD_TimesheetDetailsPrintPage));
	    newUser.setValue(UserDef.FLD_TimesheetDetailsPrintHeader, user.getValue(UserDef.FLD_TimesheetDetailsPrintHeader));
	    newUser.setValue(UserDef.FLD_TimesheetDetailsPrintFooter, user.getValue(UserDef.FLD_TimesheetDetailsPrintFooter));
	    newUser.setValue(UserDef.FLD_TimesheetApprovalTimesheetFilterGroups, user.getValue(UserDef.FLD_TimesheetApprovalTimesheetFilterGroups));
        newUser.setValue(UserDef.FLD_TimesheetApprovalTimesheetFilter, user.getValue(UserDef.FLD_TimesheetApprovalTimesheetFilter));
        newUser.setValue(UserDef.FLD_TimesheetApprovalDetailsFilter, user.getValue(UserDef.FLD_TimesheetApprovalDetailsFilter));
        newUser.setValue(UserDef.FLD_TimesheetApprovalDividerLocation, user.getValue(UserDef.FLD_TimesheetApprovalDividerLocation));
        newUser.setValue(UserDef.FLD_TimesheetApprovalVerticalDividerLocation, user.getValue(UserDef.FLD_TimesheetApprovalVerticalDividerLocation));
        newUser.setValue(UserDef.FLD_TimesheetApprovalDetailsGroupBy, user.getValue(UserDef.FLD_TimesheetApprovalDetailsGroupBy));
        newUser.setValue(UserDef.FLD_TimesheetApprovalTimesheetSortBy, user.getValue(UserDef.FLD_TimesheetApprovalTimesheetSortBy));
        newUser.setValue(UserDef.FLD_TimesheetApprovalTimesheetSortOrder, user.getValue(UserDef.FLD_TimesheetApprovalTimesheetSortOrder));
        newUser.setValue(UserDef.FLD_TimesheetApprovalDetailsSortBy, user.getValue(UserDef.FLD_TimesheetApprovalDetailsSortBy));
        newUser.setValue(UserDef.FLD_TimesheetApprovalDetailsSortOrder, user.getValue(UserDef.FLD_TimesheetApprovalDetailsSortOrder));
	}

    /**
     * Failures here, such as a missing or non-numeric id, are logged and thrown, so the
     * surrounding transaction is rolled back.
     */
    private void doUpdateTimesheetNotes(RemoteDataStore dataStore)
    throws PhoenixException
    {
        try
        {
            // For notes this property must hold a single numeric resource id: "12" works, but
            // "12,15" or null makes Integer.valueOf throw, and the save rolls back.
            String resourceId = dataStore.getProperty(String.class, "resourceIdsApproveRejectNotify");
            String timesheetPeriodId = dataStore.getProperty(String.class, UserDef.FLD_TimesheetApprovalLastPeriodId);

            PRequestOptions opts = new PRequestOptions();
            opts.addBindParam(java.sql.Types.INTEGER, Integer.valueOf(resourceId));
            opts.addBindParam(java.sql.Types.INTEGER, Integer.valueOf(timesheetPeriodId));

            // Builds "resource = ? AND timesheet = ?"; the bind parameters above are added in the
            // same order, resource first and then period.
            StringBuilder filter = new StringBuilder(TimesheetDef.FLD_ResourceId).append("=? AND ")
                .append(TimesheetDef.FLD_TimeSheetId).append("=?");

            ClientDAO<Timesheet> dao = ClientDAOFactory.getInstance().getDAO(Timesheet.class);
            Timesheet[] timesheet = dao.load(dataStore.getSession(), TimesheetDef.FLD_TimesheetPKId, filter.toString(),
                    opts, null);

            // When no timesheet matches, nothing changes and no error is raised. When several
            // match, only the first returned is updated.
            if (timesheet != null && timesheet.length > 0)
            {
                // The new note is stored as given, so a null or empty property replaces the
                // existing note with that value.
                String newTimesheetNote = dataStore.getProperty(String.class, "timesheetNote");
                timesheet[0].setValue(TimesheetDef.FLD_TimeSheetNotes, newTimesheetNote);
                dao.update(dataStore.getSession(), timesheet[0]);
            }
        }
        catch (Exception e)
        {
            LoggerFactory.getLogger(TimesheetApprovalDataSaver.class).error("", e);
            throw new PhoenixException("Unable to update the timesheet notes", e);
        }

    }

    /**
     * Groups the selected resources by period. For {"7": ["12","15"]} it builds the key
     * TimesheetId(12, 7) mapped to "12,15", so each period gets one key taken from its first
     * resource. It then loads every timesheet matching any key through one OR clause and updates
     * each row with the status, the resource list and the request options.
     */
    private void doApproveRejectTimesheets(RemoteDataStore dataStore, String rejectOrApproveAction)
    throws PhoenixException
    {
        boolean workingAsPM = getWorkingAsPM(dataStore);
        TimesheetStatus newTimesheetStatus = getNewTimesheetStatus(dataStore, rejectOrApproveAction);
        Map<String, List<String>> timesheetResourceMap = dataStore.getMapProperty("timesheetPeriodResourceMap");
        PSessionCommands session = dataStore.getSession();
        String approvingAs = dataStore.getProperty(String.class, UserDef.FLD_TimesheetApprovalApprovingAs);
        // approvingAs is dereferenced without a null check, so a missing value fails the whole
        // save before any timesheet is touched.
        boolean pmDelegate = approvingAs.startsWith("PM");
        boolean rmDelegate = approvingAs.startsWith("RM");
        String delegateUserId = null;

        String rejectionNote = dataStore.getProperty(String.class, "customTimesheetRejectionNote");

        Map<TimesheetId, StringBuilder> timesheetIdsToResourceIds = new HashMap<TimesheetId, StringBuilder>();
        for (Map.Entry<String, List<String>> entry : timesheetResourceMap.entrySet())
        {
            String timesheetPeriodId = entry.getKey();
            List<String> listOfResourceIds = entry.getValue();

            // A period with no resources gets no key, so none of its timesheets is loaded or
            // changed.
            if (listOfResourceIds.isEmpty())
            {
                continue;
            }

            StringBuilder resourceIds = new StringBuilder();
            int numberResources = listOfResourceIds.size();
            for (int i = 0; i < numberResources; i++)
            {
                resourceIds.append(listOfResourceIds.get(i));
                if (i < (numberResources - 1))
                {
                    resourceIds.append(',');
                }
            }

            // Only the first resource id forms the key; the rest of the selection travels only in
            // the comma-separated string.
            timesheetIdsToResourceIds.put(new TimesheetId(Integer.parseInt(listOfResourceIds.get(0)),
            		Integer.parseInt(timesheetPeriodId)), resourceIds);
        }

        ClientDAO<Timesheet> dao = ClientDAOFactory.getInstance().getDAO(
                Timesheet.class);

        Timesheet[] timesheets = dao.load(dataStore.getSession(),
                TimesheetDef.FLD_TimesheetPKId + "," +
                TimesheetDef.FLD_ResourceId + "," +
                TimesheetDef.FLD_TimeSheetId,
                SQLStatementUtil.getOrClause(timesheetIdsToResourceIds.keySet().toArray(new TimesheetId[timesheetIdsToResourceIds.keySet().size()])),
                null);

        if (timesheets != null && timesheets.length > 0)
        {
            for (Timesheet timesheet : timesheets)
            {
                // Rebuilds the same (resource, period) key from the loaded row to find the
                // resource list prepared for that period.
                StringBuilder resourceIds = timesheetIdsToResourceIds.get(new TimesheetId(Integer
                        .parseInt(timesheet.getRawString(TimesheetDef.FLD_ResourceId)), Integer
                        .parseInt(timesheet.getRawString(TimesheetDef.FLD_TimeSheetId))));

                timesheet.setValue(TimesheetDef.FLD_TSApprovalResourceIds, resourceIds.toString());
                timesheet.setValue(TimesheetDef.FLD_TimesheetStatus, newTimesheetStatus.toString());

                // The rejection note overwrites the timesheet notes only on rejection and only
                // when a note was supplied.
                if (newTimesheetStatus == TimesheetStatus.REJECTED && rejectionNote != null)
                {
                    timesheet.setValue(TimesheetDef.FLD_TimeSheetNotes, rejectionNote);
                }

                PRequestOptions options = null;

                if (workingAsPM)
                {
                    // A PM approver, whether direct or delegate, sends the PM session id with
                    // every update.
                    options = new PRequestOptions(PRequestOptionItem.PM_USESSION_ID, session
                            .getUSessionIdForPM().toInteger());
                }

                if (pmDelegate || rmDelegate)
                {
                	// The delegate id is everything after the two-letter prefix, e.g. "PM42" gives
                	// "42". A "PM" prefix adds it to the PM options already created, while an "RM"
                	// prefix creates the options with only this id.
                	delegateUserId = approvingAs.substring(2);
                    if (options == null)
                    {
                        options = new PRequestOptions(PRequestOptionItem.TSDELEGATE_USERID, delegateUserId);
                    }
                    else
                    {
                        options.setOption(PRequestOptionItem.TSDELEGATE_USERID, delegateUserId);
                    }
                }

                // options stays null for a plain RM approver, who has no PM session and no
                // delegate prefix.
                dao.updateWithOptions(dataStore.getSession(), timesheet, options);
            }
        }
    }

    /**
     * True for exactly "isPm" or any value starting with "PM"; the check is case-sensitive, and
     * null gives false.
     */
    protected boolean getWorkingAsPM(RemoteDataStore dataStore)
    {
        String workingAs = dataStore.getProperty(String.class, UserDef.FLD_TimesheetApprovalApprovingAs);
        return ("isPm".equals(workingAs) || (workingAs != null && workingAs.startsWith("PM")));
    }

    protected boolean getWorkingAsPMDelegate(RemoteDataStore dataStore)
    {
        String workingAs = dataStore.getProperty(String.class, UserDef.FLD_TimesheetApprovalApprovingAs);
        return (workingAs != null && workingAs.startsWith("PM"));
    }

    protected boolean getWorkingAsRMDelegate(RemoteDataStore dataStore)
    {
        String workingAs = dataStore.getProperty(String.class, UserDef.FLD_TimesheetApprovalApprovingAs);
        return (workingAs != null && workingAs.startsWith("RM"));
    }
    
    /**
     * Any action other than "rejectTimesheets" counts as approval. For example,
     * "approveTimesheets" with "RM5" gives RM_APPROVED, and with "isPm" gives PM_APPROVED.
     */
    protected TimesheetStatus getNewTimesheetStatus(RemoteDataStore dataStore, String rejectOrApproveAction)
    {
        if ("rejectTimesheets".equals(rejectOrApproveAction))
        {
            return TimesheetStatus.REJECTED;
        }
        else
        {
            return (getWorkingAsPM(dataStore) ? TimesheetStatus.PM_APPROVED : TimesheetStatus.RM_APPROVED);
        }
    }

    /**
     * Chooses the PM or RM session id and the matching approving-as tag, with a delegate tag when
     * the value has a "PM" or "RM" prefix. It then writes one audit row per resource in each
     * period.
     */
    private void performAudit(RemoteDataStore dataStore)  throws PhoenixException
    {
        PSessionCommands session = dataStore.getSession();
        TimesheetApprovingAs approvingAs = null;
        
        boolean isPM = getWorkingAsPM(dataStore);
        Integer psessionId;

        if (isPM)
        {
            psessionId = session.getUSessionIdForPM().toInteger();
            approvingAs = getWorkingAsPMDelegate(dataStore) ? TimesheetApprovingAs.APPROVINGASPMDELEGATE : TimesheetApprovingAs.APPROVINGASPM;
        }
        else
        {
            psessionId = session.getUSessionIdForRM().toInteger();
            approvingAs = getWorkingAsRMDelegate(dataStore) ? TimesheetApprovingAs.APPROVINGASRMDELEGATE : TimesheetApprovingAs.APPROVINGASRM;
        }

        Map<String, List<String>> timesheetResourceMap = dataStore.getMapProperty("timesheetPeriodResourceMap");
        for (Map.Entry<String, List<String>> entry : timesheetResourceMap.entrySet())
        {
            String timesheetPeriodId = entry.getKey();
            List<String> listOfResourceIds = entry.getValue();
            int tsId = Integer.parseInt(timesheetPeriodId);
            int userId = session.getUserId();
            // Each period gets its own PTransaction and engine, built from the session request and
            // separate from the save transaction that was already committed.
            PTransaction transaction = PTransactionFactory.createPTransaction(session.getRequest(), false);
            LDBEngine engine = BOEngineFactory.createLDBEngine(transaction);

            for (String resourceId : listOfResourceIds)
            {
                int rsrcId = Integer.parseInt(resourceId);
                // Parameters are passed in the order resource, period, approving-as tag, user id,
                // session id. For {"7": ["12","15"]}, ts_audit runs twice for period 7.
                PrmStoredProcParam[] psp =
                {
                    new PrmStoredProcParam(java.sql.Types.INTEGER, rsrcId),
                    new PrmStoredProcParam(java.sql.Types.INTEGER, tsId),
                    new PrmStoredProcParam(java.sql.Types.VARCHAR, approvingAs.toString()),
                    new PrmStoredProcParam(java.sql.Types.INTEGER, userId),
                    new PrmStoredProcParam(java.sql.Types.INTEGER, psessionId)
                };
                engine.executeStatement("ts_audit", psp);
            }
        }

    }

    /**
     * Uses the preferences already held in m_userInfoBOs when present. Otherwise it loads them and
     * requires exactly one row, throwing PhoenixException for zero or several, which save then
     * logs.
     */
    protected GlobalPreferences loadGlobalPreferences(PSessionCommands session)
    throws PhoenixException
    {
        GlobalPreferences gpreferences = null;
        if (m_userInfoBOs != null)
        {
            gpreferences = (GlobalPreferences)m_userInfoBOs.get(GlobalPreferencesDef.GLOBALPREFERENCES_BO_NAME);
        }

        if (gpreferences == null)
        {
            GlobalPreferences[] preferences = ClientDAOFactory.getInstance()
                    .getDAO(GlobalPreferences.class)
                    .load(session, GlobalPreferencesDef.GLOBALPREFERENCES_DEF
                            .getQueryFields(), "", null);

            if (preferences.length != 1)
                throw new PhoenixException("Unable to load Global Preferences");

            gpreferences = preferences[0];
        }
        return gpreferences;
    }
}
