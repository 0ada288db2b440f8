/*
 * Static server entry points for remote callers. One runs a client's loader, first giving it a
 * server session when it asks for one. The other delivers mail by writing a message file into an
 * outbox folder read from settings.
 */
package com.pelsavia.bo.remotable.qproxy;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.SettingsProviderFactory;
import com.pelsavia.bo.ganttdata.ServerSessionAccessor;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataLoader;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.common.StrUtil;
import com.pelsavia.guisupport.pmapp.common.session.AppletSession;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Services the server offers to remote requests.
 */
public final class RemoteRequest
{
    private RemoteRequest()
    {
    }

    /**
     * Runs a loader on the server. A loader that asks for the server's session gets one first: a
     * session of the server itself, for no user.
     */
    public static RemoteDataStore loadData(RemoteDataLoader loader) throws RemoteDataException
    {
        // A loader that implements ServerSessionAccessor gets a new session, built with all seven
        // arguments null, before load runs, so it can use that session while loading.
        if (loader instanceof ServerSessionAccessor)
        {
            ((ServerSessionAccessor) loader).setServerSession(new AppletSession(null, null, null, null, null, null, null));
        }
        return loader.load();
    }

    /**
     * Sends an e-mail: the message is written as a file into the folder the setting mail.outbox
     * names. cc and bcc may be null or empty.
     */
    public static void sendMail(String from, String to, String cc, String bcc, String subject, String body)
        throws PhoenixException
    {
        // An empty recipient fails before any text is built or any file is written.
        if (StrUtil.isEmpty(to))
        {
            throw new PhoenixException("No recipient for the mail \"" + subject + "\"");
        }
        StringBuilder message = new StringBuilder();
        // Header lines are separated by CRLF, and the Cc and Bcc lines appear only when those
        // values are non-empty.
        message.append("From: ").append(from).append("\r\nTo: ").append(to);
        if (!StrUtil.isEmpty(cc))
        {
            message.append("\r\nCc: ").append(cc);
        }
        if (!StrUtil.isEmpty(bcc))
        {
            message.append("\r\nBcc: ").append(bcc);
        }
        // The blank line, made by two CRLFs, separates the headers from the body.
        message.append("\r\nSubject: ").append(subject).append("\r\n\r\n").append(body);
        try
        {
            // createDirectories does nothing when the folder already exists. createTempFile picks
            // a new unique name beginning "mail" and ending ".eml" each time, so mails written
            // together never overwrite one another.
            Path outbox = Paths.get(SettingsProviderFactory.getSettingsProvider().getStringSetting("mail.outbox"));
            Files.createDirectories(outbox);
            Files.writeString(Files.createTempFile(outbox, "mail", ".eml"), message, StandardCharsets.UTF_8);
        }
        catch (IOException e)
        {
            // A failure to create the folder or write the file is rethrown as PhoenixException
            // naming the subject and recipient.
            throw new PhoenixException("Cannot send the mail \"" + subject + "\" to " + to, e);
        }
    }
}
