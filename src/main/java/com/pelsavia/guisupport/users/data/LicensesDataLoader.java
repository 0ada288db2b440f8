package com.pelsavia.guisupport.users.data;

import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.users.UsersHelper;
import com.pelsavia.guisupport.remoting.AbstractRemoteDataLoader;

import java.io.Serializable;
import java.util.Map;
import java.util.Properties;

/**
 * This data loader loads the list of concurrent user licenses counts
 */
public class LicensesDataLoader extends AbstractRemoteDataLoader
{
    private static final long serialVersionUID = 1L;


    /**
     * Data store property holding the user licenses counts
     */
    private static final String LICENSESCOUNT = "licensescount";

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
    public LicensesDataLoader(PSessionCommands session)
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
            Map<String, String> licensesCount = null;

            licensesCount = usersHelper.getUsersLicensesCount();

            // The map is stored under "licensescount" and must be a Serializable implementation; a
            // null map passes the cast. Any other type throws ClassCastException, which the catch
            // below rewraps.
            dataStore.setProperty(LICENSESCOUNT, (Serializable)licensesCount);

            return dataStore;
        }
        catch (Exception e)
        {
            // Every failure is reported with the profiles load message key.
            throw new RemoteDataException(m_session.getStringLocalizer()
                    .getLocalString("users.exception.profiles.cantloaddata"), //$NON-NLS-1$
                                          e);
        }
    }
}
