/*
 * Activity filter is the only kind of saved view the code defines.
 */
package com.pelsavia.enm;

/**
 * Kind of a saved view preference; stored in viewpref.view_pref_type as the constant's name.
 */
public enum ViewType
{
    ACTIVITY_FILTER
}
