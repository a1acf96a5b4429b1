/*
 * Provides the PTT-panel emergency button, a large tool button with the emergency icon that
 * registers itself as an emergency plugin listener. On click it reads the same confirm setting:
 * for "1" it opens a lazily created confirm popup above itself, otherwise it disables itself and
 * toggles the emergency directly. onStateChange re-enables the button and sets or clears the
 * "pressed" style class directly on the calling thread.
 */
package norvivex.dc.ptt;

import javafx.scene.layout.StackPane;

import norvivex.Globals;
import norvivex.dc.component.button.ToolButton;
import norvivex.dc.core.NorvivexDC;
import norvivex.kotlin.utils.custom.controls.svg_icon.SVGicon;
import norvivex.plugins.emergency.EmergencyPlugin;
import norvivex.service.EmergencySettings;

public class PttEmergency extends ToolButton implements EmergencyPlugin.OnEmergencyButtonPressedListener {

    private EmergencyConfirmPopup confirmPopup;

    public PttEmergency(PttComponent context) {
        super("", null);
        var emergencyPlugin = Globals.SERVICE.getPluginManager().getPlugin(EmergencyPlugin.class);
        emergencyPlugin.addButtonListener(this);

        SVGicon icon = new SVGicon(Globals.SVG_BUNDLE.getString("icon_emergency_but_big"));
		icon.getStyleClass().add("icon");
        StackPane container = new StackPane(icon);
        // The icon container ignores the mouse, so clicks on the graphic reach the button itself.
        container.setMouseTransparent(true);
        setGraphic(container);
		getStyleClass().add("buttonPushToTalkBig");
		getStyleClass().add("buttonEmergencyCall");
		getStyleClass().add("disabled");
        
        // Hiding the button also removes it from layout.
        managedProperty().bind(visibleProperty());

        setOnAction(event -> {
            var emergencySettings = NorvivexDC.SETTINGS.getSettings(EmergencySettings.class);
            boolean confirmEnabled = "1".equals(emergencySettings.getApplicationSetting(
                    EmergencySettings.SettingsKeys.EMERGENCY_CONFIRM.getKey()));
            if (confirmEnabled) {
                if (confirmPopup == null) confirmPopup = new EmergencyConfirmPopup();
                // The popup opens above the button, so it sits clear of the PTT area.
                confirmPopup.showAbove(this);
            } else {
                // Stays disabled until onStateChange reports the new emergency state.
                setDisable(true);
                emergencyPlugin.toggleEmergency();
            }
        });
    }

    @Override
    public void onStateChange(boolean active) {
        setDisable(false);
        if (active) getStyleClass().add("pressed");
        else getStyleClass().remove("pressed");
    }
}
