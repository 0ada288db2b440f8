/*
 * Carries the same data as PrmBindParam under a separate type; the constructor passes both
 * arguments to the superclass.
 */
package com.pelsavia.common.sql;

/**
 * One positional parameter of a named statement with its java.sql.Types code.
 */
public class PrmStoredProcParam extends PrmBindParam
{
    private static final long serialVersionUID = 1L;

    public PrmStoredProcParam(int sqlType, Object value)
    {
        super(sqlType, value);
    }
}
