package norvivex.plugins.ofsV3;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.time.Instant;
import java.util.Arrays;
import java.util.List;

import com.google.gson.Gson;

import org.junit.jupiter.api.Test;

import norvivex.plugins.ofsV3.model.IssueNotify;
import norvivex.plugins.ofsV3.redmine.bean.RedmineAttachments;
import norvivex.plugins.ofsV3.redmine.bean.RedmineAttachments.RedmineUploadSingle;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssue;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssue.RedmineIssueSingle;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssueStatus.RedmineIssueStatuses;
import norvivex.plugins.ofsV3.redmine.bean.RedmineJournal;
import norvivex.plugins.ofsV3.redmine.bean.RedmineJournal.JournalDetailProperty;

/**
 * Tasks: what the client reads out of the Redmine replies and the server's issue notifications,
 * and what it sends back.
 */
class RedmineIssueParsingTest {

    /** The plugin reads and writes the Redmine JSON with a plain Gson. */
    private final Gson gson = new Gson();

    @Test
    void anIssueReplyGivesItsReferencesJournalAndAttachments() {
        String reply = """
                {"issue":{"id":42,"project":{"id":1,"name":"Dispatch"},"tracker":{"id":3,"name":"Order"},
                 "status":{"id":2,"name":"In progress"},"assigned_to":{"id":7,"name":"Anna"},
                 "subject":"Check the pump","done_ratio":40,"created_on":"2024-05-01T10:05:00Z",
                 "attachments":[{"id":5,"filename":"map.png","filesize":1024,
                                 "content_url":"https://emc.example/attachments/download/5/map.png"}],
                 "journals":[{"id":9,"user":{"id":7,"name":"Anna"},"notes":"On site",
                              "created_on":"2024-05-01T11:00:00Z",
                              "details":[{"property":"attr","name":"status_id","old_value":"1","new_value":"2"},
                                         {"property":"attachment","name":"5","new_value":"map.png"}]}]}}
                """;

        RedmineIssue issue = gson.fromJson(reply, RedmineIssueSingle.class).getIssue();

        assertEquals(42L, issue.getId());
        assertEquals("#42", issue.toString());
        assertEquals(7L, issue.getAssignedTo().getId());
        assertEquals("Anna", issue.getAssignedTo().getName());
        assertEquals(2L, issue.getStatus().getId());
        assertEquals(40L, issue.getDoneRatio());
        assertEquals(Instant.parse("2024-05-01T10:05:00Z"), issue.getCreatedOn().toInstant());

        RedmineAttachments attachment = issue.getAttachments()[0];
        assertEquals(5L, attachment.getId());
        assertEquals("map.png", attachment.toString());
        assertEquals("https://emc.example/attachments/download/5/map.png", attachment.getContentUrl());

        RedmineJournal journal = issue.getJournals()[0];
        assertEquals("On site", journal.getNotes());
        assertEquals("Anna", journal.getUser().getName());
        RedmineJournal.JournalDetail[] details = journal.getDetails();
        assertEquals("status_id", details[0].getName());
        assertEquals("1", details[0].getOldValue());
        assertEquals("2", details[0].getNewValue());
        // The journal view tells an attribute change from an attachment by the property string.
        assertEquals(List.of(JournalDetailProperty.ATTRIBUTE, JournalDetailProperty.ATTACHMENT),
                Arrays.stream(details).map(d -> Arrays.stream(JournalDetailProperty.values())
                        .filter(p -> p.getProperty().equals(d.getProperty())).findFirst().orElseThrow()).toList());
    }

    @Test
    void statusesAndUploadsAreReadAndAnUploadGoesBackByItsToken() {
        RedmineIssueStatuses statuses = gson.fromJson(
                "{\"issue_statuses\":[{\"id\":1,\"name\":\"New\",\"color\":\"#d32f2f\"},{\"id\":5,\"name\":\"Closed\"}]}",
                RedmineIssueStatuses.class);
        assertEquals("#d32f2f", statuses.getIssueStatuses()[0].getColor());
        assertEquals("Closed", statuses.getIssueStatuses()[1].toString());
        assertNull(statuses.getIssueStatuses()[1].getColor());

        RedmineUploadSingle refused = gson.fromJson("{\"errors\":[\"File is too big\"]}", RedmineUploadSingle.class);
        assertArrayEquals(new String[] { "File is too big" }, refused.getErrors());

        RedmineUploadSingle accepted = gson.fromJson("{\"upload\":{\"token\":\"7.ed32257a\"}}", RedmineUploadSingle.class);
        assertNull(accepted.getErrors());
        RedmineAttachments upload = accepted.getUpload();
        // A fresh upload has no id yet, so the issue editor sends it as an upload.
        assertNull(upload.getId());
        upload.setFilename("report.pdf");
        upload.setSourceFile(new File("report.pdf"));
        RedmineIssue issue = new RedmineIssue();
        issue.setAttachments(new RedmineAttachments[] { upload });

        String sent = gson.toJson(new RedmineIssueSingle(issue));
        assertTrue(sent.contains("\"token\":\"7.ed32257a\""), sent);
        assertTrue(sent.contains("\"filename\":\"report.pdf\""), sent);
        // The local file stays on this machine.
        assertFalse(sent.contains("sourceFile"), sent);
    }

    @Test
    void anIssueNotificationGivesLongIdsAndTheChangedFields() {
        IssueNotify notify = gson.fromJson(
                "{\"id\":[42,43],\"notify_fields\":[{\"field_name\":\"status\",\"value\":\"Closed\"}]}",
                IssueNotify.class);

        // The view hands each id on as a Long.
        assertEquals(List.of(42L, 43L), notify.getId());
        assertEquals(Long.class, ((Object) notify.getId().get(0)).getClass());
        assertEquals("status", notify.getNotifyFields().get(0).getFieldName());
        assertEquals("Closed", notify.getNotifyFields().get(0).getValue());

        // A plain id list carries no fields: the id is notified without a text.
        assertNull(gson.fromJson("{\"id\":[42]}", IssueNotify.class).getNotifyFields());
    }

    @Test
    void anImportRowCountsAsParsedOnlyWithoutErrors() {
        RedmineIssueParseResult result = new RedmineIssueParseResult(new RedmineIssue());
        assertFalse(result.hasErrors());

        result.addError("Unable to parse field with index 3 from string: '42, x'.");
        assertTrue(result.hasErrors());
        assertEquals(List.of("Unable to parse field with index 3 from string: '42, x'."), result.getErrors());
    }
}
