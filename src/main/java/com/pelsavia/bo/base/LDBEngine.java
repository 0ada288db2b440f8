/*
 * Runs statements looked up by name in a fixed catalogue, so callers pass a name and parameters,
 * never SQL text. Each call prepares the statement on the transaction's connection and binds the
 * parameters by position. The connection's commit mode decides when the change becomes permanent.
 */
package com.pelsavia.bo.base;

import com.pelsavia.PhoenixException;
import com.pelsavia.common.sql.PrmStoredProcParam;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Map;

/**
 * Runs the named statements of the server's statement catalogue in a transaction.
 */
public class LDBEngine
{
    /**
     * ts_audit takes five parameters; audit_date comes from the database clock.
     */
    private static final Map<String, String> STATEMENTS = Map.of(
        "ts_audit", "INSERT INTO ts_audit (rsrc_id, ts_id, approving_as, user_id, usession_id, audit_date)"
            + " VALUES (?, ?, ?, ?, ?, CURRENT_TIMESTAMP)");

    private final PTransaction m_transaction;

    LDBEngine(PTransaction transaction)
    {
        m_transaction = transaction;
    }

    /** Runs the statement with the positional parameters; gives the count of rows it changed. */
    public int executeStatement(String name, PrmStoredProcParam[] params) throws PhoenixException
    {
        String sql = STATEMENTS.get(name);
        if (sql == null)
        {
            throw new PhoenixException("No statement " + name);
        }
        try (PreparedStatement ps = m_transaction.getConnection().prepareStatement(sql))
        {
            // params must match the statement's placeholders in number and order; for ts_audit
            // that is rsrc_id, ts_id, approving_as, user_id, usession_id. A mismatch surfaces as a
            // SQLException and is rethrown as PhoenixException.
            for (int i = 0; i < params.length; i++)
            {
                ps.setObject(i + 1, params[i].getValue(), params[i].getSqlType());
            }
            return ps.executeUpdate();
        }
        catch (SQLException e)
        {
            throw new PhoenixException("Statement " + name + " failed", e);
        }
    }
}
