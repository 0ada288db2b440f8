/*
 * A checked exception that carries only a message.
 */
package com.pelsavia.infr.db;

/**
 * A row set could not be built.
 */
public class PrmRowSetException extends Exception
{
    private static final long serialVersionUID = 1L;

    public PrmRowSetException(String message)
    {
        super(message);
    }
}
