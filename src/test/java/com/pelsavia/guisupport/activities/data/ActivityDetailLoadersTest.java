/*
 * Covers the small loaders behind an activity's details, each reading one table for one activity
 * or filter, plus the comment saver. Comments load newest first and are then saved, one created
 * and one edited. The other tests cover notes ordered by update date, resource names and mail
 * recipients, topic availability, and objects assigned to a location.
 */
package com.pelsavia.guisupport.activities.data;

import com.pelsavia.bo.remoting.DefaultRemoteDataStore;
import com.pelsavia.bo.remoting.RemoteDataException;
import com.pelsavia.bo.remoting.RemoteDataStore;
import com.pelsavia.bo.schema.client.Activity;
import com.pelsavia.bo.schema.client.ActivityComment;
import com.pelsavia.bo.schema.client.ActivityNote;
import com.pelsavia.bo.schema.client.NotebookTopic;
import com.pelsavia.bo.schema.client.Projwbs;
import com.pelsavia.bo.schema.client.Resource;
import com.pelsavia.guisupport.DbFixture;
import org.junit.jupiter.api.Test;

import java.sql.Timestamp;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class ActivityDetailLoadersTest extends DbFixture
{
    @Test
    void commentsLoadNewestFirstAndSaveCreatesOrUpdates() throws Exception
    {
        String comment = "INSERT INTO activity_comment (activity_id, comment_text, comment_date) VALUES (?, ?, ?)";
        exec(comment, 7, "first", Timestamp.valueOf("2024-01-01 08:00:00"));
        exec(comment, 7, "second", Timestamp.valueOf("2024-01-02 08:00:00"));
        exec(comment, 8, "other", Timestamp.valueOf("2024-01-03 08:00:00"));
        // Comments of activity 7 only, newest comment_date first.
        RemoteDataStore ds = new ActivityCommentDataLoader("7", session(1, 1)).load();
        assertEquals(List.of("second", "first"), values(ds, ActivityComment.class, "CommentText"));

        DefaultRemoteDataStore store = new DefaultRemoteDataStore(session(1, 1));
        ActivityComment created = new ActivityComment();
        // A negative id makes the saver insert the comment; the database assigns the next id, 4.
        created.setRawValue("CommentId", -1);
        created.setRawValue("ActivityId", 7);
        created.setRawValue("CommentText", "third");
        // The first object of the newest-first set is "second", which is then edited.
        ActivityComment updated = ds.getBusinessObjects(ActivityComment.class).iterator().next();
        updated.setRawValue("CommentText", "second, edited");
        store.addBusinessObject(created);
        store.addBusinessObject(updated);
        ActivityCommentDataSaver saver = new ActivityCommentDataSaver();
        saver.save(store);
        // Ordered by id, the edited comment keeps id 2, so it was updated in place rather than
        // re-inserted.
        assertEquals(List.of("first", "second, edited", "other", "third"),
            column("SELECT comment_text FROM activity_comment ORDER BY comment_id"));
        assertEquals(List.of(4), column("SELECT comment_id FROM activity_comment WHERE comment_text = 'third'"));
        // For this saver, updateStore after a save ends in RemoteDataException.
        assertThrows(RemoteDataException.class, () -> saver.updateStore(store));
    }

    @Test
    void notesOfOneActivityLeastRecentlyUpdatedFirst() throws Exception
    {
        String note = "INSERT INTO activity_note (activity_note_id, activity_id, note, last_update_date) VALUES (?, ?, ?, ?)";
        exec(note, 1, 7, "late", Timestamp.valueOf("2024-02-01 08:00:00"));
        exec(note, 2, 7, "early", Timestamp.valueOf("2024-01-01 08:00:00"));
        exec(note, 3, 8, "other", Timestamp.valueOf("2023-01-01 08:00:00"));
        // Notes are ordered by oldest last_update_date first, and activity 8's note is excluded.
        RemoteDataStore ds = new ActivityNotebookDataLoader("7", session(1, 1)).load();
        assertEquals(List.of("early", "late"), values(ds, ActivityNote.class, "Note"));
    }

    @Test
    void resourcesGiveNamesAndMailRecipients() throws Exception
    {
        String assignment = "INSERT INTO assignment (assignment_id, activity_id, resource_id, resource_name, email_address) VALUES (?, ?, ?, ?, ?)";
        exec(assignment, 1, 7, 1, "Ann", "ann@example.com");
        exec(assignment, 2, 7, 2, "Bo \"B\"", " bo@example.com ");
        exec(assignment, 3, 7, 3, "Cy", null);
        exec(assignment, 4, 8, 4, "Di", "di@example.com");
        Properties props = props(1, 1);
        props.put("ActivityId", "7");
        // Resources 1 and 3 are the activity's own. EmailTo holds only Ann because Cy has no
        // address. EmailCC also gets Bo, with the spaces around the address trimmed and the name's
        // double quotes turned into single quotes.
        props.put("ActivityResourceIds", "1,3");
        RemoteDataStore ds = new ActivityResourcesDataLoader(props).load();
        // The names list keeps Bo's double quotes, covers all three of activity 7's resources and
        // ends with a comma.
        assertEquals("Ann,Bo \"B\",Cy,", ds.getProperty(String.class, "ActivityResourceNames"));
        assertEquals(Set.of("\"Ann\"<ann@example.com>"), ds.getProperty(Set.class, "EmailTo"));
        assertEquals(Set.of("\"Ann\"<ann@example.com>", "\"Bo 'B'\"<bo@example.com>"), ds.getProperty(Set.class, "EmailCC"));
    }

    @Test
    void topicOnlyWhenAvailable() throws Exception
    {
        exec("INSERT INTO notebook_topic (topic_id, notebook_topic, available_for_activity) VALUES (1, 'Scope', 'Y'), (2, 'Cost', 'N')");
        // Topic 1 is flagged 'Y' and returned; topic 2 is flagged 'N' and is not returned even
        // when asked for by id.
        assertEquals(List.of("Scope"), values(new NotebookTopicDataLoader("1", session(1, 1), "AvailableForActivity").load(),
            NotebookTopic.class, "NotebookTopic"));
        assertEquals(List.of(), values(new NotebookTopicDataLoader("2", session(1, 1), "AvailableForActivity").load(),
            NotebookTopic.class, "NotebookTopic"));
    }

    @Test
    void locationAssignedFindsActivitiesResourcesAndProjects() throws Exception
    {
        exec("INSERT INTO task (task_id, location_id) VALUES (1, 5), (2, 6)");
        exec("INSERT INTO rsrc (rsrc_id, location_id) VALUES (3, 6), (4, 5)");
        exec("INSERT INTO co_project_wbs (wbs_id, proj_id, projwbs_type, location_id) VALUES (5, 5, 'Project', 5), (6, 6, 'Project', 6)");
        // The one filter is applied to activities, resources and projects alike, so each type
        // returns only its row at location 5.
        RemoteDataStore ds = new LocationAssignedLoader(session(1, 1), "LocationId = 5").load();
        assertEquals(List.of(1), values(ds, Activity.class, "ActivityId"));
        assertEquals(List.of(4), values(ds, Resource.class, "ResourceId"));
        assertEquals(List.of(5), values(ds, Projwbs.class, "ProjectId"));
    }
}
