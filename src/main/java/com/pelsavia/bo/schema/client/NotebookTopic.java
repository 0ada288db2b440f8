/*
 * Client-side NotebookTopic object that only hands the static definition in NotebookTopicDef to
 * the BusinessObject constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.NotebookTopicDef;

/**
 * The NotebookTopic business object.
 */
public class NotebookTopic extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public NotebookTopic()
    {
        super(NotebookTopicDef.NOTEBOOKTOPIC_DEF);
    }
}
