/*
 * Maps the client's Properties keys straight onto the AppletSession constructor. A missing key
 * passes null, which AppletSession turns into an empty locale part or, for the requestor locale,
 * the session locale.
 */
package com.pelsavia.guisupport.common;

import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.guisupport.pmapp.common.session.AppletSession;

import java.util.Properties;

/**
 * Builds the session a data loader runs in from the Properties the client sent.
 */
public final class DataLoaderSessionCreator
{
    private DataLoaderSessionCreator()
    {
    }

    public static PSessionCommands createSession(Properties props)
    {
        return new AppletSession(props.getProperty("UserId"), props.getProperty("USessionId"),
            props.getProperty("Language"), props.getProperty("Country"), props.getProperty("Variant"),
            props.getProperty("Brand"), props.getProperty("RequestorLocale"));
    }
}
