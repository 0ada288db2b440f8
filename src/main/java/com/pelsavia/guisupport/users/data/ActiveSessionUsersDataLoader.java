package com.pelsavia.guisupport.users.data;

import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.users.UsersHelper;
import com.pelsavia.guisupport.remoting.AbstractRemoteDataLoader;

import java.io.Serializable;
import java.util.List;
import java.util.Properties;

/**
 * This data loader loads the list of active session users
 */
public class ActiveSessionUsersDataLoader extends AbstractRemoteDataLoader
{
    private static final long serialVersionUID = 1L;


    /**
     * Data store property holding the list of active session users
     */
    private static final String ACTIVEUSERS = "activeusers";

    /**
     * Reference to Properties object that has all dataloader properties.
     */
    protected final Properties              m_properties;

    /**
     * Reference to session connection.
     */
    protected PSessionCommands m_session = null;

    /**
     *
     * @param session PSessionCommands
     */
    public ActiveSessionUsersDataLoader(PSessionCommands session)
    {
        // This loader is built from a session alone, so m_properties is always null here.
        this.m_properties = null;
        m_session = session;
    }

    /**
     * @see com.pelsavia.bo.remoting.RemoteDataLoader#load()
     * @return RemoteDataStore
     * @throws RemoteDataException
     */
    public RemoteDataStore load() throws RemoteDataException
    {
        DefaultRemoteDataStore dataStore = new DefaultRemoteDataStore(m_session);

        try
        {
            UsersHelper usersHelper = new UsersHelper();
            List<String> activeSessionUsers = null;
            
            activeSessionUsers = usersHelper.getSessionUsersList();
            
        	// The list is stored under "activeusers" and must be a Serializable implementation; a
        	// null list passes the cast. Any other type throws ClassCastException, which the catch
        	// below rewraps.
        	dataStore.setProperty(ACTIVEUSERS, (Serializable)activeSessionUsers);

            return dataStore;
        }
        catch (Exception e)
        {
            // Every failure, including a failed cast, surfaces as RemoteDataException with the
            // profiles load message key.
            throw new RemoteDataException(m_session.getStringLocalizer()
                    .getLocalString("users.exception.profiles.cantloaddata"), //$NON-NLS-1$
                                          e);
        }
    }
}
