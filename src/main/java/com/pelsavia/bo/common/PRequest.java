/*
 * Wraps the session a server request runs under, so the request can be passed along as one
 * serializable object. The session is fixed at construction.
 */
package com.pelsavia.bo.common;

import com.pelsavia.bo.base.PSessionCommands;

import java.io.Serializable;

/**
 * Context of one request on the server: the session it runs for.
 */
public class PRequest implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final PSessionCommands m_session;

    public PRequest(PSessionCommands session)
    {
        m_session = session;
    }

    public PSessionCommands getSession()
    {
        return m_session;
    }
}
