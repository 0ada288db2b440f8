/*
 * Checks the in-use flag of AbstractInUseLoader through a subclass that reports in use when any
 * assignment names one of the given resource ids. It covers a hit, a miss and a failure, each on
 * the fixture's fresh database.
 */
package com.pelsavia.guisupport;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.schema.client.Assignment;
import com.pelsavia.common.util.SQLStatementUtil;
import org.junit.jupiter.api.Test;

import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

class AbstractInUseLoaderTest extends DbFixture
{
    /** In use when an assignment names one of the resources. */
    private static class AssignedResources extends AbstractInUseLoader
    {
        AssignedResources(Set<String> ids)
        {
            super(props(1, 1), ids);
        }

        @Override
        protected boolean isAssigned() throws PhoenixException
        {
            // Loads only the ResourceId field of assignments matching an OR clause over m_Ids; any
            // returned row means in use.
            return ClientDAOFactory.getInstance().getDAO(Assignment.class)
                .load(m_session, "ResourceId", SQLStatementUtil.getKeyORClause("ResourceId", m_Ids), null).length > 0;
        }
    }

    @Test
    void inuseSetOnlyWhenAssignedAndFailuresNameTheIds() throws Exception
    {
        // A single assignment row on resource 5, the only resource in use.
        exec("INSERT INTO assignment (assignment_id, resource_id) VALUES (1, 5)");
        // A hit stores Boolean true under IN_USE.
        assertEquals(true, new AssignedResources(Set.of("5")).load().getProperty(Boolean.class, AbstractInUseLoader.IN_USE));
        // A miss leaves IN_USE unset, so it reads as null, not false.
        assertNull(new AssignedResources(Set.of("6")).load().getProperty(Boolean.class, AbstractInUseLoader.IN_USE));
        // A failure is expected as a RemoteDataException whose message ends with the set of ids
        // checked.
        assertEquals("Error checking if in use: [x]",
                     assertThrows(RemoteDataException.class, () -> new AssignedResources(Set.of("x")).load()).getMessage());
    }
}
