/*
 * Settings page with two password fields for the encryption and decryption keys, filled from the
 * shared EncryptionSettings when it is built. Validation checks both entered values against the
 * settings' rules. Saving writes both values and then makes the plugin reload its configuration,
 * so new keys take effect at once.
 */
package norvivex.plugins.encryption;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.layout.VBox;

import norvivex.dc.component.settings.PwdField;
import norvivex.settings.SettingsPresenter;

public class EncryptionSettingsPresenter implements SettingsPresenter {

    private final VBox view = new VBox(5.0);
    private final PwdField encryptionKeyLabel;
    private final PwdField decryptionKeyLabel;
    private final EncryptionPlugin plugin;

    public EncryptionSettingsPresenter(EncryptionPlugin plugin) {
        this.plugin = plugin;

        this.encryptionKeyLabel = new PwdField(950.0, EncryptionPlugin.getResourceByName("encryption_key"));
        this.decryptionKeyLabel = new PwdField(950.0, EncryptionPlugin.getResourceByName("decryption_key"));

        view.setPadding(new Insets(20.0));
        // The encryption key field is shown first, then the decryption key field.
        view.getChildren().addAll(new Node[]{encryptionKeyLabel, decryptionKeyLabel});

        EncryptionSettings settings = EncryptionSettings.getInstance();
        encryptionKeyLabel.setText(settings.getEncryptionKey());
        decryptionKeyLabel.setText(settings.getDecryptionKey());
    }

    public EncryptionPlugin getPlugin() {
        return plugin;
    }

    @Override
    public String getTitle() {
        return getPlugin().getName();
    }

    @Override
    public VBox getView() {
        return view;
    }

    @Override
    public void onInitialize() {
        // do nothing
    }

    @Override
    public void onOpened() {
        // do nothing
    }

    @Override
    public String onValidate() {
        // null means both fields are valid. Otherwise this holds the label of a failing field.
        String isValid = null;

        EncryptionSettings settings = EncryptionSettings.getInstance();

        String encryptionKey = encryptionKeyLabel.getText();
        if(!settings.isValid(EncryptionSettings.SettingsKeys.EncryptionKey.getKey(), encryptionKey)){
            isValid = encryptionKeyLabel.getLabel();
        }

        String decryptionKey = decryptionKeyLabel.getText();
        if(!settings.isValid(EncryptionSettings.SettingsKeys.DecryptionKey.getKey(), decryptionKey)){
            // When both fields fail, the decryption field's label is the one reported.
            isValid = decryptionKeyLabel.getLabel();
        }

        return isValid;
    }

    @Override
    public boolean onSave() {
        boolean isValid = true;
        EncryptionSettings settings = EncryptionSettings.getInstance();

        // Both writes are attempted even if the first fails, and the result reflects either
        // failure.
        if (!settings.setEncryptionKey(encryptionKeyLabel.getText())) {
            isValid = false;
        }

        if (!settings.setDecryptionKey(decryptionKeyLabel.getText())) {
            isValid = false;
        }

        // The plugin reloads even after a failed write. Its readConfig reads both keys back and
        // writes them through its setters again.
        plugin.onSettingsChanged();

        return isValid;
    }

    @Override
    public void onCancel() {
        // do nothing
    }

    @Override
    public boolean isNeedRestartApplication() {
        return false;
    }
}
