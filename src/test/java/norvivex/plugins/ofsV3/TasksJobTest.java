package norvivex.plugins.ofsV3;

import static norvivex.ConsoleUnderTest.fx;
import static norvivex.ConsoleUnderTest.waitUntil;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Accordion;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.Window;

import com.google.gson.JsonParser;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import norvivex.ConsoleUnderTest;
import norvivex.Globals;
import norvivex.StandIn;
import norvivex.dc.MainWindowController;
import norvivex.plugins.ofsV3.redmine.RedmineEvent;
import norvivex.plugins.ofsV3.redmine.RedmineManager;
import norvivex.plugins.ofsV3.redmine.bean.IdName;
import norvivex.plugins.ofsV3.redmine.bean.RedmineAttachments;
import norvivex.plugins.ofsV3.redmine.bean.RedmineGroup;
import norvivex.plugins.ofsV3.redmine.bean.RedmineGroupSingle;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssue;
import norvivex.plugins.ofsV3.redmine.bean.RedmineJournal;
import norvivex.plugins.ofsV3.redmine.bean.RedmineTracker;
import norvivex.plugins.ofsV3.view.OfsV3PluginView;
import norvivex.plugins.ofsV3.view.bar.OFSBarGroup;
import norvivex.plugins.ofsV3.view.issue.editor.OFSIssueView;

/**
 * The Tasks tab, from the program's start: the console logs in as alice to the PTT
 * stand-in, whose /api/emc is the host's Redmine proxy, and works in the project named by the
 * server's emc_project. Issues are made in the tab's editor (the file dialog of "Add" is the only
 * step done in its place: the upload it starts is made the same way), edited, commented on by
 * another user and given an attachment; the team bar makes a group of users.
 */
class TasksJobTest {

    private static final long BOB = 102;
    private static final long CAROL = 103;
    private static final long IN_PROGRESS = 2;

    @TempDir
    static Path dir;

    private static StandIn standIn;

    @BeforeAll
    static void logIn() throws Exception {
        standIn = StandIn.start(dir);
        ConsoleUnderTest.logIn(dir.resolve("home"), standIn, "alice");
        // the main window made (its tabs are where the Tasks tab is shown)
        waitUntil("the main window", () -> MainWindowController.getInstance() != null, 60_000);
        waitUntil("the Tasks tab", () -> RedmineManager.getInstance() != null
                && fx(() -> RedmineManager.getInstance().isReadyToUse()), 60_000);
    }

    @AfterAll
    static void stop() throws InterruptedException {
        if (standIn != null) {
            standIn.close();
        }
    }

    @Test
    void aCopiedIssueKeepsItsDescription() throws Exception {
        api("POST", "/api/emc/issues.json", bobsToken(), "{\"issue\":{\"project_id\":" + RedmineManager.getInstance().getHostProject().getId()
                + ",\"subject\":\"Replace the fuse box\",\"description\":\"The fuse box in room 12 is burnt.\"}}");
        waitUntil("the issue in the table", () -> fx(() -> view().getUiTable().getDataRows().stream()
                .anyMatch(issue -> "Replace the fuse box".equals(issue.getSubject()))), 20_000);
        // "Copy issue" on the row, then saved as it was loaded
        OFSIssueView copy = fx(() -> {
            view().getUiTable().getSelectionModel().select(view().getUiTable().getDataRows().stream()
                    .filter(issue -> "Replace the fuse box".equals(issue.getSubject())).findFirst().orElseThrow());
            view().copyIssue();
            return (OFSIssueView) view().getUiTabHolder().getSelectionModel().getSelectedItem().getContent();
        });
        waitUntil("the copy loaded", () -> fx(() -> find(copy, node -> node instanceof TextField field
                && "Replace the fuse box".equals(field.getText())) != null), 20_000);
        fx(() -> view().saveIssue());
        waitUntil("the copy saved", () -> fx(() -> RedmineManager.getInstance().getHostIssues().stream()
                .filter(issue -> "Replace the fuse box".equals(issue.getSubject())).count() == 2), 20_000);
        RedmineIssue saved = fx(() -> RedmineManager.getInstance().getHostIssues().stream()
                .filter(issue -> "Replace the fuse box".equals(issue.getSubject()))
                .max(java.util.Comparator.comparing(RedmineIssue::getId)).orElseThrow());
        assertEquals("The fuse box in room 12 is burnt.", saved.getDescription());
    }

    @Test
    void anIssueIsCreatedWithAnAttachmentEditedCommentedAndATeamMade() throws Exception {
        RedmineManager manager = RedmineManager.getInstance();
        assertEquals("dispatch-tasks", manager.getHostProject().getName());
        assertEquals(List.of("Bug", "Feature", "Support"), fx(() -> manager.getHostTrackers().stream().map(RedmineTracker::getName).toList()));

        // a new issue in the editor, with a file uploaded the way "Add" uploads the chosen one
        Path photo = Files.write(dir.resolve("pump-photo.png"), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        CompletableFuture<RedmineEvent> uploaded = new CompletableFuture<>();
        fx(() -> manager.uploadFile(photo.toFile(), progress -> { }, uploaded::complete));
        RedmineAttachments upload = ((RedmineAttachments.RedmineUploadSingle) uploaded.get(20, TimeUnit.SECONDS).getResult()).getUpload();
        upload.setFilename("pump-photo.png");
        fx(() -> Globals.FOCUS_PROVIDER.setFocused(OfsV3Plugin.class));
        OFSIssueView editor = openNewIssue();
        // in the Tasks tab the user opened, its fields' names whole (not shrunk to "…")
        Parent fields = (Parent) find(editor, node -> node.getStyleClass().contains("field-holder"));
        waitUntil("the field names", () -> fx(() -> fields.getChildrenUnmodifiable().stream()
                .filter(row -> row instanceof HBox box && box.getChildren().get(0) instanceof Label)
                .allMatch(row -> ((HBox) row).getChildren().get(0).getLayoutBounds().getWidth() >= 130)), 10_000);
        fx(() -> {
            subjectField(editor).setText("Check the pump at station 3");
            attachmentList(editor).getItems().add(upload);
            view().saveIssue();
        });
        waitUntil("the new issue in the list", () -> issue("Check the pump at station 3") != null, 20_000);
        RedmineIssue created = issue("Check the pump at station 3");
        assertEquals("alice", created.getAuthor().getName());

        // edited: in progress, and assigned to bob
        RedmineIssue edited = created;
        edited.setStatusId(IN_PROGRESS);
        edited.setAssignedToId(BOB);
        CompletableFuture<RedmineEvent> saved = new CompletableFuture<>();
        fx(() -> manager.updateIssueAndHostIssueList(edited, created.getId(), saved::complete,
                event -> saved.completeExceptionally(new AssertionError("the change was refused")), null));
        RedmineIssue reread = ((RedmineIssue.RedmineIssueSingle) saved.get(20, TimeUnit.SECONDS).getResult()).getIssue();
        assertEquals(IN_PROGRESS, reread.getStatus().getId());
        assertEquals("bob", reread.getAssignedTo().getName());
        assertEquals(List.of("pump-photo.png"), Arrays.stream(reread.getAttachments()).map(RedmineAttachments::getFilename).toList());

        // bob comments on it elsewhere; the issue opened again shows the note in its history
        String bobsToken = JsonParser.parseString(api("POST", "/api/sessions", null, "{\"id\":102,\"password\":\"bob\"}"))
                .getAsJsonObject().get("token").getAsString();
        api("PUT", "/api/emc/issues/" + created.getId() + ".json", bobsToken, "{\"issue\":{\"notes\":\"On my way, ETA 20 min.\"}}");
        CompletableFuture<RedmineEvent> opened = new CompletableFuture<>();
        fx(() -> manager.readIssue(created.getId(), opened::complete, opened::complete));
        RedmineIssue commented = ((RedmineIssue.RedmineIssueSingle) opened.get(20, TimeUnit.SECONDS).getResult()).getIssue();
        assertEquals(List.of("", "On my way, ETA 20 min."), Arrays.stream(commented.getJournals()).map(RedmineJournal::getNotes).toList());
        assertEquals("bob", commented.getJournals()[1].getUser().getName());

        // a team of bob and carol
        CompletableFuture<RedmineEvent> teamMade = new CompletableFuture<>();
        fx(() -> manager.createGroup(new RedmineGroup(null, "Pump crew"), List.of(BOB, CAROL), teamMade::complete));
        teamMade.get(20, TimeUnit.SECONDS);
        RedmineGroup team = fx(() -> manager.getHostGroups().stream().filter(g -> g.getName().equals("Pump crew")).findFirst().orElseThrow());
        CompletableFuture<RedmineEvent> teamRead = new CompletableFuture<>();
        fx(() -> manager.readGroup(team.getId(), teamRead::complete));
        IdName[] members = ((RedmineGroupSingle) teamRead.get(20, TimeUnit.SECONDS).getResult()).getRedmineGroup().getUsers();
        assertArrayEquals(new String[] {"bob", "carol"}, Arrays.stream(members).map(IdName::getName).toArray());
    }

    @Test
    void anIssueTakenFromATeamElsewhereIsSavedWithoutTheTeam() throws Exception {
        RedmineManager manager = RedmineManager.getInstance();
        CompletableFuture<RedmineEvent> teamMade = new CompletableFuture<>();
        fx(() -> manager.createGroup(new RedmineGroup(null, "Night shift"), List.of(BOB), teamMade::complete));
        teamMade.get(20, TimeUnit.SECONDS);
        long team = fx(() -> manager.getHostGroups().stream().filter(g -> g.getName().equals("Night shift")).findFirst().orElseThrow().getId());
        long id = JsonParser.parseString(api("POST", "/api/emc/issues.json", bobsToken(), "{\"issue\":{\"project_id\":"
                + manager.getHostProject().getId() + ",\"subject\":\"Patrol gate 4\",\"assigned_to_group_id\":" + team + "}}"))
                .getAsJsonObject().getAsJsonObject("issue").get("id").getAsLong();
        waitUntil("the issue in the list", () -> issue("Patrol gate 4") != null, 20_000);
        // opened in alice's editor with the team's members shown
        RedmineIssue patrol = issue("Patrol gate 4");
        OFSIssueView editor = fx(() -> {
            view().openNewIssueTab(patrol, null);
            return (OFSIssueView) view().getUiTabHolder().getSelectionModel().getSelectedItem().getContent();
        });
        waitUntil("the team's members", () -> fx(() -> find(editor, node -> node instanceof ListView<?> list
                && list.getItems().stream().anyMatch(user -> user instanceof norvivex.model.User u && "bob".equals(u.getName()))) != null), 20_000);
        // bob takes the issue off the team; the open editor reloads it, and alice saves it
        api("PUT", "/api/emc/issues/" + id + ".json", bobsToken(), "{\"issue\":{\"assigned_to_group_id\":null}}");
        waitUntil("the editor reloaded", () -> fx(() -> editor.getEditedIssue().getAssignedToGroup().getId() == 0), 20_000);
        int from = standIn.lineCount();
        fx(() -> view().saveIssue());
        waitUntil("alice's save", () -> standIn.logged(from, "issue #" + id + " changed by alice"), 20_000);
        assertEquals(0, JsonParser.parseString(api("GET", "/api/emc/issues/" + id + ".json", bobsToken(), ""))
                .getAsJsonObject().getAsJsonObject("issue").getAsJsonObject("assigned_to_group").get("id").getAsLong());
    }

    @Test
    void anIssueWithAnEmptySubjectIsRefused() throws Exception {
        long posted = standIn.count("created by");
        OFSIssueView editor = openNewIssue();
        fx(() -> {
            subjectField(editor).setText("   ");
            view().saveIssue();
        });
        waitUntil("the refusal", () -> errorWindowSaying("Subject is empty") != null, 10_000);
        Window refusal = errorWindowSaying("Subject is empty");
        fx(refusal::hide);
        assertEquals(posted, standIn.count("created by"), "nothing was sent");

        // the server refuses one too, should it be sent
        RedmineIssue blank = new RedmineIssue();
        blank.setProjectId(RedmineManager.getInstance().getHostProject().getId());
        blank.setSubject("");
        CompletableFuture<Boolean> refused = new CompletableFuture<>();
        fx(() -> RedmineManager.getInstance().createIssue(new RedmineIssue.RedmineIssueSingle(blank),
                event -> refused.complete(false), event -> refused.complete(true)));
        assertTrue(refused.get(20, TimeUnit.SECONDS));
        assertTrue(standIn.waitFor("refused: [Subject cannot be blank]", 5_000));
    }

    @Test
    void aTeamMadeAfterATeamEditWasCancelledIsListedInTheTeamBar() throws Exception {
        RedmineManager manager = RedmineManager.getInstance();
        OFSBarGroup teams = fx(() -> (OFSBarGroup) ((Accordion) find(view(), node -> node instanceof Accordion)).getPanes().get(0));
        // "Create" on the team bar, then "Cancel"
        fx(() -> click((Button) ((VBox) teams.getHolder().getBottom()).getChildren().get(0)));
        fx(() -> click((Button) ((HBox) ((VBox) teams.getHolder().getBottom()).getChildren().get(2)).getChildren().get(1)));

        CompletableFuture<RedmineEvent> teamMade = new CompletableFuture<>();
        fx(() -> manager.createGroup(new RedmineGroup(null, "Weekend crew"), List.of(BOB), teamMade::complete));
        teamMade.get(20, TimeUnit.SECONDS);
        assertTrue(fx(() -> teams.getMainListUI().getItems().stream().anyMatch(g -> g.getName().equals("Weekend crew"))),
                "the new team in the team bar");
    }

    @Test
    void aDescriptionMadeFieldsElsewhereIsKeptWhenTheOpenIssueIsSaved() throws Exception {
        long id = JsonParser.parseString(api("POST", "/api/emc/issues.json", bobsToken(), "{\"issue\":{\"project_id\":"
                + RedmineManager.getInstance().getHostProject().getId() + ",\"subject\":\"Meter reading\",\"description\":\"Read the meter.\"}}"))
                .getAsJsonObject().getAsJsonObject("issue").get("id").getAsLong();
        waitUntil("the issue in the list", () -> issue("Meter reading") != null, 20_000);
        RedmineIssue meter = issue("Meter reading");
        OFSIssueView editor = fx(() -> {
            view().openNewIssueTab(meter, null);
            return (OFSIssueView) view().getUiTabHolder().getSelectionModel().getSelectedItem().getContent();
        });
        waitUntil("the issue loaded", () -> fx(() -> editor.getEditedIssue() != null), 20_000);
        // bob writes the description as fields; the open editor reloads it, and alice saves it
        String fields = "{\"meter\":\"M-7\",\"reading\":\"1234\"}";
        api("PUT", "/api/emc/issues/" + id + ".json", bobsToken(), "{\"issue\":{\"description\":" + new com.google.gson.Gson().toJson(fields) + "}}");
        waitUntil("the editor reloaded", () -> fx(() -> fields.equals(editor.getEditedIssue().getDescription())), 20_000);
        int from = standIn.lineCount();
        fx(() -> view().saveIssue());
        waitUntil("alice's save", () -> standIn.logged(from, "issue #" + id + " changed by alice"), 20_000);
        assertEquals(fields, JsonParser.parseString(api("GET", "/api/emc/issues/" + id + ".json", bobsToken(), ""))
                .getAsJsonObject().getAsJsonObject("issue").get("description").getAsString());
    }

    // ----- the tab -------------------------------------------------------------------------------

    private static OfsV3PluginView view() {
        return Globals.SERVICE.getPluginManager().<OfsV3Plugin>getPlugin(OfsV3Plugin.class).getView();
    }

    /** "Create issue": a new tab with the editor. */
    private static OFSIssueView openNewIssue() {
        return fx(() -> {
            view().createIssue();
            return (OFSIssueView) view().getUiTabHolder().getSelectionModel().getSelectedItem().getContent();
        });
    }

    private static TextField subjectField(OFSIssueView editor) {
        return (TextField) find(editor, node -> node instanceof TextField field && "Subject".equals(field.getPromptText()));
    }

    @SuppressWarnings("unchecked")
    private static ListView<RedmineAttachments> attachmentList(OFSIssueView editor) {
        return (ListView<RedmineAttachments>) find(editor, node -> node instanceof ListView<?> list && list.getParent() != null
                && list.getParent().getStyleClass().contains("attachment-holder"));
    }

    private static void click(Button button) {
        button.fireEvent(new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
                false, false, false, false, true, false, false, false, false, false, null));
    }

    private static Node find(Node node, java.util.function.Predicate<Node> wanted) {
        if (wanted.test(node)) {
            return node;
        }
        if (node instanceof Parent parent) {
            for (Node child : parent.getChildrenUnmodifiable()) {
                Node found = find(child, wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        if (node instanceof javafx.scene.control.ScrollPane scroll && scroll.getContent() != null) {
            return find(scroll.getContent(), wanted);
        }
        return null;
    }

    private static RedmineIssue issue(String subject) {
        return fx(() -> RedmineManager.getInstance().getHostIssues().stream()
                .filter(issue -> subject.equals(issue.getSubject())).findFirst().orElse(null));
    }

    private static Window errorWindowSaying(String text) {
        List<Window> showing = fx(() -> Window.getWindows().stream()
                .filter(window -> window.isShowing() && window.getScene() != null).toList());
        return showing.stream().filter(window -> ConsoleUnderTest.texts(window).stream().anyMatch(shown -> shown.contains(text)))
                .findFirst().orElse(null);
    }

    private static String bobsToken() throws Exception {
        return JsonParser.parseString(api("POST", "/api/sessions", null, "{\"id\":102,\"password\":\"bob\"}"))
                .getAsJsonObject().get("token").getAsString();
    }

    /** The stand-in's HTTP API, as another client of the host would call it. */
    private static String api(String method, String path, String token, String body) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("https://" + standIn.host + ":4000" + path))
                .method(method, HttpRequest.BodyPublishers.ofString(body));
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        HttpResponse<String> response = HttpClient.newBuilder().sslContext(javax.net.ssl.SSLContext.getDefault()).build()
                .send(request.build(), HttpResponse.BodyHandlers.ofString());
        assertNotNull(response.body());
        assertTrue(response.statusCode() < 300, method + " " + path + ": " + response.statusCode() + " " + response.body());
        return response.body();
    }
}
