/*
 * Tests two hierarchy loaders over a seeded tree. EPS 1 is the root, with EPS 5 and 6, template
 * project 3 and project 7 beneath it; project 2 sits under EPS 5, and WBS 4 under project 2.
 * EPSHierarchyLoader walks from a node up through its ancestors, and ProjwbsHierarchyDataLoader
 * returns one level of children for a given parent id.
 */
package com.pelsavia.guisupport.dictionaries;

import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.Projwbs;
import com.pelsavia.bo.schema.def.ProjwbsDef;
import com.pelsavia.guisupport.DbFixture;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class HierarchyLoadersTest extends DbFixture
{
    @BeforeEach
    void rows() throws Exception
    {
        String insert = "INSERT INTO co_project_wbs (wbs_id, proj_id, parent_wbs_id, name, projwbs_type, sequence_num, status_code, project_original_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
        exec(insert, 1, null, 0, "Enterprise", "EPS", 1, null, null);
        exec(insert, 5, null, 1, "Region", "EPS", 2, null, null);
        exec(insert, 6, null, 1, "Other", "EPS", 1, null, null);
        exec(insert, 3, 3, 1, "Bridge", "Project", 3, "TEMPLATE", null);
        exec(insert, 2, 2, 5, "Road", "Project", 1, null, null);
        exec(insert, 4, 2, 2, "Design", "WBS", 1, null, null);
        // Project 7 names project 2 through project_original_id.
        exec(insert, 7, 7, 1, "Road copy", "Project", 1, null, 2);
    }

    private static List<Integer> ids(RemoteDataStore store)
    {
        List<Integer> ids = new ArrayList<>();
        for (Projwbs p : store.getBusinessObjects(Projwbs.class))
        {
            ids.add(p.getRawInt(ProjwbsDef.FLD_WbsId));
        }
        return ids;
    }

    @Test
    void epsHierarchyIsTheNodeAndItsNonProjectAncestors() throws Exception
    {
        RemoteDataStore store = new EPSHierarchyLoader(session(1, 1)).getRemoteDataStore("4", props(1, 1));
        // From WBS 4 the walk rises through project 2 to EPS 5 and then 1, but the project row is
        // dropped, which leaves the node first and the root last.
        assertEquals(List.of(4, 5, 1), ids(store));
        // The root object is Enterprise, the top of the chain.
        assertEquals("Enterprise", EPSHierarchyLoader.getRootBusinessObjects(store).getValue(ProjwbsDef.FLD_Name));
        // An empty id gives null rather than an empty store.
        assertNull(new EPSHierarchyLoader(session(1, 1)).getRemoteDataStore("", props(1, 1)));
    }

    @Test
    void projwbsLevelsInFilterOrderWithIconFields()
    {
        ProjwbsHierarchyDataLoader loader = ProjwbsHierarchyDataLoader.getInstance();
        // A null parent yields only the root, EPS 1.
        assertEquals(List.of(1), ids(loader.getProjwbsDataStore(null, props(1, 1))));
        RemoteDataStore children = loader.getProjwbsDataStore("1", props(1, 1));
        // Under 1 the children come back as Bridge, Other, Region (alphabetical, not by sequence),
        // and project 7 is not among them.
        assertEquals(List.of(3, 6, 5), ids(children));
        // The first child carries the IsProjectOwner field, so the store holds more than the plain
        // hierarchy fields.
        assertTrue(children.getBusinessObjects(Projwbs.class).iterator().next().fieldExists(ProjwbsDef.FLD_IsProjectOwner));
    }
}
