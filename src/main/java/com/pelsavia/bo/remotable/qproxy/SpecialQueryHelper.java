/*
 * Runs direct SQL on the request's session connection, for work outside the business objects. It
 * opens a project set's projects for a session by rewriting that session's projshar rows, and it
 * answers "is this in use" checks. The checks go through hasRow, which runs SELECT 1 ... LIMIT 1
 * over one table and condition. openProjects and the reads go through query, which binds values in
 * order and returns every row as an array of column values. An SQLException is rethrown as
 * PhoenixException naming the table or task.
 */
package com.pelsavia.bo.remotable.qproxy;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.common.PRequest;
import com.pelsavia.enm.CalendarType;
import com.pelsavia.enm.ProjectAccessLevel;
import com.pelsavia.enm.ProjectSetDataType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Queries run with the session of a request outside the business object layer.
 */
public class SpecialQueryHelper
{
    /**
     * Opens for a user session the projects of a project set: its projects and those under its EPS
     * nodes, in its portfolios and with its project codes, templates only when asked. They replace
     * what the session had open; one another session holds exclusively is opened read-only.
     */
    public static void openProjects(PRequest request, int projectSetId, int sessionId, boolean includeTemplates,
                                    ProjectAccessLevel accessLevel) throws PhoenixException
    {
        try
        {
            Connection conn = request.getSession().getConnection();
            // Lists child ids per parent id over EPS and project nodes, for walking an EPS
            // subtree; a root's parent id is null, which HashMap accepts as a key.
            Map<Integer, List<Integer>> children = new HashMap<>();
            // Holds the project node ids that may be opened; templates are included only when
            // includeTemplates is set.
            Set<Integer> openable = new HashSet<>();
            for (Object[] node : query(conn, "SELECT wbs_id, parent_wbs_id, projwbs_type, status_code FROM co_project_wbs"
                + " WHERE projwbs_type IN ('EPS', 'Project')"))
            {
                children.computeIfAbsent((Integer) node[1], k -> new ArrayList<>()).add((Integer) node[0]);
                // The columns come back as wbs_id, parent_wbs_id, projwbs_type and status_code, in
                // that order.
                if ("Project".equals(node[2]) && (includeTemplates || !"TEMPLATE".equals(node[3])))
                {
                    openable.add((Integer) node[0]);
                }
            }
            // Insertion-ordered, so rows are inserted in the order the set lists its projects, and
            // a project reached twice is kept once.
            Set<Integer> projects = new LinkedHashSet<>();
            for (Object[] item : query(conn, "SELECT project_set_data_type, project_set_data_key FROM project_set_data"
                + " WHERE project_set_id = ?", projectSetId))
            {
                // The key is stored as text and parsed after trimming. A non-number throws
                // NumberFormatException and a type text that matches no constant throws
                // IllegalArgumentException; neither is caught here.
                int key = Integer.parseInt(item[1].toString().trim());
                switch (ProjectSetDataType.valueOf((String) item[0]))
                {
                    case EPS:
                        // Walks the whole subtree under the EPS node and adds every node, EPS
                        // nodes included; the retainAll below drops whatever is not an openable
                        // project.
                        Deque<Integer> nodes = new ArrayDeque<>(List.of(key));
                        while (!nodes.isEmpty())
                        {
                            Integer node = nodes.pop();
                            projects.add(node);
                            nodes.addAll(children.getOrDefault(node, List.of()));
                        }
                        break;
                    case PORTFOLIO:
                        addFirstColumn(projects, query(conn, "SELECT proj_id FROM portfolio_project WHERE portfolio_id = ?", key));
                        break;
                    case PROJECTCODE:
                        addFirstColumn(projects, query(conn, "SELECT proj_id FROM project_project_code WHERE project_code_id = ?", key));
                        break;
                    default:
                        // Any other data type names a project id directly.
                        projects.add(key);
                }
            }
            // For example, EPS 10 with child project 11 and child EPS 12, which holds template
            // project 13, yields {10, 11, 12, 13}. Without templates, only 11 is openable, so only
            // 11 is kept.
            projects.retainAll(openable);
            Set<Integer> lockedElsewhere = new HashSet<>();
            // Read before the delete below and limited to other sessions' exclusive holds, so this
            // session's own earlier holds never force read-only.
            addFirstColumn(lockedElsewhere, query(conn,
                "SELECT proj_id FROM projshar WHERE session_id <> ? AND access_level = 'EXCLUSIVE'", sessionId));
            // Clears everything the session had open, so the set's projects replace it rather than
            // add to it; when nothing qualifies, the session ends with nothing open.
            update(conn, "DELETE FROM projshar WHERE session_id = ?", sessionId);
            for (Integer project : projects)
            {
                // For example, a request for EXCLUSIVE on a project that another session holds
                // exclusively stores READ_ONLY for that project.
                ProjectAccessLevel level = lockedElsewhere.contains(project) ? ProjectAccessLevel.READ_ONLY : accessLevel;
                update(conn, "INSERT INTO projshar (session_id, proj_id, access_level) VALUES (?, ?, ?)",
                       sessionId, project, level.name());
            }
        }
        catch (SQLException e)
        {
            throw new PhoenixException("Cannot open the projects of project set " + projectSetId, e);
        }
    }

    /** The ids of the projects the user session holds exclusively. */
    public static Set<Integer> currentUserSessionHasExclusiveProjects(PRequest request, int sessionId)
        throws PhoenixException
    {
        // Stays empty when the session holds nothing exclusively.
        Set<Integer> projects = new HashSet<>();
        try
        {
            addFirstColumn(projects, query(request.getSession().getConnection(),
                "SELECT proj_id FROM projshar WHERE session_id = ? AND access_level = 'EXCLUSIVE'", sessionId));
        }
        catch (SQLException e)
        {
            throw new PhoenixException("Cannot read the opened projects", e);
        }
        return projects;
    }

    /** Opens for a user session the projects of a project set read-only, as openProjects does. */
    public static void openProjectsAsReadOnly(PRequest request, int projectSetId, int sessionId,
                                              boolean includeTemplates) throws PhoenixException
    {
        // Passing READ_ONLY stores every project read-only, whether or not another session holds
        // it.
        openProjects(request, projectSetId, sessionId, includeTemplates, ProjectAccessLevel.READ_ONLY);
    }

    /** Whether the user session has opened projects. */
    public static boolean userHasOpenedProjects(PRequest request, int sessionId) throws PhoenixException
    {
        // True as soon as the session has one projshar row of any access level.
        return hasRow(request, "projshar", "session_id = ?", sessionId);
    }

    /**
     * Whether a resource uses the resource calendar, or an activity, a project or another calendar
     * (as its base) uses the calendar of another type.
     */
    public static boolean isCalendarInUse(PRequest request, String calendarId, CalendarType type)
        throws PhoenixException
    {
        Integer id = toId(calendarId);
        // Resource calendar types are checked against resources only. Every other type is checked
        // against activities, project calendars and base calendars, and the checks stop at the
        // first table with a match.
        if (type == CalendarType.RESOURCE || type == CalendarType.RESOURCEPRIVATE)
        {
            return hasRow(request, "rsrc", "clndr_id = ?", id);
        }
        return hasRow(request, "task", "clndr_id = ?", id)
            || hasRow(request, "co_project_wbs", "project_calendar_id = ?", id)
            || hasRow(request, "bocalendar", "base_calendar_id = ?", id);
    }

    /** Whether an assignment or an expense is charged to one of the cost accounts. */
    public static boolean isCostAccountInUse(PRequest request, Set<String> costAccountIds) throws PhoenixException
    {
        // Expenses are read only when no assignment matches.
        return isReferenced(request, "assignment", "account_id", costAccountIds)
            || isReferenced(request, "activity_expense", "account_id", costAccountIds);
    }

    /** Whether an activity note matches the memo_type_id filter. */
    public static boolean isNotebookTopicAssignedToActivity(PRequest request, String memoTypeFilter)
        throws PhoenixException
    {
        // The filter text becomes the whole WHERE condition, with no bound values, so it has to be
        // a complete condition on memo_type_id.
        return hasRow(request, "activity_note", memoTypeFilter);
    }

    /** Whether a WBS note matches the memo_type_id filter. */
    public static boolean isNotebookTopicAssignedToWBS(PRequest request, String memoTypeFilter) throws PhoenixException
    {
        return hasRow(request, "wbs_note", memoTypeFilter);
    }

    /** Whether an assignment spreads its units by one of the resource curves. */
    public static boolean isResourceCurveInUse(PRequest request, Set<String> resourceCurveIds) throws PhoenixException
    {
        return isReferenced(request, "assignment", "curve_id", resourceCurveIds);
    }

    /** Whether a timesheet exists for one of the timesheet periods. */
    public static boolean isTimesheetInUse(PRequest request, Set<String> timesheetIds) throws PhoenixException
    {
        return isReferenced(request, "timesheet", "time_sheet_id", timesheetIds);
    }

    /** Whether a row of the table has one of the ids in the column; false for no ids. */
    private static boolean isReferenced(PRequest request, String table, String column, Set<String> ids)
        throws PhoenixException
    {
        // A null or empty set returns false without querying, since an empty IN list is not valid
        // SQL.
        if (ids == null || ids.isEmpty())
        {
            return false;
        }
        List<Object> values = new ArrayList<>();
        for (String id : ids)
        {
            values.add(toId(id));
        }
        // Builds one placeholder per id; for example, three ids give "account_id IN (?, ?, ?)",
        // bound in the set's iteration order.
        return hasRow(request, table, column + " IN (" + String.join(", ", Collections.nCopies(values.size(), "?")) + ")",
                      values.toArray());
    }

    /** The id a text holds; a text that is none fails as a query would. */
    private static Integer toId(String id) throws PhoenixException
    {
        try
        {
            // Trims first, so " 42 " gives 42; null or non-numeric text is rethrown as
            // PhoenixException.
            return Integer.valueOf(id.trim());
        }
        catch (NumberFormatException | NullPointerException e)
        {
            throw new PhoenixException("Not an id: " + id, e);
        }
    }

    private static boolean hasRow(PRequest request, String table, String condition, Object... values)
        throws PhoenixException
    {
        try
        {
            // LIMIT 1 lets the database stop at the first match, and the result is true when that
            // row came back.
            return !query(request.getSession().getConnection(),
                          "SELECT 1 FROM " + table + " WHERE " + condition + " LIMIT 1", values).isEmpty();
        }
        catch (SQLException e)
        {
            throw new PhoenixException("Cannot read " + table, e);
        }
    }

    /**
     * Binds values to placeholders 1, 2, ... in order and copies each row into an array sized by
     * the result's column count. It returns an empty list when nothing matches, and the statement
     * and result set close on every path.
     */
    private static List<Object[]> query(Connection conn, String sql, Object... values) throws SQLException
    {
        List<Object[]> rows = new ArrayList<>();
        try (PreparedStatement ps = conn.prepareStatement(sql))
        {
            for (int i = 0; i < values.length; i++)
            {
                ps.setObject(i + 1, values[i]);
            }
            try (ResultSet rs = ps.executeQuery())
            {
                int columns = rs.getMetaData().getColumnCount();
                while (rs.next())
                {
                    Object[] row = new Object[columns];
                    for (int i = 0; i < columns; i++)
                    {
                        row[i] = rs.getObject(i + 1);
                    }
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    private static void addFirstColumn(Set<Integer> target, List<Object[]> rows)
    {
        for (Object[] row : rows)
        {
            // Expects the first column to come back as Integer; the target set drops duplicates.
            target.add((Integer) row[0]);
        }
    }

    /**
     * Binds values the same way as query, for statements that return no rows.
     */
    private static void update(Connection conn, String sql, Object... values) throws SQLException
    {
        try (PreparedStatement ps = conn.prepareStatement(sql))
        {
            for (int i = 0; i < values.length; i++)
            {
                ps.setObject(i + 1, values[i]);
            }
            ps.executeUpdate();
        }
    }
}
