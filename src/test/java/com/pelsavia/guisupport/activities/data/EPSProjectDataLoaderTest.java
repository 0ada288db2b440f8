/*
 * Seeds an EPS node, an active project, a template project and a WBS node under the project.
 * Without an id the loader returns EPS nodes and non-template projects. With an id it returns that
 * node, even a template, but nothing for a WBS node. A non-numeric id fails.
 */
package com.pelsavia.guisupport.activities.data;

import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.Projwbs;
import com.pelsavia.bo.schema.def.ProjwbsDef;
import com.pelsavia.guisupport.DbFixture;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class EPSProjectDataLoaderTest extends DbFixture
{
    @BeforeEach
    void rows() throws Exception
    {
        String insert = "INSERT INTO co_project_wbs (wbs_id, proj_id, parent_wbs_id, name, short_name, projwbs_type, status_code) VALUES (?, ?, ?, ?, ?, ?, ?)";
        exec(insert, 1, null, null, "Enterprise", "ENT", "EPS", null);
        exec(insert, 2, 2, 1, "Bridge", "BR", "Project", "ACTIVE");
        exec(insert, 3, 3, 1, "Template", "TPL", "Project", "TEMPLATE");
        exec(insert, 4, 2, 2, "Design", "BR.1", "WBS", null);
    }

    /**
     * Collects WbsId values so the comparison ignores load order.
     */
    private static Set<Integer> ids(RemoteDataStore store) throws Exception
    {
        Set<Integer> ids = new TreeSet<>();
        for (Projwbs p : store.getBusinessObjects(Projwbs.class))
        {
            ids.add(p.getRawInt(ProjwbsDef.FLD_WbsId));
        }
        return ids;
    }

    @Test
    void withoutIdLoadsEpsAndProjectsButNoWbsNorTemplates() throws Exception
    {
        assertEquals(Set.of(1, 2), ids(new EPSProjectDataLoader(null, session(1, 1)).load()));
        // An empty id behaves like null.
        assertEquals(Set.of(1, 2), ids(new EPSProjectDataLoader("", session(1, 1)).load()));
    }

    @Test
    void withIdLoadsThatNodeEvenATemplate() throws Exception
    {
        RemoteDataStore store = new EPSProjectDataLoader("3", session(1, 1)).load();
        assertEquals(Set.of(3), new HashSet<>(values(store, Projwbs.class, ProjwbsDef.FLD_WbsId)));
        assertEquals("Template", store.getBusinessObjects(Projwbs.class).iterator().next().getValue(ProjwbsDef.FLD_Name));
        // Asking for a WBS node by id returns nothing.
        assertEquals(Set.of(), ids(new EPSProjectDataLoader("4", session(1, 1)).load()));
    }

    @Test
    void nonNumericIdFails()
    {
        // The NumberFormatException from parsing the id reaches the caller unwrapped.
        assertThrows(NumberFormatException.class, () -> new EPSProjectDataLoader("x", session(1, 1)).load());
    }
}
