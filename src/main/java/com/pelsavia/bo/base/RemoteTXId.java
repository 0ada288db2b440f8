/*
 * Serializable token, without fields, passed from beginTransaction to commitTransaction or
 * rollbackTransaction.
 */
package com.pelsavia.bo.base;

import java.io.Serializable;

/**
 * Id of a transaction opened on a session.
 */
public class RemoteTXId implements Serializable
{
    private static final long serialVersionUID = 1L;
}
