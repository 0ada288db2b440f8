/*
 * Mutable serializable bean holding a project set's id, its name and the id of the user it belongs
 * to; every field is null until set.
 */
package com.pelsavia.to.projectset;

import java.io.Serializable;

/**
 * A project set of a user.
 */
public class ProjectSetTO implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String m_id;
    private String m_name;
    private String m_userId;

    public String getId()
    {
        return m_id;
    }

    public void setId(String id)
    {
        m_id = id;
    }

    public String getName()
    {
        return m_name;
    }

    public void setName(String name)
    {
        m_name = name;
    }

    public String getUserId()
    {
        return m_userId;
    }

    public void setUserId(String userId)
    {
        m_userId = userId;
    }
}
