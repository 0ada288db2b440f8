/*
 * Extends the list item with a status, a project id kept apart from the inherited id, a LockType
 * and two flags. The strings and lockType are null until set, and the flags start as false.
 */
package com.pelsavia.to.project;

import com.pelsavia.to.common.BaseTO;
import com.pelsavia.to.common.LockType;

/**
 * A project or EPS node shown in a list, with its status and lock state.
 */
public class ProjectTO extends BaseTO
{
    private static final long serialVersionUID = 1L;

    private String m_status;
    private String m_projectId;
    private LockType m_lockType;
    private boolean m_canLock;
    private boolean m_isCheckedOut;

    public String getStatus()
    {
        return m_status;
    }

    public void setStatus(String status)
    {
        m_status = status;
    }

    public String getProjectId()
    {
        return m_projectId;
    }

    public void setProjectId(String projectId)
    {
        m_projectId = projectId;
    }

    public LockType getLockType()
    {
        return m_lockType;
    }

    public void setLockType(LockType lockType)
    {
        m_lockType = lockType;
    }

    /**
     * The get prefix on a boolean makes the bean property names "canLock" and "isCheckedOut".
     */
    public boolean getCanLock()
    {
        return m_canLock;
    }

    public void setCanLock(boolean canLock)
    {
        m_canLock = canLock;
    }

    public boolean getIsCheckedOut()
    {
        return m_isCheckedOut;
    }

    public void setIsCheckedOut(boolean isCheckedOut)
    {
        m_isCheckedOut = isCheckedOut;
    }
}
