/*
 * Builds the column names for colouring activity bars, in the form matched by the activity code
 * column pattern of AbstractRemoteDataLoader.
 */
package com.pelsavia.guisupport.util;

import com.pelsavia.common.StrUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Colouring of activity bars by activity code.
 */
public final class ColorByActivityCodeHelper
{
    private ColorByActivityCodeHelper()
    {
    }

    /**
     * The activity code columns ("ActivityCodeTypeId:id") the bars are coloured by, from the
     * ActivityView ActivityCodeBars value, a CSV of activity code type ids; empty for none.
     */
    public static List<String> getActivityCodeColumnsList(String activityCodeBars)
    {
        List<String> columns = new ArrayList<>();
        for (String id : StrUtil.csvToList(activityCodeBars))
        {
            // Each id is used exactly as csvToList returns it. Example: ids 12 and 15 give
            // "ActivityCodeTypeId:12" and "ActivityCodeTypeId:15".
            columns.add("ActivityCodeTypeId:" + id);
        }
        return columns;
    }
}
