package com.pelsavia.guisupport.activities.data;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataSaver;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.ActivityComment;

import java.util.Set;

/**
 * DataSaver for saving comments
 *
 *
 */
public class ActivityCommentDataSaver implements RemoteDataSaver {
  private static final long serialVersionUID = -8109697273127217837L;

  /**
   * Save the passed data store.
   * If the objects inside the data store are new, they get created else
   * they are updated.
   * 
   * @param dataStore the data store to save
   * 
   * @throws RemoteDataException if an error occurs
   * 
   * @see com.pelsavia.bo.remoting.RemoteDataSaver#save(RemoteDataStore)
   */
  @Override
  public void save(final RemoteDataStore dataStore) throws RemoteDataException {

    Set<ActivityComment> comments =
        dataStore.getBusinessObjects(ActivityComment.class);
    PSessionCommands session = dataStore.getSession();

    // If the object id is negative then it is new discussion
    for (ActivityComment comment : comments) {
      // The first failing comment ends the whole save. Comments created or updated in earlier
      // iterations are not undone here.
      try {

        // A negative object id marks a comment that exists only on the client. A null object id
        // throws NullPointerException here.
        if (comment.getObjectId().toInteger().intValue() < 0) {
          // The negative placeholder key is cleared so it is not sent with the create.
          comment.clearPrimaryKey();
          ClientDAOFactory.getInstance().getDAO(ActivityComment.class).create(
              session, comment);
        }

        else {
          ClientDAOFactory.getInstance().getDAO(ActivityComment.class).update(
              session, comment);
        }
      } catch (PhoenixException e) {
        throw new RemoteDataException("Failed to add comment ", e);
      }
    }

  }

  /**
   * Method is not supported
   * 
   * @param dataStore data store to save
   * 
   * @return nothing
   * 
   * @throws RemoteDataException exception
   * 
   * @see com.pelsavia.bo.remoting.RemoteDataSaver#updateStore(RemoteDataStore)
   */
  public RemoteDataStore updateStore(final RemoteDataStore dataStore)
      throws RemoteDataException {

    // This saver only writes; asking it to refresh a store always fails.
    throw new RemoteDataException("Method not supported");
  }

}
