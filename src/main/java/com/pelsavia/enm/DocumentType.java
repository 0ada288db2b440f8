/*
 * Has one constant, REPOSITORYDOCUMENT, whose name is the stored text.
 */
package com.pelsavia.enm;

/**
 * How a work product or document is managed; stored in ManagementType as the constant's name.
 */
public enum DocumentType
{
    REPOSITORYDOCUMENT
}
