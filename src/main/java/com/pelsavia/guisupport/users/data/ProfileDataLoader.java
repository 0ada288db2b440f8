/*
 * Builds the profile data store by switching on the user-support flag and handing off to the
 * inherited support loader; any failure, including one from that inherited call, is rewrapped as a
 * RemoteDataException with the localized profiles message.
 */
package com.pelsavia.guisupport.users.data;

import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;

import java.util.Properties;

public class ProfileDataLoader extends AbstractUsersDictionaryLoader
{
	private static final long serialVersionUID = -7784590672058824900L;

	public ProfileDataLoader(final Properties props)
    {
        super(props);
    }

    /**
     * @see com.pelsavia.bo.remoting.RemoteDataLoader#load()
     */
    public RemoteDataStore load() throws RemoteDataException
    {
        PSessionCommands session = getSession();
        try
        {
            // The flag is set before the call so that loadUserSupportData runs with support data
            // switched on.
            setLoadUserSupportData(true);
            return loadUserSupportData();
        }
        catch (Exception e)
        {
            throw new RemoteDataException(session.getStringLocalizer()
                    .getLocalString("users.exception.profiles.cantloaddata"), //$NON-NLS-1$
                                          e);
        }

    }

}
