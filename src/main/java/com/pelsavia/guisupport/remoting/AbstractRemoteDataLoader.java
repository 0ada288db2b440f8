/*
 * Supplies the shared steps of the remote GUI loaders; each subclass implements load() and calls
 * these. loadUser gives the session's user, loadCurrency then needs that user and picks the
 * currency filter from it, and loadGlobalPreferences reads the single preferences row. Both
 * loaders of rows go through first(), so an empty result always becomes a PhoenixException naming
 * what was missing. filterDeletedCodes trims a CSV column list against the activity code types
 * that exist now, querying them at most once per call. getPRequestOptions and getProjectFilter are
 * hooks whose defaults add no binds and no project restriction.
 */
package com.pelsavia.guisupport.remoting;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.common.PRequestOptions;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataLoader;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.ActivityCodeType;
import com.pelsavia.bo.schema.client.GlobalPreferences;
import com.pelsavia.bo.schema.client.PrmCurrency;
import com.pelsavia.bo.schema.client.User;
import com.pelsavia.bo.schema.def.ActivityCodeTypeDef;
import com.pelsavia.bo.schema.def.GlobalPreferencesDef;
import com.pelsavia.bo.schema.def.PrmCurrencyDef;
import com.pelsavia.bo.schema.def.UserDef;
import com.pelsavia.common.Pair;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base of the data loaders that remote GUI clients call.
 */
public abstract class AbstractRemoteDataLoader implements RemoteDataLoader
{
    private static final long serialVersionUID = 1L;

    /** An activity code column, "ActivityCodeTypeId:12" and the like; group 1 is the code type id. */
    private static final Pattern CODE_COLUMN = Pattern.compile("(?:EPS|Project)?ActivityCodeType(?:Id)?[_:]([0-9]+)");

    /** Columns to load. */
    protected List<String> m_columns;

    /** Columns to display. */
    protected List<String> m_displayableColumns;

    @Override
    public abstract RemoteDataStore load() throws RemoteDataException;

    /** The User of the session; ds is not filled. */
    protected User loadUser(PSessionCommands session, RemoteDataStore ds) throws PhoenixException
    {
        // The ds argument is never touched here; subclasses that override this method add the user
        // to it themselves.
        User user = session.getUserObject();
        if (user == null)
        {
            throw new PhoenixException("No user found");
        }
        return user;
    }

    /** The global preferences, of which the database holds one row. */
    protected GlobalPreferences loadGlobalPreferences(PSessionCommands session) throws PhoenixException
    {
        // All fields of the preferences are requested with no filter and no options; if several
        // rows came back only the first would be used, and none throws "No global preferences
        // found".
        return first(ClientDAOFactory.getInstance().getDAO(GlobalPreferences.class).load(session,
            GlobalPreferencesDef.GLOBALPREFERENCES_DEF.getQueryFields(), null, null), "global preferences");
    }

    /** The currency the user sees amounts in: the user's own, else the base currency. */
    protected PrmCurrency loadCurrency(PSessionCommands session, User user, GlobalPreferences prefs) throws PhoenixException
    {
        PRequestOptions options = new PRequestOptions();
        // The default is the base currency; only a user with a CurrencyId narrows the filter.
        // Example: CurrencyId 3 gives "CurrencyId = ?" with 3 bound as an INTEGER.
        String filter = "BaseCurrencyFlag = 'Y'";
        if (user.getRawValue(UserDef.FLD_CurrencyId) != null)
        {
            filter = "CurrencyId = ?";
            options.addBindParam(Types.INTEGER, user.getRawValue(UserDef.FLD_CurrencyId));
        }
        return first(ClientDAOFactory.getInstance().getDAO(PrmCurrency.class).load(session,
            PrmCurrencyDef.PRMCURRENCY_DEF.getQueryFields(), filter, options), "currency");
    }

    /**
     * Returns element 0 of the DAO result; an empty array throws with the given noun, e.g. "No
     * currency found".
     */
    private static <T> T first(T[] found, String what) throws PhoenixException
    {
        if (found.length == 0)
        {
            throw new PhoenixException("No " + what + " found");
        }
        return found[0];
    }

    /** Options of a status update load, with the bind of the approved status when asked; here none. */
    protected PRequestOptions getPRequestOptions(boolean includeApproved)
    {
        return new PRequestOptions();
    }

    /** Restriction of a status update load to its projects, and the number of its binds; here none. */
    protected Pair<String, Integer> getProjectFilter(String projIdFieldName)
    {
        // The default restriction only asks for a non-null project id and binds nothing. Example:
        // "ProjId" gives ("ProjId IS NOT NULL ", 0).
        return new Pair<String, Integer>(projIdFieldName + " IS NOT NULL ", 0);
    }

    /** The columns of the CSV, untrimmed, without those of activity code types that no longer exist. */
    protected List<String> filterDeletedCodes(PSessionCommands session, String selectedColumns)
    {
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size, and the
        // iterator's remove below would then throw UnsupportedOperationException.
        List<String> columns = new ArrayList<>(Arrays.asList(selectedColumns.split(",")));
        // Stays null until the first code column is met, so a list without code columns never
        // queries the database.
        Set<String> codeTypeIds = null;
        for (Iterator<String> it = columns.iterator(); it.hasNext();)
        {
            // Trimming is for matching only; the entry kept in the list keeps its spaces.
            // matches() needs the whole entry to fit, so " ActivityCodeTypeId:12" gives group
            // "12", "ProjectActivityCodeType_7" gives "7", and "Name" is left alone.
            Matcher m = CODE_COLUMN.matcher(it.next().trim());
            if (m.matches())
            {
                if (codeTypeIds == null)
                {
                    codeTypeIds = loadCodeTypeIds(session);
                }
                // Ids are compared as strings, exactly as getRawString returned them when loaded.
                if (!codeTypeIds.contains(m.group(1)))
                {
                    it.remove();
                }
            }
        }
        return columns;
    }

    /**
     * Loads only the id field of every activity code type. The PhoenixException becomes an
     * unchecked IllegalStateException because filterDeletedCodes declares no checked exception.
     */
    private static Set<String> loadCodeTypeIds(PSessionCommands session)
    {
        Set<String> ids = new HashSet<>();
        try
        {
            for (ActivityCodeType type : ClientDAOFactory.getInstance().getDAO(ActivityCodeType.class)
                .load(session, ActivityCodeTypeDef.FLD_ActivityCodeTypeId, null, null))
            {
                ids.add(type.getRawString(ActivityCodeTypeDef.FLD_ActivityCodeTypeId));
            }
        }
        catch (PhoenixException e)
        {
            throw new IllegalStateException(e);
        }
        return ids;
    }
}
