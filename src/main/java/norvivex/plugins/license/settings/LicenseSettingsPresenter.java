/*
 * Builds the license settings page: a read-only device identifier, an empty activation-code field,
 * a checkbox that enables the trial user list, and a text field for that list with contact-name
 * suggestions. The constructor fills the fields from LicenseSave and LicenseService, and onSave
 * writes them back. isNeedRestartApplication compares the fields with the values LicenseSave
 * returns, so its result depends on whether onSave has already stored them.
 */
package norvivex.plugins.license.settings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javafx.geometry.Insets;
import javafx.scene.layout.VBox;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.dc.component.settings.AutoCompleteTextField;
import norvivex.dc.component.settings.CheckboxField;
import norvivex.dc.component.settings.LabelField;
import norvivex.plugins.chat2.ChatPlugin;
import norvivex.plugins.license.LicensePlugin;
import norvivex.plugins.license.LicenseService;
import norvivex.plugins.license.save.LicenseSave;
import norvivex.settings.SettingsPresenter;

public class LicenseSettingsPresenter implements SettingsPresenter {

    private final VBox view = new VBox(5);
    private final LabelField identifierField;
    private final LabelField activationCodeField;
    private final CheckboxField trialUserListEnabledCheckboxField;
    private final LabelField trialUserListField;

    private final LicenseSave save;

    public LicenseSettingsPresenter(LicenseService licenseService, LicenseSave save) {
        this.save = save;

        identifierField = new LabelField(LicensePlugin.getResourceByName("your_identifier"));
        identifierField.setText(licenseService.getDeviceIdHash());
        identifierField.setEditable(false);

        // This field is never pre-filled from the stored key, so it only takes a new code, and
        // onSave ignores it while it is blank.
        activationCodeField = new LabelField(LicensePlugin.getResourceByName("activation_code"));

        trialUserListEnabledCheckboxField = new CheckboxField(
                LicensePlugin.getResourceByName("trial_user_list_enabled")
        );
        trialUserListEnabledCheckboxField.setSelected(save.isTrialUserListEnabled());

        // The plugin is looked up once here and captured by the suggestion supplier below.
        ChatPlugin chatPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChatPlugin.class);

        trialUserListField = new AutoCompleteTextField(
                LicensePlugin.getResourceByName("trial_user_list"),
                () -> {
                    // Each call builds a new list from the contact names the contact manager
                    // returns at that moment.
                    List<String> result = new ArrayList<>();
                    chatPlugin.getContactManager().getContacts().forEach(contact -> {
                        result.add(contact.getName());
                    });

                    return result;
                }
        );
        // Shows the raw comma-separated string rather than the parsed list, so the text is saved
        // back exactly as typed.
        trialUserListField.setText(save.getTrialUserListString());

        view.setPadding(new Insets(20));
        view.getChildren().addAll(
                identifierField,
                activationCodeField,
                trialUserListEnabledCheckboxField,
                trialUserListField
        );
    }

    @Override
    public String getTitle() {
        return LicensePlugin.getResourceByName("activation");
    }

    @Override
    public VBox getView() {
        return view;
    }

    @Override
    public void onInitialize() {
        // nothing to do here
    }

    @Override
    public void onOpened() {
        // nothing to do here
    }

    @Override
    public String onValidate() {
        return null;
    }

    @Override
    public boolean onSave() {
        // A blank code leaves the stored key untouched rather than clearing it.
        if (StringUtils.isNotBlank(activationCodeField.getText())) {
            save.setLicenseKey(StringUtils.defaultString(activationCodeField.getText()));
        }

        save.setTrialUserListEnabled(trialUserListEnabledCheckboxField.isSelected());
        // Null text is stored as an empty string, because the setter applies defaultString.
        save.setTrialUserListString(trialUserListField.getText());

        return true;
    }

    @Override
    public void onCancel() {
        // nothing to do here
    }

    @Override
    public boolean isNeedRestartApplication() {
        // A blank field never counts as a change, which matches onSave skipping blank codes.
        boolean activationCodeChanged = StringUtils.isNotBlank(activationCodeField.getText())
                && !save.getLicenseKey().equals(activationCodeField.getText());

        boolean trialUserListEnabledChanged = trialUserListEnabledCheckboxField.isSelected()
                != save.isTrialUserListEnabled();

        // Objects.equals allows a null on either side.
        boolean trialUserListChanged = !Objects.equals(trialUserListField.getText(), save.getTrialUserListString());

        return activationCodeChanged
                || trialUserListEnabledChanged
                || trialUserListChanged;
    }
}
