/*
 * Pairs each Projwbs node kind with its mixed-case stored text, and finds the kind for a given
 * text.
 */
package com.pelsavia.enm;

/**
 * Kind of a Projwbs node; toString gives the text stored in ProjwbsType.
 */
public enum ProjwbsType
{
    EPS("EPS"),
    PROJECT("Project"),
    WBS("WBS");

    private final String m_code;

    ProjwbsType(String code)
    {
        m_code = code;
    }

    /** The constant stored as the given text, or null. */
    public static ProjwbsType getProjwbsType(String value)
    {
        for (ProjwbsType v : values())
        {
            // The match is exact and case-sensitive, so "project" or null finds nothing and yields
            // null.
            if (v.m_code.equals(value))
            {
                return v;
            }
        }
        return null;
    }

    @Override
    public String toString()
    {
        return m_code;
    }
}
