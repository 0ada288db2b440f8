/*
 * Runs ApplyActualsDataSaver for a comma-separated project list and data date and reads the job
 * status from the store updateStore returns. It then checks the job_service row and which project
 * rows received the apply-actuals date. A list with a non-numeric entry must fail without touching
 * any project.
 */
package com.pelsavia.guisupport.activities;

import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.def.JobServiceDef;
import com.pelsavia.enm.JobStatus;
import com.pelsavia.guisupport.DbFixture;
import org.junit.jupiter.api.Test;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ApplyActualsDataSaverTest extends DbFixture
{
    /**
     * Project ids and the data date must be set before save, and updateStore must be called on the
     * same store after save to get the status.
     */
    private RemoteDataStore apply(PSessionCommands session, String projectIds) throws Exception
    {
        ApplyActualsDataSaver saver = new ApplyActualsDataSaver(session);
        saver.setProjectIds(projectIds);
        saver.setDataDate("2024-03-01");
        RemoteDataStore store = new DefaultRemoteDataStore(session);
        saver.save(store);
        return saver.updateStore(store);
    }

    @Test
    void submitsAnApplyActualsJobForTheProjects() throws Exception
    {
        String insert = "INSERT INTO co_project_wbs (wbs_id, proj_id, name, projwbs_type) VALUES (?, ?, ?, 'Project')";
        exec(insert, 2, 2, "Bridge");
        exec(insert, 5, 5, "Tower");
        exec(insert, 6, 6, "Road");
        // The first session argument shows up as the job row's user id 3.
        PSessionCommands session = session(3, 1);

        RemoteDataStore result = apply(session, "2,5");
        assertEquals(JobStatus.COMPLETE, result.getProperty(JobStatus.class, JobServiceDef.FLD_JobStatus));
        List<Object> job = Arrays.asList(column("SELECT name FROM job_service").get(0),
            column("SELECT job_type || ' ' || job_recurring_type || ' ' || user_id || ' ' || project_list || ' '"
                + " || apply_actuals_data_date_list || ' ' || job_status FROM job_service").get(0));
        // Only the pattern of the job name is checked, since its digits vary between runs.
        assertTrue(job.get(0).toString().matches("WEB[0-9]+__2__"), job::toString);
        assertEquals("APPLY_ACTUALS WEBASAP 3 2,5 2024-03-01 COMPLETE", job.get(1));
        Timestamp date = Timestamp.valueOf("2024-03-01 00:00:00");
        // Only the listed projects 2 and 5 get the date; project 6, not in the list, stays null.
        assertEquals(Arrays.asList(date, date, null),
            column("SELECT last_apply_actuals_date FROM co_project_wbs ORDER BY wbs_id"));

        // The "x" entry makes the job FAILED, and project 6 is not updated even though its id was
        // valid.
        result = apply(session, "6,x");
        assertEquals(JobStatus.FAILED, result.getProperty(JobStatus.class, JobServiceDef.FLD_JobStatus));
        assertEquals(null, column("SELECT last_apply_actuals_date FROM co_project_wbs WHERE wbs_id = 6").get(0));
    }
}
