/*
 * Three timesheet statuses: rejected, approved by PM, or approved by RM.
 */
package com.pelsavia.enm;

/**
 * Approval status of a timesheet; stored as the constant's name.
 */
public enum TimesheetStatus
{
    REJECTED,
    PM_APPROVED,
    RM_APPROVED
}
