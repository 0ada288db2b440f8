package com.pelsavia.bo.defs;

import java.io.Serializable;

/**
 * Definitions of the user-defined fields a load returned, filled by the load it is handed to.
 */
public class UDFFieldDefs implements Serializable
{
    private static final long serialVersionUID = 1L;
}
