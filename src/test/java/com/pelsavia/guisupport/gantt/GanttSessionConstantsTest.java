/*
 * Checks that the Gantt settings copy between a remote data store and the session in both
 * directions. A key absent on the source side leaves the target's value as it was.
 */
package com.pelsavia.guisupport.gantt;

import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.guisupport.DbFixture;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class GanttSessionConstantsTest extends DbFixture
{
    @Test
    void settingsCopiedBothWaysAndAbsentValuesLeaveTheOtherSide() throws Exception
    {
        PSessionCommands session = session(1, 1);
        DefaultRemoteDataStore store = new DefaultRemoteDataStore(session);
        store.setProperty(GanttSessionConstants.GANTT_PROMPT_FOR_CONSTRAINT, Boolean.TRUE);
        session.setAttribute(GanttSessionConstants.GANTT_SET_CONSTRAINT, "kept");
        // The store holds no constraint value, so the session keeps its own.
        GanttSessionConstants.storeInSession(store, session);
        assertEquals(Boolean.TRUE, session.getAttribute(GanttSessionConstants.GANTT_PROMPT_FOR_CONSTRAINT));
        assertEquals("kept", session.getAttribute(GanttSessionConstants.GANTT_SET_CONSTRAINT));

        DefaultRemoteDataStore other = new DefaultRemoteDataStore(session);
        other.setProperty(GanttSessionConstants.GANTT_SET_CONSTRAINT, "old");
        session.setAttribute(GanttSessionConstants.GANTT_SET_CONSTRAINT, "new");
        // The session value overwrites the store's old one, and the prompt flag set on the session
        // earlier reaches the store too.
        GanttSessionConstants.storeInStore(session, other);
        assertEquals("new", other.getProperty(String.class, GanttSessionConstants.GANTT_SET_CONSTRAINT));
        assertEquals(Boolean.TRUE, other.getProperty(Boolean.class, GanttSessionConstants.GANTT_PROMPT_FOR_CONSTRAINT));
    }
}
