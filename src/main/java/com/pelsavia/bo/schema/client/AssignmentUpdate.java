/*
 * Client-side AssignmentUpdate object that only hands the static definition in AssignmentUpdateDef
 * to the BusinessObject constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.AssignmentUpdateDef;

/**
 * The AssignmentUpdate business object.
 */
public class AssignmentUpdate extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public AssignmentUpdate()
    {
        super(AssignmentUpdateDef.ASSIGNMENTUPDATE_DEF);
    }
}
