/*
 * Collects, through the setters, a field list and/or a filter per business object class plus one
 * set of request options; load then opens a new session from the Properties each time and loads
 * each class into one store. The setters must be called before load, and setting the same class
 * again replaces its earlier value.
 */
package com.pelsavia.guisupport.remoting;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.common.PRequestOptions;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.guisupport.common.DataLoaderSessionCreator;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Loads, for each business object class given a field list or a filter, the objects the filter
 * selects with those fields, all with the same request options.
 */
public class GenericDataLoader extends AbstractRemoteDataLoader
{
    private static final long serialVersionUID = 1L;

    private final Properties m_properties;
    /**
     * Insertion-ordered so classes load in the order they were first set.
     */
    private final Map<Class<? extends BusinessObject>, String> m_filters = new LinkedHashMap<>();
    private final Map<Class<? extends BusinessObject>, String> m_fieldLists = new LinkedHashMap<>();
    /**
     * Null unless setPRequestOptions was called; it is then passed to every load call as null.
     */
    private PRequestOptions m_options;

    public GenericDataLoader(Properties properties)
    {
        m_properties = properties;
    }

    public void setFilter(Class<? extends BusinessObject> clazz, String filter)
    {
        m_filters.put(clazz, filter);
    }

    public void setFieldList(Class<? extends BusinessObject> clazz, String csvFields)
    {
        m_fieldLists.put(clazz, csvFields);
    }

    public void setPRequestOptions(PRequestOptions options)
    {
        m_options = options;
    }

    @Override
    public RemoteDataStore load() throws RemoteDataException
    {
        PSessionCommands session = DataLoaderSessionCreator.createSession(m_properties);
        DefaultRemoteDataStore store = new DefaultRemoteDataStore(session);
        // The union of both maps: classes with a field list come first, in the order they were
        // set, then classes that only have a filter. A class missing from one map gets null for
        // that argument.
        Set<Class<? extends BusinessObject>> classes = new LinkedHashSet<>(m_fieldLists.keySet());
        classes.addAll(m_filters.keySet());
        try
        {
            for (Class<? extends BusinessObject> clazz : classes)
            {
                store.addBusinessObjects(ClientDAOFactory.getInstance().getDAO(clazz)
                    .load(session, m_fieldLists.get(clazz), m_filters.get(clazz), m_options, null));
            }
        }
        catch (PhoenixException e)
        {
            // The message lists every class, not just the one that failed. Objects already loaded
            // are lost because the store is not returned.
            throw new RemoteDataException("Cannot load " + classes, e);
        }
        return store;
    }
}
