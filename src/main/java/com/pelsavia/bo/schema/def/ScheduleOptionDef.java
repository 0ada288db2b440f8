/*
 * Describes the ScheduleOption business object to BusinessObjectDef through one shared instance
 * keyed by ScheduleOptionId in table schedule_option. The superclass receives the object name,
 * table, key field and a comma-separated spec of twenty-one fields. The FLD_ constants repeat
 * those names so callers can refer to fields without literals.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the ScheduleOption business object, stored in table schedule_option.
 */
public class ScheduleOptionDef extends BusinessObjectDef
{
    /**
     * Fixed at 1, so Java serialization checks this value rather than one computed from the class
     * shape.
     */
    private static final long serialVersionUID = 1L;

    public static final String SCHEDULEOPTION_BO_NAME = "ScheduleOption";

    /**
     * There are twenty-one constants, one per spec entry. They hold the same text as the spec, so
     * renaming one without the other leaves the constant pointing at a name the spec no longer
     * lists.
     */
    public static final String FLD_CriticalActivityFloatThreshold = "CriticalActivityFloatThreshold";
    public static final String FLD_CriticalActivityPathType = "CriticalActivityPathType";
    public static final String FLD_EnableMultipleFloatPaths = "EnableMultipleFloatPaths";
    public static final String FLD_IgnoreOuterDependencies = "IgnoreOuterDependencies";
    public static final String FLD_LimitMultipleFloatPaths = "LimitMultipleFloatPaths";
    public static final String FLD_MaximumMultipleFloatPaths = "MaximumMultipleFloatPaths";
    public static final String FLD_MultFloatPathsKeyActivityId = "MultFloatPathsKeyActivityId";
    public static final String FLD_MultFloatPathsKeyActivityName = "MultFloatPathsKeyActivityName";
    public static final String FLD_ProjectId = "ProjectId";
    public static final String FLD_SchedProgActType = "SchedProgActType";
    public static final String FLD_SchedRelationshipLagCalendar = "SchedRelationshipLagCalendar";
    public static final String FLD_ScheduleFloatType = "ScheduleFloatType";
    public static final String FLD_ScheduleLagEarlyStart = "ScheduleLagEarlyStart";
    public static final String FLD_ScheduleLevelAuto = "ScheduleLevelAuto";
    public static final String FLD_ScheduleOpenCritical = "ScheduleOpenCritical";
    public static final String FLD_ScheduleOptionId = "ScheduleOptionId";
    public static final String FLD_ScheduleSyncResourcePrices = "ScheduleSyncResourcePrices";
    public static final String FLD_ScheduleUseExpectedFinish = "ScheduleUseExpectedFinish";
    public static final String FLD_UseProjectEndDateForFloat = "UseProjectEndDateForFloat";
    public static final String FLD_UseTotalFloatForMultFloatPaths = "UseTotalFloatForMultFloatPaths";
    public static final String FLD_UserId = "UserId";

    /**
     * The only instance, created when the class initializes; the private constructor keeps other
     * code from making more.
     */
    public static final ScheduleOptionDef SCHEDULEOPTION_DEF = new ScheduleOptionDef();

    private ScheduleOptionDef()
    {
        // Every entry is a bare name, with no = mapping and no trailing ?, unlike ResourceDef or
        // UserDef. ProjectId and UserId sit here as ordinary fields beside the key
        // ScheduleOptionId.
        super(SCHEDULEOPTION_BO_NAME, "schedule_option", FLD_ScheduleOptionId,
            "CriticalActivityFloatThreshold,CriticalActivityPathType,EnableMultipleFloatPaths," +
            "IgnoreOuterDependencies,LimitMultipleFloatPaths,MaximumMultipleFloatPaths," +
            "MultFloatPathsKeyActivityId,MultFloatPathsKeyActivityName,ProjectId,SchedProgActType," +
            "SchedRelationshipLagCalendar,ScheduleFloatType,ScheduleLagEarlyStart,ScheduleLevelAuto," +
            "ScheduleOpenCritical,ScheduleOptionId,ScheduleSyncResourcePrices,ScheduleUseExpectedFinish," +
            "UseProjectEndDateForFloat,UseTotalFloatForMultFloatPaths,UserId");
    }
}
