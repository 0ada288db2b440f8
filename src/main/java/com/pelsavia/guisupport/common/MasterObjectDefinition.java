/*
 * Immutable pair read by DeleteWithReplaceDataSaver. The master class picks which old-to-new key
 * map to consult, and the field name says where the detail's master key is read and rewritten.
 */
package com.pelsavia.guisupport.common;

import com.pelsavia.bo.base.client.BusinessObject;

import java.io.Serializable;

/**
 * The link of a detail business object to its master: the master's class and the detail's field
 * holding the master's key.
 */
public class MasterObjectDefinition implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final Class<? extends BusinessObject> m_masterClass;
    private final String m_masterIdField;

    public MasterObjectDefinition(Class<? extends BusinessObject> masterClass, String masterIdField)
    {
        m_masterClass = masterClass;
        m_masterIdField = masterIdField;
    }

    public Class<? extends BusinessObject> getMasterClass()
    {
        return m_masterClass;
    }

    public String getMasterIdField()
    {
        return m_masterIdField;
    }
}
