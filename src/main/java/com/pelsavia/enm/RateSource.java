/*
 * Holds the only rate source the code defines, an override.
 */
package com.pelsavia.enm;

/**
 * Where an assignment's rate comes from; stored as the constant's name.
 */
public enum RateSource
{
    OVERRIDE
}
