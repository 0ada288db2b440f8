/*
 * Serializable class that declares only its serialization version and holds no data of its own.
 */
package com.pelsavia.common.bo;

import java.io.Serializable;

/**
 * Number of hours in a day, week, month and year, used to show durations in period units.
 */
public class HoursPerPeriod implements Serializable
{
    private static final long serialVersionUID = 1L;
}
