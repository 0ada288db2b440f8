/*
 * Writes a small EPS, project and WBS tree into co_project_wbs over a direct connection, then
 * builds a session from client Properties, runs the EPS/project loader and prints every Projwbs
 * node it returns with its key, short name, name and parent. The statement and connection are
 * closed before the load starts, so the load runs on a connection of its own.
 */
package example;

import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.Projwbs;
import com.pelsavia.bo.schema.def.ProjwbsDef;
import com.pelsavia.guisupport.activities.data.EPSProjectDataLoader;
import com.pelsavia.guisupport.common.DataLoaderSessionCreator;
import com.pelsavia.infr.db.ConnectionFactory;

import java.sql.Connection;
import java.sql.Statement;
import java.util.Properties;

/**
 * Does a client's part: sends its session Properties, puts a few EPS, project and WBS rows in the
 * database the settings name, then loads the EPS and project nodes and prints them.
 */
public class EPSProjectExample
{
    public static void main(String[] args) throws Exception
    {
        // These settings are what DataLoaderSessionCreator turns into the session the loader runs
        // with.
        Properties props = new Properties();
        props.setProperty("UserId", "1");
        props.setProperty("USessionId", "1");
        props.setProperty("Language", "en");
        props.setProperty("Country", "US");
        props.setProperty("Variant", "");
        props.setProperty("Brand", "pm");
        props.setProperty("RequestorLocale", "en_US");

        try (Connection conn = ConnectionFactory.open(); Statement st = conn.createStatement())
        {
            // MERGE with KEY (wbs_id) updates a row whose wbs_id already exists instead of adding
            // another, so running the example twice leaves the same four rows.
            String merge = "MERGE INTO co_project_wbs (wbs_id, proj_id, parent_wbs_id, name, short_name, projwbs_type, status_code) KEY (wbs_id) VALUES ";
            // Node 1 is the EPS root. Nodes 2 and 3 are projects under it whose proj_id equals
            // their own wbs_id. Node 4 is a WBS node under project 2.
            st.execute(merge + "(1, NULL, NULL, 'Enterprise', 'ENT', 'EPS', NULL)");
            st.execute(merge + "(2, 2, 1, 'Bridge', 'BR', 'Project', 'ACTIVE')");
            st.execute(merge + "(3, 3, 1, 'Tunnel', 'TN', 'Project', 'ACTIVE')");
            st.execute(merge + "(4, 2, 2, 'Design', 'BR.1', 'WBS', NULL)");
        }

        RemoteDataStore store = new EPSProjectDataLoader(null, DataLoaderSessionCreator.createSession(props)).load();
        for (Projwbs node : store.getBusinessObjects(Projwbs.class))
        {
            // getValue gives an empty string for a null field, so the root prints as "1 ENT
            // Enterprise (parent )".
            System.out.println(node.getValue(ProjwbsDef.FLD_WbsId)
                + " " + node.getValue(ProjwbsDef.FLD_ShortName) + " " + node.getValue(ProjwbsDef.FLD_Name)
                + " (parent " + node.getValue(ProjwbsDef.FLD_ParentWbsId) + ")");
        }
    }
}
