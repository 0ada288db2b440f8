/*
 * Immutable holder for a key and a value, serializable only when both values are. It defines no
 * equals or hashCode, so two pairs are equal only when they are the same object.
 */
package com.pelsavia.common;

import java.io.Serializable;

/**
 * Two values kept together.
 */
public class Pair<K, V> implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final K m_key;
    private final V m_value;

    public Pair(K key, V value)
    {
        m_key = key;
        m_value = value;
    }

    public K getKey()
    {
        return m_key;
    }

    public V getValue()
    {
        return m_value;
    }
}
