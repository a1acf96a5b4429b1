package norvivex.dc.window;

import static norvivex.ConsoleUnderTest.find;
import static norvivex.ConsoleUnderTest.first;
import static norvivex.ConsoleUnderTest.fx;
import static norvivex.ConsoleUnderTest.mouseClicked;
import static norvivex.ConsoleUnderTest.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Optional;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeTableView;
import javafx.scene.control.TreeView;
import javafx.scene.input.Clipboard;
import javafx.scene.layout.HBox;
import javafx.scene.paint.Color;
import javafx.stage.Window;
import javafx.stage.WindowEvent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import norvivex.ConsoleUnderTest;
import norvivex.GeneratedConfig;
import norvivex.Globals;
import norvivex.StandIn;
import norvivex.dc.MainWindowController;
import norvivex.dc.component.settings.CheckboxField;
import norvivex.dc.core.NorvivexDC;
import norvivex.dc.core.NorvivexDCStage;
import norvivex.dc.window.about.AboutWindowController;
import norvivex.dc.window.server_checker.model.ServerInfoBean;
import norvivex.dc.window.server_checker.model.ServerStatus;
import norvivex.dc.window.settings.SettingsView;
import norvivex.dc.window.settings.SettingsWindowController;
import norvivex.dc.window.text.TextWindowController;
import norvivex.kotlin.interactor.avatar.ProfilesInteractor;
import norvivex.kotlin.models.entity.profiledata.AvatarEditorResult;
import norvivex.kotlin.utils.custom.controls.avatar.AvatarEditorView;
import norvivex.kotlin.utils.custom.controls.buttons.NorvivexButton;
import norvivex.kotlin.utils.custom.controls.userpanel.UserPanelView;
import norvivex.notifications.NotificationManager;
import norvivex.notifications.NotificationPriority;
import norvivex.profiles.ProfileEntry;
import norvivex.profiles.ProfileManager;
import norvivex.service.OptionalSettings;
import norvivex.service.PermissionSettings;
import norvivex.service.WindowSettings;

/**
 * From the program's start: the console logs in to the PTT
 * stand-in as alice (the stand-in offers a newer client release), works in the main window, logs
 * out through the close dialog and then manages the saved profiles and checks the servers on the
 * login window. The tests run in this order on one console.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MainWindowJobsTest {

    @TempDir
    static Path dir;

    private static StandIn standIn;

    @BeforeAll
    static void start() throws Exception {
        standIn = StandIn.start(dir, "update.*.version=1.1.0");
        ConsoleUnderTest.start(dir.resolve("home"), standIn.trustStore(), "-u", "alice", "-p", "alice", "-s", standIn.host,
                "-sp", String.valueOf(standIn.port), "-al");
    }

    @AfterAll
    static void stop() {
        standIn.close();
    }

    /** The login's update check offers the stand-in's newer release; declining it goes on. */
    @Test
    @Order(1)
    void theLoginOffersANewerClient() throws Exception {
        waitUntil("the offer of 1.1.0", () -> offer().isPresent(), 90_000);
        press(offer().get(), ButtonBar.ButtonData.NO);
        waitUntil("the main window", () -> MainWindowController.getInstance() != null
                && find(UserPanelView.class).isPresent(), 60_000);
    }

    /** The user panel offers the role's statuses from the profile schema and saves a choice and avatar colours. */
    @Test
    @Order(2)
    void theUserPanelSavesStatusAndAvatar() throws Exception {
        UserPanelView panel = find(UserPanelView.class).orElseThrow();
        waitUntil("the role's statuses", () -> ProfilesInteractor.getResolvedRoleStatus(101) != null
                && ProfilesInteractor.getResolvedRoleStatus(101).getRole() != null, 30_000);
        fx(panel::showMenu);
        HBox statusButton = (HBox) panel.getP().getContent().get(0).lookup(".profile-menu-button");
        waitUntil("the status row", () -> statusButton.isVisible(), 10_000);
        mouseClicked(statusButton);
        int from = standIn.lineCount();
        Optional<HBox> busy = waitForNode(HBox.class, box -> box.getStyleClass().contains("status-popup-item")
                && box.getChildren().stream().anyMatch(n -> n instanceof Label label && label.getText().equals("Busy")));
        mouseClicked(busy.orElseThrow());
        waitUntil("the saved status", () -> "Busy".equals(ProfilesInteractor.getResolvedRoleStatus(101).getStatusKey()), 10_000);
        waitUntil("the status on the server", () -> standIn.logged(from, "Profile of user 101 changed: [Status]"), 10_000);

        fx(panel::showMenu);
        mouseClicked(panel.getP().getContent().get(0).lookup(".user-menu-avatar"));
        AvatarEditorView editor = waitForNode(AvatarEditorView.class, v -> true).orElseThrow();
        fx(() -> editor.getOnSave().invoke(new AvatarEditorResult(AvatarEditorResult.Mode.COLOR, null, null, Color.RED, Color.WHITE)));
        waitUntil("the saved avatar", () -> standIn.logged(from, "Profile of user 101 changed: [Avatar]"), 10_000);
    }

    /** The unpin button puts the selected plugin tab into its own window; closing it docks it again. */
    @Test
    @Order(3)
    void aPluginTabIsUndockedAndDockedAgain() throws Exception {
        MainWindowController main = MainWindowController.getInstance();
        Node dock = fx(() -> Globals.APP.getStage().getScene().lookup(".unpin-button"));
        Class<?> plugin = (Class<?>) fx(dock::getUserData);
        assertTrue(plugin != null, "no plugin tab is selected");
        WindowSettings windows = NorvivexDC.SETTINGS.getSettings(WindowSettings.class);

        fx(() -> main.dock(null));
        Window undocked = fx(() -> Globals.WINDOWS_MANAGER.getWindowById(plugin.getName()).getWindow());
        assertTrue(fx(undocked::isShowing));
        assertEquals("true", windows.getApplicationSetting(1, plugin.toString()));

        fx(() -> undocked.fireEvent(new WindowEvent(undocked, WindowEvent.WINDOW_CLOSE_REQUEST)));
        assertFalse(fx(undocked::isShowing));
        assertEquals("false", windows.getApplicationSetting(1, plugin.toString()));
    }

    /** The settings window lists the built-in pages (Shortcuts while connected) and saves a change. */
    @Test
    @Order(4)
    void theSettingsWindowSavesAPage() throws Exception {
        OptionalSettings optional = NorvivexDC.SETTINGS.getSettings(OptionalSettings.class);
        String useAlias = optional.getApplicationSetting(OptionalSettings.SettingsKeys.USE_ALIAS.getKey());
        SettingsView view = fx(SettingsWindowController::show);
        List<String> pages = pageTitles(view);
        SettingsView shown = view;
        for (String page : List.of("connection_settings", "language_settings", "optional_settings", "debug_settings", "emergency_settings")) {
            assertTrue(pages.contains(Globals.mBundle.getString(page)), page + " missing from " + pages);
        }
        fx(() -> shown.select("norvivex.dc.window.settings.OptionalSettingsPresenter"));
        CheckboxField useAliasField = waitForNode(CheckboxField.class, f -> labelled(f, Globals.mBundle.getString("use_alias"))).orElseThrow();
        fx(() -> useAliasField.getUiCheckboxField().fire());
        fx(() -> first(shown, Button.class, b -> Globals.mBundle.getString("save").equals(b.getText())).fire());
        waitUntil("the settings window to close", () -> !find(SettingsView.class).isPresent(), 10_000);
        assertFalse(useAlias.equals(optional.getApplicationSetting(OptionalSettings.SettingsKeys.USE_ALIAS.getKey())));

        PermissionSettings permission = NorvivexDC.SETTINGS.getSettings(PermissionSettings.class);
        permission.setSettingPermission("2");
        try {
            SettingsView credentials = fx(SettingsWindowController::show);
            assertEquals(List.of(Globals.mBundle.getString("connection_settings"), Globals.mBundle.getString("language_settings"),
                    norvivex.plugins.contact_book.ContactBookPlugin.BUNDLE.getString("title")), pageTitles(credentials));
            fx(() -> Globals.WINDOWS_MANAGER.closeWindowsById(SettingsWindowController.ID));
            permission.setSettingPermission("0");
            assertNull(fx(SettingsWindowController::show));
        } finally {
            permission.setSettingPermission("1");
        }
    }

    /** The about window shows the version, and a click closes it. */
    @Test
    @Order(5)
    void theAboutWindowShowsTheVersion() throws Exception {
        // the about box closes when it loses the focus, so it is looked at as it opens
        Label version = fx(() -> {
            AboutWindowController.show();
            return Window.getWindows().stream().filter(Window::isShowing)
                    .map(w -> first(w.getScene().getRoot(), Label.class, l -> GeneratedConfig.VERSION.equals(l.getText())))
                    .filter(l -> l != null).findFirst().orElse(null);
        });
        assertTrue(version != null, "no about window with the version");
        fx(() -> version.getScene().getWindow().hide());
    }

    /** An OS notification pops up a tray window, and the text viewer shows a long text. */
    @Test
    @Order(6)
    void notificationsAndTheTextViewerShow() throws Exception {
        fx(() -> Globals.SERVICE.getNotificationManager().sendNotification(NotificationPriority.CUSTOM,
                NotificationManager.DESTINATION_OS, "Patrol 2 needs a callback", "Callback"));
        waitUntil("the tray notification", () -> windowTitled("Callback"), 10_000);

        String text = "Line one of a long description\nline two";
        fx(() -> TextWindowController.show().setText(text));
        waitForNode(javafx.scene.control.TextArea.class, area -> text.equals(area.getText())).orElseThrow();
        fx(() -> Globals.WINDOWS_MANAGER.closeWindowsById("text-window"));
    }

    /** The window's close dialog logs out: the server hears of it, the login window returns. */
    @Test
    @Order(7)
    void theCloseDialogLogsOut() throws Exception {
        int from = standIn.lineCount();
        // the main window has the focus again (its focus listener gives dialogs its root)
        fx(() -> Globals.DIALOGS_SERVICE.setRootContainer(Globals.APP.getStage().getScene().getRoot()));
        fx(() -> ((NorvivexDCStage) Globals.APP.getStage()).confirmAndClose(null, false));
        action(waitForNode(NorvivexButton.class, b -> Globals.dialogBundle.getString("logout").equals(b.getText())).orElseThrow());
        waitUntil("the login window", () -> find(Node.class, n -> "spLoginContent".equals(n.getId())).isPresent(), 30_000);
        waitUntil("the disconnect request", () -> standIn.logged(from, "GET /actions/connection/disconnect -> 200"), 10_000);
    }

    /** On the login window a profile is added (once refused for its port), renamed and deleted. */
    @Test
    @Order(8)
    void savedProfilesAreAddedEditedAndDeleted() throws Exception {
        Node login = find(Node.class, n -> "spLoginContent".equals(n.getId())).orElseThrow();
        mouseClicked(fx(() -> login.lookupAll(".mode-icon-btn").toArray(Node[]::new)[1]));
        Thread.sleep(500);
        waitUntil("the new account form", () -> fxQuiet(() -> login.lookup("#serverFieldsPane").isVisible()
                && !login.lookup("#fieldsPane").isDisabled() && login.lookup("#hoverZone").getOpacity() == 1.0), 10_000);
        fill(login, "#mAlias", "Bob desk");
        fill(login, "#mServer", standIn.host);
        fill(login, "#mPort", "abc");
        fill(login, "#mUsername", "bob");
        fill(login, "#mPassword", "bob");
        action(fx(() -> login.lookup("#saveButton")));
        assertEquals(Globals.mBundle.getString("login_save_missing_fields"), fx(() -> ((Label) login.lookup("#lblError")).getText()));
        assertEquals(1, ProfileManager.getInstance().getProfiles().size());

        fill(login, "#mPort", String.valueOf(standIn.port));
        action(fx(() -> login.lookup("#saveButton")));
        waitUntil("the new profile", () -> profile("bob") != null, 10_000);
        waitForSavedList(login);
        assertEquals("Bob desk", profile("bob").getAlias());

        Node bobRow = waitForNode(Label.class, label -> "Bob desk".equals(label.getText())).orElseThrow().getParent();
        mouseClicked(fx(() -> bobRow.lookupAll(".profile-action-btn").toArray(Node[]::new)[0]));
        // the profile's data is loaded, then the form replaces the list
        waitUntil("the edit form", () -> fxQuiet(() -> login.lookup("#serverFieldsPane").isVisible()
                && !login.lookup("#mProfileList").isDisabled() && login.lookup("#hoverZone").getOpacity() == 1.0), 10_000);
        assertEquals("Bob desk", fx(() -> ((TextField) login.lookup("#mAlias")).getText()));
        fill(login, "#mAlias", "Bob console");
        action(fx(() -> login.lookup("#saveButton")));
        waitUntil("the renamed profile", () -> "Bob console".equals(profile("bob").getAlias()), 10_000);
        waitForSavedList(login);

        Node renamedRow = waitForNode(Label.class, label -> "Bob console".equals(label.getText())).orElseThrow().getParent();
        Node delete = fx(() -> renamedRow.lookupAll(".profile-action-btn").toArray(Node[]::new)[1]);
        Thread.ofPlatform().daemon().start(() -> {
            try {
                mouseClicked(delete);
            } catch (Exception e) {
                // the assertion below reports it
            }
        });
        press(waitForNode(DialogPane.class, pane -> pane.getHeaderText() != null && pane.getHeaderText().contains("Bob console"))
                .orElseThrow(), ButtonBar.ButtonData.YES);
        waitUntil("the deleted profile", () -> profile("bob") == null, 10_000);
    }

    /** The server checker shows the stand-in's services as on and the absent servers as off, and runs again. */
    @Test
    @Order(9)
    void theServerCheckerProbesThisMachine() throws Exception {
        Node login = find(Node.class, n -> "spLoginContent".equals(n.getId())).orElseThrow();
        // alice's profile names the server to check
        mouseClicked(waitForNode(Label.class, label -> "alice".equals(label.getText()) && label.getStyleClass().contains("profile-name")).orElseThrow());
        waitUntil("alice's profile", () -> fxQuiet(() -> login.lookup("#fieldsPane").isVisible()
                && !login.lookup("#mProfileList").isDisabled() && login.lookup("#hoverZone").getOpacity() == 1.0), 10_000);
        action(fx(() -> login.lookup(".check-servers-button")));
        TreeTableView<?> table = waitForNode(TreeTableView.class, t -> t.getStyleClass().contains("table-cell-values")).orElseThrow();
        waitUntil("every server checked", () -> rows(table).stream().noneMatch(b -> b.getStatus() == ServerStatus.UNKNOWN), 30_000);
        List<ServerInfoBean> rows = rows(table);
        // the stand-in's micro services, PTT server and recorder answer; no commander and no web server run here
        assertEquals(List.of(ServerStatus.SERVER_ON, ServerStatus.SERVER_ON, ServerStatus.SERVER_OFF, ServerStatus.SERVER_ON,
                ServerStatus.SERVER_OFF), rows.stream().map(ServerInfoBean::getStatus).toList());
        assertEquals(2, rows.get(0).getServices().size());
        assertEquals(standIn.port, rows.get(1).getPort());
        assertEquals(StandIn.RECORDER_PORT, rows.get(3).getPort());

        int from = standIn.lineCount();
        action(waitForNode(NorvivexButton.class, b -> b.getStyleClass().contains("refresh-button")).orElseThrow());
        waitUntil("the checks run again", () -> standIn.logged(from, "GET /api/metric/service_statuses -> 200"), 10_000);
        action(fx(() -> table.getParent().lookup(".close-button")));
    }

    /** Without a connection the settings window has no Shortcuts page. */
    @Test
    @Order(10)
    void theSettingsOfTheLoginWindowHaveNoShortcuts() throws Exception {
        SettingsView view = fx(SettingsWindowController::show);
        List<String> pages = pageTitles(view);
        assertTrue(pages.contains(Globals.mBundle.getString("connection_settings")), pages.toString());
        assertFalse(pages.contains(Globals.mBundle.getString("shortcut_settings")), pages.toString());
        fx(() -> Globals.WINDOWS_MANAGER.closeWindowsById(SettingsWindowController.ID));
    }

    /** A click on the login window's version copies it to the clipboard. */
    @Test
    @Order(11)
    void theVersionIsCopied() throws Exception {
        Node login = find(Node.class, n -> "spLoginContent".equals(n.getId())).orElseThrow();
        mouseClicked(fx(() -> login.lookup("#boxVersion")));
        assertEquals(GeneratedConfig.VERSION, fx(() -> Clipboard.getSystemClipboard().getString()));
    }

    // ----------------------------------------------------------------------------------------

    /** Presses a button of the console's own kind (or any node listening for actions). */
    private static void action(Node button) throws Exception {
        fx(() -> Event.fireEvent(button, new ActionEvent()));
    }

    private static Optional<DialogPane> offer() {
        return find(DialogPane.class, pane -> pane.getHeaderText() != null && pane.getHeaderText().contains("1.1.0"));
    }

    private static void press(DialogPane pane, ButtonBar.ButtonData data) throws Exception {
        fx(() -> {
            ButtonType type = pane.getButtonTypes().stream().filter(t -> t.getButtonData() == data).findFirst().orElseThrow();
            ((Button) pane.lookupButton(type)).fire();
        });
    }

    private static <T extends Node> Optional<T> waitForNode(Class<T> type, java.util.function.Predicate<T> test) throws Exception {
        waitUntil(type.getSimpleName(), () -> find(type, test).isPresent(), 15_000);
        return find(type, test);
    }

    private static boolean windowTitled(String title) {
        return fxQuiet(() -> Window.getWindows().stream().anyMatch(w -> w.isShowing()
                && w instanceof javafx.stage.Stage stage && title.equals(stage.getTitle())));
    }

    private static boolean fxQuiet(java.util.concurrent.Callable<Boolean> test) {
        try {
            return fx(test);
        } catch (Exception e) {
            return false;
        }
    }

    private static List<String> pageTitles(SettingsView view) throws Exception {
        return fx(() -> first(view, TreeView.class, t -> true).getRoot().getChildren().stream()
                .map(item -> ((Label) ((TreeItem<?>) item).getValue()).getText()).toList());
    }

    /** The list of saved profiles is shown again once its fade has ended. */
    private static void waitForSavedList(Node login) throws Exception {
        Thread.sleep(400);
        waitUntil("the saved profiles", () -> fxQuiet(() -> login.lookup("#profileListPane").isVisible()
                && login.lookup("#hoverZone").getOpacity() == 1.0), 10_000);
    }

    private static boolean labelled(CheckboxField field, String label) {
        try {
            return field.getLabel().startsWith(label);
        } catch (RuntimeException noLabel) {
            return false;
        }
    }

    private static void fill(Node login, String field, String text) throws Exception {
        fx(() -> ((TextField) login.lookup(field)).setText(text));
    }

    private static ProfileEntry profile(String user) {
        return ProfileManager.getInstance().getProfiles().stream().filter(p -> user.equals(p.getUsername())).findFirst().orElse(null);
    }

    @SuppressWarnings("unchecked")
    private static List<ServerInfoBean> rows(TreeTableView<?> table) {
        return fxQuiet(() -> true) ? ((TreeTableView<ServerInfoBean>) table).getRoot().getChildren().stream()
                .map(TreeItem::getValue).toList() : List.of();
    }
}
