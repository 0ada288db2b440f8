package com.pelsavia.bo;

import com.pelsavia.infr.srvcs.cr.ContentManagement;

/**
 * Stand-in for the factory of the content repository service: hands out the file-backed
 * ContentManagement stand-in.
 */
public final class ContentManagementFactory
{
    private ContentManagementFactory()
    {
    }

    public static ContentManagement getContentManagement()
    {
        return new ContentManagement();
    }
}
