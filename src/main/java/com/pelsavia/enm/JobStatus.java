/*
 * Two job states stored by name. getJobStatus turns stored text back into a constant by an exact,
 * case-sensitive match and gives null for unknown or null text instead of throwing.
 */
package com.pelsavia.enm;

/**
 * State of a job-service job; stored as the constant's name in JobService JobStatus.
 */
public enum JobStatus
{
    COMPLETE,
    FAILED;

    /** The constant stored as the given text, or null. */
    public static JobStatus getJobStatus(String value)
    {
        for (JobStatus v : values())
        {
            if (v.toString().equals(value))
            {
                return v;
            }
        }
        return null;
    }
}
