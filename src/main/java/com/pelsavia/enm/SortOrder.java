/*
 * Ascending is the only column sort direction the code defines.
 */
package com.pelsavia.enm;

/**
 * Sort direction of a column; stored as the constant's name in an ActivityView SortOrder.
 */
public enum SortOrder
{
    ASCENDING
}
