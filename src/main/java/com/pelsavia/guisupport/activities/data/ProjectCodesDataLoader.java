/*
 * Loads every project code type, sorted by sequence number, and attaches the current user's access
 * rights to the result. Each load opens its own session from the stored properties. The code types
 * are fetched with a fixed set of six fields. A UserAccessControl is then built, which marks the
 * user as a superuser or lists which of two fixed global privileges the user holds, and it is
 * stored as the "user_privileges" property on the same data store. Any DAO or privilege failure is
 * logged and rethrown as RemoteDataException.
 */
package com.pelsavia.guisupport.activities.data;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.PrivilegeHdlr;
import com.pelsavia.bo.PrivilegeHdlrFactory;
import com.pelsavia.bo.ReqMgrFactory;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.common.PRequest;
import com.pelsavia.bo.ganttdata.UserAccessControl;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.ProjectCodeType;
import com.pelsavia.bo.schema.def.ProjectCodeTypeDef;
import com.pelsavia.common.StrUtil;
import com.pelsavia.guisupport.common.DataLoaderSessionCreator;
import com.pelsavia.guisupport.remoting.AbstractRemoteDataLoader;

import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import org.slf4j.LoggerFactory;

public class ProjectCodesDataLoader extends AbstractRemoteDataLoader
{
	private static final long serialVersionUID = 4574995027555745341L;
	/**
	 * A HashSet keeps no order, so the order of columns in the CSV built from it is not fixed.
	 */
	private static final Set<String> s_loadFields = new HashSet<String>();
	/**
	 * These are the global privilege ids checked for users who are not superusers.
	 */
	private static final Set<String> s_globalPrivs = new HashSet<String>();
	private final Properties m_properties;

    static
    {
        s_loadFields.add(ProjectCodeTypeDef.FLD_ProjectCodeTypeId);
        s_loadFields.add(ProjectCodeTypeDef.FLD_ProjectCodeType);
        s_loadFields.add(ProjectCodeTypeDef.FLD_ProjectId);
        s_loadFields.add(ProjectCodeTypeDef.FLD_SecureCodeFlag);
        s_loadFields.add(ProjectCodeTypeDef.FLD_SequenceNum);
        s_loadFields.add(ProjectCodeTypeDef.FLD_MaxCodeLength);
        s_globalPrivs.add("52");
        s_globalPrivs.add("104");
    }

    public ProjectCodesDataLoader(Properties properties)
    {
    	m_properties = properties;
    }

    public RemoteDataStore load() throws RemoteDataException
    {
        try
        {
        	// A new session is built from the properties on each call and is not kept on the
        	// loader.
        	PSessionCommands session = DataLoaderSessionCreator.createSession(m_properties);
            DefaultRemoteDataStore dataStore = new DefaultRemoteDataStore(session);

            // There is no WHERE clause, so every project code type the DAO returns is loaded,
            // ordered by sequence number.
            String filter = "order by " + ProjectCodeTypeDef.FLD_SequenceNum;
            ProjectCodeType[] codes = ClientDAOFactory.getInstance().getDAO(ProjectCodeType.class).load(session,
                    StrUtil.collectionToCSV(s_loadFields),
                    filter, null, null);
            dataStore.addBusinessObjects(codes);

            // The UI reads this property under the key "user_privileges". A failure while checking
            // privileges also lands in the catch below.
            dataStore.setProperty("user_privileges", createUserAccessControl(session));
            return dataStore;
        }
        catch (PhoenixException pe)
        {
            // The error is logged with an empty message and thrown to the caller.
            LoggerFactory.getLogger(ProjectCodesDataLoader.class).error("", pe);
            throw new RemoteDataException("Unable to load project codes", pe);
        }
    }

    /**
     * A superuser skips the privilege checks and gets no listed global privileges. For any other
     * user, each id in s_globalPrivs is checked, and only those the user holds are added. For
     * example, a user holding only "104" gets exactly that one entry.
     */
    private UserAccessControl createUserAccessControl(PSessionCommands session)
            throws PhoenixException
    {
        PRequest request = session.getRequest();
        boolean isSuperUser = ReqMgrFactory.getReqMgr().isSuperUser(request);

        // The numeric user id is stored as a string.
        UserAccessControl uac = new UserAccessControl(String.valueOf(session.getUserId()), isSuperUser);
        if (!isSuperUser)
        {
            PrivilegeHdlr privHandler = PrivilegeHdlrFactory.getPrivilegeHdlr();
            for (String privId : s_globalPrivs)
            {
                if (privHandler.userHasGlobalPriv(request, privId))
                {
                    uac.addGlobalPrivilege(privId);
                }
            }
        }
        return uac;
    }
}
