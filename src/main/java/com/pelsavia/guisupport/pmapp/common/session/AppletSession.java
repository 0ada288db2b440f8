/*
 * Implements PSessionCommands for a GUI client. Identity and locale come from constructor strings,
 * and the User row is loaded once and cached. One JDBC connection is opened lazily and reused by
 * every call. beginTransaction turns off auto-commit on that connection and returns a token.
 * Commit or rollback must pass that same token back, after which auto-commit is turned back on.
 * close drops the connection, so the next getConnection opens a new one.
 */
package com.pelsavia.guisupport.pmapp.common.session;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.RemoteTXId;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.common.PRequest;
import com.pelsavia.bo.schema.client.User;
import com.pelsavia.bo.schema.def.UserDef;
import com.pelsavia.common.i18n.StringLocalizer;
import com.pelsavia.common.value.ObjectId;
import com.pelsavia.infr.db.ConnectionFactory;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The session of a GUI client, built from the ids the client sends. It stands in for the sign-in
 * service: it trusts the ids it is given and loads the User row when asked for it. It holds no
 * licence: the licence server it would ask always refuses here.
 */
public class AppletSession implements PSessionCommands
{
    private static final long serialVersionUID = 1L;

    private final String m_userId;
    private final String m_usessionId;
    private final Locale m_locale;
    private final String m_brand;
    private final Locale m_requestorLocale;
    /**
     * Holds values that callers set on the session. Unlike the connection and transaction, it is
     * serialized with the session.
     */
    private final HashMap<String, Serializable> m_attributes = new HashMap<>();
    /**
     * Cached by getUserObject or set directly. It is not transient, so it travels with the
     * session.
     */
    private User m_user;
    /**
     * transient, so a deserialized session has no connection or open transaction and opens a new
     * connection on first use.
     */
    private transient Connection m_connection;
    private transient RemoteTXId m_transaction;

    public AppletSession(String userId, String usessionId, String language, String country,
                         String variant, String brand, String requestorLocale)
    {
        m_userId = userId;
        m_usessionId = usessionId;
        // Null parts become empty strings, so language "en" with no country or variant gives the
        // plain en locale.
        m_locale = new Locale(language == null ? "" : language, country == null ? "" : country,
                              variant == null ? "" : variant);
        m_brand = brand;
        // Underscore form is accepted, so "en_US" becomes the tag "en-US". When none is given, the
        // session locale is used.
        m_requestorLocale = requestorLocale == null ? m_locale : Locale.forLanguageTag(requestorLocale.replace('_', '-'));
    }

    @Override
    public int getUserId()
    {
        // No id gives 0. Surrounding spaces are trimmed, and a non-numeric id makes parseInt throw
        // NumberFormatException.
        return m_userId == null ? 0 : Integer.parseInt(m_userId.trim());
    }

    @Override
    public User getUserObject() throws PhoenixException
    {
        // Loaded once by the key from getUserId. Later calls return the cached row, which
        // setUserObject can replace.
        if (m_user == null)
        {
            m_user = ClientDAOFactory.getInstance().getDAO(User.class).load(this,
                UserDef.USER_DEF.getQueryFields(), new ObjectId(getUserId()));
        }
        return m_user;
    }

    public void setUserObject(User user)
    {
        m_user = user;
    }

    public String getBrand()
    {
        return m_brand;
    }

    @Override
    public ObjectId getUSessionId(String application)
    {
        // Every application name gets the one id the client sent, or null when none was sent.
        return m_usessionId == null ? null : new ObjectId(m_usessionId);
    }

    @Override
    public ObjectId getUSessionIdForPM()
    {
        return getUSessionId("PM");
    }

    @Override
    public ObjectId getUSessionIdForRM()
    {
        return getUSessionId("RM");
    }

    @Override
    public ObjectId getUSessionIdForPA()
    {
        return getUSessionId("PA");
    }

    @Override
    public PRequest getRequest()
    {
        // Each call builds a new request object.
        return new PRequest(this);
    }

    @Override
    public StringLocalizer getStringLocalizer()
    {
        // Localizes in the session locale, not the requestor locale.
        return new StringLocalizer(m_locale);
    }

    @Override
    public Locale getRequestorLocale()
    {
        return m_requestorLocale;
    }

    @Override
    public boolean hasPmLicense()
    {
        return false;
    }

    @Override
    public boolean hasTSLicense()
    {
        return false;
    }

    @Override
    public boolean hasRmLicense()
    {
        return false;
    }

    @Override
    public boolean hasPaLicense()
    {
        return false;
    }

    @Override
    public Serializable getAttribute(String name)
    {
        return m_attributes.get(name);
    }

    @Override
    public void setAttribute(String name, Serializable value)
    {
        m_attributes.put(name, value);
    }

    @Override
    public Connection getConnection() throws PhoenixException
    {
        // Opened on first use, then shared by every DAO call and transaction of this session until
        // close.
        if (m_connection == null)
        {
            m_connection = ConnectionFactory.open();
        }
        return m_connection;
    }

    @Override
    public void close()
    {
        try
        {
            if (m_connection != null)
            {
                m_connection.close();
            }
            // Cleared so the next getConnection opens a new connection. If closing throws, the old
            // connection stays in the field and IllegalStateException is raised.
            m_connection = null;
        }
        catch (SQLException e)
        {
            throw new IllegalStateException("Cannot close the session's connection", e);
        }
    }

    @Override
    public RemoteTXId beginTransaction() throws PhoenixException
    {
        try
        {
            // Turning off auto-commit on the shared connection makes every later statement of the
            // session part of this transaction. Calling begin again replaces the stored token, so
            // the earlier token can no longer end it.
            getConnection().setAutoCommit(false);
            m_transaction = new RemoteTXId();
            return m_transaction;
        }
        catch (SQLException e)
        {
            throw new PhoenixException("Cannot begin transaction", e);
        }
    }

    @Override
    public void commitTransaction(RemoteTXId trId) throws PhoenixException
    {
        endTransaction(trId, true);
    }

    @Override
    public void rollbackTransaction(RemoteTXId trId) throws PhoenixException
    {
        endTransaction(trId, false);
    }

    private void endTransaction(RemoteTXId trId, boolean commit) throws PhoenixException
    {
        // Only the token from the latest beginTransaction is accepted. The comparison is by
        // identity, so an equal but different object fails.
        if (trId == null || trId != m_transaction)
        {
            throw new PhoenixException("No such transaction on this session");
        }
        try
        {
            if (commit)
            {
                m_connection.commit();
            }
            else
            {
                m_connection.rollback();
            }
            // Auto-commit is restored and the token cleared only after commit or rollback
            // succeeds. On an SQLException, the transaction keeps its token.
            m_connection.setAutoCommit(true);
            m_transaction = null;
        }
        catch (SQLException e)
        {
            throw new PhoenixException("Cannot end transaction", e);
        }
    }
}
