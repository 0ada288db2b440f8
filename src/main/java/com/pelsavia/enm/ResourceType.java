/*
 * Labor and non-labor resource types, with a lookup from the stored text.
 */
package com.pelsavia.enm;

/**
 * Type of a resource; stored as the constant's name.
 */
public enum ResourceType
{
    LABOR,
    NONLABOR;

    /** The constant stored as the given text, or null. */
    public static ResourceType getResourceType(String value)
    {
        for (ResourceType v : values())
        {
            // toString is not overridden, so it gives the name: only "LABOR" or "NONLABOR" match,
            // and null matches nothing.
            if (v.toString().equals(value))
            {
                return v;
            }
        }
        return null;
    }
}
