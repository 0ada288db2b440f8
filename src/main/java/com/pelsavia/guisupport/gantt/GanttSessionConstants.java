package com.pelsavia.guisupport.gantt;

import com.pelsavia.bo.base.PSessionCommands;
import com.pelsavia.bo.remoting.RemoteDataStore;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class GanttSessionConstants
{

	/**
	 * The variable indicating whether the user should be prompted when the
	 * primary or secondary activity constraints will be broken.
	 */
	public static final String GANTT_PROMPT_FOR_CONSTRAINT = "gantt.prompt_for_constraint"; //$NON-NLS-1$
	/**
	 * If the user is not being prompted, the user specified primary or
	 * secondary constraint will be set unchanged.
	 */
	public static final String GANTT_SET_CONSTRAINT = "gantt.set_constraint"; //$NON-NLS-1$

	/**
	 * Keys copied in both directions between the data store and the session; a key added here is
	 * carried both ways.
	 */
	private static final Set<String> s_sessionConstants = new HashSet<String>();
	static
	{
		s_sessionConstants.add(GANTT_PROMPT_FOR_CONSTRAINT);
		s_sessionConstants.add(GANTT_SET_CONSTRAINT);
	}

	public static void storeInSession(RemoteDataStore store, PSessionCommands sess)
	{
		for (String con : s_sessionConstants)
		{
			Serializable attribute = store.getProperty(
					Serializable.class, con);
			// Null values are skipped, so a missing value never clears what the session already
			// holds.
			if (attribute != null)
			{
				sess.setAttribute(con, attribute);
			}
		}
	}

	public static void storeInStore(PSessionCommands sess, RemoteDataStore store)
	{
		for (String con : s_sessionConstants)
		{
			Serializable attribute = sess.getAttribute(con);
			// A missing session value leaves the store's existing property in place.
			if (attribute != null)
			{
				store.setProperty(con, attribute);
			}

		}
	}
}
