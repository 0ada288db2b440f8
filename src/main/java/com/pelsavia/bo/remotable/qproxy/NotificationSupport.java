/*
 * Loads one alert and its name-value settings with a single joined query and wraps the settings in
 * an AlertTO.
 */
package com.pelsavia.bo.remotable.qproxy;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.infr.srvcs.AlertTO;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the notification alerts kept in the database (alert, alert_setting).
 */
public final class NotificationSupport
{
    private NotificationSupport()
    {
    }

    /** The alert of that id with its settings, or null when there is none. */
    public static AlertTO getAlertById(PSessionCommands session, int alertId) throws PhoenixException
    {
        String sql = "SELECT a.alert_id, s.setting_name, s.setting_value FROM alert a"
            + " LEFT JOIN alert_setting s ON s.alert_id = a.alert_id WHERE a.alert_id = ?";
        // The statement and result set close on every path, and an SQLException is rethrown as
        // PhoenixException naming the alert id.
        try (PreparedStatement ps = session.getConnection().prepareStatement(sql))
        {
            ps.setInt(1, alertId);
            try (ResultSet rs = ps.executeQuery())
            {
                // Stays null until a row arrives, which keeps "no such alert" apart from "alert
                // with no settings".
                Map<String, String> settings = null;
                while (rs.next())
                {
                    if (settings == null)
                    {
                        settings = new HashMap<>();
                    }
                    // For an alert without settings, the left join still returns one row with null
                    // setting columns; that row adds nothing, so the result is an AlertTO with an
                    // empty map.
                    if (rs.getString(2) != null)
                    {
                        settings.put(rs.getString(2), rs.getString(3));
                    }
                }
                return settings == null ? null : new AlertTO(settings);
            }
        }
        catch (SQLException e)
        {
            throw new PhoenixException("Cannot read alert " + alertId, e);
        }
    }
}
