/*
 * Checks on the server whether any of a set of cost accounts is in use. It reports the answer as a
 * flag in a new, otherwise empty data store. load opens a session from the stored properties, asks
 * SpecialQueryHelper about the whole id set in one call, and sets the flag only when the answer is
 * positive.
 */
package com.pelsavia.guisupport.dictionaries;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.remotable.qproxy.SpecialQueryHelper;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataLoader;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.guisupport.common.DataLoaderSessionCreator;

import java.util.Properties;
import java.util.Set;

import org.slf4j.LoggerFactory;

public class CostAccountsInUseDataLoader implements RemoteDataLoader {
    
    private static final long serialVersionUID = -4651619549058984156L;
    public static final String COST_ACCOUNT_IN_USE = "costAccountInUse";
    private final Set <String> m_accountIds;
    protected final Properties m_properties;

    public CostAccountsInUseDataLoader(Properties properties,
            Set <String > accountIds) {
        m_accountIds = accountIds;
        m_properties = properties;
    }

    @Override
    public RemoteDataStore load() throws RemoteDataException {
        RemoteDataStore datastore = new DefaultRemoteDataStore();
        PSessionCommands session = DataLoaderSessionCreator
                .createSession(m_properties);
        try {
            // A false answer leaves the store without the property, so callers must read a missing
            // costAccountInUse as not in use.
            boolean isAssigned = SpecialQueryHelper.isCostAccountInUse(
                    session.getRequest(), m_accountIds);
            if (isAssigned) {
                datastore.setProperty(COST_ACCOUNT_IN_USE, Boolean.TRUE);
            }
            return datastore;

        } catch (PhoenixException e) {
            // Query failures are logged and rethrown wrapped, so the caller never receives a store
            // from a failed check.
            LoggerFactory.getLogger(CostAccountsInUseDataLoader.class).error("", e); 
            throw new RemoteDataException("error loading ", e); 
        }
    }

}
