/*
 * Loads one level of the Projwbs tree: the top-level nodes when no id is given, otherwise the
 * direct children of the given node. getInstance creates one shared instance on first call and
 * reuses it. getProjwbsDataStore builds a filter and field list for a GenericDataLoader and
 * returns the store that RemoteRequest fetches.
 */
package com.pelsavia.guisupport.dictionaries;

import com.pelsavia.bo.common.PRequestOptionItem;
import com.pelsavia.bo.common.PRequestOptions;
import com.pelsavia.bo.remotable.qproxy.RemoteRequest;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.Projwbs;
import com.pelsavia.bo.schema.def.ProjwbsDef;
import com.pelsavia.common.StrUtil;
import com.pelsavia.guisupport.remoting.GenericDataLoader;
import com.pelsavia.guisupport.util.IconFactory;

import java.util.Properties;

public final class ProjwbsHierarchyDataLoader {
    private static final String DEFAULT_PROJWBS_FIELDS = StrUtil.toCSV(new String[] {
            ProjwbsDef.FLD_WbsId,
            ProjwbsDef.FLD_ProjectId,
            ProjwbsDef.FLD_ParentWbsId,
            ProjwbsDef.FLD_ProjwbsType,
            ProjwbsDef.FLD_ProjectCalendarId,
            ProjwbsDef.FLD_Name,
            ProjwbsDef.FLD_StatusCode,
            ProjwbsDef.FLD_ProjectCheckoutFlag,
            ProjwbsDef.FLD_HasOBSAccess});

    private static ProjwbsHierarchyDataLoader s_projwbsDataLoader = null;

    private ProjwbsHierarchyDataLoader() {

    }

    public static ProjwbsHierarchyDataLoader getInstance() {
        if (s_projwbsDataLoader == null) {
            s_projwbsDataLoader = new ProjwbsHierarchyDataLoader();
        }
        return s_projwbsDataLoader;
    }

    public RemoteDataStore getProjwbsDataStore(String wbsId, Properties properties) {

        try {
            GenericDataLoader dataLoader = new GenericDataLoader(properties);
            PRequestOptions options = new PRequestOptions();
            StringBuilder filter = new StringBuilder(32);
            filter.append(" ProjectOriginalId IS NULL ");

            // A null wbsId reads the nodes whose ParentWbsId is 0. For "15", the column named by
            // FLD_ParentWbsId is compared with 15. Results are sorted by type descending, then
            // sequence number, then id.
            if (wbsId == null) {
                filter.append(" and ParentWbsId = 0 ");
                filter.append(" ORDER BY ProjwbsType DESC, SequenceNum");
            } else {
                filter.append(" and ").append(ProjwbsDef.FLD_ParentWbsId).append('=').append(Integer.parseInt(wbsId));
                filter.append(" ORDER BY ProjwbsType DESC, SequenceNum , WbsId ");
            }
            // Template projects are kept in the result rather than hidden.
            options.setOption(PRequestOptionItem.PROJWBS_DONT_HIDE_TEMPLATE_PROJECTS, Boolean.TRUE);
            dataLoader.setFilter(Projwbs.class, filter.toString());
            // The default field list is passed through IconFactory.addProjectIconFields before it
            // is set.
            dataLoader.setFieldList(Projwbs.class,IconFactory.getInstance().addProjectIconFields(DEFAULT_PROJWBS_FIELDS));
            dataLoader.setPRequestOptions(options);

            return RemoteRequest.loadData(dataLoader);
        } catch (RemoteDataException ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        }

    }
}
