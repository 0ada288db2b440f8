/*
 * Has one constant, APPLY_ACTUALS, whose name is the stored text.
 */
package com.pelsavia.enm;

/**
 * Kind of a job-service job; stored as the constant's name in JobService JobType.
 */
public enum JobType
{
    APPLY_ACTUALS
}
