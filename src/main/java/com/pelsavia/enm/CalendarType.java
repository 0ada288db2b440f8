/*
 * Four calendar types, whose constant names are the stored values.
 */
package com.pelsavia.enm;

/**
 * Type of a calendar; stored as the constant's name.
 */
public enum CalendarType
{
    GLOBAL,
    PROJECT,
    RESOURCE,
    RESOURCEPRIVATE
}
