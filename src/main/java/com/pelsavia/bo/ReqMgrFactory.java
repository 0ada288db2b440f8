/*
 * Holds the one ReqMgr created when the class loads; ReqMgr has no instance fields, so every
 * request shares it.
 */
package com.pelsavia.bo;

/**
 * Gives the request manager.
 */
public final class ReqMgrFactory
{
    private static final ReqMgr MANAGER = new ReqMgr();

    private ReqMgrFactory()
    {
    }

    public static ReqMgr getReqMgr()
    {
        return MANAGER;
    }
}
