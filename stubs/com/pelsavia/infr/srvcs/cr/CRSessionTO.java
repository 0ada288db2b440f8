package com.pelsavia.infr.srvcs.cr;

import java.io.Serializable;

/**
 * Stand-in for the content repository's session data: the user the repository acts for.
 */
public class CRSessionTO implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String m_userId;
    private String m_loginName;
    private String m_userName;
    private String m_password;

    public String getUserId()
    {
        return m_userId;
    }

    public void setUserId(String userId)
    {
        m_userId = userId;
    }

    public void setLoginName(String loginName)
    {
        m_loginName = loginName;
    }

    public void setUserName(String userName)
    {
        m_userName = userName;
    }

    public void setPassword(String password)
    {
        m_password = password;
    }
}
