/*
 * Declares one operation that builds a filter string using the given request options, possibly
 * throwing PhoenixException.
 */
package com.pelsavia.guisupport.activities.data.filters;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.common.PRequestOptions;

public interface ActivityFilter
{
    public String createFilter(PRequestOptions options)
        throws PhoenixException;
}
