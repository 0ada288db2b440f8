/*
 * Loads the apply-actuals project property rows for a collection of projects into a remote data
 * store bound to a session built from the given properties. The where clause pairs a literal match
 * on the APPLYACTUALS type with an OR condition over the project ids built by SQLStatementUtil,
 * and four fields are requested per row.
 */
package com.pelsavia.guisupport.activities.data;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.ProjProp;
import com.pelsavia.bo.schema.def.ProjPropDef;
import com.pelsavia.common.StrUtil;
import com.pelsavia.common.util.SQLStatementUtil;
import com.pelsavia.enm.ProjPropType;
import com.pelsavia.guisupport.common.DataLoaderSessionCreator;
import com.pelsavia.guisupport.remoting.AbstractRemoteDataLoader;

import java.util.Collection;
import java.util.Properties;

import org.slf4j.LoggerFactory;

public class ApplyActualsProjPropDataLoader extends AbstractRemoteDataLoader {
  
  /** SerialVersionUID */
  private static final long serialVersionUID = 7682705153938915729L;
  
  private final Properties m_properties;
  /**
   * Project ids for the OR condition; they go into the clause text through SQLStatementUtil rather
   * than as bind parameters.
   */
  private final Collection<String> m_projectIds;
  
  public ApplyActualsProjPropDataLoader(final Properties properties,
                                        final Collection<String> projectIds)
  {
    m_properties = properties;
    m_projectIds = projectIds;
  }
  
  @Override
  public RemoteDataStore load() throws RemoteDataException {
    // A new session is created from the properties on every call and is passed to the returned
    // store.
    PSessionCommands session = DataLoaderSessionCreator.createSession(
      m_properties);
    DefaultRemoteDataStore store = new DefaultRemoteDataStore(session);
    
    // The type value is quoted straight into the SQL text, giving ProjPropType = '<type>' AND
    // (...); the OR clause is wrapped in the parentheses opened here and closed below, so the OR
    // group cannot widen the type match.
    String whereClause =
      ProjPropDef.FLD_ProjPropType + " = '" +
      ProjPropType.APPLYACTUALS.toString() + "' AND (";
    whereClause += SQLStatementUtil.getKeyORClause(ProjPropDef.FLD_ProjectId,
      m_projectIds) + ")";
    
    String fields = StrUtil.toCSV(new String[] {
      ProjPropDef.FLD_ProjPropId,
      ProjPropDef.FLD_ProjectId,
      ProjPropDef.FLD_RespectDurationType,
      ProjPropDef.FLD_ProjPropTypeInt});
    
    // A load failure is logged and thrown, so callers never take it for no matching rows.
    try {
      ProjProp[] projProps = ClientDAOFactory.getInstance().getDAO(
        ProjProp.class).load(session, fields, whereClause, null);
      store.addBusinessObjects(projProps);
    } catch (PhoenixException e) {
      LoggerFactory.getLogger(ApplyActualsProjPropDataLoader.class)
        .error("", e);
      throw new RemoteDataException("Unable to load apply actuals project properties", e);
    }
    
    return store;
  }
}
