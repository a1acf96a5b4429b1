/*
 * Shows a small popup with a title and two buttons, one to start a new emergency and one to
 * release the ongoing one, both through the emergency plugin. Callers open it with showBelow or
 * showAbove. Each first calls prepare, which enables each button from the plugin's current state,
 * and then places the popup against the anchor's screen bounds. Each button hides the popup and
 * disables itself before calling the plugin, and auto-hide closes the popup when it loses focus.
 */
package norvivex.dc.ptt;

import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.stage.Popup;

import norvivex.Globals;
import norvivex.plugins.emergency.EmergencyPlugin;

public class EmergencyConfirmPopup extends Popup {

    private static final String CSS_PATH = "/css/components/emergency_confirm.css";

    /**
     * Looked up once per popup; prepare treats a null plugin as having no own open emergency.
     */
    private final EmergencyPlugin emergencyPlugin = Globals.SERVICE.getPluginManager().getPlugin(EmergencyPlugin.class);
    private final Button startButton;
    private final Button resetButton;
    private final VBox content;

    public EmergencyConfirmPopup() {
        super();

        Label title = new Label(Globals.mBundle.getString("emergency_alert_label"));
        title.getStyleClass().add("emergency-confirm-title");

        startButton = new Button(Globals.mBundle.getString("emergency_start"));
        startButton.getStyleClass().add("emergency-confirm-start");
        startButton.setMaxWidth(Double.MAX_VALUE);

        resetButton = new Button(Globals.mBundle.getString("emergency_reset"));
        resetButton.getStyleClass().add("emergency-confirm-reset");
        resetButton.setMaxWidth(Double.MAX_VALUE);

        content = new VBox(title, startButton, resetButton);
        content.getStyleClass().add("emergency-confirm-popup");
        content.getStylesheets().add(CSS_PATH);

        getContent().add(content);
        setAutoHide(true);

        startButton.setOnAction(event -> {
            hide();
            // Disabling the button before the plugin call blocks a second press until prepare
            // re-enables it on the next show.
            startButton.setDisable(true);
            emergencyPlugin.makeEmergency();
        });

        resetButton.setOnAction(event -> {
            hide();
            resetButton.setDisable(true);
            emergencyPlugin.releaseOngoingEmergency();
        });
    }

    /**
     * Shows the popup anchored beneath the given node (dropdown mode).
     */
    public void showBelow(Node anchor) {
        prepare();
        Bounds bounds = anchor.localToScreen(anchor.getBoundsInLocal());
        if (bounds != null) {
            // Puts the popup's left edge at the anchor's left edge and its top 4 pixels below the
            // anchor's bottom; if the anchor is not in a window, localToScreen returns null and
            // nothing is shown.
            show(anchor, bounds.getMinX(), bounds.getMaxY() + 4);
        }
    }

    /**
     * Shows the popup anchored above the given node (in-ptt mode).
     */
    public void showAbove(Node anchor) {
        prepare();
        Bounds bounds = anchor.localToScreen(anchor.getBoundsInLocal());
        if (bounds == null) return;

        // Ensure layout is calculated so we know the height
        content.applyCss();
        content.layout();
        double popupHeight = content.prefHeight(-1);

        show(anchor, bounds.getMinX(), bounds.getMinY() - popupHeight - 4);
    }

    private void prepare() {
        EmergencyPlugin.EmergencyToggleAction action = EmergencyPlugin.currentToggleAction();
        // Start is enabled only when the next toggle action is START_NEW; reset is decided by
        // resetEnabled from that action, whether this user owns an open emergency, and whether the
        // user may stop emergencies.
        startButton.setDisable(action != EmergencyPlugin.EmergencyToggleAction.START_NEW);
        resetButton.setDisable(!EmergencyPlugin.resetEnabled(
                action,
                emergencyPlugin != null && emergencyPlugin.hasOwnOpenEmergency(),
                EmergencyPlugin.isCurrentUserAllowedStopEmergency()));
    }
}
