/*
 * Defines the NotebookTopic business object once, passing three fields to BusinessObjectDef.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the NotebookTopic business object, stored in table notebook_topic.
 */
public class NotebookTopicDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String NOTEBOOKTOPIC_BO_NAME = "NotebookTopic";

    public static final String FLD_AvailableForActivity = "AvailableForActivity";
    public static final String FLD_NotebookTopic = "NotebookTopic";
    public static final String FLD_TopicId = "TopicId";

    public static final NotebookTopicDef NOTEBOOKTOPIC_DEF = new NotebookTopicDef();

    private NotebookTopicDef()
    {
        // The key is TopicId, not NotebookTopicId; NotebookTopic is a separate field whose text
        // matches the business object name.
        super(NOTEBOOKTOPIC_BO_NAME, "notebook_topic", FLD_TopicId,
            "AvailableForActivity,NotebookTopic,TopicId");
    }
}
