package com.pelsavia.enm;

/**
 * Business object a user-defined field belongs to; stored as the constant's name.
 */
public enum UDFBusinessObjectType
{
    ACTIVITY,
    ASSIGNMENT,
    PROJECT_ISSUE
}
