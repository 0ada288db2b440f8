/*
 * Declares the WbsNote business object, stored in wbs_note: a note tied to a WBS through WbsId. It
 * has topic fields, creation and last-update fields, and both Note and RawTextNote. The private
 * constructor makes WBSNOTE_DEF the only instance.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the WbsNote business object, stored in table wbs_note.
 */
public class WbsNoteDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String WBSNOTE_BO_NAME = "WbsNote";

    public static final String FLD_CreateDate = "CreateDate";
    public static final String FLD_CreateUser = "CreateUser";
    public static final String FLD_LastUpdateDate = "LastUpdateDate";
    public static final String FLD_LastUpdateUser = "LastUpdateUser";
    public static final String FLD_Note = "Note";
    public static final String FLD_RawTextNote = "RawTextNote";
    public static final String FLD_Topic = "Topic";
    public static final String FLD_TopicId = "TopicId";
    public static final String FLD_WbsId = "WbsId";
    public static final String FLD_WbsNoteId = "WbsNoteId";

    public static final WbsNoteDef WBSNOTE_DEF = new WbsNoteDef();

    private WbsNoteDef()
    {
        // TopicId is listed as TopicId=memo_type_id, the only entry here with an = suffix, while
        // Topic itself appears by name.
        super(WBSNOTE_BO_NAME, "wbs_note", FLD_WbsNoteId,
            "CreateDate,CreateUser,LastUpdateDate,LastUpdateUser,Note,RawTextNote,Topic,TopicId=memo_type_id,WbsId," +
            "WbsNoteId");
    }
}
