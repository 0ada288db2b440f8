/*
 * Saves one timesheet delegate record from the remote data store and, when mail is set up, sends
 * notification emails about it. save takes the first TimesheetDelegate and chooses create, delete
 * or update from whether the record is new and whether its delegate user id is blank. Along the
 * way it sets the assigned, switched and removed flags and fills the matching message builders. A
 * single mail step at the end combines those flags, the builders and the resource list loaded up
 * front. Any PhoenixException raised on the way reaches the caller as a RemoteDataException.
 */
package com.pelsavia.guisupport.timeapproval;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.SettingsProviderFactory;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.common.PRequestOptionItem;
import com.pelsavia.bo.common.PRequestOptions;
import com.pelsavia.bo.remotable.qproxy.RemoteRequest;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.Resource;
import com.pelsavia.bo.schema.client.TimesheetDelegate;
import com.pelsavia.bo.schema.client.User;
import com.pelsavia.bo.schema.def.ResourceDef;
import com.pelsavia.bo.schema.def.TimesheetDelegateDef;
import com.pelsavia.bo.schema.def.UserDef;
import com.pelsavia.common.StrUtil;
import com.pelsavia.common.i18n.StringLocalizer;
import com.pelsavia.common.value.ObjectId;
import com.pelsavia.guisupport.remoting.AbstractRemoteDataSaver;

import java.sql.Types;
import java.util.Set;

public class RmDelegateDataSaver extends AbstractRemoteDataSaver
{

    private static final long serialVersionUID = 3976913824118843391L;

    @Override
    public void save(RemoteDataStore dataStore) throws RemoteDataException
    {
        // Only the first delegate from the set is handled, and any others are ignored; an empty
        // set makes the call do nothing.
        Set<TimesheetDelegate> delegates = dataStore.getBusinessObjects(TimesheetDelegate.class);
        if(delegates.size() > 0)
        {
            TimesheetDelegate delegate = delegates.iterator().next();
            // This stays empty unless the update path finds that the delegate user changed, in
            // which case it holds the previous delegate's address.
            String removedEmail = "";
            try
            {
                // The empty default means a missing setting turns off all mail handling below
                // without stopping the save itself.
                String emailServer = SettingsProviderFactory.getSettingsProvider().getStringSetting("Services.MailService.EmailNotificationServer", "");

                boolean emailAvailable = false;

                Resource[] resources = null;
                PSessionCommands session = dataStore.getSession();
                // The signed-in user is loaded by the session user id, because that user's address
                // is the sender and their user name goes into every message.
                User currentUser = ClientDAOFactory.getInstance().getDAO(User.class).load(session, UserDef.USER_DEF.getQueryFields(), new ObjectId(session.getUserId()));
                String fromEmail = currentUser.getValue(UserDef.FLD_EmailAddress);
                StringLocalizer localizer = session.getStringLocalizer();
                boolean assigned = false;
                boolean switched = false;
                boolean removed = false;
                
                // Mail needs both a non-blank notification server setting and a non-blank sender
                // address; if either is blank, emailAvailable stays false and resources stays
                // null.
                if(emailServer != null && emailServer.trim().length() > 0 && fromEmail != null && fromEmail.trim().length() > 0)
                {
                    emailAvailable = true;
                    boolean isSuperUser = Boolean.parseBoolean(currentUser.getValue(UserDef.FLD_IsAdminSuperUser));
                    PRequestOptions options = new PRequestOptions();
                    // Resource security is bypassed on this load, so the resource list does not
                    // depend on the current user's resource access rights.
                    options.setOption(PRequestOptionItem.BYPASS_RESOURCE_SECURITY_ONLOAD, "Resource");
                    // The two 'Y' bind values below fill the TimesheetFlag and ActiveFlag
                    // placeholders, in that order.
                    StringBuilder strWhere = new StringBuilder("TimesheetFlag = ? and ActiveFlag = ? and rsrc.user_id is not null");
                    options.addBindParam(Types.CHAR, Character.valueOf('Y'));
                    options.addBindParam(Types.CHAR, Character.valueOf('Y'));

                    if(!isSuperUser)
                    {
                        // A user who is not a super user only sees resources whose timesheet
                        // approver is that user. The third bind value is added right after the
                        // clause so that its position matches the third placeholder; super users
                        // get no ORDER BY.
                        strWhere.append(" and TSApprovalUserId = ? order by ResourceName");
                        options.addBindParam(Types.INTEGER, Integer.valueOf(session.getUserId()));
                    }
                    options.setOption(PRequestOptionItem.DISTINCT, Boolean.TRUE);

                    // All four fields are loaded, but the mail step reads only the short name and
                    // the name.
                    resources = ClientDAOFactory.getInstance().getDAO(Resource.class).
                        load(session, StrUtil.toCSV(new String[] {
                                ResourceDef.FLD_ResourceId,
                                ResourceDef.FLD_ResourceName,
                                ResourceDef.FLD_ResourceShortName,
                                ResourceDef.FLD_EmailAddress}),
                                strWhere.toString(), options, null);
                }
                                
                StringBuilder assignedEmailContent = new StringBuilder();
                StringBuilder removedEmailContent = new StringBuilder();

                // A new record is created only when its delegate user id is non-blank. A new
                // record with a blank id is not saved and sends no mail.
                if(delegate.isNew()) 
                {   
                    if(!StrUtil.isEmpty(StrUtil.trim(delegate.getRawString(TimesheetDelegateDef.FLD_DelegateUserId))))
                    {
                        // The key value is cleared and its modified mark removed, so the record
                        // reaches create with no key set.
                        String keyName = delegate.getBODef().getKeyFieldName();
                        delegate.setRawValue(keyName, null);
                        delegate.clearModifiedField(keyName);
                        ClientDAOFactory.getInstance().getDAO(TimesheetDelegate.class).create(session, delegate);
                        
                        // The assigned notice applies only to an active delegate; an inactive new
                        // delegate is created silently.
                        if(delegate.getValue(TimesheetDelegateDef.FLD_ActiveFlag).equalsIgnoreCase("true") && emailAvailable)
                        {
                            assignedEmailContent.append(localizer.getFormattedLocalString("timesheet.delegate.assigned.notification", new Object[]{currentUser.getValue(UserDef.FLD_UserName)}));
                            assigned = true;
                        }
                    }
                }
                else if(delegate.getRawString(TimesheetDelegateDef.FLD_DelegateUserId) == null || delegate.getRawString(TimesheetDelegateDef.FLD_DelegateUserId).trim().length() == 0)
                {
                    ClientDAOFactory.getInstance().getDAO(TimesheetDelegate.class).delete(session, delegate.getObjectId());
                    
                    if(emailAvailable)
                    {
                        removedEmailContent.append(localizer.getFormattedLocalString("timesheet.delegate.removal.notification", new Object[]{currentUser.getValue(UserDef.FLD_UserName)}));
                        removed = true;
                    }
                }
                else 
                {   
                    // All the email bookkeeping runs before the update, so the load below still
                    // reads the stored delegate user id and email, not the values being written.
                    if(emailAvailable)
                    {
                        if(delegate.getValue(TimesheetDelegateDef.FLD_ActiveFlag).equalsIgnoreCase("true"))
                        {
                            TimesheetDelegate delegateFromDb = ClientDAOFactory.getInstance().
                                    getDAO(TimesheetDelegate.class).load(session, StrUtil.toCSV(new String[] {
                                        TimesheetDelegateDef.FLD_DelegateUserId,
                                        TimesheetDelegateDef.FLD_DelegateUserEmail}),
                                        delegate.getObjectId());

                            if(delegateFromDb != null)
                            {
                                String prevDelegateUserId = delegateFromDb.getRawString(TimesheetDelegateDef.FLD_DelegateUserId);
                                // A switch is recorded only when a stored id exists and differs,
                                // ignoring case, from the new one. For example, stored "12" and
                                // new "15" counts as a switch, while stored "12" and new "12" only
                                // re-sends the assigned notice.
                                if(prevDelegateUserId != null && !prevDelegateUserId.equalsIgnoreCase(delegate.getRawString(TimesheetDelegateDef.FLD_DelegateUserId)))
                                {
                                    // The removal notice in the switch case goes to the address
                                    // stored for the previous delegate, not to toEmail.
                                    removedEmail = delegateFromDb.getValue(TimesheetDelegateDef.FLD_DelegateUserEmail);
                                    removedEmailContent.append(localizer.getFormattedLocalString("timesheet.delegate.removal.notification", new Object[]{currentUser.getValue(UserDef.FLD_UserName)}));
                                    switched = true;
                                }
                            }

                            assignedEmailContent.append(localizer.getFormattedLocalString("timesheet.delegate.assigned.notification", new Object[]{currentUser.getValue(UserDef.FLD_UserName)}));
                            assigned = true;
                        }
                        else
                        {
                            // Turning an existing delegate inactive counts as a removal for mail
                            // purposes, even though the record is still updated.
                            removedEmailContent.append(localizer.getFormattedLocalString("timesheet.delegate.removal.notification", new Object[]{currentUser.getValue(UserDef.FLD_UserName)}));
                            removed = true;
                        }
                    }
                    
                    ClientDAOFactory.getInstance().getDAO(TimesheetDelegate.class).update(dataStore.getSession(), delegate);
                }
                
                // switched and removed are never both set, because they come from separate
                // branches, so the removal text gets the resource list appended at most once.
                if(emailAvailable)
                {
                    StringBuilder resourceNames = new StringBuilder();
                    for(Resource resource : resources)
                    {
                        // Each resource becomes one line preceded by the platform line separator,
                        // for example a line reading "R1 , Resource One".
                        resourceNames.append(System.getProperty("line.separator"));
                        resourceNames.append(resource.getValue(ResourceDef.FLD_ResourceShortName)).append(" , ").append(resource.getValue(ResourceDef.FLD_ResourceName));
                    }
                    String toEmail = dataStore.getProperty(String.class, "userEmailAddress");

                    // If no recipient address was supplied, the method throws after the create,
                    // delete or update has already run. The message names the delegate using the
                    // rmDelegateUserName property, or the record's delegate user name if that
                    // property is blank.
                    if (toEmail == null || toEmail.trim().length() == 0)
                    {
                        String delegateUsername = dataStore.getProperty(String.class, "rmDelegateUserName");
                        if (delegateUsername == null || delegateUsername.trim().length() == 0)
                        {
                            delegateUsername = delegate.getValue(TimesheetDelegateDef.FLD_DelegateUserName);
                        }
                        throw new EmailNotFoundException(session.getStringLocalizer().
                                getFormattedLocalString("timesheet_delegate_no_email_msg", new Object[] { delegateUsername }));
                    }

                    if(assigned)
                    {
                        assignedEmailContent.append(resourceNames);
                        RemoteRequest.sendMail(fromEmail,
                                               toEmail,
                                               null,
                                               null,
                                               localizer.getLocalString("timesheet.delegate.email.subject"),
                                               assignedEmailContent.toString());
                    }

                    if(switched)
                    {
                        removedEmailContent.append(resourceNames);
                        // This mail goes to the previous delegate's stored email, telling them the
                        // delegation has moved away from them.
                        RemoteRequest.sendMail(fromEmail,
                                               removedEmail,
                                               null,
                                               null,
                                               localizer.getLocalString("timesheet.delegate.email.subject"),
                                               removedEmailContent.toString());
                    }

                    if(removed)
                    {
                        removedEmailContent.append(resourceNames);
                        RemoteRequest.sendMail(fromEmail,
                                               toEmail,
                                               null,
                                               null,
                                               localizer.getLocalString("timesheet.delegate.email.subject"),
                                               removedEmailContent.toString());
                    }
                }
            }
            catch(PhoenixException e)
            {
                // The original exception is kept as the cause, and its message is reused as the
                // RemoteDataException message.
                throw new RemoteDataException(e.getMessage(), e);
            }
        }
    }
}
