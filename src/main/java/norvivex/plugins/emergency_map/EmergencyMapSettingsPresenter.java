/*
 * Builds the emergency-map settings page, with a save-state shortcut field and a map server port
 * field, both prefilled from the stored EmergencyMapSettings. The shortcut field ignores typing
 * and instead takes the name of a pressed key, after checking it with ShortcutSettingsObserver.
 * onValidate and onSave check or store both fields against the same setting keys. onValidate
 * reports the label of a field that fails, and onSave returns false if either store is rejected.
 * Opening and cancelling need no work, and changes need no restart.
 */
package norvivex.plugins.emergency_map;

import static norvivex.plugins.emergency_map.EmergencyMapPlugin.getResourceByName;

import javafx.event.Event;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.input.ContextMenuEvent;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.VBox;

import norvivex.dc.component.settings.LabelField;
import norvivex.dc.core.NorvivexDC;
import norvivex.dc.window.settings.ShortcutSettingsObserver;
import norvivex.settings.SettingsPresenter;
import norvivex.validation.PortNumberFormatter;

public class EmergencyMapSettingsPresenter implements SettingsPresenter {

    private final VBox view = new VBox();
    /**
     * Uses getResourceByName, so a missing translation shows the key name as the label.
     */
    private final LabelField saveStateShortcutField = new LabelField(getResourceByName("save_state_shortcut"));
    private final LabelField mapServerPortField;

    public EmergencyMapSettingsPresenter() {
        // Shortcut field: no context menu, a pressed key becomes the shortcut
        saveStateShortcutField.addEventFilter(ContextMenuEvent.CONTEXT_MENU_REQUESTED, Event::consume);
        saveStateShortcutField.setText(NorvivexDC.SETTINGS.getSettings(EmergencyMapSettings.class).getApplicationSetting(EmergencyMapSettingsKey.SAVE_STATE_SHORTCUT.getKey()));
        // Every key event is consumed, so typed characters never reach the field; only KEY_PRESSED
        // changes its text.
        saveStateShortcutField.addEventFilter(KeyEvent.ANY, e -> {
            if (e.getEventType().equals(KeyEvent.KEY_PRESSED)) {
                String err = ShortcutSettingsObserver.shortcutValidate(e.getCode().getName(), getTitle());
                // Pressing a key that is valid and differs from the current text sets it, for
                // example "F5". Pressing the key already shown, or one that fails validation,
                // falls to the else branch and sets the field to the UNDEFINED key name.
                if (err == null && !saveStateShortcutField.getText().equals(e.getCode().getName())) {
                    saveStateShortcutField.setText(e.getCode().getName());
                } else {
                    ShortcutSettingsObserver.clearResultString();
                    saveStateShortcutField.setText(KeyCode.UNDEFINED.getName());
                }
            }
            e.consume();
        });

        mapServerPortField = new LabelField(getResourceByName("map_server_port"));
        mapServerPortField.setText(NorvivexDC.SETTINGS.getSettings(EmergencyMapSettings.class).getApplicationSetting(EmergencyMapSettingsKey.EMERGENCY_MAP_SERVER_PORT.getKey()));
        // The formatter limits what can be entered in the port field; the stored value is checked
        // again in onValidate.
        mapServerPortField.setFormatter(new PortNumberFormatter());

        view.setPadding(new Insets(20));
        view.getChildren().addAll(saveStateShortcutField, mapServerPortField);
    }

    @Override
    public String getTitle() {
        return getResourceByName("title");
    }

    @Override
    public Node getView() {
        return view;
    }

    @Override
    public void onInitialize() {
        // Runs the stored shortcut through the shared observer under this page's title.
        ShortcutSettingsObserver.shortcutValidate(
                NorvivexDC.SETTINGS.getSettings(EmergencyMapSettings.class).getApplicationSetting(EmergencyMapSettingsKey.SAVE_STATE_SHORTCUT.getKey()),
                getTitle()
        );
    }

    @Override
    public void onOpened() {
    }

    @Override
    public String onValidate() {
        String isValid = null;

        String value = saveStateShortcutField.getText();
        if (!NorvivexDC.SETTINGS.getSettings(EmergencyMapSettings.class).isValid(EmergencyMapSettingsKey.SAVE_STATE_SHORTCUT.getKey(), value)) {
            // If both fields fail, the port check below overwrites this, so only the port label is
            // returned; null means both values passed.
            isValid = saveStateShortcutField.getLabel();
        }

        value = mapServerPortField.getText();
        if (!NorvivexDC.SETTINGS.getSettings(EmergencyMapSettings.class).isValid(EmergencyMapSettingsKey.EMERGENCY_MAP_SERVER_PORT.getKey(), value)) {
            isValid = mapServerPortField.getLabel();
        }

        return isValid;
    }

    @Override
    public boolean onSave() {
        boolean isValid = true;

        String value = saveStateShortcutField.getText();
        // The port is stored even if this store fails, and the combined result is false if either
        // is rejected.
        if (!NorvivexDC.SETTINGS.getSettings(EmergencyMapSettings.class).putApplicationSetting(EmergencyMapSettingsKey.SAVE_STATE_SHORTCUT.getKey(), value)) {
            isValid = false;
        }

        value = mapServerPortField.getText();
        if (!NorvivexDC.SETTINGS.getSettings(EmergencyMapSettings.class).putApplicationSetting(EmergencyMapSettingsKey.EMERGENCY_MAP_SERVER_PORT.getKey(), value)) {
            isValid = false;
        }

        return isValid;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public boolean isNeedRestartApplication() {
        return false;
    }
}
