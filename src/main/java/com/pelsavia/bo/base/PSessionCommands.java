/*
 * Defines what the data layer relies on for a signed-in user: identity and per-application session
 * ids, locale and localizer, licence flags, session attributes, transaction control and the JDBC
 * connection. It extends Serializable, so attribute values must be Serializable too.
 * BusinessObject keeps its reference to the session transient.
 */
package com.pelsavia.bo.base;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.common.PRequest;
import com.pelsavia.bo.schema.client.User;
import com.pelsavia.common.i18n.StringLocalizer;
import com.pelsavia.common.value.ObjectId;

import java.io.Serializable;
import java.sql.Connection;
import java.util.Locale;

/**
 * The signed-in user's session, handed to data access objects and stores.
 */
public interface PSessionCommands extends Serializable
{
    int getUserId();

    User getUserObject() throws PhoenixException;

    /** Id of the user session for an application ("PM", "TS", ...). */
    ObjectId getUSessionId(String application);

    ObjectId getUSessionIdForPM();

    ObjectId getUSessionIdForRM();

    ObjectId getUSessionIdForPA();

    PRequest getRequest();

    StringLocalizer getStringLocalizer();

    Locale getRequestorLocale();

    boolean hasPmLicense();

    boolean hasTSLicense();

    boolean hasRmLicense();

    boolean hasPaLicense();

    Serializable getAttribute(String name);

    void setAttribute(String name, Serializable value);

    /**
     * The returned id is handed back to commitTransaction or rollbackTransaction to end the
     * transaction.
     */
    RemoteTXId beginTransaction() throws PhoenixException;

    void commitTransaction(RemoteTXId trId) throws PhoenixException;

    void rollbackTransaction(RemoteTXId trId) throws PhoenixException;

    /** The session's database connection; within a transaction, that transaction's. */
    Connection getConnection() throws PhoenixException;

    /** Releases the session's database connection; a later call opens a new one. */
    void close();
}
