/*
 * The three lock states that ProjectTO carries in its lockType field.
 */
package com.pelsavia.to.common;

/**
 * Lock state of a project as shown to the user.
 */
public enum LockType
{
    NOT_LOCKED,
    LOCKED_HAS_ACCESS,
    LOCKED_NO_ACCESS
}
