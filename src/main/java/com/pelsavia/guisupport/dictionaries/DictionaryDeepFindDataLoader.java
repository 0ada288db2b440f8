/*
 * Packs the result of a search across business object classes into a data store under the key
 * findResult; the result is a map from class to id list. load calls the protected
 * getFindResultFromDB hook and stores whatever it returns. As written here the hook gives null, so
 * the real map comes from a subclass override.
 */
package com.pelsavia.guisupport.dictionaries;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.guisupport.remoting.AbstractRemoteDataLoader;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class DictionaryDeepFindDataLoader extends AbstractRemoteDataLoader {

    private static final long serialVersionUID = -1931751330339530543L;
    protected String m_searchText;
    protected String m_searchFieldName;
    @Deprecated
    protected PSessionCommands m_session = null;

    public DictionaryDeepFindDataLoader(PSessionCommands session) {
        // The session is used only to localize the message when loading fails.
        m_session = session;
    }
    
    public void setSearchFieldName(String fieldName) {
        m_searchFieldName = fieldName;
    }
    
    public void setSearchText(String text) {
        m_searchText = text;
    }
    
    protected Map<Class<? extends BusinessObject>, List<Integer>> getFindResultFromDB()
            throws PhoenixException {
        return null;
    }
    
    @Override
    public RemoteDataStore load() throws RemoteDataException {
        DefaultRemoteDataStore store = new DefaultRemoteDataStore();

        try {
            Map<Class<? extends BusinessObject>, List<Integer>> findResult = getFindResultFromDB();
            // The cast needs the returned map to be Serializable. A map that is not throws
            // ClassCastException, which the catch below turns into a RemoteDataException.
            store.setProperty("findResult", (Serializable) findResult);
        } catch (Exception e) {
            throw new RemoteDataException(
                    m_session.getStringLocalizer().getLocalString(
                            "obs.exception.cantloaddata"), e); 
        }

        return store;
    }
    
    

}
