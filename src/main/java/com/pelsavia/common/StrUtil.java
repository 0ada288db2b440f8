/*
 * Static, null-tolerant helpers for blank checks, trimming and conversion between values and
 * comma-separated text.
 */
package com.pelsavia.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Static string helpers.
 */
public final class StrUtil
{
    private StrUtil()
    {
    }

    public static boolean isEmpty(String s)
    {
        // Null and whitespace-only text both count as empty.
        return s == null || s.trim().isEmpty();
    }

    public static String trim(String s)
    {
        return s == null ? null : s.trim();
    }

    /** Joins the values with commas, skipping nulls. */
    public static String toCSV(Object... values)
    {
        StringBuilder sb = new StringBuilder();
        if (values != null)
        {
            for (Object v : values)
            {
                if (v != null)
                {
                    // A comma is added before each value except when the builder is still empty,
                    // so skipped nulls leave no empty slots: toCSV("a", null, 3) gives "a,3". A
                    // leading value whose text is empty leaves the builder empty, so toCSV("",
                    // "b") gives "b".
                    sb.append(sb.length() == 0 ? "" : ",").append(v);
                }
            }
        }
        return sb.toString();
    }

    public static String collectionToCSV(Collection<?> values)
    {
        // A null collection gives an empty string, the same as an empty collection.
        return values == null ? "" : toCSV(values.toArray());
    }

    /** Splits a comma separated list into its trimmed, non-empty parts. */
    public static List<String> csvToList(String csv)
    {
        List<String> result = new ArrayList<>();
        if (csv != null)
        {
            for (String s : csv.split(","))
            {
                // Blank parts are dropped and the rest trimmed, so "a,,b , " yields [a, b]. Null
                // input gives an empty list.
                if (!s.trim().isEmpty())
                {
                    result.add(s.trim());
                }
            }
        }
        return result;
    }
}
