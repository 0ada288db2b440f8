package com.pelsavia.bo.remotable;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.SettingsProviderFactory;
import com.pelsavia.bo.common.PRequest;
import com.pelsavia.common.value.ObjectId;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Collection;

/**
 * Stand-in for the ERP integration service that projects, budgets and timesheets are synchronised
 * with. Each sync request becomes a file in the folder the setting erp.outbox names: the flags,
 * the timesheet period, and one line "project=id,name" per project, names read from the database.
 */
public final class AIAHandler
{
    private AIAHandler()
    {
    }

    public static void syncProjects(PRequest request, Collection<ObjectId> projectIds, boolean syncProj,
                                    boolean syncBudget, boolean syncTimesheet, ObjectId tsPeriodId) throws Exception
    {
        StringBuilder text = new StringBuilder();
        text.append("user=").append(request.getSession().getUserId()).append('\n');
        text.append("syncProjects=").append(syncProj).append('\n');
        text.append("syncBudget=").append(syncBudget).append('\n');
        text.append("syncTimesheet=").append(syncTimesheet).append('\n');
        text.append("timesheetPeriodId=").append(tsPeriodId).append('\n');
        String sql = "SELECT name FROM co_project_wbs WHERE wbs_id = ? AND projwbs_type = 'Project'";
        try (PreparedStatement ps = request.getSession().getConnection().prepareStatement(sql))
        {
            for (ObjectId id : projectIds)
            {
                ps.setInt(1, id.intValue());
                try (ResultSet rs = ps.executeQuery())
                {
                    if (!rs.next())
                    {
                        throw new PhoenixException("No project with id " + id);
                    }
                    text.append("project=").append(id).append(',').append(rs.getString(1)).append('\n');
                }
            }
        }
        Path outbox = Paths.get(SettingsProviderFactory.getSettingsProvider().getStringSetting("erp.outbox"));
        Files.createDirectories(outbox);
        Files.write(Files.createTempFile(outbox, "sync-", ".txt"), text.toString().getBytes(StandardCharsets.UTF_8));
    }
}
