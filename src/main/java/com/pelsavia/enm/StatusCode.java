/*
 * Three project statuses: what-if, requested and template.
 */
package com.pelsavia.enm;

/**
 * Status of a project; stored as the constant's name.
 */
public enum StatusCode
{
    WHAT_IF,
    REQUESTED,
    TEMPLATE
}
