package norvivex.plugins.journal.export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileReader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.opencsv.CSVParserBuilder;
import com.opencsv.CSVReader;
import com.opencsv.CSVReaderBuilder;

import norvivex.StandIn;
import norvivex.dc.common.restriction.DefaultRestriction;
import norvivex.dc.common.restriction.LogicType;
import norvivex.dc.common.restriction.RestrictionUtil;
import norvivex.dc.common.restriction.condition.Condition;
import norvivex.plugins.journal.comment.JournalEntryComment;
import norvivex.plugins.journal.entry.JournalEntry;
import norvivex.plugins.journal.entry.JournalEntryType;
import norvivex.plugins.journal.entry.adapter.has_dispatcher.HasDispatcherJournalEntryAdapter;
import norvivex.plugins.journal.entry.adapter.lone_worker.LoneWorkerDisabledJournalEntryAdapter;
import norvivex.plugins.journal.entry.adapter.lone_worker.LoneWorkerEnabledJournalEntryAdapter;
import norvivex.plugins.journal.entry.adapter.lwp.EmergencyEventJournalEntryAdapter;
import norvivex.plugins.journal.entry.adapter.reject_perms.RejectEventType;
import norvivex.plugins.journal.entry.adapter.reject_perms.RejectJournalEntryAdapter;
import norvivex.plugins.journal.restriction.condition.CountCondition;
import norvivex.plugins.journal.restriction.condition.JournalEntryTypeCondition;
import norvivex.plugins.lwp.event.EmergencyEvent;
import norvivex.plugins.lwp.event.EmergencyEventType;
import norvivex.plugins.lwp.user.ServerLwpUser;

/**
 * The stand-in's event journal notes the dispatchers coming and going; bob lists the
 * entries with the journal's filter, acknowledges one, comments on it, and exports the filtered
 * journal with its comments to a CSV file that is read back. An SOS, a lone worker switched on
 * and off and a refused remote picture are journalled as the entries the journal's adapters read.
 */
class JournalJobTest {

    private static final int ALICE = 101;
    private static final int BOB = 102;
    private static final Gson GSON = new Gson();

    @TempDir
    static Path dir;

    private static StandIn standIn;

    @BeforeAll
    static void start() throws Exception {
        norvivex.FxToolkit.start();
        standIn = StandIn.start(dir);
    }

    @AfterAll
    static void stop() {
        standIn.close();
    }

    @Test
    void entriesAreListedAcknowledgedCommentedAndExported() throws Exception {
        String token = standIn.token(BOB, "bob");
        standIn.login("alice").close();            // alice comes and goes: a dispatcher, then none
        awaitEntries(token, 2);
        try (StandIn.Peer bob = standIn.login("bob")) {
            awaitEntries(token, 3);
            String filters = URLEncoder.encode(RestrictionUtil.getJson(new DefaultRestriction<>(
                    List.<Condition<JournalEntry>>of(new CountCondition(100), new JournalEntryTypeCondition(JournalEntryType.HAS_DISPATCHER)), LogicType.AND)),
                    StandardCharsets.UTF_8);
            List<JournalEntry> entries = entries(standIn.http("GET", "/api/journal?page=1&per_page=100&sort_dir=desc&sort=id&filters="
                    + filters, token, null).text());
            assertEquals(3, entries.size());
            List<Boolean> statuses = new ArrayList<>();
            entries.forEach(entry -> statuses.add(((HasDispatcherJournalEntryAdapter) entry.getAdapter()).getStatus()));
            assertEquals(List.of(true, false, true), statuses);   // newest first
            assertEquals(3, count(standIn.http("GET", "/actions/journal/not_ack_count", token, null).text()));

            JournalEntry first = entries.get(2);
            assertEquals(200, standIn.http("POST", "/actions/journal/" + first.getId() + "/ack", token, null).status());
            assertEquals(2, count(standIn.http("GET", "/actions/journal/not_ack_count", token, null).text()));

            JournalEntryComment comment = new JournalEntryComment();
            comment.setJournalEntryId(first.getId());
            comment.setType("text");
            comment.setContent("Dispatch desk staffed again");
            String created = standIn.http("POST", "/actions/journal/" + first.getId() + "/comment", token, GSON.toJson(comment)).text();
            JournalEntryComment stored = GSON.fromJson(GSON.fromJson(created, JsonObject.class).getAsJsonArray("comments").get(0), JournalEntryComment.class);
            assertEquals(BOB, stored.getUserId());
            assertEquals("new", stored.getHistory().get(0).getStatus());

            // the export: the count, then the pages with their comments, written as the export window writes them
            String exportFilter = "&filters=" + filters;
            assertEquals(3, count(standIn.http("GET", "/api/journal/count?" + exportFilter, token, null).text()));
            List<JournalEntry> page = entries(standIn.http("GET", "/api/journal/?sort=id&sort_dir=desc&page=1&per_page="
                    + GetJournalExportDataRequest.PAGE_CAPACITY + exportFilter + "&include=comments", token, null).text());
            Path csv = dir.resolve("journal.csv");
            JournalCsvExportFile file = JournalCsvExportFile.open(csv.toFile(), new String[] {"ID", "TYPE", "IS READ", "COMMENTS"});
            List<String[]> rows = new ArrayList<>();
            page.forEach(entry -> rows.add(new String[] {entry.getId() + "", entry.getType(), entry.isRead() + "", GSON.toJson(entry.getComments())}));
            file.writePage(rows);
            file.complete();

            List<String[]> read;
            try (CSVReader reader = new CSVReaderBuilder(new FileReader(csv.toFile()))
                    .withCSVParser(new CSVParserBuilder().withSeparator(';').build()).build()) {
                read = reader.readAll();
            }
            assertEquals(4, read.size());
            String[] acknowledged = read.get(3);
            assertEquals(String.valueOf(first.getId()), acknowledged[0]);
            assertEquals("has_dispatcher", acknowledged[1]);
            assertEquals("true", acknowledged[2]);
            assertTrue(acknowledged[3].contains("Dispatch desk staffed again"));
            assertEquals("false", read.get(1)[2]);
            assertFalse(read.get(1)[3].contains("Dispatch desk"));
        }
    }

    @Test
    void emergenciesLoneWorkersAndRefusalsAreJournalled() throws Exception {
        // a server of its own: alice's login adds a has_dispatcher entry, which the test above counts
        try (StandIn server = StandIn.start(dir.resolve("events")); StandIn.Peer alice = server.login("alice")) {
            String token = server.token(BOB, "bob");
            EmergencyEvent sos = new EmergencyEvent();
            sos.setUserId(BOB);
            sos.setType(EmergencyEventType.SOS.getValue());
            sos.setDescription("SOS at gate 3");
            assertEquals(200, server.http("POST", "/actions/emergency/start", token, GSON.toJson(Map.of("event", sos))).status());
            ServerLwpUser worker = new ServerLwpUser();
            worker.setUserId(BOB);
            worker.setEnabled(true);
            assertEquals(200, server.http("POST", "/api/lone_workers", token, GSON.toJson(Map.of("loneWorkers", List.of(worker)))).status());
            worker.setEnabled(false);
            assertEquals(200, server.http("PUT", "/api/lone_workers", token, GSON.toJson(Map.of("loneWorkers", List.of(worker)))).status());
            alice.notify("REMOTE_PICTURE_REJECTED", BOB);   // her console has no camera
            alice.notification("REMOTE_PICTURE_REJECTED");

            List<JournalEntry> entries = entries(server.http("GET", "/api/journal?sort_dir=asc", token, null).text());
            assertEquals(List.of("has_dispatcher", "emergency", "lw_enabled", "lw_disabled", "remote_picture_rejected"),
                    entries.stream().map(JournalEntry::getType).toList());
            assertEquals(EmergencyEventType.SOS, ((EmergencyEventJournalEntryAdapter) entries.get(1).getAdapter()).getLwpEventType());
            assertEquals("SOS", entries.get(1).getAdapter().getSubtypeText());   // the journal's Subtype column
            assertEquals(BOB, entries.get(1).getAdapter().getUserId());
            assertEquals("SOS at gate 3", entries.get(1).getAdapter().getDescription());
            assertEquals(BOB, ((LoneWorkerEnabledJournalEntryAdapter) entries.get(2).getAdapter()).getUserId());
            assertEquals(BOB, ((LoneWorkerDisabledJournalEntryAdapter) entries.get(3).getAdapter()).getUserId());
            RejectJournalEntryAdapter refusal = (RejectJournalEntryAdapter) entries.get(4).getAdapter();
            assertEquals(RejectEventType.REMOTE_PICTURE_REJECTED, refusal.getRejectEventType());
            assertEquals(ALICE, refusal.getUserId());
        }
    }

    @Test
    void aZoneEntryWithoutZoneOrPropertiesIsDescribedWithoutCrashing() {
        JournalEntry noZone = GSON.fromJson("{\"type\":\"zone\",\"subtype\":\"pass_in\",\"data\":\"{}\"}", JournalEntry.class);
        assertEquals(null, noZone.getAdapter().getDescription());
        JournalEntry noProperties = GSON.fromJson("{\"type\":\"zone\",\"subtype\":\"pass_in\",\"data\":\"{\\\"zone\\\":{\\\"id\\\":5}}\"}", JournalEntry.class);
        assertTrue(noProperties.getAdapter().getDescription().contains("Noname zone"));
    }

    private static void awaitEntries(String token, long count) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (count(standIn.http("GET", "/api/journal/count", token, null).text()) < count) {
            assertTrue(System.currentTimeMillis() < deadline, "the journal has fewer than " + count + " entries");
            Thread.sleep(50);
        }
    }

    private static List<JournalEntry> entries(String json) {
        JournalEntry[] entries = GSON.fromJson(GSON.fromJson(json, JsonObject.class).getAsJsonArray("entries"), JournalEntry[].class);
        List<JournalEntry> list = new ArrayList<>();
        Collections.addAll(list, entries);
        return list;
    }

    private static long count(String json) {
        return GSON.fromJson(json, JsonObject.class).get("count").getAsLong();
    }
}
