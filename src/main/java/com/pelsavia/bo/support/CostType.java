/*
 * Lists the four currencies in which a cost can be shown; the constants carry no data.
 */
package com.pelsavia.bo.support;

/**
 * Currency costs are shown in: the user's view currency, the project's, the base currency or the
 * record's own (detail) currency.
 */
public enum CostType
{
    View,
    Project,
    Base,
    Detail
}
