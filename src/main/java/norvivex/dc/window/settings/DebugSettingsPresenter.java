/*
 * Shows one debug mode checkbox loaded from DebugSettings. On save it writes the choice back as
 * "true" or "false" and applies it to Globals at once. A restart is reported as needed when the
 * stored value differs from the checkbox. Under the PTT100 theme the checkbox is not shown, but it
 * still exists and is still saved.
 */
package norvivex.dc.window.settings;

import javafx.scene.Node;
import javafx.scene.layout.VBox;

import norvivex.GeneratedConfig;
import norvivex.Globals;
import norvivex.dc.component.settings.CheckboxField;
import norvivex.service.DebugSettings;
import norvivex.settings.SettingsPresenter;

/**
 * Debug settings settings presenter.
 */
public class DebugSettingsPresenter implements SettingsPresenter {

    private static final String PATH_OPTIONAL_SETTINGS_STYLE = "/css/components/optional_settings_box.css";
    private final DebugSettings debugSettings;
    /**
     * Created by getView. onSave and isNeedRestartApplication read it, so getView must run before
     * them.
     */
    private CheckboxField debugModeField;

    public DebugSettingsPresenter(DebugSettings debugSettings) {
        this.debugSettings = debugSettings;
    }

    /**
     * @see SettingsPresenter#getTitle()
     */
    @Override
    public String getTitle() {
        return Globals.mBundle.getString("debug_settings");
    }

    @Override
    public Node getView() {
        debugModeField = createDebugModeField();
        return createUiVBoxOptional();
    }

    /**
     * @see SettingsPresenter#onInitialize()
     */
    @Override
    public void onInitialize() {
        // do nothing
    }

    /**
     * @see SettingsPresenter#onOpened()
     */
    @Override
    public void onOpened() {
        // do nothing
    }

    /**
     * Validates inputted data before save.
     *
     * @return The name of invalid filed.
     */
    @Override
    public String onValidate() {
        return null;
    }

    @Override
    public boolean onSave() {
        final DebugSettings.SettingsKeys debugModeKey = DebugSettings.SettingsKeys.OPTIONAL_DEBUG_MODE;
        debugSettings.putApplicationSetting(debugModeKey.getKey(), String.valueOf(debugModeField.isSelected()));
        // Applies the new mode to the running application as well as storing it.
        Globals.setDebugMode(debugModeField.isSelected());

        return true;
    }

    @Override
    public void onCancel() {
        // do nothing
    }

    @Override
    public boolean isNeedRestartApplication() {
        boolean changed = false;

        final int key = DebugSettings.SettingsKeys.OPTIONAL_DEBUG_MODE.getKey();
        final String applicationSetting = debugSettings.getApplicationSetting(key);
        // Boolean.parseBoolean treats null or any text other than "true" (in any case) as false.
        // For example, a stored "true" with the box unchecked reports that a restart is needed,
        // while a missing value with the box unchecked does not.
        changed = changed || Boolean.parseBoolean(applicationSetting) != debugModeField.isSelected();

        return changed;
    }

    private VBox createUiVBoxOptional() {
        final VBox uiVBoxOptional = new VBox();
        // Under PTT100 the container stays empty, but the field built in getView still keeps its
        // loaded value for saving.
        if (!GeneratedConfig.THEME.equals("PTT100")) {
            uiVBoxOptional.getChildren().addAll(debugModeField);
        }
        uiVBoxOptional.setId("uiVBoxOptional");

        uiVBoxOptional.getStylesheets().add(PATH_OPTIONAL_SETTINGS_STYLE);
        return uiVBoxOptional;
    }

    private CheckboxField createDebugModeField() {
        final DebugSettings.SettingsKeys debugModeKey = DebugSettings.SettingsKeys.OPTIONAL_DEBUG_MODE;
        final boolean debugMode = Boolean.parseBoolean(debugSettings.getApplicationSetting(debugModeKey.getKey()));

        final CheckboxField result = new CheckboxField(Globals.mBundle.getString("debug_mode"));
        result.setSelected(debugMode);

        return result;
    }

}
