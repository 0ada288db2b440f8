/*
 * Turns a group string into one sort spec per group that has a named column.
 */
package com.pelsavia.guisupport.pmapp.actlist;

import com.pelsavia.common.groupandsort.SortSpec;
import com.pelsavia.enm.GroupSortOrder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The grouping of an activity list, read from its group string
 * "groupby,bgcolor,sortorder,textcolor,flag,interval;...".
 */
public class ActivityGroupColumnHelper implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String m_groupString;

    public ActivityGroupColumnHelper(String groupString)
    {
        m_groupString = groupString;
    }

    /** One spec per group: its group-by column, ascending when the group's sort order says so. */
    public SortSpec[] getGroupSpecs()
    {
        List<SortSpec> specs = new ArrayList<>();
        // A null string gives no specs, and split drops trailing empty strings, so a final ";"
        // adds no group.
        for (String group : m_groupString == null ? new String[0] : m_groupString.split(";"))
        {
            String[] tokens = group.split(",");
            // Groups with a blank group-by column are skipped.
            if (!tokens[0].trim().isEmpty())
            {
                // The spec is ascending when the sort-order token is missing or equals the
                // ASCENDING text. For example, "Wbs,red" is ascending, while "Wbs,red,X" is not
                // unless X is that text.
                specs.add(new SortSpec(tokens[0].trim(),
                    tokens.length < 3 || GroupSortOrder.ASCENDING.toString().equals(tokens[2].trim())));
            }
        }
        return specs.toArray(new SortSpec[0]);
    }
}
