/*
 * ERPDataSaver writes one file into the directory named by the erp.outbox system property. The
 * file holds the user, the sync flags, the timesheet period and one line per project. The store
 * helper sets that property and every store property the saver reads. The property is cleared
 * after each test.
 */
package com.pelsavia.guisupport.activities.data;

import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.common.value.ObjectId;
import com.pelsavia.guisupport.DbFixture;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class ERPDataSaverTest extends DbFixture
{
    @TempDir
    Path outbox;

    @AfterEach
    void clearOutbox()
    {
        // System properties are shared by the whole JVM, so leaving it set would point other tests
        // at a deleted temporary directory.
        System.clearProperty("erp.outbox");
    }

    /**
     * budget is a Boolean so that a test can leave it null.
     */
    private DefaultRemoteDataStore store(Boolean budget, int... projectIds)
    {
        System.setProperty("erp.outbox", outbox.toString());
        DefaultRemoteDataStore ds = new DefaultRemoteDataStore(session(1, 1));
        ArrayList<ObjectId> ids = new ArrayList<>();
        for (int id : projectIds)
        {
            ids.add(new ObjectId(id));
        }
        ds.setProperty(ERPDataSaver.PROJIDS, ids);
        ds.setProperty(ERPDataSaver.BUDGET, budget);
        ds.setProperty(ERPDataSaver.SYNC_PROJ, Boolean.FALSE);
        ds.setProperty(ERPDataSaver.SYNC_TIMESHEET, Boolean.TRUE);
        ds.setProperty(ERPDataSaver.TS_ID, "7");
        return ds;
    }

    @Test
    void sendsTheProjectsWithFlagsAndPeriodToTheErp() throws Exception
    {
        exec("INSERT INTO co_project_wbs (wbs_id, proj_id, name, projwbs_type) VALUES (2, 2, 'Bridge', 'Project'), (3, 3, 'Tunnel', 'Project')");
        new ERPDataSaver().save(store(Boolean.TRUE, 3, 2));

        List<Path> files;
        try (Stream<Path> s = Files.list(outbox))
        {
            files = s.collect(Collectors.toList());
        }
        assertEquals(1, files.size());
        // Project lines follow the order of PROJIDS (3 before 2), not id order, each with its name
        // from the database.
        assertEquals(List.of("user=1", "syncProjects=false", "syncBudget=true", "syncTimesheet=true",
            "timesheetPeriodId=7", "project=3,Tunnel", "project=2,Bridge"), Files.readAllLines(files.get(0)));
    }

    @Test
    void missingFlagOrUnknownProjectFails()
    {
        // A null budget flag ends in NullPointerException, while project 4, which has no row, ends
        // in RemoteDataException.
        assertThrows(NullPointerException.class, () -> new ERPDataSaver().save(store(null, 2)));
        assertThrows(RemoteDataException.class, () -> new ERPDataSaver().save(store(Boolean.TRUE, 4)));
    }
}
