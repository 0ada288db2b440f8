/*
 * Describes the Resource business object to BusinessObjectDef through one shared instance. That
 * instance passes the object name, the table rsrc, the key field ResourceId and a comma-separated
 * field spec to the superclass constructor. The FLD_ constants hold the same text as the spec's
 * field names.
 */
package com.pelsavia.bo.schema.def;

import com.pelsavia.bo.defs.BusinessObjectDef;

/**
 * Definition of the Resource business object, stored in table rsrc.
 */
public class ResourceDef extends BusinessObjectDef
{
    private static final long serialVersionUID = 1L;

    public static final String RESOURCE_BO_NAME = "Resource";

    public static final String FLD_ActiveFlag = "ActiveFlag";
    public static final String FLD_EmailAddress = "EmailAddress";
    public static final String FLD_LocationId = "LocationId";
    public static final String FLD_OverallocationDate = "OverallocationDate";
    public static final String FLD_ResourceId = "ResourceId";
    public static final String FLD_ResourceName = "ResourceName";
    public static final String FLD_ResourceShortName = "ResourceShortName";
    public static final String FLD_ResourceType = "ResourceType";
    public static final String FLD_TSApprovalUserId = "TSApprovalUserId";
    public static final String FLD_TimesheetFlag = "TimesheetFlag";

    /**
     * Created once during class initialization; because the constructor is private, other code
     * reuses this instance.
     */
    public static final ResourceDef RESOURCE_DEF = new ResourceDef();

    private ResourceDef()
    {
        // ResourceId is the only entry with =, tying it to rsrc_id; ActiveFlag and TimesheetFlag
        // carry a trailing ?.
        super(RESOURCE_BO_NAME, "rsrc", FLD_ResourceId,
            "ActiveFlag?,EmailAddress,LocationId,OverallocationDate,ResourceId=rsrc_id,ResourceName," +
            "ResourceShortName,ResourceType,TSApprovalUserId,TimesheetFlag?");
    }
}
