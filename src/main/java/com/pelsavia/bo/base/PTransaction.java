/*
 * Wraps the connection a transaction runs on. PTransactionFactory creates it, and LDBEngine
 * prepares its statements on this connection.
 */
package com.pelsavia.bo.base;

import java.sql.Connection;

/**
 * Server transaction that low-level engines run their statements in.
 */
public class PTransaction
{
    private final Connection m_connection;

    PTransaction(Connection connection)
    {
        m_connection = connection;
    }

    public Connection getConnection()
    {
        return m_connection;
    }
}
