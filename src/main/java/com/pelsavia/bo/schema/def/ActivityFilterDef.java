/*
 * Describes the ActivityFilter business object to the shared BusinessObjectDef base by passing it
 * four things: the object name, the viewpref table, the key field and a comma-separated field
 * list. Callers reach the one eagerly built instance through ACTIVITYFILTER_DEF and name fields
 * through the FLD_ constants rather than typing string literals.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the ActivityFilter business object, stored in table viewpref.
 */
public class ActivityFilterDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String ACTIVITYFILTER_BO_NAME = "ActivityFilter";

    public static final String FLD_AccessLevel = "AccessLevel";
    public static final String FLD_ActivityFilterId = "ActivityFilterId";
    public static final String FLD_ActivityFilterName = "ActivityFilterName";
    public static final String FLD_ActivityFilterUserIdArray = "ActivityFilterUserIdArray";
    public static final String FLD_ActivityFilterUserNameArray = "ActivityFilterUserNameArray";
    public static final String FLD_AssociatedUsers = "AssociatedUsers";
    public static final String FLD_FilterCriteria = "FilterCriteria";
    public static final String FLD_FilterType = "FilterType";
    public static final String FLD_ShowInToolbar = "ShowInToolbar";
    public static final String FLD_UserId = "UserId";
    public static final String FLD_UserName = "UserName";

    /**
     * Created once when the class initializes, and the private constructor keeps it the only
     * instance.
     */
    public static final ActivityFilterDef ACTIVITYFILTER_DEF = new ActivityFilterDef();

    private ActivityFilterDef()
    {
        // The key ActivityFilterId is the only entry with text after an equals sign
        // (view_pref_id). Every FLD_ constant above must match, with the same spelling and case, a
        // bare name in this list.
        super(ACTIVITYFILTER_BO_NAME, "viewpref", FLD_ActivityFilterId,
            "AccessLevel,ActivityFilterId=view_pref_id,ActivityFilterName,ActivityFilterUserIdArray," +
            "ActivityFilterUserNameArray,AssociatedUsers,FilterCriteria,FilterType,ShowInToolbar,UserId," +
            "UserName");
    }
}
