/*
 * Client-side UIView object that only passes the static definition in UIViewDef to the base
 * constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.UIViewDef;

/**
 * The UIView business object.
 */
public class UIView extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public UIView()
    {
        super(UIViewDef.UIVIEW_DEF);
    }
}
