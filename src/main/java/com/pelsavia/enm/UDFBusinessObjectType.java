/*
 * Six kinds of object that carry user-defined fields, from activities to WBS nodes.
 */
package com.pelsavia.enm;

/**
 * Business object a user-defined field belongs to; stored as the constant's name.
 */
public enum UDFBusinessObjectType
{
    ACTIVITY,
    ACTIVITY_EXPENSE,
    ACTIVITY_STEP,
    ASSIGNMENT,
    PROJECT_ISSUE,
    WBS
}
