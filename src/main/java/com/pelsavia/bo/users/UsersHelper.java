/*
 * Runs two read-only reports, each on its own connection from ConnectionFactory, which
 * try-with-resources closes. getSessionUsersList returns the distinct names of users that have
 * usession rows, sorted by name. getUsersLicensesCount reads each user's user_licenses text,
 * splits it as comma-separated licence kinds and counts users per kind. Both wrap SQLException in
 * PhoenixException.
 */
package com.pelsavia.bo.users;

import com.pelsavia.PhoenixException;
import com.pelsavia.common.StrUtil;
import com.pelsavia.infr.db.ConnectionFactory;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Reports on users: who has an active session (a usession row) and how many users are assigned
 * each licence kind. A report only: it grants and checks no licence.
 */
public class UsersHelper
{
    /**
     * DISTINCT reduces a user with several sessions to one name, and ORDER BY returns the names
     * sorted by user_name.
     */
    private static final String SESSION_USERS =
        "SELECT DISTINCT u.user_name FROM usession s JOIN users u ON u.user_id = s.user_id ORDER BY u.user_name";

    private static final String USER_LICENSES = "SELECT user_licenses FROM users";

    /** Names of the users that have an active session. */
    public List<String> getSessionUsersList() throws PhoenixException
    {
        // The list stays empty when there are no sessions.
        ArrayList<String> names = new ArrayList<>();
        try (Connection conn = ConnectionFactory.open();
             Statement st = conn.createStatement();
             ResultSet rs = st.executeQuery(SESSION_USERS))
        {
            while (rs.next())
            {
                names.add(rs.getString(1));
            }
        }
        catch (SQLException e)
        {
            throw new PhoenixException("Cannot read active sessions", e);
        }
        return names;
    }

    /** Number of users assigned each licence kind of their UserLicenses list, by kind. */
    public Map<String, String> getUsersLicensesCount() throws PhoenixException
    {
        Map<String, Integer> counts = new HashMap<>();
        try (Connection conn = ConnectionFactory.open();
             Statement st = conn.createStatement();
             ResultSet rs = st.executeQuery(USER_LICENSES))
        {
            while (rs.next())
            {
                // The HashSet drops repeats within one row, so a user who lists a kind twice
                // counts once. For example, the rows "A,B,A" and " B " give A=1 and B=2. A null or
                // blank column gives an empty list and adds nothing.
                for (String kind : new HashSet<>(StrUtil.csvToList(rs.getString(1))))
                {
                    counts.merge(kind, 1, Integer::sum);
                }
            }
        }
        catch (SQLException e)
        {
            throw new PhoenixException("Cannot read user licences", e);
        }
        // Counts are turned into decimal strings for the returned map. Iteration order is
        // unspecified because both maps are HashMaps.
        HashMap<String, String> result = new HashMap<>();
        counts.forEach((kind, count) -> result.put(kind, String.valueOf(count)));
        return result;
    }
}
