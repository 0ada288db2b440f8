/*
 * Root of this layer's checked exceptions; the two-argument form keeps the underlying SQL or
 * reflection failure as the cause.
 */
package com.pelsavia;

/**
 * Base checked exception of the business-object and data-access layer.
 */
public class PhoenixException extends Exception
{
    private static final long serialVersionUID = 1L;

    public PhoenixException(String message)
    {
        super(message);
    }

    public PhoenixException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
