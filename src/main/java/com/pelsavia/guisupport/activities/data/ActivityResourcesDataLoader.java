/*
 * Looks up the assignments of the activity named by the "ActivityId" property and turns them into
 * three store properties: a comma-terminated list of resource names and two sets of quoted
 * name/email entries. Resources whose ids appear in the "ActivityResourceIds" CSV property form
 * EmailTo, while every assigned resource with a non-blank id forms EmailCC, so a listed resource
 * appears in both. getResourceEmailAddress does the filtering and formatting for each set. Without
 * an "ActivityId" property the store comes back with none of these properties set.
 */
package com.pelsavia.guisupport.activities.data;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.common.PRequestOptions;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.Assignment;
import com.pelsavia.bo.schema.def.AssignmentDef;
import com.pelsavia.bo.schema.def.ResourceDef;
import com.pelsavia.common.StrUtil;
import com.pelsavia.guisupport.common.DataLoaderSessionCreator;
import com.pelsavia.guisupport.remoting.AbstractRemoteDataLoader;

import java.io.Serializable;
import java.sql.Types;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

/**
 * Loader for loading Activity Resources
 *
 *
 */
public class ActivityResourcesDataLoader extends AbstractRemoteDataLoader {
  private static final long serialVersionUID = -285303832323750622L;

  /**
   * Properties passed to the loader
   */
  protected Properties m_properties;

  /**
   * Constructor
   * 
   * @param properties properties for load
   */
  public ActivityResourcesDataLoader(Properties properties) {
    m_properties = properties;
  }

  /**
   * Loads resources from the server and stores the resulting names and email 
   * addresses of resources in the data store.
   * 
   * @return RemoteDataStore containing resources
   * 
   * @throws RemoteDataException exception during load
   * 
   * @see com.pelsavia.bo.remoting.RemoteDataLoader#load()
   */
  public RemoteDataStore load() throws RemoteDataException {

    RemoteDataStore ds = new DefaultRemoteDataStore();
    // Declared outside the try so the catch can put the activity id into its message.
    String actId = "";

    try {

      actId = (String) m_properties.get("ActivityId");

      if (actId != null) {

        Set<String> assignmentRsrcIds = new HashSet<String>();
        // A session is built from the same properties on each load call.
        PSessionCommands session = DataLoaderSessionCreator.createSession(m_properties);

        PRequestOptions options = new PRequestOptions();
        // The id string is bound as it is with an INTEGER type; unlike the other loaders it is not
        // parsed into an Integer here.
        options.addBindParam(Types.INTEGER, actId);

        Assignment[] ra =
            ClientDAOFactory.getInstance().getDAO(
                Assignment.class).load(
                session,
                StrUtil.toCSV(new String[] {
                    AssignmentDef.FLD_ResourceId,
                    AssignmentDef.FLD_ResourceName,
                    AssignmentDef.FLD_EmailAddress}),
                "ActivityId = ?",
                options,
                null);

        StringBuilder assignedResourceNames = new StringBuilder();

        for (Assignment assignment : ra) {
          String rName = assignment.getRawString(AssignmentDef.FLD_ResourceName);
          if (rName != null && rName.length() > 0) {
            // Every name is followed by a comma, so names Ann and Bo give "Ann,Bo," and no named
            // assignments give an empty string.
            assignedResourceNames.append(rName).append(',');
          }

          String rid = assignment.getRawString(AssignmentDef.FLD_ResourceId);
          if (rid != null && rid.trim().length() > 0) {
            assignmentRsrcIds.add(rid);
          }
        }

        // Each stays null when its source is empty or blank, and that null is then stored as the
        // property value.
        Set<String> emailTo = null;
        Set<String> emailCC = null;

        String majorResourceIds =
            (String) m_properties.get("ActivityResourceIds");

        if (majorResourceIds != null && majorResourceIds.trim().length() > 0) {
          Set<String> majorIds = new HashSet<String>();
          majorIds.addAll(StrUtil.csvToList(majorResourceIds));
          emailTo = getResourceEmailAddress(ra, majorIds);
        }

        if (!assignmentRsrcIds.isEmpty()) {
          emailCC = getResourceEmailAddress(ra, assignmentRsrcIds);          
        }
        
        ds.setProperty("EmailTo", (Serializable) emailTo);
        ds.setProperty("EmailCC", (Serializable) emailCC);
        ds.setProperty("ActivityResourceNames", assignedResourceNames.toString());
      }
      
      return ds;

    } catch (PhoenixException pe) {
      throw new RemoteDataException(
          "Unable to load resources for Activity " + actId,
          pe);
    }
  }

  /**
   * Builds "name"&lt;email&gt; entries for the assignments whose resource id
   * is in the given set and which have an email address.
   */
  protected Set<String> getResourceEmailAddress(Assignment[] assignments,
      Set<String> resourceIds) {

    Set<String> emailAddrSet = new HashSet<String>();

    for (Assignment a : assignments) {
      // Assignments are matched by resource id, and because the result is a set, two assignments
      // of one resource with the same name and email yield a single entry.
      if (resourceIds.contains(a.getRawString(AssignmentDef.FLD_ResourceId))) {
        String email =
            StrUtil.trim(a.getRawString(AssignmentDef.FLD_EmailAddress));

        if (!StrUtil.isEmpty(email)) {
          String name = a.getRawString(ResourceDef.FLD_ResourceName);
          if (name != null) {
            // Double quotes become single quotes so the name cannot close the quoted part early:
            // Jo "JJ" Smith with email e becomes "Jo 'JJ' Smith"<e>, and a null name gives ""<e>.
            name = name.replace('"', '\'');
          }
          else {
            name = "";
          }

          emailAddrSet.add(('"' + name + "\"<" + email + '>'));
        }
      }
    }
    return emailAddrSet;
  }
}
