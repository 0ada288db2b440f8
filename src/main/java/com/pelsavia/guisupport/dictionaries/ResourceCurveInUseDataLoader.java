/*
 * Asks the server whether any of a set of resource curves is in use. A positive answer sets
 * resourceCurveInUse in a new, otherwise empty data store. load opens a session from the stored
 * properties and makes one SpecialQueryHelper call for the whole set.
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

public class ResourceCurveInUseDataLoader extends AbstractRemoteDataLoader {

    private static final long serialVersionUID = -7697267989916510897L;
    private final Set<String> m_resourceCurveIds;
    private final Properties m_properties;
    public static final String RESOURCECURCE_IN_USE = "resourceCurveInUse";

    public ResourceCurveInUseDataLoader(Properties props, Set <String > resourceCurveIds) {
        m_resourceCurveIds = resourceCurveIds;
        m_properties = props;
    }

    /**
     * For multiple selection it verifies whether any of the resource curves are in use
     */
    @Override
    public RemoteDataStore load() throws RemoteDataException {
        RemoteDataStore dataStore = new DefaultRemoteDataStore();
        // The session is created before the try, so anything createSession throws passes out
        // without the logging or wrapping below.
        PSessionCommands session = DataLoaderSessionCreator.createSession(m_properties);
        try {
            // A null or empty id set skips the query and returns the empty store, which reads the
            // same as a not-in-use answer.
            if (m_resourceCurveIds != null && m_resourceCurveIds.size() > 0) {
                boolean isAssigned = SpecialQueryHelper.isResourceCurveInUse(session.getRequest(), m_resourceCurveIds);
                if (isAssigned) {
                    dataStore.setProperty(RESOURCECURCE_IN_USE, Boolean.TRUE);
                }
            }
            return dataStore;
        } catch (PhoenixException e) {
            LoggerFactory.getLogger(ResourceCurveInUseDataLoader.class).error("", e); 
            throw new RemoteDataException("error loading ", e); 
        }
    }
}
