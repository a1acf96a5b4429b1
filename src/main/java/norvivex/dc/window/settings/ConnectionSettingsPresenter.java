/*
 * Builds the connection settings form from values held in ConnectionSettings under integer keys.
 * It writes them back on save: port 0, server name 1, login 2, password 3, autologin 4, protocol
 * version 5, run minimized 6 and channel passwords 7. getView creates every field and loads the
 * stored values into them. onValidate and onSave read those fields, so getView must run before
 * them. How the password is stored depends on the chosen version: for "5.4" it is plain text, and
 * otherwise it is a SHA-1 hex digest with a leading tab. The TLS exceptions option is read from
 * and written to TlsPolicy instead of ConnectionSettings.
 */
package norvivex.dc.window.settings;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Separator;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.VBox;

import org.apache.commons.codec.digest.DigestUtils;

import norvivex.GeneratedConfig;
import norvivex.Globals;
import norvivex.dc.common.ApplicationTypeUtil;
import norvivex.dc.component.settings.CheckboxField;
import norvivex.dc.component.settings.ComboBoxField;
import norvivex.dc.component.settings.LabelField;
import norvivex.dc.component.settings.PwdField;
import norvivex.dc.core.NorvivexDC;
import norvivex.security.tls.TlsPolicy;
import norvivex.service.ConnectionSettings;
import norvivex.service.PermissionSettings;
import norvivex.settings.SettingsPresenter;
import norvivex.validation.PortNumberFormatter;

/**
 * Connection settings presenter.
 */
public class ConnectionSettingsPresenter implements SettingsPresenter {
    private final ConnectionSettings connectionSettings;

    private LabelField loginField;
    private PwdField passwordField;

    private LabelField serverNameField;
    private LabelField serverPortField;
    private ComboBoxField lionVersionField;
    private CheckboxField autologinField;
    private CheckboxField runMinimizedField;
    private CheckboxField allowTlsExceptionsField;
    private ChannelPasswordsSetting channelPasswordsSetting;
    /**
     * The password as it was put into the field when the form was loaded. onSave compares the
     * field with it to tell whether the user retyped the password.
     */
    private String actualPw;

    public ConnectionSettingsPresenter(ConnectionSettings connectionSettings) {
        this.connectionSettings = connectionSettings;
    }

    public static String title() {
        return Globals.getLocalisedString("connection_settings");
    }

    @Override
    public String getTitle() {
        return title();
    }

    @Override
    public Node getView() {
        // On the TRPro application type, the same two fields are labelled as bridge address and
        // bridge port.
        String serverNameLabelCode = ApplicationTypeUtil.isTRPro() ? "bridge_domain_name_or_ip_address" : "server_name";
        String serverPortLabelCode = ApplicationTypeUtil.isTRPro() ? "bridge_port" : "server_port";
        loginField = new LabelField(Globals.mBundle, 950, "username");
        passwordField = new PwdField(Globals.mBundle, 950, "password");
        serverNameField = new LabelField(Globals.mBundle, 950, serverNameLabelCode);
        serverPortField = new LabelField(Globals.mBundle, 950, serverPortLabelCode);
        lionVersionField = new ComboBoxField(Globals.getLocalisedString("tlion_version"));
        autologinField = new CheckboxField(Globals.mBundle.getString("autologin"));
        runMinimizedField = new CheckboxField(Globals.mBundle.getString("run_minimized"));
        allowTlsExceptionsField = new CheckboxField(Globals.mBundle.getString("settings_tls_allow_exceptions"));
        allowTlsExceptionsField.getUiCheckboxField().setTooltip(new Tooltip(Globals.mBundle.getString("settings_tls_allow_exceptions_hint")));
        channelPasswordsSetting = new ChannelPasswordsSetting();
        loginField.setText(connectionSettings.getApplicationSetting(2));
        actualPw = connectionSettings.getApplicationSetting(3);

        // hash a password
        if (!"5.4".equals(connectionSettings.getApplicationSetting(5))) {
            // For versions other than "5.4", a value with a leading tab is already a digest, so
            // only the tab is stripped. A value without the tab is treated as plain text and
            // hashed for display. For "5.4", the stored text is shown as it is.
            if (actualPw.startsWith("\t")){
                actualPw=actualPw.substring(1);
            } else {
                actualPw = DigestUtils.sha1Hex(actualPw);
            }
        }
        passwordField.setText(actualPw);
        serverNameField.setText(connectionSettings.getApplicationSetting(1));
        serverPortField.setText(connectionSettings.getApplicationSetting(0));
        channelPasswordsSetting.setValue(connectionSettings.getApplicationSetting(7));


        ObservableList<String> vers = FXCollections.observableArrayList();
        // The PTT100 theme offers only "5.6+". Other themes offer all three versions.
        if (GeneratedConfig.THEME.equals("PTT100")) {
            vers.addAll("5.6+");
        } else {
            vers.addAll("5.4", "5.5", "5.6+");
        }
        lionVersionField.setItems(vers);
        // A stored version that is not offered falls back to the last entry. For example, a stored
        // "5.4" under PTT100 shows "5.6+".
        if (vers.contains(connectionSettings.getApplicationSetting(5))) {
            lionVersionField.select(connectionSettings.getApplicationSetting(5));
        } else {
            lionVersionField.select(vers.get(vers.size() - 1));
        }
        String autologinString = connectionSettings.getApplicationSetting(4);
        autologinField.setSelected(Boolean.parseBoolean(autologinString));

        String runMinimizedString = connectionSettings.getApplicationSetting(6);
        runMinimizedField.setSelected(Boolean.parseBoolean(runMinimizedString));
        allowTlsExceptionsField.setSelected(TlsPolicy.allowUserExceptions());

        loginField.setPromptText(Globals.mBundle.getString("enter_username"));
        passwordField.setPromptText(Globals.mBundle.getString("enter_password"));
        serverNameField.setPromptText(Globals.mBundle.getString("enter_server_name"));
        serverPortField.setPromptText(Globals.mBundle.getString("enter_server_port"));
        serverPortField.setFormatter(new PortNumberFormatter());


        Separator credentialsSeparator = new Separator();
        credentialsSeparator.setPadding(new Insets(10, 0, 10, 0));
        Separator serverSettingsSeparator = new Separator();
        serverSettingsSeparator.setPadding(new Insets(10, 0, 10, 0));

        final VBox uiVBoxConnection = new VBox(5, loginField, passwordField, credentialsSeparator,
                serverNameField, serverPortField, channelPasswordsSetting, serverSettingsSeparator,
                lionVersionField, allowTlsExceptionsField, autologinField, runMinimizedField);

        uiVBoxConnection.setPadding(new Insets(20));
        // While connected, the login, server and channel password controls are locked, but the
        // autologin, run minimized and TLS checkboxes stay editable.
        if (Globals.SERVICE.isConnected()) {
            loginField.disableProperty().set(true);
            passwordField.disableProperty().set(true);
            serverNameField.disableProperty().set(true);
            serverPortField.disableProperty().set(true);
            lionVersionField.disableProperty().set(true);
            channelPasswordsSetting.disable(true);
        } else if (!( NorvivexDC.SETTINGS.getSettings(PermissionSettings.class).getSettingPermission().equals("1"))) {
            // When not connected and the permission setting is anything other than "1", only the
            // server, version and TLS controls are locked.
            serverNameField.setDisable(true);
            serverPortField.setDisable(true);
            lionVersionField.setDisable(true);
            allowTlsExceptionsField.setDisable(true);
        }
        return uiVBoxConnection;
    }

    /**
     * @see SettingsPresenter#onInitialize()
     */
    @Override
    public void onInitialize() {

    }

    /**
     * @see SettingsPresenter#onOpened()
     */
    @Override
    public void onOpened() {

    }

    /**
     * Validates inputted data before save.
     *
     * @return The name of invalid filed.
     */
    @Override
    public String onValidate() {
        // Each check overwrites the result, so the returned label belongs to the last failing
        // field in this order. For example, if both login and port fail, the port label is
        // returned. null means all fields passed.
        String isValid = null;

        if (!connectionSettings.isValid(2, loginField.getText())) {
            isValid = loginField.getLabel();
        }

        if (!connectionSettings.isValid(3, passwordField.getText())) {
            isValid = passwordField.getLabel();
        }

        if (!connectionSettings.isValid(0, serverPortField.getText())) {
            isValid = serverPortField.getLabel();
        }

        if (!connectionSettings.isValid(1, serverNameField.getText())) {
            isValid = serverNameField.getLabel();
        }

        if (!connectionSettings.isValid(4, String.valueOf(autologinField.isSelected()))) {
            isValid = autologinField.getLabel();
        }

        if (!connectionSettings.isValid(6, String.valueOf(runMinimizedField.isSelected()))) {
            isValid = runMinimizedField.getLabel();
        }

        return isValid;
    }

    @Override
    public boolean onSave() {
        connectionSettings.putApplicationSetting(2, loginField.getText());
        // For "5.4", the typed text is stored as plain text. Otherwise, an unchanged field whose
        // stored version was not "5.4" already holds a digest, so it is stored again with its tab.
        // Any other case hashes the typed text: switching from "5.4" to "5.5" without retyping
        // hashes the old plain password.
        String pass = "5.4".equals(lionVersionField.getSelectedItem().toString()) ?
                passwordField.getText() : passwordField.getText().equals(actualPw) && !"5.4".equals(connectionSettings.getApplicationSetting(5)) ? "\t" + actualPw : "\t" + DigestUtils.sha1Hex(passwordField.getText());
        // The version goes first: the login window decodes the password as soon as it is written.
        connectionSettings.putApplicationSetting(5, lionVersionField.getSelectedItem().toString());
        connectionSettings.putApplicationSetting(3, pass);
        connectionSettings.putApplicationSetting(0, serverPortField.getText());
        connectionSettings.putApplicationSetting(1, serverNameField.getText());
        connectionSettings.putApplicationSetting(4, String.valueOf(autologinField.isSelected()));
        connectionSettings.putApplicationSetting(6, String.valueOf(runMinimizedField.isSelected()));
        // The channel passwords are saved as the JSON array string built by
        // ChannelPasswordsSetting.getValue.
        connectionSettings.putApplicationSetting(7, String.valueOf(channelPasswordsSetting.getValue()));
        // The TLS checkbox is disabled when the user lacks permission, so the global policy is
        // then left as it was.
        if (!allowTlsExceptionsField.isDisable()) {
            TlsPolicy.setAllowUserExceptions(allowTlsExceptionsField.isSelected());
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
}
