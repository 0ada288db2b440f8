/*
 * Two scopes a security profile can take: global or per project.
 */
package com.pelsavia.enm;

/**
 * Scope of a security profile; stored as the constant's name.
 */
public enum ScopeType
{
    GLOBAL,
    PROJECT
}
