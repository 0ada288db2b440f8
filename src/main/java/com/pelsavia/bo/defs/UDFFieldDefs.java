/*
 * Maps user-defined field names to their types; a load fills it and callers read the types back by
 * name.
 */
package com.pelsavia.bo.defs;

import com.pelsavia.bo.schema.client.UserDefinedFieldType;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Definitions of the user-defined fields a load returned, filled by the load it is handed to.
 */
public class UDFFieldDefs implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Keeps names in the order first added; adding a name again replaces its type but keeps its
     * position.
     */
    private final Map<String, UserDefinedFieldType> m_types = new LinkedHashMap<>();

    /** Records the type of the user-defined field of that name. */
    public void addUDFFieldDef(String fieldName, UserDefinedFieldType type)
    {
        m_types.put(fieldName, type);
    }

    /** The type of the user-defined field of that name, or null when the load returned no such field. */
    public UserDefinedFieldType getUDFFieldDef(String fieldName)
    {
        return m_types.get(fieldName);
    }
}
