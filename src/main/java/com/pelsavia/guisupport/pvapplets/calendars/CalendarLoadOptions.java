/*
 * Immutable flags plus a name filter handed to a calendar dictionary loader. Each getter returns
 * its constructor argument unchanged. The flags are independent of one another, and with all of
 * them false only the calendars asked for by id load.
 */
package com.pelsavia.guisupport.pvapplets.calendars;

import java.io.Serializable;

/**
 * What a calendar dictionary loader loads besides the calendars asked for by id.
 */
public class CalendarLoadOptions implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final boolean m_loadUserPrefs;
    private final boolean m_loadAllCalendars;
    private final boolean m_loadGlobalDefault;
    private final boolean m_loadAllHolidays;
    private final boolean m_loadUAC;
    private final String m_searchCriteria;

    /**
     * @param searchCriteria text the calendar names of the listing contain, null or empty for all
     */
    public CalendarLoadOptions(boolean loadUserPrefs, boolean loadAllCalendars, boolean loadGlobalDefault,
                               boolean loadAllHolidays, boolean loadUAC, String searchCriteria)
    {
        m_loadUserPrefs = loadUserPrefs;
        m_loadAllCalendars = loadAllCalendars;
        m_loadGlobalDefault = loadGlobalDefault;
        m_loadAllHolidays = loadAllHolidays;
        m_loadUAC = loadUAC;
        m_searchCriteria = searchCriteria;
    }

    /** Load the user, the global preferences and the currency. */
    public boolean isLoadUserPrefs()
    {
        return m_loadUserPrefs;
    }

    /** Load the listing of all calendars of the type. */
    public boolean isLoadAllCalendars()
    {
        return m_loadAllCalendars;
    }

    /** Load the global default calendar. */
    public boolean isLoadGlobalDefault()
    {
        return m_loadGlobalDefault;
    }

    /** Load the id and name of every holiday list. */
    public boolean isLoadAllHolidays()
    {
        return m_loadAllHolidays;
    }

    /** Work out the user's calendar rights. */
    public boolean isLoadUAC()
    {
        return m_loadUAC;
    }

    public String getSearchCriteria()
    {
        return m_searchCriteria;
    }
}
