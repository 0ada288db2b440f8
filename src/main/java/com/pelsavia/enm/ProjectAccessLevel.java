/*
 * Three access levels a session can hold, from exclusive through shared to read-only.
 */
package com.pelsavia.enm;

/**
 * Access a user session holds on an opened project; stored in projshar as the constant's name.
 */
public enum ProjectAccessLevel
{
    EXCLUSIVE,
    SHARED,
    READ_ONLY
}
