/*
 * Collects field values into a PrmRowSet one row at a time: addRow starts a row, setValue fills
 * the row added last, and getPrmRowSet hands over the set with all its rows.
 */
package com.pelsavia.bo.rules.calc;

import com.pelsavia.bo.defs.BusinessObjectDef;
import com.pelsavia.infr.db.PrmRowSet;
import com.pelsavia.infr.db.PrmRowSetException;

import java.util.Map;

/**
 * Builds a row set of field values of one business object for ReqMgr.createObjects and
 * updateObjects.
 */
public class CEParmBuilder
{
    private final BusinessObjectDef m_def;
    private final boolean m_checkFields;
    private final PrmRowSet m_rowSet = new PrmRowSet();
    /**
     * Null until addRow is first called; each addRow replaces it, so earlier rows can no longer be
     * set through the builder.
     */
    private Map<String, Object> m_row;

    /** With checkFields, setValue refuses a field the definition does not have. */
    public CEParmBuilder(BusinessObjectDef def, boolean checkFields)
    {
        m_def = def;
        m_checkFields = checkFields;
    }

    public void addRow()
    {
        m_row = m_rowSet.addRow();
    }

    /** Sets a field of the row added last. */
    public void setValue(String fieldName, Object value) throws PrmRowSetException
    {
        if (m_row == null)
        {
            throw new PrmRowSetException("No row to set " + fieldName + " in");
        }
        // Without checkFields, any name is accepted and findField is never called.
        if (m_checkFields && m_def.findField(fieldName) == null)
        {
            throw new PrmRowSetException(m_def.getBOName() + " has no field " + fieldName);
        }
        m_row.put(fieldName, value);
    }

    public PrmRowSet getPrmRowSet()
    {
        // Returns the builder's own row set, not a copy.
        return m_rowSet;
    }
}
