/*
 * Mutable serializable bean for a list item. Every field stays null until its setter is called.
 * PortfolioTO adds nothing to it; ProjectTO adds status and lock fields.
 */
package com.pelsavia.to.common;

import java.io.Serializable;

/**
 * An item shown in a list: its id, type, names and icon.
 */
public class BaseTO implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String m_id;
    private String m_type;
    private String m_name;
    private String m_shortName;
    private String m_icon;

    public String getId()
    {
        return m_id;
    }

    public void setId(String id)
    {
        m_id = id;
    }

    public String getType()
    {
        return m_type;
    }

    public void setType(String type)
    {
        m_type = type;
    }

    public String getName()
    {
        return m_name;
    }

    public void setName(String name)
    {
        m_name = name;
    }

    public String getShortName()
    {
        return m_shortName;
    }

    public void setShortName(String shortName)
    {
        m_shortName = shortName;
    }

    public String getIcon()
    {
        return m_icon;
    }

    public void setIcon(String icon)
    {
        m_icon = icon;
    }
}
