/*
 * Settings panel, presented to the host settings screen through the SettingsPresenter hooks. It
 * holds a button to initialize users and three panic options (call, SMS, email), each a check box
 * paired with an apply-to-all-users button. The panel saves nothing itself: its validate and save
 * hooks accept without checks, and its buttons and check box states are exposed so that other code
 * can act on them. That code reports outcomes back through showResultLabel, which shows a success
 * or failure label for four seconds and raises one error notification per failure streak.
 */
package norvivex.plugins.lwp_edit.view;

import java.util.Timer;
import java.util.TimerTask;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.plugins.lwp_edit.LwpEditPlugin;
import norvivex.settings.SettingsPresenter;

/**
 * Panel for editing LWP plugin settings.
 * Contains logic for callbacks for results.
 */
public class LwpSettingsView extends VBox implements SettingsPresenter {

    /**
     * Milliseconds the result label stays visible: 4000 ms, or four seconds.
     */
    private final static long RESULT_LABEL_TIMER_DELAY = 4000;

    private final Button initializeUsersButton;
    private final CheckBox panicCallEnabledCheckBox;
    private final CheckBox panicSmsEnabledCheckBox;
    private final CheckBox panicEmailEnabledCheckBox;
    private final Label resultLabel;

    private final Button savePanicCallEnabledButton;
    private final Button savePanicSmsEnabledButton;
    private final Button savePanicEmailEnabledButton;

    /**
     * Set when a failure notification is raised and cleared only when a hide task runs, so a run
     * of failures inside one display window gives a single notification.
     */
    private boolean isAlertShown;
    /**
     * Replaced on every result, so at any time only the countdown for the newest result is
     * pending.
     */
    private Timer resultLabelTimer;

    public LwpSettingsView() {
        initializeUsersButton = new Button(LwpEditPlugin.getResourceByName("initialize_users"));

        panicCallEnabledCheckBox = new CheckBox(LwpEditPlugin.getResourceByName("panic_call"));
        VBox panicCallEnabledParameterBox = new VBox(panicCallEnabledCheckBox);
        panicCallEnabledParameterBox.getStyleClass().addAll("lwpSettingsParameterContainerBox");
        savePanicCallEnabledButton = new Button(LwpEditPlugin.getResourceByName("apply_for_all_users"));
        HBox panicCallEnabledBox = new HBox(panicCallEnabledParameterBox, savePanicCallEnabledButton);
        panicCallEnabledBox.getStyleClass().addAll("lwpSettingsParameterBox");

        panicSmsEnabledCheckBox = new CheckBox(LwpEditPlugin.getResourceByName("panic_sms"));
        VBox panicSmsEnabledParameterBox = new VBox(panicSmsEnabledCheckBox);
        panicSmsEnabledParameterBox.getStyleClass().addAll("lwpSettingsParameterContainerBox");
        savePanicSmsEnabledButton = new Button(LwpEditPlugin.getResourceByName("apply_for_all_users"));
        HBox panicSmsEnabledBox = new HBox(panicSmsEnabledParameterBox, savePanicSmsEnabledButton);
        panicSmsEnabledBox.getStyleClass().addAll("lwpSettingsParameterBox");

        panicEmailEnabledCheckBox = new CheckBox(LwpEditPlugin.getResourceByName("panic_email"));
        VBox panicEmailEnabledParameterBox = new VBox(panicEmailEnabledCheckBox);
        panicEmailEnabledParameterBox.getStyleClass().addAll("lwpSettingsParameterContainerBox");
        savePanicEmailEnabledButton = new Button(LwpEditPlugin.getResourceByName("apply_for_all_users"));
        HBox panicEmailEnabledBox = new HBox(panicEmailEnabledParameterBox, savePanicEmailEnabledButton);
        panicEmailEnabledBox.getStyleClass().addAll("lwpSettingsParameterBox");

        resultLabel = new Label();
        resultLabel.setVisible(false);
        resultLabel.getStyleClass().add("result-label");

        getChildren().addAll(
                initializeUsersButton,
                panicCallEnabledBox,
                panicSmsEnabledBox,
                panicEmailEnabledBox,
                resultLabel
        );

        getStyleClass().addAll("lwpSettingBox");
        // The stylesheet is resolved from the classpath and applies to this panel and its
        // children.
        this.getStylesheets().addAll("/css/plugins/lwp/lwpsettings.css");
    }

    /**
     * Shows the result of user settings saving.
     * After the timer hides the result.
     *
     * @param isSuccessfulSave success or failed save result
     */
    public void showResultLabel(final boolean isSuccessfulSave) {
        // Cancelling the previous timer drops its pending hide. For example, a result at 0 s and
        // another at 3 s keep the label up until 7 s, not 4 s.
        if (resultLabelTimer != null) resultLabelTimer.cancel();
        resultLabelTimer = new Timer("lwpSettingsResultLabelTimer");

        // The task fires on the timer thread and posts its work to the FX application thread, so the
        // label is hidden on the thread that owns it.
        resultLabelTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The hide and the flag reset both run on the FX thread, the same thread that
                // reads the flag in showResultLabel.
                Platform.runLater(() -> {
                    hideResultLabel();
                    // The flag is reset here rather than in showResultLabel, so a failure after
                    // the label has hidden raises a new notification.
                    isAlertShown = false;
                });
            }
        }, RESULT_LABEL_TIMER_DELAY);

        // Both classes are removed first so the label ends up with only the one matching this
        // result.
        resultLabel.getStyleClass().remove("success");
        resultLabel.getStyleClass().remove("failure");

        if (isSuccessfulSave) {
            resultLabel.getStyleClass().add("success");
            resultLabel.setText(LwpEditPlugin.getResourceByName("success"));
        } else {
            resultLabel.getStyleClass().add("failure");
            resultLabel.setText(LwpEditPlugin.getResourceByName("failed"));
        }
        resultLabel.setVisible(true);

        // Example: two failures 2 s apart give one notification, because the second call cancels
        // the first hide; a third failure 5 s later, after the label has hidden, gives another.
        if (!isSuccessfulSave && !isAlertShown) {
            Globals.NOTIFICATION_MANAGER.error(Globals.NOTIFICATION_BUNDLE.getString("can_not_save_lwp_user"));
            isAlertShown = true;
        }
    }

    /**
     * Hides the result label of user settings saving.
     */
    private void hideResultLabel() {
        resultLabel.setVisible(false);
    }

    @Override
    public String getTitle() {
        return LwpEditPlugin.getResourceByName("title");
    }

    @Override
    public Node getView() {
        return this;
    }

    @Override
    public boolean isNeedRestartApplication() {
        return false;
    }

    @Override
    public void onInitialize() {
    }

    @Override
    public void onOpened() {
    }

    @Override
    public String onValidate() {
        return null;
    }

    @Override
    public boolean onSave() {
        return true;
    }

    @Override
    public void onCancel() {
    }

    public Button getInitializeUsersButton() {
        return initializeUsersButton;
    }

    /**
     * Reads the live check mark at call time, so the apply button's handler sees whatever is
     * ticked when it is pressed.
     */
    public boolean isPanicCallEnabledCheckboxSelected() {
        return panicCallEnabledCheckBox.isSelected();
    }

    public Button getSavePanicCallEnabledButton() {
        return savePanicCallEnabledButton;
    }

    public boolean isPanicSmsEnabledCheckboxSelected() {
        return panicSmsEnabledCheckBox.isSelected();
    }

    public Button getSavePanicSmsEnabledButton() {
        return savePanicSmsEnabledButton;
    }

    public boolean isPanicEmailEnabledCheckboxSelected() {
        return panicEmailEnabledCheckBox.isSelected();
    }

    public Button getSavePanicEmailEnabledButton() {
        return savePanicEmailEnabledButton;
    }
}
