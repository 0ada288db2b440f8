/*
 * Reads every file in an outbox folder as one mail text and returns the texts in sorted order, so
 * tests can check the written mails by position.
 */
package com.pelsavia.guisupport.timeapproval;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The mails written to an outbox folder, sorted by text. */
final class Outbox
{
    private Outbox()
    {
    }

    static List<String> mails(Path outbox) throws IOException
    {
        List<String> mails = new ArrayList<>();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(outbox))
        {
            for (Path f : files)
            {
                mails.add(Files.readString(f));
            }
        }
        // Directory listing order is unspecified; sorting keeps the indexes the tests use stable.
        Collections.sort(mails);
        return mails;
    }
}
