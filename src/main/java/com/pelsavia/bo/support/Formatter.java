package com.pelsavia.bo.support;

import java.io.Serializable;

/**
 * Turns raw field values of a business object into display text.
 */
public interface Formatter extends Serializable
{
    /** Display text of a cost. */
    String formatCost(double value);
}
