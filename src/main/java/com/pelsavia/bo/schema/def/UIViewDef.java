/*
 * Describes the UIView business object, keyed by UIViewId in table uiview, as one shared
 * BusinessObjectDef instance.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the UIView business object, stored in table uiview.
 */
public class UIViewDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String UIVIEW_BO_NAME = "UIView";

    public static final String FLD_UIViewId = "UIViewId";
    public static final String FLD_UIViewName = "UIViewName";

    public static final UIViewDef UIVIEW_DEF = new UIViewDef();

    private UIViewDef()
    {
        // UIViewName is the only field besides the key.
        super(UIVIEW_BO_NAME, "uiview", FLD_UIViewId,
            "UIViewId,UIViewName");
    }
}
