package com.pelsavia.infr.srvcs.cr;

import com.pelsavia.bo.SettingsProviderFactory;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the content repository service. A document's description is the text of the file
 * <cr.root>/<documentId>.txt, cr.root being a setting; a document without that file is unknown.
 */
public class ContentManagement
{
    public CRTO getDescription(CRSessionTO session, String documentId) throws IOException
    {
        String root = SettingsProviderFactory.getSettingsProvider().getStringSetting("cr.root");
        return new CRDocumentTO(documentId,
                                Files.readString(Paths.get(root, documentId + ".txt"), StandardCharsets.UTF_8));
    }
}
