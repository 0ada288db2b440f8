/*
 * Code is the only user-defined field data type the code defines.
 */
package com.pelsavia.enm;

/**
 * Data type of a user-defined field; stored as the constant's name.
 */
public enum UDFDataType
{
    CODE
}
