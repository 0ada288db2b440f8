package com.pelsavia.guisupport.activities.statusupdate;

import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.common.PRequestOptions;
import com.pelsavia.bo.remotable.qproxy.NotificationSupport;
import com.pelsavia.common.Pair;
import com.pelsavia.enm.ApprovalStatus;
import com.pelsavia.guisupport.common.DataLoaderSessionCreator;
import com.pelsavia.infr.srvcs.AlertTO;

import java.sql.Types;
import java.util.Map;
import java.util.Properties;

/**
 * Subclass of {@link StatusUpdateDataLoader} that loads status update data
 * for a notification alert.
 */
public class NotificationsStatusUpdateDataLoader extends StatusUpdateDataLoader
{

   private final int m_alertId;

   /**
    * Kept as a field because getProjectFilter opens its own session from these properties, after
    * construction.
    */
   private final Properties m_properties;
   
   
   /**
    * Constructor
    *
    * @param properties Properties used for the P6 session
    * @param alertId Id of the alert whose settings supply the project list
    */
   public NotificationsStatusUpdateDataLoader(Properties properties, 
                                              int alertId)
   {
      super(properties);
      
      m_alertId = alertId;
      m_properties = properties;
   }
   
   /**
    * Adds the approved status as a bind parameter when approved activities
    * are to be included.
    */
   @Override
   protected PRequestOptions getPRequestOptions(boolean includeApproved)
   {
      PRequestOptions options = new PRequestOptions();

      // When approved activities are excluded, no bind parameter is added and the options stay
      // empty.
      if (includeApproved)
      {
         options.addBindParam(Types.VARCHAR, 
                              ApprovalStatus.APPROVED.toString());
      }

      return options;
   }

   /**
    * Restricts the data load to the project list stored in the alert's
    * settings; falls back to project "0" if the alert can't be read.
    */
   @Override
   protected Pair<String, Integer> getProjectFilter(String projIdFieldName)
   {      
      // Each call opens a new session and releases it before returning.
      PSessionCommands session = DataLoaderSessionCreator.createSession(m_properties);
      
      String projectList;
      try
      {
         AlertTO alert = NotificationSupport.getAlertById(session, m_alertId);
         
         Map<String, String> alertParams = alert.getSettings();
         
         // Each entry is re-parsed as a long, so only digits and commas reach the SQL text. For
         // example, " 12, 7" becomes "12,7".
         projectList = toIdList(alertParams.get("statusupdate.projectlist"));
      }
      catch (Exception e)
      {
         // Any failure, such as a missing setting (null), an empty setting or a non-numeric entry,
         // gives "in (0)".
         projectList = "0";
      }
      finally
      {
         session.close();
      }

      // For example, "<field> in (12,7) " paired with 0.
      return new Pair<String, Integer>(projIdFieldName + " in (" + projectList + ") ", 0);
   }

   /**
    * Rebuilds a comma separated list of numeric project ids.
    *
    * @param projectList comma separated project ids
    * @return the ids, comma separated
    * @throws NumberFormatException if an entry is not a number
    */
   private static String toIdList(String projectList)
   {
      StringBuilder ids = new StringBuilder();
      for (String token : projectList.split(","))
      {
         // The comma goes before every id except the first.
         if (ids.length() > 0)
         {
            ids.append(',');
         }
         // Throws NumberFormatException for an empty or non-numeric token. An empty input string
         // still yields one empty token and throws.
         ids.append(Long.parseLong(token.trim()));
      }
      return ids.toString();
   }
}
