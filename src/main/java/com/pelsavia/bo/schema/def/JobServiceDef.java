/*
 * Describes the JobService business object for BusinessObjectDef as one static instance, keyed on
 * JobId and listing eight fields. The FLD_ constants give callers those field names as
 * compile-time constants, and JOBSERVICE_DEF gives them the instance.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the JobService business object, stored in table job_service.
 */
public class JobServiceDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String JOBSERVICE_BO_NAME = "JobService";

    public static final String FLD_ApplyActualsDataDateList = "ApplyActualsDataDateList";
    public static final String FLD_JobId = "JobId";
    public static final String FLD_JobRecurringType = "JobRecurringType";
    public static final String FLD_JobStatus = "JobStatus";
    public static final String FLD_JobType = "JobType";
    public static final String FLD_Name = "Name";
    public static final String FLD_ProjectList = "ProjectList";
    public static final String FLD_UserId = "UserId";

    public static final JobServiceDef JOBSERVICE_DEF = new JobServiceDef();

    private JobServiceDef()
    {
        // The key is JobId, and there is no JobServiceId field; each of the eight names in the
        // list matches one FLD_ constant.
        super(JOBSERVICE_BO_NAME, "job_service", FLD_JobId,
            "ApplyActualsDataDateList,JobId,JobRecurringType,JobStatus,JobType,Name,ProjectList,UserId");
    }
}
