/*
 * Handles request-level operations. The superuser check goes to the shared privilege handler. The
 * lock check counts exclusive projshar rows held by other sessions. Generic create and update
 * resolve a business object class by simple name under com.pelsavia.bo.schema.client, build one
 * object per PrmRowSet row by setting each map entry as a modified raw value, and write it through
 * that class's ClientDAO.
 */
package com.pelsavia.bo;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.base.client.ClientDAO;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.common.PRequest;
import com.pelsavia.infr.db.PrmRowSet;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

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
        // session_id <> ? excludes the caller's own PM session, so its own exclusive hold never
        // counts as a lock.
        String sql = "SELECT COUNT(*) FROM projshar WHERE proj_id = ? AND session_id <> ? AND access_level = 'EXCLUSIVE'";
        try (PreparedStatement ps = request.getSession().getConnection().prepareStatement(sql))
        {
            // projectId must be numeric text; surrounding blanks are trimmed.
            ps.setInt(1, Integer.parseInt(projectId.trim()));
            ps.setInt(2, request.getSession().getUSessionIdForPM().intValue());
            try (ResultSet rs = ps.executeQuery())
            {
                // COUNT(*) always returns exactly one row, so next() is not tested.
                rs.next();
                return rs.getInt(1) > 0;
            }
        }
        catch (SQLException e)
        {
            throw new PhoenixException("Cannot read project locks", e);
        }
    }

    /** Inserts one object of the named business object per row; a row without key gets a new one. */
    public void createObjects(PRequest request, String boName, PrmRowSet rows) throws PhoenixException
    {
        // Rows are written one at a time. Rows before a failing one are already sent on the
        // session connection, and its commit mode decides whether they stay.
        Class<BusinessObject> boClass = boClass(boName);
        ClientDAO<BusinessObject> dao = ClientDAOFactory.getInstance().getDAO(boClass);
        for (Map<String, Object> row : rows.getRows())
        {
            dao.create(request.getSession(), newObject(boClass, row));
        }
    }

    /** Writes the fields of each row to the object of the named business object the row's key names. */
    public void updateObjects(PRequest request, String boName, PrmRowSet rows) throws PhoenixException
    {
        Class<BusinessObject> boClass = boClass(boName);
        ClientDAO<BusinessObject> dao = ClientDAOFactory.getInstance().getDAO(boClass);
        for (Map<String, Object> row : rows.getRows())
        {
            // Every entry in the row is written, since newObject marks all of them modified and
            // ClientDAO.update writes every field the object holds. The row must contain the key.
            dao.update(request.getSession(), newObject(boClass, row));
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<BusinessObject> boClass(String boName) throws PhoenixException
    {
        try
        {
            // For example, "Projwbs" resolves to com.pelsavia.bo.schema.client.Projwbs.
            return (Class<BusinessObject>) Class.forName("com.pelsavia.bo.schema.client." + boName);
        }
        catch (ClassNotFoundException e)
        {
            throw new PhoenixException("No business object " + boName, e);
        }
    }

    private static BusinessObject newObject(Class<BusinessObject> boClass, Map<String, Object> row) throws PhoenixException
    {
        try
        {
            // The class needs an accessible no-argument constructor; otherwise the reflective
            // failure becomes a PhoenixException.
            BusinessObject bo = boClass.getDeclaredConstructor().newInstance();
            // setRawValue marks each field modified. A row without the key field leaves the object
            // new, so create gives it a generated key.
            row.forEach(bo::setRawValue);
            return bo;
        }
        catch (ReflectiveOperationException e)
        {
            throw new PhoenixException("Cannot create " + boClass.getSimpleName(), e);
        }
    }
}
