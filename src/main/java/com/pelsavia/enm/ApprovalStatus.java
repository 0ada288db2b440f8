/*
 * Has one constant, APPROVED, whose name is the stored text.
 */
package com.pelsavia.enm;

/**
 * Review state of a team member's status update; stored as the constant's name.
 */
public enum ApprovalStatus
{
    APPROVED
}
