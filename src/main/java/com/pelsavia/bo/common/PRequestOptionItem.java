/*
 * Lists the keys that PRequestOptions maps to values for a data access call. What each value must
 * hold, and what it does, is settled by the code that reads that key. Several keys are accepted
 * only so callers may pass them.
 */
package com.pelsavia.bo.common;

/**
 * Keys of the options a data access call takes.
 */
public enum PRequestOptionItem
{
    /** Security is checked by the layer below; accepted and ignored here. */
    BYPASS_RESOURCE_SECURITY_ONLOAD,
    /** Security is checked by the layer below; accepted and ignored here. */
    BYPASS_SECURITY_CHECK_ON_LOAD,
    /** String: default project for lag values; lags are read as stored, so accepted and ignored here. */
    DEFAULT_PROJECT_ID_FOR_LAG,
    /** Boolean: select distinct rows. */
    DISTINCT,
    DO_NOT_CREATE_DEFAULT_RESOURCE_RATE,
    /** Asks a user load to restrict the users it gives; this layer has no record-level security, so it is accepted. */
    FILTER_USERS,
    /** UDFFieldDefs that the load fills with the definitions of the UDF fields it loaded. */
    OUTPUT_UDFFIELDDEFS,
    /** BlindPagingParam: limits the rows of a load. */
    PAGING_PARAM,
    PM_USESSION_ID,
    /** Boolean: Projwbs loads keep template projects. */
    PROJWBS_DONT_HIDE_TEMPLATE_PROJECTS,
    /** Boolean: WBS UDF types are stored like the others; accepted and ignored here. */
    PROJWBS_LOAD_WBS_FLEX_FIELDS,
    TSDELEGATE_USERID
}
