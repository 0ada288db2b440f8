/*
 * Resolves the display names behind the ids used in a resource search template. One pass over the
 * template's criteria sorts each value by column into role ids, resource code ids and resource
 * ids, and criteria on any other column are ignored. For each kind that has at least one id, one
 * DAO query loads the matching rows through a keyed OR clause, and the results go into one shared
 * data store. Resource rows are loaded with the option named for bypassing resource security on
 * load. A DAO failure is logged and the partly filled store is returned, so the caller gets no
 * exception.
 */
package com.pelsavia.guisupport.activities.data;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.common.PRequestOptionItem;
import com.pelsavia.bo.common.PRequestOptions;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.Resource;
import com.pelsavia.bo.schema.client.ResourceCode;
import com.pelsavia.bo.schema.client.Roles;
import com.pelsavia.bo.schema.def.ResourceCodeDef;
import com.pelsavia.bo.schema.def.ResourceDef;
import com.pelsavia.bo.schema.def.RolesDef;
import com.pelsavia.common.StrUtil;
import com.pelsavia.common.util.SQLStatementUtil;
import com.pelsavia.common.value.Criterion;
import com.pelsavia.common.value.SearchTemplate;
import com.pelsavia.guisupport.remoting.AbstractRemoteDataLoader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.slf4j.LoggerFactory;

public class ResourceSearchDataLoader extends AbstractRemoteDataLoader
{
	private static final long serialVersionUID = 6013130515748486526L;
	/**
	 * A criterion on this column is treated the same as one on the role id column, so both kinds
	 * of id resolve to role names.
	 */
	private static final String PRIMARY_ROLE_ID = "PrimaryRoleId";
	@Deprecated
    private final PSessionCommands m_session;
    private final SearchTemplate m_template;

    public ResourceSearchDataLoader(PSessionCommands session, SearchTemplate template)
    {
        m_session = session;
        m_template = template;
    }

    public RemoteDataStore load() throws RemoteDataException
    {
        DefaultRemoteDataStore dataStore = new DefaultRemoteDataStore(this.m_session);
        // Sets remove repeated values, so a value given in several criteria appears only once in
        // the OR clause.
        Set<String> roleIds = new HashSet<String>();
        Set<String> resourceCodeIds = new HashSet<String>();
        Set<String> resourceIds = new HashSet<String>();

        Iterator<Criterion> criteria = m_template.getCriteria();
        while (criteria.hasNext())
        {
            Criterion criterion = criteria.next();

            // The column name is compared with equals, so a criterion whose column name is null
            // throws NullPointerException here, outside the try block.
            if (criterion.m_columnName.equals(RolesDef.FLD_RoleId) || criterion.m_columnName.equals(PRIMARY_ROLE_ID))
            {
                roleIds.add(criterion.m_value);
            }
            else
            {
                if (criterion.m_columnName.equals(ResourceCodeDef.FLD_ResourceCodeId))
                {
                    resourceCodeIds.add(criterion.m_value);
                }
                else
                {
                    if(criterion.m_columnName.equals(ResourceDef.FLD_ResourceId))
                    {
                        resourceIds.add(criterion.m_value);
                    }
                }
            }
        }

        try
        {
            // Each lookup runs only when at least one id of its kind was collected, so a template
            // with none of these columns gives an empty store.
            if (!roleIds.isEmpty())
            {
                dataStore.addBusinessObjects(ClientDAOFactory.getInstance().getDAO(Roles.class).load(this.m_session,
                                                                                           StrUtil.toCSV(new String[]
                                                                                                 {
                                                                                                 RolesDef.FLD_RoleName,
                                                                                                 RolesDef.FLD_RoleId
                                                                                                     }),
                                                                                           SQLStatementUtil.getKeyORClause(RolesDef.FLD_RoleId, roleIds), null));
            }

            if (!resourceCodeIds.isEmpty())
            {
                dataStore.addBusinessObjects(ClientDAOFactory.getInstance().getDAO(ResourceCode.class).load(this.m_session, StrUtil.toCSV(
                new String[] {
                    ResourceCodeDef.FLD_ResourceCodeType,
                    ResourceCodeDef.FLD_ResourceCodeConcatName,
                    ResourceCodeDef.FLD_ResourceCodeName,
                    ResourceCodeDef.FLD_ResourceCodeId,
                    ResourceCodeDef.FLD_ResourceCodeTypeId
                    }),
                    SQLStatementUtil.getKeyORClause(ResourceCodeDef.FLD_ResourceCodeId, resourceCodeIds), null));
            }
            
            if(!resourceIds.isEmpty())
            {
                // The option is set for the resource business object by name and applies only to
                // this resource query.
                PRequestOptions options = new PRequestOptions();
                options.setOption(PRequestOptionItem.BYPASS_RESOURCE_SECURITY_ONLOAD, ResourceDef.RESOURCE_BO_NAME);
                dataStore.addBusinessObjects(ClientDAOFactory.getInstance().getDAO(Resource.class).load(this.m_session, StrUtil.toCSV(
                new String[] {ResourceDef.FLD_ResourceName, ResourceDef.FLD_ResourceId}),                                           
                                                                     SQLStatementUtil.getKeyORClause(ResourceDef.FLD_ResourceId, resourceIds),
                                                                     options, null));
            }
        }
        catch (PhoenixException e)
        {
            // The failure is logged with an empty message and not rethrown. Lookups that finished
            // before it stay in the store, and later ones are skipped.
            LoggerFactory.getLogger(ResourceSearchDataLoader.class).error("", e);
        }
        return dataStore;
    }
}
