/*
 * Base for the remote savers: subclasses supply save, and updateStore by default returns the store
 * it is given, unchanged.
 */
package com.pelsavia.guisupport.remoting;

import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataSaver;
import com.pelsavia.bo.remoting.RemoteDataStore;

/**
 * Base of the data savers that remote GUI clients call.
 */
public abstract class AbstractRemoteDataSaver implements RemoteDataSaver
{
    private static final long serialVersionUID = 1L;

    @Override
    public abstract void save(RemoteDataStore dataStore) throws RemoteDataException;

    @Override
    public RemoteDataStore updateStore(RemoteDataStore dataStore) throws RemoteDataException
    {
        return dataStore;
    }
}
