/*
 * Base of the Users-tab loaders; it adds only a default UIView field list on top of
 * UsersDataLoaderBase.
 */
package com.pelsavia.guisupport.users.data;

import com.pelsavia.bo.schema.def.UIViewDef;

import java.util.Properties;

/**
 * Base of the loaders of the admin Users tab.
 */
public abstract class AbstractUsersDictionaryLoader extends UsersDataLoaderBase
{
    private static final long serialVersionUID = 1L;

    /**
     * The UIView id and name fields joined by a comma, the CSV form a field list takes.
     */
    protected static final String DEFAULT_UIVIEW_FIELDS = UIViewDef.FLD_UIViewId + "," + UIViewDef.FLD_UIViewName;

    protected AbstractUsersDictionaryLoader(Properties props)
    {
        super(props);
    }
}
