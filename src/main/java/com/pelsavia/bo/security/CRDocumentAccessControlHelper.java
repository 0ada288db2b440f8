/*
 * Answers one view-permission question for a user, project and repository document fixed at
 * construction. canView rejects a null document without touching the database. Otherwise it runs
 * one query on the session's connection. The user passes if their profile is flagged as super
 * user, or if one of their user_obs rows shares an OBS with the project's co_project_wbs row. Any
 * SQLException becomes a PhoenixException.
 */
package com.pelsavia.bo.security;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.schema.client.Projwbs;
import com.pelsavia.bo.schema.def.ProjwbsDef;
import com.pelsavia.infr.srvcs.cr.CRDocumentTO;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Decides whether a user may view a repository document of a project: the repository must have
 * described the document, and the user must be a superuser or hold a profile on the project's OBS.
 */
public class CRDocumentAccessControlHelper implements ICRAccessControllable
{
    /**
     * Bind 1 is the user id and bind 2 the project's wbs_id. A user id with no users row returns
     * no row, so the answer is no.
     */
    private static final String CAN_VIEW = "SELECT 1 FROM users u WHERE u.user_id = ?"
        + " AND (EXISTS (SELECT 1 FROM profile p WHERE p.prof_id = u.prof_id AND p.super_user_flag = 'Y')"
        + " OR EXISTS (SELECT 1 FROM user_obs uo JOIN co_project_wbs w ON w.obs_id = uo.obs_id"
        + " WHERE uo.user_id = u.user_id AND w.wbs_id = ?))";

    private final int m_userId;
    private final Projwbs m_project;
    private final CRDocumentTO m_document;
    private final PSessionCommands m_serverSession;

    public CRDocumentAccessControlHelper(int userId, Projwbs project, CRDocumentTO document,
                                         PSessionCommands serverSession)
    {
        m_userId = userId;
        m_project = project;
        m_document = document;
        m_serverSession = serverSession;
    }

    @Override
    public boolean canView() throws PhoenixException
    {
        if (m_document == null)
        {
            return false;
        }
        // Only the statement and result set are closed here; the connection comes from the session
        // and is left open.
        try (PreparedStatement ps = m_serverSession.getConnection().prepareStatement(CAN_VIEW))
        {
            ps.setInt(1, m_userId);
            // The project's ProjectId field value is bound against co_project_wbs.wbs_id.
            ps.setInt(2, m_project.getRawInt(ProjwbsDef.FLD_ProjectId));
            try (ResultSet rs = ps.executeQuery())
            {
                // Any row means one of the two EXISTS tests held; the columns are not read.
                return rs.next();
            }
        }
        catch (SQLException e)
        {
            throw new PhoenixException("Cannot check the access of user " + m_userId + " to a document", e);
        }
    }
}
