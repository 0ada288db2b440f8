/*
 * Five activity types stored by constant name. getActivityType scans every constant and compares
 * its name with the text. Unlike valueOf, it returns null for "milestone" or null instead of
 * throwing.
 */
package com.pelsavia.enm;

/**
 * Type of an activity; stored as the constant's name.
 */
public enum ActivityType
{
    MILESTONE,
    FINISH_MILESTONE,
    LEVEL_OF_EFFORT,
    RESOURCE_DEPENDENT,
    WBS_SUMMARY;

    /** The constant stored as the given text, or null. */
    public static ActivityType getActivityType(String value)
    {
        for (ActivityType v : values())
        {
            if (v.toString().equals(value))
            {
                return v;
            }
        }
        return null;
    }
}
