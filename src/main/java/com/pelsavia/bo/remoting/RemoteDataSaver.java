/*
 * Serializable contract for writing a client's store: save applies its contents, then updateStore
 * returns the store refreshed after that save.
 */
package com.pelsavia.bo.remoting;

import java.io.Serializable;

/**
 * Saves what a client sent in a store.
 */
public interface RemoteDataSaver extends Serializable
{
    void save(RemoteDataStore dataStore) throws RemoteDataException;

    /** Refreshes the store after a save. */
    RemoteDataStore updateStore(RemoteDataStore dataStore) throws RemoteDataException;
}
