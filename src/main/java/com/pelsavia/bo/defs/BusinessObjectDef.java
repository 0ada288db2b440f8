/*
 * Parses a compact field list once, at construction, into an ordered map of field definitions. It
 * then answers lookups by name, by position and as comma-separated lists for queries. Positions
 * follow declaration order, which getFieldIndex and getFieldName rely on. Subclasses hook in
 * through createFieldDef, getHiddenRowsCondition and afterUpdate.
 */
package com.pelsavia.bo.defs;

import com.pelsavia.bo.base.client.BusinessObject;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Definition of a business object: its name, table, key field and fields.
 * <p>
 * Fields are declared as a comma separated list of entries: {@code Name} is stored in the
 * snake_case column of its name, {@code Name=column} in the column given, {@code Name=} in no
 * column (the value is computed elsewhere and stays null when loaded), {@code Name=(sub-select)} is
 * read from that SQL expression and never written. A trailing {@code ?} marks a Y/N flag.
 */
public class BusinessObjectDef implements Serializable
{
    private static final long serialVersionUID = 1L;

    /** Prefix of the names of user-defined fields. */
    public static final String UDF_PREFIX = "UDF_";

    private final String m_boName;
    private final String m_tableName;
    private final String m_keyField;
    /**
     * LinkedHashMap keeps declaration order. A repeated name replaces the earlier definition but
     * keeps that definition's first position.
     */
    private final Map<String, FieldDef> m_fields = new LinkedHashMap<>();

    protected BusinessObjectDef(String boName, String tableName, String keyField, String fields)
    {
        m_boName = boName;
        m_tableName = tableName;
        m_keyField = keyField;
        // Entries are split at every comma, so no column or sub-select in the list can itself
        // contain a comma.
        for (String entry : fields.split(","))
        {
            entry = entry.trim();
            // The trailing ? is stripped before looking for '=', so "Active=active_flag?" gives
            // name Active, column active_flag and flag true.
            boolean flag = entry.endsWith("?");
            if (flag)
            {
                entry = entry.substring(0, entry.length() - 1);
            }
            int eq = entry.indexOf('=');
            // Only the first '=' splits the entry, so a sub-select keeps any '=' it contains.
            String name = eq < 0 ? entry : entry.substring(0, eq);
            String column = eq < 0 ? toColumnName(name) : entry.substring(eq + 1);
            // An empty column after '=' becomes null, the no-column case. createFieldDef runs
            // inside this constructor, before a subclass's own fields are set, so an override must
            // not rely on them.
            m_fields.put(name, createFieldDef(name, column.isEmpty() ? null : column, flag));
        }
    }

    /** Creates the definition of one field; a def with richer fields overrides it. */
    protected FieldDef createFieldDef(String name, String column, boolean flag)
    {
        return new FieldDef(name, column, flag);
    }

    /** ProjectId -> project_id */
    public static String toColumnName(String fieldName)
    {
        // Inserts an underscore between a lowercase letter or digit and the capital after it, then
        // lowercases. Task2Id gives task2_id, but a run of capitals such as WBSCode gives wbscode.
        return fieldName.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
    }

    public String getBOName()
    {
        return m_boName;
    }

    public String getTableName()
    {
        return m_tableName;
    }

    public String getKeyFieldName()
    {
        return m_keyField;
    }

    /** The field of that name, or null. */
    public FieldDef findField(String name)
    {
        return m_fields.get(name);
    }

    public Collection<FieldDef> getFields()
    {
        return m_fields.values();
    }

    /** Position of the field, the id used by the int-keyed accessors; -1 when unknown. */
    public int getFieldIndex(String name)
    {
        // Copies the names on every call, so the lookup is linear in the number of fields.
        return new ArrayList<>(m_fields.keySet()).indexOf(name);
    }

    public String getFieldName(int index)
    {
        // An index outside 0 to size-1 throws IndexOutOfBoundsException.
        return new ArrayList<>(m_fields.keySet()).get(index);
    }

    /** All field names as CSV. */
    public String getQueryFields()
    {
        return String.join(",", m_fields.keySet());
    }

    /** All field names but the excluded ones, as CSV. */
    public String getAllFieldsExcept(String[] excluded)
    {
        List<String> names = getFieldNames();
        // Works on the fresh copy from getFieldNames, so the definition is untouched. Excluded
        // names that are not fields are simply ignored.
        names.removeAll(Arrays.asList(excluded));
        return String.join(",", names);
    }

    /** Condition a load adds to hide rows unless asked not to; null when nothing is hidden. */
    public String getHiddenRowsCondition()
    {
        return null;
    }

    /** Server rule run after an update of the object wrote its row; none by default. */
    public void afterUpdate(Connection connection, BusinessObject bo) throws SQLException
    {
    }

    /** Whether the field is a user-defined field, named UDF_ and the UDF type id. */
    public boolean isFieldUDF(String fieldName)
    {
        // Only the prefix is tested; the rest of the name is not checked against any UDF type.
        return fieldName != null && fieldName.startsWith(UDF_PREFIX);
    }

    public List<String> getFieldNames()
    {
        // Returns a new list each time, so callers may change it freely.
        return new ArrayList<>(m_fields.keySet());
    }
}
