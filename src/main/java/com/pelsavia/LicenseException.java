/*
 * A PhoenixException subtype that carries only a message, so code catching PhoenixException also
 * catches licence failures.
 */
package com.pelsavia;

/**
 * Thrown when the session holds no licence for the work asked of it.
 */
public class LicenseException extends PhoenixException
{
    private static final long serialVersionUID = 1L;

    public LicenseException(String message)
    {
        super(message);
    }
}
