/*
 * Loads the non-superuser profiles of one scope into a store that already holds the inherited
 * user-support data. The constructor fixes the scope from an int profile type, and load binds that
 * scope into a fixed filter. When support data is off, load also adds the user from loadUser. Any
 * exception is rewrapped with the localized profiles message.
 */
package com.pelsavia.guisupport.users.data;

import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.common.PRequestOptions;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.Profile;
import com.pelsavia.bo.schema.client.User;
import com.pelsavia.bo.schema.def.ProfileDef;
import com.pelsavia.common.StrUtil;
import com.pelsavia.enm.ScopeType;

import java.sql.Types;
import java.util.Properties;

/**
 *
 * Retrieves a list of all Global Profile when the <b>profile type</b> is 0.
 * Retrieves a list of all Project Profile for any other <b>profile type</b>.
 *
 */
public class ProfilePrivilegeDataLoader extends UsersDataLoaderBase
{
	private static final long serialVersionUID = -6349279335555029320L;
	/**
	 * Only GLOBAL_PROFILE is tested in the constructor; every other value, PROJECT_PROFILE or not,
	 * selects the project scope.
	 */
	public static final int   GLOBAL_PROFILE  = 0;
    public static final int   PROJECT_PROFILE = 1;

    /**
     * Nine profile columns joined into one comma-separated field list for the DAO load.
     */
    private static final String ALL_PROFILE_FIELDS = StrUtil.toCSV(new String []{ProfileDef.FLD_ProfileId,
                                                                                 ProfileDef.FLD_ProfileName,
                                                                                 ProfileDef.FLD_DefaultFlag,
                                                                                 ProfileDef.FLD_SuperUserFlag,
                                                                                 ProfileDef.FLD_ScopeType,
                                                                                 ProfileDef.FLD_Privileges,
                                                                                 ProfileDef.FLD_PrivilegesToAdd,
                                                                                 ProfileDef.FLD_PrivilegesToRemove,
                                                                                 ProfileDef.FLD_ProfileDescription});
    /**
     * One bind value fills ScopeType; superuser profiles and the profile with id -1 are excluded,
     * and rows come back sorted case-insensitively by name.
     */
    private static final String SCOPED_PROFILE_FILTER =
        "ScopeType= ? AND SuperUserFlag='N' AND PROF_ID <> -1 ORDER BY UPPER(ProfileName)";
    
    private final ScopeType m_scopeType;

    public ProfilePrivilegeDataLoader(final Properties props, final int profileType)
    {
        super(props);
        // For example, 0 gives ScopeType.GLOBAL while 1 or 7 gives ScopeType.PROJECT.
        m_scopeType = (profileType == GLOBAL_PROFILE) ? ScopeType.GLOBAL : ScopeType.PROJECT;
    }

    public RemoteDataStore load() throws RemoteDataException
    {
        PSessionCommands session = getSession();
        try
        {
            RemoteDataStore store = loadUserSupportData();

            // With support data off, the user from loadUser is added to the store explicitly.
            if (!isLoadUserSupportData())
            {
                User user = loadUser(session, store);
                store.addBusinessObject(user);
            }

            /*
             * Load the non-superuser profiles of the requested scope
             */
            PRequestOptions options = new PRequestOptions();
            // The scope's string form is the single value bound to the ? in SCOPED_PROFILE_FILTER.
            options.addBindParam(Types.VARCHAR, m_scopeType.toString() );
            Profile[] profiles = 
                ClientDAOFactory.getInstance().getDAO(
                                                      Profile.class).load(session, ALL_PROFILE_FIELDS,
                                                                          SCOPED_PROFILE_FILTER, options, null);
            // A null or empty result leaves the store without profiles instead of failing.
            if (profiles != null && profiles.length > 0)
            {
                store.addBusinessObjects(profiles);
            }

            return store;
        }
        catch (Exception e)
        {
            // Failures are reported with the profiles load message key.
            throw new RemoteDataException(session.getStringLocalizer()
                    .getLocalString("users.exception.profiles.cantloaddata"), //$NON-NLS-1$
                                          e);
        }
    }
}
