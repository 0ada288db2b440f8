/*
 * Holds the only risk kind the code defines, a threat.
 */
package com.pelsavia.enm;

/**
 * Kind of a risk; stored as the constant's name.
 */
public enum RiskTypeWeb
{
    THREAT
}
