/*
 * Checks that the resource-level delegate loader returns, for session user 1, only the delegate
 * rows that user approves with no project, with the delegate's name and address joined in from
 * users.
 */
package com.pelsavia.guisupport.timeapproval;

import com.pelsavia.bo.schema.client.TimesheetDelegate;
import com.pelsavia.bo.schema.def.TimesheetDelegateDef;
import com.pelsavia.guisupport.DbFixture;
import org.junit.jupiter.api.Test;

import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;

class RmDelegateDataLoaderTest extends DbFixture
{
    @Test
    void loadsTheUsersResourceLevelDelegates() throws Exception
    {
        exec("INSERT INTO users (user_id, user_name, email_address) VALUES (2, 'Bob', 'bob@x.org')");
        String delegate = "INSERT INTO timesheet_delegate (timesheet_delegate_id, approver_user_id, delegate_user_id, project_id, active_flag) VALUES (?, ?, 2, ?, 'Y')";
        // Row 10 matches; row 11 is excluded by its project and row 12 by approver 5.
        exec(delegate, 10, 1, null);
        exec(delegate, 11, 1, 100);
        exec(delegate, 12, 5, null);

        Set<TimesheetDelegate> delegates = new RmDelegateDataLoader(props(1, 1)).load().getBusinessObjects(TimesheetDelegate.class);

        assertEquals(1, delegates.size());
        TimesheetDelegate d = delegates.iterator().next();
        assertEquals("10", d.getRawString(TimesheetDelegateDef.FLD_TimesheetDelegateId));
        assertEquals("Bob", d.getValue(TimesheetDelegateDef.FLD_DelegateUserName));
        assertEquals("bob@x.org", d.getValue(TimesheetDelegateDef.FLD_DelegateUserEmail));
        // The stored flag 'Y' comes back as the string "true".
        assertEquals("true", d.getValue(TimesheetDelegateDef.FLD_ActiveFlag));
    }
}
