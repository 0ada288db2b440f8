/*
 * Searches the documents of one project, then removes repository documents the current user may
 * not view. The overridden getters give the search its object type, condition, fields and value,
 * and getOptions binds the condition's single parameter to the project's id. load runs the
 * inherited search and builds one content-repository session for the user. For each
 * repository-managed document it asks CRDocumentAccessControlHelper whether viewing is allowed,
 * while other documents pass unchecked. m_serverSession is transient, set through
 * setServerSession, and is handed to that helper.
 */
package com.pelsavia.guisupport.dictionaries;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.ContentManagementFactory;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.common.PRequestOptions;
import com.pelsavia.bo.ganttdata.ServerSessionAccessor;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.Projwbs;
import com.pelsavia.bo.schema.client.User;
import com.pelsavia.bo.schema.client.WPDocument;
import com.pelsavia.bo.schema.def.ProjwbsDef;
import com.pelsavia.bo.schema.def.UserDef;
import com.pelsavia.bo.schema.def.WPDocumentDef;
import com.pelsavia.bo.security.CRDocumentAccessControlHelper;
import com.pelsavia.bo.security.ICRAccessControllable;
import com.pelsavia.enm.DocumentType;
import com.pelsavia.guisupport.common.AbstractSearchDataLoader;
import com.pelsavia.infr.srvcs.cr.CRDocumentTO;
import com.pelsavia.infr.srvcs.cr.CRSessionTO;
import com.pelsavia.infr.srvcs.cr.CRTO;

import java.sql.Types;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import org.slf4j.LoggerFactory;

public class SearchDocumentsDataLoader extends AbstractSearchDataLoader implements ServerSessionAccessor{
    private static final long serialVersionUID = 5313851125169257052L;
    transient protected PSessionCommands m_serverSession;
    private final String[] m_loadFields;
    private final String[] m_searchFields;
    private final String m_searchValue;
    private final Projwbs m_project;
    
    public SearchDocumentsDataLoader(Properties properties, String[] loadFields, String[] searchFields, String searchValue,Projwbs project) {
        super(properties);
        m_loadFields = loadFields;
        m_searchFields = searchFields;
        m_searchValue = searchValue;
        m_project=project;
    }

    @Override
    public String getBOType() {
        return WPDocumentDef.WPDOCUMENT_BO_NAME;
    }

    @Override
    public String getCondition() {
        // There is one positional parameter, bound by getOptions, so the two must change together.
        return "(ProjectId = ?)"; //$NON-NLS-1$
    }


    @Override
    public String[] getLoadFields() {
        return m_loadFields;
    }

    @Override
    public String[] getSearchFields() {
        return m_searchFields;
    }

    @Override
    public String getSearchValue() {
        return m_searchValue;
    }
    
    @Override
    public RemoteDataStore load() throws RemoteDataException {
        DefaultRemoteDataStore ds=(DefaultRemoteDataStore)super.load();
        Set<WPDocument> docs=ds.getBusinessObjects(WPDocument.class);
        // A null or empty document set skips filtering, and the store is returned as loaded.
        if(docs!=null && docs.size()>0){
            WPDocument[] docArray = docs.toArray(new WPDocument[docs.size()]);
            Set<WPDocument> accessibleDocs=new HashSet<WPDocument>();
            // The user session is built once per load and shared by every document check.
            CRSessionTO crSession= getCRSession();
            // The backward walk over an array copy does not affect the result, since kept
            // documents go into a HashSet.
            for (int i = docArray.length - 1; i >= 0; i--) {
                try {
                    WPDocument doc =docArray[i];
                    // Only documents whose management type matches REPOSITORYDOCUMENT, ignoring
                    // case, are checked against the repository; all others are kept as they are.
                    if(doc.getValue(WPDocumentDef.FLD_ManagementType).equalsIgnoreCase(DocumentType.REPOSITORYDOCUMENT.toString())) {
                        if(isDocumentAvailable(crSession,doc.getRawString(WPDocumentDef.FLD_ContentRepositoryDocumentId))){
                            accessibleDocs.add(doc);
                        }
                    } else {
                            accessibleDocs.add(doc);
                    }
                }  catch (Exception e) {
                    LoggerFactory.getLogger(SearchDocumentsDataLoader.class).error("", e);
                }
            }
            // The store's documents are replaced by the collected set. A document whose check threw
            // is absent.
            ds.removeBusinessObjects(WPDocument.class);
            ds.addBusinessObjects(accessibleDocs.toArray(new WPDocument[accessibleDocs.size()]));
        }
        return ds ;
    }

    @Override
    public PRequestOptions getOptions() {
        PRequestOptions options = new PRequestOptions();
        // The project is bound to the inherited m_session before its ProjectId is read and bound
        // as an INTEGER parameter.
        m_project.setSession(m_session);
        options.addBindParam(Types.INTEGER,m_project.getRawString(ProjwbsDef.FLD_ProjectId));
        return options;
    }

    @Override
    public void setServerSession(PSessionCommands session) {
        this.m_serverSession=session;
    }
    
    /**
     * Checks whether the user has permission to view the document
     * 
     * @param crSession
     *            This session holds user specific information, needed for
     *            validating document against all the security permissions.
     * @param documentId
     *            id of the document in the content repository
     * @return true if the user can view the document
     */
    protected boolean isDocumentAvailable(CRSessionTO crSession, String documentId) throws Exception {
        // The document's repository description is cast to CRDocumentTO. The session's user id is
        // parsed as an integer, so an id that is not a number throws, and load then drops the
        // document.
        CRTO crto = ContentManagementFactory.getContentManagement().getDescription(crSession, documentId);
        ICRAccessControllable sp = new CRDocumentAccessControlHelper(Integer.parseInt(crSession.getUserId()), m_project, (CRDocumentTO) crto, m_serverSession);
        if (sp.canView()) {
            return true;
        } else {
            return false;
        }
    }
 
    /**
     * @return An initialized CRSessionTO representing the current user of the client 
     * (rather than an individual user for use by the server components).
     */
    protected CRSessionTO getCRSession() {
        CRSessionTO to = new CRSessionTO();

        try {
            // If loading the user fails, the error is logged and the session is returned without
            // its user fields set. Later permission checks then run against that incomplete
            // session.
            User user = loadUser(m_session, null);
            to.setUserId(user.getRawString(UserDef.FLD_UserId));
            to.setLoginName(user.getValue(UserDef.FLD_UserName));
            to.setUserName(user.getValue(UserDef.FLD_ActualName));
            to.setPassword(""); //$NON-NLS-1$
        } catch (PhoenixException pe) {
            LoggerFactory.getLogger(SearchDocumentsDataLoader.class).error("", pe); 
        }
        return to;
    }
}
