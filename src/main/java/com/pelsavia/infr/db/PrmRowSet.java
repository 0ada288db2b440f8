/*
 * A serializable list of rows that is built by calling addRow and filling the map it returns.
 */
package com.pelsavia.infr.db;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of field values, each row a map from field name to value.
 */
public class PrmRowSet implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final List<Map<String, Object>> m_rows = new ArrayList<>();

    /** Appends an empty row and returns it. */
    public Map<String, Object> addRow()
    {
        // LinkedHashMap keeps each row's fields in the order they are put.
        Map<String, Object> row = new LinkedHashMap<>();
        m_rows.add(row);
        return row;
    }

    public List<Map<String, Object>> getRows()
    {
        // Returns the internal list itself, so changes made to it change this row set.
        return m_rows;
    }

    public int size()
    {
        return m_rows.size();
    }
}
