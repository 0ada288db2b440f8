/*
 * Wraps an int key as a Number, so every numeric conversion returns that int widened. Equality and
 * hash code both depend on the int alone, so equal ObjectIds work as the same map key.
 */
package com.pelsavia.common.value;

/**
 * Integer key of a business object.
 */
public class ObjectId extends Number
{
    private static final long serialVersionUID = 1L;

    private final int m_id;

    public ObjectId(int id)
    {
        m_id = id;
    }

    public ObjectId(String id)
    {
        // Surrounding spaces are trimmed before parsing. Null throws NullPointerException, and
        // non-numeric text throws NumberFormatException.
        this(Integer.parseInt(id.trim()));
    }

    public Integer toInteger()
    {
        return m_id;
    }

    @Override
    public int intValue()
    {
        return m_id;
    }

    @Override
    public long longValue()
    {
        return m_id;
    }

    @Override
    public float floatValue()
    {
        return m_id;
    }

    @Override
    public double doubleValue()
    {
        return m_id;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Only another ObjectId can be equal; an Integer with the same value is not.
        return obj instanceof ObjectId && ((ObjectId) obj).m_id == m_id;
    }

    @Override
    public int hashCode()
    {
        return m_id;
    }

    @Override
    public String toString()
    {
        return String.valueOf(m_id);
    }
}
