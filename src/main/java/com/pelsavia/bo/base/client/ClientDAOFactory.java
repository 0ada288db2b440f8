/*
 * Hands out one shared data access object per business object class through a single instance.
 * Every request for the same class gets the same object, which is created on the first request.
 */
package com.pelsavia.bo.base.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands out the data access object of a business object class.
 */
public final class ClientDAOFactory
{
    private static final ClientDAOFactory INSTANCE = new ClientDAOFactory();

    private final Map<Class<?>, ClientDAO<?>> m_daos = new ConcurrentHashMap<>();

    private ClientDAOFactory()
    {
    }

    public static ClientDAOFactory getInstance()
    {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T extends BusinessObject> ClientDAO<T> getDAO(Class<T> boClass)
    {
        // computeIfAbsent on the concurrent map builds the DAO at most once per class, even under
        // concurrent calls. The cast holds because the entry for boClass is always built with
        // boClass itself.
        return (ClientDAO<T>) m_daos.computeIfAbsent(boClass, c -> new ClientDAO<>(boClass));
    }
}
