/*
 * Serializable container passed between client and server that holds business objects grouped by
 * class, named values, and the session they belong to; DefaultRemoteDataStore implements it.
 */
package com.pelsavia.bo.remoting;

import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.common.value.ObjectId;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Carries business objects and named values between client and server.
 */
public interface RemoteDataStore extends Serializable
{
    PSessionCommands getSession();

    <T> Set<T> getBusinessObjects(Class<T> boClass);

    /** The classes of the business objects held, in the order first added. */
    Set<Class<? extends BusinessObject>> getBusinessObjectClasses();

    /**
     * DefaultRemoteDataStore returns null when no object of the class has that id.
     */
    BusinessObject getBusinessObject(Class<? extends BusinessObject> boClass, ObjectId id);

    /**
     * In DefaultRemoteDataStore, an object equal to one already held replaces it.
     */
    void addBusinessObject(BusinessObject bo);

    void addBusinessObjects(BusinessObject[] bos);

    void removeBusinessObject(BusinessObject bo);

    void setProperty(String key, Serializable value);

    <T> T getProperty(Class<T> type, String key);

    /** Raw, so that callers may assign or cast it to the map type they stored. */
    @SuppressWarnings("rawtypes")
    Map getMapProperty(String key);

    <T> List<T> getListProperty(String key);
}
