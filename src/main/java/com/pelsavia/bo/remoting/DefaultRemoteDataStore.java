/*
 * In-memory RemoteDataStore. It keeps business objects grouped by runtime class in insertion
 * order, plus loaded-field lists and UDF definitions per class, and named serializable values.
 * Every object access goes through objectsOf, which creates an empty group for a class the first
 * time it is touched, so even a read registers the class.
 */
package com.pelsavia.bo.remoting;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.defs.UDFFieldDefs;
import com.pelsavia.common.value.ObjectId;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The standard store: business objects by class, in the order added, the fields loaded and the
 * UDF definitions per class, and named values.
 */
public class DefaultRemoteDataStore implements RemoteDataStore
{
    private static final long serialVersionUID = 1L;

    /**
     * Null when the store is built with the no-argument constructor.
     */
    private final PSessionCommands m_session;
    /**
     * The linked map and linked sets keep classes and objects in the order first added, and
     * getBusinessObjectClasses and iteration follow that order.
     */
    private final Map<Class<?>, Set<BusinessObject>> m_objects = new LinkedHashMap<>();
    private final Map<Class<?>, String> m_loadedFields = new HashMap<>();
    private final Map<Class<?>, UDFFieldDefs> m_udfFieldDefs = new HashMap<>();
    private final Map<String, Serializable> m_properties = new HashMap<>();

    public DefaultRemoteDataStore()
    {
        this(null);
    }

    public DefaultRemoteDataStore(PSessionCommands session)
    {
        m_session = session;
    }

    @Override
    public PSessionCommands getSession()
    {
        return m_session;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> Set<T> getBusinessObjects(Class<T> boClass)
    {
        // Returns the live set through an unchecked cast, so changes made through it change the
        // store.
        return (Set<T>) objectsOf(boClass);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Set<Class<? extends BusinessObject>> getBusinessObjectClasses()
    {
        // Returns a copy of the keys, so callers cannot change the store through it; it also
        // includes classes that were only read and are still empty.
        return (Set<Class<? extends BusinessObject>>) (Set<?>) new LinkedHashSet<>(m_objects.keySet());
    }

    private Set<BusinessObject> objectsOf(Class<?> boClass)
    {
        return m_objects.computeIfAbsent(boClass, c -> new LinkedHashSet<>());
    }

    @Override
    public BusinessObject getBusinessObject(Class<? extends BusinessObject> boClass, ObjectId id)
    {
        // Scans the class's objects linearly, comparing ids. A PhoenixException from getObjectId
        // becomes an IllegalStateException, since the interface method declares none, and the
        // result is null when no object matches.
        for (BusinessObject bo : getBusinessObjects(boClass))
        {
            try
            {
                if (id.equals(bo.getObjectId()))
                {
                    return bo;
                }
            }
            catch (PhoenixException e)
            {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    /** Adds the object; it replaces an equal one (same key) loaded before. */
    @Override
    public void addBusinessObject(BusinessObject bo)
    {
        // LinkedHashSet.add keeps an existing equal element, so removing first lets the new
        // instance replace it, and the replacement moves to the end of the order. Objects are
        // grouped by their own runtime class, never under a superclass.
        objectsOf(bo.getClass()).remove(bo);
        objectsOf(bo.getClass()).add(bo);
    }

    @Override
    public void addBusinessObjects(BusinessObject[] bos)
    {
        for (BusinessObject bo : bos)
        {
            addBusinessObject(bo);
        }
    }

    @Override
    public void removeBusinessObject(BusinessObject bo)
    {
        objectsOf(bo.getClass()).remove(bo);
    }

    public void removeBusinessObjects(Class<? extends BusinessObject> boClass)
    {
        // Drops the class together with its objects, so the class no longer appears in
        // getBusinessObjectClasses.
        m_objects.remove(boClass);
    }

    /** Records the CSV of fields the objects of a class were loaded with. */
    public void setLoadedFields(Class<? extends BusinessObject> boClass, String fields)
    {
        m_loadedFields.put(boClass, fields);
    }

    public String getLoadedFields(Class<? extends BusinessObject> boClass)
    {
        return m_loadedFields.get(boClass);
    }

    public void setUDFFieldDefs(Class<? extends BusinessObject> boClass, UDFFieldDefs defs)
    {
        m_udfFieldDefs.put(boClass, defs);
    }

    public UDFFieldDefs getUDFFieldDefs(Class<? extends BusinessObject> boClass)
    {
        return m_udfFieldDefs.get(boClass);
    }

    @Override
    public void setProperty(String key, Serializable value)
    {
        m_properties.put(key, value);
    }

    @Override
    public <T> T getProperty(Class<T> type, String key)
    {
        // Returns null when the key is absent; a value of another type throws ClassCastException.
        return type.cast(m_properties.get(key));
    }

    @Override
    @SuppressWarnings("rawtypes")
    public Map getMapProperty(String key)
    {
        // A value that is not a Map throws ClassCastException; key and value types are not
        // checked.
        return (Map) m_properties.get(key);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> List<T> getListProperty(String key)
    {
        // A value that is not a List throws ClassCastException; element types are checked only
        // when elements are used.
        return (List<T>) m_properties.get(key);
    }
}
