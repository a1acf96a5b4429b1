/*
 * Drives the login screen: it lists saved profiles, lets the user add, edit, delete or pick one,
 * and connects through the shared service. Each profile database switch either runs on a
 * background thread through runDbSwitchAsync, which sets profileSwitchInProgress and detaches this
 * controller from connection-settings notifications until it ends, or synchronously through
 * switchDb; most user actions return early while that flag is set. A connect runs tryToConnect,
 * then an optional database switch, then continueLogin, which records the pending identity.
 * onConnectionStateChanged later either registers that identity (state 3) or restores the
 * credential snapshot and purges unconfirmed folders (state 0). The real password lives in a node
 * property of the password field while the field itself shows a mask.
 */
package norvivex.dc;

import com.sun.jna.Pointer;
import com.sun.jna.platform.win32.WinDef;

import java.io.File;
import java.net.URL;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.GeneratedConfig;
import norvivex.Globals;
import norvivex.WorkingDirectoryManager;
import norvivex.dc.common.ApplicationTypeUtil;
import norvivex.dc.core.NorvivexDC;
import norvivex.dc.login.LoginFormView;
import norvivex.dc.login.PasswordCodec;
import norvivex.dc.login.ProfileDbSwitcher;
import norvivex.dc.window.Frame;
import norvivex.kotlin.CommonUtilsKt;
import norvivex.kotlin.interactor.avatar.ProfilesInteractor;
import norvivex.kotlin.utils.custom.controls.buttons.NorvivexButton;
import norvivex.kotlin.utils.custom.controls.svg_icon.SVGicon;
import norvivex.kotlin.utils.custom.skins.SmoothScroller;
import norvivex.kotlin.utils.helpers.NorvivexFxController;
import norvivex.model.User;
import norvivex.profiles.ProfileEntry;
import norvivex.profiles.ProfileManager;
import norvivex.profiles.ProfileRights;
import norvivex.service.ConnectionSettings;
import norvivex.service.PermissionSettings;
import norvivex.service.NorvivexService;
import norvivex.service.version.VersionCheck;
import norvivex.settings.Settings;
import norvivex.settings.SettingsObserver;
import norvivex.ui.utils.Animations;

/**
 * FXML Controller class - Login View
 */
public class LoginController implements Initializable, Activity,	SettingsObserver, NorvivexService.ConnectionObserver,	FXMLController, NorvivexFxController {

    private final static Logger logger = LoggerFactory.getLogger(LoginController.class.getName());

    /**
     * Prefix that continueLogin puts in front of the wire password before storing it, unless the
     * TLS setting equals "5.4".
     */
    public static final String HASH_CODE_START = "\t";
    /**
     * Static, so every instance of this controller shares it; onStart sets it from the username
     * field after any auto-login has been started.
     */
    public static String connectedUserName = null;
    /**
     * Static flag that is set when a connect begins and reset on each refusal or failure path.
     * onStart starts an auto-login only while it is false, so a connect that went ahead blocks
     * later auto-logins.
     */
    private static boolean connectRequested = false;

    /**
     * Captured when the controller is constructed; it is the same service object that the
     * Globals.SERVICE calls elsewhere in this class use.
     */
    private final NorvivexService mService = Globals.SERVICE;

    /**
     * Null until initialize runs; getBundle returns its fallback text while it is null.
     */
    private ResourceBundle mBundle;

    @FXML
    private TextField mUsername;

    @FXML
    private PasswordField mPassword;

    @FXML
    private Label mVersion;

    @FXML
    private Label lblError;

    @FXML
    private HBox boxVersion;

    @FXML
    private AnchorPane spLoginContent;

    @FXML
    private AnchorPane toolButtonPane;

    @FXML
    private StackPane hoverZone;

    @FXML
    private AnchorPane fieldsPane;

    @FXML
    private HBox modeButtons;

    @FXML
    private AnchorPane profileListPane;

    @FXML
    private ListView<ProfileEntry> mProfileList;

    @FXML
    private AnchorPane serverFieldsPane;

    @FXML
    private TextField mServer;

    @FXML
    private TextField mPort;

    @FXML
    private TextField mAlias;

    @FXML
    private NorvivexButton loginButton;

    @FXML
    private HBox newAccountActions;

    @FXML
    private NorvivexButton backButton;

    @FXML
    private NorvivexButton saveButton;

    /**
     * Field form of a remembered password, produced by PasswordCodec.storedToFieldHash. It is
     * cleared whenever the identity changes, and continueLogin and formatStoredPassword pass it on
     * to the credential helpers.
     */
    private String actualPw;

    /**
     * True while the form shows create or edit. tryToConnect then ignores the list selection,
     * reads the endpoint from the text fields and passes the alias on.
     */
    private boolean isNewAccountMode = false;

    /**
     * Hash of the profile whose database this controller last switched to. tryToConnect skips the
     * database switch when it equals the hash of the identity being logged in.
     */
    private String activeProfileHash = null;

    /**
     * Hash of the profile whose stored password filled the field. continueLogin treats null as
     * matching any identity.
     */
    private String rememberedPasswordOwnerHash = null;

    /**
     * While true, identityListener ignores text changes, so code that fills username, server or
     * port does not wipe the remembered password.
     */
    private boolean programmaticIdentityUpdate = false;

    /**
     * True for the whole run of a runDbSwitchAsync task; connect, select, edit, delete, save and
     * add all return early while it is set.
     */
    private boolean profileSwitchInProgress = false;

    /**
     * Set by exposeServerFields and reset by the mode switches; while true, tryToConnect takes
     * server and port from the text fields.
     */
    private boolean serverFieldsExposed = false;

    /**
     * Mirrors ProfileRights.locksLogin for the loaded level. When it is set, a missing endpoint
     * sends the user to Settings instead of revealing the server fields.
     */
    private boolean loginFieldsLocked = false;

    /**
     * Identity handed to the service by the last connect. A non-null pendingUsername tells
     * onConnectionStateChanged that an attempt is in flight.
     */
    private String pendingUsername = null;
    private String pendingServer = null;
    private String pendingPort = null;
    private String pendingAlias = null;

    /**
     * Profile being edited. When it is non-null, saveProfile goes to persistEditedProfile and
     * checks that profile's own right instead of loadedLevel.
     */
    private ProfileEntry editingProfile = null;

    /**
     * Settings right last passed to applyLoginRights; initialize applies this starting value.
     */
    private String loadedLevel = "1";

    private NorvivexButton checkServersButton;
    private NorvivexButton settingsButton;
    private SVGicon btnShowNew;

    /**
     * Whether the identity of the attempt in flight was already saved; on success the alias is
     * applied only to an identity that was not.
     */
    private boolean pendingIdentityWasSaved = false;

    /**
     * Snapshot of stored username and password (settings keys 2 and 3), taken before a saved
     * identity's connect overwrites them. restoreCredentialsSnapshot writes it back after a state
     * 0, but only while that profile's data is still the active one.
     */
    private String pendingRestoreHash = null;
    private String pendingRestoreUser = null;
    private String pendingRestorePass = null;

    /**
     * Warning graphic of lblError; the version-copy click removes it, and onError and
     * showLoginError put it back.
     */
    private SVGicon icon = new SVGicon();

    /**
     * Created in initialize; every layout mode change goes through it.
     */
    private LoginFormView formView;

    /**
     * Values fixed on the FX thread in tryToConnect, including the password as read at that
     * moment. continueLogin uses them after any asynchronous switch, even if the fields have
     * changed in between.
     */
    private record LoginAttempt(
            String server,
            String portStr,
            String username,
            String expectedHash,
            String password,
            String alias,
            boolean identityIsSaved
    ) {}

    /**
     * Key in mPassword's properties map under which the real password is kept while the field
     * shows a mask.
     */
    private static String PASSWORD_PROPERTY = "REAL_PASS";

    /**
     * Looked up on each call, so callers get whatever SETTINGS returns at that moment, including
     * after a profile database switch.
     */
    private ConnectionSettings connSettings() {
        return NorvivexDC.SETTINGS.getSettings(ConnectionSettings.class);
    }

    private void showSettings(ActionEvent event) {
        Globals.APP.showSettings();
    }

    @FXML
    private void connectToServer(ActionEvent event) {
        tryToConnect();
    }

    //-------------------------------------------------------------------------------------//
    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {

        // Registers this controller on the root pane first, then builds what the FXML leaves out:
        // the listeners, the tool and mode buttons and the window drag handler.
        setControllerProperty();

        logger.warn(String.format("App version: %s", GeneratedConfig.APP_RELEASE));

        mBundle = rb;
        mVersion.setText(GeneratedConfig.VERSION);

        // Clicking the version copies it to the system clipboard. The warning graphic is removed
        // so the notice shows without it, and it hides after 3000 ms.
        boxVersion.setOnMouseClicked(event -> {
            String textToCopy = mVersion.getText();
            Clipboard clipboard = Clipboard.getSystemClipboard();

            ClipboardContent content = new ClipboardContent();
            content.putString(textToCopy);
            clipboard.setContent(content);
            lblError.setGraphic(null);
            lblError.setText("Copy to clipboard");
            lblError.setVisible(true);
            Animations.showAndHideNode(lblError, 3000, () -> lblError.setVisible(false));

            event.consume();
        });

        // An error the service recorded before this screen existed is shown at once.
        int lastErrorType = Globals.SERVICE.getLastErrorType();
        if (lastErrorType != 0) {
            onError(Globals.SERVICE.getLastErrorType(), Globals.SERVICE.getLastErrorReason());
        }

        // Any edit to the field clears the stored real password, so typing replaces a remembered
        // one. setRealPassword relies on this order: its mask text fires this listener first, and
        // the put that follows then wins.
        mPassword.getProperties().put(PASSWORD_PROPERTY, "");
        mPassword.textProperty().addListener((obs, oldText, newText) -> mPassword.getProperties().put(PASSWORD_PROPERTY, ""));

        // A user edit to username, server or port means another identity, so a remembered password
        // is dropped together with its owner. Edits made while programmaticIdentityUpdate is set
        // are ignored.
        ChangeListener<String> identityListener = (obs, oldText, newText) -> {
            if (programmaticIdentityUpdate) {
                return;
            }

            String remembered = (String) mPassword.getProperties().get(PASSWORD_PROPERTY);
            if (remembered != null && !StringUtils.isBlank(remembered)) {
                actualPw = null;
                rememberedPasswordOwnerHash = null;
                setRealPassword("");
            }
        };
        mUsername.textProperty().addListener(identityListener);
        mServer.textProperty().addListener(identityListener);
        mPort.textProperty().addListener(identityListener);

        formView = new LoginFormView(
                hoverZone, profileListPane, serverFieldsPane, fieldsPane, loginButton, newAccountActions, backButton
        );

        // Each cell calls back into edit, delete and select on this controller.
        mProfileList.setCellFactory(lv -> new ProfileListCell(this::editProfile, this::handleDeleteProfile, this::selectProfile));

        // Save stays disabled while server, port or username is blank; saveProfile checks
        // separately that the port is a positive number.
        saveButton.disableProperty().bind(Bindings.createBooleanBinding(() ->
                StringUtils.isBlank(mServer.getText()) ||
                        StringUtils.isBlank(mPort.getText()) ||
                        StringUtils.isBlank(mUsername.getText()),
                mServer.textProperty(), mPort.textProperty(), mUsername.textProperty()
        ));

        // The tool buttons are only created here; applyLoginRights places them, so they must exist
        // before the call below.
        checkServersButton = new NorvivexButton();
        NorvivexButton checkServers = checkServersButton;
        checkServers.setIconSVG(Globals.SVG_BUNDLE.getString("icon_check_servers"));
        checkServers.getStyleClass().add("check-servers-button");
        checkServers.setOnAction(e -> checkServers());
        // A tooltip is set only when the bundle text is not blank; the settings button follows the
        // same rule.
        String menuCheckerHint = Globals.mBundle.getString("menu_checker_hint");
        if (menuCheckerHint != null && menuCheckerHint.trim().length() > 0) {
            checkServers.setTooltip(new Tooltip(menuCheckerHint));
        }

        settingsButton = new NorvivexButton();
        NorvivexButton settings = settingsButton;
        settings.setIconSVG(Globals.SVG_BUNDLE.getString("icon_login_settings"));
        settings.getStyleClass().add("settings-button");
        settings.setOnAction(event -> showSettings(event));
        String settingsHint = Globals.mBundle.getString("menu_settings");
        if (settingsHint != null && settingsHint.trim().length() > 0) {
            settings.setTooltip(new Tooltip(settingsHint));
        }

        // The profile-list icon and the add-user icon form the mode switcher; applyLoginRights
        // later hides the add-user icon when profile management is not allowed.
        SVGicon btnShowProfiles = new SVGicon();
        btnShowProfiles.setContent(Globals.SVG_BUNDLE.getString("profile_accounts_icon"));
        btnShowProfiles.setSize(20);
        btnShowProfiles.getStyleClass().add("mode-icon-btn");
        btnShowProfiles.setTooltip(new Tooltip(getBundle("login_userlist_tooltip", "Userlist")));
        btnShowProfiles.setOnMouseClicked(e -> activateSavedMode());

        btnShowNew = new SVGicon();
        btnShowNew.setContent(Globals.SVG_BUNDLE.getString("profile_useradd_icon"));
        btnShowNew.setSize(20);
        btnShowNew.getStyleClass().add("mode-icon-btn");
        btnShowNew.setTooltip(new Tooltip(getBundle("login_add_user_tooltip", "Add user")));
        btnShowNew.setOnMouseClicked(e -> activateNewMode());

        modeButtons.getChildren().addAll(btnShowProfiles, btnShowNew);

        // Needs checkServersButton, settingsButton and btnShowNew, which are all built above.
        applyLoginRights(loadedLevel);

        lblError.setGraphic(this.icon);
        icon.setContent(Globals.SVG_BUNDLE.getString("icon_warning_1"));
        icon.getStyleClass().add("warning-icon");

        // A press on the bare background, not on a child node, hands the native window handle of
        // the main scene to the drag helper.
        spLoginContent.setOnMousePressed(event -> {
            if (event.getTarget().equals(spLoginContent)) {
                WinDef.HWND hWnd = new WinDef.HWND(new Pointer(CommonUtilsKt.getPointer(Globals.APP.getStage().getScene())));
                CommonUtilsKt.draggMainWindow(hWnd);
            }
        });
    }

    @Override
    public void onConnectionStateChanged(int state) {
        // State 3 with an attempt in flight confirms the identity: the unconfirmed mark is
        // cleared, the profile entry is added or updated, its settings right is set only if unset,
        // and the snapshot is dropped. The alias is applied only to a previously unsaved identity,
        // an avatar fetch starts if a current user exists, and the pending fields are cleared.
        if (state == 3 && pendingUsername != null) {
            String username = pendingUsername;
            String server = pendingServer;
            String port = pendingPort;
            // Built from the same trimmed username, server and port string as the expected hash in
            // tryToConnect, so it names the folder that was switched to.
            String hash = ProfileEntry.computeHash(username, server, port);
            WorkingDirectoryManager.getInstance().clearUnconfirmed();
            ProfileManager.getInstance().addOrUpdate(username, server, port, null);
            ProfileManager.getInstance().setSettingPermissionIfUnset(
                    hash,
                    ProfileRights.normalize(
                            NorvivexDC.SETTINGS.getSettings(PermissionSettings.class).getSettingPermission(),
                            ApplicationTypeUtil.isTRPro()
                    )
            );
            clearCredentialsSnapshot();
            if (!pendingIdentityWasSaved && pendingAlias != null && !pendingAlias.isBlank()) {
                ProfileManager.getInstance().updateAlias(hash, pendingAlias.trim());
            }
            ProfilesInteractor.setCurrentProfileHash(hash);
            User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
            if (currentUser != null) {
                ProfilesInteractor.launchAvatarFetchForProfile(currentUser.getId(), username, hash);
            }
            pendingUsername = null;
            pendingServer = null;
            pendingPort = null;
            pendingAlias = null;
        } else if (state == 0) {
            // Read before the pending fields are cleared, because only a real attempt should
            // restore credentials and purge.
            boolean hadPendingAttempt = pendingUsername != null;
            pendingUsername = null;
            pendingServer = null;
            pendingPort = null;
            pendingAlias = null;

            if (hadPendingAttempt) {
                // The snapshot is restored first, while the saved profile's data is still active;
                // the purge may then switch away from an unconfirmed one.
                restoreCredentialsSnapshot();
                purgeUnconfirmedProfilesAsync();

                // Re-surface the error recorded on the service if no error is shown yet.
                Platform.runLater(() -> {
                    int lastErrorType = Globals.SERVICE.getLastErrorType();
                    if (lastErrorType != 0 && !lblError.isVisible()) {
                        onError(lastErrorType, Globals.SERVICE.getLastErrorReason());
                    }
                });
            }
        }
    }

    @Override
    public void onSettingsChanged(Settings settings, int key) {
        // Key 2 carries the username and key 3 the stored password. The password claims the active
        // profile as its owner only when it is not blank. These echoes never arrive during
        // switches and restores, because the observer is detached then.
        if (key == 2) {
            setUsernameText(settings.getApplicationSetting(2));
        } else if (key == 3) {
            String pw = settings.getApplicationSetting(3);
            setPassword(pw);
            if (pw != null && !StringUtils.isBlank(pw)) {
                rememberedPasswordOwnerHash = activeProfileHash;
            }
        }
    }

    private void setPassword(String password) {

        // A blank value leaves the field untouched. Otherwise the stored form is converted to
        // field form with the current TLS setting and shown masked.
        if (password == null || StringUtils.isBlank(password)) {
            return;
        }

        String tlsVersion = connSettings().getApplicationSetting(5);

        actualPw = PasswordCodec.storedToFieldHash(password, tlsVersion);

        setRealPassword(actualPw);

    }

    @Override
    public void onError(int type, String details) {
        // Logged at once, while the text is chosen on the FX thread. Types 1 and 6 pick a message
        // by the prefix of details, type 8 shows details as they are, and type -1 sets no new
        // text. Clearing the field for type 3 also clears the stored real password through the
        // field listener.
        logger.error(String.format("Received Reject message: %s", details));

        lblError.setGraphic(icon);
        lblError.setVisible(true);

        Platform.runLater(() -> {
            switch (type) {
                case -1:

                    break;
                case 0:
                    lblError.setText(getBundle("login_unknown_reject", "Login rejected."));
                    break;
                case 1:
                    if (details.startsWith("WKNA"))
                        lblError.setText(getBundle("login_wk_not_allowed_for_this_user", "Workstation login is not allowed for this user."));
                    else
                        lblError.setText(getBundle("login_wrong_version", "Incompatible client version."));
                    break;
                case 2:
                    lblError.setText(getBundle("login_invalid_username", "Invalid username."));
                    break;
                case 3:
                    lblError.setText(getBundle("login_wrong_password", "Wrong password."));
                    mPassword.setText("");
                    break;
                case 4:
                    lblError.setText(getBundle("login_wrong_server_password", "Wrong server password."));
                    break;
                case 5:
                    lblError.setText(getBundle("login_username_in_use", "Username is already in use."));
                    break;
                case 6:
                    if (details.startsWith("MCUR"))
                        lblError.setText(getBundle("login_max_user_limit_reached_for_this_server", "Maximum user limit reached for this server."));
                    else if (details.startsWith("MCWR"))
                        lblError.setText(getBundle("login_max_wk_limit_reached_for_this_server", "Maximum workstation limit reached for this server."));
                    else
                        lblError.setText(getBundle("login_server_full", "Server is full."));
                    break;
                case 7:
                    lblError.setText(getBundle("login_no_certificate", "No certificate."));
                    break;
                case 8:
                    lblError.setText(details);
                    break;
                case 9:
                    lblError.setText(getBundle("login_expired_password", "Password has expired."));
                    break;
                default:
                    String unknown;
                    // The notification bundle is tried first; any exception falls back to fixed
                    // English text.
                    try {
                        unknown = Globals.NOTIFICATION_BUNDLE.getString("unknown_error");
                    } catch (Exception e) {
                        unknown = "Unknown error.";
                    }
                    lblError.setText(unknown);
                    break;
            }
            Animations.showAndHideNode(lblError, 3000, () -> lblError.setVisible(false));
        });
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {

        // Unconfirmed folders left by an unfinished new account are purged before profiles are
        // listed, so they never show.
        purgeUnconfirmedProfiles();
        ProfileManager.getInstance().pruneMissingProfiles();
        // The first profile is loaded synchronously through applyProfile. With no profiles, level
        // "1" is applied and the form opens in create mode.
        List<ProfileEntry> profiles = ProfileManager.getInstance().getProfiles();

        SmoothScroller profileScroller = new SmoothScroller(mProfileList);
        profileScroller.install();
        profileScroller.enableSmoothWheel();
        mProfileList.setItems(FXCollections.observableArrayList(profiles));
        if (!profiles.isEmpty()) {
            mProfileList.getSelectionModel().selectFirst();
            applyProfile(profiles.get(0));
            applyLoginRights(levelOf(profiles.get(0).getHash()));
        } else {
            applyLoginRights("1");
            isNewAccountMode = true;
            formView.showCreateOrEdit(false);
        }

        // The observer is added after the initial profile is applied, so that load does not echo
        // into the fields; launch-context user and password then override what the profile filled
        // in.
        ConnectionSettings cs = NorvivexDC.SETTINGS.getSettings(ConnectionSettings.class);
        cs.addSettingsObserver(this);

        if (NorvivexDC.APPLICATION_CONTEXT.getUser() != null) {
            setUsernameText(NorvivexDC.APPLICATION_CONTEXT.getUser());
        }
        if (NorvivexDC.APPLICATION_CONTEXT.getPassword() != null) {
            setPassword(NorvivexDC.APPLICATION_CONTEXT.getPassword());
        }

        mService.registerObserver(this);

        // Auto-login runs when the launch context asks for it or setting key 4 parses as true, and
        // only while connectRequested is false.
        if (!connectRequested && (NorvivexDC.APPLICATION_CONTEXT.getAutoLogin() || Boolean.parseBoolean(cs.getApplicationSetting(4)))) {
            tryToConnect();
        }

        connectedUserName = mUsername.getText();
    }

    @Override
    public void onStop() {
        // Undoes the two registrations made in onStart and clears the current profile hash kept by
        // ProfilesInteractor.
        ConnectionSettings cs = NorvivexDC.SETTINGS.getSettings(ConnectionSettings.class);
        cs.removeSettingsObserver(this);

        mService.unregisterObserver(this);
        ProfilesInteractor.setCurrentProfileHash(null);
    }

    @Override
    public void onDestroy() {
    }

    private void tryToConnect() {

        // A connect starts only when the service reports state 0 and no profile switch is running.
        if (mService.getServiceState() != 0) return;
        if (profileSwitchInProgress) return;

        connectRequested = true;
        Globals.SERVICE.setLicenseValid(true);

        ConnectionSettings cs = NorvivexDC.SETTINGS.getSettings(ConnectionSettings.class);

        ProfileEntry selectedProfile = isNewAccountMode
                ? null
                : mProfileList.getSelectionModel().getSelectedItem();

        // The server is chosen in this order: launch context, then the text field with the
        // settings value as fallback in new mode or with exposed fields, and otherwise the
        // settings value, then the selected profile. For the port, a new-mode form with a blank
        // field and a blank setting ends at "0".
        boolean endpointFromFields = isNewAccountMode || serverFieldsExposed;
        String server;
        if (NorvivexDC.APPLICATION_CONTEXT.getServer() != null) {
            server = NorvivexDC.APPLICATION_CONTEXT.getServer();
        } else if (endpointFromFields) {
            server = StringUtils.defaultIfBlank(mServer.getText(), cs.getApplicationSetting(1));
        } else {
            String csServer = cs.getApplicationSetting(1);
            server = !StringUtils.isBlank(csServer) ? csServer : (selectedProfile != null ? selectedProfile.getServer() : csServer);
        }
        String portStr;
        if (NorvivexDC.APPLICATION_CONTEXT.getServerPort() != null) {
            portStr = NorvivexDC.APPLICATION_CONTEXT.getServerPort().toString();
        } else if (endpointFromFields) {
            portStr = StringUtils.defaultIfBlank(mPort.getText(), StringUtils.defaultIfBlank(cs.getApplicationSetting(0), "0"));
        } else {
            String csPort = cs.getApplicationSetting(0);
            portStr = !StringUtils.isBlank(csPort) ? csPort : (selectedProfile != null ? StringUtils.defaultIfBlank(selectedProfile.getPort(), "0") : "0");
        }
        String tlsVersion = cs.getApplicationSetting(5);

        // A rejected endpoint resets the connect flag. Locked login points to Settings; otherwise
        // the server fields are revealed, prefilled with the resolved values unless they were
        // already the source, and the user is asked to fill them.
        if (!LoginCredentials.isEndpointConfigured(server, portStr)) {
            connectRequested = false;
            String message;
            if (loginFieldsLocked) {
                message = getBundle(
                        "login_enter_server_port",
                        "Server and port are not set. Please configure them in Settings before logging in."
                );
            } else {
                if (!endpointFromFields) {
                    exposeServerFields(server, portStr);
                }
                message = getBundle(
                        "login_enter_server_port_fields",
                        "Enter the server address and port to continue."
                );
            }
            showLoginError(message);
            return;
        }

        // The username is trimmed before hashing, and the same trimmed value goes into the
        // attempt.
        String username = mUsername.getText() != null ? mUsername.getText().trim() : "";
        String expectedHash = ProfileEntry.computeHash(username, server, portStr);

        boolean identityIsSaved = isRegisteredProfile(expectedHash);
        // ProfileRights decides whether an identity that is not saved may log in at the loaded
        // level; a refusal stops here, before any database switch.
        if (!ProfileRights.mayLoginAs(identityIsSaved, loadedLevel)) {
            // An identity that is not saved on this computer must never reach a database
            // switch or a connect while the current rights do not allow profile management.
            connectRequested = false;
            logger.warn("TR-1922: login with an unsaved identity refused, settings right is {}", loadedLevel);
            showLoginError(getBundle(
                    "login_new_profile_not_allowed",
                    "This account is not saved on this computer, and adding accounts is not allowed."
            ));
            return;
        }

        // The alias is carried only in new mode; the password is read now, before any asynchronous
        // step.
        LoginAttempt attempt = new LoginAttempt(
                server, portStr, username, expectedHash, getRealPassword(),
                isNewAccountMode ? mAlias.getText() : null, identityIsSaved
        );

        // When the identity's database is already loaded, no switch is needed.
        if (activeProfileHash != null && activeProfileHash.equals(expectedHash)) {
            continueLogin(attempt);
            return;
        }

        boolean knownProfile = identityIsSaved;
        // The switch runs in the background. An unsaved identity is marked unconfirmed so a
        // rejected attempt's folder gets purged. On success the endpoint goes into the newly
        // loaded settings, and the previous TLS setting is copied only for a new identity.
        // continueLogin runs only after success, once the observer is attached again.
        runDbSwitchAsync(
                formView::setDisabled,
                () -> {
                    ProfileDbSwitcher.switchTo(expectedHash);
                    if (!knownProfile) {
                        WorkingDirectoryManager.getInstance().markUnconfirmed();
                    }
                    return null;
                },
                ignored -> {
                    activeProfileHash = expectedHash;
                    // Fetched after the switch, so the writes land in the settings of the profile
                    // now loaded.
                    ConnectionSettings newCs = NorvivexDC.SETTINGS.getSettings(ConnectionSettings.class);
                    newCs.putApplicationSetting(1, server);
                    newCs.putApplicationSetting(0, portStr);
                    if (!knownProfile && tlsVersion != null) {
                        newCs.putApplicationSetting(5, tlsVersion);
                    }
                },
                ex -> {
                    // On failure continueLogin never runs, so only the flag needs resetting.
                    connectRequested = false;
                    logger.error("Login: profile DB switch failed", ex);
                },
                () -> continueLogin(attempt)
        );
    }

    private void continueLogin(LoginAttempt attempt) {
        // Checked again because the service state may have changed during the asynchronous switch.
        if (mService.getServiceState() != 0) {
            connectRequested = false;
            return;
        }

        VersionCheck vc = new VersionCheck();
        vc.run();

        ConnectionSettings activeCs = NorvivexDC.SETTINGS.getSettings(ConnectionSettings.class);
        String targetTls = activeCs.getApplicationSetting(5);
        // A remembered password is offered only when it has no owner or belongs to this identity.
        // When resolveOutgoingPassword returns null, the password state and field are cleared and
        // the user is asked for the password.
        boolean rememberedMatchesIdentity = rememberedPasswordOwnerHash == null
                || rememberedPasswordOwnerHash.equals(attempt.expectedHash());
        String wirePass = LoginCredentials.resolveOutgoingPassword(
                targetTls, attempt.password(), actualPw, rememberedMatchesIdentity
        );
        if (wirePass == null) {
            connectRequested = false;
            actualPw = null;
            rememberedPasswordOwnerHash = null;
            setRealPassword("");
            showLoginError(getBundle("login_enter_password", "Please enter the password for this account."));
            return;
        }

        // Snapshot only for a saved identity; a rejected new identity is purged instead,
        // so its credentials are never snapshotted.
        if (attempt.identityIsSaved()) {
            // Taken before this attempt's username and password overwrite the stored ones below.
            pendingRestoreHash = attempt.expectedHash();
            pendingRestoreUser = activeCs.getApplicationSetting(2);
            pendingRestorePass = activeCs.getApplicationSetting(3);
        } else {
            clearCredentialsSnapshot();
        }

        mService.connectToServer(attempt.server(), Integer.parseInt(attempt.portStr()),
                                 attempt.username(), wirePass);

        // The TLS setting "5.4" stores the wire password as it is; any other value stores
        // HASH_CODE_START followed by it, so wire "abc" becomes HASH_CODE_START plus "abc".
        String storedPass = "5.4".equals(targetTls) ? wirePass : HASH_CODE_START + wirePass;

        activeCs.putApplicationSetting(2, attempt.username());
        activeCs.putApplicationSetting(3, storedPass);

        // Set after the connect call; onConnectionStateChanged reads them to finish or roll back
        // the attempt.
        pendingUsername = attempt.username();
        pendingServer = attempt.server();
        pendingPort = attempt.portStr();
        pendingIdentityWasSaved = attempt.identityIsSaved();
        pendingAlias = attempt.alias();
    }

    private void restoreCredentialsSnapshot() {
        // Restores only while the snapshot's profile is still the active user; null snapshot
        // values are written as empty strings. The snapshot is cleared in every case.
        String hash = pendingRestoreHash;
        if (hash != null && hash.equals(WorkingDirectoryManager.getInstance().getActiveUserHash())) {
            ConnectionSettings cs = connSettings();
            // Write without any observer echo -> UI stays untouched.
            cs.removeSettingsObserver(this);
            cs.putApplicationSetting(2,
                    StringUtils.defaultString(pendingRestoreUser));
            cs.putApplicationSetting(3,
                    StringUtils.defaultString(pendingRestorePass));
            cs.addSettingsObserver(this);

            // The field is brought back to the restored password, or cleared when the snapshot
            // held none.
            if (StringUtils.isBlank(pendingRestorePass)) {
                actualPw = null;
                rememberedPasswordOwnerHash = null;
                setRealPassword("");
            } else {
                setPassword(pendingRestorePass);
                rememberedPasswordOwnerHash = hash;
            }
            logger.info("TR-1922: login not accepted, stored credentials of profile {} restored", hash);
        }
        clearCredentialsSnapshot();
    }

    private void clearCredentialsSnapshot() {
        pendingRestoreHash = null;
        pendingRestoreUser = null;
        pendingRestorePass = null;
    }

    private void applyLoginRights(String level) {
        // Records the level, makes username and password read-only when ProfileRights locks login,
        // and rebuilds the tool pane. Locked shows only the server check button on the right;
        // otherwise it sits on the left with settings on the right.
        loadedLevel = level;

        boolean locked = ProfileRights.locksLogin(level);
        mUsername.setEditable(!locked);
        mPassword.setEditable(!locked);
        loginFieldsLocked = locked;

        toolButtonPane.getChildren().clear();
        // The button moves between left and right anchors, so its old constraints must go or both
        // anchors would stretch it.
        AnchorPane.clearConstraints(checkServersButton);
        AnchorPane.setTopAnchor(checkServersButton, 0.0);
        if (locked) {
            AnchorPane.setRightAnchor(checkServersButton, 0.0);
            toolButtonPane.getChildren().add(checkServersButton);
        } else {
            AnchorPane.setLeftAnchor(checkServersButton, 0.0);
            AnchorPane.setTopAnchor(settingsButton, 0.0);
            AnchorPane.setRightAnchor(settingsButton, 0.0);
            toolButtonPane.getChildren().addAll(checkServersButton, settingsButton);
        }

        // Without the management right, the add-user icon is hidden and takes no layout space.
        boolean manage = ProfileRights.allowsProfileManagement(level);
        btnShowNew.setVisible(manage);
        btnShowNew.setManaged(manage);
    }

    /**
     * Normalizes the profile's stored settings permission for the application type; also used for
     * a null hash from finishProfileSave.
     */
    private static String levelOf(String hash) {
        return ProfileRights.normalize(ProfileManager.getInstance().getSettingPermission(hash), ApplicationTypeUtil.isTRPro());
    }

    @FXML
    private void onSaveProfile(ActionEvent event) {
        saveProfile();
    }

    @FXML
    private void onBackFromNewAccount(ActionEvent event) {
        // While editing, Back returns to the list; otherwise it selects the first saved profile.
        // With none saved, nothing happens.
        if (profileSwitchInProgress) return;
        if (editingProfile != null) {
            editingProfile = null;
            reloadProfileList();
            activateSavedMode();
            return;
        }
        List<ProfileEntry> profiles = ProfileManager.getInstance().getProfiles();
        if (profiles.isEmpty()) return;
        selectProfile(profiles.get(0));
    }

    private void saveProfile() {
        if (profileSwitchInProgress) return;

        // While editing, the right of the edited account applies; otherwise the loaded one.
        String requiredLevel = editingProfile != null
                ? levelOf(editingProfile.getHash())
                : loadedLevel;
        if (!ProfileRights.allowsProfileManagement(requiredLevel)) {
            logger.warn("TR-1922: profile save refused, settings right is {}", requiredLevel);
            return;
        }

        ConnectionSettings cs = NorvivexDC.SETTINGS.getSettings(ConnectionSettings.class);
        String username = mUsername.getText() != null ? mUsername.getText().trim() : "";
        // Blank fields fall back to the settings values, and the port finally to "0".
        String server = StringUtils.defaultIfBlank(mServer.getText(), cs.getApplicationSetting(1));
        String portStr = StringUtils.defaultIfBlank(mPort.getText(), StringUtils.defaultIfBlank(cs.getApplicationSetting(0), "0"));

        boolean portValid;
        try {
            // Only a positive integer passes: "0" and "abc" both fail and show the missing-fields
            // message.
            portValid = Integer.parseInt(portStr.trim()) > 0;
        } catch (NumberFormatException e) {
            portValid = false;
        }

        if (StringUtils.isBlank(server) || !portValid || StringUtils.isBlank(username)) {
            showLoginError(getBundle("login_save_missing_fields", "Enter server, port and login to save a profile."));
            return;
        }

        String tlsVersion = cs.getApplicationSetting(5);
        // A blank real password is stored as an empty string.
        String storedPass = formatStoredPassword(getRealPassword(), tlsVersion);
        String alias = mAlias.getText();
        String newHash = ProfileEntry.computeHash(username, server, portStr);

        if (editingProfile != null) {
            persistEditedProfile(username, server, portStr, tlsVersion, storedPass, alias, newHash);
        } else {
            persistNewProfile(username, server, portStr, tlsVersion, storedPass, alias, newHash);
        }
    }

    private void persistNewProfile(String username, String server, String portStr, String tlsVersion,
                                   String storedPass, String alias, String hash) {
        WorkingDirectoryManager wdm = WorkingDirectoryManager.getInstance();
        // A new account must never mark a saved identity or an existing confirmed folder as
        // unconfirmed, or the next purge would delete it. Refuse it instead.
        if (isRegisteredProfile(hash)
                || (new File(wdm.getUserPath(hash)).exists() && !wdm.isUnconfirmed(hash))) {
            showLoginError(getBundle("login_edit_identity_exists",
                    "A saved profile with this server, port and login already exists."));
            return;
        }
        // The folder carries the unconfirmed mark until the success callback clears it, and the
        // purges in onStart and after a rejected login act on that mark. A failure is only logged.
        runDbSwitchAsync(formView::setDisabled,
                         () -> {
                             ProfileDbSwitcher.switchTo(hash);
                             WorkingDirectoryManager.getInstance().markUnconfirmed();
                             return null;
                         },
                         ignored -> {
                             writeProfileSettings(server, portStr, tlsVersion, username, storedPass);
                             ProfileManager.getInstance().addOrUpdate(username, server, portStr, null);
                             applyAliasToProfile(hash, alias);
                             WorkingDirectoryManager.getInstance().clearUnconfirmed();
                             activeProfileHash = hash;
                             finishProfileSave();
                         },
                         ex -> logger.error("Profile save failed", ex));
    }

    private void persistEditedProfile(String username, String server, String portStr, String tlsVersion,
                                      String storedPass, String alias, String newHash) {
        String oldHash = editingProfile.getHash();
        // An unchanged identity needs no switch. The settings are written with the observer
        // detached, so the fields are not refilled.
        if (newHash.equals(oldHash)) {
            connSettings().removeSettingsObserver(this);
            writeProfileSettings(server, portStr, tlsVersion, username, storedPass);
            connSettings().addSettingsObserver(this);
            ProfileManager.getInstance().addOrUpdate(username, server, portStr, null);
            applyAliasToProfile(oldHash, alias);
            finishProfileSave();
            return;
        }
        // Any registered entry or existing folder under the new hash blocks the rename.
        if (identityExists(newHash)) {
            showLoginError(getBundle("login_edit_identity_exists",
                    "A saved profile with this server, port and login already exists."));
            return;
        }
        // Avatar and raw right are read now because the old entry is removed in the success
        // callback; the right is copied only when one was set.
        byte[] oldAvatar = editingProfile.getAvatar();
        String oldLevel = ProfileManager.getInstance().getSettingPermission(oldHash);
        // The database is released before the folder is renamed, then opened under the new hash. A
        // failed rename throws, and the failure callback resets to the saved list with an error.
        runDbSwitchAsync(formView::setDisabled,
                         () -> {
                             ProfileDbSwitcher.switchTo(null);
                             if (!WorkingDirectoryManager.getInstance().renameUserData(oldHash, newHash)) {
                                 throw new RuntimeException("Could not rename profile folder " + oldHash + " -> " + newHash);
                             }
                             ProfileDbSwitcher.switchTo(newHash);
                             return null;
                         },
                         ignored -> {
                             writeProfileSettings(server, portStr, tlsVersion, username, storedPass);
                             ProfileManager.getInstance().remove(oldHash);
                             ProfileManager.getInstance().addOrUpdate(username, server, portStr, oldAvatar);
                             if (oldLevel != null) {
                                 ProfileManager.getInstance().setSettingPermission(newHash, oldLevel);
                             }
                             applyAliasToProfile(newHash, alias);
                             activeProfileHash = newHash;
                             finishProfileSave();
                         },
                         ex -> {
                             activeProfileHash = null;
                             editingProfile = null;
                             reloadProfileList();
                             activateSavedMode();
                             showLoginError(getBundle("login_edit_failed", "Could not save the changes. Please try again."));
                             logger.error("Profile edit (rename) failed", ex);
                         });
    }

    private void writeProfileSettings(String server, String portStr, String tlsVersion, String username, String storedPass) {
        ConnectionSettings cs = NorvivexDC.SETTINGS.getSettings(ConnectionSettings.class);
        cs.putApplicationSetting(1, server);
        cs.putApplicationSetting(0, portStr);
        // A null TLS version leaves the stored setting unchanged.
        if (tlsVersion != null) {
            cs.putApplicationSetting(5, tlsVersion);
        }
        cs.putApplicationSetting(2, username);
        cs.putApplicationSetting(3, storedPass);
    }

    private void applyAliasToProfile(String hash, String alias) {
        // A blank alias is stored as null; others are trimmed.
        ProfileManager.getInstance().updateAlias(hash, alias != null && !alias.isBlank() ? alias.trim() : null);
    }

    private void finishProfileSave() {
        editingProfile = null;
        // Rights follow the now-active profile. The list is reloaded with that profile selected
        // before the saved view is shown.
        applyLoginRights(levelOf(activeProfileHash));
        reloadProfileList();
        activateSavedMode();
    }

    private void showLoginError(String message) {
        lblError.setGraphic(icon);
        lblError.setText(message);
        lblError.setVisible(true);
        // Same 3000 ms display as onError, but set directly on the calling thread.
        Animations.showAndHideNode(lblError, 3000, () -> lblError.setVisible(false));
    }

    private String formatStoredPassword(String realPw, String tlsVersion) {
        if (StringUtils.isBlank(realPw)) return "";
        // PasswordCodec gets the TLS setting and the current remembered field form along with the
        // field value.
        return PasswordCodec.fieldToStored(realPw, tlsVersion, actualPw);
    }

    private void editProfile(ProfileEntry profile) {
        if (profileSwitchInProgress) return;
        // The settings right of the profile being edited decides.
        if (!ProfileRights.allowsProfileManagement(levelOf(profile.getHash()))) {
            logger.warn("TR-1922: edit of profile {} refused by its settings right", profile.getHash());
            return;
        }
        switchToProfileThen(profile, (p, password) -> {
            editingProfile = p;
            applyLoginRights(levelOf(p.getHash()));
            applyCredentials(p, password);
            // Server and port are set as programmatic changes so the password that
            // applyCredentials just filled in is kept.
            programmaticIdentityUpdate = true;
            try {
                mServer.setText(p.getServer());
                mPort.setText(p.getPort());
            } finally {
                programmaticIdentityUpdate = false;
            }
            mAlias.setText(p.getAlias() != null ? p.getAlias() : "");
            showEditMode();
        });
    }

    private void showEditMode() {
        // Fades out over 200 ms, switches the form to edit, then fades in over 100 ms.
        Animations.opacityOutNode(hoverZone, 200, () -> {
            isNewAccountMode = true;
            formView.showCreateOrEdit(true);
            Animations.opacityInNode(hoverZone, 100);
        });
    }

    private void handleDeleteProfile(ProfileEntry profile) {
        if (profileSwitchInProgress) return;
        String hash = profile.getHash();
        // The settings right of the profile being deleted decides.
        if (!ProfileRights.allowsProfileManagement(levelOf(hash))) {
            logger.warn("TR-1922: delete of profile {} refused by its settings right", hash);
            return;
        }
        // Deletion goes ahead only after the confirmation dialog returns true.
        boolean confirmed = Globals.NOTIFICATION_MANAGER.showConfirmationDialog(
                getBundle("login_delete_title", "Delete profile"),
                String.format(getBundle("login_delete_header", "Delete \"%s\"?"), profile.getDisplayName()),
                getBundle("login_delete_content", "This permanently removes the saved account and all of its local data on this computer. This cannot be undone.")
        );
        if (!confirmed) return;

        boolean wasActive = hash.equals(activeProfileHash);
        // The active profile's database is released synchronously before its data is deleted, and
        // its identity is cleared from the form.
        if (wasActive) {
            switchDb(null);
            activeProfileHash = null;
            actualPw = null;
            rememberedPasswordOwnerHash = null;
            setUsernameText("");
            mPassword.setText("");
            mPassword.getProperties().put(PASSWORD_PROPERTY, "");
            applyLoginRights("1");
        }

        ProfileManager.getInstance().remove(hash);
        WorkingDirectoryManager.getInstance().deleteUserData(hash);

        List<ProfileEntry> remaining = ProfileManager.getInstance().getProfiles();
        mProfileList.setItems(FXCollections.observableArrayList(remaining));
        // With no profiles left the form opens in create mode; after deleting the active one the
        // saved list is shown.
        if (remaining.isEmpty()) {
            applyLoginRights("1");
            activateNewMode();
        } else if (wasActive) {
            activateSavedMode();
        }
    }

    private void reloadProfileList() {
        List<ProfileEntry> profiles = ProfileManager.getInstance().getProfiles();
        String prevHash = activeProfileHash;
        // New items replace the old ones, so the active profile is found again by hash to restore
        // the selection.
        mProfileList.setItems(FXCollections.observableArrayList(profiles));
        if (prevHash != null) {
            profiles.stream()
                    .filter(p -> p.getHash().equals(prevHash))
                    .findFirst()
                    .ifPresent(mProfileList.getSelectionModel()::select);
        }
    }

    private void activateSavedMode() {
        // Every change is applied only once the fade-out ends; the selection is cleared as the
        // list is shown.
        Animations.opacityOutNode(hoverZone, 200, () -> {
            isNewAccountMode = false;
            editingProfile = null;
            serverFieldsExposed = false;
            profileListPane.setVisible(true);
            profileListPane.setManaged(true);
            serverFieldsPane.setVisible(false);
            serverFieldsPane.setManaged(false);
            fieldsPane.setVisible(false);
            fieldsPane.setManaged(false);
            mProfileList.getSelectionModel().clearSelection();
            formView.showSavedList();
            Animations.opacityInNode(hoverZone, 100);
        });
    }

    private void activateNewMode() {
        if (profileSwitchInProgress) return;
        // Adding a profile has to be allowed by the loaded settings right.
        if (!ProfileRights.allowsProfileManagement(loadedLevel)) {
            logger.warn("TR-1922: add profile refused, settings right is {}", loadedLevel);
            return;
        }
        Animations.opacityOutNode(hoverZone, 200, () -> {
            isNewAccountMode = true;
            serverFieldsExposed = false;

            // Whether any profile exists is passed on to the form view.
            boolean hasProfiles = !ProfileManager.getInstance().getProfiles().isEmpty();
            formView.showCreateOrEdit(hasProfiles);

            mProfileList.getSelectionModel().clearSelection();
            activeProfileHash = null;
            actualPw = null;
            editingProfile = null;
            rememberedPasswordOwnerHash = null;
            setUsernameText("");
            mPassword.setText("");
            mPassword.getProperties().put(PASSWORD_PROPERTY, "");
            mAlias.setText("");

            runDbSwitchAsync(formView::setDisabled,
                             () -> {
                                 ProfileDbSwitcher.switchTo(null);
                                 return null;
                             },
                             ignored -> Animations.opacityInNode(hoverZone, 100),
                             ex -> {
                                 Animations.opacityInNode(hoverZone, 100);
                                 logger.error("DB reset failed", ex);
                             });
        });
    }

    private void activateDefaultMode() {
        // Leaves create or edit mode and exposed server fields, then shows the default form after
        // the fade-out.
        Animations.opacityOutNode(hoverZone, 200, () -> {
            isNewAccountMode = false;
            editingProfile = null;
            serverFieldsExposed = false;
            formView.showDefault();
            Animations.opacityInNode(hoverZone, 100);
        });
    }

    private void exposeServerFields(String knownServer, String knownPort) {
        // Fills the fields as a programmatic change so a remembered password survives. A port of
        // "0" or blank shows as empty, so "0" becomes "".
        serverFieldsExposed = true;
        serverFieldsPane.setVisible(true);
        serverFieldsPane.setManaged(true);
        programmaticIdentityUpdate = true;
        try {
            mServer.setText(StringUtils.defaultString(knownServer));
            mPort.setText(!StringUtils.isBlank(knownPort) && !"0".equals(knownPort.trim()) ? knownPort : "");
        } finally {
            programmaticIdentityUpdate = false;
        }
        formView.showServerFieldsRevealed();
        mServer.requestFocus();
    }

    private void applyProfile(ProfileEntry profile) {
        // Synchronous switch used by onStart; the password comes from the settings just loaded.
        switchDb(profile.getHash());
        ConnectionSettings cs = NorvivexDC.SETTINGS.getSettings(ConnectionSettings.class);
        syncCanonicalEndpoint(cs, profile);
        applyCredentials(profile, cs.getApplicationSetting(3));
        activateDefaultMode();
    }

    private void selectProfile(ProfileEntry profile) {
        if (profileSwitchInProgress) return;
        mProfileList.getSelectionModel().select(profile);

        // Selecting the already-loaded profile skips the switch and only refreshes endpoint,
        // credentials and rights.
        if (profile.getHash().equals(activeProfileHash)) {
            syncCanonicalEndpoint(connSettings(), profile);
            applyCredentials(profile,
                    connSettings().getApplicationSetting(3));
            applyLoginRights(levelOf(profile.getHash()));
            activateDefaultMode();
            return;
        }

        switchToProfileThen(profile, (p, password) -> {
            syncCanonicalEndpoint(connSettings(), p);
            applyCredentials(p, password);
            applyLoginRights(levelOf(p.getHash()));
            activateDefaultMode();
        });
    }

    private void switchToProfileThen(ProfileEntry profile, BiConsumer<ProfileEntry, String> onLoaded) {
        // The list is disabled during the switch. The stored password is read inside the task
        // after the switch, so it comes from the profile just loaded.
        runDbSwitchAsync(mProfileList::setDisable,
                         () -> {
                             ProfileDbSwitcher.switchTo(profile.getHash());
                             return connSettings().getApplicationSetting(3);
                         },
                         password -> onLoaded.accept(profile, password),
                         ex -> logger.error("Profile DB switch failed", ex));
    }

    private void applyCredentials(ProfileEntry profile, String storedPassword) {
        // A blank stored password clears both the field and the remembered owner.
        activeProfileHash = profile.getHash();
        setUsernameText(profile.getUsername());
        if (storedPassword != null && !StringUtils.isBlank(storedPassword)) {
            setPassword(storedPassword);
            rememberedPasswordOwnerHash = profile.getHash();
        } else {
            actualPw = null;
            rememberedPasswordOwnerHash = null;
            setRealPassword("");
        }
    }

    private void syncCanonicalEndpoint(ConnectionSettings cs, ProfileEntry profile) {
        // Writes only values that differ; null profile values leave the settings as they are.
        if (profile == null) return;
        if (profile.getServer() != null && !profile.getServer().equals(cs.getApplicationSetting(1))) {
            cs.putApplicationSetting(1, profile.getServer());
        }
        if (profile.getPort() != null && !profile.getPort().equals(cs.getApplicationSetting(0))) {
            cs.putApplicationSetting(0, profile.getPort());
        }
    }

    private void switchDb(String hash) {
        // Runs on the calling thread with the observer detached, so loading settings does not push
        // values into the fields.
        connSettings().removeSettingsObserver(this);
        ProfileDbSwitcher.switchTo(hash);
        connSettings().addSettingsObserver(this);
    }

    private <T> void runDbSwitchAsync(Consumer<Boolean> setDisabled,
                                      Supplier<T> work,
                                      Consumer<T> onSuccess,
                                      Consumer<Throwable> onFailure) {
        // Same as the full version, with nothing run after success.
        runDbSwitchAsync(setDisabled, work, onSuccess, onFailure, () -> {});
    }

    private <T> void runDbSwitchAsync(Consumer<Boolean> setDisabled,
                                      Supplier<T> work,
                                      Consumer<T> onSuccess,
                                      Consumer<Throwable> onFailure,
                                      Runnable afterSuccess) {
        // Flag, disable and observer detach happen before the task starts. Task handlers run on
        // the FX thread. On success onSuccess runs while the observer is still detached, so its
        // settings writes do not echo into the fields; afterSuccess runs after it is attached
        // again. Failure skips afterSuccess.
        profileSwitchInProgress = true;
        setDisabled.accept(true);
        connSettings().removeSettingsObserver(this);
        Task<T> task = new Task<>() {
            @Override
            protected T call() { return work.get(); }
        };
        task.setOnSucceeded(e -> {
            setDisabled.accept(false);
            profileSwitchInProgress = false;
            onSuccess.accept(task.getValue());
            connSettings().addSettingsObserver(this);
            afterSuccess.run();
        });
        task.setOnFailed(e -> {
            setDisabled.accept(false);
            profileSwitchInProgress = false;
            onFailure.accept(task.getException());
            connSettings().addSettingsObserver(this);
        });
        new Thread(task, "db-switch").start();
    }

    private boolean identityExists(String hash) {
        // Stricter than the check in persistNewProfile: any existing folder counts, unconfirmed or
        // not.
        return isRegisteredProfile(hash) || new File(WorkingDirectoryManager.getInstance().getUserPath(hash)).exists();
    }

    private boolean isRegisteredProfile(String hash) {
        // Linear scan of the current profile list by hash.
        for (ProfileEntry p : ProfileManager.getInstance().getProfiles()) {
            if (p.getHash().equals(hash)) {
                return true;
            }
        }
        return false;
    }

    private void purgeUnconfirmedProfiles() {
        WorkingDirectoryManager wdm = WorkingDirectoryManager.getInstance();
        String activeHash = wdm.getActiveUserHash();
        // Leave the active profile first if it is unconfirmed, so its data can be purged.
        if (activeHash != null && wdm.isUnconfirmed(activeHash)) {
            switchDb(null);
            activeProfileHash = null;
        }
        wdm.purgeUnconfirmedUserDirs();
    }

    private void purgeUnconfirmedProfilesAsync() {
        WorkingDirectoryManager wdm = WorkingDirectoryManager.getInstance();
        String activeHash = wdm.getActiveUserHash();
        // An unconfirmed active profile is left and purged on a background thread. If a switch is
        // already running, nothing at all is purged. Otherwise the purge runs on the calling
        // thread.
        if (activeHash != null && wdm.isUnconfirmed(activeHash)) {
            if (profileSwitchInProgress) {
                logger.warn("Login: unconfirmed profile not purged - a profile switch is in progress");
                return;
            }
            runDbSwitchAsync(formView::setDisabled,
                             () -> {
                                 ProfileDbSwitcher.switchTo(null);
                                 wdm.purgeUnconfirmedUserDirs();
                                 return null;
                             },
                             ignored -> activeProfileHash = null,
                             ex -> {
                                 activeProfileHash = null;
                                 logger.error("Login: switch back from an unconfirmed profile failed", ex);
                             });
            return;
        }
        wdm.purgeUnconfirmedUserDirs();
    }

    private String getBundle(String key, String fallback) {
        // The fallback is returned when no bundle is set or the key is missing.
        if (mBundle == null) {
            return fallback;
        }
        try {
            return mBundle.getString(key);
        } catch (MissingResourceException e) {
            return fallback;
        }
    }

    private void checkServers() {
        Globals.APP.showPortChecker();
    }

    private void setUsernameText(String text) {
        // Null becomes an empty field, and the listener ignores the change.
        programmaticIdentityUpdate = true;
        try {
            mUsername.setText(text == null ? "" : text);
        } finally {
            programmaticIdentityUpdate = false;
        }
    }

    private void setRealPassword(String pass) {
        // A non-blank value shows eight asterisks. The text is set before the property, because
        // the field listener clears the property on every text change.
        if (pass == null || StringUtils.isBlank(pass)) {
            mPassword.setText("");
            mPassword.getProperties().put(PASSWORD_PROPERTY, "");
        } else {
            mPassword.setText("********");
            mPassword.getProperties().put(PASSWORD_PROPERTY, pass);
        }
    }

    private String getRealPassword() {
        // The stored real password wins when non-blank; after the user types, the listener has
        // cleared it, so the typed text is returned.
        String realPass = (String) mPassword.getProperties().get(PASSWORD_PROPERTY);
        if (realPass == null || StringUtils.isBlank(realPass)) {
            realPass = mPassword.getText();
        }
        return realPass;
    }

    @Override
    public void setControllerProperty() {
        // Lets code that walks the scene find this controller through the root pane's properties.
        spLoginContent.getProperties().put("norvivex-fx-controller", this);
    }

    @Override
    public void headerInject(Frame frame) {
        // Brings the frame header to the front and applies the login style class to it at once.
        Node header = frame.getHeader();
        header.toFront();
        header.getStyleClass().add("login-stage");
        header.applyCss();
    }
}
