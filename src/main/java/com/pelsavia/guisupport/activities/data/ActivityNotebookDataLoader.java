package com.pelsavia.guisupport.activities.data;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.common.PRequestOptions;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.ActivityNote;
import com.pelsavia.bo.schema.def.ActivityNoteDef;
import com.pelsavia.common.StrUtil;
import com.pelsavia.guisupport.remoting.AbstractRemoteDataLoader;

import java.sql.Types;

/**
 * Loader for loading Notebooks
 *
 *
 */
public class ActivityNotebookDataLoader extends AbstractRemoteDataLoader {
  private static final long serialVersionUID = -3492653426406856539L;

  /**
   * Activity Id for which notebooks will be fetched
   */
  private final String m_activityId;

  /**
   * Session the loader will use
   */
  private final PSessionCommands m_session;

  /**
   * Constructor
   * 
   * @param activityId Activity id for which notebooks will be fetched
   * @param session  session to use
   */
  public ActivityNotebookDataLoader(String activityId, PSessionCommands session) {
    m_activityId = activityId;
    m_session = session;
  }

  /**
   * Method to load Notebooks from the server
   * 
   * @return remote data store containing the activity notes
   * 
   * @throws RemoteDataException exception during the load
   * 
   * @see com.pelsavia.bo.remoting.RemoteDataLoader#load()
   */
  public RemoteDataStore load() throws RemoteDataException {

    try {
      // Built on every load. The same string is both requested and recorded as loaded.
      String fields =
          StrUtil.toCSV(new String[] {
              ActivityNoteDef.FLD_ActivityId,
              ActivityNoteDef.FLD_ActivityNoteId,
              ActivityNoteDef.FLD_Note,
              ActivityNoteDef.FLD_RawTextNote,
              ActivityNoteDef.FLD_TopicId,
              ActivityNoteDef.FLD_Topic,
              ActivityNoteDef.FLD_CreateDate,
              ActivityNoteDef.FLD_LastUpdateDate,
              ActivityNoteDef.FLD_CreateUser,
              ActivityNoteDef.FLD_LastUpdateUser});
      // Notes come back least recently updated first, the reverse of the newest-first order used
      // for comments.
      String filter = "ActivityId = ? order by LastUpdateDate ASC";
      PRequestOptions options = new PRequestOptions();

      // Leaves the new option set holding only the bind value added next, matching the single "?".
      options.removeBindParams();
      // A null or non-numeric id throws NumberFormatException, which the PhoenixException catch
      // does not wrap.
      options.addBindParam(Types.INTEGER, Integer
          .valueOf(m_activityId));
      DefaultRemoteDataStore ds = new DefaultRemoteDataStore(m_session);
      ActivityNote[] notes =
          ClientDAOFactory.getInstance().getDAO(ActivityNote.class).load(
              m_session, fields, filter, options, null);
      ds.addBusinessObjects(notes);
      ds.setLoadedFields(ActivityNote.class, fields);
      return ds;
    } catch (PhoenixException pe) {
      // Only PhoenixException is turned into RemoteDataException here.
      throw new RemoteDataException("Error in loading Notebooks", pe);
    }
  }
}
