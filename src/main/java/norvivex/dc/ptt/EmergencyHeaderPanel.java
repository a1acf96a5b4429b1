/*
 * Provides a header-bar emergency button that registers itself with the emergency plugin and shows
 * the emergency state through a "pressed" style class. On click, if the emergency-confirm setting
 * is "1", it opens a confirm popup below itself; otherwise it disables itself and toggles the
 * emergency directly. onStateChange re-enables it afterwards. updateFromUser decides visibility
 * from the user's allow_em config and the button-position and emergency-mode settings.
 */
package norvivex.dc.ptt;

import javafx.application.Platform;

import norvivex.Globals;
import norvivex.dc.core.NorvivexDC;
import norvivex.kotlin.utils.custom.controls.buttons.NorvivexButton;
import norvivex.model.User;
import norvivex.plugins.emergency.EmergencyPlugin;
import norvivex.service.EmergencySettings;

public class EmergencyHeaderPanel extends NorvivexButton implements EmergencyPlugin.OnEmergencyButtonPressedListener {

    private EmergencyConfirmPopup confirmPopup;

    public EmergencyHeaderPanel() {
        super();
        setIconSVG(Globals.SVG_BUNDLE.getString("icon_emergency_but_big"));
        getStyleClass().add("emergency-header-button");
        // Binding managed to visible takes the button out of layout whenever it is hidden, so it
        // starts out taking no space.
        managedProperty().bind(visibleProperty());
        setVisible(false);

        var emergencyPlugin = Globals.SERVICE.getPluginManager().getPlugin(EmergencyPlugin.class);
        emergencyPlugin.addButtonListener(this);

        setOnAction(event -> {
            var emergencySettings = NorvivexDC.SETTINGS.getSettings(EmergencySettings.class);
            boolean confirmEnabled = "1".equals(emergencySettings.getApplicationSetting(
                    EmergencySettings.SettingsKeys.EMERGENCY_CONFIRM.getKey()));
            if (confirmEnabled) {
                // The popup is created on first use and reused for later clicks.
                if (confirmPopup == null) confirmPopup = new EmergencyConfirmPopup();
                confirmPopup.showBelow(this);
            } else {
                // Stays disabled until the plugin reports a state change through onStateChange.
                setDisable(true);
                emergencyPlugin.toggleEmergency();
            }
        });
    }

    @Override
    public void onStateChange(boolean active) {
        // The UI changes are posted with runLater so they run on the JavaFX application thread,
        // whatever thread the listener is called on.
        Platform.runLater(() -> {
            setDisable(false);
            if (active) getStyleClass().add("pressed");
            else getStyleClass().remove("pressed");
        });
    }

    public void updateFromUser(User user) {
        if (user == null) {
            setVisible(false);
            return;
        }
        var emergencySettings = NorvivexDC.SETTINGS.getSettings(EmergencySettings.class);
        // The button is shown only when the button-position setting is "3".
        boolean isTopPanel = "3".equals(emergencySettings.getApplicationSetting(
                EmergencySettings.SettingsKeys.BUTTON_POSITION.getKey()));
        // A missing allow_em config counts as "1" (allowed); any other value hides the button.
        boolean allowInUserSettings = user.getConfigOrDefault("allow_em", "1").equals("1");
        if (!allowInUserSettings) {
            setVisible(false);
            return;
        }
        // Only mode "0" disables emergencies; an absent setting counts as allowed, because
        // "0".equals(null) is false.
        boolean allowed = !"0".equals(emergencySettings.getApplicationSetting(
                EmergencySettings.SettingsKeys.EMERGENCY_MODE.getKey()));
        setVisible(isTopPanel && allowed);
    }
}
