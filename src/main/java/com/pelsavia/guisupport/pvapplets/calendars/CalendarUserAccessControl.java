package com.pelsavia.guisupport.pvapplets.calendars;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The calendar rights of a user: superuser flag, global privileges held, privileges held per
 * project and which projects are locked.
 */
public class CalendarUserAccessControl implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String m_userId;
    private final boolean m_superUser;
    private final Set<String> m_globalPrivileges = new HashSet<>();
    private final Map<String, Set<String>> m_projectPrivileges = new HashMap<>();
    private final Set<String> m_lockedProjects = new HashSet<>();

    public CalendarUserAccessControl(String userId, boolean isSuperUser)
    {
        m_userId = userId;
        m_superUser = isSuperUser;
    }

    public String getUserId()
    {
        return m_userId;
    }

    public boolean isSuperUser()
    {
        return m_superUser;
    }

    public void addGlobalPrivilege(String privilegeId)
    {
        m_globalPrivileges.add(privilegeId);
    }

    public boolean hasGlobalPrivilege(String privilegeId)
    {
        return m_globalPrivileges.contains(privilegeId);
    }

    public void addProjectPrivileges(String projectId, Set<String> privilegeIds)
    {
        m_projectPrivileges.computeIfAbsent(projectId, k -> new HashSet<>()).addAll(privilegeIds);
    }

    public boolean hasProjectPrivilege(String projectId, String privilegeId)
    {
        return m_projectPrivileges.getOrDefault(projectId, Set.of()).contains(privilegeId);
    }

    /** Records whether the project is locked; the lock text is not kept. */
    public void setProjectLocked(String projectId, boolean locked, String lockText)
    {
        if (locked)
        {
            m_lockedProjects.add(projectId);
        }
        else
        {
            m_lockedProjects.remove(projectId);
        }
    }

    public boolean isProjectLocked(String projectId)
    {
        return m_lockedProjects.contains(projectId);
    }
}
