/*
 * Client-side ProjectSet object bound to ProjectSetDef, which can also be created already attached
 * to a session.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.ProjectSetDef;

/**
 * The ProjectSet business object.
 */
public class ProjectSet extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public ProjectSet()
    {
        super(ProjectSetDef.PROJECTSET_DEF);
    }

    public ProjectSet(PSessionCommands session)
    {
        // Chains to the no-argument constructor so the definition is bound before setSession
        // attaches the given session.
        this();
        setSession(session);
    }
}
