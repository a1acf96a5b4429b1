/*
 * Builds the settings page: a scrolling column of labelled fields, filled from the shared
 * EmailNotificationSettings instance when the presenter is built. Choosing a security mode shows
 * that mode's default port as the port prompt, and enables the certificate checkbox only for TLS
 * modes. onValidate returns null, or the labels of the bad fields joined by commas. onSave writes
 * every field back, then asks the plugin, through Globals.EXECUTOR_SERVICE, to restart or stop
 * polling.
 */
package norvivex.plugins.emailnotification;

import static norvivex.plugins.emailnotification.EmailNotificationPlugin.getResourceByName;

import java.util.ArrayList;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.VBox;
import javafx.util.StringConverter;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.dc.common.EmailFieldUtils;
import norvivex.dc.component.settings.CheckboxField;
import norvivex.dc.component.settings.ComboBoxField;
import norvivex.dc.component.settings.HiddenField;
import norvivex.dc.component.settings.LabelField;
import norvivex.settings.SettingsPresenter;
import norvivex.validation.PortNumberFormatter;

public class EmailNotificationSettingsPresenter implements SettingsPresenter {

    /**
     * Used by getTitle for the page name and by onSave to report new settings.
     */
    private final EmailNotificationPlugin plugin;

    private final VBox fields = new VBox(5);
    private final ScrollPane view;

    private final CheckboxField enableEmailNotificationsCheckbox;
    private final LabelField loginLabel;
    private final HiddenField passwordLabel;
    private final LabelField hostField;
    private final ComboBoxField<ImapSecurity> securityField;
    private final LabelField portField;
    private final CheckboxField verifyCertificateField;
    private final LabelField inboxFolderLabel;
    private final LabelField keyWordField;

    private static final double PREF_LABEL_WIDTH = 450.0;

    public EmailNotificationSettingsPresenter(EmailNotificationPlugin plugin) {
        this.plugin = plugin;

        enableEmailNotificationsCheckbox = new CheckboxField(getResourceByName("enable_email_notifications"));
        loginLabel = new LabelField(getResourceByName("username"));
        passwordLabel = new HiddenField(getResourceByName("password_label"));
        hostField = new LabelField(getResourceByName("smtp_host"));
        securityField = new ComboBoxField<>(getResourceByName("security"));
        securityField.setItems(FXCollections.observableArrayList(ImapSecurity.values()));
        // Shows each mode under its localized name and a null item as empty text; fromString
        // always returns null.
        securityField.setConverter(new StringConverter<ImapSecurity>() {
            @Override
            public String toString(ImapSecurity security) {
                return security == null ? "" : securityName(security);
            }

            @Override
            public ImapSecurity fromString(String string) {
                return null;
            }
        });
        portField = new LabelField(getResourceByName("smtp_port"));
        portField.setFormatter(new PortNumberFormatter());
        verifyCertificateField = new CheckboxField(getResourceByName("verify_certificate"));
        inboxFolderLabel = new LabelField(getResourceByName("inbox_folder"));
        keyWordField = new LabelField(getResourceByName("key_word"));
        // The prompt is the key word error text, matching the onValidate rule that enabled
        // notifications need a key word.
        keyWordField.setPromptText(getResourceByName("keyword_validator_err"));

        fields.setPadding(new Insets(20));
        fields.getChildren().addAll(
                enableEmailNotificationsCheckbox,
                loginLabel,
                passwordLabel,
                hostField,
                securityField,
                portField,
                verifyCertificateField,
                inboxFolderLabel,
                keyWordField
        );

        view = new ScrollPane(fields);
        view.setFitToWidth(true);
        view.setStyle("-fx-background-color: transparent; -fx-border-color: transparent;");

        EmailNotificationSettings emailNotificationSettings = EmailNotificationSettings.getInstance();

        enableEmailNotificationsCheckbox.setSelected(emailNotificationSettings.isNotificationsEnabled());
        loginLabel.setText(emailNotificationSettings.getLogin());
        passwordLabel.setText(emailNotificationSettings.getPassword());
        hostField.setText(emailNotificationSettings.getHost());
        // The listener is attached before select, so the initial selection also sets the port
        // prompt and the checkbox state.
        securityField.setListener((observable, previous, security) -> onSecurityChosen(security));
        securityField.select(emailNotificationSettings.getSecurity());
        portField.setText(emailNotificationSettings.getImapPort());
        verifyCertificateField.setSelected(emailNotificationSettings.isVerifyCertificate());
        inboxFolderLabel.setText(emailNotificationSettings.getInboxFolder());
        keyWordField.setText(emailNotificationSettings.getKeyWord());
    }

    /**
     * Any mode other than SSL_TLS and STARTTLS is labelled as no security.
     */
    static String securityName(ImapSecurity security) {
        switch (security) {
            case SSL_TLS:
                return getResourceByName("security_ssl_tls");
            case STARTTLS:
                return getResourceByName("security_starttls");
            default:
                return getResourceByName("security_none");
        }
    }

    /**
     * A cleared selection leaves the prompt and checkbox as they are.
     */
    private void onSecurityChosen(ImapSecurity security) {
        if (security == null)
            return;

        portField.setPromptText(String.format(getResourceByName("port_prompt"), security.getDefaultPort()));
        verifyCertificateField.setDisable(!security.usesTls());
    }

    public EmailNotificationPlugin getPlugin() {
        return plugin;
    }

    @Override
    public String getTitle() {
        return getPlugin().getName();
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

    @Override
    public String onValidate() {
        List<String> errors = new ArrayList<>();

        // Checked even with notifications off, because the port is saved in every case.
        if (!ImapAccount.isValidPort(portField.getText()))
            errors.add(portField.getLabel());

        // With notifications off only the port counts, so the result is the port label or null.
        if (!enableEmailNotificationsCheckbox.isSelected())
            return errors.isEmpty() ? null : portField.getLabel();

        // Login, password and host go to EmailFieldUtils.compileField with the pattern ".+" and
        // the shared error list; the inbox folder is not checked here.
        EmailFieldUtils.compileField(loginLabel.getText(), loginLabel.getLabel(), ".+", errors);
        EmailFieldUtils.compileField(passwordLabel.getText(), passwordLabel.getLabel(), ".+", errors);
        EmailFieldUtils.compileField(hostField.getText(), hostField.getLabel(), ".+", errors);

        // An enabled configuration needs a non-blank key word, although EmailKeyWord alone treats
        // an empty one as matching every subject.
        if (!EmailKeyWord.isSpecified(keyWordField.getText()))
            errors.add(keyWordField.getLabel());

        if (errors.isEmpty())
            return null;

        // Labels are joined with ", " and the final separator is cut. Example: port and key word
        // errors give "<port label>, <key word label>".
        StringBuilder sb = new StringBuilder();
        for (String error : errors) {
            sb.append(error);
            sb.append(", ");
        }
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 2);
        }
        return sb.toString();
    }

    @Override
    public boolean onSave() {
        // Every setter runs even after an earlier write is refused; any refusal makes the result
        // false.
        boolean isValid = true;

        EmailNotificationSettings settings = EmailNotificationSettings.getInstance();

        if (!settings.setNotificationsEnabled(enableEmailNotificationsCheckbox.isSelected())) {
            isValid = false;
        }
        if (!settings.setLogin(loginLabel.getText())) {
            isValid = false;
        }
        if (!settings.setPassword(passwordLabel.getText())) {
            isValid = false;
        }
        if (!settings.setHost(hostField.getText())) {
            isValid = false;
        }
        if (!settings.setSecurity(securityField.getSelectedItem())) {
            isValid = false;
        }
        if (!settings.setImapPort(portField.getText())) {
            isValid = false;
        }
        if (!settings.setVerifyCertificate(verifyCertificateField.isSelected())) {
            isValid = false;
        }
        if (!settings.setInboxFolder(inboxFolderLabel.getText())) {
            isValid = false;
        }
        // Trimmed so spaces around the key word never reach the subject match.
        if (!settings.setKeyWord(StringUtils.trimToEmpty(keyWordField.getText()))) {
            isValid = false;
        }

        // Runs on the executor, not the calling thread, and runs even if a write failed. A restart
        // begins a new generation, so checks scheduled before the save cannot stop the new
        // polling.
        Globals.EXECUTOR_SERVICE.execute(() -> plugin.onSettingsChanged());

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
