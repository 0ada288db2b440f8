package com.pelsavia.guisupport.gantt;

import com.pelsavia.LicenseException;
import com.pelsavia.PhoenixException;
import com.pelsavia.bo.PrivilegeHdlr;
import com.pelsavia.bo.PrivilegeHdlrFactory;
import com.pelsavia.bo.ReqMgr;
import com.pelsavia.bo.ReqMgrFactory;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.common.PRequest;
import com.pelsavia.bo.common.PRequestOptionItem;
import com.pelsavia.bo.common.PRequestOptions;
import com.pelsavia.bo.remotable.qproxy.SpecialQueryHelper;
import com.pelsavia.bo.schema.client.ProjectCode;
import com.pelsavia.bo.schema.client.ProjectPortfolio;
import com.pelsavia.bo.schema.client.ProjectSet;
import com.pelsavia.bo.schema.client.ProjectSetData;
import com.pelsavia.bo.schema.client.Projwbs;
import com.pelsavia.bo.schema.client.User;
import com.pelsavia.bo.schema.def.ProjectCodeDef;
import com.pelsavia.bo.schema.def.ProjectPortfolioDef;
import com.pelsavia.bo.schema.def.ProjectSetDataDef;
import com.pelsavia.bo.schema.def.ProjectSetDef;
import com.pelsavia.bo.schema.def.ProjwbsDef;
import com.pelsavia.bo.schema.def.UserDef;
import com.pelsavia.common.StrUtil;
import com.pelsavia.common.sql.PrmBindParam;
import com.pelsavia.common.util.SQLStatementUtil;
import com.pelsavia.common.value.ObjectId;
import com.pelsavia.enm.ProjectAccessLevel;
import com.pelsavia.enm.ProjectSetDataType;
import com.pelsavia.guisupport.projects.ProjectUtils;
import com.pelsavia.guisupport.util.IconFactory;
import com.pelsavia.to.common.BaseTO;
import com.pelsavia.to.common.LockType;
import com.pelsavia.to.common.UserInfoTO;
import com.pelsavia.to.portfolios.PortfolioTO;
import com.pelsavia.to.project.ProjectTO;
import com.pelsavia.to.projectset.ProjectSetTO;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.slf4j.LoggerFactory;

/**
 * Wraps a session and contains methods dealing with project sets. Allows
 * session object to be shared among all the methods without the need to pass
 * them around on method calls.
 */

public class ProjectSetDelegate
{

  /**
   * Maps each ProjectSetDataType name to the business object its keys refer to. PROJECT and EPS
   * both map to Projwbs, because both kinds of key are WbsIds, as getOpenedProjects shows.
   */
  public static final Map<String, Class<? extends BusinessObject>> m_keyClassMap;

  static
  {
    m_keyClassMap = new HashMap<String, Class<? extends BusinessObject>>();
    m_keyClassMap.put(ProjectSetDataType.EPS.toString(), Projwbs.class);
    m_keyClassMap.put(ProjectSetDataType.PORTFOLIO.toString(),
        ProjectPortfolio.class);
    m_keyClassMap.put(ProjectSetDataType.PROJECTCODE.toString(),
        ProjectCode.class);
    m_keyClassMap
        .put(ProjectSetDataType.PROJECT.toString(), Projwbs.class);
  }

  /**
   * The fields every ProjectSet load in this class reads. getProjectSetData relies on ProjectSetId
   * being among them.
   */
  private static final String PROJECT_SET_LOAD_FIELDS = "ProjectSetId,ProjectSetName,UserId";

  /**
   * The Project Set name used to represent a user's default project set.
   */
  private static final String DEFAULT_PROJECT_SET = "My Project Set";

  private final PSessionCommands m_session;

  private boolean m_ignoreTemplates;

  public ProjectSetDelegate(PSessionCommands session)
  {
    m_session = session;
    // False by default, so templates are included when opening and loading.
    m_ignoreTemplates = false;
  }

  /**
   * Creates a new ProjectSet for the session's user. A ProjectSet with the
   * same name cannot already exist for that user.
   * 
   * @param projectSetName The name of the Project Set.
   * 
   * @return the id of the newly created ProjectSet.
   * 
   * @throws PhoenixException if a set with that name already exists for the
   *           user.
   */
  public ObjectId createProjectSet(String projectSetName)
      throws PhoenixException
  {
    // The check and the create are separate calls. Two concurrent callers can both pass the check.
    ProjectSet ps = this.getProjectSetByName(projectSetName);
    if (ps != null)
    {
      throw new PhoenixException("The Project set with name:"
          + projectSetName + " already exists for user: "
          + m_session.getUserId());
    }

    ps = new ProjectSet(m_session);
    ps.setValue(ProjectSetDef.FLD_UserId, m_session.getUserObject()
        .getRawString(UserDef.FLD_UserId));
    ps.setValue(ProjectSetDef.FLD_ProjectSetName, projectSetName);

    return ClientDAOFactory.getInstance().getDAO(ProjectSet.class)
        .create(m_session, ps);

  }

  /**
   * Replaces the contents of a ProjectSet with the given items and opens
   * them. Does nothing if no items are given.
   * 
   * @param openedItems map of items to open as well as their type.
   * 
   * @param accessLevel the level of the access to grant the user.
   * 
   * @param projectSetId the id of the ProjectSet to populate opened spaces for,
   *          or null for the user's default ProjectSet.
   * 
   * @throws PhoenixException if the items cannot be successfully used to
   *           populate entries in the Project Set data table or be opened.
   */
  public void openSelectedProjects(Map<String, String> openedItems,
      ProjectAccessLevel accessLevel, ObjectId projectSetId)
      throws PhoenixException
  {
    this.openSelectedProjects(openedItems, accessLevel, projectSetId,
        false);
  }

  /**
   * Replaces the contents of a ProjectSet with the given items and opens
   * them. Does nothing if no items are given.
   * 
   * @param openedItems map of items to open as well as their type.
   * 
   * @param accessLevel the level of the access to grant the user.
   * 
   * @param projectSetId the id of the ProjectSet to populate opened spaces for,
   *          or null for the user's default ProjectSet.
   * 
   * @param powerClient should be set to true if being called directly from
   *          Power Client, so that the PM session is used. Should be set to
   *          false for normal Project Set commits.
   * 
   * @throws PhoenixException if the items cannot be successfully used to
   *           populate entries in the Project Set data table or be opened.
   */
  public void openSelectedProjects(Map<String, String> openedItems,
      ProjectAccessLevel accessLevel, ObjectId projectSetId,
      boolean powerClient) throws PhoenixException
  {
    if (openedItems == null || openedItems.isEmpty())
    {
      // A null or empty map leaves the set untouched, so the set is never cleared without
      // replacements.
      return;
    }
    try
    {
      ProjectSet projectSet = null;
      // The set is emptied before the new rows are written, so the given map replaces the set's
      // contents rather than adding to them. Callers that want to keep existing items must merge
      // them in first, as openAdditionalItems does.
      if (projectSetId == null)
      {
        projectSet = this.clearDefaultProjectSetForUser();
      }
      else
      {
        projectSet = ClientDAOFactory.getInstance().getDAO(
            ProjectSet.class).load(m_session,
            PROJECT_SET_LOAD_FIELDS, projectSetId);
        projectSet = this.clearProjectSetForUser(projectSet);
      }
      // add new ones
      Set<Entry<String, String>> entries = openedItems.entrySet();
      Map<String, String> currItems = new HashMap<String, String>();
      for (Entry<String, String> entry : entries)
      {
        String type = entry.getKey();
        String value = entry.getValue();
        if (value == null)
        {
          continue;
        }
        String[] ids = value.split(",");
        // A null or empty value means nothing of this type to open. "".split(",") yields a single
        // empty string, so that case is caught here rather than stored as an empty key.
        if (ids[0].length() == 0)
        {
          continue;
        }
        for (String id : ids)
        {
          ProjectSetData data = new ProjectSetData(m_session);
          if (id != null)
          {
            String duplicate = currItems.get(id);
            // An id is skipped only when the type last recorded for it equals this entry's type.
            // The same key under two types, such as a project and an EPS, is stored once for each
            // type, since the map keeps only the most recent type per id.
            if (duplicate == null || (!duplicate.equals(type)))
            {
              data.setValue(ProjectSetDataDef.FLD_ProjectSetId, projectSet
                  .getRawString(ProjectSetDef.FLD_ProjectSetId));
              data.setValue(ProjectSetDataDef.FLD_ProjectSetDataKey, id);
              data.setValue(ProjectSetDataDef.FLD_ProjectSetDataType, type);
              currItems.put(id, type);
              ClientDAOFactory.getInstance().getDAO(ProjectSetData.class)
                  .create(m_session, data);
            }
          }
        }
      }

      // Opening runs only after every row has been written, using the set id parsed to int and the
      // session chosen by powerClient. Templates are included unless setIgnoreTemplates(true) was
      // called.
      SpecialQueryHelper.openProjects(m_session.getRequest(), Integer
          .parseInt(projectSet.getRawString(ProjectSetDef.FLD_ProjectSetId)),
          getSessionId(m_session, powerClient), !m_ignoreTemplates, accessLevel);
    }
    catch (Exception e)
    {
      // Any failure, checked or runtime, leaves this method as a PhoenixException that keeps the
      // cause and its message. Rows already deleted or created before the failure are not restored
      // here.
      throw new PhoenixException(e.getMessage(), e);
    }
  }

  /*
   * Produces the userInfo map for the load attributes.
   */
  public HashMap<String, Set<UserInfoTO>> buildUserInfoTOs(
      Map<String, Set<String>> resultsMap) throws PhoenixException
  {
    // A LinkedHashMap keeps the result in the iteration order of resultsMap.
    HashMap<String, Set<UserInfoTO>> userInfo = new LinkedHashMap<String, Set<UserInfoTO>>();
    // get all the user ids
    Set<String> allUsers = new HashSet<String>();
    for (Collection<String> value : resultsMap.values())
    {
      allUsers.addAll(value);
    }
    // All referenced users are loaded in one query rather than one query per key.
    User[] users = ClientDAOFactory.getInstance().getDAO(
        User.class).load(
        m_session,
        StrUtil.toCSV(new String[]
        { UserDef.FLD_UserId, UserDef.FLD_ActualName,
            UserDef.FLD_EmailAddress }),
        SQLStatementUtil.getKeyORClause(UserDef.FLD_UserId,
            allUsers), null);

    // Map of id and user object
    Map<String, UserInfoTO> tmpUsers = new HashMap<String, UserInfoTO>();
    for (User u : users)
    {
      String userId = u.getRawString(UserDef.FLD_UserId);
      tmpUsers.put(userId, new UserInfoTO(userId, u
          .getRawString(UserDef.FLD_EmailAddress), u
          .getRawString(UserDef.FLD_ActualName)));
    }
    // reorganize data.
    for (Entry<String, Set<String>> entry : resultsMap.entrySet())
    {
      // A LinkedHashSet keeps each key's user order. A user id that loads no User adds a null
      // element.
      Set<UserInfoTO> userInfoVals = new LinkedHashSet<UserInfoTO>();
      for (String userId : entry.getValue())
      {
        userInfoVals.add(tmpUsers.get(userId));
      }
      userInfo.put(entry.getKey(), userInfoVals);
    }

    return userInfo;
  }

  /**
   * Removes all project set data from the user's default project set.
   * 
   * @return the Project Set that was cleared (for chaining).
   * 
   * @throws PhoenixException if the Projects could not be deleted from the
   *           ProjectSet.
   */
  public ProjectSet clearDefaultProjectSetForUser()
      throws PhoenixException
  {
    return this.clearProjectSetForUser(this.getDefaultProjectSetForUser());
  }

  /**
   * Removes all project set data from the project set for the given user.
   * 
   * @param projectSet the user's Project Set.
   * 
   * @return the Project Set that was cleared (for chaining).
   * 
   * @throws PhoenixException if the Projects could not be deleted from the
   *           ProjectSet.
   */
  public ProjectSet clearProjectSetForUser(ProjectSet projectSet)
      throws PhoenixException
  {
    List<ObjectId> pIds = this.getProjectSetDataIds(projectSet);

    // The delete is skipped when the set holds no data. The same ProjectSet instance is returned
    // so calls can be chained.
    if (!pIds.isEmpty())
    {
      ClientDAOFactory.getInstance().getDAO(ProjectSetData.class).delete(
          m_session, pIds.toArray(new ObjectId[pIds.size()]));
    }

    return projectSet;
  }

  /**
   * Resolves the session id for major PM/TS/RM/PA clients.
   * 
   * @param session the currently active session.
   * 
   * @return the id of the applicable session.
   * 
   * @throws PhoenixException if none of the specific clients were found.
   */
  public static int getSessionId(PSessionCommands session)
      throws PhoenixException
  {
    return getSessionId(session, false);
  }

  /**
   * Resolves the session id for major PM/TS/RM/PA clients.
   * 
   * @param session the currently active session.
   * @param powerClient if true then the session associated with the active PM
   *          session will be returned.
   * 
   * @return the id of the applicable session.
   * 
   * @throws PhoenixException if none of the specific clients were found.
   */
  public static int getSessionId(PSessionCommands session,
      boolean powerClient) throws PhoenixException
  {
    // powerClient always selects the "PM" session, whatever licenses the user holds. Otherwise the
    // first license found wins, in the order PM, TS, RM, PA.
    if (powerClient)
    {
      return session.getUSessionId("PM").intValue();
    }
    else
    {
      if (session.hasPmLicense())
      {
        return session.getUSessionIdForPM().intValue();
      }
      else if (session.hasTSLicense())
      {
        return session.getUSessionId("TS").intValue();
      }
      else if (session.hasRmLicense())
      {
        return session.getUSessionIdForRM().intValue();
      }
      else if (session.hasPaLicense())
      {
        return session.getUSessionIdForPA().intValue();
      }
      else
      {
        throw new LicenseException(
            "User does not have an applicable license to open projects");
      }
    }
  }

  /**
   * Returns the opened items as a Map with ProjectSetDataType.toString(),
   * object ids
   * 
   * @param projectSet the Project Set to read the items from.
   * @return a Map from item type to a comma separated list of ids.
   */
  private Map<String, String> getOpenedItemsMap(ProjectSet projectSet)
      throws PhoenixException
  {
    Map<String, String> openItems = new HashMap<String, String>();
    try
    {
      ProjectSetData[] psds = this.getProjectSetData(projectSet);
      for (ProjectSetData psd : psds)
      {
        String type = psd
            .getRawString(ProjectSetDataDef.FLD_ProjectSetDataType);
        String id = psd.getValue(ProjectSetDataDef.FLD_ProjectSetDataKey);

        // concatenate multiple values
        String currItems = openItems.get(type);
        if (currItems != null)
        {
          // Later rows are prepended. Rows A then B for one type give "B,A".
          id = id + "," + currItems;
        }
        openItems.put(type, id);
      }
    }
    catch (PhoenixException pe)
    {
      LoggerFactory.getLogger(ProjectSetDelegate.class).error(
          "Failed to retrieve opened projects", pe);
      throw pe;
    }
    return openItems;
  }

  /**
   * Adds the given items to those already in the Project Set and opens them
   * all. Failures are logged.
   * 
   * @param additionalItems map of item type to a comma separated list of ids.
   * @param accessLevel the level of access to grant the user.
   * @param projectSetId the id of the ProjectSet, or null for the user's
   *          default ProjectSet.
   */
  public void openAdditionalItems(Map<String, String> additionalItems,
      ProjectAccessLevel accessLevel, ObjectId projectSetId)
  {
    this.openAdditionalItems(additionalItems, accessLevel, projectSetId,
        false);
  }

  /**
   * Adds the given items to those already in the Project Set and opens them
   * all. Failures are logged.
   * 
   * @param additionalItems map of item type to a comma separated list of ids.
   * @param accessLevel the level of access to grant the user.
   * @param projectSetId the id of the ProjectSet, or null for the user's
   *          default ProjectSet.
   * @param powerClient true if being called directly from Power Client.
   */
  public void openAdditionalItems(Map<String, String> additionalItems,
      ProjectAccessLevel accessLevel, ObjectId projectSetId,
      boolean powerClient)
  {
    try
    {
      ProjectSet ps = null;
      if (projectSetId != null)
      {
        ps = ClientDAOFactory.getInstance().getDAO(
            ProjectSet.class).load(m_session,
            PROJECT_SET_LOAD_FIELDS, projectSetId);
      }
      else
      {
        ps = getDefaultProjectSetForUser();
      }
      // get existing
      Map<String, String> currentlyOpened = getOpenedItemsMap(ps);

      // merge the additional items into the existing ones per type
      for (Map.Entry<String, String> entry : additionalItems.entrySet())
      {
        String currItems = currentlyOpened.get(entry.getKey());
        String values = entry.getValue();

        if (values == null || values.length() == 0)
        {
          values = currItems;
        }
        else if (currItems != null)
        {
          // New ids are placed in front of the existing ones for the same type. For example,
          // additional "3" merged with existing "1,2" gives "3,1,2". openSelectedProjects then
          // drops repeats of the same id and type.
          values = values + "," + currItems;
        }
        currentlyOpened.put(entry.getKey(), values);
      }
      // This rewrites the whole set, the old items plus the new ones, because openSelectedProjects
      // clears the set before inserting.
      openSelectedProjects(currentlyOpened, accessLevel, ps.getObjectId(),
          powerClient);
    }
    catch (PhoenixException e)
    {
      LoggerFactory.getLogger(ProjectSetDelegate.class).error(
          "Failed to open projects:" + additionalItems.values().toString(),
          e);
    }
  }

  /**
   * Generates the list of items in the given Project Set, or in the user's
   * default Project Set if no id is given.
   * 
   * @return the list of projects, EPSes, portfolios and project codes.
   */
  public List<BaseTO> getOpenedProjects(ObjectId projectSetId)
      throws PhoenixException
  {
    List<BaseTO> list = new ArrayList<BaseTO>();
    ProjectSet projectSet = null;
    if (projectSetId != null)
    {
      projectSet = ClientDAOFactory.getInstance().getDAO(
          ProjectSet.class).load(m_session,
          PROJECT_SET_LOAD_FIELDS, projectSetId);
    }
    else
    {
      projectSet = this.getDefaultProjectSetForUser();
    }
    ProjectSetData[] data = getProjectSetData(projectSet);

    // Keyed by item key, so a key that appears twice in the set data produces a single entry.
    Map<String, ProjectTO> projectList = new HashMap<String, ProjectTO>();
    Map<String, ProjectTO> epsList = new HashMap<String, ProjectTO>();
    Map<String, PortfolioTO> portfolioList = new HashMap<String, PortfolioTO>();
    Map<String, PortfolioTO> projectCodeList = new HashMap<String, PortfolioTO>();

    // loop through the project filters and create shells
    for (ProjectSetData d : data)
    {
      String type = d.getRawString(ProjectSetDataDef.FLD_ProjectSetDataType);
      if (type.equals(ProjectSetDataType.PROJECT.toString())
          || type.equals(ProjectSetDataType.EPS.toString()))
      {
        ProjectTO to = new ProjectTO();
        to.setId(d.getValue(ProjectSetDataDef.FLD_ProjectSetDataKey));

        if (type.equals(ProjectSetDataType.PROJECT.toString()))
        {
          to.setType("project");
          projectList.put(d
              .getValue(ProjectSetDataDef.FLD_ProjectSetDataKey), to);
        }
        else
        // EPS
        {
          to.setIcon("eps.gif");
          to.setType("EPS");
          epsList.put(d.getValue(ProjectSetDataDef.FLD_ProjectSetDataKey),
              to);
        }
      }
      else if (type.equals(ProjectSetDataType.PORTFOLIO.toString()))
      {
        PortfolioTO to = new PortfolioTO();
        to.setId(d.getValue(ProjectSetDataDef.FLD_ProjectSetDataKey));
        to.setType("portfolio");
        portfolioList.put(to.getId(), to);
      }
      else if (type.equals(ProjectSetDataType.PROJECTCODE.toString()))
      {
        PortfolioTO to = new PortfolioTO();
        to.setId(d.getValue(ProjectSetDataDef.FLD_ProjectSetDataKey));
        to.setIcon("project_code.png");
        to.setType("ProjectCode");
        projectCodeList.put(to.getId(), to);
      }
    }

    // The result lists projects first, then EPSes, portfolios and project codes. Within each group
    // the order follows the loaded rows.
    StringBuilder filter = new StringBuilder();
    if (projectList.size() > 0)
    {
      filter.append(SQLStatementUtil.getKeyORClause("WbsId", projectList
          .keySet()));
      filter.append(" and ").append(ProjectUtils.PROJECT_FILTER);

      // Template projects stay visible here regardless of m_ignoreTemplates.
      PRequestOptions opts = new PRequestOptions(
          PRequestOptionItem.PROJWBS_DONT_HIDE_TEMPLATE_PROJECTS,
          Boolean.TRUE);

      Projwbs[] projects = ClientDAOFactory.getInstance()
          .getDAO(Projwbs.class).load(
              m_session,
              StrUtil.toCSV(new String[]
              { ProjwbsDef.FLD_Name, ProjwbsDef.FLD_HasOBSAccess,
                  ProjwbsDef.FLD_ShortName, ProjwbsDef.FLD_WbsId,
                  ProjwbsDef.FLD_IsProjectOwner,
                  ProjwbsDef.FLD_IsProjectMember,
                  ProjwbsDef.FLD_ProjectId, ProjwbsDef.FLD_ObsName,
                  ProjwbsDef.FLD_ProjectPlannedStart,
                  ProjwbsDef.FLD_ProjwbsType,
                  ProjwbsDef.FLD_ProjectOriginalId,
                  ProjwbsDef.FLD_StatusCode,
                  ProjwbsDef.FLD_ProjectCheckoutFlag }), filter.toString(),
              opts, null);

      ReqMgr reqMgr = ReqMgrFactory.getReqMgr();
      Set<Integer> currUserLocked = getCurrentUserExclusiveProjects();
      PrivilegeHdlr prvHdlr = PrivilegeHdlrFactory.getPrivilegeHdlr();
      PRequest request = m_session.getRequest();

      // fill in the project shells
      for (Projwbs project : projects)
      {
        // Only rows returned by the load are added to the list. Keys that match no row, or that
        // fail PROJECT_FILTER, are silently left out of the result.
        ProjectTO to = projectList.get(project
            .getRawString(ProjwbsDef.FLD_WbsId));
        String shortName = project
            .getRawString(ProjwbsDef.FLD_ShortName);
        String name = project.getRawString(ProjwbsDef.FLD_Name);

        to.setStatus(project.getValue(ProjwbsDef.FLD_StatusCode));
        to.setProjectId(project.getRawString(ProjwbsDef.FLD_ProjectId));
        to.setShortName(shortName);
        to.setName(name);
        to.setIcon(IconFactory.getInstance().getProjwbsIcon(project));
        to.setLockType(getLockType(reqMgr, currUserLocked, project, to));
        // The privilege is checked per project, so each project costs one call.
        to.setCanLock(prvHdlr.userHasPrivOnProject(request, to.getId(),
            "50"));

        to.setIsCheckedOut(project
            .getRawBoolean(ProjwbsDef.FLD_ProjectCheckoutFlag));
        list.add(to);
      }
    }

    // collect EPSes
    if (epsList.size() > 0)
    {
      filter = new StringBuilder();
      filter.append(SQLStatementUtil.getKeyORClause("WbsId", epsList
          .keySet()));
      // The type condition keeps a PROJECT key that happens to sit in epsList from loading a
      // non-EPS row.
      filter.append(" and ProjwbsType = 'EPS'");
      Projwbs[] epses = ClientDAOFactory.getInstance().getDAO(
          Projwbs.class).load(m_session, "Name,ShortName,WbsId",
          filter.toString(), null);
      for (Projwbs eps : epses)
      {
        BaseTO to = epsList.get(eps
            .getRawString(ProjwbsDef.FLD_WbsId));
        to.setShortName(eps.getRawString(ProjwbsDef.FLD_ShortName));
        to.setName(eps.getRawString(ProjwbsDef.FLD_Name));
        list.add(to);
      }
    }

    // Portfolios
    if (portfolioList.size() > 0)
    {
      filter = new StringBuilder();
      filter.append(SQLStatementUtil.getKeyORClause("PortfolioId",
          portfolioList.keySet()));

      ProjectPortfolio[] portfolios = ClientDAOFactory
          .getInstance().getDAO(ProjectPortfolio.class).load(
              m_session,
              IconFactory.getInstance().addProjectPortfolioIconFields(
                  "PortfolioName,PortfolioId"), filter.toString(),
              null);

      for (ProjectPortfolio portfolio : portfolios)
      {
        BaseTO to = portfolioList.get(portfolio
            .getRawString(ProjectPortfolioDef.FLD_PortfolioId));
        to.setShortName("");
        to.setName(portfolio
            .getRawString(ProjectPortfolioDef.FLD_PortfolioName));
        to.setIcon(IconFactory.getInstance().getPortfolioIcon(portfolio));
        list.add(to);
      }
    }
    // Project Codes
    if (projectCodeList.size() > 0)
    {
      filter = new StringBuilder();
      filter.append(SQLStatementUtil.getKeyORClause("ProjectCodeId",
          projectCodeList.keySet()));

      ProjectCode[] codes = ClientDAOFactory.getInstance()
          .getDAO(ProjectCode.class).load(m_session,
              "ProjectCodeName,ShortName,ProjectCodeId",
              filter.toString(), null);

      for (ProjectCode code : codes)
      {
        BaseTO to = projectCodeList.get(code
            .getRawString(ProjectCodeDef.FLD_ProjectCodeId));
        to.setShortName(code
            .getRawString(ProjectCodeDef.FLD_ShortName));
        to.setName(code.getRawString(ProjectCodeDef.FLD_ProjectCodeName));
        list.add(to);
      }
    }

    return list;
  }

  protected LockType getLockType(ReqMgr reqMgr, Set<Integer> currUserProjects,
      Projwbs project, ProjectTO to) throws PhoenixException
  {
    LockType type = LockType.NOT_LOCKED;
    // A project held by this session is reported as LOCKED_HAS_ACCESS, even if it is checked out.
    // Integer.valueOf throws NumberFormatException if the project id is not numeric.
    if (currUserProjects.contains(Integer.valueOf(to.getProjectId())))
    {
      type = LockType.LOCKED_HAS_ACCESS;
    }
    else if ((!project
        .getRawBoolean(ProjwbsDef.FLD_ProjectCheckoutFlag))
        && reqMgr.isProjectLocked(m_session.getRequest(), project
            .getRawString(ProjwbsDef.FLD_ProjectId)))
    {
      type = LockType.LOCKED_NO_ACCESS;
    }
    return type;
  }

  /**
   * Creates and persists the default set the first time it is looked up. A set with
   * DEFAULT_PROJECT_SET as its name is treated as the default, whoever created it.
   */
  public ProjectSet getDefaultProjectSetForUser() throws PhoenixException
  { // Fetch the default project set for this user.
    ProjectSet result = this.getProjectSetByName(ProjectSetDelegate.DEFAULT_PROJECT_SET);
    if (result == null)
    {   
      result = new ProjectSet(m_session);
      result.setValue(ProjectSetDef.FLD_UserId, m_session.getUserObject().getRawString(UserDef.FLD_UserId));
      result.setValue(ProjectSetDef.FLD_ProjectSetName, ProjectSetDelegate.DEFAULT_PROJECT_SET);
      ClientDAOFactory.getInstance().getDAO(ProjectSet.class).create(m_session, result);
    }
    return result;
  }

  private ProjectSet getProjectSetByName(String name) throws PhoenixException
  {
    //Fetch the project set by name and user id
    PRequestOptions options = new PRequestOptions();
    // The bind parameters must be added in placeholder order: the user id first, then the name.
    options.addBindParam(new PrmBindParam(Types.INTEGER, Integer.valueOf(m_session.getUserId())));
    options.addBindParam(new PrmBindParam(Types.VARCHAR, name));
    if(!m_ignoreTemplates)
    {
      options.setOption(PRequestOptionItem.PROJWBS_DONT_HIDE_TEMPLATE_PROJECTS, Boolean.TRUE);
    }
    ProjectSet[] projectSet = ClientDAOFactory.getInstance().getDAO(ProjectSet.class).load(
            m_session, PROJECT_SET_LOAD_FIELDS, "UserId = ? AND ProjectSetName = ?", options, null);
    //Return the first one if available.
    if(projectSet != null && projectSet.length> 0)
    {
      return projectSet[0];
    }
    //Otherwise we found no project set.
    return null;
  }

  /**
   * Loads the projects opened in the current session.
   * 
   * @return the opened projects, or an empty array if they could not be
   *         loaded.
   */
  public Projwbs[] getOpenedProjwbs()
  {
    PRequestOptions options = new PRequestOptions();
    String fields = StrUtil.toCSV(new String[]
    { ProjwbsDef.FLD_Name, ProjwbsDef.FLD_ShortName,
        ProjwbsDef.FLD_ProjectId, ProjwbsDef.FLD_WbsId });
    // Open projects are those shared with this session's id in projshar, sorted by name.
    String filter = "WbsId IN (SELECT proj_id FROM projshar WHERE session_id = ?) ORDER BY Name ASC";
    try
    {
      // Uses the license-based session id, not the "PM" session used when powerClient is true.
      options.addBindParam(Types.INTEGER, getSessionId(m_session));
      // don't hide the templates.
      options.setOption(
          PRequestOptionItem.PROJWBS_DONT_HIDE_TEMPLATE_PROJECTS,
          Boolean.TRUE);
      return ClientDAOFactory.getInstance().getDAO(Projwbs.class).load(
          m_session, fields, filter, options, null);
    }
    catch (PhoenixException pe)
    {
      return new Projwbs[0];
    }

  }

  /**
   * Gets the number of projects opened in the current session.
   * 
   * @return the number of projects.
   */
  public int getNumberOfProjects()
  {
    return getOpenedProjwbs().length;
  }

  /**
   * Gets all the project sets related to the user.
   * 
   * @return list of ProjectSetTO
   * @throws PhoenixException if the project sets could not be loaded.
   */
  public List<ProjectSetTO> getUserProjectSets() throws PhoenixException
  {
    List<ProjectSetTO> projects = new ArrayList<ProjectSetTO>();

    ProjectSet[] rawSets = this.getAllUserProjectSets();

    for (ProjectSet rawSet : rawSets)
    {
      ProjectSetTO to = new ProjectSetTO();
      to.setId(rawSet.getRawString(ProjectSetDef.FLD_ProjectSetId));
      to.setName(rawSet.getRawString(ProjectSetDef.FLD_ProjectSetName));
      to.setUserId(rawSet.getRawString(ProjectSetDef.FLD_UserId));
      projects.add(to);
    }
    return projects;
  }

  public int deleteProjectSet(int id) throws PhoenixException
  {
    // The set row is deleted by id with no check that it belongs to the session's user. The
    // returned value is passed through from the DAO.
    ObjectId setId = new ObjectId(id);
    return ClientDAOFactory.getInstance().getDAO(ProjectSet.class)
        .delete(m_session, setId);
  }

  private ProjectSet[] getAllUserProjectSets() throws PhoenixException
  {
    //Fetch the project sets for the user
    PRequestOptions options = new PRequestOptions();
    options.addBindParam(new PrmBindParam(Types.INTEGER, Integer.valueOf(m_session.getUserId())));
    if(!m_ignoreTemplates)
    {
      options.setOption(PRequestOptionItem.PROJWBS_DONT_HIDE_TEMPLATE_PROJECTS, Boolean.TRUE);
    }
    return ClientDAOFactory.getInstance().getDAO(ProjectSet.class).load(
        m_session, PROJECT_SET_LOAD_FIELDS, "UserId = ?", options, null);
  }

  private ProjectSetData[] getProjectSetData(ProjectSet projectSet)
      throws PhoenixException
  {
    PRequestOptions options = new PRequestOptions();
    // The set id is read from the loaded row. The set must have been loaded or created with
    // ProjectSetId present.
    options.addBindParam(new PrmBindParam(Types.INTEGER, Integer.valueOf(projectSet.getRawString(ProjectSetDef.FLD_ProjectSetId))));
    if(!m_ignoreTemplates)
    {
      options.setOption(PRequestOptionItem.PROJWBS_DONT_HIDE_TEMPLATE_PROJECTS, Boolean.TRUE);
    }
    return ClientDAOFactory.getInstance().getDAO(
        ProjectSetData.class).load(
        m_session,
        StrUtil.toCSV(new String[]
        { ProjectSetDataDef.FLD_ProjectSetDataId,
            ProjectSetDataDef.FLD_ProjectSetDataType,
            ProjectSetDataDef.FLD_ProjectSetDataKey,
            ProjectSetDataDef.FLD_ProjectSetId }),
        "ProjectSetId = ?", options, null);
  }

  private List<ObjectId> getProjectSetDataIds(ProjectSet projectSet)
      throws PhoenixException
  {
    ProjectSetData[] data = this.getProjectSetData(projectSet);
    List<ObjectId> ids = new ArrayList<ObjectId>();
    for (ProjectSetData d : data)
    {
      ids.add(d.getObjectId());
    }
    return ids;
  }

  public ProjectSetData[] getProjectSetData() throws PhoenixException
  {
    return getProjectSetData(this.getDefaultProjectSetForUser());
  }

  public List<ProjectTO> getOpenedProjectTOs() throws PhoenixException
  {
    List<ProjectTO> openedProjects = new ArrayList<ProjectTO>();
    PRequestOptions options = new PRequestOptions();
    String fields = StrUtil.toCSV(new String[]
    { ProjwbsDef.FLD_Name, ProjwbsDef.FLD_ShortName,
        ProjwbsDef.FLD_ProjectId, ProjwbsDef.FLD_WbsId,
        ProjwbsDef.FLD_StatusCode, ProjwbsDef.FLD_ProjectCheckoutFlag,
        ProjwbsDef.FLD_HasOBSAccess, ProjwbsDef.FLD_IsProjectOwner,
        ProjwbsDef.FLD_IsProjectMember, ProjwbsDef.FLD_ProjwbsType });
    // Same session lookup as getOpenedProjwbs, but failures propagate to the caller instead of
    // yielding an empty list.
    String filter = "WbsId IN (SELECT proj_id FROM projshar WHERE session_id = ?) ORDER BY Name ASC";
    // the user's session id
    options.addBindParam(Types.INTEGER, getSessionId(m_session));
    options.setOption(
        PRequestOptionItem.PROJWBS_DONT_HIDE_TEMPLATE_PROJECTS,
        Boolean.TRUE);
    Projwbs[] projects = ClientDAOFactory.getInstance().getDAO(Projwbs.class)
        .load(m_session, fields, filter, options, null);
    for (Projwbs project : projects)
    {
      ProjectTO to = new ProjectTO();
      to.setProjectId(project.getRawString(ProjwbsDef.FLD_ProjectId));
      to.setIcon(IconFactory.getInstance().getIcon(project));
      to.setId(project.getRawString(ProjwbsDef.FLD_WbsId));
      to.setName(project.getRawString(ProjwbsDef.FLD_Name));
      to.setShortName(project.getValue(ProjwbsDef.FLD_ShortName));
      openedProjects.add(to);
    }
    return openedProjects;
  }

  /**
   * When true, the template option is left off the project set loads and openProjects is told not
   * to include templates.
   */
  public void setIgnoreTemplates(boolean value)
  {
    m_ignoreTemplates = value;
  }

  /**
   * Returns the project ids held exclusively by this session, which getLockType compares as
   * Integers.
   */
  protected Set<Integer> getCurrentUserExclusiveProjects()
      throws PhoenixException
  {
    return SpecialQueryHelper.currentUserSessionHasExclusiveProjects(m_session
        .getRequest(), getSessionId(m_session));
  }

  public List<ProjectTO> getSelectedProjects(String selected)
      throws PhoenixException
  {
    List<ProjectTO> openedProjects = new ArrayList<ProjectTO>();

    // Each comma-separated short name runs its own query. A name matching several rows adds all of
    // them, and an empty input still runs one query for "".
    String[] selectedIds = selected.split(",");

    for (String selectedId : selectedIds)
    {
      String fields = StrUtil.toCSV(new String[]
      { ProjwbsDef.FLD_Name, ProjwbsDef.FLD_ShortName,
          ProjwbsDef.FLD_ProjectId, ProjwbsDef.FLD_WbsId,
          ProjwbsDef.FLD_StatusCode, ProjwbsDef.FLD_ProjectCheckoutFlag,
          ProjwbsDef.FLD_HasOBSAccess, ProjwbsDef.FLD_IsProjectOwner,
          ProjwbsDef.FLD_IsProjectMember, ProjwbsDef.FLD_ProjwbsType });
      String filter = "ShortName=? AND " + ProjectUtils.PROJECT_FILTER;
      PRequestOptions options = new PRequestOptions();
      options.addBindParam(Types.VARCHAR, selectedId);
      options.setOption(
          PRequestOptionItem.PROJWBS_DONT_HIDE_TEMPLATE_PROJECTS,
          Boolean.TRUE);
      Projwbs[] projects = ClientDAOFactory.getInstance().getDAO(Projwbs.class)
          .load(m_session, fields, filter, options, null);
      for (Projwbs project : projects)
      {
        ProjectTO to = new ProjectTO();
        to.setProjectId(project.getRawString(ProjwbsDef.FLD_ProjectId));
        to.setIcon(IconFactory.getInstance().getIcon(project));
        to.setId(project.getRawString(ProjwbsDef.FLD_WbsId));
        to.setName(project.getRawString(ProjwbsDef.FLD_Name));
        to.setShortName(project.getValue(ProjwbsDef.FLD_ShortName));
        to.setType("project");
        openedProjects.add(to);
      }
    }
    return openedProjects;
  }

}
