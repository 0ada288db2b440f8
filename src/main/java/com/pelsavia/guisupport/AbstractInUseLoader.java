/*
 * Answers whether a set of business objects is in use, and reports the answer through a remote
 * data store. The constructor builds a session from the supplied properties before any subclass
 * code runs, so `isAssigned` can rely on `m_session`. `load` asks the subclass's `isAssigned` and
 * sets the "inuse" property to `Boolean.TRUE` only when it answers true, so a store without that
 * property means not in use. A `PhoenixException` from the check is logged and rethrown as a
 * `RemoteDataException` that names the ids.
 */
package com.pelsavia.guisupport;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataLoader;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.guisupport.pmapp.common.session.AppletSession;

import java.util.Properties;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract RemoteDataLoader used to check if business objects are 'in use'.
 * This will add property 'inuse' to the datastore if it is in use.
 */
abstract public class AbstractInUseLoader implements RemoteDataLoader {
   private static final long serialVersionUID = -3072038339720306832L;
   public static final String IN_USE = "inuse";

   protected final Properties m_properties;
   protected final Set<String> m_Ids;
   protected final PSessionCommands m_session;

   public AbstractInUseLoader(
      final Properties props,
      final Set<String> ids
   ) {
      m_properties = props;
      m_Ids = ids;
      // The session is built once, here, so property values changed after construction do not
      // reach it; `props` must not be null, since `createSession` reads from it directly.
      m_session = createSession(m_properties);
   }

   @Override
   public RemoteDataStore load() throws RemoteDataException {
      final RemoteDataStore datastore = new DefaultRemoteDataStore();

      try {
         final boolean isAssigned = isAssigned();
         // False leaves the store empty rather than storing `Boolean.FALSE`, so callers test for
         // the key's presence.
         if (isAssigned)
            datastore.setProperty(IN_USE, Boolean.TRUE);
      } catch (final PhoenixException e) {
         final Logger logger = LoggerFactory.getLogger(AbstractInUseLoader.class);
         logger.error("Failed to checking if in use", e);

         // The id set is appended through its `toString`, so the message lists every id that was
         // checked.
         throw new RemoteDataException("Error checking if in use: " + m_Ids, e);
      }

      return datastore;
   }

   abstract protected boolean isAssigned() throws PhoenixException;

   private PSessionCommands createSession(final Properties properties) {
      // Each key is read as-is, and a missing key yields null, which is handed unchanged to
      // `AppletSession`.
      final String userId = properties.getProperty("UserId");
      final String language = properties.getProperty("Language");
      final String country = properties.getProperty("Country");
      final String variant = properties.getProperty("Variant");
      final String brand = properties.getProperty("Brand");
      final String reqLocale = properties.getProperty("RequestorLocale");
      final String usessionId = properties.getProperty("USessionId");

      return new AppletSession(userId, usessionId, language, country, variant, brand, reqLocale);
   }
}
