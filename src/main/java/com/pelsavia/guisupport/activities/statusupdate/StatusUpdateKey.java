/*
 * Five kinds of status update: activities, assignments, steps, codes and UDFs.
 */
package com.pelsavia.guisupport.activities.statusupdate;

/**
 * Kinds of team member status updates, in the order they are loaded.
 */
enum StatusUpdateKey
{
    ACTIVITIES,
    ASSIGNMENTS,
    STEPS,
    CODES,
    UDFS
}
