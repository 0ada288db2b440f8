/*
 * Builds a client-side store holding a Projwbs node and its ancestors, fetched one level at a
 * time, and finds the topmost node in such a store. getRemoteDataStore creates a store bound to
 * the session and hands it to the recursive storeBusinessObjects. That method queries one node by
 * id, adds it unless its type is PROJECT, then recurses on the node's parent id.
 * getRootBusinessObjects later picks a node whose parent is empty or missing from that store.
 */
package com.pelsavia.guisupport.dictionaries;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.common.PRequestOptionItem;
import com.pelsavia.bo.common.PRequestOptions;
import com.pelsavia.bo.remotable.qproxy.RemoteRequest;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.Projwbs;
import com.pelsavia.bo.schema.def.ProjwbsDef;
import com.pelsavia.common.StrUtil;
import com.pelsavia.common.value.ObjectId;
import com.pelsavia.enm.ProjwbsType;
import com.pelsavia.guisupport.remoting.GenericDataLoader;

import java.util.Properties;
import java.util.Set;

import org.slf4j.LoggerFactory;

/**
 * This is utility class to load Projwbs hierarchy till the root project.
 * 
 */
public class EPSHierarchyLoader {

    /**
     * ParentWbsId and ProjwbsType must stay in this list because the walk and the project check
     * read them from each loaded node.
     */
    private static final String DEFAULT_PROJWBS_FIELDS = StrUtil.toCSV(new String[] {
            ProjwbsDef.FLD_WbsId, ProjwbsDef.FLD_ProjectId,
            ProjwbsDef.FLD_ParentWbsId, ProjwbsDef.FLD_ProjectCalendarId,
            ProjwbsDef.FLD_Name, ProjwbsDef.FLD_StatusCode,
            ProjwbsDef.FLD_ProjectCheckoutFlag, ProjwbsDef.FLD_HasOBSAccess, ProjwbsDef.FLD_ProjwbsType});

    PSessionCommands m_session=null;

    public EPSHierarchyLoader(PSessionCommands session) {
        m_session=session;
    }

    /**
     * Collects the node with the given id and its non-project ancestors into a store bound to this
     * loader's session, or gives null when the walk fails.
     */
    public RemoteDataStore getRemoteDataStore(String wbsId, Properties properties) {
        DefaultRemoteDataStore defaultRemoteDataStore = null;

        // Any failure, including Integer.parseInt rejecting a non-numeric id, is logged and turns
        // the whole result into null rather than a partial chain.
        try {
            defaultRemoteDataStore = new DefaultRemoteDataStore(m_session);
            storeBusinessObjects(wbsId, defaultRemoteDataStore, properties);
        } catch (Exception e) {
            LoggerFactory.getLogger(EPSHierarchyLoader.class).error("", e);
            defaultRemoteDataStore = null;
        }
        return defaultRemoteDataStore;
    }

    public static Projwbs getRootBusinessObjects(RemoteDataStore remoteDataStore) {
        boolean isFound = false;
        Projwbs projwbs = null;
        try {
            if (remoteDataStore == null) {
                return projwbs;
            }
            Set<Projwbs> nodes = remoteDataStore.getBusinessObjects(Projwbs.class);
            // Every node is tested and the last one that passes wins. If several nodes have
            // parents missing from the store, the one returned depends on the set's iteration
            // order.
            for (Projwbs node : nodes) {
                isFound = isRoot(remoteDataStore, node);
                if (isFound) {
                    projwbs = node;
                }
            }
        } catch (Exception ex) {
            LoggerFactory.getLogger(EPSHierarchyLoader.class).error("", ex);
        }
        return projwbs;
    }

    private static RemoteDataStore storeBusinessObjects(String wbsId,
            DefaultRemoteDataStore defaultRemoteDataStore, Properties properties)
            throws PhoenixException, RemoteDataException {
        GenericDataLoader dataLoader = new GenericDataLoader(properties);
        StringBuilder filter = new StringBuilder(32);

        // Only rows with no ProjectOriginalId are read. With a null wbsId no id clause is added,
        // and the loaded result goes unused because the block below is skipped.
        filter.append(" ProjectOriginalId IS NULL ");
        if (wbsId != null) {
            filter.append(" and ").append(ProjwbsDef.FLD_WbsId).append('=').append(Integer.parseInt(wbsId));
            filter.append(" ORDER BY ProjwbsType DESC, SequenceNum , WbsId ");
        }
        dataLoader.setFilter(Projwbs.class, filter.toString());
        dataLoader.setFieldList(Projwbs.class, DEFAULT_PROJWBS_FIELDS);
        dataLoader.setPRequestOptions(new PRequestOptions(
                PRequestOptionItem.PROJWBS_DONT_HIDE_TEMPLATE_PROJECTS, Boolean.TRUE));
        RemoteDataStore dataStore = RemoteRequest.loadData(dataLoader);

        // Each level costs one query: the node is looked up by id in the store just loaded, and
        // the recursion below repeats the query for its parent.
        if (wbsId != null) {
            Projwbs projectwbs = (Projwbs) dataStore.getBusinessObject(Projwbs.class,
                    new ObjectId(Integer.parseInt(wbsId)));
            if (null != projectwbs) {
                // Nodes of type PROJECT are left out of the store, but the walk still continues
                // through them to their parents.
                if (ProjwbsType.PROJECT != ProjwbsType.getProjwbsType(projectwbs
                        .getRawString(ProjwbsDef.FLD_ProjwbsType))) {
                    defaultRemoteDataStore.addBusinessObject(projectwbs);
                }
                // Recursion stops when the parent id is null or empty, or when the lookup above
                // finds no node.
                if (projectwbs.getRawString(ProjwbsDef.FLD_ParentWbsId) != null
                        && !StrUtil.isEmpty(projectwbs
                                .getValue(ProjwbsDef.FLD_ParentWbsId))) {
                    storeBusinessObjects(
                            projectwbs.getRawString(ProjwbsDef.FLD_ParentWbsId),
                            defaultRemoteDataStore, properties);
                }
            }
        }

        return defaultRemoteDataStore;

    }

    private static boolean isRoot(RemoteDataStore remoteDataStore, Projwbs projectwbs)
            throws PhoenixException {
        // A node is a root when it names a parent that is not in the store, or when its raw parent
        // id is empty. A parent that is present in the store makes the node a non-root.
        boolean root = false;
        if (null != projectwbs) {
            if (null != projectwbs.getRawString(ProjwbsDef.FLD_ParentWbsId)
                    && projectwbs.getValue(ProjwbsDef.FLD_ParentWbsId).length() > 0) {
                Projwbs parentProjwbs = (Projwbs) remoteDataStore.getBusinessObject(
                        Projwbs.class, new ObjectId(Integer.parseInt(projectwbs
                                .getRawString(ProjwbsDef.FLD_ParentWbsId))));
                if (parentProjwbs == null) {
                    root = true;
                }
            } else if (StrUtil.isEmpty(projectwbs.getRawString(ProjwbsDef.FLD_ParentWbsId))) {
                root = true;
            }
        }
        return root;
    }
}
