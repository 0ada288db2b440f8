/*
 * Mutable holder with two public string fields, column name and value, that are set and read
 * directly and never checked.
 */
package com.pelsavia.common.value;

import java.io.Serializable;

/**
 * One criterion of a search template: the field it tests and the value.
 */
public class Criterion implements Serializable
{
    private static final long serialVersionUID = 1L;

    public String m_columnName;
    public String m_value;
}
