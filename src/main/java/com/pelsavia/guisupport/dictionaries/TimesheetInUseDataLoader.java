/*
 * Asks the server whether any of a set of timesheets is in use. A positive answer is reported as
 * the timesheetExists flag in a new data store. load opens a session from the stored properties
 * and queries the whole id set in one SpecialQueryHelper call.
 */
package com.pelsavia.guisupport.dictionaries;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.remotable.qproxy.SpecialQueryHelper;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.guisupport.common.DataLoaderSessionCreator;
import com.pelsavia.guisupport.remoting.AbstractRemoteDataLoader;

import java.util.Properties;
import java.util.Set;

import org.slf4j.LoggerFactory;

public class TimesheetInUseDataLoader extends AbstractRemoteDataLoader {

    private static final long serialVersionUID = 1329133329199340563L;
    private final Set<String> m_tsIds;
    private final Properties m_properties;
    public static final String TIMESHEET_EXISTS = "timesheetExists";

    public TimesheetInUseDataLoader(Properties props, Set<String> tsIds) {
        m_tsIds = tsIds;
        m_properties = props;
    }

    /**
     * For multiple selection it verifies whether any of the timesheets are
     * in use
     */
    @Override
    public RemoteDataStore load() throws RemoteDataException {
        RemoteDataStore dataStore = new DefaultRemoteDataStore();
        PSessionCommands session = DataLoaderSessionCreator
                .createSession(m_properties);
        try {
            // A null or empty set runs no query, and the returned store lacks the flag, the same
            // as a not-in-use answer.
            if (m_tsIds != null && m_tsIds.size() > 0) {
                boolean isAssigned = SpecialQueryHelper.isTimesheetInUse(
                        session.getRequest(), m_tsIds);
                if (isAssigned) {
                    dataStore.setProperty(TIMESHEET_EXISTS, Boolean.TRUE);
                }
            }
            return dataStore;

        } catch (PhoenixException e) {
            // Query failures are logged and rethrown wrapped. The session is opened before the
            // try, so its own failures pass out unwrapped.
            LoggerFactory.getLogger(TimesheetInUseDataLoader.class).error("", e); 
            throw new RemoteDataException("error loading ", e); 
        }
    }
}
