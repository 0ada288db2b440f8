package com.pelsavia.guisupport.activities.data;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.common.PRequestOptions;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.ActivityComment;
import com.pelsavia.bo.schema.def.ActivityCommentDef;
import com.pelsavia.common.StrUtil;
import com.pelsavia.guisupport.remoting.AbstractRemoteDataLoader;

import java.sql.Types;

/**
 * Loader for loading Discussions
 *
 *
 */
public class ActivityCommentDataLoader extends AbstractRemoteDataLoader {
  private static final long serialVersionUID = -3492653426406856539L;
  /**
   * CSV string holding what fields to load from business objects
   */
  
  public static final String COMMENT_FIELDS = 
    StrUtil.toCSV(
        new String[] {
            ActivityCommentDef.FLD_CommentId,
            ActivityCommentDef.FLD_ActivityId,
            ActivityCommentDef.FLD_UserId, 
            ActivityCommentDef.FLD_UserActualName,
            ActivityCommentDef.FLD_CommentDate,
            ActivityCommentDef.FLD_CommentText,
            ActivityCommentDef.FLD_ReadFlag,
            ActivityCommentDef.FLD_TimeDiff,
            ActivityCommentDef.FLD_CreateDate,
            ActivityCommentDef.FLD_LastUpdateDate,
            ActivityCommentDef.FLD_CreateUser,
            ActivityCommentDef.FLD_LastUpdateUser
        });


  /**
   * Activity Id for which discussions will be fetched
   */
  private final String m_activityId;

  /**
   * Session the loader will use
   */
  private final PSessionCommands m_session;

  /**
   * Constructor
   * 
   * @param activityId activity id for which discussions will be fetched
   * @param session session to use
   */
  public ActivityCommentDataLoader(String activityId, PSessionCommands session) {
    m_activityId = activityId;
    m_session = session;
  }

  /**
   * Method to load discussions from the server
   * 
   * @return remote data store containing the activity comments
   * 
   * @throws RemoteDataException exception during the load
   * 
   * @see com.pelsavia.bo.remoting.RemoteDataLoader#load()
   */
  public RemoteDataStore load() throws RemoteDataException {

    try {
      // Comments come back newest first. The single "?" is filled by the one bind parameter added
      // below.
      String filter = "ActivityId = ? order by CommentDate desc";
      PRequestOptions options = new PRequestOptions();

      // A null or non-numeric activity id makes Integer.valueOf throw NumberFormatException. That
      // is not a PhoenixException, so it escapes load unwrapped.
      options.addBindParam(Types.INTEGER, Integer
          .valueOf(m_activityId));
      DefaultRemoteDataStore ds = new DefaultRemoteDataStore(m_session);
      ActivityComment[] comments =
          ClientDAOFactory.getInstance().getDAO(ActivityComment.class).load(
              m_session, COMMENT_FIELDS, filter, options, null);
      ds.addBusinessObjects(comments);
      // Records exactly the fields requested above, so no other ActivityComment field is marked as
      // loaded.
      ds.setLoadedFields(ActivityComment.class, COMMENT_FIELDS);
      return ds;
    } catch (PhoenixException pe) {
      // Only PhoenixException is wrapped; unchecked exceptions pass through as they are.
      throw new RemoteDataException("Error in loading Discussions", pe);
    }
  }
}
