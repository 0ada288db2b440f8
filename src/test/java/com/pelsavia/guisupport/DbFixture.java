/*
 * Gives every test a new in-memory H2 database: openDatabase sets db.url to a name not used
 * before, opens it through ConnectionFactory, which creates the schema on first open, and
 * closeDatabase shuts it down. exec inserts rows with plain SQL, column and values read back from
 * the database and from a store, and props and session build the client Properties that the
 * loaders under test take.
 */
package com.pelsavia.guisupport;

import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.guisupport.common.DataLoaderSessionCreator;
import com.pelsavia.infr.db.ConnectionFactory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared test fixture: a fresh in-memory H2 database with the schema for every test, rows inserted
 * by plain SQL, and sessions built from the Properties a client sends.
 */
public abstract class DbFixture
{
    /**
     * Static, so it counts across all tests in the JVM and each database name is used once; since
     * ConnectionFactory creates the schema once per URL, each new name gets a fresh schema.
     */
    private static final AtomicInteger DB_COUNT = new AtomicInteger();

    protected Connection conn;

    @BeforeEach
    void openDatabase() throws Exception
    {
        // Sets the db.url system property before ConnectionFactory.open reads the db.url setting.
        // DB_CLOSE_DELAY=-1 keeps H2's in-memory database alive while no connection is open, so
        // sessions that open their own connections see the rows inserted here.
        System.setProperty("db.url", "jdbc:h2:mem:test" + DB_COUNT.incrementAndGet() + ";DB_CLOSE_DELAY=-1");
        conn = ConnectionFactory.open();
    }

    @AfterEach
    void closeDatabase() throws Exception
    {
        // SHUTDOWN drops the in-memory database despite the close delay, so no data is carried
        // into the next test.
        conn.createStatement().execute("SHUTDOWN");
    }

    /** Runs one SQL statement with positional values. */
    protected void exec(String sql, Object... values) throws Exception
    {
        try (PreparedStatement ps = conn.prepareStatement(sql))
        {
            for (int i = 0; i < values.length; i++)
            {
                // JDBC parameters are 1-based, so values[0] binds to the first "?".
                ps.setObject(i + 1, values[i]);
            }
            ps.execute();
        }
    }

    /** The first column of every row a query returns. */
    protected List<Object> column(String sql, Object... values) throws Exception
    {
        List<Object> result = new ArrayList<>();
        try (PreparedStatement ps = conn.prepareStatement(sql))
        {
            for (int i = 0; i < values.length; i++)
            {
                ps.setObject(i + 1, values[i]);
            }
            try (ResultSet rs = ps.executeQuery())
            {
                while (rs.next())
                {
                    // Only the first column is read; any other columns the query selects are
                    // ignored.
                    result.add(rs.getObject(1));
                }
            }
        }
        return result;
    }

    /** The raw values of one field of the store's objects of a class, in store order. */
    protected static List<Object> values(RemoteDataStore store, Class<? extends BusinessObject> type, String field)
    {
        List<Object> result = new ArrayList<>();
        for (BusinessObject bo : store.getBusinessObjects(type))
        {
            result.add(bo.getRawValue(field));
        }
        return result;
    }

    /** The Properties a client sends for a user and user session. */
    protected static Properties props(int userId, int usessionId)
    {
        // UserId and USessionId are the arguments as decimal strings, e.g. props(1, 1) gives "1"
        // and "1"; the locale keys are fixed to English (US) with an empty Variant.
        Properties p = new Properties();
        p.setProperty("UserId", String.valueOf(userId));
        p.setProperty("USessionId", String.valueOf(usessionId));
        p.setProperty("Language", "en");
        p.setProperty("Country", "US");
        p.setProperty("Variant", "");
        p.setProperty("Brand", "pm");
        p.setProperty("RequestorLocale", "en_US");
        return p;
    }

    protected static PSessionCommands session(int userId, int usessionId)
    {
        return DataLoaderSessionCreator.createSession(props(userId, usessionId));
    }
}
