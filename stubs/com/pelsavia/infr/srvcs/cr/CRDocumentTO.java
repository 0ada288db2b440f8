package com.pelsavia.infr.srvcs.cr;

/**
 * Stand-in for the content repository's transfer object of a document.
 */
public class CRDocumentTO extends CRTO
{
    private static final long serialVersionUID = 1L;

    public CRDocumentTO(String id, String description)
    {
        super(id, description);
    }
}
