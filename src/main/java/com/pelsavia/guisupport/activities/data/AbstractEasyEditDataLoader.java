/*
 * Base for loaders that fetch business objects together with user-defined fields, all through the
 * session given at construction. getLoadFields appends the configured UDF names to a subclass's
 * column list. stripInvalidFieldsFromBO trims loaded objects back to fields their definition knows
 * or treats as UDFs. loadUdfFieldTypes adds one business object type's UDF type rows to a store
 * and records the fields it loaded.
 */
package com.pelsavia.guisupport.activities.data;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.common.PRequestOptions;
import com.pelsavia.bo.defs.BusinessObjectDef;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.schema.client.UserDefinedFieldType;
import com.pelsavia.bo.schema.def.UserDefinedFieldTypeDef;
import com.pelsavia.common.StrUtil;
import com.pelsavia.guisupport.remoting.AbstractRemoteDataLoader;

import java.sql.Types;

/**
 * Base of the loaders of the easy-edit views, which load their objects with the user-defined
 * fields the client shows.
 */
public abstract class AbstractEasyEditDataLoader extends AbstractRemoteDataLoader
{
    private static final long serialVersionUID = 1L;

    protected final PSessionCommands m_session;

    /**
     * When null, getLoadFields returns its argument unchanged.
     */
    private final String[] m_udfLoadFields;

    protected AbstractEasyEditDataLoader(String[] udfLoadFields, PSessionCommands session)
    {
        m_udfLoadFields = udfLoadFields;
        m_session = session;
    }

    /** The given fields followed by the user-defined fields to load, as CSV. */
    protected String getLoadFields(String fields)
    {
        // The given text stays first and the UDF names follow, joined by StrUtil.toCSV.
        return m_udfLoadFields == null ? fields : StrUtil.toCSV(fields, StrUtil.toCSV((Object[]) m_udfLoadFields));
    }

    /** Drops the fields that the objects' definition does not know and that are not user-defined fields. */
    protected void stripInvalidFieldsFromBO(BusinessObject[] bos)
    {
        for (BusinessObject bo : bos)
        {
            BusinessObjectDef def = bo.getBODef();
            for (String field : bo.getAllFields())
            {
                // A field is kept when the definition finds it or when the definition treats it as
                // a UDF.
                if (def.findField(field) == null && !def.isFieldUDF(field))
                {
                    bo.removeField(field);
                }
            }
        }
    }

    /** Adds to the store the user-defined field types of the given business object type. */
    protected void loadUdfFieldTypes(DefaultRemoteDataStore ds, String udfBusinessObjectType, PRequestOptions options)
        throws PhoenixException
    {
        // A caller's options object is changed in place: the type's bind parameter is appended to
        // it.
        options = options == null ? new PRequestOptions() : options;
        options.addBindParam(Types.VARCHAR, udfBusinessObjectType);
        // All query fields of the type definition are loaded, and the same list is recorded as the
        // store's loaded fields for the type.
        String fields = UserDefinedFieldTypeDef.USERDEFINEDFIELDTYPE_DEF.getQueryFields();
        ds.addBusinessObjects(ClientDAOFactory.getInstance().getDAO(UserDefinedFieldType.class).load(m_session, fields,
            UserDefinedFieldTypeDef.FLD_UDFBusinessObjectType + " = ?", options, null));
        ds.setLoadedFields(UserDefinedFieldType.class, fields);
    }
}
