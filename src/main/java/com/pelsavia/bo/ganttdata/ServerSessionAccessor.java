/*
 * RemoteRequest.loadData calls setServerSession on a loader that implements this, before it calls
 * load.
 */
package com.pelsavia.bo.ganttdata;

import com.pelsavia.bo.base.PSessionCommands;

/**
 * A loader that needs the server's own session gets it through this before it loads.
 */
public interface ServerSessionAccessor
{
    void setServerSession(PSessionCommands session);
}
