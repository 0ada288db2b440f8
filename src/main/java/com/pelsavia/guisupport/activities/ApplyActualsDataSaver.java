/*
 * Creates an apply-actuals job record for the projects and data date set beforehand, submits it,
 * and returns a new data store whose job-status property holds the outcome. `setProjectIds` and
 * `setDataDate` must be called before `updateStore`, because both values are copied into the job
 * record and the projects also name the job. The incoming data store is not read. When
 * `executeAsync` reports true the status is taken as COMPLETE; otherwise the stored status is
 * reloaded from the job record. A `PhoenixException` anywhere is logged and the method returns
 * null.
 */
package com.pelsavia.guisupport.activities;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.JobService;
import com.pelsavia.bo.schema.def.JobServiceDef;
import com.pelsavia.bo.services.helper.SubmitJob;
import com.pelsavia.common.StrUtil;
import com.pelsavia.common.value.ObjectId;
import com.pelsavia.enm.JobRecurringType;
import com.pelsavia.enm.JobStatus;
import com.pelsavia.enm.JobType;
import com.pelsavia.guisupport.remoting.AbstractTransactionHandlingDataSaver;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Creates and submits an apply actuals job for the given projects.
 */
public class ApplyActualsDataSaver extends AbstractTransactionHandlingDataSaver {
    private static final long serialVersionUID = -1221418756989032500L;
    /**
     * Passed as-is to `executeAsync` when the job is submitted.
     */
    private static final int JOB_SERVICES_TIMEOUT_LENGTH = 20000;
    private String m_projectIds;
    private final PSessionCommands m_session;
    private String m_dataDate;

    /**
     * Constructor
     * @param session PSessionCommands
     */
    public ApplyActualsDataSaver(final PSessionCommands session) {
        m_session = session;
    }

    /**
     * @param projectIds The list of project ID's separated by commas.
     */
    public void setProjectIds(final String projectIds) {
        m_projectIds = projectIds;
    }

    /**
     * Sets the data date for apply actuals.
     * @param dataDate Apply Actuals data date in string format
     */
    public void setDataDate(final String dataDate) {
        m_dataDate = dataDate;
    }

    @Override
    public RemoteDataStore updateStore(final RemoteDataStore dataStore) {
        try {
            // The job record is bound to the saver's own session, not to the session of the
            // incoming store.
            final JobService js = new JobService(m_session);

            js.setValue(JobServiceDef.FLD_JobType, JobType.APPLY_ACTUALS.toString());
            final String jobName = generateName(m_projectIds);
            js.setValue(JobServiceDef.FLD_Name, jobName);
            js.setValue(JobServiceDef.FLD_UserId, String.valueOf(m_session.getUserId()));
            js.setValue(JobServiceDef.FLD_JobRecurringType, JobRecurringType.WEBASAP.toString());
            js.setValue(JobServiceDef.FLD_ProjectList, m_projectIds);
            js.setValue(JobServiceDef.FLD_ApplyActualsDataDateList, m_dataDate);

            // The id returned by `create` is the only link between the saved record and the
            // `SubmitJob` call below.
            final ObjectId jobId = ClientDAOFactory.getInstance().getDAO(JobService.class)
                    .create(m_session, js);

            final SubmitJob job = new SubmitJob(JobType.APPLY_ACTUALS, jobId.toString());
            final boolean result = job.executeAsync(JOB_SERVICES_TIMEOUT_LENGTH);
            // Stays COMPLETE whenever `executeAsync` returns true; no reload happens in that case.
            JobStatus status = JobStatus.COMPLETE;

            if (!result) {
                // Only the id and status columns are loaded, which is enough to decode the status
                // with `getJobStatus`.
                final JobService svc = ClientDAOFactory.getInstance()
                        .getDAO(JobService.class)
                        .load(m_session, StrUtil.toCSV(new String[] {JobServiceDef.FLD_JobId,
                                JobServiceDef.FLD_JobStatus}), jobId);
                status = JobStatus.getJobStatus(svc.getRawString(JobServiceDef.FLD_JobStatus));
            }

            // A new store bound to `m_session` carries the status back to the caller.
            final DefaultRemoteDataStore newDS = new DefaultRemoteDataStore(m_session);
            newDS.setProperty(JobServiceDef.FLD_JobStatus, status);

            return newDS;
        } catch (final PhoenixException e) {
            final Logger logger = LoggerFactory.getLogger(ApplyActualsDataSaver.class);
            logger.error("Failed updating data from database", e);

            // On any `PhoenixException` the caller gets null instead of a store, so it must check
            // before reading the status.
            return null;
        }
    }

    private String generateName(final String projIds) {
        final Date aDate = new Date();
        String strProjId = projIds;

        // Only the first project id names the job: "101,205" gives "101", and a list without a
        // comma is used whole.
        final int ndxComma = projIds.indexOf(',');
        if (0 <= ndxComma) {
            strProjId = projIds.substring(0, ndxComma);
        }

        // `getTime` is divided by 1000 to get whole seconds: for `getTime()` = 5000999 and
        // projects "101,205" the name is "WEB5000__101__".
        return "WEB" + (aDate.getTime() / 1000) + "__" + strProjId + "__";
    }
}
