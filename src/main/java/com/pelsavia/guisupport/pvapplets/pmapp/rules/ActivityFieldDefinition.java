/*
 * Answers from a fixed table of three id columns, each needing its matching name field loaded.
 */
package com.pelsavia.guisupport.pvapplets.pmapp.rules;

import com.pelsavia.bo.schema.def.ActivityDef;

import java.util.ArrayList;
import java.util.List;

/**
 * Definitions of the activity fields shown in a locale: which other fields a shown column needs
 * loaded. An Id column is shown by its name, so it needs the name field; this is the same in
 * every locale.
 */
public class ActivityFieldDefinition
{
    public ActivityFieldDefinition(String language, String country, String variant)
    {
    }

    /** A new list of the fields the column needs loaded; empty when it needs none. */
    public List<String> getDependantFields(String column)
    {
        // A new list on every call, so callers may add to it.
        List<String> fields = new ArrayList<>();
        // The constant comes first in each equals, so a null column matches nothing and gives an
        // empty list.
        if (ActivityDef.FLD_PrimaryResourceId.equals(column))
        {
            fields.add(ActivityDef.FLD_PrimaryResourceName);
        }
        else if (ActivityDef.FLD_WbsId.equals(column))
        {
            fields.add(ActivityDef.FLD_WbsName);
        }
        else if (ActivityDef.FLD_CalendarId.equals(column))
        {
            fields.add(ActivityDef.FLD_CalendarName);
        }
        // Any other column, such as a name column itself, needs nothing extra.
        return fields;
    }
}
