/*
 * Extends the plain remote saver with updateUser, which a subclass calls within its own
 * transaction. It copies the client's preferences onto a fresh User keyed by the session's user id
 * and updates it, then records that User in m_userInfoBOs. Subclasses decide which fields travel
 * through copyUserProperties.
 */
package com.pelsavia.guisupport.remoting;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.RemoteTXId;
import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.User;
import com.pelsavia.bo.schema.def.UserDef;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Base of the data savers that also save the signed-in user's preferences sent with the store.
 */
public abstract class AbstractUserUpdateRemoteDataSaver extends AbstractRemoteDataSaver
{
    private static final long serialVersionUID = 1L;

    /** The user-information objects of the save by BO name; the saved User after updateUser. */
    protected Map<String, BusinessObject> m_userInfoBOs;

    /**
     * Saves, in the transaction trId, the preferences that copyUserProperties copies from the
     * store's User to the session's user; nothing when the store holds no User.
     */
    protected void updateUser(RemoteDataStore dataStore, RemoteTXId trId) throws PhoenixException
    {
        // If the store holds several Users, only the first one the set's iterator yields is used.
        Set<User> users = dataStore.getBusinessObjects(User.class);
        if (users.isEmpty())
        {
            return;
        }
        PSessionCommands session = dataStore.getSession();
        // The new User carries only the session's user id plus the copied fields. The key never
        // comes from the client's object.
        User newUser = new User();
        newUser.setRawValue(UserDef.FLD_UserId, session.getUserId());
        copyUserProperties(users.iterator().next(), newUser);
        // Options are passed as null; the update joins the caller's transaction trId.
        ClientDAOFactory.getInstance().getDAO(User.class).updateWithTransactionAndOptions(session, newUser, trId, null);
        // The map is replaced on each call that saves a user. When the store holds no User it
        // keeps its earlier value, which is null if updateUser never saved one.
        m_userInfoBOs = new HashMap<>();
        m_userInfoBOs.put(UserDef.USER_BO_NAME, newUser);
    }

    /** Copies the preference fields the saver keeps from the client's user to the user to save. */
    protected abstract void copyUserProperties(User user, User newUser) throws PhoenixException;
}
