/*
 * Holds one PrivilegeHdlr created when the class loads; the handler has no instance fields, so all
 * callers share it.
 */
package com.pelsavia.bo;

/**
 * Gives the privilege handler.
 */
public final class PrivilegeHdlrFactory
{
    private static final PrivilegeHdlr HANDLER = new PrivilegeHdlr();

    private PrivilegeHdlrFactory()
    {
    }

    public static PrivilegeHdlr getPrivilegeHdlr()
    {
        return HANDLER;
    }
}
