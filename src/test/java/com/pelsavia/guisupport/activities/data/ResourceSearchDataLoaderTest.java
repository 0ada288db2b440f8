/*
 * Checks that ResourceSearchDataLoader resolves the ids in a search template's criteria into the
 * rows they refer to. Roles come from RoleId and PrimaryRoleId, resource codes from
 * ResourceCodeId, and resources from ResourceId. Each criterion is built by hand with only its
 * column and value set.
 */
package com.pelsavia.guisupport.activities.data;

import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.Resource;
import com.pelsavia.bo.schema.client.ResourceCode;
import com.pelsavia.bo.schema.client.Roles;
import com.pelsavia.common.value.Criterion;
import com.pelsavia.common.value.SearchTemplate;
import com.pelsavia.guisupport.DbFixture;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.HashSet;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ResourceSearchDataLoaderTest extends DbFixture
{
    /**
     * Sets the two public fields directly and leaves everything else as the constructor made it.
     */
    private static Criterion criterion(String column, String value)
    {
        Criterion c = new Criterion();
        c.m_columnName = column;
        c.m_value = value;
        return c;
    }

    @Test
    void resolvesTheIdsTheCriteriaName() throws Exception
    {
        exec("INSERT INTO roles (role_id, role_name) VALUES (1, 'Engineer'), (2, 'Architect'), (3, 'Clerk')");
        exec("INSERT INTO resource_code (resource_code_id, resource_code_name, resource_code_type_id) VALUES (5, 'Senior', 1), (6, 'Junior', 1)");
        exec("INSERT INTO rsrc (rsrc_id, resource_name) VALUES (8, 'Ann'), (9, 'Bob')");
        List<Criterion> criteria = new ArrayList<>();
        criteria.add(criterion("RoleId", "1"));
        criteria.add(criterion("PrimaryRoleId", "2"));
        criteria.add(criterion("ResourceCodeId", "5"));
        criteria.add(criterion("ResourceId", "9"));
        // ResourceName is not an id column, so the value 8 here must not pull in Ann.
        criteria.add(criterion("ResourceName", "8"));

        RemoteDataStore store = new ResourceSearchDataLoader(session(1, 1), new SearchTemplate(criteria)).load();
        // Role 3 is never named, so Clerk stays out; the results are compared as sets because load
        // order is not asserted.
        assertEquals(Set.of("Architect", "Engineer"), new HashSet<>(values(store, Roles.class, "RoleName")));
        // Code 6 is never named, so only Senior loads.
        assertEquals(Set.of("Senior"), new HashSet<>(values(store, ResourceCode.class, "ResourceCodeName")));
        // Only Bob, from ResourceId 9, loads.
        assertEquals(Set.of("Bob"), new HashSet<>(values(store, Resource.class, "ResourceName")));
    }
}
