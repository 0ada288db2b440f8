/*
 * A BaseTO with no fields of its own.
 */
package com.pelsavia.to.portfolios;

import com.pelsavia.to.common.BaseTO;

/**
 * A portfolio or project code shown in a list.
 */
public class PortfolioTO extends BaseTO
{
    private static final long serialVersionUID = 1L;
}
