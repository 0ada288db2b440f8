/*
 * RemoteRequest.loadData calls load on the server and returns the store it fills.
 */
package com.pelsavia.bo.remoting;

import java.io.Serializable;

/**
 * Loads data for a client into a store.
 */
public interface RemoteDataLoader extends Serializable
{
    RemoteDataStore load() throws RemoteDataException;
}
