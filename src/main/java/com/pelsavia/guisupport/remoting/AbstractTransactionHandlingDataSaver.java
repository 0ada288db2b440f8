/*
 * Runs a subclass's saveObjects inside one transaction of the store's session, committing on
 * success and rolling back on any failure. Every PhoenixException, including one from begin,
 * commit or rollback, reaches the caller as a RemoteDataException with the same message.
 */
package com.pelsavia.guisupport.remoting;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.RemoteTXId;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataSaver;
import com.pelsavia.bo.remoting.RemoteDataStore;

/**
 * Base of the data savers whose work runs in one transaction of the store's session: save opens
 * it, runs saveObjects, commits, and rolls back when the work fails.
 */
public abstract class AbstractTransactionHandlingDataSaver implements RemoteDataSaver
{
    private static final long serialVersionUID = 1L;

    @Override
    public void save(RemoteDataStore dataStore) throws RemoteDataException
    {
        PSessionCommands session = dataStore.getSession();
        try
        {
            // Begin sits outside the inner try, so a failed begin is never rolled back; its
            // PhoenixException goes straight to the outer catch.
            RemoteTXId trId = session.beginTransaction();
            try
            {
                saveObjects(dataStore, trId);
                // A failing commit lands in the catch below as well, so it is followed by a
                // rollback.
                session.commitTransaction(trId);
            }
            catch (PhoenixException | RemoteDataException | RuntimeException e)
            {
                // The exception is rethrown as it was: RemoteDataException and RuntimeException
                // pass out unchanged, and a PhoenixException is wrapped by the outer catch.
                session.rollbackTransaction(trId);
                throw e;
            }
        }
        catch (PhoenixException e)
        {
            throw new RemoteDataException(e.getMessage(), e);
        }
    }

    /** The work of the save, run inside the transaction trId. */
    protected void saveObjects(RemoteDataStore dataStore, RemoteTXId trId) throws PhoenixException, RemoteDataException
    {
    }

    @Override
    public RemoteDataStore updateStore(RemoteDataStore dataStore) throws RemoteDataException
    {
        return dataStore;
    }
}
