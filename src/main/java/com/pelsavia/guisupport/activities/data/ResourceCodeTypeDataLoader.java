/*
 * Loads resource code types with four fields, sorted by code type name, using a session built from
 * the stored properties. Secure code types are returned only when the user holds global privilege
 * "106". Without it, the filter restricts the results to rows whose SecureCodeFlag is 'N'. DAO and
 * privilege failures are rethrown as RemoteDataException.
 */
package com.pelsavia.guisupport.activities.data;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.PrivilegeHdlr;
import com.pelsavia.bo.PrivilegeHdlrFactory;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.ResourceCodeType;
import com.pelsavia.bo.schema.def.ResourceCodeTypeDef;
import com.pelsavia.guisupport.common.DataLoaderSessionCreator;
import com.pelsavia.guisupport.remoting.AbstractRemoteDataLoader;

import java.util.Properties;

public class ResourceCodeTypeDataLoader extends AbstractRemoteDataLoader
{

	private static final long serialVersionUID = 4791360273217267077L;
	Properties m_properties;
    
    public ResourceCodeTypeDataLoader(Properties props) {
		super();
		m_properties = props;
	}

	public RemoteDataStore load() throws RemoteDataException
    {
        try
        {

        	// This builds the CSV "ResourceCodeTypeId,ResourceCodeType,SecureCodeFlag,SequenceNum"
        	// from the definition constants.
        	StringBuilder resourceCodeTypeFields = new StringBuilder(ResourceCodeTypeDef.FLD_ResourceCodeTypeId);
        	resourceCodeTypeFields.append(',');
        	resourceCodeTypeFields.append(ResourceCodeTypeDef.FLD_ResourceCodeType);
        	resourceCodeTypeFields.append(',');
        	resourceCodeTypeFields.append(ResourceCodeTypeDef.FLD_SecureCodeFlag);
        	resourceCodeTypeFields.append(',');
        	resourceCodeTypeFields.append(ResourceCodeTypeDef.FLD_SequenceNum);
        	
        	PSessionCommands session = DataLoaderSessionCreator.createSession(m_properties);
            PrivilegeHdlr privHdlr = PrivilegeHdlrFactory.getPrivilegeHdlr();
            StringBuilder filter = new StringBuilder();
            // Without the privilege, the filter becomes " SecureCodeFlag = 'N' ORDER BY " plus the
            // code type field. With it, only the ORDER BY part remains, so secure types are
            // included.
            if(!privHdlr.userHasGlobalPriv(session.getRequest(), "106"))
            	filter.append(" SecureCodeFlag = 'N'");

            filter.append(" ORDER BY ").append(ResourceCodeTypeDef.FLD_ResourceCodeType);
            DefaultRemoteDataStore ds = new DefaultRemoteDataStore(session);
            // The filter and field list are plain strings; no bind parameters are used.
            ResourceCodeType[] resourceCodes = ClientDAOFactory.getInstance().getDAO(ResourceCodeType.class).load(session, resourceCodeTypeFields.toString(), filter.toString(), null);
            ds.addBusinessObjects(resourceCodes);
            return ds;
        }
        catch (PhoenixException e)
        {
            // Session creation, the privilege check and the DAO load all end up here on failure.
            throw new RemoteDataException("Error in loading Resource Codes", e);
        }
    }
}
