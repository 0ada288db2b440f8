/*
 * Client-side Assignment object that only passes the static definition in AssignmentDef to the
 * base constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.AssignmentDef;

/**
 * The Assignment business object.
 */
public class Assignment extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public Assignment()
    {
        super(AssignmentDef.ASSIGNMENT_DEF);
    }
}
