package com.pelsavia.bo;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.common.PRequest;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Answers request-level questions: whether the user is a superuser and whether a project is
 * locked, that is held exclusively in projshar by another user session.
 */
public class ReqMgr
{
    ReqMgr()
    {
    }

    public boolean isSuperUser(PRequest request)
    {
        return PrivilegeHdlrFactory.getPrivilegeHdlr().isUserSuperUser(request);
    }

    public boolean isProjectLocked(PRequest request, String projectId) throws PhoenixException
    {
        String sql = "SELECT COUNT(*) FROM projshar WHERE proj_id = ? AND session_id <> ? AND access_level = 'EXCLUSIVE'";
        try (PreparedStatement ps = request.getSession().getConnection().prepareStatement(sql))
        {
            ps.setInt(1, Integer.parseInt(projectId.trim()));
            ps.setInt(2, request.getSession().getUSessionIdForPM().intValue());
            try (ResultSet rs = ps.executeQuery())
            {
                rs.next();
                return rs.getInt(1) > 0;
            }
        }
        catch (SQLException e)
        {
            throw new PhoenixException("Cannot read project locks", e);
        }
    }
}
