/*
 * Reads project ids, sync flags and a timesheet period id from the data store's properties and
 * passes them, with the session's request, to AIAHandler.syncProjects in one call. Any exception
 * from that call is rethrown as RemoteDataException with the same message.
 */
package com.pelsavia.guisupport.activities.data;

import com.pelsavia.bo.remotable.AIAHandler;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.common.value.ObjectId;
import com.pelsavia.guisupport.remoting.AbstractTransactionHandlingDataSaver;

import java.io.Serializable;
import java.util.Collection;

/**
 * Synchronizes projects with the ERP system.
 * It invokes the AIA Handler.
 */
public class ERPDataSaver extends AbstractTransactionHandlingDataSaver implements Serializable
{
	private static final long serialVersionUID = -353912942271021988L;
	
	/**
	 * Property keys that save reads from the data store.
	 */
	public static final String PROJIDS = "projIds";
	public static final String BUDGET = "projBudget";
	public static final String SYNC_PROJ = "syncProj";
	public static final String SYNC_TIMESHEET = "syncTimesheet";
	public static final String TS_ID= "tsPeriodId";
	 
	@SuppressWarnings("unchecked")
	@Override
	public void save(RemoteDataStore ds) throws RemoteDataException
	{
		Collection<ObjectId> projectIds = ds.getProperty(Collection.class,PROJIDS);
		// These booleans are unboxed, so a missing property throws NullPointerException here,
		// before the try, and reaches the caller unwrapped.
		boolean syncBudget = ds.getProperty(Boolean.class,BUDGET);
		boolean syncProj = ds.getProperty(Boolean.class,SYNC_PROJ);
		boolean syncTimesheet = ds.getProperty(Boolean.class,SYNC_TIMESHEET);
		// The period id is held as a string and parsed, so "42" gives ObjectId 42. A non-numeric
		// value throws NumberFormatException, also outside the try.
		ObjectId tsPeriodId = new ObjectId(Integer.parseInt(ds.getProperty(String.class,TS_ID)));
		try
		{
			AIAHandler.syncProjects(ds.getSession().getRequest(),projectIds,syncProj,syncBudget,syncTimesheet,tsPeriodId);
		}
		catch (Exception e)
		{
			throw new RemoteDataException(e.getMessage(),e);
		}
	}

}
