/*
 * Builds the single Profile definition from a nine-field spec split across two concatenated
 * literals. The spec mixes plain names, names with a trailing ? marker, and one name with an =
 * mapping.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the Profile business object, stored in table profile.
 */
public class ProfileDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String PROFILE_BO_NAME = "Profile";

    public static final String FLD_DefaultFlag = "DefaultFlag";
    public static final String FLD_Privileges = "Privileges";
    public static final String FLD_PrivilegesToAdd = "PrivilegesToAdd";
    public static final String FLD_PrivilegesToRemove = "PrivilegesToRemove";
    public static final String FLD_ProfileDescription = "ProfileDescription";
    public static final String FLD_ProfileId = "ProfileId";
    public static final String FLD_ProfileName = "ProfileName";
    public static final String FLD_ScopeType = "ScopeType";
    public static final String FLD_SuperUserFlag = "SuperUserFlag";

    public static final ProfileDef PROFILE_DEF = new ProfileDef();

    private ProfileDef()
    {
        // ProfileId is paired with prof_id, and DefaultFlag and SuperUserFlag carry the ? marker.
        // The literals join with no separator, so the first must end in a comma: "prof_id," +
        // "ProfileName" gives "prof_id,ProfileName", while dropping the comma would merge them
        // into "prof_idProfileName".
        super(PROFILE_BO_NAME, "profile", FLD_ProfileId,
            "DefaultFlag?,Privileges,PrivilegesToAdd,PrivilegesToRemove,ProfileDescription,ProfileId=prof_id," +
            "ProfileName,ScopeType,SuperUserFlag?");
    }
}
