package com.pelsavia.guisupport.remoting;

import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataLoader;
import com.pelsavia.bo.remoting.RemoteDataStore;

/**
 * Base of the data loaders that remote GUI clients call.
 */
public abstract class AbstractRemoteDataLoader implements RemoteDataLoader
{
    private static final long serialVersionUID = 1L;

    @Override
    public abstract RemoteDataStore load() throws RemoteDataException;
}
