/*
 * Client-side ActivityFilter object bound to ActivityFilterDef that exposes two string lists, user
 * ids and user names, each stored as one '|' joined raw value. Getters split that value through
 * getArray and setters rebuild it through join, so every element access re-parses the whole
 * string. The two lists are stored independently, and nothing here keeps their lengths in step.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.ActivityFilterDef;

/**
 * The ActivityFilter business object.
 */
public class ActivityFilter extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public ActivityFilter()
    {
        super(ActivityFilterDef.ACTIVITYFILTER_DEF);
    }

    /** Ids of the users the filter is shared with, kept as one '|' delimited value. */
    public String[] getActivityFilterUserIdArray()
    {
        return getArray(ActivityFilterDef.FLD_ActivityFilterUserIdArray);
    }

    public String getActivityFilterUserIdArray(int index)
    {
        return getActivityFilterUserIdArray()[index];
    }

    public void setActivityFilterUserIdArray(String[] activityFilterUserIdArray)
    {
        setRawValue(ActivityFilterDef.FLD_ActivityFilterUserIdArray, join(activityFilterUserIdArray));
    }

    public void setActivityFilterUserIdArray(int index, String activityFilterUserIdArray)
    {
        // The index must be below the current length or the array write throws, so this setter can
        // replace an entry but never append one.
        String[] ids = getActivityFilterUserIdArray();
        ids[index] = activityFilterUserIdArray;
        setActivityFilterUserIdArray(ids);
    }

    /** Names of the users the filter is shared with, kept as one '|' delimited value. */
    public String[] getActivityFilterUserNameArray()
    {
        return getArray(ActivityFilterDef.FLD_ActivityFilterUserNameArray);
    }

    public String getActivityFilterUserNameArray(int index)
    {
        return getActivityFilterUserNameArray()[index];
    }

    public void setActivityFilterUserNameArray(String[] activityFilterUserNameArray)
    {
        setRawValue(ActivityFilterDef.FLD_ActivityFilterUserNameArray, join(activityFilterUserNameArray));
    }

    public void setActivityFilterUserNameArray(int index, String activityFilterUserNameArray)
    {
        String[] names = getActivityFilterUserNameArray();
        names[index] = activityFilterUserNameArray;
        setActivityFilterUserNameArray(names);
    }

    private String[] getArray(String field)
    {
        String value = getRawString(field);
        // A null or empty raw value gives an empty array, not one empty element. The -1 limit
        // keeps trailing empty entries, so "a||" gives three elements ("a", "", "") and survives a
        // round trip through join.
        return value == null || value.isEmpty() ? new String[0] : value.split("\\|", -1);
    }

    private static String join(String[] values)
    {
        // A null array stores a null raw value, which getArray then reads back as an empty array.
        return values == null ? null : String.join("|", values);
    }
}
