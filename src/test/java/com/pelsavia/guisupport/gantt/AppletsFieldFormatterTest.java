/*
 * Checks how AppletsFieldFormatter turns cost fields into text for each CostType. It covers which
 * currency symbol is shown, when an amount is converted and marked with a dagger, and how
 * resetUserFormatter restores the user's own currency. Every formatter is built from the session
 * of user 1 and a CurrencyHelper for one CostType, and the currency rows from rows() drive all the
 * amounts.
 */
package com.pelsavia.guisupport.gantt;

import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.common.CurrencyHelper;
import com.pelsavia.bo.common.UserFormatter;
import com.pelsavia.bo.schema.client.Activity;
import com.pelsavia.bo.schema.client.ActivityExpense;
import com.pelsavia.bo.schema.client.Assignment;
import com.pelsavia.bo.support.CostType;
import com.pelsavia.guisupport.DbFixture;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class AppletsFieldFormatterTest extends DbFixture
{
    private PSessionCommands session;

    /** Base $ (rate 1), view currency of the user EUR (0.5 per $), GBP (2 per $). */
    @BeforeEach
    void rows() throws Exception
    {
        String insert = "INSERT INTO prm_currency (currency_id, currency_symbol, exchange_rate, base_currency_flag) VALUES (?, ?, ?, ?)";
        exec(insert, 1, "$", 1.0, "Y");
        exec(insert, 2, "€", 0.5, "N");
        exec(insert, 3, "£", 2.0, "N");
        exec("INSERT INTO users (user_id, currency_id, currency_show_symbol) VALUES (1, 2, 'Y')");
        session = session(1, 1);
    }

    /**
     * Sets alternating field-name and value pairs on the given object; an odd count runs past the
     * end of the array.
     */
    private static <T extends BusinessObject> T bo(T bo, Object... fieldsAndValues)
    {
        for (int i = 0; i < fieldsAndValues.length; i += 2)
        {
            bo.setRawValue((String) fieldsAndValues[i], fieldsAndValues[i + 1]);
        }
        return bo;
    }

    private AppletsFieldFormatter formatter(BusinessObject bo, CostType type) throws Exception
    {
        return new AppletsFieldFormatter(session, bo, new CurrencyHelper(session, type));
    }

    @Test
    void getCostShowsTheCurrencyTheCostTypePicks() throws Exception
    {
        Activity a = bo(new Activity(), "CurrencyId", 2, "BLCurrencyId", 3, "ProjectCurrencyId", 1,
                        "BLPlannedCostD", 10.0, "BLPlannedCostP", 4.0, "VarCostD", 5.0, "PlannedCostD", 7.0, "PlannedCostP", 4.0, "PlannedCost", 10.0);
        AppletsFieldFormatter detail = formatter(a, CostType.Detail);
        // Detail mode shows a baseline field in the baseline currency (£) and an ordinary field in
        // the activity currency (€) without converting; an unset field gives an empty string.
        assertEquals("£10.00", detail.getCost("BLPlannedCostD", false, a));
        assertEquals("-- -- --", detail.getCost("VarCostD", false, a));
        assertEquals("€7.00", detail.getCost("PlannedCostD", false, a));
        assertEquals("", detail.getCost("ActualCostD", false, a));

        AppletsFieldFormatter project = formatter(a, CostType.Project);
        assertEquals("$4.00", project.getCost("PlannedCostP", false, a));
        a.setRawValue("BL1PlannedCostP", 4.0);
        // Both baseline project fields show the stored 4.0 as 2.00 with no symbol.
        assertEquals(List.of("2.00", "2.00"), List.of(project.getCost("BLPlannedCostP", false, a), project.getCost("BL1PlannedCostP", false, a)));
        assertEquals("$10.00", formatter(a, CostType.Base).getCost("PlannedCost", false, a));
        Activity other = bo(new Activity(), "CurrencyId", 3, "ProjectCurrencyId", 3, "PlannedCost", 10.0);
        // In View mode the amounts have no symbol: 10.0 gives 5.00 for an all-£ activity but 10.00
        // for a.
        assertEquals("5.00", formatter(other, CostType.View).getCost("PlannedCost", false, other));
        assertEquals("10.00", formatter(a, CostType.View).getCost("PlannedCost", false, a));

        assertThrows(IllegalArgumentException.class, () -> new AppletsFieldFormatter(session, a, null));
    }

    @Test
    void getStrCostPerUnitConvertsSpecialPricesWithDagger() throws Exception
    {
        exec("INSERT INTO assignment (assignment_id, currency_id, project_currency_id, rate_source, is_price_per_time_detail, "
            + "price_per_time) VALUES (1, 3, 1, 'OVERRIDE', 'Y', 20.0), (2, 3, 1, null, 'Y', 20.0), (3, 3, 1, null, 'N', 20.0)");
        // Loads the rows through the DAO so RateSource and IsPricePerTimeDetail are filled as from
        // the database; ORDER BY keeps loaded[0] to loaded[2] matching ids 1 to 3.
        Assignment[] loaded = ClientDAOFactory.getInstance().getDAO(Assignment.class).load(session,
            "CurrencyId,ProjectCurrencyId,RateSource,IsPricePerTimeDetail,PricePerTime", "ORDER BY AssignmentId", null);
        Assignment overridden = loaded[0];
        // Worked: £20 at 2 per $ is $10, and at 0.5 € per $ that is 5.00; the dagger marks a
        // converted price.
        assertEquals("5.00\u2020", formatter(overridden, CostType.View).getStrCostPerUnit("PricePerTime", overridden));
        // The same £20 shown in the project currency is $10.00, again with the dagger.
        assertEquals("$10.00\u2020", formatter(loaded[1], CostType.Project).getStrCostPerUnit("PricePerTime", loaded[1]));

        Assignment fromProject = loaded[2];
        AppletsFieldFormatter project = formatter(fromProject, CostType.Project);
        // With IsPricePerTimeDetail N the price is already in the project currency, so Project
        // mode shows $20.00 unchanged and unmarked. Detail mode converts it instead: $20 at 2 £
        // per $ gives £40.00.
        assertEquals("$20.00", project.getStrCostPerUnit("PricePerTime", fromProject));
        assertEquals("£40.00\u2020", formatter(fromProject, CostType.Detail).getStrCostPerUnit("PricePerTime", fromProject));

        ActivityExpense expense = bo(new ActivityExpense(), "CurrencyId", 3, "ProjectCurrencyId", 1, "PricePerUnit", 20.0);
        AppletsFieldFormatter base = formatter(expense, CostType.Base);
        // An expense price of £20 becomes $10.00 in Base mode, while a plain cost field in the
        // same mode stays $20.00 and is unmarked.
        assertEquals("$10.00\u2020", base.getStrCostPerUnit("PricePerUnit", expense));
        assertEquals("$20.00", base.getCost("PlannedCost", false, bo(new ActivityExpense(), "ProjectCurrencyId", 1, "PlannedCost", 20.0)));
    }

    @Test
    void resetUserFormatterRestoresTheUsersPreferences() throws Exception
    {
        Activity a = bo(new Activity(), "CurrencyId", 3, "ProjectCurrencyId", 3);
        UserFormatter uf = (UserFormatter) formatter(a, CostType.Project).getCostFormatter(a, "PlannedCostP");
        assertEquals("£10.00", uf.formatCost(10));
        // Before the reset the formatter shows £ for the activity's currency; afterwards 10
        // formats as €5.00, which is the user's currency at 0.5 per $ with its symbol shown.
        BaseAppletFieldFormatter.resetUserFormatter(uf);
        assertEquals("€5.00", uf.formatCost(10));
    }
}
