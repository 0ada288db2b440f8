/*
 * Its filter matches the stored text of ProjwbsType.PROJECT, which is "Project".
 */
package com.pelsavia.guisupport.projects;

/**
 * Helpers for project loads.
 */
public final class ProjectUtils
{
    /** Projwbs filter keeping project nodes only. */
    public static final String PROJECT_FILTER = "ProjwbsType = 'Project'";

    private ProjectUtils()
    {
    }
}
