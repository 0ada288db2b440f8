/*
 * Answers whether one calendar of a given type is in use by asking SpecialQueryHelper through a
 * session built from the connection properties. The answer travels back as a Boolean property
 * named calendarInUse on an otherwise empty data store.
 */
package com.pelsavia.guisupport.pvapplets.calendars;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.remotable.qproxy.SpecialQueryHelper;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.enm.CalendarType;
import com.pelsavia.guisupport.common.DataLoaderSessionCreator;
import com.pelsavia.guisupport.remoting.AbstractRemoteDataLoader;

import java.util.Properties;

import org.slf4j.LoggerFactory;

/**
 * <p>
 * CalendarInUseDataLoader class.
 * </p>
 */
public class CalendarInUseDataLoader extends AbstractRemoteDataLoader
{
    private static final long serialVersionUID = 3882022449093722470L;

    /**
     * Calendar id passed unchanged to the in-use query together with m_calendarType.
     */
    private final String m_calendarId;

    private final Properties m_properties;

    private final CalendarType m_calendarType;

    /** Constant {@code CALENDAR_IN_USE="calendarInUse"} */
    public static final String CALENDAR_IN_USE = "calendarInUse";

    /**
     * <p>
     * Constructor for CalendarInUseDataLoader.
     * </p>
     *
     * @param calendarId
     *            a {@link java.lang.String} object.
     * @param calendarType
     *            a {@link com.pelsavia.enm.CalendarType} object.
     * @param props
     *            a {@link java.util.Properties} object.
     */
    public CalendarInUseDataLoader(final String calendarId,
            final CalendarType calendarType,
            final Properties props)
    {
        m_calendarId = calendarId;
        m_properties = props;
        m_calendarType = calendarType;
    }

    /** {@inheritDoc} */
    @Override
    public RemoteDataStore load() throws RemoteDataException
    {
        // The store has no session attached; it carries only the flag.
        RemoteDataStore dataStore = new DefaultRemoteDataStore();
        final PSessionCommands session = DataLoaderSessionCreator
                .createSession(m_properties);
        try
        {
            boolean isInUse = SpecialQueryHelper.isCalendarInUse(
                    session.getRequest(), m_calendarId, m_calendarType);
            // The flag is stored even when false, so a missing property means the query threw.
            dataStore.setProperty(CALENDAR_IN_USE, isInUse);
        } catch (PhoenixException e)
        {
            // On failure the store is still returned, just without calendarInUse.
            LoggerFactory.getLogger(CalendarInUseDataLoader.class).error("", e);
        }
        return dataStore;
    }

}
