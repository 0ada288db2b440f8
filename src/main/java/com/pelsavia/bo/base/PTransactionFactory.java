/*
 * Wraps the request session's own connection in a PTransaction and switches off auto-commit when a
 * transaction is to begin. No new connection is opened, so the transaction and any other work on
 * the session share one connection and its commit mode.
 */
package com.pelsavia.bo.base;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.common.PRequest;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Creates transactions on the connection of a request's session.
 */
public final class PTransactionFactory
{
    private PTransactionFactory()
    {
    }

    /**
     * With begin, a transaction is started that the holder must end; without it the statements
     * commit as they run, unless the session has a transaction open.
     */
    public static PTransaction createPTransaction(PRequest request, boolean begin) throws PhoenixException
    {
        Connection connection = request.getSession().getConnection();
        try
        {
            if (begin)
            {
                // Auto-commit is not restored here, so the holder ends the transaction by commit
                // or rollback on this same connection.
                connection.setAutoCommit(false);
            }
        }
        catch (SQLException e)
        {
            throw new PhoenixException("Cannot begin transaction", e);
        }
        return new PTransaction(connection);
    }
}
