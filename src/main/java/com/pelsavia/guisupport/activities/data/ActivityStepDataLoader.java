/*
 * Loads the steps of one activity, ordered by sequence number and then step name, into a remote
 * data store along with the UDF definitions gathered during the load. The base field list is
 * passed through getLoadFields from the easy-edit base class before the DAO call, and
 * loadUdfFieldTypes then runs on the filled store for the ACTIVITY_STEP type. Failures of any
 * kind, including an activity id that is not an integer, surface as RemoteDataException.
 */
package com.pelsavia.guisupport.activities.data;

import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.common.PRequestOptionItem;
import com.pelsavia.bo.common.PRequestOptions;
import com.pelsavia.bo.defs.UDFFieldDefs;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.ActivityStep;
import com.pelsavia.bo.schema.def.ActivityStepDef;
import com.pelsavia.common.StrUtil;
import com.pelsavia.enm.UDFBusinessObjectType;

import java.sql.Types;

/**
 * Loader for loading activity steps
 *
 *
 */
public class ActivityStepDataLoader extends AbstractEasyEditDataLoader {
  private static final long serialVersionUID = -3492653426406856539L;

  /**
   * Activity Id for which activity steps will be fetched
   */
  private final String m_activityId;

  /**
   * Constructor
   * 
   * @param activityId activity id
   * @param session  session to use
   * @param udfLoadFields udf load fields
   */
  public ActivityStepDataLoader(
      String activityId,
      PSessionCommands session,
      String[] udfLoadFields) {
    super(udfLoadFields, session);
    m_activityId = activityId;
  }

  /**
   * Loads activity steps based on activity id passed. 
   * 
   * @return loaded steps wrapped in remote data store
   * @throws RemoteDataException remote exception
   * 
   * @see com.pelsavia.bo.remoting.RemoteDataLoader#load()
   */
  public RemoteDataStore load() throws RemoteDataException {

    try {
      String fields =
          StrUtil.toCSV(new String[] {
              ActivityStepDef.FLD_ActivityId,
              ActivityStepDef.FLD_ActivityStepId,
              ActivityStepDef.FLD_SequenceNum,
              ActivityStepDef.FLD_ActivityStepName,
              ActivityStepDef.FLD_PercentComplete,
              ActivityStepDef.FLD_CompleteFlag,
              ActivityStepDef.FLD_Weight,
              ActivityStepDef.FLD_Description,
              ActivityStepDef.FLD_StepPercent,
              ActivityStepDef.FLD_ProjectCurrencyId});
      // Steps sharing a sequence number fall back to alphabetical order by name.
      String filter = "ActivityId = ? order by SequenceNum, ActivityStepName";
      PRequestOptions options = new PRequestOptions();

      options.addBindParam(Types.INTEGER, Integer
          .valueOf(m_activityId));

      UDFFieldDefs defs = new UDFFieldDefs();
      // The same defs instance is later put into the store, so whatever the load records there
      // goes with the result.
      options.setOption(PRequestOptionItem.OUTPUT_UDFFIELDDEFS, defs);

      String loadFields = getLoadFields(fields);
      DefaultRemoteDataStore ds = new DefaultRemoteDataStore(m_session);
      ActivityStep[] steps =
          ClientDAOFactory.getInstance().getDAO(ActivityStep.class).load(
              m_session, loadFields, filter, options, null);

      // A null or empty result skips stripping and adding, yet the store still gets the defs, the
      // loaded fields and the UDF types.
      if (steps != null && steps.length > 0) {
        stripInvalidFieldsFromBO(steps);
        ds.addBusinessObjects(steps);
      }
      ds.setUDFFieldDefs(ActivityStep.class, defs);
      // Records fields, the list before getLoadFields is applied, whereas the DAO received
      // loadFields.
      ds.setLoadedFields(ActivityStep.class, fields);

      loadUdfFieldTypes(ds, UDFBusinessObjectType.ACTIVITY_STEP.toString(), null);
      return ds;

    } catch (Exception pe) {
      throw new RemoteDataException("Error in loading Steps", pe);
    }
  }
}
