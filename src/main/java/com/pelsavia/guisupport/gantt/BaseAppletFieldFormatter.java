package com.pelsavia.guisupport.gantt;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.FieldFormatterImpl;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.common.CurrencyHelper;
import com.pelsavia.bo.common.UserFormatter;
import com.pelsavia.bo.common.util.CostUtil;
import com.pelsavia.bo.schema.client.PrmCurrency;
import com.pelsavia.bo.schema.def.PrmCurrencyDef;
import com.pelsavia.bo.support.CostType;
import com.pelsavia.bo.support.Formatter;
import com.pelsavia.common.StrUtil;

/**
 * Gantt field formatter. Appends a dagger (&dagger;) to the cost when it is
 * converted from its currency of record.
 * 
 * Special conditions handled by the formatter: o Assignment fields in
 * which the formatter needs to react accordingly to a combination of view/base
 * currency. o Variance fields, for which a dash is displayed when the baseline
 * currency is different than the activity currency.
 * 
 */

public abstract class BaseAppletFieldFormatter extends FieldFormatterImpl
{
	public static final String UNICODE_CROSS = "\u2020"; //$NON-NLS-1$

	protected static final int NO_CURRENCY = 0;

	/**
	 * Set while the shared formatter is prepared for one field and cleared by addCross once that
	 * field's text is built. Preparing and formatting must therefore alternate field by field.
	 */
	protected boolean m_addCross = false;

	/**
	 * Cleared only by getCost; getStrCostPerUnit neither reads nor clears it.
	 */
	protected boolean m_replaceWithDash = false;

	protected BusinessObject m_businessObject;
	protected CurrencyHelper m_currencyHelper;

	protected int m_viewCurrId;
	protected int m_baseCurrId;
	protected PrmCurrency m_baseCurrency;

	protected UserFormatter m_formatter;

	protected boolean m_isCostified = true;

	public BaseAppletFieldFormatter(PSessionCommands sess, BusinessObject bo,
			CurrencyHelper currencyHelper)
	{
		super(sess, bo);
		Formatter formatter = getFormatter(bo);
		// Fails at construction when the formatter is not a UserFormatter or the helper is null,
		// because later code casts and uses both without checks.
		if (!(formatter instanceof UserFormatter) || null == currencyHelper)
		{
			throw new IllegalArgumentException(
					"UserFormatter/CurrencyHelper arguments are expected"); //$NON-NLS-1$
		}

		m_businessObject = bo;
		m_currencyHelper = currencyHelper;
		m_formatter = (UserFormatter) formatter;

		m_baseCurrency = m_currencyHelper.getBaseCurrency();
		m_baseCurrId = m_baseCurrency.getRawInt(PrmCurrencyDef.FLD_CurrencyId);
		m_viewCurrId = m_formatter.getCurrency().getRawInt(
				PrmCurrencyDef.FLD_CurrencyId);
	}
	
	public Formatter getCostFormatter(BusinessObject bo, String fieldName)
	{
		updateUserFormatter(m_formatter, bo, fieldName);
		return m_formatter;
	}
	
	public void updateUserFormatter(Formatter uFormatter, 
			BusinessObject bo, String fieldName)
	{
		if(uFormatter instanceof UserFormatter){
			
			UserFormatter uf = (UserFormatter)uFormatter;
			// The same formatter serves every field, so settings left from the previous field are
			// reset before new ones are applied.
			resetUserFormatter(uf);
			uf.setOverrideUseUserPref(false);
			if (isSpecialField(bo, fieldName))
			{
				specialUpdateCostFormatter(bo, uf, m_currencyHelper,
						getPricePerTimeState(bo));
			}
			// User defined cost fields.
			else if (fieldName != null && bo.getBODef().isFieldUDF(fieldName))
			{
				updateCostFormatterUDF(bo, uf, m_currencyHelper.getCostType());
			}
			// Try to get the proper currency for the formatter.
			else
			{
				updateCostFormatter(uf, m_currencyHelper, bo, fieldName);
			}
		}
	}
	
	public static void resetUserFormatter(UserFormatter uf)
	{
		uf.setOverrideUseUserPref(true);
		uf.setForceShowCurrencySymbol(false);
		uf.setCurrencyOfRecord(null);
		uf.setOverrideCurrency(null);
		uf.setConvertCosts(true);	
	}

	protected void specialUpdateCostFormatter(BusinessObject bo,
			UserFormatter uf, CurrencyHelper cch, PricePerTimeState ppts)
	{
		switch (cch.getCostType())
		{
		// View
		case View:
			int viewCurrId = uf.getCurrency().getRawInt(
					PrmCurrencyDef.FLD_CurrencyId);
			viewAndBaseFormatting(bo, uf, viewCurrId, ppts, cch);
			break;
		// Project
		case Project:
			int projCurrId = bo.getRawInt(CostUtil.PROJECT_CURRENCY_ID);

			uf.setForceShowCurrencySymbol(true);
			uf.setOverrideCurrency(m_currencyHelper.getCurrency(projCurrId));

			int detailCurrId = NO_CURRENCY;
			if (m_businessObject.fieldExists(CostUtil.CURRENCY_ID)
					&& (null != m_businessObject
							.getRawValue(CostUtil.CURRENCY_ID)))
			{
				detailCurrId = m_businessObject
						.getRawInt(CostUtil.CURRENCY_ID);
			}

			// Converts from the detail currency unless the rate comes from the project or the ids
			// match. For example, detail 3, project 5 and state Override shows the value converted
			// from 3 with a cross.
			if (detailCurrId != projCurrId
					&& ppts != PricePerTimeState.Project)
			{
				m_addCross = true;
				uf.setConvertCosts(true);
				uf
						.setCurrencyOfRecord(m_currencyHelper
								.getCurrency(detailCurrId));
			} else
			{
				uf.setConvertCosts(false);
			}

			break;
		// Base
		default:
			uf.setForceShowCurrencySymbol(true);
			uf.setOverrideCurrency(m_baseCurrency);
			viewAndBaseFormatting(bo, uf, m_baseCurrency
					.getRawInt(PrmCurrencyDef.FLD_CurrencyId), ppts, cch);
			break;
		}
	}

	protected void updateCostFormatterUDF(BusinessObject bo, UserFormatter uf,
			CostType costType)
	{
		switch (costType)
		{
		case View:
			// View converts when the view and base currencies differ; Project converts when the
			// project and base currencies differ.
			uf.setConvertCosts(m_viewCurrId != m_baseCurrId);
			uf.setForceShowCurrencySymbol(false);
			break;
		case Project:
			int projCurrId = bo.getRawInt(CostUtil.PROJECT_CURRENCY_ID);
			uf.setConvertCosts(m_baseCurrId != projCurrId);
			uf.setForceShowCurrencySymbol(true);
			uf.setOverrideCurrency(m_currencyHelper.getCurrency(projCurrId));
			break;
		default:
			uf.setConvertCosts(false);
			uf.setForceShowCurrencySymbol(true);
			uf.setOverrideCurrency(m_baseCurrency);
			break;
		}
	}

	/*
	 * @see com.pelsavia.bo.base.FieldFormatterImpl#getStrCostPerUnit(java.lang.String,
	 *      com.pelsavia.bo.base.client.BusinessObject)
	 */
	@Override
	public String getStrCostPerUnit(String fieldName, BusinessObject bo)
			throws PhoenixException
	{
		// Appends Unicode Cross if m_addCross is true
		String cost = super.getStrCostPerUnit(fieldName, bo);
		return addCross(cost);
	}

	/*
	 * @see com.pelsavia.bo.base.FieldFormatterImpl#getCost(java.lang.String,
	 *      boolean, com.pelsavia.bo.base.client.BusinessObject)
	 */
	@Override
	public String getCost(String fieldName, boolean doNotShowLabels,
			BusinessObject bo) throws PhoenixException
	{
		// Appends Unicode Cross if m_addCross is true
		String cost = super.getCost(fieldName, doNotShowLabels, bo);
		// The dash text replaces the formatted value, and the flag is cleared so only this field
		// is affected.
		if(m_replaceWithDash)
		{
			m_replaceWithDash = false;
			// Dashes separated by spaces.
			return "-- -- --"; 
		}
		return addCross(cost);
	}

	private String addCross(String cost)
	{
		// An empty cost gets no cross, but the flag is cleared either way.
		if (!StrUtil.isEmpty(cost) && m_addCross)
		{
			cost += UNICODE_CROSS;
		}
		m_addCross = false;
		return cost;
	}

	/**
	 * Lets the formatter know that the cost fields are being displayed or not.
	 * 
	 * @param isCostified true if money
	 */
	
	public void setCostified(boolean isCostified)
	{
		m_isCostified = isCostified;
	}


	// Handles special cases where the unicode cross must be shown
	private void viewAndBaseFormatting(BusinessObject bo,
			UserFormatter uf, int compareCurrId, PricePerTimeState ppts,
			CurrencyHelper cch)
	{
		// Stays NO_CURRENCY when the currency field is absent or null, so any nonzero compare id
		// then converts from currency 0.
		int checkCurrId = NO_CURRENCY;

		if(m_businessObject.fieldExists(CostUtil.CURRENCY_ID) && (null != m_businessObject.getRawValue(CostUtil.CURRENCY_ID)))
		{
			checkCurrId = m_businessObject.getRawInt(CostUtil.CURRENCY_ID);
		}
		
		// For a Project state, the project currency replaces the detail currency as the currency
		// of record.
		if (ppts == PricePerTimeState.Project)
		{
			checkCurrId = bo.getRawInt(CostUtil.PROJECT_CURRENCY_ID);
		}
		if (compareCurrId == checkCurrId)
		{
			uf.setConvertCosts(false);
		} else
		{
			m_addCross = true;
			uf.setConvertCosts(true);
			uf.setCurrencyOfRecord(cch.getCurrency(checkCurrId));
		}
	}

	/**
	 * If field is a special price field, such as the assignment price per time
	 * field or the activity expense price per unit field.
	 * 
	 * @param bo
	 * @param fieldName
	 * @return true if field name is a special price field
	 */
	
	abstract protected boolean isSpecialField(BusinessObject bo, String fieldName);

	/**
	 * Determines the price per time state of the business object.
	 * 
	 * @param bo
	 * @return the PricePerTimeState for this business object
	 */
	abstract protected PricePerTimeState getPricePerTimeState(BusinessObject bo);
	
	/**
	 * Sets normal cost formatting.
	 * 
	 * @param formatter formatter to update
	 * @param cch
	 * @param fieldName
	 */
	
	abstract protected void updateCostFormatter(UserFormatter formatter, CurrencyHelper cch,
			BusinessObject bo, String fieldName);


	/**
	 * None applies to objects that are not assignments; the other states follow the assignment's
	 * rate source.
	 */
	protected enum PricePerTimeState
	{
		None, Project, Detail, Override
	}

}
