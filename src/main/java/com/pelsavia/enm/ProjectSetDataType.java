/*
 * Names the four kinds of item that a project set can contain.
 */
package com.pelsavia.enm;

/**
 * Kind of an item of a project set; stored as the constant's name.
 */
public enum ProjectSetDataType
{
    PROJECT,
    EPS,
    PORTFOLIO,
    PROJECTCODE
}
