/*
 * Describes the ActivityComment object, stored in table activity_comment, to BusinessObjectDef,
 * with twelve fields. The single ACTIVITYCOMMENT_DEF instance holds the definition, and the FLD_
 * constants give callers the field names used in the constructor list.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the ActivityComment business object, stored in table activity_comment.
 */
public class ActivityCommentDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String ACTIVITYCOMMENT_BO_NAME = "ActivityComment";

    public static final String FLD_ActivityId = "ActivityId";
    public static final String FLD_CommentDate = "CommentDate";
    /**
     * The key field passed to the constructor. It is CommentId, not ActivityCommentId as the
     * pattern of the other definitions would suggest.
     */
    public static final String FLD_CommentId = "CommentId";
    public static final String FLD_CommentText = "CommentText";
    public static final String FLD_CreateDate = "CreateDate";
    public static final String FLD_CreateUser = "CreateUser";
    public static final String FLD_LastUpdateDate = "LastUpdateDate";
    public static final String FLD_LastUpdateUser = "LastUpdateUser";
    public static final String FLD_ReadFlag = "ReadFlag";
    public static final String FLD_TimeDiff = "TimeDiff";
    public static final String FLD_UserActualName = "UserActualName";
    public static final String FLD_UserId = "UserId";

    /**
     * The only instance. The constructor is private.
     */
    public static final ActivityCommentDef ACTIVITYCOMMENT_DEF = new ActivityCommentDef();

    private ActivityCommentDef()
    {
        // ReadFlag carries a trailing ? marker for BusinessObjectDef. FLD_ReadFlag holds the bare
        // name, so keep the marker only here.
        super(ACTIVITYCOMMENT_BO_NAME, "activity_comment", FLD_CommentId,
            "ActivityId,CommentDate,CommentId,CommentText,CreateDate,CreateUser,LastUpdateDate," +
            "LastUpdateUser,ReadFlag?,TimeDiff,UserActualName,UserId");
    }
}
