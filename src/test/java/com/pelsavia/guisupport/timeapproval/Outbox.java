package com.pelsavia.guisupport.timeapproval;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** The mails written to an outbox folder, sorted by text. */
final class Outbox
{
    private Outbox()
    {
    }

    static List<String> mails(Path outbox) throws IOException
    {
        try (Stream<Path> files = Files.list(outbox))
        {
            return files.map(f -> {
                try
                {
                    return Files.readString(f);
                }
                catch (IOException e)
                {
                    throw new UncheckedIOException(e);
                }
            }).sorted().collect(Collectors.toList());
        }
    }
}
