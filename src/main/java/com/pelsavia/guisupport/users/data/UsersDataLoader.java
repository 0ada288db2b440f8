/*
 * Builds the store for the users tab: inherited user-support data plus the users picked by a view
 * type and filter value. load gets the support store, generateFilterCriteria turns the view type
 * into a where clause, addFilterBindParams supplies matching bind values, and loadUsersData works
 * out the column list from the default fields plus requested or saved columns before loading users
 * into the store. The filter value is read by load, so setFilterFieldValue has to be called
 * beforehand.
 */
package com.pelsavia.guisupport.users.data;

import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.common.PRequestOptionItem;
import com.pelsavia.bo.common.PRequestOptions;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.User;
import com.pelsavia.bo.schema.def.ProfileDef;
import com.pelsavia.bo.schema.def.UIViewDef;
import com.pelsavia.bo.schema.def.UserDef;
import com.pelsavia.common.StrUtil;
import com.pelsavia.common.sql.PrmBindParam;

import java.sql.Types;
import java.util.Collection;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

/**
 * A remote data loader to load all data needed to model the Users Tab.
 *
 *
 * @see AbstractUsersDictionaryLoader
 */
public class UsersDataLoader extends AbstractUsersDictionaryLoader
{
	private static final long serialVersionUID = -6125851575581437764L;
	
	// All user field names to be loaded by default
    private static final Set<String> s_defaultUserFields;

    /**
     * Fields in this set are always requested, whatever the caller's list or the user's saved
     * columns hold.
     */
    static
    {
        s_defaultUserFields = new HashSet<String>();

        s_defaultUserFields.add(UserDef.FLD_UserId);
        s_defaultUserFields.add(UserDef.FLD_EmailAddress);
        s_defaultUserFields.add(UserDef.FLD_EmailType);
        s_defaultUserFields.add(UserDef.FLD_EmailSendServer);
        s_defaultUserFields.add(UserDef.FLD_EmailServerUserName);
        s_defaultUserFields.add(UserDef.FLD_OfficePhone);
        s_defaultUserFields.add(UserDef.FLD_ProfileName);
        s_defaultUserFields.add(UserDef.FLD_ResourceId);
        s_defaultUserFields.add(UserDef.FLD_ResourceShortName);
        s_defaultUserFields.add(UserDef.FLD_ResourceName);
        s_defaultUserFields.add(UserDef.FLD_ResourceAccessId);
        s_defaultUserFields.add(UserDef.FLD_ResourceAccessName);
        s_defaultUserFields.add(UserDef.FLD_ResourceAccessShortName);
        s_defaultUserFields.add(UserDef.FLD_UserLicenses);
        s_defaultUserFields.add(UserDef.FLD_UserLicenseNames);
        s_defaultUserFields.add(UserDef.FLD_UIViewName);
        s_defaultUserFields.add(UserDef.FLD_UIViewId);
        s_defaultUserFields.add(UserDef.FLD_IsPersonalView);
        s_defaultUserFields.add(UserDef.FLD_UserName);
        s_defaultUserFields.add(UserDef.FLD_ActualName);
        s_defaultUserFields.add(UserDef.FLD_AllResourceAccessFlag);
        s_defaultUserFields.add(UserDef.FLD_ProfileId);
        s_defaultUserFields.add(UserDef.FLD_OverrideFlag);

        // OBS related fields are always loaded
        s_defaultUserFields.add(UserDef.FLD_ObsId);
        s_defaultUserFields.add(UserDef.FLD_ProfId);

        s_defaultUserFields.add(UserDef.FLD_ReportingFlag);
        s_defaultUserFields.add(UserDef.FLD_TeamMemberActivityFilters);
    }

    private final String m_viewType;

    /**
     * Replaced inside buildLoadFieldList when null or empty, so later loads reuse the saved
     * columns found then.
     */
    private Collection<String> m_userLoadFields;

    private String m_filterFieldValue = null;

    public UsersDataLoader(final Properties props, final String viewType,
             Collection<String> userLoadFields)
    {
    	
        super(props);
        m_viewType = viewType;
        m_userLoadFields = userLoadFields;
    }

    public void setFilterFieldValue(String value)
    {
        m_filterFieldValue = value;
    }
    
    /**
     * @see com.pelsavia.bo.remoting.RemoteDataLoader#load()
     */
    public RemoteDataStore load() throws RemoteDataException
    {
        RemoteDataStore store = loadUserSupportData();

        loadUsersData(store, generateFilterCriteria(m_filterFieldValue));

        return store;
    }

    /**
     * Returns the CSV of the default fields plus each requested column that UserDef.USER_DEF
     * recognises; unknown names are dropped and, since a HashSet is used, duplicates collapse and
     * column order is not fixed.
     */
    private String buildLoadFieldList(User u)
    {
        // Take the default fields as base
        Set<String> allFields = new HashSet<String>(s_defaultUserFields);

        // If the input field list is null then fall back to User's selected columns
        if (m_userLoadFields == null || m_userLoadFields.isEmpty())
        {
            // The caller's list is replaced by the user's saved SelectedColumns, so later calls
            // reuse these columns unless they are empty.
            m_userLoadFields = new HashSet<String>();

            String colCsv = u.getRawString(UserDef.FLD_SelectedColumns);

            m_userLoadFields.addAll(StrUtil.csvToList(colCsv));
        }

        // Do a sanity check while adding them to existing crop
        for (String col : m_userLoadFields)
        {
            // A column already among the defaults is skipped, and a name the user definition does
            // not know is ignored.
            if (!allFields.contains(col))
            {
                if (UserDef.USER_DEF.findField(col) != null)
                {
                    allFields.add(col);
                }
            }
        }

        return StrUtil.collectionToCSV(allFields);
    }

    /**
     * Loads the users matching the filter criteria to a remote store.
     *
     * @param dataStore store to populate with users.
     * @param filterCriteria SQL filter for the users to load.
     *
     * @throws RemoteDataException if unable to load users.
     */
    private void loadUsersData(RemoteDataStore dataStore, String filterCriteria)
        throws RemoteDataException
    {
        PSessionCommands session = getSession();

        try
        {
            PRequestOptions options = new PRequestOptions();
            // Bind values are added here so they line up with the ? placeholders that
            // generateFilterCriteria put into filterCriteria.
            options.setOption(PRequestOptionItem.FILTER_USERS, Boolean.TRUE);
            addFilterBindParams(options, m_filterFieldValue);

            // Get the user first - We'll need it to make load field list
            User currUser = null;
            Set<User> currUsers = dataStore.getBusinessObjects(User.class);

            // If support loading put no user in the store, a user is fetched with loadUser only
            // for its saved columns and then removed so it is not mixed with the filtered users.
            if (currUsers.isEmpty()) // Was not automatically loaded, so lets load it in dataStore
            {
                currUser = loadUser(session, dataStore);
                dataStore.removeBusinessObject(currUser);
            }
            else // Was automatically loaded, so fetch the first user
            {
                // Otherwise the first User from the store's set supplies the saved columns.
                currUser = currUsers.iterator().next();
            }

            String userLoadFields = buildLoadFieldList(currUser);

            User[] users = ClientDAOFactory.getInstance().
                                    getDAO(User.class).
                                        load(session,
                                             userLoadFields,
                                             filterCriteria,
                                             options,
                                             null);

            if (users != null && users.length > 0)
            {
                // The field list is recorded only when users were found; the cast needs the store
                // to be a DefaultRemoteDataStore, and a ClassCastException is rewrapped below like
                // other failures.
                dataStore.addBusinessObjects(users);
                ((DefaultRemoteDataStore)dataStore).setLoadedFields(
                        User.class, userLoadFields);
            }
        }
        catch (Exception e)
        {
            throw new RemoteDataException(session.getStringLocalizer()
                    .getLocalString("users.exception.users.cantloaddata"), //$NON-NLS-1$
                                          e);
        }
    }

    /**
     * Generates the filter criteria for retrieving the users of the current view type.
     *
     * @param value the profile id or the UI view ids to filter by.
     *
     * @return a SQL where clause for filtering users.
     */
    private String generateFilterCriteria(String value)
    {
    	
        // Every branch ends with this ordering clause; an unrecognised view type yields an empty
        // string.
        String filter = " ORDER BY UPPER(UserName)";
        StringBuilder sql = new StringBuilder();
        if ("FlatListView".equals(m_viewType))
        {
            // With support data on, the session's user is left out, so for user id 5 the clause is
            // 'UserId <> 5 ORDER BY UPPER(UserName)'; otherwise only the ordering clause remains.
            if (isLoadUserSupportData())
            {
                sql.append("UserId <> ")
                        .append(getSession().getUserId());
            }

            sql.append(filter);
        }
        else if ("ProfileView".equals(m_viewType))
        {
            // One placeholder for the profile id, filled by the single value addFilterBindParams
            // binds for ProfileView.
            sql.append(ProfileDef.FLD_ProfileId).append(" = ?") //$NON-NLS-1$
               .append(filter);
        }
        else if ("UIView".equals(m_viewType))
        {
            // A value such as '12, 15' splits into two ids, giving '(?,?)', which
            // addFilterBindParams fills with '12' and '15'.
            if (value != null && value.length() > 0)
            {
                String[] ids = splitIds(value);
                sql.append(UIViewDef.FLD_UIViewId)
                   .append(" in ("); //$NON-NLS-1$
                for (int i = 0; i < ids.length; i++)
                {
                    if (i > 0)
                    {
                        sql.append(',');
                    }
                    sql.append('?');
                }
                sql.append(')')
                   .append(filter);
            }
            else
            {
                // Without ids, only users with no UI view are selected and no bind values are
                // added.
                sql.append(UIViewDef.FLD_UIViewId)
                   .append(" IS NULL ") //$NON-NLS-1$
                   .append(filter);
            }
        }

        return sql.toString();
    }

    private void addFilterBindParams(PRequestOptions options, String value)
    {
        // Must stay in step with generateFilterCriteria: one value for ProfileView, even when it
        // is null, and one per trimmed id for UIView; FlatListView and other types bind nothing.
        if ("ProfileView".equals(m_viewType))
        {
            options.addBindParam(new PrmBindParam(Types.VARCHAR, value));
        }
        else if ("UIView".equals(m_viewType) && value != null && value.length() > 0)
        {
            for (String id : splitIds(value))
            {
                options.addBindParam(new PrmBindParam(Types.VARCHAR, id));
            }
        }
    }

    /**
     * Splits on commas and trims each part, so ' 3 ,4' gives '3' and '4'; an empty part between
     * two commas stays as an empty string.
     */
    private static String[] splitIds(String value)
    {
        String[] ids = value.split(",");
        for (int i = 0; i < ids.length; i++)
        {
            ids[i] = ids[i].trim();
        }
        return ids;
    }

}
