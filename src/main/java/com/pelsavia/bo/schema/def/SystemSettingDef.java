/*
 * Describes the SystemSetting business object, keyed by SystemSettingId in table system_setting,
 * as one shared BusinessObjectDef instance.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the SystemSetting business object, stored in table system_setting.
 */
public class SystemSettingDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String SYSTEMSETTING_BO_NAME = "SystemSetting";

    public static final String FLD_SystemSettingId = "SystemSettingId";

    public static final SystemSettingDef SYSTEMSETTING_DEF = new SystemSettingDef();

    private SystemSettingDef()
    {
        // The spec holds only the key field.
        super(SYSTEMSETTING_BO_NAME, "system_setting", FLD_SystemSettingId,
            "SystemSettingId");
    }
}
