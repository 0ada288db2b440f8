/*
 * Returns the inherited user-support store with every UI view added, loaded with the inherited
 * default view fields and sorted case-insensitively by view name; any failure is rewrapped using
 * the localized profiles message.
 */
package com.pelsavia.guisupport.users.data;

import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.base.client.ClientDAOFactory;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.UIView;

import java.util.Properties;

public class UIViewDataLoader extends AbstractUsersDictionaryLoader
{
	private static final long serialVersionUID = 8670342733574032906L;

	public UIViewDataLoader(final Properties props)
    {
        super(props);
    }

    /**
     * @see com.pelsavia.bo.remoting.RemoteDataLoader#load()
     */
    public RemoteDataStore load() throws RemoteDataException
    {
        PSessionCommands session = getSession();
        try
        {
            // Support data is loaded first so the views are added to the same store that is
            // returned.
            RemoteDataStore store = loadUserSupportData();

            /*
             * Load the UIView
             */
            UIView[] view = ClientDAOFactory
                    .getInstance()
                    .getDAO(UIView.class)
                    .load(session, DEFAULT_UIVIEW_FIELDS, "ORDER BY UPPER(UIViewName)", null);
            // When no views come back, the support store is returned as it was.
            if (view != null && view.length > 0)
            {
                store.addBusinessObjects(view);
            }

            return store;
        }
        catch (Exception e)
        {
            throw new RemoteDataException(session.getStringLocalizer()
                    .getLocalString("users.exception.profiles.cantloaddata"), //$NON-NLS-1$
                                          e);
        }

    }

}
