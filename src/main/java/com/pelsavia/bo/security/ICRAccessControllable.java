/*
 * Single-method contract for deciding view access to a content repository object.
 */
package com.pelsavia.bo.security;

import com.pelsavia.PhoenixException;

/**
 * Access decision on an object of the content repository.
 */
public interface ICRAccessControllable
{
    boolean canView() throws PhoenixException;
}
