/*
 * Declares the UserObs business object, stored in user_obs, with four field-name constants and one
 * shared instance keyed on UserObsId.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the UserObs business object, stored in table user_obs.
 */
public class UserObsDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String USEROBS_BO_NAME = "UserObs";

    public static final String FLD_ObsId = "ObsId";
    public static final String FLD_ProfileId = "ProfileId";
    public static final String FLD_UserId = "UserId";
    public static final String FLD_UserObsId = "UserObsId";

    public static final UserObsDef USEROBS_DEF = new UserObsDef();

    private UserObsDef()
    {
        // ProfileId is listed as ProfileId=prof_id, and prof_id is the column name that the access
        // query in CRDocumentAccessControlHelper reads from users.
        super(USEROBS_BO_NAME, "user_obs", FLD_UserObsId,
            "ObsId,ProfileId=prof_id,UserId,UserObsId");
    }
}
