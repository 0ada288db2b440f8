package com.pelsavia.guisupport.users.data;

import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.common.PRequestOptions;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.User;
import com.pelsavia.bo.schema.client.UserObs;
import com.pelsavia.bo.schema.def.UserDef;
import com.pelsavia.bo.schema.def.UserObsDef;
import com.pelsavia.common.StrUtil;
import com.pelsavia.common.sql.PrmBindParam;

import java.sql.Types;
import java.util.Properties;

/**
 * A remote data loader to load all data for Assigned Profiles functionality in Admin User's Users page.
 *
 *
 * @see AbstractUsersDictionaryLoader
 */
public class AssignedProfileDataLoader extends AbstractUsersDictionaryLoader
{
	private static final long serialVersionUID = -6125851575581437764L;
	
	private String m_filterFieldValue = null;

    /**
     * filterFieldValue is the profile id bound to both queries below.
     */
    public AssignedProfileDataLoader(final Properties props, String filterFieldValue)
    {
        super(props);
        m_filterFieldValue = filterFieldValue;
    }

    /**
     * @see com.pelsavia.bo.remoting.RemoteDataLoader#load()
     */
    public RemoteDataStore load() throws RemoteDataException
    {
        // Support data is loaded first, and the users and OBS assignments are added to that same
        // store.
        RemoteDataStore store = loadUserSupportData();

        loadUsersData(store);

        return store;
    }

    /**
     * Loads the users and user OBS assignments that have the given profile.
     *
     * @param dataStore store to populate with users and user OBS assignments
     *
     * @throws RemoteDataException if unable to load the data
     */
    private void loadUsersData(RemoteDataStore dataStore)
        throws RemoteDataException
    {
        PSessionCommands session = getSession();

        try
        {
        	// Load only users and user OBS assignments with the input profile id
            PRequestOptions options = new PRequestOptions();
            // Both loads share these options, so each filter must keep exactly one "?" for this
            // single bind.
            options.addBindParam(new PrmBindParam(Types.VARCHAR, m_filterFieldValue));
            
            // Only the UserId field is fetched for users holding the profile.
            User[] users = ClientDAOFactory.getInstance().getDAO(User.class).load(
                session, UserDef.FLD_UserId, UserDef.FLD_ProfileId+"=?", options, null);
            
            UserObs[] usersOBS = ClientDAOFactory.getInstance().getDAO(UserObs.class).load(
                session, StrUtil.toCSV(new String[] {UserObsDef.FLD_UserObsId, UserObsDef.FLD_ObsId, UserObsDef.FLD_UserId}), UserObsDef.FLD_ProfileId+"=?", options, null);
            // Null or empty results leave the store untouched, so a profile with no assignments is
            // not an error.
            if (users != null && users.length > 0)
            {
                dataStore.addBusinessObjects(users);
            }

            if (usersOBS != null && usersOBS.length > 0)
            {
                dataStore.addBusinessObjects(usersOBS);
            }

        }
        catch (Exception e)
        {
            // Failures are rewrapped with the users load message key.
            throw new RemoteDataException(session.getStringLocalizer()
                    .getLocalString("users.exception.users.cantloaddata"), //$NON-NLS-1$
                                          e);
        }
    }

}
