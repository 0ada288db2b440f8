/*
 * Describes the ActivityNote business object to BusinessObjectDef: its name, the activity_note
 * table, the ActivityNoteId key and its field list. Callers reach the single shared instance
 * through ACTIVITYNOTE_DEF.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the ActivityNote business object, stored in table activity_note.
 */
public class ActivityNoteDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String ACTIVITYNOTE_BO_NAME = "ActivityNote";

    public static final String FLD_ActivityId = "ActivityId";
    public static final String FLD_ActivityNoteId = "ActivityNoteId";
    public static final String FLD_CreateDate = "CreateDate";
    public static final String FLD_CreateUser = "CreateUser";
    public static final String FLD_LastUpdateDate = "LastUpdateDate";
    public static final String FLD_LastUpdateUser = "LastUpdateUser";
    public static final String FLD_Note = "Note";
    public static final String FLD_RawTextNote = "RawTextNote";
    public static final String FLD_Topic = "Topic";
    public static final String FLD_TopicId = "TopicId";

    /**
     * Built during class initialization and never again, because the constructor is private.
     */
    public static final ActivityNoteDef ACTIVITYNOTE_DEF = new ActivityNoteDef();

    private ActivityNoteDef()
    {
        // TopicId is the only entry with an equals-sign suffix (memo_type_id). The key
        // ActivityNoteId also appears among the ordinary fields, as it does in every definition
        // here.
        super(ACTIVITYNOTE_BO_NAME, "activity_note", FLD_ActivityNoteId,
            "ActivityId,ActivityNoteId,CreateDate,CreateUser,LastUpdateDate,LastUpdateUser,Note," +
            "RawTextNote,Topic,TopicId=memo_type_id");
    }
}
