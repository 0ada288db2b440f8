/*
 * Four approving roles: PM or RM, each acting directly or as a delegate.
 */
package com.pelsavia.enm;

/**
 * Role in which a user approved or rejected timesheets; stored as the constant's name.
 */
public enum TimesheetApprovingAs
{
    APPROVINGASPM,
    APPROVINGASPMDELEGATE,
    APPROVINGASRM,
    APPROVINGASRMDELEGATE
}
