/*
 * Serializable holder for one delegate row as the client shows it. The row id, the active flag and
 * the three project fields are fixed at construction; the delegate user, their name and their
 * e-mail can be changed later.
 */
package com.pelsavia.guisupport.timeapproval;

import java.io.Serializable;

/**
 * One project-level timesheet delegate row of the client: the delegate row's id (blank when new),
 * the delegate user and the project.
 */
public class PmDelegateNode implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String m_delegateId;
    private String m_delegateUserId;
    private String m_delegateName;
    private String m_emailAddress;
    /**
     * A Boolean object, so it can be null. Unboxing the result of isActive then throws a
     * NullPointerException.
     */
    private final Boolean m_active;
    private final String m_projectId;
    private final String m_projectShortName;
    private final String m_projectName;

    public PmDelegateNode(String delegateId, String delegateUserId, String delegateName, String emailAddress,
                          Boolean active, String projectId, String projectShortName, String projectName)
    {
        m_delegateId = delegateId;
        m_delegateUserId = delegateUserId;
        m_delegateName = delegateName;
        m_emailAddress = emailAddress;
        m_active = active;
        m_projectId = projectId;
        m_projectShortName = projectShortName;
        m_projectName = projectName;
    }

    public String getDelegateId()
    {
        return m_delegateId;
    }

    public String getDelegateUserId()
    {
        return m_delegateUserId;
    }

    /**
     * Only the user id changes. The name and e-mail stay as they were unless their setters are
     * called too, so all three must be set together to match.
     */
    public void setDelegateUserId(String delegateUserId)
    {
        m_delegateUserId = delegateUserId;
    }

    public String getDelegateName()
    {
        return m_delegateName;
    }

    public void setDelegateName(String delegateName)
    {
        m_delegateName = delegateName;
    }

    public String getEmailAddress()
    {
        return m_emailAddress;
    }

    public void setEmailAddress(String emailAddress)
    {
        m_emailAddress = emailAddress;
    }

    /**
     * Returns the wrapper type, so callers must handle null before treating it as a boolean.
     */
    public Boolean isActive()
    {
        return m_active;
    }

    public String getProjectId()
    {
        return m_projectId;
    }

    public String getProjectShortName()
    {
        return m_projectShortName;
    }

    public String getProjectName()
    {
        return m_projectName;
    }
}
