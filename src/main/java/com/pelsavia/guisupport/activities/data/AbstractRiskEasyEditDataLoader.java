/*
 * Loads all risks under one parent with a single DAO call, binding the parent id to the one
 * placeholder of the subclass's filter. It requests the given columns plus the configured UDF
 * fields, and strips any field the risk definition does not know. The store then records the UDF
 * definitions and the field list used. Risk score matrices are added only when a reload was asked
 * for and ids were given. Any PhoenixException is rethrown as a RemoteDataException.
 */
package com.pelsavia.guisupport.activities.data;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.common.PRequestOptionItem;
import com.pelsavia.bo.common.PRequestOptions;
import com.pelsavia.bo.defs.UDFFieldDefs;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.Risk;
import com.pelsavia.bo.schema.client.RiskScoreMatrix;
import com.pelsavia.bo.schema.def.RiskScoreMatrixDef;
import com.pelsavia.common.StrUtil;
import com.pelsavia.common.util.SQLStatementUtil;

import java.sql.Types;
import java.util.List;
import java.util.Set;

/**
 * Base of the risk easy-edit loaders: loads the risks the filter of the subclass selects for the
 * parent object, with the given columns and user-defined fields, and the risk score matrices when
 * asked to.
 */
public abstract class AbstractRiskEasyEditDataLoader extends AbstractEasyEditDataLoader
{
    private static final long serialVersionUID = 1L;

    /**
     * Given as text and bound as an INTEGER parameter.
     */
    protected final String m_parentId;

    /**
     * When null, no matrices load even if a reload was asked for.
     */
    private final Set<Integer> m_matrixIds;

    private final boolean m_reloadMatrix;

    protected AbstractRiskEasyEditDataLoader(String parentId, String[] udfLoadFields, PSessionCommands session,
                                             Set<Integer> matrixIds, List<String> columns, boolean reloadMatrix)
    {
        super(udfLoadFields, session);
        m_parentId = parentId;
        m_matrixIds = matrixIds;
        // Kept in the field inherited from the remote loader base; load joins it into the field
        // CSV.
        m_columns = columns;
        m_reloadMatrix = reloadMatrix;
    }

    /** Filter of the risk load; its one ? takes the parent id. */
    protected abstract String getFilter();

    @Override
    public RemoteDataStore load() throws RemoteDataException
    {
        try
        {
            PRequestOptions options = new PRequestOptions();
            // This is the first bind parameter, so the parent id fills the filter's first
            // placeholder.
            options.addBindParam(Types.INTEGER, m_parentId);
            UDFFieldDefs defs = new UDFFieldDefs();
            // defs is passed as an output option and then stored for Risk, so the store gets
            // whatever the load put into it.
            options.setOption(PRequestOptionItem.OUTPUT_UDFFIELDDEFS, defs);
            String fields = getLoadFields(StrUtil.collectionToCSV(m_columns));
            DefaultRemoteDataStore ds = new DefaultRemoteDataStore(m_session);
            Risk[] risks = ClientDAOFactory.getInstance().getDAO(Risk.class).load(m_session, fields, getFilter(), options, null);
            // Stripping happens before the risks are added, so the store holds only fields the
            // risk definition or its UDFs know.
            stripInvalidFieldsFromBO(risks);
            ds.addBusinessObjects(risks);
            ds.setUDFFieldDefs(Risk.class, defs);
            // Records the full requested list, including any fields stripped from the objects.
            ds.setLoadedFields(Risk.class, fields);
            if (m_reloadMatrix && m_matrixIds != null)
            {
                // Matrices are loaded by key, with an OR clause over the ids and no request
                // options.
                ds.addBusinessObjects(ClientDAOFactory.getInstance().getDAO(RiskScoreMatrix.class).load(m_session,
                    RiskScoreMatrixDef.RISKSCOREMATRIX_DEF.getQueryFields(),
                    SQLStatementUtil.getKeyORClause(RiskScoreMatrixDef.FLD_RiskScoreMatrixId, m_matrixIds), null));
            }
            return ds;
        }
        catch (PhoenixException e)
        {
            throw new RemoteDataException("Error in loading Risks", e);
        }
    }
}
