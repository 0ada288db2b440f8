/*
 * Checks that the saver deletes first, then updates, then creates, and that detail rows are
 * re-pointed at the ids their new masters receive. The nested Saver maps notes to their WBS node
 * and, on every create, reads row 100's name through the saving session's own connection. Because
 * of that, its list shows what the transaction already holds at each create. The helper bo fills a
 * business object from alternating field names and values.
 */
package com.pelsavia.guisupport;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.RemoteTXId;
import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.schema.client.Projwbs;
import com.pelsavia.bo.schema.client.WbsNote;
import com.pelsavia.bo.schema.def.WbsNoteDef;
import com.pelsavia.common.value.ObjectId;
import com.pelsavia.guisupport.common.MasterObjectDefinition;
import org.junit.jupiter.api.Test;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;

class UpdateBeforeCreateDeleteWithReplaceDataSaverTest extends DbFixture
{
    /** Notes refer to their WBS node; each create records the name row 100 has in the transaction. */
    private static class Saver extends UpdateBeforeCreateDeleteWithReplaceDataSaver
    {
        /**
         * Filled once per shouldCreate call, so it gets one entry per created object. Here that is
         * the new node and the note, which gives the size of 2 asserted later.
         */
        final List<String> namesAtCreate = new ArrayList<>();

        Saver()
        {
            // Tells the saver that a WbsNote's WbsId refers to a Projwbs. A note holding a new
            // node's negative id can then be given the id that node receives when it is saved.
            m_detailToMasterObjectDef.put(WbsNote.class, List.of(new MasterObjectDefinition(Projwbs.class, WbsNoteDef.FLD_WbsId)));
        }

        @Override
        protected boolean shouldCreate(BusinessObject bo, RemoteTXId txId, PSessionCommands session) throws PhoenixException
        {
            // The query runs on the session's connection rather than a fresh one, so it sees the
            // update made earlier in the same save before any commit.
            try (ResultSet rs = session.getConnection().createStatement().executeQuery("SELECT name FROM co_project_wbs WHERE wbs_id = 100"))
            {
                rs.next();
                namesAtCreate.add(rs.getString(1));
            }
            catch (Exception e)
            {
                // Any SQL failure is rethrown as PhoenixException, the checked type the overridden
                // method declares.
                throw new PhoenixException("read failed", e);
            }
            // Returning true lets every object in the store be created.
            return true;
        }
    }

    private static <T extends BusinessObject> T bo(T bo, Object... fieldsAndValues)
    {
        // Walks the array two entries at a time as name then value. An odd-length array fails at
        // fieldsAndValues[i + 1] with an index out of bounds.
        for (int i = 0; i < fieldsAndValues.length; i += 2)
        {
            bo.setRawValue((String) fieldsAndValues[i], fieldsAndValues[i + 1]);
        }
        return bo;
    }

    @Test
    void deletesThenUpdatesBeforeCreatesAndPointsDetailsAtNewIds() throws Exception
    {
        exec("INSERT INTO co_project_wbs (wbs_id, name) VALUES (100, 'Old'), (200, 'Gone')");
        DefaultRemoteDataStore store = new DefaultRemoteDataStore(session(1, 1));
        // Negative ids mark objects not yet in the database. The note's WbsId of -1 points at the
        // node added on the next line with WbsId -1.
        WbsNote note = bo(new WbsNote(), "WbsNoteId", -5, "WbsId", -1, "Note", "n");
        store.addBusinessObject(note);
        store.addBusinessObject(bo(new Projwbs(), "WbsId", -1, "Name", "New", "ParentWbsId", 100));
        store.addBusinessObject(bo(new Projwbs(), "WbsId", 100, "Name", "Renamed"));
        HashMap<Class<?>, List<ObjectId>> deleted = new HashMap<>();
        // Row 200 is handed to the saver as deleted through the store property rather than as a
        // business object.
        deleted.put(Projwbs.class, new ArrayList<>(List.of(new ObjectId(200))));
        store.setProperty(DeleteWithReplaceDataSaver.DELETED_IDS_MAP, deleted);

        Saver saver = new Saver();
        saver.save(store);

        // Both creates saw 'Renamed', so the update of row 100 had already run before the first
        // create.
        assertEquals(Set.of("Renamed"), new HashSet<>(saver.namesAtCreate));
        assertEquals(2, saver.namesAtCreate.size());
        assertEquals(List.of("Renamed"), column("SELECT name FROM co_project_wbs WHERE wbs_id = 100"));
        assertEquals(List.of(), column("SELECT name FROM co_project_wbs WHERE wbs_id = 200"));
        // The new node is found by its name and parent because its database id is assigned during
        // the save.
        Object newId = column("SELECT wbs_id FROM co_project_wbs WHERE name = 'New' AND parent_wbs_id = 100").get(0);
        assertEquals(List.of(newId), column("SELECT wbs_id FROM wbs_note WHERE note = 'n'"));
        // The in-memory note is rewritten too, not only its database row.
        assertEquals(newId, note.getRawValue("WbsId"));
    }
}
