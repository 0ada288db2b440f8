/*
 * Two activity statuses, each stored by its name. getActivityStatus maps stored text back by an
 * exact, case-sensitive match and returns null for unknown or null text.
 */
package com.pelsavia.enm;

/**
 * Status of an activity; stored as the constant's name.
 */
public enum ActivityStatus
{
    IN_PROGRESS,
    COMPLETED;

    /** The constant stored as the given text, or null. */
    public static ActivityStatus getActivityStatus(String value)
    {
        for (ActivityStatus v : values())
        {
            if (v.toString().equals(value))
            {
                return v;
            }
        }
        return null;
    }
}
