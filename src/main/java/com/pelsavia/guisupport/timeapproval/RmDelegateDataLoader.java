/*
 * Loads the delegates the current user has set up as approver with no project attached and returns
 * them in a remote data store. A session is built from the constructor properties, the user id is
 * bound into the filter, and the matching rows are added to the store.
 */
package com.pelsavia.guisupport.timeapproval;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.common.PRequestOptions;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.TimesheetDelegate;
import com.pelsavia.bo.schema.def.TimesheetDelegateDef;
import com.pelsavia.common.StrUtil;
import com.pelsavia.guisupport.common.DataLoaderSessionCreator;
import com.pelsavia.guisupport.remoting.AbstractRemoteDataLoader;

import java.sql.Types;
import java.util.Properties;

public class RmDelegateDataLoader extends AbstractRemoteDataLoader
{
 private static final long serialVersionUID = 8957537241550049116L;

  /**
   * Constructor
   */ 
  public RmDelegateDataLoader(Properties properties)
  {
    // The properties are kept until load builds its session from them.
    m_properties = properties;
  }
  
  
  /**
   * Each call builds its own session and store, so no state carries over between calls.
   */
  public RemoteDataStore load()
    throws RemoteDataException
  {   
    PSessionCommands session = DataLoaderSessionCreator.createSession(m_properties);
    DefaultRemoteDataStore dataStore = new DefaultRemoteDataStore(session);
    
    try
    {
      // Build PRequestOptions and LoadFilter
      String sFilter = "ApproverUserId=? AND ProjectId IS NULL";

      PRequestOptions options = new PRequestOptions();
      // The value bound to the single "?" in the filter is the session user's id parsed as an
      // integer. The "ProjectId IS NULL" part keeps project-level delegates out.
      options.addBindParam(Types.INTEGER, Integer.valueOf(session.getUserId()));
      
      // Get the DAO and filter by ApproverUserId and ProjectId set to null
      TimesheetDelegate[] tsDelegates =
          ClientDAOFactory
             .getInstance()
             .getDAO(TimesheetDelegate.class)
             .load(
                 session,
                 StrUtil
                    .toCSV(
                        new String[] {
                            TimesheetDelegateDef.FLD_TimesheetDelegateId,
                            TimesheetDelegateDef.FLD_DelegateUserId,
                            TimesheetDelegateDef.FLD_DelegateUserName,
                            TimesheetDelegateDef.FLD_DelegateUserEmail,
                            TimesheetDelegateDef.FLD_ActiveFlag }),
                 sFilter, options, null);
      
      // Only the five requested fields are loaded on each object, including the active flag.
      dataStore.addBusinessObjects(tsDelegates);
  
      return dataStore;
    }
    
    catch (PhoenixException e)
    {
      // Any lookup failure is reported with this fixed message, and the cause is passed along.
      throw new RemoteDataException("Error loading user data", e);
    }
    
  }
  
  /*
   * Mainly used for DataLoaderSessionCreator to create session.
   */
 private final Properties m_properties;
}
