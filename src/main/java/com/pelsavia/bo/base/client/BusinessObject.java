/*
 * Holds one record as a map from field name to raw value, kept in insertion order, plus the set of
 * field names changed since the last load or save. Loading code fills values through initValue,
 * which leaves the modified set alone, while setRawValue and setValue mark the field. The
 * definition maps field names to indexes, columns and flag status, so the index-based methods and
 * the display and type helpers all go through it. Identity rests on the key field: equals and
 * hashCode compare keys, and an object without a key equals only itself.
 */
package com.pelsavia.bo.base.client;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.defs.BusinessObjectDef;
import com.pelsavia.bo.defs.FieldDef;
import com.pelsavia.bo.schema.client.User;
import com.pelsavia.bo.support.Formatter;
import com.pelsavia.common.bo.HoursPerPeriod;
import com.pelsavia.common.value.ObjectId;

import java.io.Serializable;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.BitSet;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Base of all client business objects: a definition, the values of the fields that are present
 * and the set of modified fields. Raw values are what JDBC returns (String, Integer, Double,
 * Date); getValue gives display text, with Y/N flags as "true"/"false".
 */
public abstract class BusinessObject implements Serializable, Cloneable
{
    private static final long serialVersionUID = 1L;

    private BusinessObjectDef m_def;
    /**
     * Insertion order follows the load's select order, so getAllFields and toString list fields in
     * that order.
     */
    private Map<String, Object> m_values = new LinkedHashMap<>();
    private Set<String> m_modified = new LinkedHashSet<>();
    private ObjectId m_wbsContextId;
    private Formatter m_formatter;
    private HoursPerPeriod m_hoursPerPeriod;
    private User m_user;
    /**
     * The session is lost when the object is serialized and must be set again on the receiving
     * side.
     */
    private transient PSessionCommands m_session;

    protected BusinessObject(BusinessObjectDef def)
    {
        m_def = def;
    }

    public BusinessObjectDef getBODef()
    {
        return m_def;
    }

    public void setBODef(BusinessObjectDef def)
    {
        m_def = def;
    }

    public String getBOName()
    {
        return m_def.getBOName();
    }

    public void setSession(PSessionCommands session)
    {
        m_session = session;
    }

    public PSessionCommands getSession()
    {
        return m_session;
    }

    public ObjectId getObjectId() throws PhoenixException
    {
        Object key = m_values.get(m_def.getKeyFieldName());
        // The key's text becomes the ObjectId, so an Integer key 5 gives an id built from "5".
        return key == null ? null : new ObjectId(key.toString());
    }

    /** Drops the key, so that a create gives the object a new one. */
    public void clearPrimaryKey()
    {
        m_values.remove(m_def.getKeyFieldName());
    }

    public boolean isNew()
    {
        Object key = m_values.get(m_def.getKeyFieldName());
        // A missing or negative key counts as new; for example, a placeholder key of -1 is dropped
        // by create so the database assigns one. A non-numeric key throws NumberFormatException.
        return key == null || Integer.parseInt(key.toString()) < 0;
    }

    public boolean fieldExists(String fieldName)
    {
        return m_values.containsKey(fieldName);
    }

    public Set<String> getAllFields()
    {
        // Returns a copy, so callers such as retainFields and clearUnmodifiedFields can remove
        // fields while they iterate over it.
        return new LinkedHashSet<>(m_values.keySet());
    }

    public Object getRawValue(String fieldName)
    {
        return m_values.get(fieldName);
    }

    public Object getRawValue(int fieldId)
    {
        return getRawValue(m_def.getFieldName(fieldId));
    }

    public String getRawString(String fieldName)
    {
        Object value = m_values.get(fieldName);
        return value == null ? null : value.toString();
    }

    public int getRawInt(String fieldName)
    {
        Object value = m_values.get(fieldName);
        // Numbers are truncated (2.9 gives 2). Null or blank text gives 0, and other text is
        // parsed after trimming, so " 7 " gives 7.
        if (value instanceof Number)
        {
            return ((Number) value).intValue();
        }
        return value == null || value.toString().trim().isEmpty() ? 0 : Integer.parseInt(value.toString().trim());
    }

    public int getRawInt(int fieldId)
    {
        return getRawInt(m_def.getFieldName(fieldId));
    }

    public double getRawDouble(String fieldName)
    {
        Object value = m_values.get(fieldName);
        if (value instanceof Number)
        {
            return ((Number) value).doubleValue();
        }
        // Same rules as getRawInt: null or blank gives 0, and " 3.5 " gives 3.5.
        return value == null || value.toString().trim().isEmpty() ? 0 : Double.parseDouble(value.toString().trim());
    }

    public boolean getRawBoolean(String fieldName)
    {
        Object value = m_values.get(fieldName);
        // "Y" must match exactly, while "true" may be in any case; "y" is false, and a Boolean
        // TRUE value is true through its toString.
        return value != null && ("Y".equals(value) || "true".equalsIgnoreCase(value.toString()));
    }

    /** Sets a loaded value without marking the field modified. */
    void initValue(String fieldName, Object value)
    {
        // Package-private so ClientDAO can fill loaded rows and generated keys without marking
        // them modified.
        m_values.put(fieldName, value);
    }

    public void setRawValue(String fieldName, Object value)
    {
        m_values.put(fieldName, value);
        m_modified.add(fieldName);
    }

    public void setRawValue(int fieldId, Object value)
    {
        setRawValue(m_def.getFieldName(fieldId), value);
    }

    /** Sets a field from display text; a flag takes "true"/"false" as well as Y/N. */
    public void setValue(String fieldName, String value) throws PhoenixException
    {
        FieldDef field = m_def.findField(fieldName);
        // Only fields the definition marks as flags are converted: "TRUE" or "Y" becomes "Y", and
        // anything else, such as "yes", becomes "N". A null value stays null.
        if (field != null && field.isFlag() && value != null)
        {
            value = "true".equalsIgnoreCase(value) || "Y".equals(value) ? "Y" : "N";
        }
        setRawValue(fieldName, value);
    }

    public void setValue(int fieldId, String value) throws PhoenixException
    {
        setValue(m_def.getFieldName(fieldId), value);
    }

    public String getValue(String fieldName) throws PhoenixException
    {
        Object value = m_values.get(fieldName);
        if (value == null)
        {
            // A null value and an absent field both give "".
            return "";
        }
        FieldDef field = m_def.findField(fieldName);
        if (field != null && field.isFlag())
        {
            return String.valueOf("Y".equals(value) || "true".equals(value));
        }
        if (value instanceof Date)
        {
            // A new formatter is built on each call. Loaded Timestamp values are Dates, so they
            // print in this pattern too.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Date) value);
        }
        return value.toString();
    }

    public String getValue(String fieldName, boolean doNotShowLabels) throws PhoenixException
    {
        return getValue(fieldName);
    }

    public String getValue(int fieldIndex) throws PhoenixException
    {
        return getValue(m_def.getFieldName(fieldIndex));
    }

    public String getRawFormattedValue(String fieldName) throws PhoenixException
    {
        return getValue(fieldName);
    }

    /** java.sql.Types code of the field's current value. */
    public int getFieldType(String fieldName)
    {
        Object value = m_values.get(fieldName);
        // The type follows the Java class of the value, not the definition: Integer gives INTEGER,
        // other Numbers give DOUBLE, and null or String gives VARCHAR.
        if (value instanceof Integer)
        {
            return Types.INTEGER;
        }
        if (value instanceof Number)
        {
            return Types.DOUBLE;
        }
        return value instanceof Date ? Types.TIMESTAMP : Types.VARCHAR;
    }

    public int getLogicalFieldType(String fieldName)
    {
        FieldDef field = m_def.findField(fieldName);
        // Flag fields report BOOLEAN even though their values are held as Y/N text.
        return field != null && field.isFlag() ? Types.BOOLEAN : getFieldType(fieldName);
    }

    public boolean getIsFieldUDF(String fieldName) throws PhoenixException
    {
        return m_def.isFieldUDF(fieldName);
    }

    public String getUnitAbbrev() throws PhoenixException
    {
        return "";
    }

    public boolean isModified()
    {
        return !m_modified.isEmpty();
    }

    public boolean isModified(String fieldName)
    {
        return m_modified.contains(fieldName);
    }

    public void setModifiedField(int field)
    {
        m_modified.add(m_def.getFieldName(field));
    }

    public void clearModifiedField(int field)
    {
        m_modified.remove(m_def.getFieldName(field));
    }

    public void clearModifiedField(String fieldName)
    {
        m_modified.remove(fieldName);
    }

    public void clearAllModifiedFlags()
    {
        m_modified.clear();
    }

    public BitSet getModifiedFieldsIds()
    {
        BitSet bits = new BitSet();
        for (String field : m_modified)
        {
            // Fields the definition does not know (index below 0) are left out of the bit set.
            int index = m_def.getFieldIndex(field);
            if (index >= 0)
            {
                bits.set(index);
            }
        }
        return bits;
    }

    public void setModifiedFieldIds(BitSet fields)
    {
        // Replaces the whole modified set; each set bit is mapped back to a name through the
        // definition.
        m_modified.clear();
        for (int i = fields.nextSetBit(0); i >= 0; i = fields.nextSetBit(i + 1))
        {
            m_modified.add(m_def.getFieldName(i));
        }
    }

    public void removeField(String field)
    {
        // The field is also unmarked, so no modified flag remains for a value that is gone.
        m_values.remove(field);
        m_modified.remove(field);
    }

    public void retainFields(Set<String> retainFieldSet) throws PhoenixException
    {
        for (String field : getAllFields())
        {
            if (!retainFieldSet.contains(field))
            {
                removeField(field);
            }
        }
    }

    /** Drops every unmodified field but the key; with financialFieldsOnly nothing is dropped, as no field here is financial. */
    public void removeAllUnmodifiedFields(boolean financialFieldsOnly) throws PhoenixException
    {
        if (!financialFieldsOnly)
        {
            clearUnmodifiedFields();
        }
    }

    public void clearUnmodifiedFields()
    {
        for (String field : getAllFields())
        {
            // The key is kept so a following update still finds the row. For example, {key, name,
            // status} with only name modified becomes {key, name}.
            if (!m_modified.contains(field) && !field.equals(m_def.getKeyFieldName()))
            {
                m_values.remove(field);
            }
        }
    }

    /** Drops the fields that have no column of their own. */
    public void clearReadOnlyFields()
    {
        for (String field : getAllFields())
        {
            FieldDef def = m_def.findField(field);
            // Fields the definition does not know are dropped too.
            if (def == null || def.getColumn() == null)
            {
                removeField(field);
            }
        }
    }

    public void copyValues(BusinessObject dest) throws PhoenixException
    {
        for (Map.Entry<String, Object> e : m_values.entrySet())
        {
            // Goes through setRawValue, so every copied field is marked modified on dest; fields
            // dest already holds that this object lacks are left as they are.
            dest.setRawValue(e.getKey(), e.getValue());
        }
    }

    /** Sets the brand's default values; the fields of these definitions have none. */
    public void injectDefaultValues(String brand) throws PhoenixException
    {
    }

    public ObjectId getWbsContextId()
    {
        return m_wbsContextId;
    }

    public void setWbsContextId(ObjectId id)
    {
        m_wbsContextId = id;
    }

    public Formatter getFormatter()
    {
        return m_formatter;
    }

    public void setFormatter(Formatter formatter)
    {
        m_formatter = formatter;
    }

    public HoursPerPeriod getHoursPerPeriod()
    {
        return m_hoursPerPeriod;
    }

    public void setHoursPerPeriod(HoursPerPeriod hrsPerPeriod) throws PhoenixException
    {
        m_hoursPerPeriod = hrsPerPeriod;
    }

    public void setUserObject(User user)
    {
        m_user = user;
    }

    @Override
    public BusinessObject clone()
    {
        try
        {
            BusinessObject copy = (BusinessObject) super.clone();
            // The value map and modified set are copied so that edits on the clone do not touch
            // this object; the values themselves, the formatter and the user stay shared.
            copy.m_values = new LinkedHashMap<>(m_values);
            copy.m_modified = new LinkedHashSet<>(m_modified);
            return copy;
        }
        catch (CloneNotSupportedException e)
        {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        // Only objects of exactly the same class can be equal; a subclass instance never equals
        // its parent's.
        if (obj == null || obj.getClass() != getClass())
        {
            return false;
        }
        Object key = m_values.get(m_def.getKeyFieldName());
        // Keys compare with equals on their Java types, so an Integer 5 and a String "5" are not
        // equal.
        return key == null ? obj == this : key.equals(((BusinessObject) obj).m_values.get(m_def.getKeyFieldName()));
    }

    @Override
    public int hashCode()
    {
        Object key = m_values.get(m_def.getKeyFieldName());
        // Matches equals, but the hash changes once create assigns a key, so an object stored in a
        // hash set before create cannot be found there afterwards.
        return key == null ? System.identityHashCode(this) : key.hashCode();
    }

    @Override
    public String toString()
    {
        // Prints the business object name followed by the field-to-value map.
        return getBOName() + m_values;
    }
}
