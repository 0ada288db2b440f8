/*
 * Gathers the bind values of a call's SQL, in the order they are added, so they match positional
 * placeholders. Beside them it keeps a map from option key to value. Callers fill both, and the
 * data access code reads them back through the getters.
 */
package com.pelsavia.bo.common;

import com.pelsavia.common.sql.PrmBindParam;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Positional bind values and options of a data access call.
 */
public class PRequestOptions implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final List<PrmBindParam> m_binds = new ArrayList<>();
    /**
     * EnumMap holds one value per key: setting a key again replaces the earlier value, a missing
     * key reads as null, and a null key throws NullPointerException.
     */
    private final Map<PRequestOptionItem, Object> m_options = new EnumMap<>(PRequestOptionItem.class);

    public PRequestOptions()
    {
    }

    public PRequestOptions(PRequestOptionItem item, Object value)
    {
        setOption(item, value);
    }

    /**
     * Appends at the end, so the bind position is the number of binds added before it.
     */
    public void addBindParam(int sqlType, Object value)
    {
        m_binds.add(new PrmBindParam(sqlType, value));
    }

    public void addBindParam(PrmBindParam param)
    {
        m_binds.add(param);
    }

    /**
     * Appends the array's elements in their order after any existing binds; a null array throws
     * NullPointerException.
     */
    public void addBindParam(PrmBindParam[] params)
    {
        for (PrmBindParam p : params)
        {
            m_binds.add(p);
        }
    }

    public void removeBindParams()
    {
        m_binds.clear();
    }

    /**
     * Returns the internal list itself, not a copy, so changes made through it change these
     * options.
     */
    public List<PrmBindParam> getBindParams()
    {
        return m_binds;
    }

    public void setOption(PRequestOptionItem item, Object value)
    {
        m_options.put(item, value);
    }

    public void removeOption(PRequestOptionItem item)
    {
        m_options.remove(item);
    }

    public Object getOption(PRequestOptionItem item)
    {
        return m_options.get(item);
    }
}
