/*
 * Seeds before each test one APPLYACTUALS row and one other row for project 10, and one
 * APPLYACTUALS row for project 11. The loader returns only APPLYACTUALS rows of the requested
 * projects. The saver matches rows by project and type, updating a found row and inserting a
 * missing one. A failing write rolls back everything written in the same save and leaves
 * autocommit on.
 */
package com.pelsavia.guisupport.activities.data;

import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.schema.client.ProjProp;
import com.pelsavia.bo.schema.def.ProjPropDef;
import com.pelsavia.guisupport.DbFixture;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class ApplyActualsProjPropTest extends DbFixture
{
    @BeforeEach
    void rows() throws Exception
    {
        // Ids follow insert order, so project 10's APPLYACTUALS row is id 1 and project 11's is id
        // 3.
        exec("INSERT INTO proj_prop (project_id, proj_prop_type, respect_duration_type) "
            + "VALUES (10, 'APPLYACTUALS', 'N'), (10, 'OTHER', 'N'), (11, 'APPLYACTUALS', 'N')");
    }

    private static ProjProp newProp(String projectId, String respect) throws Exception
    {
        ProjProp p = new ProjProp();
        // A negative id built from the project id marks the property as new.
        p.setValue(ProjPropDef.FLD_ProjPropId, "-" + projectId);
        p.setValue(ProjPropDef.FLD_ProjectId, projectId);
        p.setValue(ProjPropDef.FLD_ProjPropType, "APPLYACTUALS");
        p.setValue(ProjPropDef.FLD_RespectDurationType, respect);
        return p;
    }

    @Test
    void loaderGivesTheApplyActualsRowsOfTheProjects() throws Exception
    {
        // Project 12 has no row and project 10's OTHER row is excluded, so only row 1 comes back.
        Set<ProjProp> props = new ApplyActualsProjPropDataLoader(props(1, 1), List.of("10", "12")).load().getBusinessObjects(ProjProp.class);
        assertEquals(1, props.size());
        assertEquals(1, props.iterator().next().getRawInt(ProjPropDef.FLD_ProjPropId));
    }

    @Test
    void saverUpdatesTheRowFoundForTheProjectAndCreatesAMissingOne() throws Exception
    {
        // Carries row 1's id but names project 11. The saver finds project 11's own row (id 3) and
        // sets it to Y, leaving row 1 as N.
        ProjProp carryingAnotherRowId = newProp("11", "Y");
        carryingAnotherRowId.setValue(ProjPropDef.FLD_ProjPropId, "1");
        DefaultRemoteDataStore store = new DefaultRemoteDataStore(session(1, 1));
        store.addBusinessObject(carryingAnotherRowId);
        store.addBusinessObject(newProp("12", "Y"));
        new ApplyActualsProjPropDataSaver().save(store);

        // Ordered by id this gives rows 1, 2 and 3, where only row 3 changed.
        assertEquals(List.of("N", "N", "Y"), column("SELECT respect_duration_type FROM proj_prop WHERE project_id IN (10, 11) ORDER BY proj_prop_id"));
        assertEquals(List.of("Y"), column("SELECT respect_duration_type FROM proj_prop WHERE project_id = 12 AND proj_prop_type = 'APPLYACTUALS'"));
    }

    @Test
    void aFailedWriteRollsBackTheWholeSave() throws Exception
    {
        PSessionCommands session = session(1, 1);
        DefaultRemoteDataStore store = new DefaultRemoteDataStore(session);
        store.addBusinessObject(newProp("13", "Y"));
        ProjProp bad = newProp("14", "Y");
        // A value the column cannot hold makes the second write fail.
        bad.setRawValue(ProjPropDef.FLD_RespectDurationType, "too long");
        store.addBusinessObject(bad);

        assertThrows(RemoteDataException.class, () -> new ApplyActualsProjPropDataSaver().save(store));
        // Project 13's row from the first, successful write is gone too, so both writes were in
        // one transaction.
        assertEquals(0L, column("SELECT COUNT(*) FROM proj_prop WHERE project_id IN (13, 14)").get(0));
        assertEquals(true, session.getConnection().getAutoCommit());
    }
}
