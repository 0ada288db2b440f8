/*
 * Immutable serializable value: the three strings are set once in the constructor and only read
 * afterwards.
 */
package com.pelsavia.to.common;

import java.io.Serializable;

/**
 * A user's id, e-mail address and name.
 */
public class UserInfoTO implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * No field is checked, so any of them can be null if the constructor is given null.
     */
    private final String m_userId;
    private final String m_emailAddress;
    private final String m_actualName;

    public UserInfoTO(String userId, String emailAddress, String actualName)
    {
        m_userId = userId;
        m_emailAddress = emailAddress;
        m_actualName = actualName;
    }

    public String getUserId()
    {
        return m_userId;
    }

    public String getEmailAddress()
    {
        return m_emailAddress;
    }

    public String getActualName()
    {
        return m_actualName;
    }
}
