/*
 * Tests the resource-level delegate saver. It writes a created, changed or cleared delegate row,
 * then mails the removed delegate and the newly made one, listing the approver's timesheet
 * resources in the new delegate's mail. Mail goes to files in a temp outbox, and the notification
 * server property is set for every test. Resources R1 and R3 are approved by user 1 and R2 by
 * super user 9, and only R3 has no user_id.
 */
package com.pelsavia.guisupport.timeapproval;

import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.schema.client.TimesheetDelegate;
import com.pelsavia.bo.schema.def.TimesheetDelegateDef;
import com.pelsavia.guisupport.DbFixture;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RmDelegateDataSaverTest extends DbFixture
{
    @TempDir
    Path outbox;

    @BeforeEach
    void rows() throws Exception
    {
        exec("INSERT INTO profile (prof_id, super_user_flag) VALUES (1, 'Y')");
        String user = "INSERT INTO users (user_id, user_name, email_address, prof_id) VALUES (?, ?, ?, ?)";
        exec(user, 1, "Ann", "ann@x.org", null);
        exec(user, 2, "Bob", "bob@x.org", null);
        exec(user, 3, "Cid", "cid@x.org", null);
        exec(user, 9, "Root", "root@x.org", 1);
        String rsrc = "INSERT INTO rsrc (rsrc_id, resource_short_name, resource_name, timesheet_flag, active_flag, user_id, tsapproval_user_id) VALUES (?, ?, ?, 'Y', 'Y', ?, ?)";
        exec(rsrc, 1, "R1", "Rita", 7, 1);
        exec(rsrc, 2, "R2", "Rolf", 8, 9);
        exec(rsrc, 3, "R3", "Rosa", null, 1);
        exec("INSERT INTO timesheet_delegate (timesheet_delegate_id, approver_user_id, delegate_user_id, active_flag) VALUES (20, 1, 2, 'Y')");
        System.setProperty("mail.outbox", outbox.toString());
        System.setProperty("Services.MailService.EmailNotificationServer", "smtp.x.org");
    }

    @AfterEach
    void clearSettings()
    {
        System.clearProperty("mail.outbox");
        System.clearProperty("Services.MailService.EmailNotificationServer");
    }

    /**
     * The session user is the approver doing the save; userEmailAddress carries the address given
     * for the new delegate.
     */
    private DefaultRemoteDataStore store(int userId, TimesheetDelegate delegate, String email)
    {
        DefaultRemoteDataStore store = new DefaultRemoteDataStore(session(userId, 1));
        store.addBusinessObject(delegate);
        store.setProperty("userEmailAddress", email);
        return store;
    }

    @Test
    void switchingTheDelegateMailsTheNewAndTheOldOneTheApproversResources() throws Exception
    {
        // Loading first puts row 20 into the store as an existing object, so changing its delegate
        // from 2 to 3 becomes an update of that row.
        TimesheetDelegate delegate = new RmDelegateDataLoader(props(1, 1)).load()
            .getBusinessObjects(TimesheetDelegate.class).iterator().next();
        delegate.setRawValue(TimesheetDelegateDef.FLD_DelegateUserId, 3);

        new RmDelegateDataSaver().save(store(1, delegate, "cid@x.org"));

        assertEquals(List.of(3), column("SELECT delegate_user_id FROM timesheet_delegate WHERE timesheet_delegate_id = 20"));
        List<String> mails = Outbox.mails(outbox);
        assertEquals(2, mails.size());
        assertTrue(mails.get(0).contains("To: bob@x.org") && mails.get(0).contains("Ann has removed you"), mails.get(0));
        assertTrue(mails.get(1).contains("To: cid@x.org") && mails.get(1).contains("Ann has made you")
            && mails.get(1).contains("R1 , Rita"), mails.get(1));
        // Only user 1's resources are listed: R2 belongs to approver 9, and R3, which lacks a
        // user_id, is left out.
        assertFalse(mails.get(1).contains("R2") || mails.get(1).contains("R3"), mails.get(1));
    }

    @Test
    void superUserCreatesAndDeletesAndMissingAddressIsReportedAfterTheWrite() throws Exception
    {
        TimesheetDelegate created = new TimesheetDelegate();
        // The object was never loaded and carries id -1; the save inserts it as a new row for
        // approver 9.
        created.setRawValue(TimesheetDelegateDef.FLD_TimesheetDelegateId, -1);
        created.setRawValue(TimesheetDelegateDef.FLD_ApproverUserId, 9);
        created.setRawValue(TimesheetDelegateDef.FLD_DelegateUserId, 3);
        created.setValue(TimesheetDelegateDef.FLD_ActiveFlag, "true");

        new RmDelegateDataSaver().save(store(9, created, "cid@x.org"));

        assertEquals(List.of(3), column("SELECT delegate_user_id FROM timesheet_delegate WHERE approver_user_id = 9 AND active_flag = 'Y'"));
        List<String> mails = Outbox.mails(outbox);
        // Saved by super user 9, the mail lists R1 of approver 1 as well as R2, still without R3.
        assertTrue(mails.get(0).contains("R1 , Rita") && mails.get(0).contains("R2 , Rolf") && !mails.get(0).contains("R3"), mails.get(0));

        TimesheetDelegate cleared = new RmDelegateDataLoader(props(1, 1)).load()
            .getBusinessObjects(TimesheetDelegate.class).iterator().next();
        // A null delegate deletes row 20.
        cleared.setRawValue(TimesheetDelegateDef.FLD_DelegateUserId, null);
        // The empty address makes the save fail naming user 2, but the check below shows row 20
        // was already deleted.
        EmailNotFoundException e = assertThrows(EmailNotFoundException.class,
            () -> new RmDelegateDataSaver().save(store(1, cleared, "")));
        assertTrue(e.getMessage().contains("Bob"), e.getMessage());
        assertEquals(List.of(), column("SELECT 1 FROM timesheet_delegate WHERE timesheet_delegate_id = 20"));
    }
}
