package com.pelsavia.bo.services.helper;

import com.pelsavia.PhoenixException;
import com.pelsavia.enm.JobStatus;
import com.pelsavia.enm.JobType;
import com.pelsavia.infr.db.ConnectionFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Stand-in for the job service, which runs the jobs of JobService rows. A submitted job runs in
 * this process on a connection of its own. Apply actuals sets LastApplyActualsDate of each project
 * in the row's ProjectList to the row's ApplyActualsDataDateList (now when it is empty); the row's
 * JobStatus then becomes COMPLETE, or FAILED when the job fails.
 */
public class SubmitJob
{
    private final JobType m_jobType;
    private final String m_jobId;

    public SubmitJob(JobType jobType, String jobId)
    {
        m_jobType = jobType;
        m_jobId = jobId;
    }

    /** Runs the job; true when it completed within timeout milliseconds. */
    public boolean executeAsync(int timeout) throws PhoenixException
    {
        CompletableFuture<Boolean> job = CompletableFuture.supplyAsync(this::run);
        try
        {
            return job.get(timeout, TimeUnit.MILLISECONDS);
        }
        catch (TimeoutException e)
        {
            return false;
        }
        catch (InterruptedException | ExecutionException e)
        {
            throw new PhoenixException("Job " + m_jobId + " could not be run", e);
        }
    }

    private boolean run()
    {
        try (Connection conn = ConnectionFactory.open())
        {
            int jobId = Integer.parseInt(m_jobId);
            String projects;
            String dataDate;
            try (PreparedStatement ps = conn.prepareStatement(
                "SELECT project_list, apply_actuals_data_date_list FROM job_service WHERE job_id = ? AND job_type = ?"))
            {
                ps.setInt(1, jobId);
                ps.setString(2, m_jobType.toString());
                try (ResultSet rs = ps.executeQuery())
                {
                    if (!rs.next())
                    {
                        return false;
                    }
                    projects = rs.getString(1);
                    dataDate = rs.getString(2);
                }
            }
            boolean done = applyActuals(conn, projects, dataDate);
            try (PreparedStatement ps = conn.prepareStatement("UPDATE job_service SET job_status = ? WHERE job_id = ?"))
            {
                ps.setString(1, (done ? JobStatus.COMPLETE : JobStatus.FAILED).toString());
                ps.setInt(2, jobId);
                ps.executeUpdate();
            }
            return done;
        }
        catch (PhoenixException | SQLException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /** Sets the projects' LastApplyActualsDate in one transaction; false when that fails. */
    private static boolean applyActuals(Connection conn, String projects, String dataDate) throws SQLException
    {
        conn.setAutoCommit(false);
        try (PreparedStatement ps = conn.prepareStatement(
            "UPDATE co_project_wbs SET last_apply_actuals_date = COALESCE(CAST(? AS TIMESTAMP), CURRENT_TIMESTAMP) WHERE wbs_id = ?"))
        {
            for (String id : projects.split(","))
            {
                ps.setString(1, dataDate == null || dataDate.trim().isEmpty() ? null : dataDate.trim());
                ps.setInt(2, Integer.parseInt(id.trim()));
                ps.executeUpdate();
            }
            conn.commit();
            return true;
        }
        catch (SQLException | RuntimeException e)
        {
            conn.rollback();
            return false;
        }
        finally
        {
            conn.setAutoCommit(true);
        }
    }
}
