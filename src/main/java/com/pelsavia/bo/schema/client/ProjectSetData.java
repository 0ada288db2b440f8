/*
 * Client-side ProjectSetData object bound to ProjectSetDataDef, which can also be created already
 * attached to a session.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.ProjectSetDataDef;

/**
 * The ProjectSetData business object.
 */
public class ProjectSetData extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public ProjectSetData()
    {
        super(ProjectSetDataDef.PROJECTSETDATA_DEF);
    }

    public ProjectSetData(PSessionCommands session)
    {
        // Chains to the no-argument constructor so the definition is bound before setSession
        // attaches the given session.
        this();
        setSession(session);
    }
}
