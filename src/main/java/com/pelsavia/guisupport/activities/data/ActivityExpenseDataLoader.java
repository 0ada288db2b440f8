/*
 * Loads the expense rows of one activity, ordered by expense name, into a remote data store
 * together with the UDF definitions filled during the load. The fixed field array is joined to CSV
 * and passed through getLoadFields from the easy-edit base class. That combined string is both
 * sent to the DAO and recorded as the store's loaded fields. After the objects are added,
 * loadUdfFieldTypes runs on the same store for the ACTIVITY_EXPENSE type, and any exception
 * reaches the caller as a RemoteDataException.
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
import com.pelsavia.bo.schema.client.ActivityExpense;
import com.pelsavia.bo.schema.def.ActivityExpenseDef;
import com.pelsavia.common.StrUtil;
import com.pelsavia.enm.UDFBusinessObjectType;

import java.sql.Types;
import java.util.Arrays;

public class ActivityExpenseDataLoader extends AbstractEasyEditDataLoader {
  private static final long serialVersionUID = -1985131055139119703L;

  private final String m_activityId;

  /**
   * Fixed, non-UDF fields requested for every expense; each cost comes in the base, P, D and A
   * variants listed here, and the array order becomes the CSV order.
   */
  final String[] m_loadFields = {
    ActivityExpenseDef.FLD_ActivityId,
    ActivityExpenseDef.FLD_ActivityExpenseId,
    ActivityExpenseDef.FLD_ActivityExpenseName,
    ActivityExpenseDef.FLD_ExpenseCategoryId,
    ActivityExpenseDef.FLD_ExpenseCategoryName,
    ActivityExpenseDef.FLD_PlannedCost,
    ActivityExpenseDef.FLD_PlannedCostP,
    ActivityExpenseDef.FLD_PlannedCostD,
    ActivityExpenseDef.FLD_PlannedCostA,
    ActivityExpenseDef.FLD_ActualCost,
    ActivityExpenseDef.FLD_ActualCostP,
    ActivityExpenseDef.FLD_ActualCostD,
    ActivityExpenseDef.FLD_ActualCostA,
    ActivityExpenseDef.FLD_RemainingCost,
    ActivityExpenseDef.FLD_RemainingCostP,
    ActivityExpenseDef.FLD_RemainingCostD,
    ActivityExpenseDef.FLD_RemainingCostA,
    ActivityExpenseDef.FLD_PlannedUnit,
    ActivityExpenseDef.FLD_RemainingUnit,
    ActivityExpenseDef.FLD_ActualUnit,
    ActivityExpenseDef.FLD_AtCompletionUnits,
    ActivityExpenseDef.FLD_AutoComputeActualFlag,
    ActivityExpenseDef.FLD_AccrualType,
    ActivityExpenseDef.FLD_DocumentNumber,
    ActivityExpenseDef.FLD_UnitOfMeasure,
    ActivityExpenseDef.FLD_AccountName,
    ActivityExpenseDef.FLD_AccountId,
    ActivityExpenseDef.FLD_PricePerUnit,
    ActivityExpenseDef.FLD_Vendor,
    ActivityExpenseDef.FLD_CurrencyId,
    ActivityExpenseDef.FLD_CurrName,
    ActivityExpenseDef.FLD_ProjectCurrencyId,
    ActivityExpenseDef.FLD_ActivityCurrencyId};

  /**
   * Constructor
   * 
   * @param activityId activity id
   * @param session session to use
   * @param udfLoadFields udf load fields
   */
  public ActivityExpenseDataLoader(
      String activityId,
      PSessionCommands session,
      String[] udfLoadFields) {
    // The session goes to the base class, and load reads it back as m_session.
    super(udfLoadFields, session);
    m_activityId = activityId;
  }

  /**
   * Loads expenses based on activity id passed. 
   * 
   * @return loaded expenses wrapped in remote data store
   * @throws RemoteDataException remote exception
   * 
   * @see com.pelsavia.bo.remoting.RemoteDataLoader#load()
   */
  public RemoteDataStore load() throws RemoteDataException {

    try {
      String filter = "ActivityId = ? order by ActivityExpenseName";
      PRequestOptions options = new PRequestOptions();
      UDFFieldDefs defs = new UDFFieldDefs();
      options.removeBindParams();
      
      // Integer.valueOf throws NumberFormatException for null or text such as "12a", which the
      // catch below wraps in a RemoteDataException.
      options.addBindParam(Types.INTEGER, Integer
          .valueOf(m_activityId));

      // The defs instance is registered as an output option and the same instance is put into the
      // data store after the load, so whatever the load writes into it travels with the result.
      options.setOption(PRequestOptionItem.OUTPUT_UDFFIELDDEFS, defs);
      
      String loadFields = getLoadFields(
          StrUtil.collectionToCSV(Arrays.asList(m_loadFields)));

      DefaultRemoteDataStore ds = new DefaultRemoteDataStore(m_session);
      ActivityExpense[] expenses =
          ClientDAOFactory.getInstance().getDAO(ActivityExpense.class).load(
              m_session, loadFields, filter, options, null);

      // With no rows nothing is stripped or added, but the store still receives the UDF defs, the
      // loaded fields and the UDF types, so callers get an empty but described store.
      if (expenses != null && expenses.length > 0) {

        stripInvalidFieldsFromBO(expenses);

        ds.addBusinessObjects(expenses);
      }

      ds.setUDFFieldDefs(ActivityExpense.class, defs);
      ds.setLoadedFields(ActivityExpense.class, loadFields);
      options.removeBindParams();

      loadUdfFieldTypes(ds, UDFBusinessObjectType.ACTIVITY_EXPENSE.toString(), null);

      return ds;

    } catch (Exception pe) {
      throw new RemoteDataException("Error in loading Expenses", pe);
    }
  }
}
