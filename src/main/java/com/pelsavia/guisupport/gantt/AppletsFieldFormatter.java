/*
 * Decides, for each field of an activity, assignment or expense, which currency a cost is shown
 * in, whether it is converted and whether its symbol is forced. The base class's
 * updateUserFormatter first resets the shared UserFormatter and then calls one of three methods.
 * isSpecialField picks specialUpdateCostFormatter, which is given the getPricePerTimeState result.
 * User-defined fields go to updateCostFormatterUDF, and all other fields go to
 * updateCostFormatter. The m_addCross and m_replaceWithDash flags set here are read and cleared by
 * the base class's getCost and addCross on the next formatted value, so the update step must come
 * before each format call.
 */
package com.pelsavia.guisupport.gantt;

import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.common.CurrencyHelper;
import com.pelsavia.bo.common.UserFormatter;
import com.pelsavia.bo.common.util.CostUtil;
import com.pelsavia.bo.schema.client.Activity;
import com.pelsavia.bo.schema.client.ActivityExpense;
import com.pelsavia.bo.schema.client.Assignment;
import com.pelsavia.bo.schema.def.ActivityDef;
import com.pelsavia.bo.schema.def.ActivityExpenseDef;
import com.pelsavia.bo.schema.def.AssignmentDef;
import com.pelsavia.bo.support.CostType;
import com.pelsavia.enm.RateSource;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AppletsFieldFormatter extends BaseAppletFieldFormatter
{
	/**
	 * Baseline detail cost fields; in detail mode, updateCostFormatter shows them in the
	 * activity's FLD_BLCurrencyId currency.
	 */
	private static final String[] BL_DETAIL_COST_FIELDS = new String[] {
			ActivityDef.FLD_BLPlannedExpenseCostD,
			ActivityDef.FLD_BLPlannedLaborCostD,
			ActivityDef.FLD_BLPlannedNonLaborCostD,
			ActivityDef.FLD_BLPlannedMaterialCostD,
			ActivityDef.FLD_BLActualExpenseCostD,
			ActivityDef.FLD_BLActualLaborCostD,
			ActivityDef.FLD_BLActualNonLaborCostD,
			ActivityDef.FLD_BLActualMaterialCostD,
			ActivityDef.FLD_BLActualCostD,
			ActivityDef.FLD_BLPlannedCostD };

	/**
	 * Variance fields that handleVarianceCostFields may replace with a dash. The Var1 entries are
	 * also in the baseline-1 detail set, so in detail mode they take the BL1 currency and can
	 * still be dashed.
	 */
	private static final String[] VAR_DETAIL_FIELDS = new String[] {
			ActivityDef.FLD_VarCostD, ActivityDef.FLD_VarExpenseCostD,
			ActivityDef.FLD_VarLaborCostD, ActivityDef.FLD_VarMaterialCostD,
			ActivityDef.FLD_VarNonLaborCostD, ActivityDef.FLD_Var1CostD,
			ActivityDef.FLD_Var1ExpenseCostD, ActivityDef.FLD_Var1LaborCostD,
			ActivityDef.FLD_Var1MaterialCostD, ActivityDef.FLD_Var1NonLaborCostD };

	/**
	 * Baseline-1 detail fields, including the Var1 variances, shown in the FLD_BL1CurrencyId
	 * currency in detail mode.
	 */
	private static final String[] BL1_DETAIL_COST_FIELDS = new String[] {
			ActivityDef.FLD_BL1PlannedExpenseCostD,
			ActivityDef.FLD_BL1PlannedLaborCostD,
			ActivityDef.FLD_BL1PlannedNonLaborCostD,
			ActivityDef.FLD_BL1PlannedMaterialCostD,
			ActivityDef.FLD_BL1ActualExpenseCostD,
			ActivityDef.FLD_BL1ActualLaborCostD,
			ActivityDef.FLD_BL1ActualNonLaborCostD,
			ActivityDef.FLD_BL1ActualMaterialCostD,
			ActivityDef.FLD_BL1ActualCostD, ActivityDef.FLD_BL1PlannedCostD,
			ActivityDef.FLD_Var1CostD, ActivityDef.FLD_Var1ExpenseCostD,
			ActivityDef.FLD_Var1LaborCostD, ActivityDef.FLD_Var1MaterialCostD,
			ActivityDef.FLD_Var1NonLaborCostD };

	/**
	 * Baseline project cost fields; the Project branch of updateCostFormatter leaves them in the
	 * state resetUserFormatter set.
	 */
	private static final String[] BL_PROJECT_COST_FIELDS = new String[] {

			ActivityDef.FLD_BLPlannedExpenseCostP,
			ActivityDef.FLD_BLPlannedLaborCostP,
			ActivityDef.FLD_BLPlannedNonLaborCostP,
			ActivityDef.FLD_BLPlannedMaterialCostP,
			ActivityDef.FLD_BLActualExpenseCostP,
			ActivityDef.FLD_BLActualLaborCostP,
			ActivityDef.FLD_BLActualNonLaborCostP,
			ActivityDef.FLD_BLActualMaterialCostP,
			ActivityDef.FLD_BLActualCostP, ActivityDef.FLD_BLPlannedCostP };

	private static final String[] VAR_PROJECT_FIELDS = new String[] {
			ActivityDef.FLD_VarCostP, ActivityDef.FLD_VarExpenseCostP,
			ActivityDef.FLD_VarLaborCostP, ActivityDef.FLD_VarMaterialCostP,
			ActivityDef.FLD_VarNonLaborCostP, ActivityDef.FLD_Var1CostP,
			ActivityDef.FLD_Var1ExpenseCostP, ActivityDef.FLD_Var1LaborCostP,
			ActivityDef.FLD_Var1MaterialCostP, ActivityDef.FLD_Var1NonLaborCostP };

	private static final String[] BL1_PROJECT_COST_FIELDS = new String[] {
			ActivityDef.FLD_BL1PlannedExpenseCostP,
			ActivityDef.FLD_BL1PlannedLaborCostP,
			ActivityDef.FLD_BL1PlannedNonLaborCostP,
			ActivityDef.FLD_BL1PlannedMaterialCostP,
			ActivityDef.FLD_BL1ActualExpenseCostP,
			ActivityDef.FLD_BL1ActualLaborCostP,
			ActivityDef.FLD_BL1ActualNonLaborCostP,
			ActivityDef.FLD_BL1ActualMaterialCostP,
			ActivityDef.FLD_BL1ActualCostP, ActivityDef.FLD_BL1PlannedCostP,
			ActivityDef.FLD_Var1CostP, ActivityDef.FLD_Var1ExpenseCostP,
			ActivityDef.FLD_Var1LaborCostP, ActivityDef.FLD_Var1MaterialCostP,
			ActivityDef.FLD_Var1NonLaborCostP };

	/**
	 * Hash sets built once from the arrays so that the per-field contains checks are constant
	 * time.
	 */
	public static final Set<String> BL_DETAIL_COST_FIELDS_SET = new HashSet<String>(
			Arrays.asList(BL_DETAIL_COST_FIELDS));
	public static final Set<String> BL1_DETAIL_COST_FIELDS_SET = new HashSet<String>(
			Arrays.asList(BL1_DETAIL_COST_FIELDS));
	public static final Set<String> VAR_DETAIL_FIELDS_SET = new HashSet<String>(
			Arrays.asList(VAR_DETAIL_FIELDS));

	public static final Set<String> BL_PROJECT_COST_FIELDS_SET = new HashSet<String>(
			Arrays.asList(BL_PROJECT_COST_FIELDS));
	public static final Set<String> BL1_PROJECT_COST_FIELDS_SET = new HashSet<String>(
			Arrays.asList(BL1_PROJECT_COST_FIELDS));
	public static final Set<String> VAR_PROJECT_FIELDS_SET = new HashSet<String>(
			Arrays.asList(VAR_PROJECT_FIELDS));

	public AppletsFieldFormatter(PSessionCommands sess, BusinessObject bo,
			CurrencyHelper ch)
	{
		super(sess, bo, ch);
	}

	@Override
	protected void updateCostFormatterUDF(BusinessObject bo, UserFormatter uf,
			CostType costType)
	{
		// In detail mode, the object's CURRENCY_ID is used and the project currency is the
		// fallback when that field is absent or null. Conversion is on and the symbol is forced,
		// while the other cost types use the base rules.
		if (costType == CostType.Detail)
		{
			uf.setForceShowCurrencySymbol(true);
			uf.setConvertCosts(true);
			int detailCurrId = m_businessObject
					.getRawInt(CostUtil.PROJECT_CURRENCY_ID);
			if (m_businessObject.fieldExists(CostUtil.CURRENCY_ID)
					&& (null != m_businessObject
							.getRawValue(CostUtil.CURRENCY_ID)))
			{
				detailCurrId = m_businessObject
						.getRawInt(CostUtil.CURRENCY_ID);
			}
			uf
					.setOverrideCurrency(m_currencyHelper
							.getCurrency(detailCurrId));
		} else
		{
			super.updateCostFormatterUDF(bo, uf, costType);
		}

	}

	@Override
	protected void specialUpdateCostFormatter(BusinessObject bo,
			UserFormatter uf, CurrencyHelper cch, PricePerTimeState ppts)
	{

		// In detail mode, a price stored in project currency (state Project) is converted from the
		// project currency into the detail currency and marked with a cross. For example, detail
		// 3, project 5 and state Project give conversion with 5 as currency of record, while
		// detail 3 equal to project 3 gives none.
		if (CostType.Detail == cch.getCostType())
		{
			// Stays NO_CURRENCY when the detail currency field is absent or null, and that value then reaches
			// getCurrency and the comparison below.
			int detailCurrId = NO_CURRENCY;
			if (m_businessObject.fieldExists(CostUtil.CURRENCY_ID)
					&& (null != m_businessObject
							.getRawValue(CostUtil.CURRENCY_ID)))
			{
				detailCurrId = m_businessObject
						.getRawInt(CostUtil.CURRENCY_ID);
			}

			int projCurrId = bo.getRawInt(CostUtil.PROJECT_CURRENCY_ID);

			uf.setForceShowCurrencySymbol(true);

			uf.setOverrideCurrency(m_currencyHelper.getCurrency(detailCurrId));

			if (detailCurrId != projCurrId
					&& ppts == PricePerTimeState.Project)
			{
				m_addCross = true;
				uf.setConvertCosts(true);
				uf
						.setCurrencyOfRecord(m_currencyHelper
								.getCurrency(projCurrId));
			} else
			{
				uf.setConvertCosts(false);
			}

		} else
		{
			super.specialUpdateCostFormatter(bo, uf, cch, ppts);
		}
	}

	@Override
	protected boolean isSpecialField(BusinessObject bo, String fieldName)
	{
		// Exact class comparison, so a subclass of Assignment or ActivityExpense is not treated as
		// special.
		return ((Assignment.class.equals(bo.getClass()) && AssignmentDef.FLD_PricePerTime
				.equals(fieldName)) || (ActivityExpense.class.equals(bo
				.getClass()) && ActivityExpenseDef.FLD_PricePerUnit
				.equals(fieldName)));
	}

	@Override
	protected void updateCostFormatter(UserFormatter uf,
			CurrencyHelper cch, BusinessObject bo, String fieldName)
	{
		CostType costType = cch.getCostType();
		// The detail currency comes from the formatter's own object, while the project currency
		// comes from the object passed in.
		int detailCurrId = NO_CURRENCY;
		if (m_businessObject.fieldExists(CostUtil.CURRENCY_ID)
				&& (null != m_businessObject.getRawValue(CostUtil.CURRENCY_ID)))
		{
			detailCurrId = m_businessObject.getRawInt(CostUtil.CURRENCY_ID);
		}
		int projCurrId = bo.getRawInt(CostUtil.PROJECT_CURRENCY_ID);

		if (costType == CostType.Detail)
		{
			uf.setForceShowCurrencySymbol(true);
			uf.setConvertCosts(false);
			int blCurrId;
			// When the baseline currency is NO_CURRENCY, no override is set and the formatter
			// keeps the null override from the reset.
			if (Activity.class.equals(bo.getClass())
					&& BL_DETAIL_COST_FIELDS_SET.contains(fieldName))
			{
				blCurrId = bo.getRawInt(ActivityDef.FLD_BLCurrencyId);
				if (blCurrId != NO_CURRENCY)
				{
					uf.setOverrideCurrency(cch.getCurrency(blCurrId));
				}
			} 
			else if (Activity.class.equals(bo.getClass())
					&& BL1_DETAIL_COST_FIELDS_SET.contains(fieldName))
			{
				blCurrId = bo.getRawInt(ActivityDef.FLD_BL1CurrencyId);
				if (blCurrId != NO_CURRENCY)
				{
					uf.setOverrideCurrency(cch.getCurrency(blCurrId));
				}
			} else if (detailCurrId != NO_CURRENCY)
			{
				uf.setOverrideCurrency(cch.getCurrency(detailCurrId));
			} else
			{
				uf.setOverrideCurrency(m_currencyHelper
						.getCurrency(projCurrId));
			}
		} else if (costType == CostType.Project)
		{
			// Only acts when the object is not an Activity or the field is in neither baseline
			// project set; then the project currency is shown without conversion.
			if (!Activity.class.equals(bo.getClass())
					|| !BL_PROJECT_COST_FIELDS_SET.contains(fieldName)
					&& !BL1_PROJECT_COST_FIELDS_SET.contains(fieldName))
			{
				uf.setForceShowCurrencySymbol(true);
				uf.setOverrideCurrency(m_currencyHelper
						.getCurrency(projCurrId));
				uf.setConvertCosts(false);
			}
		} else if (costType == CostType.Base)
		{
			uf.setForceShowCurrencySymbol(true);
			uf.setOverrideCurrency(m_baseCurrency);
			uf.setConvertCosts(false);
		}
		// View case.
		else
		{
			// Converts only when the view currency matches none of base, project, detail or, where
			// the field exists, activity currency. For example, view 2, base 1, project 1 and
			// detail 2 give no conversion.
			if ((m_viewCurrId != m_baseCurrId)
					&& (m_viewCurrId != projCurrId)
					&& (m_viewCurrId != detailCurrId)
					&& (!bo.fieldExists(CostUtil.ACTIVITY_CURRENCY_ID) || m_viewCurrId != bo
							.getRawInt(CostUtil.ACTIVITY_CURRENCY_ID)))
			{
				uf.setConvertCosts(true);
			} else
			{
				uf.setConvertCosts(false);
			}
		}
		// Runs for every cost type; the method itself returns early unless the mode is detail.
		handleVarianceCostFields(uf, cch, bo, fieldName);
	}

	@Override
	protected PricePerTimeState getPricePerTimeState(BusinessObject bo)
	{
		// Only an Assignment gets a state other than None. An OVERRIDE rate source wins over the
		// detail flag, and Project is the remaining case.
		PricePerTimeState ppts = PricePerTimeState.None;
		if (Assignment.class.equals(bo.getClass()))
		{
			if (RateSource.OVERRIDE.toString().equals(
					bo.getRawString(AssignmentDef.FLD_RateSource)))
			{
				ppts = PricePerTimeState.Override;
			} else if (bo.getRawBoolean(AssignmentDef.FLD_IsPricePerTimeDetail))
			{
				ppts = PricePerTimeState.Detail;
			} else
			{
				ppts = PricePerTimeState.Project;
			}
		}

		return ppts;
	}
	

	/**
	 * Only sets the dash flag and never clears it. The next getCost call returns the dashes
	 * instead of the cost and then resets the flag.
	 */
	protected void handleVarianceCostFields(UserFormatter uf,
			CurrencyHelper cch, BusinessObject bo, String fieldName)
	{
		// For detailed currency, variance fields are shown with a dash
		// when BLCurrencyId is different than CurrencyId.
		if (cch.getCostType() == CostType.Detail
				&& Activity.class.equals(bo.getClass())
				&& VAR_DETAIL_FIELDS_SET.contains(fieldName))
		{
			int blCurrId = bo.getRawInt(ActivityDef.FLD_BLCurrencyId);
			// Compares the raw ids, so a missing baseline currency that reads as a different value
			// also causes the dash.
			if (bo.getRawInt(ActivityDef.FLD_CurrencyId) != blCurrId)
			{
				m_replaceWithDash = true;
			}
		}
	}

}
