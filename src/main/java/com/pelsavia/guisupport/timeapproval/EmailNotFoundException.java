/*
 * A RemoteDataException subtype that carries only a message, so a caller can catch this case apart
 * from other save failures.
 */
package com.pelsavia.guisupport.timeapproval;

import com.pelsavia.bo.remoting.RemoteDataException;

/**
 * Delegates were saved but some of them have no e-mail address to notify them at.
 */
public class EmailNotFoundException extends RemoteDataException
{
    private static final long serialVersionUID = 1L;

    public EmailNotFoundException(String message)
    {
        super(message);
    }
}
