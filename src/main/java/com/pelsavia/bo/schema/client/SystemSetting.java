/*
 * Client-side SystemSetting object that only hands the static definition in SystemSettingDef to
 * the BusinessObject constructor.
 */
package com.pelsavia.bo.schema.client;

import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.schema.def.SystemSettingDef;

/**
 * The SystemSetting business object.
 */
public class SystemSetting extends BusinessObject
{
    private static final long serialVersionUID = 1L;

    public SystemSetting()
    {
        super(SystemSettingDef.SYSTEMSETTING_DEF);
    }
}
