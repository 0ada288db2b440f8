/*
 * Holds one user's access rights for a client. The superuser flag overrides every global privilege
 * check, and lock states are kept per project. Privilege sets are stored per WBS node and resolved
 * by walking the child-to-parent map that setWbsHierarchy builds. Set the hierarchy and the node
 * sets before calling getWbsPrivilegeSet, because each lookup reads both maps as they stand.
 */
package com.pelsavia.bo.ganttdata;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.schema.client.Projwbs;
import com.pelsavia.bo.schema.def.ProjwbsDef;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What a client may do, sent to it in a store: superuser flag, global privileges, project locks,
 * the privileges held per WBS node and the WBS tree they are inherited along.
 */
public class UserAccessControl implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String m_userId;
    private final boolean m_superUser;
    private final Set<String> m_globalPrivileges = new HashSet<>();
    /**
     * Only projects passed to setProjectLocked have an entry; a missing entry reads as unlocked.
     */
    private final Map<String, Boolean> m_projectLocked = new HashMap<>();
    private final Map<String, Set<String>> m_wbsPrivileges = new HashMap<>();
    /**
     * Maps a child WBS id to its parent WBS id; a root maps to null, which ends the walk in
     * getWbsPrivilegeSet.
     */
    private final Map<String, String> m_wbsParents = new HashMap<>();

    public UserAccessControl(String userId, boolean superUser)
    {
        m_userId = userId;
        m_superUser = superUser;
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
        // A superuser has every global privilege, even one that was never added.
        return m_superUser || m_globalPrivileges.contains(privilegeId);
    }

    /** @param lockedBy the user holding the lock, when known */
    public void setProjectLocked(String projectId, boolean locked, String lockedBy)
    {
        m_projectLocked.put(projectId, locked);
    }

    public boolean isProjectLocked(String projectId)
    {
        return Boolean.TRUE.equals(m_projectLocked.get(projectId));
    }

    public void setWbsPrivilegeSet(String wbsId, Set<String> privilegeIds)
    {
        m_wbsPrivileges.put(wbsId, privilegeIds);
    }

    /** The privileges held on the node, inherited from the nearest ancestor that has a set. */
    public Set<String> getWbsPrivilegeSet(String wbsId)
    {
        // Walks up from the node. With node 12 under node 5 and a set stored only for 5, it checks
        // 12, finds nothing, moves to 5 and returns that set; the result is null when no node on
        // the path has a set.
        for (String id = wbsId; id != null; id = m_wbsParents.get(id))
        {
            if (m_wbsPrivileges.containsKey(id))
            {
                return m_wbsPrivileges.get(id);
            }
        }
        return null;
    }

    public void setWbsHierarchy(List<Projwbs> nodes) throws PhoenixException
    {
        for (Projwbs node : nodes)
        {
            // A later node with the same id replaces the earlier parent entry.
            m_wbsParents.put(node.getRawString(ProjwbsDef.FLD_WbsId), node.getRawString(ProjwbsDef.FLD_ParentWbsId));
        }
    }
}
