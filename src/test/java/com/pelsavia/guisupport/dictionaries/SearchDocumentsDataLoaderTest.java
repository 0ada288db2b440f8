/*
 * Runs a document search through RemoteRequest and checks which titles come back for a project.
 * Only documents of that project whose title matches the text are returned, and repository
 * documents are kept only when the user may view them and their file is found. The test points the
 * repository root at a temporary folder, seeds users, OBS access and documents, and compares title
 * sets for two users.
 */
package com.pelsavia.guisupport.dictionaries;

import com.pelsavia.bo.remotable.qproxy.RemoteRequest;
import com.pelsavia.bo.schema.client.Projwbs;
import com.pelsavia.bo.schema.client.WPDocument;
import com.pelsavia.guisupport.DbFixture;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.jupiter.api.Assertions.assertEquals;

class SearchDocumentsDataLoaderTest extends DbFixture
{
    /**
     * Searches Title for SPEC within the given project as the given user and returns the titles
     * sorted, so the asserts ignore load order.
     */
    private Set<String> search(int userId, Projwbs project) throws Exception
    {
        SearchDocumentsDataLoader loader = new SearchDocumentsDataLoader(props(userId, 1),
            new String[] {"Title", "ManagementType", "ContentRepositoryDocumentId"}, new String[] {"Title"}, "SPEC", project);
        Set<String> titles = new TreeSet<>();
        for (WPDocument doc : RemoteRequest.loadData(loader).getBusinessObjects(WPDocument.class))
        {
            titles.add(doc.getRawString("Title"));
        }
        return titles;
    }

    @Test
    void matchingDocumentsOfTheProjectRepositoryOnesOnlyWhenViewable(@TempDir Path crRoot) throws Exception
    {
        // The repository is read from the cr.root system property, and the file 50.txt holds
        // repository document 50.
        System.setProperty("cr.root", crRoot.toString());
        Files.writeString(crRoot.resolve("50.txt"), "Design specification");
        exec("INSERT INTO users (user_id, user_name, actual_name) VALUES (1, 'amy', 'Amy'), (2, 'bob', 'Bob')");
        exec("INSERT INTO co_project_wbs (wbs_id, proj_id, obs_id, projwbs_type) VALUES (2, 2, 10, 'Project')");
        // Only user 1 is linked to OBS 10, which owns project 2.
        exec("INSERT INTO user_obs (user_id, obs_id, prof_id) VALUES (1, 10, 1)");
        String insert = "INSERT INTO wpdocument (wpdocument_id, project_id, title, management_type, content_repository_document_id) VALUES (?, ?, ?, ?, ?)";
        exec(insert, 1, 2, "Design Spec", "REPOSITORYDOCUMENT", 50);
        exec(insert, 2, 2, "Spec sheet", "LOCALDOCUMENT", null);
        exec(insert, 3, 2, "Budget", "REPOSITORYDOCUMENT", 50);
        exec(insert, 4, 9, "Spec of another project", "LOCALDOCUMENT", null);
        Projwbs project = new Projwbs();
        project.setRawValue("WbsId", 2);
        project.setRawValue("ProjectId", 2);

        // Budget points at the same file, whose text holds "specification", yet it is absent, so
        // matching is on the title; the mixed-case Spec titles show the match ignores case.
        assertEquals(Set.of("Design Spec", "Spec sheet"), search(1, project));
        // User 2 has no OBS link, so the repository document drops out while the local one stays.
        assertEquals(Set.of("Spec sheet"), search(2, project));

        // Document 51 is missing from the repository: only its own check fails.
        exec(insert, 5, 2, "Spec draft", "REPOSITORYDOCUMENT", 51);
        assertEquals(Set.of("Design Spec", "Spec sheet"), search(1, project));
    }
}
