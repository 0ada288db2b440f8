/*
 * Checked exception for a failed remote load or save, carrying the underlying cause when one is
 * given.
 */
package com.pelsavia.bo.remoting;

/**
 * A load or save requested by a client failed.
 */
public class RemoteDataException extends Exception
{
    private static final long serialVersionUID = 1L;

    public RemoteDataException(String message)
    {
        super(message);
    }

    public RemoteDataException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
