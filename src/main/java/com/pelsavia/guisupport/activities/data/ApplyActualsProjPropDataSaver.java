package com.pelsavia.guisupport.activities.data;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.RemoteTXId;
import com.pelsavia.bo.base.client.ClientDAO;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.common.PRequestOptions;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.ProjProp;
import com.pelsavia.bo.schema.def.ProjPropDef;
import com.pelsavia.common.StrUtil;
import com.pelsavia.common.sql.PrmBindParam;
import com.pelsavia.enm.ProjPropType;
import com.pelsavia.guisupport.remoting.AbstractTransactionHandlingDataSaver;

import java.sql.Types;
import java.util.Set;

import org.slf4j.LoggerFactory;

/**
 * Creates or updates one apply-actuals ProjProp per project, with every write passing the caller's
 * transaction id.
 */
public class ApplyActualsProjPropDataSaver
    extends AbstractTransactionHandlingDataSaver {

  /** serialVersionUID */
  private static final long serialVersionUID = 2523943665678370076L;

  @Override
  protected void saveObjects(RemoteDataStore dataStore,
                             RemoteTXId trId)
    throws PhoenixException, RemoteDataException
  {
    /**
     * For each ProjProp object:
     * 1) try to load the object by ProjectId and ProjPropType
     * 2.1) If the object is not in the database, create a new ProjProp object
     *      in the database.
     * 2.2) If the object is in the database, update the object.
     */
    try {
      Set<ProjProp> projProps = dataStore.getBusinessObjects(ProjProp.class);
      PSessionCommands session = dataStore.getSession();
      
      for (ProjProp projProp : projProps) {
        ClientDAO<ProjProp> dao = ClientDAOFactory.getInstance().getDAO(
          ProjProp.class);
        PRequestOptions options = new PRequestOptions();
        // Order matters: the project id fills the first "?" and the type string the second.
        options.addBindParam(
        new PrmBindParam[] {
          new PrmBindParam(Types.INTEGER, projProp
            .getRawString(ProjPropDef.FLD_ProjectId)),
          new PrmBindParam(Types.VARCHAR, ProjPropType.APPLYACTUALS
            .toString())});
        // Only ids are loaded: the row found is updated, and one is created where none is found.
        ProjProp[] existing = dao.load(dataStore.getSession(), StrUtil
            .toCSV(new String[] {
                ProjPropDef.FLD_ProjPropId,
                ProjPropDef.FLD_ProjectId}),
                "ProjectId = ? AND ProjPropType = ?",
                options, null);
        if ((existing == null) || (existing.length == 0)) {
          // The client's ProjPropId is cleared so the create does not carry it.
          projProp.setValue(ProjPropDef.FLD_ProjPropId, null);
          // Creates and updates both pass trId, so they join the transaction handed in by the
          // caller.
          dao.createWithTransactionAndOptions(dataStore.getSession(), projProp,
            trId, null);
        } else {
          // The update writes to the row that was found.
          projProp.setRawValue(ProjPropDef.FLD_ProjPropId,
            existing[0].getRawValue(ProjPropDef.FLD_ProjPropId));
          dao.updateWithTransactionAndOptions(session, projProp, trId, null);
        }
      }
    } catch (PhoenixException e) {
      // The first failure stops the loop. It is logged and then rethrown wrapped in
      // RemoteDataException.
      LoggerFactory.getLogger(ApplyActualsProjPropDataSaver.class)
        .error("Error updating proj props", e);
      throw new RemoteDataException(
        "Error updating project properties for apply actuals", e);
    }
  }
}
