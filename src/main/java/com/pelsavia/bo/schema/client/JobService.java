/*
 * Client-side JobService object bound to JobServiceDef, which can also be created already attached
 * to a session.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.JobServiceDef;

/**
 * The JobService business object.
 */
public class JobService extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public JobService()
    {
        super(JobServiceDef.JOBSERVICE_DEF);
    }

    /** A new, unsaved job of the session. */
    public JobService(PSessionCommands session)
    {
        // Chains to the no-argument constructor so the definition is bound before setSession
        // attaches the session.
        this();
        setSession(session);
    }
}
