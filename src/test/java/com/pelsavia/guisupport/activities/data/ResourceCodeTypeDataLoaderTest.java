/*
 * Checks that ResourceCodeTypeDataLoader hides secured resource code types from a user whose
 * profile lacks global privilege 106 and shows them to a user who has it. names() loads the types
 * for one user and returns their names in store order.
 */
package com.pelsavia.guisupport.activities.data;

import com.pelsavia.bo.schema.client.ResourceCodeType;
import com.pelsavia.bo.schema.def.ResourceCodeTypeDef;
import com.pelsavia.guisupport.DbFixture;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ResourceCodeTypeDataLoaderTest extends DbFixture
{
    private static List<String> names(int userId) throws Exception
    {
        List<String> names = new ArrayList<>();
        for (ResourceCodeType t : new ResourceCodeTypeDataLoader(props(userId, 1)).load().getBusinessObjects(ResourceCodeType.class))
        {
            names.add(t.getRawString(ResourceCodeTypeDef.FLD_ResourceCodeType));
        }
        return names;
    }

    @Test
    void securedTypesOnlyWithGlobalPrivilege106() throws Exception
    {
        // User 1's profile lists only 52, and user 2's lists 7 and 106.
        exec("INSERT INTO profile (prof_id, privileges, super_user_flag) VALUES (1, '52', 'N'), (2, '7,106', 'N')");
        exec("INSERT INTO users (user_id, prof_id) VALUES (1, 1), (2, 2)");
        // Grade is the only secured type; sequence numbers run Skill, Grade, Dept.
        exec("INSERT INTO resource_code_type (resource_code_type, secure_code_flag, sequence_num) "
            + "VALUES ('Skill', 'N', 1), ('Grade', 'Y', 2), ('Dept', 'N', 3)");

        // Both results are in alphabetical order, not in sequence order.
        assertEquals(List.of("Dept", "Skill"), names(1));
        assertEquals(List.of("Dept", "Grade", "Skill"), names(2));
    }
}
