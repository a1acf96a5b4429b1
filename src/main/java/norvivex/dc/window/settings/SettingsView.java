/*
 * Builds the settings window content: a tree of settings pages on the left, the selected page in
 * the centre and Save/Cancel buttons below. At construction it collects presenters for the
 * built-in pages and for enabled plugins, keeps only those the current settings level allows, and
 * adds each one to the tree. Selecting a tree item shows its page and calls that presenter's
 * onOpened. Save validates every presenter, saves all of them, reports pages that failed, and then
 * either handles a restart prompt or closes the window. Cancel calls onCancel on each presenter
 * and closes the window.
 */
package norvivex.dc.window.settings;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.BooleanSupplier;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Bounds;
import javafx.geometry.Insets;
import javafx.geometry.Point2D;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.control.ScrollPane;
import javafx.scene.image.Image;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.stage.Modality;
import javafx.stage.Stage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ApplicationTypeUtil;
import norvivex.dc.common.OsUtils;
import norvivex.dc.component.button.ToolButton;
import norvivex.dc.core.NorvivexDC;
import norvivex.dc.window.WindowUtil;
import norvivex.dc.window.settings.language.LanguageSettingsPresenter;
import norvivex.plugins.Plugin;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.favorite_ptt.settings.FavoritePttSettings;
import norvivex.plugins.favorite_ptt.settings.FavoritePttSettingsPresenter;
import norvivex.service.AudioVideoSettings;
import norvivex.service.CallSettings;
import norvivex.service.ConnectionSettings;
import norvivex.service.DebugSettings;
import norvivex.service.EmergencySettings;
import norvivex.service.LanguageSettings;
import norvivex.service.OptionalSettings;
import norvivex.service.ShortcutSettings;
import norvivex.settings.SettingsPresenter;

public class SettingsView extends BorderPane {
    private static final Logger logger = LoggerFactory.getLogger(SettingsView.class.getName());

    /** The clearance kept above and below a focused control while scrolling. */
    private static final double FOCUS_MARGIN = 24.0;

    /**
     * Presenters in the order they were added; this same order drives the onInitialize,
     * onValidate, onSave, onCancel and onClose calls.
     */
    private final List<SettingsPresenter> settingsPresenters = new ArrayList<>();
    private SettingsTreeView tree;
    private final ScrollPane pageScroll = new ScrollPane();
    /**
     * Kept as a field so the very instance added to one scene's focus-owner property can be
     * removed again when pageScroll moves to another scene.
     */
    private final ChangeListener<Node> focusFollower = (observable, previous, focused) -> scrollToFocused(focused);

    private ToolButton uiSave;
    private ToolButton uiCancel;
    private SaveSettingsProgressIndicator uiProgress;
    private String settingsLevel;
    private SettingsWindow window;

    /**
     * Shared by both buttons; the event target tells which one was pressed.
     */
    private final EventHandler<ActionEvent> buttonHandler = e -> {
        if (e.getTarget().equals(uiSave)) {
            save();
        } else if (e.getTarget().equals(uiCancel)) {
            cancel();
        } else {
            logger.warn("Unknown target!");
        }
    };

    public SettingsView(SettingsWindow window) {
        this.window = window;
        init();
    }

    /**
     * pageScroll and tree must exist before the load methods run, because addSettingsPresenter
     * adds tree items, and settingsLevel must be read before loading because every page title is
     * checked against it.
     */
    private void init() {
        logger.info("Init SettingsView...");
        buildPageScroll();
        buildTree();
        buildButtons();

        setId("settingView");

        uiProgress = new SaveSettingsProgressIndicator();

        settingsLevel = SettingsAccess.currentLevel();
        loadDefaultSettings();
        loadPluginSettings();
        // The shortcut map and error text are static, so they are cleared here before presenters
        // initialize and validate shortcuts for this window.
        ShortcutSettingsObserver.clearShortcuts();

        settingsPresenters.forEach(SettingsPresenter::onInitialize);

        // Runs after onInitialize, so a page shown through the selection listener belongs to an
        // initialized presenter.
        tree.selectFirst();
    }

    private void buildTree() {
        tree = new SettingsTreeView();
        tree.setPrefWidth(250);
        tree.addOnSelectChangeListener((observable, oldItem, newItem) -> {
            // A cleared selection gives null and leaves the current page in place.
            SettingsTreeCell selectedCell = newItem != null ? newItem.getValue() : null;

            if (selectedCell != null) {
                showPage(selectedCell.getSettingsView());
                selectedCell.getSettingsPresenter().onOpened();
            }
        });
        setLeft(tree);
    }

    private void buildPageScroll() {
        pageScroll.setFitToWidth(true);
        pageScroll.setFitToHeight(true);
        pageScroll.setStyle("-fx-background-color: transparent; -fx-border-color: transparent; -fx-padding: 0;");

        // Follow the focus owner of the current scene so the focused control is
        // scrolled into view.
        pageScroll.sceneProperty().addListener((observable, oldScene, newScene) -> {
            if (oldScene != null) {
                oldScene.focusOwnerProperty().removeListener(focusFollower);
            }
            if (newScene != null) {
                newScene.focusOwnerProperty().addListener(focusFollower);
            }
        });
    }

    private void showPage(Node page) {
        // A page that is itself a ScrollPane is shown directly rather than nested in another
        // scroll pane; any other page is wrapped in pageScroll, which is reset to its top-left
        // corner on every page switch.
        if (page instanceof ScrollPane) {
            setCenter(page);
        } else {
            pageScroll.setContent(page);
            pageScroll.setVvalue(0);
            pageScroll.setHvalue(0);
            setCenter(pageScroll);
        }
    }

    private void scrollToFocused(Node focused) {
        Node page = pageScroll.getContent();
        // Only controls inside the page currently held by pageScroll are followed; focus moving to
        // the tree or the buttons is ignored.
        if (focused == null || page == null || !isInside(focused, page)) {
            return;
        }
        double viewport = pageScroll.getViewportBounds().getHeight();
        // hidden is how far the page extends beyond the viewport, and vvalue 0..1 maps linearly
        // onto a scroll offset of 0..hidden; when the page fits there is nothing to scroll.
        double hidden = page.getLayoutBounds().getHeight() - viewport;
        if (hidden <= 0) {
            return;
        }
        // Measure the control in the page's own coordinate space.
        Bounds inPage = page.sceneToLocal(focused.localToScene(focused.getBoundsInLocal()));
        // Top of the visible area in page pixels. Example: page 1000 high, viewport 400, so hidden
        // 600; vvalue 0.5 gives top 300, showing 300..700.
        double top = pageScroll.getVvalue() * hidden;

        // A control starting above the visible area is aligned to the top, one ending below it to
        // the bottom, each with the margin. Example with top 300 and viewport 400: a control at
        // 720..750 gives top 750 + 24 - 400 = 374, so vvalue 374 / 600 ≈ 0.62.
        if (inPage.getMinY() - FOCUS_MARGIN < top) {
            top = inPage.getMinY() - FOCUS_MARGIN;
        } else if (inPage.getMaxY() + FOCUS_MARGIN > top + viewport) {
            top = inPage.getMaxY() + FOCUS_MARGIN - viewport;
        }
        // Clamped because the margin can push the offset below 0 or past hidden near the page
        // edges.
        pageScroll.setVvalue(Math.max(0, Math.min(1, top / hidden)));
    }

    private static boolean isInside(Node node, Node ancestor) {
        // Walks parent links upward, so a node counts as inside itself as well.
        for (Node n = node; n != null; n = n.getParent()) {
            if (n == ancestor) {
                return true;
            }
        }
        return false;
    }

    /**
     * The height, in pixels, the currently shown page and the button bar need to be
     * shown without scrolling.
     */
    double heightToShowPage() {
        Node center = getCenter();
        // For a ScrollPane centre its content is measured, so the page's own minimum height is
        // used, not the scroll pane's.
        Node page = center instanceof ScrollPane ? ((ScrollPane) center).getContent() : center;
        Node bottom = getBottom();
        // A missing centre or bottom counts as 0; the page adds its minimum height and the button
        // bar its preferred height, each asked with -1, meaning no given width.
        return (page == null ? 0 : page.minHeight(-1)) + (bottom == null ? 0 : bottom.prefHeight(-1));
    }

    private void buildButtons() {
        uiSave = new ToolButton(Globals.mBundle, "save", buttonHandler, "iconNavigationCheck");
        uiSave.setPrefWidth(150);
        uiSave.getGraphic().setStyle("-fx-background-color:green;");
        uiCancel = new ToolButton(Globals.mBundle, "cancel", buttonHandler, "iconNavigationClose");
        uiCancel.setPrefWidth(150);
        uiCancel.getGraphic().setStyle("-fx-background-color:red;");

        HBox buttonsBox = new HBox(5, uiSave, uiCancel);
        buttonsBox.setAlignment(Pos.CENTER_RIGHT);
        buttonsBox.setPadding(new Insets(10));
        setBottom(buttonsBox);
    }

    private void save() {
        // One invalid page stops the whole save before anything is written; validate has already
        // posted a warning for each invalid page.
        if (!validate()) {
            return;
        }
        logger.info("Start save settings...");
        // The page area shows the progress indicator and Save is removed, so it cannot be pressed
        // again while saving; Cancel stays.
        setCenter(uiProgress);
        ((HBox) getBottom()).getChildren().remove(uiSave);

        final Task<Void> task = new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                // The task only posts the work back to the FX application thread, so presenters
                // save, dialogs show and the window closes on that thread.
                Platform.runLater(() -> {
                    boolean needRestartApplication = false;
                    for (SettingsPresenter settingsPresenter : settingsPresenters) {
                        // Read before saving; once one presenter reports true, the rest are not
                        // asked, because || stops evaluating.
                        needRestartApplication = needRestartApplication || settingsPresenter.isNeedRestartApplication();
                    }

                    List<String> notSaved = saveAll(settingsPresenters);
                    if (!notSaved.isEmpty()) {
                        reportNotSaved(notSaved);
                    }

                    // The restart prompt or closing happens even when some pages failed to save.
                    if (needRestartApplication) {
                        showRestartDialog();
                    } else {
                        closeSettingsWindow();
                    }
                });
                return null;
            }
        };
        Globals.EXECUTOR_SERVICE.execute(task);
    }

    /**
     * Saves every settings page even when one of them fails.
     *
     * @return the titles of the pages that did not save
     */
    static List<String> saveAll(List<SettingsPresenter> presenters) {
        List<String> notSaved = new ArrayList<>();
        for (SettingsPresenter presenter : presenters) {
            boolean saved;
            // A RuntimeException from one presenter is logged and counted as a failed save, so
            // later presenters still save. Example: A saves, B throws, C returns false gives [B,
            // C].
            try {
                saved = presenter.onSave();
            } catch (RuntimeException e) {
                logger.error(String.format("Saving the settings page %s failed.", presenter.getTitle()), e);
                saved = false;
            }
            if (!saved) {
                notSaved.add(presenter.getTitle());
            }
        }
        return notSaved;
    }

    private void reportNotSaved(List<String> notSaved) {
        // The titles are joined with comma-space and appended after the localized short message.
        String pages = String.join(", ", notSaved);
        logger.warn(String.format("Settings pages not saved: %s", pages));

        Globals.NOTIFICATION_MANAGER.warning(
                Globals.NOTIFICATION_BUNDLE.getString("settings_pages_not_saved_short") + pages,
                Globals.NOTIFICATION_BUNDLE.getString("settings_pages_not_saved_long"),
                () -> {
                });
    }

    private void cancel() {
        // Every presenter gets onCancel before the window is closed; onClose and
        // SettingsUpdatedEvent belong to the save path only.
        settingsPresenters.forEach(SettingsPresenter::onCancel);
        Globals.WINDOWS_MANAGER.closeWindowsById("menu_settings");
    }

    private boolean validate() {
        boolean ok = true;
        StringBuilder invalidPlugins = new StringBuilder();
        // Every presenter is asked, even after a failure, so each invalid page gets its own
        // warning; a null message means valid.
        for (SettingsPresenter sv : settingsPresenters) {
            String errorMessage = sv.onValidate();
            ok &= errorMessage == null;

            if (errorMessage != null) {
                onNotValidField(invalidPlugins, sv, errorMessage);
            }
        }

        if (!invalidPlugins.toString().isEmpty()) {
            // Drops the trailing comma-space left by the last append.
            invalidPlugins.setLength(invalidPlugins.length() - 2);
        }

        return ok;
    }

    private void onNotValidField(StringBuilder invalidPlugins, SettingsPresenter sv, String errorMessage) {
        String pluginName = sv.getTitle();
        invalidPlugins.append(pluginName).append(", ");
        logger.warn(String.format("%s is not valid.", pluginName));

        String longDescription = Globals.NOTIFICATION_BUNDLE.getString("settings_field_not_valid_long");
        String shortDescription;
        // A message starting with '!' is shown after the page title without the '!'; any other
        // message gets the localized error label in front.
        if (errorMessage.startsWith("!")) {
            shortDescription = String.format("%s%s\n%s", Globals.NOTIFICATION_BUNDLE.getString("settings_field_not_valid_short"), pluginName, errorMessage.substring(1));
        } else {
            shortDescription = String.format("%s%s\n%s%s", Globals.NOTIFICATION_BUNDLE.getString("settings_field_not_valid_short"), pluginName, Globals.NOTIFICATION_BUNDLE.getString("error"), errorMessage);
        }
        Globals.NOTIFICATION_MANAGER.warning(shortDescription, longDescription, () -> {
        });
    }

    private void loadDefaultSettings() {
        // The order of the additions sets the tree order and the order of all later presenter
        // calls.
        ConnectionSettings connectionSettings = NorvivexDC.SETTINGS.getSettings(ConnectionSettings.class);
        addSettingsPresenter(new ConnectionSettingsPresenter(connectionSettings));

        CallSettings callSettings = NorvivexDC.SETTINGS.getSettings(CallSettings.class);
        addSettingsPresenter(new CallsPresenter(callSettings));

        // The audio/video, audio processing and Tipro pages are left out on macOS.
        if (!OsUtils.isMac()) {
            AudioVideoSettings audioVideoSettings = NorvivexDC.SETTINGS.getSettings(AudioVideoSettings.class);
            addSettingsPresenter(new AudioVideoSettingsPresenter(audioVideoSettings));
            addSettingsPresenter(new AudioProcessingSettingsPresenter(audioVideoSettings));
            addSettingsPresenter(new TiproSettingsPresenter(audioVideoSettings));
        }

        // The shortcut page is added only when the connection service reports a connection while
        // the view is built.
        if (ConnectionPlugin.getConnectionService().isConnected()) {
            ShortcutSettings shortcutSettings = NorvivexDC.SETTINGS.getSettings(ShortcutSettings.class);
            addSettingsPresenter(new ShortcutSettingsPresenter(shortcutSettings));
        }

        LanguageSettings languageSettings = NorvivexDC.SETTINGS.getSettings(LanguageSettings.class);
        addSettingsPresenter(new LanguageSettingsPresenter(languageSettings));

        // When isTRPro is false the optional, favorite PTT, debug and emergency pages are added;
        // otherwise only Windows gets a page here, the bridge manager.
        if (!ApplicationTypeUtil.isTRPro()) {
            OptionalSettings optionalSettings = NorvivexDC.SETTINGS.getSettings(OptionalSettings.class);
            addSettingsPresenter(new OptionalSettingsPresenter(optionalSettings));

            FavoritePttSettings favoritePttSettings = NorvivexDC.SETTINGS.getSettings(FavoritePttSettings.class);
            addSettingsPresenter(new FavoritePttSettingsPresenter(favoritePttSettings));

            DebugSettings debugSettings = NorvivexDC.SETTINGS.getSettings(DebugSettings.class);
            addSettingsPresenter(new DebugSettingsPresenter(debugSettings));

            EmergencySettings emergencySettings = NorvivexDC.SETTINGS.getSettings(EmergencySettings.class);
            addSettingsPresenter(new EmergencySettingsPresenter(emergencySettings));
        } else if (OsUtils.isWindows()) {
            addSettingsPresenter(new BridgeManagerSettingsPresenter());
        }
    }

    private void loadPluginSettings() {
        List<Plugin> plugins = Globals.SERVICE.getPluginManager().getEnabledPlugins();
        for (Plugin p : plugins) {
            final SettingsPresenter settingsPresenter = p.getSettingsView();
            // Plugins returning null have no settings page and are skipped.
            if (settingsPresenter == null) {
                continue;
            }
            addSettingsPresenter(settingsPresenter);
        }
    }

    private void addSettingsPresenter(SettingsPresenter presenter) {
        // A page whose title the settings level does not allow is neither kept nor shown, so it
        // also gets no lifecycle calls.
        if (!SettingsAccess.allowsPage(settingsLevel, presenter.getTitle())) {
            return;
        }
        settingsPresenters.add(presenter);
        tree.addItem(presenter.getTitle(), presenter.getView(), presenter);
    }

    private void showRestartDialog() {
        // The dialogs and the restart action go in as callbacks, which lets the decision in
        // handleRestartPrompt run without any UI.
        handleRestartPrompt(NorvivexDC.isSelfRestartSupported(),
                this::askRestart,
                this::informManualRestart,
                () -> Globals.APP.restart(),
                this::closeSettingsWindow);
    }

    /**
     * Decides what happens when the saved settings need a restart of the
     * application: when the application can restart itself the user is asked
     * whether to restart now, otherwise the user is told to restart it manually.
     * The settings window is closed in either case.
     */
    static void handleRestartPrompt(boolean selfRestartSupported, BooleanSupplier askRestart,
                                    Runnable informManualRestart, Runnable restart, Runnable closeWindow) {
        // Without self-restart the user is only informed; closeWindow runs on every branch, and
        // only after the dialog is dismissed, since both dialogs use showAndWait.
        if (!selfRestartSupported) {
            informManualRestart.run();
            closeWindow.run();
            return;
        }
        // On confirmation restart runs before closeWindow.
        if (askRestart.getAsBoolean()) {
            restart.run();
        }
        closeWindow.run();
    }

    private boolean askRestart() {
        ButtonType buttonTypeYes = new ButtonType(Globals.mBundle.getString("button_text_yes"), ButtonBar.ButtonData.YES);
        ButtonType buttonTypeNo = new ButtonType(Globals.mBundle.getString("button_text_no"), ButtonBar.ButtonData.NO);

        Alert alert = restartAlert(Alert.AlertType.CONFIRMATION, buttonTypeNo, buttonTypeYes);
        Optional<ButtonType> result = alert.showAndWait();
        // Closing the dialog without a button gives an empty result, treated as No.
        return result.isPresent() && result.get().getButtonData().equals(ButtonBar.ButtonData.YES);
    }

    private void informManualRestart() {
        ButtonType buttonTypeOk = new ButtonType(Globals.mBundle.getString("ok"), ButtonBar.ButtonData.OK_DONE);
        restartAlert(Alert.AlertType.INFORMATION, buttonTypeOk).showAndWait();
    }

    private Alert restartAlert(Alert.AlertType type, ButtonType... buttons) {
        String title = Globals.mBundle.getString("settings");
        String header = Globals.mBundle.getString("need_restart_application");

        Alert alert = new Alert(type);
        alert.initModality(Modality.APPLICATION_MODAL);
        alert.setTitle(title);
        alert.setHeaderText(header);
        alert.getButtonTypes().setAll(buttons);
        alert.getDialogPane().getStylesheets().add(getClass().getResource("/css/NorvivexTheme.css").toExternalForm());

        Stage stage = (Stage) alert.getDialogPane().getScene().getWindow();
        stage.getIcons().add(new Image(getClass().getResource("/img/norvivex-tab-icon-30x30.png").toString()));

        // Centred on this view's window using the dialog pane's current width and a fixed height
        // of 250.
        Point2D pointToShow = WindowUtil.getCenter(getScene().getWindow(), alert.getDialogPane().getWidth(), 250);
        alert.setX(pointToShow.getX());
        alert.setY(pointToShow.getY());
        alert.initOwner(Globals.WINDOWS_MANAGER.getWindowById("menu_settings").getWindow());
        return alert;
    }

    private void closeSettingsWindow() {
        // Presenters get onClose first, then the window closes, then SettingsUpdatedEvent is
        // posted.
        settingsPresenters.forEach(SettingsPresenter::onClose);
        logger.info("Finish save settings!");
        Globals.WINDOWS_MANAGER.closeWindowsById("menu_settings");
        Globals.EVENT_BUS.post(new SettingsUpdatedEvent());
    }

    public void select(String toSelect) {
        // toSelect is a presenter class name, as SettingsWindowController.showPage passes it.
        tree.select(toSelect);
    }

    /**
     * Shown in the page area while saving: an indeterminate spinner (progress -1) beside a
     * localized label.
     */
    private static class SaveSettingsProgressIndicator extends HBox
    {
        private ProgressIndicator uiProgress;

        private Label uiLabel;

        SaveSettingsProgressIndicator()
        {
            super(5);
            setAlignment(Pos.CENTER);

            uiProgress = new ProgressIndicator(-1.0f);
            uiProgress.setPrefSize(60, 60);
            uiProgress.getStyleClass().add("t-rodon");

            uiLabel = new Label(Globals.mBundle.getString("login_progress_synchronizing"));

            getChildren().addAll(uiProgress, uiLabel);
        }
    }
}
