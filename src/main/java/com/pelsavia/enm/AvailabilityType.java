/*
 * Has one constant, GLOBAL, whose name is the stored text.
 */
package com.pelsavia.enm;

/**
 * Availability of a role team; stored as the constant's name.
 */
public enum AvailabilityType
{
    GLOBAL
}
