/*
 * Saves the project-level timesheet delegate changes sent by a client and emails the delegate
 * users they affect. save reads the "pmDelegateNodes" list and sorts each node into an insert row,
 * an update row or a delete id, then runs creates, updates and deletes in that order. If a
 * notification server setting and the current user's address both exist, the prepare and collect
 * methods group nodes by delegate user id into assigned and removed maps, and the notify methods
 * send one email per user from those maps. The collect methods reload rows before the update and
 * delete calls, so the previous delegate users can still be read. Affected users without an
 * address are reported by an exception after all saves have run.
 */
package com.pelsavia.guisupport.timeapproval;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.ReqMgrFactory;
import com.pelsavia.bo.SettingsProviderFactory;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.remotable.qproxy.RemoteRequest;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.rules.calc.CEParmBuilder;
import com.pelsavia.bo.schema.client.TimesheetDelegate;
import com.pelsavia.bo.schema.client.User;
import com.pelsavia.bo.schema.def.TimesheetDelegateDef;
import com.pelsavia.bo.schema.def.UserDef;
import com.pelsavia.common.StrUtil;
import com.pelsavia.common.i18n.StringLocalizer;
import com.pelsavia.common.util.SQLStatementUtil;
import com.pelsavia.common.value.ObjectId;
import com.pelsavia.guisupport.remoting.AbstractRemoteDataSaver;
import com.pelsavia.infr.db.PrmRowSet;
import com.pelsavia.infr.db.PrmRowSetException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Remote DataSaver for Timesheet Delegates to save project timesheet delegates.
 */
public class PmDelegateDataSaver extends AbstractRemoteDataSaver
{

  public PmDelegateDataSaver()
  {
  }

  /**
   * Fills the per-instance maps and sets as it goes, so the prepare, collect and notify calls only
   * work after m_session, m_currentUser and m_emailAvailable are set at the top of this method.
   */
  @Override
  public void save(final RemoteDataStore remoteDataStore)
    throws RemoteDataException
  {
    // Every later lookup, request and localizer call goes through this session, so it must be
    // assigned before anything else.
    m_session = remoteDataStore.getSession();

    List<PmDelegateNode> pmDelegateNodesList = 
        remoteDataStore.getListProperty("pmDelegateNodes");

    try
    {
      // The logged-in user is loaded here because the sender address for notifications and the
      // approver name in mail bodies both come from this record.
      m_currentUser =
          ClientDAOFactory.getInstance().getDAO(User.class).load(
              m_session,
              UserDef.USER_DEF.getQueryFields(),
              new ObjectId(m_session.getUserId()));

      String fromEmail = m_currentUser.getValue(UserDef.FLD_EmailAddress);
      
      // This must run before the loop, because the prepare methods only fill the email maps when
      // m_emailAvailable is already true.
      setEmailAvailable(fromEmail);
      
      // Two separate builders keep the insert rows and update rows in separate row sets, so each
      // can go to its own createObjects or updateObjects call.
      CEParmBuilder pmDelegatesInserter = 
          new CEParmBuilder(TimesheetDelegateDef.TIMESHEETDELEGATE_DEF, true);
      CEParmBuilder pmDelegatesEditor = 
          new CEParmBuilder(TimesheetDelegateDef.TIMESHEETDELEGATE_DEF, true);

      for (PmDelegateNode node : pmDelegateNodesList)
      {
        // Both ids are trimmed, so a value of blanks counts as empty and picks the same branch as
        // a missing one.
        String uniqueId = StrUtil.trim(node.getDelegateId());
        String delegateUserId = StrUtil.trim(node.getDelegateUserId());

        /*
         * New Delegates data should have unique Id set as null and
         * delegateUserId as valid (not null).
         */
        if (StrUtil.isEmpty(uniqueId))
        {
          // A node with neither id is ignored: it is neither new nor stored, so nothing is written
          // for it.
          if (!StrUtil.isEmpty(delegateUserId))
          {
            prepareInserts(pmDelegatesInserter, node);
          }
        }
        else
        {
          /*
           * if delegateUserId is null then we have to delete the delegate 
           * user else we update the delegate user.
           */
          if(StrUtil.isEmpty(delegateUserId))
          {
            // A stored row whose delegate user was cleared is treated as a removal, not as an
            // update to an empty user.
            prepareDeletes(node, uniqueId);
          }
          else
          {
            prepareUpdates(pmDelegatesEditor, node, uniqueId);
          }
        }
      }// end of for.

      // If we have some new PMs to assign, save them first.
      PrmRowSet newPmDelegates = pmDelegatesInserter.getPrmRowSet();
      // Creates are skipped when no node produced an insert row, so no empty request is sent.
      if (newPmDelegates.size() > 0)
      {
        ReqMgrFactory
            .getReqMgr()
            .createObjects(
                m_session.getRequest(),
                TimesheetDelegateDef.TIMESHEETDELEGATE_BO_NAME,
                newPmDelegates);
      }

      // Now update PMs that are being edited.
      PrmRowSet updatedPmDelegates = pmDelegatesEditor.getPrmRowSet();

      if (updatedPmDelegates.size() > 0)
      {
        // This lookup must come before updateObjects: it reads the delegate user still stored for
        // each row and compares it with the incoming one.
        if (m_emailAvailable)
        {
          collectUpdatesToEmail();
        }
        ReqMgrFactory
            .getReqMgr()
            .updateObjects(
                m_session.getRequest(),
                TimesheetDelegateDef.TIMESHEETDELEGATE_BO_NAME,
                updatedPmDelegates);
      }

      // Now delete PMs that are removed.
      if (m_delegatesForDelete.size() > 0)
      {
        // The removed rows are read before the DAO delete, because afterwards their user names and
        // addresses could no longer be loaded.
        if (m_emailAvailable)
        {
          collectDeletesToEmail();
        }

        // The delete ids come from a set, so a delegate id given twice in the input is deleted
        // only once.
        ClientDAOFactory
            .getInstance()
            .getDAO(TimesheetDelegate.class)
            .delete(
                m_session,
                m_delegatesForDelete.toArray(
                    new ObjectId[m_delegatesForDelete.size()]));
      }

      /**
       * send email notifications to assigned and unassigned PMs
       */
      if (m_emailAvailable)
      {
        // Mails go out only after all three writes have finished, so a failing write sends no
        // notification.
        notifyActivation();

        notifyDeActivation(fromEmail);
      }
      
      // This check runs after all saves and mails, so the data is already stored when the
      // exception reports the missing addresses.
      if (m_usersWithoutEmail.size() > 0)
      {
        StringBuilder delegatesWithoutEmail = new StringBuilder();
        for (String delegateName : m_usersWithoutEmail)
        {
          delegatesWithoutEmail.append(delegateName).append(", ");
        }
        // Removes the trailing ", " left by the loop; for names A and B the text "A, B, " becomes
        // "A, B". The set is not empty here, so at least two characters are always present.
        delegatesWithoutEmail.delete(delegatesWithoutEmail.length() - 2, 
            delegatesWithoutEmail.length());
        
        throw new EmailNotFoundException(m_session.getStringLocalizer()
          .getFormattedLocalString(
              "timesheet_delegate_no_email_msg",
              new Object[] { delegatesWithoutEmail.toString() }));
      }
    }
    catch (PrmRowSetException e)
    {
      // Both checked failure types are wrapped the same way, so callers only need to handle
      // RemoteDataException.
      throw new RemoteDataException(e.getMessage(), e);
    }
    catch (PhoenixException e)
    {
      throw new RemoteDataException(e.getMessage(), e);
    }
  }

  /**
   * @throws PhoenixException
   *           Refetches deleted delegates to collect the removed delegate
   *           users that have to be notified
   */
  private void collectDeletesToEmail()
    throws PhoenixException
  {
    // Loads only the rows queued for deletion through an OR clause built from their ids. The id,
    // user, name, email and project fields are enough to fill the notification nodes.
    TimesheetDelegate[] deletedDelegates =
        ClientDAOFactory
            .getInstance()
            .getDAO(TimesheetDelegate.class)
            .load(
            m_session,
            StrUtil
               .toCSV(
                   new String[] {
                       TimesheetDelegateDef.FLD_TimesheetDelegateId,
                       TimesheetDelegateDef.FLD_DelegateUserId,
                       TimesheetDelegateDef.FLD_DelegateUserName,
                       TimesheetDelegateDef.FLD_DelegateUserEmail,
                       TimesheetDelegateDef.FLD_ProjectId, }),
            SQLStatementUtil
                .getKeyORClause(
                    "TimesheetDelegateId",
                    m_delegatesForDelete), // "unique_id" OR "unique_id" OR
                                           // "unique_id"
            null);

    for (TimesheetDelegate deletedDelegate : deletedDelegates)
    {
       // Only rows tied to a project are considered, so delegate rows with no project never
       // trigger a removal mail.
       if(deletedDelegate.getRawString(TimesheetDelegateDef.FLD_ProjectId)!=null)
       {
        // The map holds only active nodes saved by prepareDeletes, so deleted inactive delegates
        // get a null here and no mail.
        PmDelegateNode node =
            m_deletedNodesMap.get(deletedDelegate
                .getRawString(TimesheetDelegateDef.FLD_TimesheetDelegateId));
        if (node != null)
        {
          // The client node for a delete has an empty delegate user id, so the stored user id,
          // address and name are copied in. The user id then becomes the grouping key in
          // updateEmailMap.
          node.setDelegateUserId(deletedDelegate
              .getRawString(TimesheetDelegateDef.FLD_DelegateUserId));
          node.setEmailAddress(StrUtil.trim(deletedDelegate
              .getValue(TimesheetDelegateDef.FLD_DelegateUserEmail)));
          node.setDelegateName(deletedDelegate
              .getValue(TimesheetDelegateDef.FLD_DelegateUserName));
          // A missing address is collected by name for the final exception instead of the removed
          // map, so that user gets no mail.
          if (StrUtil.isEmpty(node.getEmailAddress()))
          {
            m_usersWithoutEmail.add(node.getDelegateName());
          }
          else
          {
            updateEmailMap(m_removedEmailMap, node);
          }
          
        }
       }
    }
  }

  /**
   * @throws PhoenixException
   *           Refetches updated delegates and compares updated delegate user
   *           ids to collect delegates whose user are changed
   */
  private void collectUpdatesToEmail()
    throws PhoenixException
  {
    // Reads the stored delegate user for every updated row. This still shows the user from before
    // updateObjects, because save calls this method first.
    TimesheetDelegate[] delegatesFromBo =
        ClientDAOFactory
           .getInstance()
           .getDAO(TimesheetDelegate.class)
           .load(
               m_session,
               StrUtil
                  .toCSV(
                      new String[] {
                          TimesheetDelegateDef.FLD_TimesheetDelegateId,
                          TimesheetDelegateDef.FLD_DelegateUserId,
                          TimesheetDelegateDef.FLD_DelegateUserName,
                          TimesheetDelegateDef.FLD_DelegateUserEmail }),
               SQLStatementUtil
                   .getKeyORClause(
                       "TimesheetDelegateId",
                       m_delegatesForUpdate), // "unique_id" OR "unique_id" OR
                                              // "unique_id"
               null);

    if (delegatesFromBo != null && delegatesFromBo.length > 0)
    {
      for (TimesheetDelegate element : delegatesFromBo)
      {
        String delegateFromBoUserId =
          element.getRawString(TimesheetDelegateDef.FLD_DelegateUserId);
        
        String delegateId = 
          element.getRawString(TimesheetDelegateDef.FLD_TimesheetDelegateId);
        
        // The node comes from m_updatedNodesMap, which prepareUpdates fills under the same
        // delegate id that was used for this query.
        PmDelegateNode node = m_updatedNodesMap.get(delegateId);
        
        // Only a change of delegate user is treated as a removal. For example, stored user 12 and
        // incoming user 15 means user 12 is told they were removed, while a change to the active
        // flag alone sends no removal mail from here.
        if (delegateFromBoUserId != null
          && !delegateFromBoUserId.equalsIgnoreCase(node.getDelegateUserId()))
        {
          // A new node is built for the previous user, so the incoming node placed in the assigned
          // map keeps the new user's details. Active flag and project fields are copied from the
          // incoming node so the mail lists the same project.
          node = new PmDelegateNode(delegateId, delegateFromBoUserId, element.getValue(TimesheetDelegateDef.FLD_DelegateUserName), null, node.isActive(), node.getProjectId(), node.getProjectShortName(), node.getProjectName());
          node.setEmailAddress(StrUtil.trim(element
                    .getValue(TimesheetDelegateDef.FLD_DelegateUserEmail)));
          if (StrUtil.isEmpty(node.getEmailAddress()))
          {
            this.m_usersWithoutEmail.add(node.getDelegateName());
          }
          else
          {
            updateEmailMap(m_removedEmailMap, node);
          }
         
        }
      }
    }
  }

  /**
   * @param updateBuilder
   * @param node
   * @param delegateId
   * @throws PrmRowSetException
   *           Prepare all required parameters to update a existing delegate.
   */
  private void prepareUpdates(
    final CEParmBuilder updateBuilder,
    final PmDelegateNode node,
    final String delegateId)
    throws PrmRowSetException
  {
    // Each call adds one row, so the row set ends up with one row per updated node, in input
    // order.
    updateBuilder.addRow();
    // The delegate id, user id and project id must be numeric strings, because Integer.valueOf is
    // used on each of them.
    updateBuilder.setValue(
        TimesheetDelegateDef.FLD_TimesheetDelegateId,
        Integer.valueOf(delegateId));
    // The Boolean active flag is stored as "Y" or "N", so a null isActive cannot be converted
    // here.
    updateBuilder.setValue(
        TimesheetDelegateDef.FLD_ActiveFlag,
        node.isActive().booleanValue() ? "Y" : "N");
    updateBuilder.setValue(
        TimesheetDelegateDef.FLD_ApproverUserId,
        m_session.getUserId());
    updateBuilder.setValue(
        TimesheetDelegateDef.FLD_DelegateUserId,
        Integer.valueOf(node.getDelegateUserId()));
    updateBuilder.setValue(
        TimesheetDelegateDef.FLD_ProjectId,
        Integer.valueOf(node.getProjectId()));

    // Unlike inserts, updates are mailed whether active or not: active rows go to the assigned map
    // and inactive rows to the removed map. The ids are recorded only when mail is on, because
    // only collectUpdatesToEmail reads them.
    if (m_emailAvailable)
    {
      node.setEmailAddress(StrUtil.trim(node.getEmailAddress()));
      if (!StrUtil.isEmpty(node.getEmailAddress()))
      {
        if (node.isActive())
        {
          updateEmailMap(m_assignedEmailMap, node);
        }
        else
        {
          updateEmailMap(m_removedEmailMap, node);
        }
      }
      else
      {
        this.m_usersWithoutEmail.add(node.getDelegateName());
      }
      
      // These two entries let collectUpdatesToEmail query the rows by id and find the incoming
      // node for each returned row.
      m_delegatesForUpdate.add(delegateId);
      m_updatedNodesMap.put(delegateId, node);
    }

  }

  /**
   * @param node
   * @param delegateId
   *          Prepare all required parameters to delete a existing delegate.
   */
  private void prepareDeletes(final PmDelegateNode node, final String delegateId)
  {
    // parseInt needs a numeric id; the resulting ObjectId is later passed both to the DAO delete
    // and to the OR clause that reloads the rows.
    m_delegatesForDelete.add(new ObjectId(Integer.parseInt(delegateId)));
    // Inactive delegates are deleted without a mail, since only nodes in this map are ever
    // notified.
    if (m_emailAvailable && node.isActive())
    {
      m_deletedNodesMap.put(delegateId, node);
    }
  }

  /**
   * @param pmDelegatesInserter
   * @param node
   *          Prepare all required parameters to insert a new delegate.
   * @throws PrmRowSetException
   */
  private void prepareInserts(
    final CEParmBuilder pmDelegatesInserter,
    final PmDelegateNode node)
    throws PrmRowSetException
  {
    // Insert rows carry no TimesheetDelegateId, since new delegates have none yet.
    pmDelegatesInserter.addRow();
    pmDelegatesInserter.setValue(
        TimesheetDelegateDef.FLD_ActiveFlag,
        node.isActive().booleanValue() ? "Y" : "N");
    pmDelegatesInserter.setValue(
        TimesheetDelegateDef.FLD_ApproverUserId,
        m_session.getUserId());
    pmDelegatesInserter.setValue(
        TimesheetDelegateDef.FLD_DelegateUserId,
        Integer.valueOf(node.getDelegateUserId()));
    pmDelegatesInserter.setValue(
        TimesheetDelegateDef.FLD_ProjectId,
        Integer.valueOf(node.getProjectId()));

    // Only active new delegates are mailed; an inactive insert is stored silently.
    if (m_emailAvailable && node.isActive())
    {
      node.setEmailAddress(StrUtil.trim(node.getEmailAddress()));
      if (!StrUtil.isEmpty(node.getEmailAddress()))
      {
        updateEmailMap(m_assignedEmailMap, node);
      }
      else
      {
        this.m_usersWithoutEmail.add(node.getDelegateName());
      }  
    }
  }

  /**
   * @param fromEmail
   *          Enables email notifications when a notification server is
   *          configured and the sender has an email address
   */
  private void setEmailAvailable(final String fromEmail)
  {
    // The setting falls back to an empty string, so a missing server entry counts the same as a
    // blank one.
    String emailServer =
        StrUtil.trim(SettingsProviderFactory
           .getSettingsProvider()
           .getStringSetting(
               "Services.MailService.EmailNotificationServer",
               ""));

    String from = StrUtil.trim(fromEmail);

    // The flag is only ever set to true here, never cleared, and it needs both a server and a
    // sender address.
    if (!StrUtil.isEmpty(emailServer) && !StrUtil.isEmpty(from))
    {
      m_emailAvailable = true;
    }

  }

  /**
   * @param fromEmail
   *          Sends mail to all removed delegates that they are de-activated
   * @throws PhoenixException
   */
  private void notifyDeActivation(final String fromEmail)
    throws PhoenixException
  {
    StringLocalizer localizer = m_session.getStringLocalizer();

    // The body starts with the approver's name and gets one line per project for the user being
    // mailed.
    StringBuilder bodyContent =
        new StringBuilder(
            localizer.getFormattedLocalString(
                "timesheet.delegate.removal.pm.notification",
                new Object[] { m_currentUser
                    .getValue(UserDef.FLD_UserName) }));

    // The platform line separator is used between lines, so line breaks in the mail depend on the
    // server's operating system.
    String lineSep = System.getProperty("line.separator");

    //for each user send one consolidated email for all projects

    for (Map.Entry<String, List<PmDelegateNode>> entry : m_removedEmailMap
        .entrySet())
    {
      List<PmDelegateNode> nodes = entry.getValue();
      String toEmail = "";
      for (PmDelegateNode node : nodes)
      {
        bodyContent.append(lineSep);
        bodyContent
            .append(node.getProjectShortName())
            .append(" , ")
            .append(node.getProjectName());
        // All nodes in a list share one delegate user id, so the address from the last node is
        // used as the recipient for the whole list.
        toEmail = node.getEmailAddress();
      }

      if (nodes.size() > 0)
      {
        bodyContent.append(lineSep);
        // The closing text is a fixed English string, while the heading and subject come from the
        // localizer.
        bodyContent.append("Thank you for your assistance.");

        RemoteRequest.sendMail(
            fromEmail,
            toEmail,
            null,
            null,
            localizer.getLocalString("timesheet.delegate.email.subject"),
            bodyContent.toString());

        // The body is rebuilt after each mail, so one user's project lines never appear in the
        // next user's message.
        bodyContent =
            new StringBuilder(
                localizer.getFormattedLocalString(
                    "timesheet.delegate.removal.pm.notification",
                    new Object[] { m_currentUser
                        .getValue(UserDef.FLD_UserName) }));
      }
    }
  }

  /**
   * @throws PhoenixException
   *           Sends mail to all assigned delegates that they are activated
   */
  private void notifyActivation()
    throws PhoenixException
  {
    StringLocalizer localizer = m_session.getStringLocalizer();

    // Works like notifyDeActivation but uses the assigned map, a different heading key and a
    // localized closing line, and it sends from the current user's stored address.
    StringBuilder bodyContent =
        new StringBuilder(
            localizer.getFormattedLocalString(
                "timesheet.delegate.assigned.pm.notification",
                new Object[] { m_currentUser
                    .getValue(UserDef.FLD_UserName) }));

    String lineSep = System.getProperty("line.separator");

    for (Map.Entry<String, List<PmDelegateNode>> entry : m_assignedEmailMap
        .entrySet())
    {
      List<PmDelegateNode> nodes = entry.getValue();
      String toEmail = "";
      for (PmDelegateNode node : nodes)
      {
        bodyContent.append(lineSep);
        bodyContent
            .append(node.getProjectShortName())
            .append(" , ")
            .append(node.getProjectName());
        toEmail = node.getEmailAddress();
      }

      if (nodes.size() > 0)
      {
        bodyContent.append(lineSep);
        // The closing line names the approver, who is the same user as the sender.
        bodyContent.append(localizer.getFormattedLocalString(
                "timesheet.delegate.contact.pm",
                new Object[] { m_currentUser
                    .getValue(UserDef.FLD_UserName) }));

        // This call passes empty strings for the two middle arguments, where notifyDeActivation
        // passes null.
        RemoteRequest.sendMail(
            m_currentUser.getValue(UserDef.FLD_EmailAddress),
            toEmail,
            "",
            "",
            localizer.getLocalString("timesheet.delegate.email.subject"),
            bodyContent.toString());

        // Starts a fresh body for the next user, as in notifyDeActivation.
        bodyContent =
            new StringBuilder(
                localizer.getFormattedLocalString(
                    "timesheet.delegate.assigned.pm.notification",
                    new Object[] { m_currentUser
                        .getValue(UserDef.FLD_UserName) }));
      }
    }
  }

  /**
   * @param emailMap
   * @param node
   *          To update email map based on the removed user added as a key and
   *          the node added to node list.
   */
  private void updateEmailMap(
      Map<String, List<PmDelegateNode>> emailMap, PmDelegateNode node)
  {

    // Groups nodes by delegate user id, so one user gets a single mail listing every project. For
    // example, user 42 on projects A and B ends up with one list of two nodes and one mail with
    // two project lines.
    if (emailMap.containsKey(node.getDelegateUserId()))
    {
      List<PmDelegateNode> nodeList = emailMap.get(node.getDelegateUserId());
      nodeList.add(node);
    }
    else
    {
      List<PmDelegateNode> nodeList = new ArrayList<PmDelegateNode>();
      nodeList.add(node);
      emailMap.put(node.getDelegateUserId(), nodeList);
    }
  }

  private static final long serialVersionUID = 2174981727702364715L;

  /*
   * It's the changed pm delegate users.
   * Key: delegateUserId, Value: List of delegate nodes which has new delegate
   * users.
   */
  private final Map<String, List<PmDelegateNode>> m_assignedEmailMap =
      new HashMap<String, List<PmDelegateNode>>();
  
  /*
   * It's the deleted pm delegate nodes.
   * Key: delegateId, Value:delegate node
   */
  private final Map<String, PmDelegateNode> m_deletedNodesMap = 
      new HashMap<String, PmDelegateNode>();

  /*
   * It's the pm delegate users which are removed.
   * Key: delegateUserId, Value: List of delegate nodes which has new delegate
   * users.
   */
  private final Map<String, List<PmDelegateNode>> m_removedEmailMap =
      new HashMap<String, List<PmDelegateNode>>();
  
  /*
   * It's the updated pm delegate nodes.
   * Key: delegateId, Value:delegate node
   */
  private final Map<String, PmDelegateNode> m_updatedNodesMap = 
      new HashMap<String, PmDelegateNode>();
  
  /**
   * Set at the start of save and used by every helper for DAO calls, requests and localized text.
   */
  private PSessionCommands m_session;

  /**
   * Ids of rows to delete. The DAO delete and the reload in collectDeletesToEmail both read from
   * this set.
   */
  private final Set<ObjectId> m_delegatesForDelete = new HashSet<ObjectId>();
  /**
   * Filled only when mail is enabled, and read only by collectUpdatesToEmail to build its OR
   * clause.
   */
  private final Set<String> m_delegatesForUpdate = new HashSet<String>();

  /**
   * A set, so a name added by several nodes is listed once. Its iteration order sets the order of
   * names in the exception message.
   */
  private final Set<String> m_usersWithoutEmail = new HashSet<String>();
  
  /**
   * Loaded in save. Supplies the sender address and the approver name for both kinds of mail.
   */
  private User m_currentUser;

  /**
   * Starts false and is set only by setEmailAvailable. All map filling and all mail sending
   * depends on it.
   */
  private boolean m_emailAvailable;

}
