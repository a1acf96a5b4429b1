/*
 * Settings page with one checkbox for the plugin's autocreate-wrong-ID flag. The constructor
 * builds the page and loads the stored value into it. When the host validates the page, the
 * checkbox state is checked as the text "true" or "false". When the page is saved, the value is
 * written to OfsV3Settings. If that write succeeds and the plugin has a view, the view's UI is
 * blocked and the Redmine manager is re-initialised with the view's result handler.
 */
package norvivex.plugins.ofsV3;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.layout.VBox;

import norvivex.dc.component.settings.CheckboxField;
import norvivex.plugins.ofsV3.redmine.RedmineManager;
import norvivex.plugins.ofsV3.view.OfsV3PluginView;
import norvivex.settings.SettingsPresenter;

public class OfsV3SettingsPresenter implements SettingsPresenter {
    private final OfsV3Plugin plugin;

    private CheckboxField uiAutocreateWrongId;

    private final VBox view;

    /**
     * init must run before restoreSettings, because restoreSettings writes into the checkbox that
     * init creates.
     */
    public OfsV3SettingsPresenter(final OfsV3Plugin plugin) {
        this.view = new VBox(5);
        this.plugin = plugin;

        init();
        restoreSettings();
    }

    @Override
    public String getTitle() {
        return getPlugin().getName();
    }

    public OfsV3Plugin getPlugin() {
        return plugin;
    }

    @Override
    public Node getView() {
        return view;
    }

    @Override
    public void onInitialize() {
    }

    @Override
    public void onOpened() {
    }

    /**
     * Returns null when the value is accepted; otherwise returns the checkbox label, which names
     * the field that failed.
     */
    @Override
    public String onValidate() {
        String isValid = null;
        // The checkbox state is turned into the same "true" or "false" text that is stored as the
        // setting.
        final String autocreateSetting = String.valueOf(uiAutocreateWrongId.isSelected());
        if (!OfsV3Settings.SETTINGS.isValid(OfsV3Settings.AUTOCREATE_WRONG_ID, autocreateSetting)) {
            isValid = uiAutocreateWrongId.getLabel();
        }
        return isValid;
    }

    /**
     * Returns false, and skips the re-initialisation, when putApplicationSetting reports that the
     * value was not stored.
     */
    @Override
    public boolean onSave() {
        boolean isValid = true;

        final String autocreateSetting = String.valueOf(uiAutocreateWrongId.isSelected());
        if (!OfsV3Settings.SETTINGS.putApplicationSetting(OfsV3Settings.AUTOCREATE_WRONG_ID, autocreateSetting)) {
            isValid = false;
        }

        // The view is blocked before the manager starts initialising, so the user cannot act while
        // the manager re-initialises with the new settings.
        if (isValid) {
            OfsV3PluginView view = getPlugin().getView();
            if (view != null) {
                view.blockUI();
                RedmineManager.getInstance().initManager(view.getRestServiceResultHandler());
            }
        }

        return isValid;
    }

    @Override
    public void onCancel() {
        OfsV3Settings.logger.info("Plugin -> onCancel()");
    }

    @Override
    public boolean isNeedRestartApplication() {
        return false;
    }

    private void init() {
        view.setPadding(new Insets(20));

        uiAutocreateWrongId = new CheckboxField("Autocreate wrong ID");

        view.getChildren().addAll(uiAutocreateWrongId);
    }

    /**
     * Boolean.parseBoolean gives false for anything other than "true" (case ignored), including
     * null, so a missing value leaves the box unticked.
     */
    private void restoreSettings() {
        uiAutocreateWrongId.setSelected(Boolean.parseBoolean(OfsV3Settings.SETTINGS.getApplicationSetting(OfsV3Settings.AUTOCREATE_WRONG_ID)));
    }

}
