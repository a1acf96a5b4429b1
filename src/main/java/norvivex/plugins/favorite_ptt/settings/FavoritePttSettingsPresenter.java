/*
 * Builds the favorite PTT settings page with two checkboxes and writes their state back on save.
 * The first checkbox is the zone selector, and the second re-enables the merge dialog. getView
 * must run before onSave, because getView creates the checkbox fields that onSave reads. The zone
 * selector is stored in FavoritePttSettings. The merge dialog answer is stored in the dialog
 * answer settings.
 */
package norvivex.plugins.favorite_ptt.settings;

import javafx.scene.Node;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.dc.component.settings.CheckboxField;
import norvivex.dc.core.NorvivexDC;
import norvivex.service.dialogs.settings.DialogsDTAAnswerSettings;
import norvivex.service.dialogs.settings.DialogsDTAAnswerSettingsKeys;
import norvivex.settings.SettingsPresenter;

public class FavoritePttSettingsPresenter implements SettingsPresenter {

    private static final String PATH_OPTIONAL_SETTINGS_STYLE = "/css/components/optional_settings_box.css";

    private final FavoritePttSettings favoritePttSettings;

    //UI elements
    private CheckboxField zoneSelectorEnableField;
    /**
     * Checked when the stored merge dialog answer is -1, which is also the value onSave writes to
     * show the dialog again.
     */
    private CheckboxField showDialogAnswerForMerge;
    private HBox zoneSelectorEnableHBox;

    public FavoritePttSettingsPresenter(FavoritePttSettings settingsOptional) {
        this.favoritePttSettings = settingsOptional;
    }

    @Override
    public String getTitle() {
        return Globals.mBundle.getString("favoriteptt_settings");
    }

    @Override
    public Node getView() {
        // Built first because createUiVBoxFPTT adds this box to its VBox.
        zoneSelectorEnableHBox = zoneSelectorBox();
        return createUiVBoxFPTT();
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
        // Uses the same "1"/"0" encoding that isZoneSelectorEnabled reads.
        this.favoritePttSettings.putApplicationSetting(FavoritePttSettings.FAVORITE_PTT_ZONE_SELECTOR,
                zoneSelectorEnableField.isSelected() ? "1" : "0");

        // Writes only when the box is checked; unchecking it leaves any stored answer unchanged.
        if (showDialogAnswerForMerge.isSelected()) {
            NorvivexDC.SETTINGS.getSettings(DialogsDTAAnswerSettings.class)
                    .putApplicationSetting(DialogsDTAAnswerSettingsKeys.FPTT_MULTILICHANNEL_MERGE.getKey(), "-1");
        }

        return true;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public boolean isNeedRestartApplication() {
        return false;
    }

    private VBox createUiVBoxFPTT() {
        //checkbox to show the merge dialog again

        showDialogAnswerForMerge = new CheckboxField(Globals.mBundle.getString("favorite_ptt_show_dialog_for_merge"));
        // The stored answer is parsed as an integer and compared with -1.
        showDialogAnswerForMerge.setSelected(
                Integer.parseInt(NorvivexDC.SETTINGS.getSettings(DialogsDTAAnswerSettings.class)
                        .getApplicationSetting(DialogsDTAAnswerSettingsKeys.FPTT_MULTILICHANNEL_MERGE.getKey())) == -1);

        VBox uiVBoxOptional = new VBox();
        uiVBoxOptional.getChildren().addAll(zoneSelectorEnableHBox, showDialogAnswerForMerge);
        uiVBoxOptional.setId("uiVBoxOptional");
        uiVBoxOptional.getStylesheets().add(PATH_OPTIONAL_SETTINGS_STYLE);
        return uiVBoxOptional;
    }

    private HBox zoneSelectorBox() {
        zoneSelectorEnableField = new CheckboxField(Globals.mBundle.getString("favorite_ptt_zoneselector"));

        String settingsParameterString = favoritePttSettings
                .getApplicationSetting(FavoritePttSettings.FAVORITE_PTT_ZONE_SELECTOR);
        // Only "1" checks the box, matching isZoneSelectorEnabled.
        zoneSelectorEnableField.setSelected("1".equals(settingsParameterString));

        HBox zoneSelectorHBox = new HBox();
        zoneSelectorHBox.getChildren().add(zoneSelectorEnableField);
        zoneSelectorHBox.setId("zoneSelectorBox");
        return zoneSelectorHBox;
    }
}
