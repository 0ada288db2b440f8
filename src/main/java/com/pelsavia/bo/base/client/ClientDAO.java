/*
 * Builds and runs SQL for one business object class from its definition. load assembles the column
 * list, sub-select columns for user-defined fields, the translated filter, extra FROM tables, the
 * hidden-rows condition and any ORDER BY, then maps each row back into new objects through
 * initValue. create, update and delete write only fields that have a real column, bind raw values
 * by position and clear the modified flags afterwards. Options carry bind values, DISTINCT, paging
 * and UDF-definition output, and LoadStatistics learns whether paging cut the result. Everything
 * runs on the session's current connection, so the caller's transaction governs commit.
 */
package com.pelsavia.bo.base.client;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.BlindPagingParam;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.RemoteTXId;
import com.pelsavia.bo.common.PRequestOptionItem;
import com.pelsavia.bo.common.PRequestOptions;
import com.pelsavia.bo.defs.BusinessObjectDef;
import com.pelsavia.bo.defs.FieldDef;
import com.pelsavia.bo.defs.UDFFieldDefs;
import com.pelsavia.bo.schema.client.UserDefinedFieldType;
import com.pelsavia.bo.schema.def.UserDefinedFieldTypeDef;
import com.pelsavia.common.StrUtil;
import com.pelsavia.common.sql.PrmBindParam;
import com.pelsavia.common.util.SQLStatementUtil;
import com.pelsavia.common.value.ObjectId;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.sql.Clob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * JDBC access to the table of one business object class, driven by its definition.
 * <p>
 * A load runs {@code SELECT [DISTINCT] <columns of the fields> FROM <table>[, <other tables the
 * filter qualifies columns with>] [WHERE <filter>]}. In the filter each field name of the business
 * object (exact case, outside quotes, not after a '.') becomes {@code <table>.<column>}; everything
 * else, sub-selects, physical column names and ORDER BY, passes through unchanged. DISTINCT comes
 * from the DISTINCT option or a field list that starts with "DISTINCT ". A field whose column is a
 * sub-select is read and filtered through that expression and never written. A requested field
 * UDF_<typeId> of an existing UDF type gets the object's value of that type from
 * user_defined_field_value.
 */
public class ClientDAO<T extends BusinessObject>
{
    /** Columns of user_defined_field_value, one of which holds a value; a UDF field gets the first non-null. */
    private static final String[] UDF_VALUE_COLUMNS = {"udftext", "udfnumber", "udfend_date", "udfragtype"};

    private final Class<T> m_boClass;
    private final BusinessObjectDef m_def;

    ClientDAO(Class<T> boClass)
    {
        m_boClass = boClass;
        // The definition is taken from a throwaway instance, so the class needs a no-argument
        // constructor.
        m_def = newObject().getBODef();
    }

    /** Loads the object with the given key, or null. */
    public T load(PSessionCommands session, String fields, ObjectId id) throws PhoenixException
    {
        PRequestOptions options = new PRequestOptions();
        // The key filter passes through translateFilter like any other, so it becomes <table>.<key
        // column> = ?.
        options.addBindParam(Types.INTEGER, id.toInteger());
        T[] found = load(session, fields, m_def.getKeyFieldName() + " = ?", options, null);
        return found.length == 0 ? null : found[0];
    }

    public T[] load(PSessionCommands session, String fields, String filter, PRequestOptions options)
        throws PhoenixException
    {
        return load(session, fields, filter, options, null);
    }

    @SuppressWarnings("unchecked")
    public T[] load(PSessionCommands session, String fields, String filter, PRequestOptions options,
                    LoadStatistics stats) throws PhoenixException
    {
        if (options == null)
        {
            options = new PRequestOptions();
        }
        boolean distinct = Boolean.TRUE.equals(options.getOption(PRequestOptionItem.DISTINCT));
        // The check ignores case and includes the trailing space, so "DISTINCT name,short_name"
        // turns on DISTINCT and leaves the fields as "name,short_name".
        if (fields != null && fields.regionMatches(true, 0, "DISTINCT ", 0, 9))
        {
            distinct = true;
            fields = fields.substring(9);
        }
        // The key always comes first, so result column 1 is the key.
        List<FieldDef> selected = selectedFields(fields);
        List<String> udfs = udfFields(session, fields, (UDFFieldDefs) options.getOption(PRequestOptionItem.OUTPUT_UDFFIELDDEFS));
        StringBuilder columns = new StringBuilder();
        for (FieldDef f : selected)
        {
            columns.append(columns.length() == 0 ? "" : ", ").append(sqlOf(f));
        }
        for (String udf : udfs)
        {
            for (String column : UDF_VALUE_COLUMNS)
            {
                // Each UDF adds four correlated sub-selects, one per value column. For example,
                // UDF_12 reads rows with udftype_id = 12 whose foreign_key_id equals this row's
                // key column. Each sub-select must return at most one row.
                columns.append(", (SELECT v.").append(column).append(" FROM user_defined_field_value v WHERE v.udftype_id = ")
                    .append(udf.substring(BusinessObjectDef.UDF_PREFIX.length())).append(" AND v.foreign_key_id = ")
                    .append(sqlOf(m_def.findField(m_def.getKeyFieldName()))).append(')');
            }
        }
        Set<String> tables = new LinkedHashSet<>();
        String where = translateFilter(filter == null ? "" : filter, tables);
        String orderBy = "";
        // ORDER BY is split off before the hidden-rows condition is added, so that condition lands
        // in WHERE and not after the ordering. For example, "name = 'A' ORDER BY name" gives a
        // WHERE part and " ORDER BY <table>.<column>", since field names in ORDER BY were
        // translated as well.
        int order = indexOfTopLevel(where, "ORDER BY");
        if (order >= 0)
        {
            orderBy = " " + where.substring(order);
            where = where.substring(0, order);
        }
        String hidden = m_def.getHiddenRowsCondition();
        // The caller's filter is wrapped in parentheses so that an OR inside it cannot escape the
        // AND with the hidden condition.
        if (hidden != null && !Boolean.TRUE.equals(options.getOption(PRequestOptionItem.PROJWBS_DONT_HIDE_TEMPLATE_PROJECTS)))
        {
            where = where.trim().isEmpty() ? hidden : "(" + where + ") AND " + hidden;
        }
        StringBuilder sql = new StringBuilder("SELECT ");
        if (distinct)
        {
            sql.append("DISTINCT ");
        }
        sql.append(columns).append(" FROM ").append(m_def.getTableName());
        // Tables collected from the filter are listed as plain cross joins, so the filter itself
        // must supply the join conditions.
        for (String table : tables)
        {
            sql.append(", ").append(table);
        }
        if (!where.trim().isEmpty())
        {
            sql.append(" WHERE ").append(where);
        }
        sql.append(orderBy);

        BlindPagingParam paging = (BlindPagingParam) options.getOption(PRequestOptionItem.PAGING_PARAM);
        List<T> result = new ArrayList<>();
        try (PreparedStatement ps = session.getConnection().prepareStatement(sql.toString()))
        {
            bind(ps, options.getBindParams());
            if (paging != null)
            {
                // Fetching one row beyond the limit shows whether more exists, without counting
                // the whole result.
                ps.setMaxRows(paging.getMaxRows() + 1);
            }
            try (ResultSet rs = ps.executeQuery())
            {
                while (rs.next())
                {
                    // With maxRows 50, up to 51 rows are fetched; the 51st only sets moreData and
                    // is discarded.
                    if (paging != null && result.size() == paging.getMaxRows())
                    {
                        if (stats != null)
                        {
                            stats.setMoreData(true);
                        }
                        break;
                    }
                    T bo = newObject();
                    for (int i = 0; i < selected.size(); i++)
                    {
                        // Column i+1 matches selected field i because the column list was built in
                        // the same order; fromJdbc normalises the Java types.
                        bo.initValue(selected.get(i).getName(), fromJdbc(rs.getObject(i + 1)));
                    }
                    int column = selected.size();
                    // UDF columns follow the selected fields, four per UDF in udfs order. All four
                    // are read even after a non-null value so the column counter stays aligned,
                    // and the first non-null wins; for example, text null and number 3.0 give 3.0.
                    for (String udf : udfs)
                    {
                        Object value = null;
                        for (int k = 0; k < UDF_VALUE_COLUMNS.length; k++)
                        {
                            Object v = fromJdbc(rs.getObject(++column));
                            value = value == null ? v : value;
                        }
                        bo.initValue(udf, value);
                    }
                    result.add(bo);
                }
            }
        }
        catch (SQLException e)
        {
            throw new PhoenixException("Load of " + m_def.getBOName() + " failed: " + sql, e);
        }
        // Builds an array of the concrete class through reflection; it is empty when no row
        // matched.
        return result.toArray((T[]) Array.newInstance(m_boClass, result.size()));
    }

    /** Inserts the object; without a key of its own it gets a new one. */
    public ObjectId create(PSessionCommands session, BusinessObject bo) throws PhoenixException
    {
        // A negative placeholder key is removed so the database generates the key.
        if (bo.isNew())
        {
            bo.clearPrimaryKey();
        }
        // Every field the object holds is inserted, modified or not. Computed fields and fields
        // without a column are skipped.
        List<FieldDef> fields = storedFields(bo, true);
        StringBuilder cols = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (FieldDef f : fields)
        {
            cols.append(cols.length() == 0 ? "" : ", ").append(f.getColumn());
            marks.append(marks.length() == 0 ? "?" : ", ?");
        }
        String sql = "INSERT INTO " + m_def.getTableName() + " (" + cols + ") VALUES (" + marks + ")";
        // Generated keys are always requested but are read only when the object supplied no key.
        try (PreparedStatement ps = session.getConnection().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS))
        {
            bindValues(ps, bo, fields);
            ps.executeUpdate();
            if (!bo.fieldExists(m_def.getKeyFieldName()))
            {
                try (ResultSet keys = ps.getGeneratedKeys())
                {
                    keys.next();
                    // initValue stores the new key without marking it modified. The generated key
                    // is read as an integer from the first column.
                    bo.initValue(m_def.getKeyFieldName(), keys.getInt(1));
                }
            }
        }
        catch (SQLException e)
        {
            throw new PhoenixException("Create of " + m_def.getBOName() + " failed", e);
        }
        // Flags are cleared only after the insert succeeds; after a failure the object keeps them.
        bo.clearAllModifiedFlags();
        return bo.getObjectId();
    }

    public ObjectId createWithTransactionAndOptions(PSessionCommands session, BusinessObject bo, RemoteTXId trId,
                                                    PRequestOptions options) throws PhoenixException
    {
        return create(session, bo);
    }

    /** Writes the fields the object holds to the row of its key. */
    public void update(PSessionCommands session, BusinessObject bo) throws PhoenixException
    {
        // Every held field except the key is written, modified or not. For a partial update, the
        // caller first drops unchanged fields, for example with clearUnmodifiedFields, which keeps
        // the key.
        List<FieldDef> fields = storedFields(bo, false);
        if (fields.isEmpty())
        {
            return;
        }
        StringBuilder set = new StringBuilder();
        for (FieldDef f : fields)
        {
            set.append(set.length() == 0 ? "" : ", ").append(f.getColumn()).append(" = ?");
        }
        String sql = "UPDATE " + m_def.getTableName() + " SET " + set + " WHERE "
            + m_def.findField(m_def.getKeyFieldName()).getColumn() + " = ?";
        try (PreparedStatement ps = session.getConnection().prepareStatement(sql))
        {
            bindValues(ps, bo, fields);
            // The key fills the last placeholder after the SET values, so the object must hold its
            // key.
            ps.setInt(fields.size() + 1, bo.getObjectId().intValue());
            ps.executeUpdate();
            // afterUpdate runs on the same connection after the row is written; a SQLException
            // from it is rethrown as PhoenixException too.
            m_def.afterUpdate(session.getConnection(), bo);
        }
        catch (SQLException e)
        {
            throw new PhoenixException("Update of " + m_def.getBOName() + " failed", e);
        }
        bo.clearAllModifiedFlags();
    }

    public void updateWithOptions(PSessionCommands session, BusinessObject bo, PRequestOptions options)
        throws PhoenixException
    {
        update(session, bo);
    }

    public void updateWithTransactionAndOptions(PSessionCommands session, BusinessObject bo, RemoteTXId trId,
                                                PRequestOptions options) throws PhoenixException
    {
        update(session, bo);
    }

    /** Deletes the rows of the given keys and gives the number of rows deleted. */
    public int delete(PSessionCommands session, ObjectId... ids) throws PhoenixException
    {
        String sql = "DELETE FROM " + m_def.getTableName() + " WHERE "
            + m_def.findField(m_def.getKeyFieldName()).getColumn() + " = ?";
        // Counts add up over all ids; an id with no row adds 0, and an empty id list runs nothing
        // and returns 0.
        int count = 0;
        try (PreparedStatement ps = session.getConnection().prepareStatement(sql))
        {
            for (ObjectId id : ids)
            {
                ps.setInt(1, id.intValue());
                count += ps.executeUpdate();
            }
        }
        catch (SQLException e)
        {
            throw new PhoenixException("Delete of " + m_def.getBOName() + " failed", e);
        }
        return count;
    }

    private T newObject()
    {
        try
        {
            return m_boClass.getDeclaredConstructor().newInstance();
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException("Cannot create " + m_boClass.getName(), e);
        }
    }

    /** The requested user-defined fields whose type exists; their types are recorded in defs when given. */
    private List<String> udfFields(PSessionCommands session, String fields, UDFFieldDefs defs) throws PhoenixException
    {
        List<String> ids = new ArrayList<>();
        for (String name : StrUtil.csvToList(fields))
        {
            // Math.min keeps substring in range for names shorter than the prefix.
            String id = name.substring(Math.min(name.length(), BusinessObjectDef.UDF_PREFIX.length()));
            // Only numeric suffixes qualify: "UDF_12" gives "12", while "UDF_x" is skipped.
            if (m_def.isFieldUDF(name) && id.matches("[0-9]+"))
            {
                ids.add(id);
            }
        }
        List<String> result = new ArrayList<>();
        if (ids.isEmpty())
        {
            return result;
        }
        // One query loads all requested types. Ids without a type row get no columns, and the
        // result follows the order of the type load rather than the order requested.
        for (UserDefinedFieldType type : ClientDAOFactory.getInstance().getDAO(UserDefinedFieldType.class).load(session,
            UserDefinedFieldTypeDef.USERDEFINEDFIELDTYPE_DEF.getQueryFields(),
            SQLStatementUtil.getKeyORClause(UserDefinedFieldTypeDef.FLD_UDFTypeId, ids), null))
        {
            String name = BusinessObjectDef.UDF_PREFIX + type.getRawString(UserDefinedFieldTypeDef.FLD_UDFTypeId);
            result.add(name);
            if (defs != null)
            {
                defs.addUDFFieldDef(name, type);
            }
        }
        return result;
    }

    /** The key and the requested fields that have a column; unknown and column-less fields are skipped. */
    private List<FieldDef> selectedFields(String fields)
    {
        Set<String> names = new LinkedHashSet<>();
        // The set places the key first and drops it if it is also requested, so it is never
        // selected twice.
        names.add(m_def.getKeyFieldName());
        names.addAll(StrUtil.csvToList(fields));
        List<FieldDef> result = new ArrayList<>();
        for (String name : names)
        {
            FieldDef f = m_def.findField(name);
            if (f != null && f.getColumn() != null)
            {
                result.add(f);
            }
        }
        return result;
    }

    private List<FieldDef> storedFields(BusinessObject bo, boolean withKey)
    {
        List<FieldDef> result = new ArrayList<>();
        for (String name : bo.getAllFields())
        {
            FieldDef f = m_def.findField(name);
            // Computed fields are excluded because their column is an expression that cannot be
            // written.
            if (f != null && f.getColumn() != null && !f.isComputed() && (withKey || !name.equals(m_def.getKeyFieldName())))
            {
                result.add(f);
            }
        }
        return result;
    }

    /** The column qualified with the table, or the field's own SQL expression. */
    private String sqlOf(FieldDef f)
    {
        // A computed field's column holds an expression such as a sub-select, which is used as it
        // is.
        return f.isComputed() ? f.getColumn() : m_def.getTableName() + '.' + f.getColumn();
    }

    private static void bindValues(PreparedStatement ps, BusinessObject bo, List<FieldDef> fields) throws SQLException
    {
        for (int i = 0; i < fields.size(); i++)
        {
            Object value = bo.getRawValue(fields.get(i).getName());
            // A plain java.util.Date is turned into a Timestamp so the driver binds it as a SQL
            // timestamp.
            if (value instanceof Date && !(value instanceof Timestamp))
            {
                value = new Timestamp(((Date) value).getTime());
            }
            ps.setObject(i + 1, value);
        }
    }

    /** Binds the values in order; values beyond the statement's placeholders are left unused. */
    private static void bind(PreparedStatement ps, List<PrmBindParam> params) throws SQLException
    {
        // Extra bind values are ignored; for example, three values for a statement with two
        // placeholders bind only the first two.
        int count = Math.min(params.size(), ps.getParameterMetaData().getParameterCount());
        for (int i = 0; i < count; i++)
        {
            PrmBindParam p = params.get(i);
            Object value = p.getValue();
            if (value == null)
            {
                // A null value is bound with its declared SQL type.
                ps.setNull(i + 1, p.getSqlType());
            }
            else if (p.getSqlType() == Types.INTEGER && value instanceof String)
            {
                // Integer parameters given as text, such as " 42 ", are trimmed and converted by
                // the driver.
                ps.setObject(i + 1, ((String) value).trim(), Types.INTEGER);
            }
            else
            {
                ps.setObject(i + 1, value);
            }
        }
    }

    private static Object fromJdbc(Object value) throws SQLException
    {
        // BigDecimal becomes Double, Long becomes Integer (values beyond int range wrap) and Clob
        // becomes String, so the getters and getFieldType only see Integer, Double, String or
        // Date.
        if (value instanceof BigDecimal)
        {
            return ((BigDecimal) value).doubleValue();
        }
        if (value instanceof Long)
        {
            return ((Long) value).intValue();
        }
        if (value instanceof Clob)
        {
            Clob clob = (Clob) value;
            return clob.getSubString(1, (int) clob.length());
        }
        return value;
    }

    /**
     * Qualifies the business object's field names with table and column, and collects the other
     * tables the filter qualifies columns with outside sub-selects.
     */
    private String translateFilter(String filter, Set<String> tables)
    {
        StringBuilder out = new StringBuilder();
        Deque<Boolean> parens = new ArrayDeque<>();
        int n = filter.length();
        int i = 0;
        while (i < n)
        {
            char c = filter.charAt(i);
            if (c == '\'')
            {
                int end = i + 1;
                // A doubled quote inside a literal is an escaped quote, so the whole literal is
                // copied untouched. An unterminated literal runs to the end of the filter.
                while (end < n && (filter.charAt(end) != '\'' || (end + 1 < n && filter.charAt(end + 1) == '\'')))
                {
                    end += filter.charAt(end) == '\'' ? 2 : 1;
                }
                end = Math.min(end + 1, n);
                out.append(filter, i, end);
                i = end;
            }
            else if (c == '(')
            {
                // true is pushed when the parenthesis opens a sub-select; table names qualified
                // inside it are not added to the outer FROM.
                parens.push(filter.substring(i + 1).trim().toUpperCase().startsWith("SELECT"));
                out.append(c);
                i++;
            }
            else if (c == ')')
            {
                // poll returns null on an empty stack, so an unmatched ')' does not throw.
                parens.poll();
                out.append(c);
                i++;
            }
            else if (Character.isLetter(c) || c == '_')
            {
                int end = i;
                while (end < n && (Character.isLetterOrDigit(filter.charAt(end)) || filter.charAt(end) == '_'))
                {
                    end++;
                }
                String word = filter.substring(i, end);
                // A word after a dot is the column part of a qualified name and is never
                // translated. A word before a dot is a table or alias name.
                boolean afterDot = i > 0 && filter.charAt(i - 1) == '.';
                boolean beforeDot = end < n && filter.charAt(end) == '.';
                FieldDef field = m_def.findField(word);
                if (beforeDot)
                {
                    // A qualified reference such as othertable.col adds othertable to FROM, unless
                    // it appears inside a sub-select or names this object's own table.
                    if (!parens.contains(Boolean.TRUE) && !word.equalsIgnoreCase(m_def.getTableName()))
                    {
                        tables.add(word);
                    }
                    out.append(word);
                }
                else if (!afterDot && field != null && field.getColumn() != null)
                {
                    out.append(sqlOf(field));
                }
                else
                {
                    out.append(word);
                }
                i = end;
            }
            else if (Character.isDigit(c))
            {
                // Number tokens such as 3.14 or 1e5 are copied whole so that their letters are not
                // read as field names.
                int end = i;
                while (end < n && (Character.isLetterOrDigit(filter.charAt(end)) || filter.charAt(end) == '.'))
                {
                    end++;
                }
                out.append(filter, i, end);
                i = end;
            }
            else
            {
                out.append(c);
                i++;
            }
        }
        return out.toString();
    }

    /** Position of a keyword outside quotes and parentheses, or -1. */
    private static int indexOfTopLevel(String sql, String keyword)
    {
        int depth = 0;
        boolean quoted = false;
        String upper = sql.toUpperCase();
        for (int i = 0; i < sql.length(); i++)
        {
            char c = sql.charAt(i);
            if (c == '\'')
            {
                // A doubled quote toggles twice, so escaped quotes leave the state unchanged.
                quoted = !quoted;
            }
            else if (!quoted && c == '(')
            {
                depth++;
            }
            else if (!quoted && c == ')')
            {
                depth--;
            }
            else if (!quoted && depth == 0 && upper.startsWith(keyword, i)
                && (i == 0 || !Character.isLetterOrDigit(sql.charAt(i - 1))))
            {
                return i;
            }
        }
        return -1;
    }
}
