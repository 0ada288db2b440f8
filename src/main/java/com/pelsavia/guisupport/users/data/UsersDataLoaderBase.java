/*
 * Keeps the loader's Properties and opens one session from them the first time getSession is
 * called. loadUserSupportData gives a new store holding the current user when the
 * LoadUserSupportData property was "true" at construction or setLoadUserSupportData turned it on,
 * and an empty store otherwise. Subclasses start their load from that store.
 */
package com.pelsavia.guisupport.users.data;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.User;
import com.pelsavia.guisupport.common.DataLoaderSessionCreator;
import com.pelsavia.guisupport.remoting.AbstractRemoteDataLoader;

import java.util.Properties;

/**
 * Base of the users-dictionary loaders: the session the loader Properties describe and the
 * support data a load starts from, the current user.
 */
public abstract class UsersDataLoaderBase extends AbstractRemoteDataLoader
{
    private static final long serialVersionUID = 1L;

    /** Loader property: "true" to load the support data with each load. */
    public static final String LOAD_USER_SUPPORT_DATA = "LoadUserSupportData";

    protected final Properties m_properties;

    private boolean m_loadUserSupportData;

    /**
     * Transient: it is not serialized, so after deserialization it is null and getSession opens a
     * new session.
     */
    private transient PSessionCommands m_session;

    protected UsersDataLoaderBase(Properties props)
    {
        m_properties = props;
        // parseBoolean gives true only for "true" in any letter case; a missing property or any
        // other value turns support data off.
        m_loadUserSupportData = Boolean.parseBoolean(props.getProperty(LOAD_USER_SUPPORT_DATA));
    }

    /**
     * Lazily created and unsynchronized; every later call on this loader reuses the same session.
     */
    protected PSessionCommands getSession()
    {
        if (m_session == null)
        {
            m_session = DataLoaderSessionCreator.createSession(m_properties);
        }
        return m_session;
    }

    protected boolean isLoadUserSupportData()
    {
        return m_loadUserSupportData;
    }

    protected void setLoadUserSupportData(boolean load)
    {
        m_loadUserSupportData = load;
    }

    /** A new store holding the support data, the current user, when support data loading is on. */
    protected RemoteDataStore loadUserSupportData() throws RemoteDataException
    {
        PSessionCommands session = getSession();
        RemoteDataStore store = new DefaultRemoteDataStore(session);
        // When this is off, the store is still returned, tied to the session but empty.
        if (isLoadUserSupportData())
        {
            try
            {
                loadUser(session, store);
            }
            catch (PhoenixException e)
            {
                // The PhoenixException becomes a RemoteDataException with a localized message, and
                // its cause is kept.
                throw new RemoteDataException(session.getStringLocalizer()
                        .getLocalString("users.exception.users.cantloaddata"), e);
            }
        }
        return store;
    }

    /** Loads the current user with all its fields and adds it to the store. */
    @Override
    protected User loadUser(PSessionCommands session, RemoteDataStore store) throws PhoenixException
    {
        User user = super.loadUser(session, store);
        if (user == null)
        {
            throw new PhoenixException("No user " + session.getUserId());
        }
        // The base loadUser ignores the store, so this override is where the user is added to it.
        store.addBusinessObject(user);
        return user;
    }
}
