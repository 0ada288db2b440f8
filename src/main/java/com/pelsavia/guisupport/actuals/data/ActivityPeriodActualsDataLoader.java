/*
 * Loads ActivityPeriodActual rows for a list of project ids into a remote data store. The
 * constructor stores the session properties and the id list, and load opens a new session on each
 * call. It asks the DAO for the four fields in ACTIVITY_ACTUALS_FIELDS from rows whose project id
 * matches the listed ids, then adds them to a store built on that session. A PhoenixException is
 * rethrown as RemoteDataException with a localized message.
 */
package com.pelsavia.guisupport.actuals.data;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.ActivityPeriodActual;
import com.pelsavia.bo.schema.def.ActivityPeriodActualDef;
import com.pelsavia.common.StrUtil;
import com.pelsavia.common.util.SQLStatementUtil;
import com.pelsavia.guisupport.common.DataLoaderSessionCreator;
import com.pelsavia.guisupport.remoting.AbstractRemoteDataLoader;

import java.util.List;
import java.util.Properties;

/**
 * Class for loading activity actual-related data including
 * {@link com.pelsavia.bo.schema.client.ActivityPeriodActual} 
 */
public class ActivityPeriodActualsDataLoader extends AbstractRemoteDataLoader
{
   /**
    * Serial version UID
    */
   private static final long serialVersionUID = 7512506853608823895L;

   /**
    * Required fields of {@link com.pelsavia.bo.schema.client.ActivityPeriodActual}
    */
   private static final String ACTIVITY_ACTUALS_FIELDS = StrUtil.toCSV(
         new String[]{ActivityPeriodActualDef.FLD_ActivityPeriodActualId,
                      ActivityPeriodActualDef.FLD_FinancialPeriodId,
                      ActivityPeriodActualDef.FLD_ActivityId,
                      ActivityPeriodActualDef.FLD_ProjectId});
   
   /**
    * Properties used for P6 session to load activity actuals from
    */
   private final Properties m_properties;
   
   /**
    * List of projects and WBS Object IDs
    */
   private final List<String> m_projWbsIds;
   
   /**
    * Constructor
    * 
    * @param properties Properties used for P6 session
    * @param projWbsIds Project Object IDs whose activity actuals are loaded
    */
   public ActivityPeriodActualsDataLoader(Properties properties, List<String> projWbsIds)
   {
      // The properties are kept, and a fresh session is created from them on every load call.
      m_properties = properties;
      // The list is stored as given, not copied, so later changes by the caller change what the
      // next load fetches.
      m_projWbsIds = projWbsIds;
   }
   
   public RemoteDataStore load() throws RemoteDataException
   {
      // This session is handed to the returned store and is not closed in this method.
      PSessionCommands session = DataLoaderSessionCreator.createSession(m_properties);
      DefaultRemoteDataStore dataStore = new DefaultRemoteDataStore(session);

      try
      {
         ClientDAOFactory daoFactory = ClientDAOFactory.getInstance();
         // Only the four fields in ACTIVITY_ACTUALS_FIELDS are loaded; the where clause is built
         // by getKeyORClause from the project id field and m_projWbsIds.
         ActivityPeriodActual[] activityPeriodActuals = daoFactory.getDAO(ActivityPeriodActual.class).load(session, ACTIVITY_ACTUALS_FIELDS, 
               SQLStatementUtil.getKeyORClause(ActivityPeriodActualDef.FLD_ProjectId, m_projWbsIds), null);
         // The loaded rows become the store's contents, so callers get everything this load call
         // returned.
         dataStore.addBusinessObjects(activityPeriodActuals);
      }
      catch (PhoenixException pe)
      {
         // The message comes from the session's localizer under a fixed key, and the original
         // PhoenixException is kept as the cause.
         throw new RemoteDataException(session.getStringLocalizer().getLocalString("gantt.exception.cantloaddata"), pe);
      }
      
      // Reached only when the load succeeded; a failure leaves by the exception above instead.
      return dataStore;
   }
}
