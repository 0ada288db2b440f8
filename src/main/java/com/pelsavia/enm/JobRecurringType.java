package com.pelsavia.enm;

/**
 * When a job-service job runs; stored as the constant's name.
 */
public enum JobRecurringType
{
    /** Once, as soon as possible, submitted from the web client. */
    WEBASAP
}
