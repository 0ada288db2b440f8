/*
 * open reads the db.url setting on every call and returns a new JDBC connection from
 * DriverManager. The first open of each distinct URL in this JVM also runs the statements of the
 * schema.sql resource. The caller owns the connection and must close it. SQL and I/O failures
 * become a PhoenixException naming the URL.
 */
package com.pelsavia.infr.db;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.SettingsProviderFactory;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Set;

/**
 * Opens connections to the database the setting db.url names and creates its schema (schema.sql)
 * the first time a database is opened.
 */
public final class ConnectionFactory
{
    /**
     * Holds the URLs whose schema was already created in this JVM; every use is synchronized on
     * the set itself.
     */
    private static final Set<String> INITIALISED = new HashSet<>();

    private ConnectionFactory()
    {
    }

    public static Connection open() throws PhoenixException
    {
        String url = SettingsProviderFactory.getSettingsProvider().getStringSetting("db.url");
        try
        {
            Connection conn = DriverManager.getConnection(url);
            synchronized (INITIALISED)
            {
                // add returns true only the first time a URL is seen, so later opens of the same
                // URL skip the schema. A new URL, such as each test database, gets the schema
                // again.
                if (INITIALISED.add(url))
                {
                    createSchema(conn);
                }
            }
            return conn;
        }
        catch (SQLException | IOException e)
        {
            throw new PhoenixException("Cannot open database " + url, e);
        }
    }

    private static void createSchema(Connection conn) throws SQLException, IOException
    {
        try (InputStream in = ConnectionFactory.class.getResourceAsStream("/schema.sql");
             Statement st = conn.createStatement())
        {
            // The file is split at every semicolon; blank pieces, such as the one after the last
            // semicolon, are skipped, and the rest run in file order on one Statement.
            for (String sql : new String(in.readAllBytes(), StandardCharsets.UTF_8).split(";"))
            {
                if (!sql.trim().isEmpty())
                {
                    st.execute(sql);
                }
            }
        }
    }
}
