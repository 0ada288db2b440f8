/*
 * Has one constant, ASCENDING, whose name is written into group strings.
 */
package com.pelsavia.enm;

/**
 * Sort direction of a group; stored as the constant's name in a group string.
 */
public enum GroupSortOrder
{
    ASCENDING
}
