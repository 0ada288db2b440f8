/*
 * Static builders of SQL filter text: an OR list of key matches, LIKE escaping, and an OR list of
 * timesheet key pairs. Each returns plain text for callers to place into statements.
 */
package com.pelsavia.common.util;

import com.pelsavia.bo.keys.TimesheetId;
import com.pelsavia.bo.schema.def.TimesheetDef;

import java.util.Collection;
import java.util.LinkedHashSet;

/**
 * Static helpers that build SQL filter text.
 */
public final class SQLStatementUtil
{
    private SQLStatementUtil()
    {
    }

    /**
     * "(field = 'k1' OR field = 'k2' ...)", one term per distinct key, each key a quoted literal
     * ("field IS NULL" for a null key); "(1 = 0)" for no keys. The brackets let callers AND it.
     */
    public static String getKeyORClause(String keyField, Collection<?> keys)
    {
        StringBuilder sb = new StringBuilder();
        // LinkedHashSet drops duplicate keys but keeps first-seen order. For example, field Id
        // with keys [3, null, 3, "O'B"] gives (Id = '3' OR Id IS NULL OR Id = 'O''B'). A null
        // collection throws NullPointerException.
        for (Object key : new LinkedHashSet<Object>(keys))
        {
            sb.append(sb.length() == 0 ? "" : " OR ").append(keyField);
            if (key == null)
            {
                sb.append(" IS NULL");
            }
            else
            {
                sb.append(" = '").append(key.toString().replace("'", "''")).append('\'');
            }
        }
        // The fallback 1 = 0 is false for every row, so an empty key list matches nothing.
        return "(" + (sb.length() == 0 ? "1 = 0" : sb.toString()) + ")";
    }

    /** The text with the LIKE wildcards and the default escape character (backslash) escaped. */
    public static String escapeStringForLike(String value)
    {
        // Backslashes are doubled first so that the backslashes added before % and _ are not
        // doubled again. For example, 50%_x followed by one backslash becomes 50, backslash, %,
        // backslash, _x, then two backslashes. A null value throws NullPointerException.
        return value.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
    }

    /** "(ResourceId = r AND TimeSheetId = p) OR ..." matching the timesheets of the keys; "1 = 0" for no keys. */
    public static String getOrClause(TimesheetId[] keys)
    {
        StringBuilder sb = new StringBuilder();
        for (TimesheetId key : keys)
        {
            // Each key adds one bracketed pair, and the pairs are joined by OR with no outer
            // brackets, so a caller that ANDs the result needs its own brackets. Both ids are
            // appended as their text, unquoted.
            sb.append(sb.length() == 0 ? "(" : " OR (").append(TimesheetDef.FLD_ResourceId).append(" = ")
                .append(key.getResourceId()).append(" AND ").append(TimesheetDef.FLD_TimeSheetId).append(" = ")
                .append(key.getTimesheetPeriodId()).append(')');
        }
        return sb.length() == 0 ? "1 = 0" : sb.toString();
    }
}
