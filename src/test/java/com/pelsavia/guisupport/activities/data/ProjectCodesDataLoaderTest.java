/*
 * Checks that ProjectCodesDataLoader loads project code types in sequence order and attaches a
 * UserAccessControl for the calling user under the user_privileges property. Privileges come from
 * the user's profile as a comma-separated list, together with its super-user flag.
 */
package com.pelsavia.guisupport.activities.data;

import com.pelsavia.bo.ganttdata.UserAccessControl;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.ProjectCodeType;
import com.pelsavia.bo.schema.def.ProjectCodeTypeDef;
import com.pelsavia.guisupport.DbFixture;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ProjectCodesDataLoaderTest extends DbFixture
{
    @Test
    void loadsCodeTypesBySequenceWithTheUsersGlobalPrivileges() throws Exception
    {
        // Profile 1 holds privileges 52 and 7 and is not a super user; profile 2 has an empty list
        // but is a super user.
        exec("INSERT INTO profile (prof_id, privileges, super_user_flag) VALUES (1, '52,7', 'N'), (2, '', 'Y')");
        exec("INSERT INTO users (user_id, prof_id) VALUES (1, 1), (2, 2)");
        // Region has sequence 1 and Phase has sequence 2, so Region comes first despite its higher
        // id; the secured Phase still loads for user 1.
        exec("INSERT INTO project_code_type (project_code_type_id, project_code_type, secure_code_flag, sequence_num) "
            + "VALUES (1, 'Phase', 'Y', 2), (2, 'Region', 'N', 1)");

        RemoteDataStore store = new ProjectCodesDataLoader(props(1, 1)).load();
        List<String> names = new ArrayList<>();
        for (ProjectCodeType t : store.getBusinessObjects(ProjectCodeType.class))
        {
            names.add(t.getRawString(ProjectCodeTypeDef.FLD_ProjectCodeType));
        }
        assertEquals(List.of("Region", "Phase"), names);
        UserAccessControl uac = store.getProperty(UserAccessControl.class, "user_privileges");
        assertEquals("1", uac.getUserId());
        assertFalse(uac.isSuperUser());
        assertTrue(uac.hasGlobalPrivilege("52"));
        // 104 is not in profile 1's list, so a plain user lacks it.
        assertFalse(uac.hasGlobalPrivilege("104"));

        uac = new ProjectCodesDataLoader(props(2, 1)).load().getProperty(UserAccessControl.class, "user_privileges");
        assertTrue(uac.isSuperUser());
        // The super-user flag grants 104 even though profile 2's list is empty.
        assertTrue(uac.hasGlobalPrivilege("104"));
    }
}
