package com.pelsavia.guisupport;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.RemoteTXId;
import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.common.PRequestOptionItem;
import com.pelsavia.bo.common.PRequestOptions;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.UserDefinedFieldType;
import com.pelsavia.bo.schema.def.ProjwbsDef;
import com.pelsavia.common.value.ObjectId;
import com.pelsavia.guisupport.common.MasterObjectDefinition;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Alternate BO Data save strategy in which all updates are performed first,
 * and then all creates.
 */
public class UpdateBeforeCreateDeleteWithReplaceDataSaver extends DeleteWithReplaceDataSaver {
    private static final long serialVersionUID = -31720724451971061L;

    @SuppressWarnings("unchecked")
    @Override
    protected void createUpdateBusinessObjects(final RemoteDataStore dataStore, final RemoteTXId trId,
            final Class<? extends BusinessObject> clazz,
            final Map<Class<? extends BusinessObject>, Map<ObjectId, ObjectId>> tmpToRealIdMap)
            throws PhoenixException {

        // Fetch corresponding BusinessObject list for the given class
        final Set<? extends BusinessObject> bos = dataStore.getBusinessObjects(clazz);
        // This map is filled in place. Updated and created objects both get entries, so other
        // classes can map their references by old id.
        final Map<ObjectId, ObjectId> oldToNewIds = getOldToNewIdsByClass(clazz, tmpToRealIdMap);
        // This is null when clazz is not a detail class, and updateMasterField receives that null.
        final List<MasterObjectDefinition> masterObjDef_list = m_detailToMasterObjectDef.get(clazz); // null if not
                                                                                                     // detail

        // Request options shared for all business objects supported
        final PRequestOptions options = new PRequestOptions();
        // One options instance is shared by every update and create. Updates all run before
        // getSpecRequestOptions alters it, so they never see its per-create flag.
        addRequestOptions(options);

        // Sort business objects into updates and creates
        final List<BusinessObject> bosToUpdate = new ArrayList<>();
        final List<BusinessObject> bosToCreate = new ArrayList<>();
        for (final BusinessObject bo : bos) {
            // Skip user defined field types
            if (bo instanceof UserDefinedFieldType)
                continue;

            // Special handling for WBS
            if (bo.fieldExists(ProjwbsDef.FLD_WbsId))
                bo.setWbsContextId(new ObjectId(bo.getRawInt(ProjwbsDef.FLD_WbsId)));

            // Remove fields from BOs which are not supported
            removeUnusedFields(bo);

            // The session must be set before isNewBusinessObject, which decides between create and
            // update.
            bo.setSession(dataStore.getSession());
            if (isNewBusinessObject(bo, dataStore.getSession()))
                bosToCreate.add(bo);
            else
                bosToUpdate.add(bo);
        }

        // Get Session - used for all updates
        final PSessionCommands session = dataStore.getSession();

        // Provide all of the updates first, then the creates
        for (final BusinessObject bo : bosToUpdate) {
            // Update master fields if this is a detail entity
            updateMasterField(tmpToRealIdMap, masterObjDef_list, bo);

            // Updated objects keep their ids
            final ObjectId oldId = bo.getObjectId();
            // Updated objects map to themselves, so a lookup by their old id still succeeds.
            oldToNewIds.put(oldId, oldId);
            ClientDAOFactory.getInstance().getDAO(clazz).updateWithTransactionAndOptions(session, bo, trId, options);
        }

        // Create, and then remember to get oldToNewIds
        for (final BusinessObject bo : bosToCreate) {
            // Update master fields if this is a detail entity
            updateMasterField(tmpToRealIdMap, masterObjDef_list, bo);

            // Make sure we don't have unwanted object ids in 'creates'
            final ObjectId oldId = bo.getObjectId();
            // The old id is captured before being nulled because it keys both the copied-id lookup
            // and the old-to-new map.
            nullObjectId(bo, oldId);

            // Possible update to request options (for example, don't create default rates for copied objects)
            final PRequestOptions specOptions = getSpecRequestOptions(options, dataStore, bo.getClass(), oldId);

            // When shouldCreate returns false, no mapping is recorded for oldId.
            if (shouldCreate(bo, trId, dataStore.getSession())) {
                // Create new objects
                final ObjectId newId = ClientDAOFactory.getInstance().getDAO(clazz)
                        .createWithTransactionAndOptions(dataStore.getSession(), bo, trId, specOptions);
                oldToNewIds.put(oldId, newId);
            }
        }
    }

    /**
     * Return true if still needed to create the given business object.
     * @param bo
     * @param txId
     * @param session
     * @return boolean
     */
    @SuppressWarnings("unused")
    protected boolean shouldCreate(
        final BusinessObject bo,
        final RemoteTXId txId,
        final PSessionCommands session
    ) throws PhoenixException {
        // The base class always creates. Subclasses override this to skip objects already handled
        // in the transaction.
        return true;
    }

    /**
     * Adjusts spec request options based on changes made to the specific object being created in the given data store.
     * For example, objects may have been copied and those should avoid creating default rates in DB.
     *
     * @param options
     *            the current request options
     * @param dataStore
     *            the create data
     * @param clazz
     *            the class to be worked on
     * @param objId
     *            the current object ID
     * @return the spec controlled options
     */
    protected PRequestOptions getSpecRequestOptions(
        final PRequestOptions options,
        final RemoteDataStore dataStore,
        final Class<? extends BusinessObject> clazz,
        final ObjectId objId
    ) {
        if (null != options) {
            // The flag is cleared first because options is the shared instance. Without this, a
            // flag set for one copied object would carry over to the next create.
            options.removeOption(PRequestOptionItem.DO_NOT_CREATE_DEFAULT_RESOURCE_RATE);

            // With a null id, the flag stays cleared.
            if (null != objId) {
                @SuppressWarnings("unchecked")
                final Map<Class<? extends BusinessObject>, Map<ObjectId, ObjectId>> copiedIdMap = dataStore
                        .getMapProperty("copied_ids_map");

                if (null != copiedIdMap) {
                    final Map<ObjectId, ObjectId> idMap = copiedIdMap.get(clazz);
                    // For example, if "copied_ids_map" maps clazz to a map containing objId, the
                    // create is told not to add default resource rates.
                    if ((null != idMap) && idMap.containsKey(objId))
                        options.setOption(PRequestOptionItem.DO_NOT_CREATE_DEFAULT_RESOURCE_RATE, Boolean.TRUE);
                }
            }
        }

        // This returns the same instance it received, not a copy.
        return options;
    }
}
