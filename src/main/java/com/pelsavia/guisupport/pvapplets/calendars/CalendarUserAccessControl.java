/*
 * Adds a per-project privilege set to UserAccessControl: addProjectPrivileges merges ids into a
 * project's set, and hasProjectPrivilege tests membership.
 */
package com.pelsavia.guisupport.pvapplets.calendars;

import com.pelsavia.bo.ganttdata.UserAccessControl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The calendar rights of a user: those of UserAccessControl and the privileges held per project.
 */
public class CalendarUserAccessControl extends UserAccessControl
{
    private static final long serialVersionUID = 1L;

    private final Map<String, Set<String>> m_projectPrivileges = new HashMap<>();

    public CalendarUserAccessControl(String userId, boolean isSuperUser)
    {
        super(userId, isSuperUser);
    }

    public void addProjectPrivileges(String projectId, Set<String> privilegeIds)
    {
        // Adding to a known project unions the sets, so {a} then {b} leaves {a, b}. An empty set
        // still registers the project.
        m_projectPrivileges.computeIfAbsent(projectId, k -> new HashSet<>()).addAll(privilegeIds);
    }

    public boolean hasProjectPrivilege(String projectId, String privilegeId)
    {
        // An unknown project answers false rather than failing. The super-user flag is not
        // consulted here.
        return m_projectPrivileges.getOrDefault(projectId, Set.of()).contains(privilegeId);
    }
}
