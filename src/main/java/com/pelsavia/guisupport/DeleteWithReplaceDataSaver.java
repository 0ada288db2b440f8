/*
 * saveObjects runs the whole save in three phases. It first deletes what the store lists, then
 * orders the store's classes masters-first with addAfterMasters, then hands each class to
 * createUpdateBusinessObjects. One tmpToRealIdMap is shared across all classes, so a detail class
 * can read the new keys of masters saved before it. m_detailToMasterObjectDef drives both the
 * ordering and the key rewriting. Subclasses can change each step through the protected hooks:
 * addRequestOptions, removeUnusedFields, isNewBusinessObject, updateMasterField and nullObjectId.
 */
package com.pelsavia.guisupport;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.RemoteTXId;
import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.common.PRequestOptions;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.common.value.ObjectId;
import com.pelsavia.guisupport.common.MasterObjectDefinition;
import com.pelsavia.guisupport.remoting.AbstractTransactionHandlingDataSaver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Saves a store in one transaction of its session: deletes the objects the store lists under
 * DELETED_IDS_MAP, then, class by class with masters before their details, updates the objects that
 * have a key and creates those with none or a temporary (negative) one. Details then refer to the
 * new keys of the masters created.
 */
public class DeleteWithReplaceDataSaver extends AbstractTransactionHandlingDataSaver
{
    private static final long serialVersionUID = 1L;

    /** Store property: Map of business object class to the Collection of ObjectIds to delete. */
    public static final String DELETED_IDS_MAP = "deleted_ids_map";

    /** The masters each detail class refers to. */
    protected Map<Class<? extends BusinessObject>, List<MasterObjectDefinition>> m_detailToMasterObjectDef = new HashMap<>();

    @Override
    @SuppressWarnings("unchecked")
    protected void saveObjects(RemoteDataStore dataStore, RemoteTXId trId) throws PhoenixException
    {
        // Deletes all run before any create or update. A null map means there is nothing to
        // delete.
        Map<Class<? extends BusinessObject>, Collection<ObjectId>> deleted = dataStore.getMapProperty(DELETED_IDS_MAP);
        if (deleted != null)
        {
            for (Map.Entry<Class<? extends BusinessObject>, Collection<ObjectId>> e : deleted.entrySet())
            {
                // Each class's keys go to its DAO in one call, as an array.
                ClientDAOFactory.getInstance().getDAO(e.getKey()).delete(dataStore.getSession(),
                    e.getValue().toArray(new ObjectId[0]));
            }
        }
        // ordered receives the classes masters-first. seen keeps a class from being added twice
        // and ends the recursion when masters form a cycle.
        List<Class<? extends BusinessObject>> ordered = new ArrayList<>();
        Set<Class<? extends BusinessObject>> seen = new HashSet<>();
        for (Class<? extends BusinessObject> clazz : dataStore.getBusinessObjectClasses())
        {
            addAfterMasters(clazz, ordered, seen);
        }
        // Shared by every class of the save. For example, if a master created with temporary key
        // -5 gets key 1200, its class maps -5 to 1200. A detail saved later then has its master
        // field rewritten from -5 to 1200.
        Map<Class<? extends BusinessObject>, Map<ObjectId, ObjectId>> tmpToRealIdMap = new HashMap<>();
        for (Class<? extends BusinessObject> clazz : ordered)
        {
            createUpdateBusinessObjects(dataStore, trId, clazz, tmpToRealIdMap);
        }
    }

    /**
     * A depth-first walk that marks the class seen, adds its masters (and theirs) first, then adds
     * the class itself. For example, detail D with master M, and M with master N, gives N, M, D
     * whatever order the store uses. In a cycle A to B to A, the second visit to A is skipped, so
     * B lands before its master A.
     */
    private void addAfterMasters(Class<? extends BusinessObject> clazz, List<Class<? extends BusinessObject>> ordered,
                                 Set<Class<? extends BusinessObject>> seen)
    {
        if (seen.add(clazz))
        {
            for (MasterObjectDefinition def : m_detailToMasterObjectDef.getOrDefault(clazz, List.of()))
            {
                addAfterMasters(def.getMasterClass(), ordered, seen);
            }
            ordered.add(clazz);
        }
    }

    /** Updates or creates the objects of one class, recording each old key with its new one. */
    protected void createUpdateBusinessObjects(RemoteDataStore dataStore, RemoteTXId trId,
                                               Class<? extends BusinessObject> clazz,
                                               Map<Class<? extends BusinessObject>, Map<ObjectId, ObjectId>> tmpToRealIdMap)
        throws PhoenixException
    {
        Map<ObjectId, ObjectId> oldToNewIds = getOldToNewIdsByClass(clazz, tmpToRealIdMap);
        // One options object is filled once by addRequestOptions and shared by every create and
        // update of this class.
        PRequestOptions options = new PRequestOptions();
        addRequestOptions(options);
        PSessionCommands session = dataStore.getSession();
        for (BusinessObject bo : dataStore.getBusinessObjects(clazz))
        {
            // Every object goes through the same hooks in this order, whether it will be created
            // or updated.
            removeUnusedFields(bo);
            bo.setSession(session);
            // This reads the maps of master classes, so it relies on addAfterMasters having placed
            // those classes earlier in the save.
            updateMasterField(tmpToRealIdMap, m_detailToMasterObjectDef.get(clazz), bo);
            // The key is read before nullObjectId clears it, so the temporary key can still be
            // mapped to the created one.
            ObjectId oldId = bo.getObjectId();
            if (isNewBusinessObject(bo, session))
            {
                nullObjectId(bo, oldId);
                // The DAO's create returns the new key, which is recorded under the old one.
                oldToNewIds.put(oldId, ClientDAOFactory.getInstance().getDAO(clazz)
                    .createWithTransactionAndOptions(session, bo, trId, options));
            }
            else
            {
                ClientDAOFactory.getInstance().getDAO(clazz).updateWithTransactionAndOptions(session, bo, trId, options);
                // An updated object maps to its own key, so details that refer to it keep the same
                // value.
                oldToNewIds.put(oldId, oldId);
            }
        }
    }

    /** The map of old to new keys of the class, registered in tmpToRealIdMap. */
    protected Map<ObjectId, ObjectId> getOldToNewIdsByClass(Class<? extends BusinessObject> clazz,
                                                            Map<Class<? extends BusinessObject>, Map<ObjectId, ObjectId>> tmpToRealIdMap)
    {
        // computeIfAbsent stores the new map in tmpToRealIdMap, so entries the caller adds are
        // visible to later classes.
        return tmpToRealIdMap.computeIfAbsent(clazz, c -> new HashMap<>());
    }

    /** Adds the options every create and update of the saver takes; this saver needs none. */
    protected void addRequestOptions(PRequestOptions options)
    {
    }

    /** Drops the fields that have no column to be saved in. */
    protected void removeUnusedFields(BusinessObject bo)
    {
        bo.clearReadOnlyFields();
    }

    /** Whether the object has no key or a temporary one, so must be created. */
    protected boolean isNewBusinessObject(BusinessObject bo, PSessionCommands session)
    {
        return bo.isNew();
    }

    /** Points the object's master fields at the new keys of masters created before it. */
    protected void updateMasterField(Map<Class<? extends BusinessObject>, Map<ObjectId, ObjectId>> tmpToRealIdMap,
                                     List<MasterObjectDefinition> masterObjDefs, BusinessObject bo)
    {
        // A class with no master definitions keeps its master fields as loaded.
        if (masterObjDefs == null)
        {
            return;
        }
        for (MasterObjectDefinition def : masterObjDefs)
        {
            Map<ObjectId, ObjectId> ids = tmpToRealIdMap.get(def.getMasterClass());
            String masterId = bo.getRawString(def.getMasterIdField());
            // The field is rewritten only when the master class has been saved and the key read
            // from the field is one it recorded. Otherwise, for example when the master is not in
            // the store, the value stays as it is.
            if (ids != null && masterId != null && ids.get(new ObjectId(masterId)) != null)
            {
                bo.setRawValue(def.getMasterIdField(), ids.get(new ObjectId(masterId)).toInteger());
            }
        }
    }

    /**
     * Called just before create, so the object reaches the DAO without its temporary key.
     */
    protected void nullObjectId(BusinessObject bo, ObjectId oldId)
    {
        bo.clearPrimaryKey();
    }
}
