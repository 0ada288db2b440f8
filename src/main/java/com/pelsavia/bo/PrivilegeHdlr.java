/*
 * Answers privilege checks by reading a profile's privilege CSV and superuser flag, either through
 * users.prof_id or, for a WBS node, through its project's OBS in user_obs. Every query goes
 * through profile(), which returns a set of privilege ids plus the marker "*" when the profile is
 * a superuser profile. The public checks only test that set. Project checks first look for a
 * global superuser and only then query the project profile. Database failures are rethrown as
 * unchecked IllegalStateException.
 */
package com.pelsavia.bo;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.common.PRequest;
import com.pelsavia.common.StrUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Answers privilege questions for the user of a request from the database: the user's global
 * profile (users.prof_id) and, per project, the profile the user holds on the project's OBS
 * (user_obs). A profile lists its privilege ids as CSV and may be a superuser profile.
 */
public class PrivilegeHdlr
{
    /**
     * There is at most one row per user. A user without a profile gets an empty set, so every
     * global check is false.
     */
    private static final String GLOBAL_PROFILE =
        "SELECT p.privileges, p.super_user_flag FROM users u JOIN profile p ON p.prof_id = u.prof_id WHERE u.user_id = ?";

    /**
     * w is the node asked about and pr is the node w.proj_id points to, so any WBS node resolves
     * to its project's OBS. When several user_obs rows match, their privileges are merged.
     */
    private static final String PROJECT_PROFILE =
        "SELECT p.privileges, p.super_user_flag FROM co_project_wbs w"
        + " JOIN co_project_wbs pr ON pr.wbs_id = w.proj_id"
        + " JOIN user_obs uo ON uo.obs_id = pr.obs_id AND uo.user_id = ?"
        + " JOIN profile p ON p.prof_id = uo.prof_id WHERE w.wbs_id = ?";

    PrivilegeHdlr()
    {
    }

    public boolean isUserSuperUser(PRequest request)
    {
        return profile(request, GLOBAL_PROFILE, userId(request), null).contains(SUPER_USER);
    }

    public boolean userHasGlobalPriv(PRequest request, String privilegeId)
    {
        Set<String> held = profile(request, GLOBAL_PROFILE, userId(request), null);
        return held.contains(SUPER_USER) || held.contains(privilegeId);
    }

    /** Whether the user holds the project privilege on the project whose node has this WbsId. */
    public boolean userHasPrivOnProject(PRequest request, String projectWbsId, String privilegeId)
    {
        return userHasPrivOnWbs(request, projectWbsId, privilegeId);
    }

    /** Whether the user holds the project privilege on the project the WBS node belongs to. */
    public boolean userHasPrivOnWbs(PRequest request, String wbsId, String privilegeId)
    {
        // A global superuser passes at once, without the project query.
        if (isUserSuperUser(request))
        {
            return true;
        }
        Set<String> held = profile(request, PROJECT_PROFILE, userId(request), wbsId);
        return held.contains(SUPER_USER) || held.contains(privilegeId);
    }

    /** The privilege ids the user holds on the WBS node's project, or null when none. */
    public Collection<String> getUserPrivOnWbs(PRequest request, String wbsId)
    {
        Set<String> held = profile(request, PROJECT_PROFILE, userId(request), wbsId);
        // The marker is removed so callers see only real privilege ids; for example, a profile
        // "A,B" flagged Y gives {A, B}.
        held.remove(SUPER_USER);
        // An empty set is turned into null, so callers must test for null rather than emptiness.
        return held.isEmpty() ? null : held;
    }

    public Boolean userIsProjectSuperUser(PRequest request, Integer userId, String wbsId)
    {
        // Uses the userId passed in, not the request's user, and ignores the global profile.
        return profile(request, PROJECT_PROFILE, userId, wbsId).contains(SUPER_USER);
    }

    private static final String SUPER_USER = "*";

    private static int userId(PRequest request)
    {
        return request.getSession().getUserId();
    }

    /** The privilege ids of the profile the query finds, with "*" for a superuser profile. */
    private static Set<String> profile(PRequest request, String sql, int userId, String wbsId)
    {
        Set<String> held = new HashSet<>();
        try (PreparedStatement ps = request.getSession().getConnection().prepareStatement(sql))
        {
            ps.setInt(1, userId);
            // wbsId is null only for the global query, which has one placeholder. Otherwise it
            // must be numeric text; a non-numeric id throws NumberFormatException, which is not
            // caught here.
            if (wbsId != null)
            {
                ps.setInt(2, Integer.parseInt(wbsId.trim()));
            }
            try (ResultSet rs = ps.executeQuery())
            {
                // All rows are read because the project query can match several OBS assignments.
                while (rs.next())
                {
                    held.addAll(StrUtil.csvToList(rs.getString(1)));
                    // Only exactly "Y" marks a superuser profile.
                    if ("Y".equals(rs.getString(2)))
                    {
                        held.add(SUPER_USER);
                    }
                }
            }
        }
        catch (SQLException | PhoenixException e)
        {
            throw new IllegalStateException("Cannot read privileges", e);
        }
        return held;
    }
}
