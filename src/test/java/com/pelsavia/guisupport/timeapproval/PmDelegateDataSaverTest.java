/*
 * Exercises the project-level delegate saver against rows for approver user 1. Each node deletes,
 * updates, inserts or is skipped. When a notification server is set, a mail goes to each removed
 * or newly made delegate. Mails land as files in a per-test outbox folder named by a system
 * property, and a delegate without an address is reported as an exception only after the rows are
 * written.
 */
package com.pelsavia.guisupport.timeapproval;

import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.guisupport.DbFixture;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PmDelegateDataSaverTest extends DbFixture
{
    @TempDir
    Path outbox;

    @BeforeEach
    void rows() throws Exception
    {
        String user = "INSERT INTO users (user_id, user_name, email_address) VALUES (?, ?, ?)";
        exec(user, 1, "Ann", "ann@x.org");
        exec(user, 2, "Bob", "bob@x.org");
        exec(user, 3, "Cid", "cid@x.org");
        // User 4 has no address, which is the case the exception reports.
        exec(user, 4, "Dora", null);
        String delegate = "INSERT INTO timesheet_delegate (timesheet_delegate_id, approver_user_id, delegate_user_id, project_id, active_flag) VALUES (?, 1, ?, ?, 'Y')";
        exec(delegate, 10, 2, 100);
        exec(delegate, 11, 3, 101);
        System.setProperty("mail.outbox", outbox.toString());
    }

    @AfterEach
    void clearSettings()
    {
        // Both properties are JVM-wide, so clearing them keeps mail settings from leaking into
        // other tests.
        System.clearProperty("mail.outbox");
        System.clearProperty("Services.MailService.EmailNotificationServer");
    }

    /**
     * Session user 1 is the approver, which is why every saved row ends in approver 1 and the
     * mails name user 1.
     */
    private static DefaultRemoteDataStore store(PmDelegateNode... nodes)
    {
        DefaultRemoteDataStore store = new DefaultRemoteDataStore(session(1, 1));
        store.setProperty("pmDelegateNodes", new ArrayList<>(List.of(nodes)));
        return store;
    }

    private List<Object> delegates() throws Exception
    {
        // Each row reads project:delegate:active:approver, ordered by project.
        return column("SELECT project_id || ':' || delegate_user_id || ':' || active_flag || ':' || approver_user_id"
            + " FROM timesheet_delegate ORDER BY project_id");
    }

    @Test
    void insertsUpdatesDeletesMailsAndReportsDelegatesWithoutEmail() throws Exception
    {
        System.setProperty("Services.MailService.EmailNotificationServer", "smtp.x.org");
        // Row 10 loses its delegate (delete), row 11 moves to project 103 under user 3 (update), a
        // node without id adds user 4 on project 102 (insert), and a node with neither id nor
        // delegate is skipped.
        DefaultRemoteDataStore store = store(new PmDelegateNode("10", "", "Bob", "bob@x.org", true, "100", "P100", "Bridge"),
            new PmDelegateNode("11", "3", "Cid", "cid@x.org", true, "103", "P103", "Tunnel"),
            new PmDelegateNode(null, "4", "Dora", "", true, "102", "P102", "Road"),
            new PmDelegateNode(null, "", "", "", true, "104", "P104", "Ignored"));

        // The exception names user 4, yet the checks below show the rows and mails were already
        // written.
        EmailNotFoundException e = assertThrows(EmailNotFoundException.class, () -> new PmDelegateDataSaver().save(store));

        assertTrue(e.getMessage().contains("Dora"), e.getMessage());
        assertEquals(List.of("102:4:Y:1", "103:3:Y:1"), delegates());
        List<String> mails = Outbox.mails(outbox);
        assertEquals(2, mails.size());
        assertTrue(mails.get(0).contains("To: bob@x.org") && mails.get(0).contains("Ann has removed you")
            && mails.get(0).contains("P100 , Bridge"), mails.get(0));
        assertTrue(mails.get(1).contains("To: cid@x.org") && mails.get(1).contains("Ann has made you")
            && mails.get(1).contains("P103 , Tunnel"), mails.get(1));
    }

    @Test
    void withoutMailServerSavesSilently() throws Exception
    {
        // No mail server is set, so neither the deleted delegate's missing address nor user 4's
        // missing address raises an exception.
        new PmDelegateDataSaver().save(store(new PmDelegateNode("10", "", "Bob", null, true, "100", "P100", "Bridge"),
            new PmDelegateNode(null, "4", "Dora", "", true, "102", "P102", "Road")));

        // Row 11 is not among the nodes and stays on project 101; row 10 is gone and user 4 is
        // inserted.
        assertEquals(List.of("101:3:Y:1", "102:4:Y:1"), delegates());
        assertEquals(List.of(), Outbox.mails(outbox));
    }

    @Test
    void switchedDelegateIsAssignedAndThePreviousOneRemoved() throws Exception
    {
        System.setProperty("Services.MailService.EmailNotificationServer", "smtp.x.org");
        new PmDelegateDataSaver().save(store(new PmDelegateNode("10", "3", "Cid", "cid@x.org", true, "100", "P100", "Bridge")));
        List<String> mails = Outbox.mails(outbox);
        assertTrue(mails.get(0).contains("To: bob@x.org") && mails.get(0).contains("removed you"), mails.get(0));
        assertTrue(mails.get(1).contains("To: cid@x.org") && mails.get(1).contains("made you"), mails.get(1));

        // With no address for user 3, switching row 11 from user 3 to user 2 fails on the removal
        // notice to user 3, but one more mail is still written, giving 3 in all.
        exec("UPDATE users SET email_address = NULL WHERE user_id = 3");
        EmailNotFoundException e = assertThrows(EmailNotFoundException.class, () -> new PmDelegateDataSaver().save(
            store(new PmDelegateNode("11", "2", "Bob", "bob@x.org", true, "101", "P101", "Tunnel"))));
        assertTrue(e.getMessage().endsWith(": Cid"), e.getMessage());
        assertEquals(3, Outbox.mails(outbox).size());
    }
}
