/*
 * Builds an LwpSettingsView and wires its four buttons to LwpEditPlugin operations. One button
 * initializes users on the server, and three apply a panic call, SMS or email flag to all users.
 * Every operation reports a boolean back through onResultReceived, which shows the outcome in the
 * view. The view itself is handed out as the SettingsPresenter.
 */
package norvivex.plugins.lwp_edit.view.controller;

import javafx.application.Platform;

import norvivex.plugins.lwp_edit.LwpEditPlugin;
import norvivex.plugins.lwp_edit.view.LwpSettingsView;
import norvivex.settings.SettingsPresenter;

public class LwpSettingsController {
    private final LwpEditPlugin lwpEditPlugin;
    private final LwpSettingsView lwpSettingsView;

    public LwpSettingsController(LwpEditPlugin lwpEditPlugin) {
        this.lwpEditPlugin = lwpEditPlugin;

        lwpSettingsView = new LwpSettingsView();
        lwpSettingsView.getInitializeUsersButton().setOnAction(event -> onInitializeUsers());
        lwpSettingsView.getSavePanicCallEnabledButton().setOnAction(event -> onSavePanicCallEnabled());
        lwpSettingsView.getSavePanicSmsEnabledButton().setOnAction(event -> onSavePanicSmsEnabled());
        lwpSettingsView.getSavePanicEmailEnabledButton().setOnAction(event -> onSavePanicEmailEnabled());
    }

    private void onInitializeUsers() {
        lwpEditPlugin.initializeLwpUsersOnServer(this::onResultReceived);
    }

    private void onSavePanicCallEnabled() {
        // Reads the checkbox when the button is clicked, so the value sent is what is on screen at
        // that moment rather than a stored setting.
        lwpEditPlugin.setPanicCallEnabledForAllUsers(
                lwpSettingsView.isPanicCallEnabledCheckboxSelected(), this::onResultReceived);
    }

    private void onSavePanicSmsEnabled() {
        lwpEditPlugin.setPanicSmsEnabledForAllUsers(
                lwpSettingsView.isPanicSmsEnabledCheckboxSelected(), this::onResultReceived);
    }

    private void onSavePanicEmailEnabled() {
        lwpEditPlugin.setPanicEmailEnabledForAllUsers(
                lwpSettingsView.isPanicEmailEnabledCheckboxSelected(), this::onResultReceived);
    }

    private void onResultReceived(boolean success) {
        // runLater queues the label update on the JavaFX application thread, so the plugin may
        // invoke this result callback from any thread.
        Platform.runLater(() -> lwpSettingsView.showResultLabel(success));
    }

    public SettingsPresenter getSettingsPresenter() {
        return lwpSettingsView;
    }
}
