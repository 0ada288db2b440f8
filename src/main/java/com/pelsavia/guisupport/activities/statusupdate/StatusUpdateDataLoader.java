/*
 * Builds a data store for status update review from the user, global preferences and currency, the
 * projects shared with this session that have status updates turned on, and the activity code and
 * UDF values those projects expose to team members. It then adds each not-yet-approved activity,
 * step, code, UDF and assignment update the user may see, plus the activities or assignments those
 * updates belong to. load drives the whole flow and must run first, because it creates m_options
 * and fills the per-project lock map that the visibility check reads. Every query is scoped by the
 * project-share clause from getProjectFilter, whose placeholder count sets the bind lists built in
 * load, getUdfCodeFilter, buildParentObjectInClause and loadParentObjects. Visibility and
 * privilege answers are cached in instance maps for the life of the loader.
 */
package com.pelsavia.guisupport.activities.statusupdate;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.PrivilegeHdlr;
import com.pelsavia.bo.PrivilegeHdlrFactory;
import com.pelsavia.bo.ReqMgr;
import com.pelsavia.bo.ReqMgrFactory;
import com.pelsavia.bo.SettingsProviderFactory;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.common.PRequest;
import com.pelsavia.bo.common.PRequestOptions;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.Activity;
import com.pelsavia.bo.schema.client.ActivityActivityCode;
import com.pelsavia.bo.schema.client.ActivityCode;
import com.pelsavia.bo.schema.client.ActivityCodeUpdate;
import com.pelsavia.bo.schema.client.ActivityUpdate;
import com.pelsavia.bo.schema.client.Assignment;
import com.pelsavia.bo.schema.client.AssignmentUpdate;
import com.pelsavia.bo.schema.client.GlobalPreferences;
import com.pelsavia.bo.schema.client.PrmCurrency;
import com.pelsavia.bo.schema.client.Projwbs;
import com.pelsavia.bo.schema.client.StepUpdate;
import com.pelsavia.bo.schema.client.User;
import com.pelsavia.bo.schema.client.UserDefinedFieldValue;
import com.pelsavia.bo.schema.client.UserDefinedValueUpdate;
import com.pelsavia.bo.schema.def.ActivityActivityCodeDef;
import com.pelsavia.bo.schema.def.ActivityCodeDef;
import com.pelsavia.bo.schema.def.ActivityCodeUpdateDef;
import com.pelsavia.bo.schema.def.ActivityDef;
import com.pelsavia.bo.schema.def.ActivityUpdateDef;
import com.pelsavia.bo.schema.def.AssignmentDef;
import com.pelsavia.bo.schema.def.AssignmentUpdateDef;
import com.pelsavia.bo.schema.def.ProjwbsDef;
import com.pelsavia.bo.schema.def.StepUpdateDef;
import com.pelsavia.bo.schema.def.UserDef;
import com.pelsavia.bo.schema.def.UserDefinedFieldValueDef;
import com.pelsavia.bo.schema.def.UserDefinedValueUpdateDef;
import com.pelsavia.common.Pair;
import com.pelsavia.common.StrUtil;
import com.pelsavia.common.util.SQLStatementUtil;
import com.pelsavia.common.value.ObjectId;
import com.pelsavia.enm.ApprovalStatus;
import com.pelsavia.enm.UDFBusinessObjectType;
import com.pelsavia.guisupport.common.DataLoaderSessionCreator;
import com.pelsavia.guisupport.pmapp.common.session.AppletSession;
import com.pelsavia.guisupport.remoting.AbstractRemoteDataLoader;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

import org.slf4j.LoggerFactory;

/**
 * Loads up a list of the following high level Business Objects candidate
 * for voting:
 *   Activities, Activity Step, Activity Code, UDF Value, Assignment.
 */
public class StatusUpdateDataLoader extends AbstractRemoteDataLoader
{
  private static final long serialVersionUID = 4085729022076854308L;
  /**
   * Appended right after a column name, so it starts with a space; its single placeholder takes
   * the PM session id, and getProjectFilter reports that count as 1.
   */
  private static final String PROJSHARE_FILTER = " in (select proj_id from projshar where session_id = ? ) ";

  /**
   * Field lists for the pre-loaded UDF values, activity code assignments and code values; the
   * static block below fills them once, and after that they are only read.
   */
  private static Set<String> s_udfLoadFields = new HashSet<String>();
  private static Set<String> s_codeLoadFields = new HashSet<String>();
  private static Set<String> s_codeValueLoadFields = new HashSet<String>();
  /**
   * Session properties handed to DataLoaderSessionCreator when load opens its connection.
   */
  private final Properties m_props;
  /**
   * Null until load runs; load first binds the session id, loads projects with it, and then
   * appends the approved status so the same list serves every update query.
   */
  private PRequestOptions m_options;
  /**
   * Property key set on the returned data store; its value is true when the email notification
   * server setting is non-empty.
   */
  public static final String EMAIL_SERVER_AVAILABLE = "emailServerAvailable";

  /**
   * Constructor
   * @param props session properties
   */
  public StatusUpdateDataLoader(Properties props)
  {
    m_props = props;
  }

  /**
   * Ignores includeApproved and returns the shared m_options, so callers get whatever binds load
   * has added so far, or null before load runs.
   */
  @Override
  protected PRequestOptions getPRequestOptions(boolean includeApproved)
  {
    return m_options;
  }
  
  /**
   * Returns the project-share clause for the given column and the number of placeholders it adds.
   * Example: "co_project_wbs.proj_id" gives "co_project_wbs.proj_id in (select proj_id from
   * projshar where session_id = ? )" with count 1. getUdfCodeFilter multiplies the count by five
   * and buildParentObjectInClause adds one, so a change here changes every bind list.
   */
  @Override
  protected Pair<String,Integer> getProjectFilter(String projIdFieldName){
    return new Pair<String,Integer>(projIdFieldName + PROJSHARE_FILTER, 1);
    
  }
  
  /**
   * Any PhoenixException raised along the way is rethrown as RemoteDataException carrying the same
   * message, and the partly filled store is not returned.
   */
  @Override
  public RemoteDataStore load() throws RemoteDataException
  {
    PSessionCommands session = DataLoaderSessionCreator.createSession( m_props );
    DefaultRemoteDataStore ds = new DefaultRemoteDataStore( session );
 
    try
    {
      // The user is stored and set on the session first; the cast to AppletSession requires that
      // DataLoaderSessionCreator returned that type, and a ClassCastException would not be caught
      // by the PhoenixException handler.
      User user = loadUser( session, ds );
      ds.addBusinessObject( user );
      ((AppletSession)session).setUserObject( user );

      // loading some incidental objects we use along the way
      GlobalPreferences gpreferences = loadGlobalPreferences( session );
      ds.addBusinessObject( gpreferences );
      // Takes the user and global preferences as inputs, so it must run after both are loaded.
      PrmCurrency currency = loadCurrency( session, user, gpreferences );
      ds.addBusinessObject( currency );
      
      // The PM session id; it is the value bound to every project-share placeholder in this class.
      Integer id = session.getUSessionIdForPM().toInteger();

      // Status Update specific filters
      // get all the projects in the Projshar table for this session
      m_options = new PRequestOptions();
      // Only the session id is bound at this point, matching the single placeholder of the project
      // query below.
      m_options.addBindParam( Types.INTEGER, id );
      
      // only projects that have the StatusUpdateFlag setting turned on
        String additionalProjectFilter =  " AND ProjwbsType = 'Project'  "
                  + " AND (proj_setting_value = 'Y' and pe_project_wbs_setting.proj_setting_name = 'StatusUpdateFlag' and ProjectId = pe_project_wbs_setting.wbs_id)"
                  + " Order By Name";
        
        // The project query combines the share clause with additionalProjectFilter, which keeps
        // only rows of type Project whose StatusUpdateFlag setting is 'Y' and sorts them by name.
        Pair<String,Integer> projFilter = getProjectFilter("co_project_wbs.proj_id");
        // ProjectCheckoutFlag, StatusReviewerId and TeamMemberViewableFields are loaded because
        // the loop below reads each of them.
        Projwbs[] projects = ClientDAOFactory.getInstance().getDAO( Projwbs.class ).
              load( session, StrUtil.toCSV(ProjwbsDef.FLD_WbsId, ProjwbsDef.FLD_ProjectId, ProjwbsDef.FLD_Name, ProjwbsDef.FLD_ShortName, 
                  ProjwbsDef.FLD_ProjwbsType, ProjwbsDef.FLD_StatusUpdateFlag, ProjwbsDef.FLD_ProjectCheckoutFlag, ProjwbsDef.FLD_StatusReviewerId,
                  ProjwbsDef.FLD_TeamMemberViewableFields ), 
                  projFilter.getKey() + additionalProjectFilter, getPRequestOptions( false ), null );
        
        // Maps project id to the project's status reviewer id; canViewUpdateObject uses it so that
        // a project reviewer can see updates assigned to someone else.
        Map<String,String> projReviewerMap = new HashMap<String, String>();
        ReqMgr reqMgr = ReqMgrFactory.getReqMgr();
        
        // Numeric code type ids and UDF type ids gathered from all projects; as sets they hold
        // each id once even when several projects expose it.
        Set<String> udfFields = new HashSet<String>();
        Set<String> codeFields = new HashSet<String>();
        for ( Projwbs proj : projects)
        {
          // TeamMemberViewableFields is a comma list of entries such as "ActivityCodeType_12|..."
          // or "UDF:7"; only the part before the first '|' is examined, and entries of any other
          // shape are ignored.
          String customFields = proj.getRawString( ProjwbsDef.FLD_TeamMemberViewableFields );
          if ( ! StrUtil.isEmpty( customFields ) )
          {
             String[] values = customFields.split(","); // all string values
             for ( String codeUdfAndAccessVal : values)
             {
               String codeUdfVal = "";
               codeUdfAndAccessVal = StrUtil.trim(codeUdfAndAccessVal);
               String[] codeUDFAndAccess = codeUdfAndAccessVal.split("\\|");
               codeUdfVal = codeUDFAndAccess[0]; // take only first object code/UDF, discard access mode field
                   
               // matches requires the whole string to fit, so "ProjectActivityCodeTypeId_12"
               // qualifies but "ActivityCodeType_12x" does not.
               if ( codeUdfVal.matches("((ActivityCodeType)|(EPSActivityCodeType)|(ProjectActivityCodeType))(Id)?[_:][0-9]+"))
               {
                 // Turning '_' into ':' lets one split handle both separators:
                 // "EPSActivityCodeType_12" becomes "EPSActivityCodeType:12" and split[1] is "12".
                 // No allowed prefix contains either character, so index 1 is always the digits.
                 String[] split = codeUdfVal.replace('_',':').split(":");
                 codeFields.add(split[1]);
               }
               else if( codeUdfVal.matches("((UDF)|(UdfTypeId))[_:][0-9]+"))
               {
                 String[] split = codeUdfVal.replace('_',':').split(":");
                 udfFields.add(split[1]);
               }
             }
          }
          
          // Lock status is computed once per project here, before any update is loaded;
          // canViewUpdateObject hides every update of a project that is locked or absent from this
          // map.
          projReviewerMap.put(proj.getRawString(ProjwbsDef.FLD_ProjectId), proj.getRawString(ProjwbsDef.FLD_StatusReviewerId)); 
          //locked status also, evaluate project locked status once
          m_projectIdToLockedStatus.put(proj.getRawString(ProjwbsDef.FLD_ProjectId), isProjectLocked(proj, reqMgr, session));
        }
        // One activity-id subquery shared by the UDF and code pre-loads; its placeholder count
        // says how many times the session id must be bound.
        Pair<String,Integer> codeUdfFilter = getUdfCodeFilter();
        
        //udf pre filter
       if (! udfFields.isEmpty() )
       {
          // OR clause over the collected UDF type ids, limiting values to the types that some
          // project exposes.
          String udfFilter = SQLStatementUtil.getKeyORClause(UserDefinedFieldValueDef.FLD_UDFTypeId, udfFields );
          PRequestOptions udfOptions = new PRequestOptions();
          // With the default filter this binds the session id five times, once per union branch;
          // the UDF object type is bound last because its placeholder follows the IN list in the
          // SQL.
          for(int i = 0; i < codeUdfFilter.getValue(); i++)
             udfOptions.addBindParam(Types.INTEGER, id);
          udfOptions.addBindParam(Types.VARCHAR, UDFBusinessObjectType.ACTIVITY.toString());
          // Loads activity UDF values whose activity id appears in any of the change tables of
          // getUdfCodeFilter for a shared project.
          UserDefinedFieldValue[] udfs =
                ClientDAOFactory.getInstance().getDAO( UserDefinedFieldValue.class ).
                    load( session, StrUtil.collectionToCSV( s_udfLoadFields ), "ForeignKeyId IN ( " + codeUdfFilter.getKey() +") AND UDFBusinessObjectType = ? AND " +
                    udfFilter , udfOptions , null);
          ds.addBusinessObjects( udfs );
       }

       //code pre filter
       if (! codeFields.isEmpty() )
       {
          // OR clause over the collected code type ids; these options bind only session ids, since
          // this query has no object type placeholder.
          String codeFilter = SQLStatementUtil.getKeyORClause(ActivityActivityCodeDef.FLD_ActivityCodeTypeId, codeFields );
          PRequestOptions codeOptions = new PRequestOptions();
          for(int i = 0; i < codeUdfFilter.getValue(); i++)
             codeOptions.addBindParam(Types.INTEGER, id);
          // Loads code assignments of the exposed code types for activities listed in those change
          // tables.
          ActivityActivityCode[] codes =
                ClientDAOFactory.getInstance().getDAO( ActivityActivityCode.class ).
                    load( session, StrUtil.collectionToCSV( s_codeLoadFields ), "ActivityId IN ( " + codeUdfFilter.getKey() +") AND "  + codeFilter ,
                    codeOptions , null);
          ds.addBusinessObjects( codes );
          
          // load all code values of the selected code types
          ActivityCode[] actCodes =  ClientDAOFactory.getInstance().getDAO( ActivityCode.class ).
              load( session, StrUtil.collectionToCSV( s_codeValueLoadFields ), "ActivityCodeTypeId IN ( " + StrUtil.collectionToCSV(codeFields) + ") ", null);
          // The code value query needs no bind params because its IN list is built from the digits
          // taken from the regex matches; it returns every value of those types, not only the
          // assigned ones.
          ds.addBusinessObjects( actCodes );
      }

        ds.addBusinessObjects(projects);
        PRequest req = session.getRequest();
        PrivilegeHdlr privHdlr = PrivilegeHdlrFactory.getPrivilegeHdlr();        
        // Super user status is resolved once here and passed down, so canViewUpdateObject can skip
        // every other check for such users.
        boolean isSuper = privHdlr.isUserSuperUser(req);

      // at this point we know the project candidates to load up updates for
      m_options.addBindParam( Types.VARCHAR, ApprovalStatus.APPROVED.toString() );

      // go through each update type and load objects we find intersecting our projects
      for ( StatusUpdateKey key : StatusUpdateKey.values() )
      {        
        // By now m_options holds the session id followed by the approved status, matching the
        // share placeholder and the ApprovalStatus <> ? of each update query in that order; the
        // status could only be added after the project load, whose query has one placeholder.
        Set<ObjectId> ids = loadUpdateObjects( getPRequestOptions( true ), session, ds, key, privHdlr, isSuper, req, user.getRawString( UserDef.FLD_UserId ),  projReviewerMap );
        // Parents are loaded only when at least one visible update of this type exists.
        if ( ! ids.isEmpty() )
        {
          loadParentObjects( session, ds, ids, key, id);
        }
      }
      
      String mailServer = SettingsProviderFactory.getSettingsProvider().getStringSetting( "Services.MailService.EmailNotificationServer" );
      // Only whether the setting is non-empty reaches the client, not its value.
      ds.setProperty( EMAIL_SERVER_AVAILABLE, !StrUtil.isEmpty(mailServer) );
    }
    catch ( PhoenixException pe )
    {
      // The cause is passed on so its stack trace is kept.
      throw new RemoteDataException( pe.getMessage(), pe );
    }
    
   return ds;
  }
  
  /**
   * Builds a union subquery of ids from the change tables chgtask, chgtaskproc, chgtrsrc and
   * chgtaskactv (task_id) and chgudfvalue (fk_id), each branch limited to shared projects; the
   * placeholder count is five times that of getProjectFilter because each branch repeats the share
   * clause.
   */
  private Pair<String, Integer> getUdfCodeFilter()
  {
   Pair<String,Integer> projFilter = getProjectFilter("proj_id");
   String filter = projFilter.getKey();
    
    StringBuilder codeUdfFilter = new StringBuilder();
    // The filter begins with the column name, so prefixing the table name and '.' yields
    // "chgtask.proj_id in (select proj_id from projshar where session_id = ? )".
    codeUdfFilter.append("((select task_id from chgtask where chgtask.").append(filter).append(")");
    codeUdfFilter.append(" union ");
    codeUdfFilter.append("(select task_id from chgtaskproc where chgtaskproc.").append(filter).append(")");
    codeUdfFilter.append(" union ");
    codeUdfFilter.append("(select task_id from chgtrsrc where chgtrsrc.").append(filter).append(")");
    codeUdfFilter.append(" union ");
    codeUdfFilter.append("(select task_id from chgtaskactv where chgtaskactv.").append(filter).append(")");
    codeUdfFilter.append(" union ");
    codeUdfFilter.append("(select fk_id from chgudfvalue where chgudfvalue.").append(filter).append("))");
   
    
    // With the default filter this is 5 * 1 = 5, and callers bind the session id that many times.
    return new Pair<String, Integer>(codeUdfFilter.toString(), 5*projFilter.getValue());
    
  }

  /**
   * Check for locked status
   * 
   * @param project the project to check
   * @param reqMgr the request manager used to check the lock
   * @param session the server connection
   * @return true if locked
   * @throws PhoenixException
   */
  private boolean isProjectLocked(Projwbs project, ReqMgr reqMgr, PSessionCommands session) throws PhoenixException
  {
    // A project with its checkout flag set counts as locked without asking ReqMgr, so only
    // unflagged projects cost a lock lookup.
    boolean lockProject = project.getRawBoolean(ProjwbsDef.FLD_ProjectCheckoutFlag);
    if ( !lockProject)
    {
      lockProject = reqMgr.isProjectLocked( session.getRequest(), project.getRawString(ProjwbsDef.FLD_ProjectId));
    }
    return lockProject;
  }
    
  /**
   * Builds "ActivityId IN (SELECT t.task_id FROM t WHERE t.proj_id in (...) AND t.status_code <> ?
   * )" for change table t; the count is the share placeholders plus one for the status.
   */
  private Pair<String,Integer> buildParentObjectInClause( String tableName )
  {  
    StringBuilder sb = new StringBuilder(  );
    // The UDF update table is read through fk_id instead of task_id; apart from that column both
    // branches build the same clause.
    if ( UserDefinedValueUpdateDef.USERDEFINEDVALUEUPDATE_DEF.getTableName().equals( tableName ) )
    {
      sb.append( "ActivityId IN (" ); // id
      sb.append( "SELECT " ).append( tableName ).append( ".fk_id FROM " ).append( tableName );
      Pair<String, Integer> projectFilter = getProjectFilter( tableName + ".proj_id" );
      sb.append( " WHERE " ).append(projectFilter.getKey() ).append(  " AND " );
      sb.append( tableName ).append( ".status_code <> ? )" );
      return new Pair<String,Integer>( sb.toString(), projectFilter.getValue() + 1);
    }
    else
    {
      sb.append( "ActivityId IN (" ); // id
      sb.append( "SELECT " ).append(tableName).append( ".task_id FROM " ).append ( tableName );
      
      Pair<String,Integer> projectFilter = getProjectFilter( tableName+".proj_id" );
      sb.append( " WHERE " ).append( projectFilter.getKey() ).append( " AND " );
      sb.append( tableName ).append( ".status_code <> ? )" );
      // With the default filter the count is 1 + 1 = 2: the session id first, then the status.
      return new Pair<String,Integer>( sb.toString(), projectFilter.getValue() + 1 );
    }
  }

  /**
   * Load parent objects for Activity Step, Activity Code, Assignment and specific UDF Value types
   * 
   * @param session the server connection
   * @param ds the {@link DefaultRemoteDataStore} to load into
   * @param ids the ID's to use to filter
   * @param key the update object key
   * @param sessionId the session id bound in the project share filter
   * @throws PhoenixException
   */
  private void loadParentObjects( PSessionCommands session, DefaultRemoteDataStore ds,Set<ObjectId> ids, StatusUpdateKey key, Integer sessionId) throws PhoenixException
  {    
    // Assignment updates load Assignment parents; every other key loads Activity parents.
    boolean isActivityUpdates = key != StatusUpdateKey.ASSIGNMENTS;
    String tableName; // = primary table
    // Maps each update type to its change table; ACTIVITIES and any key not listed fall to the
    // activity update table.
    switch( key)
    {
    case ASSIGNMENTS:
      tableName = AssignmentUpdateDef.ASSIGNMENTUPDATE_DEF.getTableName(); break;
    case STEPS:
      tableName = StepUpdateDef.STEPUPDATE_DEF.getTableName(); break;
    case CODES:
      tableName = ActivityCodeUpdateDef.ACTIVITYCODEUPDATE_DEF.getTableName(); break;
    case UDFS:
      tableName = UserDefinedValueUpdateDef.USERDEFINEDVALUEUPDATE_DEF.getTableName(); break;
    case ACTIVITIES:
    default:
      tableName = ActivityUpdateDef.ACTIVITYUPDATE_DEF.getTableName(); break;
    }
    
    Pair<String,Integer> filter = buildParentObjectInClause( tableName );
    // STEPS, CODES and UDFS all load Activity with the activity field list, the same as
    // ACTIVITIES.
    Class<? extends BusinessObject> clz = isActivityUpdates ? Activity.class : Assignment.class;
    Set<String> loadFields = isActivityUpdates ? s_activityLoadFields : s_assignmentLoadFields;      
    String fieldCsv = StrUtil.collectionToCSV( loadFields );

    PRequestOptions options = new PRequestOptions();
    // The session id is bound only when the clause needs more than the status placeholder, that is
    // when getProjectFilter reports at least one; the approved status always goes last, matching
    // status_code <> ?.
    if(filter.getValue() >1)
    options.addBindParam( Types.INTEGER,sessionId);
    options.addBindParam( Types.VARCHAR, ApprovalStatus.APPROVED.toString() );      
    // Returns every parent that has a non-approved change row in a shared project, which can
    // include parents of updates the user may not see.
    BusinessObject[] parentObjects = ClientDAOFactory.getInstance().getDAO(clz).
          load( session, fieldCsv, filter.getKey(), options, null );

    for ( BusinessObject parent : parentObjects )
    {
      // Keeps only parents of updates that passed canViewUpdateObject in loadUpdateObjects; the
      // rest are dropped.
      if ( ids.contains( parent.getObjectId() ) )
      {
        ds.addBusinessObject( parent );
      }
    }
    
    // mark the parent type fields as loaded
    ds.setLoadedFields( clz, fieldCsv );
  }
    
  /**
   * Load all not yet approved updates the user may view
   * into the given data store.
   * 
   * @param options the extra options for the load
   * @param session the data server connection
   * @param ds the {@link DefaultRemoteDataStore} to load into
   * @param key the object type
   * @return the ids of the parent objects of the loaded updates
   * @throws PhoenixException
   */
  private Set<ObjectId> loadUpdateObjects( PRequestOptions options, PSessionCommands session,
      DefaultRemoteDataStore ds, StatusUpdateKey key, PrivilegeHdlr privHdlr, boolean isSuperUser, PRequest request, String userId, 
      Map<String, String> projectReviewerMap)
   throws PhoenixException
  {
    Collection<String> loadFields = null;
    String keyField = null; // the unique key field used to associate with parent object during load
    Class<? extends BusinessObject> clz = null;
    String parentField = null; // the field that defines a parent reference
    String tableName = null;
    
    // Each key sets the update class and its field list, keyField for ordering and de-duplication,
    // parentField naming the parent id, and the change table used in the share filter.
    switch( key )
    {
    case ASSIGNMENTS:
      clz = AssignmentUpdate.class;
      loadFields = s_assignmentUpdateLoadFields;
      keyField = AssignmentUpdateDef.FLD_AssignmentId;
      parentField = AssignmentUpdateDef.FLD_AssignmentId;
      tableName = AssignmentUpdateDef.ASSIGNMENTUPDATE_DEF.getTableName();
      break;
    case STEPS:
      clz = StepUpdate.class;
      loadFields = s_stepUpdateLoadFields;
      keyField = StepUpdateDef.FLD_ActivityStepId;
      parentField = StepUpdateDef.FLD_ActivityId;
      tableName = StepUpdateDef.STEPUPDATE_DEF.getTableName();
      break;
    case CODES:
      clz = ActivityCodeUpdate.class;
      loadFields = s_codeUpdateLoadFields;
      keyField = ActivityCodeUpdateDef.FLD_ActivityCodeTypeId;
      parentField = ActivityCodeUpdateDef.FLD_ActivityId;
      tableName = ActivityCodeUpdateDef.ACTIVITYCODEUPDATE_DEF.getTableName();
      break;
    case UDFS:
      clz = UserDefinedValueUpdate.class;
      loadFields = s_udfUpdateLoadFields;
      keyField = UserDefinedValueUpdateDef.FLD_UDFTypeId;
      parentField = UserDefinedValueUpdateDef.FLD_ForeignKeyId;
      tableName = UserDefinedValueUpdateDef.USERDEFINEDVALUEUPDATE_DEF.getTableName();
      break;
    case ACTIVITIES:
      clz = ActivityUpdate.class;
      loadFields = s_activityUpdateLoadFields;
      keyField = ActivityUpdateDef.FLD_ActivityId;
      parentField = ActivityUpdateDef.FLD_ActivityId;
      tableName = ActivityUpdateDef.ACTIVITYUPDATE_DEF.getTableName();
      break;
    }
    
    // additional filter
    String addOnFilter = " AND ApprovalStatus <> ? order by " + keyField + 
    " ASC ,TransactionDate DESC";
   
    // load fields string
    String fieldCsv = StrUtil.collectionToCSV( loadFields );
    // The full WHERE clause is the share clause on this table plus "AND ApprovalStatus <> ? order
    // by <keyField> ASC ,TransactionDate DESC", so options must hold the session id and then the
    // approved status; within one key the newest transaction comes first.
    Pair<String,Integer> projectFilter = getProjectFilter(tableName+".proj_id");
    // do the load of all updates
    BusinessObject[] statusUpdates = ClientDAOFactory.getInstance().getDAO( clz ).
          load( session, fieldCsv, projectFilter.getKey() + addOnFilter, options, null );

    // filter into set keyed by special sorted order then make array
    Set<BusinessObject> filteredSet = new TreeSet<BusinessObject>( new UpdateComparator( keyField ) );
    
    // collect the parent ids for this set
    Set<ObjectId> ids = new HashSet<ObjectId>();
    // Rows arrive newest first and the TreeSet rejects any element that compares equal to one it
    // holds, so the newest row per comparator key survives. Example: two activity updates for
    // activity 42 by request user 7 compare as 0, and only the first returned, newer one is kept.
    for ( BusinessObject au : statusUpdates )
    {
      if(canViewUpdateObject(au, privHdlr, request, userId, projectReviewerMap, isSuperUser))
      {
        filteredSet.add( au );
        // The parent id is recorded for every visible row, including rows the TreeSet rejected;
        // parentField must hold an integer string or parseInt throws NumberFormatException.
        ids.add( new ObjectId( Integer.parseInt( au.getValue( parentField ) ) ) );
      }
    }
     
    // The store receives the rows in UpdateComparator order.
    ds.addBusinessObjects( filteredSet.toArray( new BusinessObject[ filteredSet.size() ] ) );

    // this update type was loaded
    ds.setLoadedFields( clz, fieldCsv );
    return ids;    
  }
  
  /**
   * Checks in order: updates of locked or unloaded projects are dropped, super users see
   * everything, a user who is neither the update's reviewer nor the project's status reviewer
   * falls to the project super user check, and the rest need the WBS privilege checked with "20".
   */
  private boolean canViewUpdateObject(BusinessObject bo, PrivilegeHdlr privHdlr, PRequest request, String userId,  Map<String, String> projReviewMap, boolean isSuperUser)
  {
    // Reads every update type through the ProjectId name from ProjwbsDef and the WBS and reviewer
    // names from ActivityUpdateDef, so it relies on all update classes exposing fields under those
    // names.
    String projId = bo.getRawString(ProjwbsDef.FLD_ProjectId);
    Boolean lockedStatus = m_projectIdToLockedStatus.get(projId);
    // Null means the update's project was not among the loaded projects; a stored true means it is
    // locked.
    if ( lockedStatus == null || lockedStatus )
    {
      return false; //this project can never be visible to Team Member, so drop obj
    }
    else
    {
      if (isSuperUser)
        return true; //user being a phoenix admin, nothing to evaluate
        
      //skipping server project share check here as this object in itself comes from project share, see projectFilter clause;
      
      // cache decision per wbs
      String wbsId = bo.getRawString( ActivityUpdateDef.FLD_WbsId );
      String reviewerId = bo.getRawString( ActivityUpdateDef.FLD_ReviewerUserId );
      // Example: for user "5", an update with reviewer "9" in a project whose status reviewer is
      // "9" goes to the project super user check; if either id were "5", the WBS privilege would
      // decide.
      if ( !userId.equals( reviewerId ) && !userId.equals( projReviewMap.get( projId ) ) )
      {
        // otherwise if PROJSUPER its still ok to view
        return isProjectSuperUser( projId, userId, wbsId, request, privHdlr );
      }
      // The privilege on a WBS is cached per WBS id for the life of this loader and shared by all
      // update types.
      Boolean canView = m_wbsIdToViewRights.get( wbsId );
      if ( canView == null)
      {
        // Called at most once per WBS id; later updates in the same WBS read the stored answer.
        canView =  privHdlr.userHasPrivOnWbs( request, wbsId, "20" );
        m_wbsIdToViewRights.put( wbsId, canView );
      }
      return canView;
    }
  }
  
  /**
   * Caches one answer per project id, computed with the WBS of the first update seen for that
   * project; later updates in the same project reuse it whatever their WBS. userId must be a
   * decimal integer string for Integer.valueOf.
   */
  private Boolean isProjectSuperUser( String projectId, String userId, String wbsId, PRequest req, PrivilegeHdlr prvHdlr )
  {
    Boolean isProjSuper = m_projectIdToProjectSuperUser.get( projectId );
    if ( isProjSuper == null )
    {
      // not yet determined for this project
      isProjSuper = prvHdlr.userIsProjectSuperUser( req, Integer.valueOf(userId), wbsId );
      m_projectIdToProjectSuperUser.put( projectId, isProjSuper );
    }
    
    return isProjSuper;
  }
  
  /**
   * Orders updates by keyField and decides which ones the TreeSet in loadUpdateObjects treats as
   * duplicates, since a result of 0 keeps only the first row inserted.
   */
  private static class UpdateComparator implements Comparator<BusinessObject> 
  {    
    /**
     * One of the key fields chosen in loadUpdateObjects; the tie-break rules in compare branch on
     * which one it is.
     */
    private final String m_keyField;
    
    /**
     * Constructor
     * @param keyField the sort field for this comparator
     */
    public UpdateComparator( String keyField )
    {      
      m_keyField = keyField;
    }
    
    @Override
    public int compare( BusinessObject o1, BusinessObject o2 )
    {
      // Key values are compared by subtraction, giving ascending order.
      int result = o1.getRawInt( m_keyField ) - o2.getRawInt( m_keyField );
      // Ties on the key field are broken by update type; code and UDF keys return from their own
      // branch, while activity, assignment and step keys can reach the request user comparison
      // below.
      if ( result == 0 )
      {
        // step updates with a pending step name sort after those without one
        if ( m_keyField.equals( StepUpdateDef.FLD_ActivityStepId ) )
        {
          try
          {
            // diff is true only when o1 has a pending step name and o2 has none, placing o1 after
            // o2; in the reverse case, or when both or neither have one, the request user decides.
            boolean diff = StrUtil.isEmpty( o2.getValue( StepUpdateDef.FLD_PendingStepName) )
                && !StrUtil.isEmpty( o1.getValue( StepUpdateDef.FLD_PendingStepName) ) ;
            if(diff)
              return 1;
          }
          catch(PhoenixException e)
          {
            // A failed read is logged and the comparison goes on to the request user tie-break.
            LoggerFactory.getLogger(UpdateComparator.class).error("Failed during comparing the Step Update rows "+ o1 + " and "+o2+" : ",e);
          }
        }
        else if ( m_keyField.equals( ActivityCodeUpdateDef.FLD_ActivityCodeTypeId) )
        {
          // Code updates of one type are ordered by activity; the same type and activity compare
          // equal whoever requested them, so one update per activity and code type remains.
          return o1.getRawInt( ActivityCodeUpdateDef.FLD_ActivityId ) - o2.getRawInt( ActivityCodeUpdateDef.FLD_ActivityId );
        }
        else if ( m_keyField.equals( UserDefinedValueUpdateDef.FLD_UDFTypeId ) )
        {
          // UDF updates of one type are ordered by the owning object's id; equal ids leave one
          // update per object and UDF type.
          return o1.getRawInt( UserDefinedValueUpdateDef.FLD_ForeignKeyId ) - o2.getRawInt( UserDefinedValueUpdateDef.FLD_ForeignKeyId );
        }
        // Falls back to the requesting user, so one update per key and requester is kept. Example:
        // activity 42 updated by users 3 and 7 gives 3 - 7 = -4, placing user 3's update first.
        result = o1.getRawInt( ActivityUpdateDef.FLD_RequestUserId ) - o2.getRawInt( ActivityUpdateDef.FLD_RequestUserId );
      }
      return result;
    }    
  }

  
  
  /**
   * Field lists per update type, read by loadUpdateObjects and passed to setLoadedFields; the
   * static block below fills them.
   */
  private static final Set<String> s_udfUpdateLoadFields = new HashSet<String>();
  private static final Set<String> s_stepUpdateLoadFields = new HashSet<String>();
  private static final Set<String> s_activityUpdateLoadFields = new HashSet<String>(); 
  private static final Set<String> s_assignmentUpdateLoadFields = new HashSet<String>();
  /**
   * Parent field lists read by loadParentObjects for Activity and Assignment rows.
   */
  private static final Set<String> s_activityLoadFields = new HashSet<String>();
  private static final Set<String> s_assignmentLoadFields = new HashSet<String>();
 
  /**
   * Fixed at declaration in an unmodifiable list, unlike the other field lists, which the static
   * block fills.
   */
  private static final List<String> s_codeUpdateLoadFields = Collections.unmodifiableList(new ArrayList<String>(
      Arrays.asList(ActivityCodeUpdateDef.FLD_ActivityId, ActivityCodeUpdateDef.FLD_ActivityCodeTypeId, ActivityCodeUpdateDef.FLD_ActivityCodeType,
          ActivityCodeUpdateDef.FLD_ActivityCodeId, ActivityCodeUpdateDef.FLD_WbsId, ActivityCodeUpdateDef.FLD_ProjectId, ActivityCodeUpdateDef.FLD_TransactionId,
          ActivityCodeUpdateDef.FLD_RequestUserName, ActivityCodeUpdateDef.FLD_RequestUserActualName, ActivityCodeUpdateDef.FLD_RequestUserId,
          ActivityCodeUpdateDef.FLD_RequestUserEmail, ActivityCodeUpdateDef.FLD_ApprovalStatus, ActivityCodeUpdateDef.FLD_TransactionDate, ActivityCodeUpdateDef.FLD_ReviewerUserId, ActivityCodeUpdateDef.FLD_HeldDate,
          ActivityCodeUpdateDef.FLD_UpdatedSinceHeld,
          ActivityCodeUpdateDef.FLD_PendingActivityCodeId, ActivityCodeUpdateDef.FLD_OverrideActivityCodeId,
          ActivityCodeUpdateDef.FLD_PendingActivityCodeName, ActivityCodeUpdateDef.FLD_OverrideActivityCodeName)));

  /**
   * Java runs static initializers and static blocks in source order, and a static block may not
   * use a field by simple name before its declaration, so every set filled here must stay declared
   * above this block.
   */
  static
  {
    // UDF updates carry a value field for each UDF data kind plus a Pending and Override pair for
    // each, so one row shape serves every UDF data type.
    s_udfUpdateLoadFields.add( UserDefinedValueUpdateDef.FLD_UserDefinedValueUpdateId );
    s_udfUpdateLoadFields.add( UserDefinedValueUpdateDef.FLD_UDFTypeId );
    s_udfUpdateLoadFields.add( UserDefinedValueUpdateDef.FLD_UDFTypeLabel );
    s_udfUpdateLoadFields.add( UserDefinedValueUpdateDef.FLD_UDFDataType );
    s_udfUpdateLoadFields.add( UserDefinedValueUpdateDef.FLD_ForeignKeyId );
    s_udfUpdateLoadFields.add( UserDefinedValueUpdateDef.FLD_ProjectId );
    s_udfUpdateLoadFields.add( UserDefinedValueUpdateDef.FLD_WbsId );
    s_udfUpdateLoadFields.add( UserDefinedValueUpdateDef.FLD_TransactionId );
    s_udfUpdateLoadFields.add( UserDefinedValueUpdateDef.FLD_RequestUserName );
    s_udfUpdateLoadFields.add( UserDefinedValueUpdateDef.FLD_RequestUserActualName );    
    s_udfUpdateLoadFields.add( UserDefinedValueUpdateDef.FLD_RequestUserId );
    s_udfUpdateLoadFields.add( UserDefinedValueUpdateDef.FLD_RequestUserEmail );
    s_udfUpdateLoadFields.add( UserDefinedValueUpdateDef.FLD_ApprovalStatus );
    s_udfUpdateLoadFields.add( UserDefinedValueUpdateDef.FLD_TransactionDate );
    s_udfUpdateLoadFields.add( UserDefinedValueUpdateDef.FLD_ReviewerUserId );
    s_udfUpdateLoadFields.add( UserDefinedValueUpdateDef.FLD_HeldDate );
    s_udfUpdateLoadFields.add( UserDefinedValueUpdateDef.FLD_UpdatedSinceHeld ); 
    s_udfUpdateLoadFields.add( UserDefinedValueUpdateDef.FLD_UDFCodeId );
    s_udfUpdateLoadFields.add( UserDefinedValueUpdateDef.FLD_UDFCost );
    s_udfUpdateLoadFields.add( UserDefinedValueUpdateDef.FLD_UDFEndDate );
    s_udfUpdateLoadFields.add( UserDefinedValueUpdateDef.FLD_UDFInteger );
    s_udfUpdateLoadFields.add( UserDefinedValueUpdateDef.FLD_UDFNumber );
    s_udfUpdateLoadFields.add( UserDefinedValueUpdateDef.FLD_UDFRAGType );
    s_udfUpdateLoadFields.add( UserDefinedValueUpdateDef.FLD_UDFStartDate );
    s_udfUpdateLoadFields.add( UserDefinedValueUpdateDef.FLD_UDFText );
    s_udfUpdateLoadFields.add( UserDefinedValueUpdateDef.FLD_PendingUdfCodeId );
    s_udfUpdateLoadFields.add( UserDefinedValueUpdateDef.FLD_OverrideUdfCodeId );
    s_udfUpdateLoadFields.add( UserDefinedValueUpdateDef.FLD_PendingUdfCost );
    s_udfUpdateLoadFields.add( UserDefinedValueUpdateDef.FLD_OverrideUdfCost );
    s_udfUpdateLoadFields.add( UserDefinedValueUpdateDef.FLD_PendingUdfEndDate );
    s_udfUpdateLoadFields.add( UserDefinedValueUpdateDef.FLD_OverrideUdfEndDate );
    s_udfUpdateLoadFields.add( UserDefinedValueUpdateDef.FLD_PendingUdfInteger );
    s_udfUpdateLoadFields.add( UserDefinedValueUpdateDef.FLD_OverrideUdfInteger );
    s_udfUpdateLoadFields.add( UserDefinedValueUpdateDef.FLD_PendingUdfNumber );
    s_udfUpdateLoadFields.add( UserDefinedValueUpdateDef.FLD_OverrideUdfNumber );
    s_udfUpdateLoadFields.add( UserDefinedValueUpdateDef.FLD_PendingUdfStartDate );
    s_udfUpdateLoadFields.add( UserDefinedValueUpdateDef.FLD_OverrideUdfStartDate );
    s_udfUpdateLoadFields.add( UserDefinedValueUpdateDef.FLD_PendingUdfText );
    s_udfUpdateLoadFields.add( UserDefinedValueUpdateDef.FLD_OverrideUdfText );
    s_udfUpdateLoadFields.add( UserDefinedValueUpdateDef.FLD_PendingUDFRAGType );
    s_udfUpdateLoadFields.add( UserDefinedValueUpdateDef.FLD_OverrideUDFRAGType );

    // Step updates include the activity id, used as the parent reference, and the step id, used as
    // the sort key.
    s_stepUpdateLoadFields.add( StepUpdateDef.FLD_StepUpdateId );
    s_stepUpdateLoadFields.add( StepUpdateDef.FLD_ActivityId );
    s_stepUpdateLoadFields.add( StepUpdateDef.FLD_ActivityStepId );
    s_stepUpdateLoadFields.add( StepUpdateDef.FLD_WbsId );
    s_stepUpdateLoadFields.add( StepUpdateDef.FLD_ProjectId );
    s_stepUpdateLoadFields.add( StepUpdateDef.FLD_TransactionId );
    s_stepUpdateLoadFields.add( StepUpdateDef.FLD_RequestUserName );
    s_stepUpdateLoadFields.add( StepUpdateDef.FLD_RequestUserActualName );
    s_stepUpdateLoadFields.add( StepUpdateDef.FLD_RequestUserId );
    s_stepUpdateLoadFields.add( StepUpdateDef.FLD_RequestUserEmail );
    s_stepUpdateLoadFields.add( StepUpdateDef.FLD_ApprovalStatus );
    s_stepUpdateLoadFields.add( StepUpdateDef.FLD_TransactionDate );
    s_stepUpdateLoadFields.add( StepUpdateDef.FLD_ReviewerUserId );
    s_stepUpdateLoadFields.add( StepUpdateDef.FLD_PendingPercentComplete );
    s_stepUpdateLoadFields.add( StepUpdateDef.FLD_OverridePercentComplete );
    s_stepUpdateLoadFields.add( StepUpdateDef.FLD_ActivityStepPercentComplete );
    s_stepUpdateLoadFields.add( StepUpdateDef.FLD_PendingStepName );
    s_stepUpdateLoadFields.add( StepUpdateDef.FLD_OverrideStepName );
    s_stepUpdateLoadFields.add( StepUpdateDef.FLD_ActivityStepName );
    s_stepUpdateLoadFields.add( StepUpdateDef.FLD_HeldDate );
    s_stepUpdateLoadFields.add( StepUpdateDef.FLD_UpdatedSinceHeld ); 

    // Activity updates carry a Pending and Override pair for each progress value, along with the
    // request and review fields shared by all update types.
    s_activityUpdateLoadFields.add( ActivityUpdateDef.FLD_ActivityUpdateId );
    s_activityUpdateLoadFields.add( ActivityUpdateDef.FLD_ActivityId );
    s_activityUpdateLoadFields.add( ActivityUpdateDef.FLD_WbsId );
    s_activityUpdateLoadFields.add( ActivityUpdateDef.FLD_ProjectId );
    s_activityUpdateLoadFields.add( ActivityUpdateDef.FLD_TransactionId );
    s_activityUpdateLoadFields.add( ActivityUpdateDef.FLD_RequestUserId );
    s_activityUpdateLoadFields.add( ActivityUpdateDef.FLD_RequestUserName );
    s_activityUpdateLoadFields.add( ActivityUpdateDef.FLD_RequestUserActualName );
    s_activityUpdateLoadFields.add( ActivityUpdateDef.FLD_RequestUserEmail );
    s_activityUpdateLoadFields.add( ActivityUpdateDef.FLD_ApprovalStatus );
    s_activityUpdateLoadFields.add( ActivityUpdateDef.FLD_TransactionDate );
    s_activityUpdateLoadFields.add( ActivityUpdateDef.FLD_ReviewerUserId );
    s_activityUpdateLoadFields.add( ActivityUpdateDef.FLD_PendingRemainingDuration );
    s_activityUpdateLoadFields.add( ActivityUpdateDef.FLD_OverrideRemainingDuration );
    s_activityUpdateLoadFields.add( ActivityUpdateDef.FLD_PendingActualStart );
    s_activityUpdateLoadFields.add( ActivityUpdateDef.FLD_OverrideActualStart );
    s_activityUpdateLoadFields.add( ActivityUpdateDef.FLD_PendingActualFinish );
    s_activityUpdateLoadFields.add( ActivityUpdateDef.FLD_OverrideActualFinish );
    s_activityUpdateLoadFields.add( ActivityUpdateDef.FLD_PendingPercentComplete );
    s_activityUpdateLoadFields.add( ActivityUpdateDef.FLD_OverridePercentComplete );
    s_activityUpdateLoadFields.add( ActivityUpdateDef.FLD_PendingActualLaborUnits);
    s_activityUpdateLoadFields.add( ActivityUpdateDef.FLD_OverrideActualLaborUnits );
    s_activityUpdateLoadFields.add( ActivityUpdateDef.FLD_PendingActualNonLaborUnits );
    s_activityUpdateLoadFields.add( ActivityUpdateDef.FLD_OverrideActualNonLaborUnits );
    s_activityUpdateLoadFields.add( ActivityUpdateDef.FLD_PendingRemainingLaborUnits );
    s_activityUpdateLoadFields.add( ActivityUpdateDef.FLD_OverrideRemainingLaborUnits );
    s_activityUpdateLoadFields.add( ActivityUpdateDef.FLD_PendingRemainingNonLaborUnits );
    s_activityUpdateLoadFields.add( ActivityUpdateDef.FLD_OverrideRemainingNonLaborUnits );
    s_activityUpdateLoadFields.add( ActivityUpdateDef.FLD_PendingExpectedFinish );
    s_activityUpdateLoadFields.add( ActivityUpdateDef.FLD_OverrideExpectedFinish );
    s_activityUpdateLoadFields.add( ActivityUpdateDef.FLD_HeldDate );
    s_activityUpdateLoadFields.add( ActivityUpdateDef.FLD_UpdatedSinceHeld ); 
    
    // Assignment updates use AssignmentId both as sort key and as parent reference.
    s_assignmentUpdateLoadFields.add( AssignmentUpdateDef.FLD_AssignmentUpdateId );
    s_assignmentUpdateLoadFields.add( AssignmentUpdateDef.FLD_RequestUserId );
    s_assignmentUpdateLoadFields.add( AssignmentUpdateDef.FLD_RequestUserName );
    s_assignmentUpdateLoadFields.add( AssignmentUpdateDef.FLD_RequestUserActualName );
    s_assignmentUpdateLoadFields.add( AssignmentUpdateDef.FLD_RequestUserEmail );
    s_assignmentUpdateLoadFields.add( AssignmentUpdateDef.FLD_TransactionId );
    s_assignmentUpdateLoadFields.add( AssignmentUpdateDef.FLD_AssignmentId );
    s_assignmentUpdateLoadFields.add( AssignmentUpdateDef.FLD_ProjectId );
    s_assignmentUpdateLoadFields.add( AssignmentUpdateDef.FLD_WbsId );
    s_assignmentUpdateLoadFields.add( AssignmentUpdateDef.FLD_ApprovalStatus );
    s_assignmentUpdateLoadFields.add( AssignmentUpdateDef.FLD_ReviewerUserId );
    s_assignmentUpdateLoadFields.add( AssignmentUpdateDef.FLD_TransactionDate );
    s_assignmentUpdateLoadFields.add( AssignmentUpdateDef.FLD_PendingActualStart );
    s_assignmentUpdateLoadFields.add( AssignmentUpdateDef.FLD_OverrideActualStart );
    s_assignmentUpdateLoadFields.add( AssignmentUpdateDef.FLD_PendingActualFinish );
    s_assignmentUpdateLoadFields.add( AssignmentUpdateDef.FLD_OverrideActualFinish );
    s_assignmentUpdateLoadFields.add( AssignmentUpdateDef.FLD_PendingRemainingUnits );
    s_assignmentUpdateLoadFields.add( AssignmentUpdateDef.FLD_OverrideRemainingUnits );
    s_assignmentUpdateLoadFields.add( AssignmentUpdateDef.FLD_PendingActualUnits );
    s_assignmentUpdateLoadFields.add( AssignmentUpdateDef.FLD_OverrideActualUnits );
    s_assignmentUpdateLoadFields.add( AssignmentUpdateDef.FLD_PendingRemainingDuration );
    s_assignmentUpdateLoadFields.add( AssignmentUpdateDef.FLD_OverrideRemainingDuration );
    s_assignmentUpdateLoadFields.add( AssignmentUpdateDef.FLD_HeldDate );
    s_assignmentUpdateLoadFields.add( AssignmentUpdateDef.FLD_UpdatedSinceHeld );  
    s_assignmentUpdateLoadFields.add( AssignmentUpdateDef.FLD_PendingRemainingFinish );
    s_assignmentUpdateLoadFields.add( AssignmentUpdateDef.FLD_OverrideRemainingFinish );

    // Fields loaded for parent Activity rows; loadParentObjects marks exactly this list as loaded.
    s_activityLoadFields.add( ActivityDef.FLD_ProjectName );
    s_activityLoadFields.add( ActivityDef.FLD_ProjectIdName );
    s_activityLoadFields.add( ActivityDef.FLD_WbsName );
    s_activityLoadFields.add( ActivityDef.FLD_ActivityCode );
    s_activityLoadFields.add( ActivityDef.FLD_ActivityName );
    s_activityLoadFields.add( ActivityDef.FLD_ActivityId );
    s_activityLoadFields.add( ActivityDef.FLD_ActualStart );
    s_activityLoadFields.add( ActivityDef.FLD_ActualFinish );
    s_activityLoadFields.add( ActivityDef.FLD_ProjectId );    
    s_activityLoadFields.add( ActivityDef.FLD_WbsId );    
    s_activityLoadFields.add( ActivityDef.FLD_CalendarId );    
    s_activityLoadFields.add( ActivityDef.FLD_ActivityStatus );    
    s_activityLoadFields.add( ActivityDef.FLD_RemainingDuration );    
    s_activityLoadFields.add( ActivityDef.FLD_RemainingLaborUnits );    
    s_activityLoadFields.add( ActivityDef.FLD_RemainingNonLaborUnits );
    s_activityLoadFields.add( ActivityDef.FLD_ActualLaborUnits );
    s_activityLoadFields.add( ActivityDef.FLD_ActualNonLaborUnits );
    s_activityLoadFields.add( ActivityDef.FLD_ActivityPercentComplete );    
    s_activityLoadFields.add( ActivityDef.FLD_ExpectFinishDate );    
    s_activityLoadFields.add( ActivityDef.FLD_ActivityType );    
    s_activityLoadFields.add( ActivityDef.FLD_UnreadCommentCount );    
    

    // Fields loaded for parent Assignment rows, which loadParentObjects likewise marks as loaded.
    s_assignmentLoadFields.add( AssignmentDef.FLD_AssignmentId );    
    s_assignmentLoadFields.add( AssignmentDef.FLD_ActivityId );    
    s_assignmentLoadFields.add( AssignmentDef.FLD_CalendarId );    
    s_assignmentLoadFields.add( AssignmentDef.FLD_ProjectId );    
    s_assignmentLoadFields.add( AssignmentDef.FLD_WbsId );
    s_assignmentLoadFields.add( AssignmentDef.FLD_WbsName );
    s_assignmentLoadFields.add( AssignmentDef.FLD_ProjectName );    
    s_assignmentLoadFields.add( AssignmentDef.FLD_ProjectIdName );    
    s_assignmentLoadFields.add( AssignmentDef.FLD_ActivityName ); 
    s_assignmentLoadFields.add( AssignmentDef.FLD_ActivityCode );
    s_assignmentLoadFields.add( AssignmentDef.FLD_ResourceId );    
    s_assignmentLoadFields.add( AssignmentDef.FLD_ActualStart );
    s_assignmentLoadFields.add( AssignmentDef.FLD_ActualFinish);
    s_assignmentLoadFields.add( AssignmentDef.FLD_RemainingUnits);
    s_assignmentLoadFields.add( AssignmentDef.FLD_ActualUnits);
    s_assignmentLoadFields.add( AssignmentDef.FLD_RemainingDuration);
    s_assignmentLoadFields.add( AssignmentDef.FLD_RemainingFinish);
    s_assignmentLoadFields.add( AssignmentDef.FLD_UnreadCommentCount );    
        
    // Fields for the UDF values pre-loaded in load; ForeignKeyId ties each value to its activity.
    s_udfLoadFields.add( UserDefinedFieldValueDef.FLD_UDFBusinessObjectType );    
    s_udfLoadFields.add( UserDefinedFieldValueDef.FLD_UDFTypeId ); 
    s_udfLoadFields.add( UserDefinedFieldValueDef.FLD_UDFNumber );
    s_udfLoadFields.add( UserDefinedFieldValueDef.FLD_UDFEndDate );
    s_udfLoadFields.add( UserDefinedFieldValueDef.FLD_UDFText );
    s_udfLoadFields.add( UserDefinedFieldValueDef.FLD_ForeignKeyId ); 
    s_udfLoadFields.add( UserDefinedFieldValueDef.FLD_UDFDataType );
    s_udfLoadFields.add( UserDefinedFieldValueDef.FLD_UDFTypeLabel );
    s_udfLoadFields.add( UserDefinedFieldValueDef.FLD_UDFRAGType );

    // Fields for the activity code assignments pre-loaded in load.
    s_codeLoadFields.add( ActivityActivityCodeDef.FLD_ActivityCodeId );
    s_codeLoadFields.add( ActivityActivityCodeDef.FLD_ActivityCodeTypeId );
    s_codeLoadFields.add( ActivityActivityCodeDef.FLD_ActivityCodeType );
    s_codeLoadFields.add( ActivityActivityCodeDef.FLD_ActivityId );
    s_codeLoadFields.add( ActivityActivityCodeDef.FLD_ActivityCodeName );
    
    // Fields for every code value of the exposed code types.
    s_codeValueLoadFields.add( ActivityCodeDef.FLD_ActivityCodeTypeId );
    s_codeValueLoadFields.add( ActivityCodeDef.FLD_ActivityCodeId );
    s_codeValueLoadFields.add( ActivityCodeDef.FLD_ActivityCodeName );
  }  
  /**
   * Per-project super user answers, filled on demand by isProjectSuperUser.
   */
  private final Map<String, Boolean> m_projectIdToProjectSuperUser = new HashMap<String, Boolean>();
  private final Map<String, Boolean> m_wbsIdToViewRights = new HashMap<String, Boolean>();
  /**
   * Filled by load for each loaded project; an absent entry makes canViewUpdateObject hide the
   * update. None of these maps is cleared, so a second load on the same instance reuses earlier
   * answers.
   */
  private final Map<String, Boolean> m_projectIdToLockedStatus = new HashMap<String, Boolean>();

}
