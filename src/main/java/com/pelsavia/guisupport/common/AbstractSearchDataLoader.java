/*
 * Builds one filter from the subclass's condition plus a case-insensitive substring test for each
 * search field. It then loads the named business object class through its DAO into a new store.
 * The session comes from the client's Properties at construction. getOptions is called once per
 * load, and the search value's parameters are appended after any the subclass added for its
 * condition.
 */
package com.pelsavia.guisupport.common;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.common.PRequestOptions;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.common.StrUtil;
import com.pelsavia.guisupport.remoting.AbstractRemoteDataLoader;

import java.sql.Types;
import java.util.Properties;

/**
 * Searches the business objects of one type: those meeting the subclass's condition whose search
 * fields contain the search value, ignoring case.
 */
public abstract class AbstractSearchDataLoader extends AbstractRemoteDataLoader
{
    private static final long serialVersionUID = 1L;

    protected PSessionCommands m_session;

    protected AbstractSearchDataLoader(Properties properties)
    {
        m_session = DataLoaderSessionCreator.createSession(properties);
    }

    /** Name of the business object searched. */
    public abstract String getBOType();

    /** Filter the results must also meet; its placeholders are bound by getOptions. */
    public abstract String getCondition();

    public abstract String[] getLoadFields();

    public abstract String[] getSearchFields();

    public abstract String getSearchValue();

    public PRequestOptions getOptions()
    {
        return new PRequestOptions();
    }

    @Override
    public RemoteDataStore load() throws RemoteDataException
    {
        PRequestOptions options = getOptions();
        // getCondition must not return null, because the StringBuilder constructor throws
        // NullPointerException on null. An empty condition leaves the search as the whole filter.
        StringBuilder filter = new StringBuilder(getCondition());
        String[] searchFields = getSearchFields();
        // With no value or no search fields, only the condition filters, and an empty condition
        // then gives an empty filter.
        if (getSearchValue() != null && searchFields != null && searchFields.length > 0)
        {
            filter.append(filter.length() == 0 ? "(" : " AND (");
            for (int i = 0; i < searchFields.length; i++)
            {
                // For example, condition "Status = ?" with fields Name and Code gives "Status = ?
                // AND (LOCATE(?, LOWER(Name)) > 0 OR LOCATE(?, LOWER(Code)) > 0)".
                filter.append(i == 0 ? "" : " OR ").append("LOCATE(?, LOWER(").append(searchFields[i]).append(")) > 0");
                // One copy of the value is added per field, in field order, so each placeholder
                // gets it. It is lowered in the requestor's locale to compare with the lowered
                // column.
                options.addBindParam(Types.VARCHAR, getSearchValue().toLowerCase(m_session.getRequestorLocale()));
            }
            filter.append(')');
        }
        DefaultRemoteDataStore store = new DefaultRemoteDataStore(m_session);
        try
        {
            // An unknown type name is wrapped as a RemoteDataException. A class that is not a
            // BusinessObject makes asSubclass throw ClassCastException, which this code does not
            // catch.
            Class<? extends BusinessObject> boClass = Class.forName("com.pelsavia.bo.schema.client." + getBOType())
                .asSubclass(BusinessObject.class);
            store.addBusinessObjects(ClientDAOFactory.getInstance().getDAO(boClass)
                .load(m_session, StrUtil.toCSV(getLoadFields()), filter.toString(), options, null));
        }
        catch (ClassNotFoundException | PhoenixException e)
        {
            throw new RemoteDataException("Cannot search " + getBOType(), e);
        }
        return store;
    }
}
