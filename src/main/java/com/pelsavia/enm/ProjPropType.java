/*
 * Has one constant, APPLYACTUALS, whose name is the stored text.
 */
package com.pelsavia.enm;

/**
 * Kind of a ProjProp row; stored in ProjPropType as the constant's name.
 */
public enum ProjPropType
{
    APPLYACTUALS
}
