/*
 * Checks that bad input to three loaders comes back as a RemoteDataException carrying the message
 * each loader produces.
 */
package com.pelsavia.guisupport;

import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.guisupport.activities.data.ActivityResourcesDataLoader;
import com.pelsavia.guisupport.activities.statusupdate.StatusUpdateDataLoader;
import com.pelsavia.guisupport.dictionaries.CostAccountsInUseDataLoader;
import org.junit.jupiter.api.Test;

import java.util.Properties;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class HarmlessInputMistakesTest extends DbFixture
{
    @Test
    void reachTheJobsOwnErrorHandling() throws Exception
    {
        Properties p = props(1, 1);
        // The activity id "x1" is expected back inside the loader's message.
        p.setProperty("ActivityId", "x1");
        assertEquals("Unable to load resources for Activity x1",
            assertThrows(RemoteDataException.class, () -> new ActivityResourcesDataLoader(p).load()).getMessage());
        // The expected message ends in a space with nothing after it.
        assertEquals("error loading ",
            assertThrows(RemoteDataException.class, () -> new CostAccountsInUseDataLoader(props(1, 1), Set.of("abc")).load()).getMessage());
        // Expects the message that loadUser in AbstractRemoteDataLoader throws when the session
        // has no user.
        assertEquals("No user found",
            assertThrows(RemoteDataException.class, () -> new StatusUpdateDataLoader(props(999, 1)).load()).getMessage());
    }
}
