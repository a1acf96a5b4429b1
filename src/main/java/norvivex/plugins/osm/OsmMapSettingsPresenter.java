/*
 * Settings page with a single field for the save-state shortcut. The field is filled from the
 * stored setting and records key presses instead of typed text. A rejected key, or the key already
 * shown, sets it to the undefined key name. The settings window calls onValidate to check the
 * field against the registered validator and onSave to store it, while onInitialize rechecks the
 * stored shortcut.
 */
package norvivex.plugins.osm;

import static norvivex.plugins.osm.OsmMapSettings.SETTINGS;
import static norvivex.plugins.osm.OsmMapSettingsKey.SAVE_STATE_SHORTCUT;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.input.ContextMenuEvent;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.VBox;

import norvivex.dc.component.settings.LabelField;
import norvivex.dc.window.settings.ShortcutSettingsObserver;
import norvivex.settings.SettingsPresenter;

class OsmMapSettingsPresenter implements SettingsPresenter {

    /**
     * Used only to obtain the page title.
     */
    private final OsmMapPlugin plugin;

    private final VBox view = new VBox();

    private final LabelField saveStateShortcutField;

    public OsmMapSettingsPresenter(OsmMapPlugin plugin) {
        this.plugin = plugin;

        this.saveStateShortcutField = new LabelField(OsmMapPlugin.getResourceByName("save_state_shortcut"));
        // Consuming context-menu requests keeps the field's menu from opening.
        this.saveStateShortcutField.addEventFilter(ContextMenuEvent.CONTEXT_MENU_REQUESTED, event -> event.consume());

        this.saveStateShortcutField.setText(OsmMapSettings.SETTINGS.getApplicationSetting(SAVE_STATE_SHORTCUT.getKey()));
        // Every key event is consumed, so normal text entry never reaches the field and its text
        // changes only through this handler.
        this.saveStateShortcutField.addEventFilter(KeyEvent.ANY, event -> {
            if (event.getEventType().equals(KeyEvent.KEY_PRESSED)) {
                String err = ShortcutSettingsObserver.shortcutValidate(event.getCode().getName(), getTitle());
                // Pressing the key already shown, or one the shortcut check rejects, clears the
                // result string and shows the undefined key name; e.g. pressing Space while Space
                // is shown turns the shortcut off.
                if (err != null || saveStateShortcutField.getText().equals(event.getCode().getName())) {
                    ShortcutSettingsObserver.clearResultString();
                    this.saveStateShortcutField.setText(KeyCode.UNDEFINED.getName());
                } else {
                    this.saveStateShortcutField.setText(event.getCode().getName());
                }
            }
            event.consume();
        });

        this.view.getChildren().addAll(saveStateShortcutField);
        this.view.setPadding(new Insets(20));
    }

    public OsmMapPlugin getPlugin() {
        return this.plugin;
    }

    @Override
    public String getTitle() {
        return getPlugin().getName();
    }
    
    @Override
    public Node getView() {
        return this.view;
    }

    /**
     * Validates the stored shortcut on initialization.
     */
    @Override
    public void onInitialize() {
        // The returned error string is discarded here.
        ShortcutSettingsObserver.shortcutValidate(
                OsmMapSettings.SETTINGS.getApplicationSetting(SAVE_STATE_SHORTCUT.getKey()), getTitle());
    }

    /**
     * Called if this setting presenter becomes visible.
     */
    @Override
    public void onOpened() {

    }

    /**
     * Called if an save or cancel action occurred.
     *
     * @return error-string or null
     */
    @Override
    public String onValidate() {
        String isValid = null;
        String value;
        value = this.saveStateShortcutField.getText();
        // The field's label serves as the error string that names the invalid setting.
        if (!SETTINGS.isValid(SAVE_STATE_SHORTCUT.getKey(), value)) isValid = this.saveStateShortcutField.getLabel();
        return isValid;
    }

    /**
     * Called if a save action occurred.
     *
     * @return true if the value was stored.
     */
    @Override
    public boolean onSave() {
        boolean isValid = true;
        String value = this.saveStateShortcutField.getText();
        // Returns false when the settings store refuses the value.
        if (!SETTINGS.putApplicationSetting(SAVE_STATE_SHORTCUT.getKey(), value)) isValid = false;
        return isValid;
    }

    /**
     * Called if a cancel action occurred.
     */
    @Override
    public void onCancel() {

    }

    /**
     * Returns whether the application needs a restart to apply the settings.
     * @return always false.
     */
    @Override
    public boolean isNeedRestartApplication() {
        return false;
    }
}
