/*
 * Builds the SIP bridge settings panel: checkboxes for the telephony kinds, a SIP number field,
 * and a role table filled from the server's address book. Construction loads the role catalog into
 * baseRoles and marks rows with the selection stored in SipBridgeSettings, keeping the role UI
 * blocked until the load answers. On save, field values go into SipBridgeSettings. For users who
 * may edit roles, the table is also diffed against baseRoles and sent to the server. The table's
 * own callback runs the same role save, passing a catalog reload as its completion step.
 */
package norvivex.plugins.sip_bridge.view;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TextFormatter;
import javafx.scene.layout.VBox;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.Callback;
import norvivex.dc.common.ConnectionUtil;
import norvivex.dc.component.settings.CheckboxField;
import norvivex.dc.component.settings.LabelField;
import norvivex.dc.core.NorvivexDC;
import norvivex.dc.window.settings.ShortcutSettingsObserver;
import norvivex.model.User;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.emergency_map.EmergencyMapSettings;
import norvivex.plugins.emergency_map.EmergencyMapSettingsKey;
import norvivex.plugins.sip_bridge.SipBridgePlugin;
import norvivex.plugins.sip_bridge.model.SipBridgeSettings;
import norvivex.plugins.sip_bridge.model.SipRoleManagement;
import norvivex.plugins.sip_bridge.model.VCard;
import norvivex.plugins.sip_bridge.request.AddressBookLoader;
import norvivex.settings.SettingsPresenter;

/**
 * Окно настройки соединения с SIP сервером.
 */
public class SipBridgeSettingsPresenter implements SettingsPresenter {

    private static final Logger logger = LoggerFactory.getLogger(SipBridgeSettingsPresenter.class.getName());
    private final VBox view = new VBox();
    private Node roleComponent;
    private LabelField mySipNumber;
    private CheckboxField sipTelephony;
    private CheckboxField sipAnalog;
    private CheckboxField sipTetra;
    private CheckboxField sipAnalogKRS;
    private CheckboxField sipSsb;
    /**
     * Read once when the panel is built; everything below depends on it being non-null.
     */
    private User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();

    // Role catalog as loaded from the server, keyed by vCard id.
    private Map<Integer, VCard> baseRoles = new HashMap<>();
    /**
     * Its rows are what rolesToJson diffs against baseRoles and captures as the stored selection.
     */
    private SipRoleTableView sipRoleTableView;
    /** Whether this user may edit the role catalog; a read-only view otherwise. */
    private boolean canEditRoles;

    public SipBridgeSettingsPresenter() {

        SipBridgeSettings settings = NorvivexDC.SETTINGS.getSettings(SipBridgeSettings.class);

        // Without a current user the constructor stops here: the view gets no children, no field
        // is created and no role data is loaded.
        if (currentUser == null) return;

        mySipNumber = new LabelField(SipBridgePlugin.getResourceByName("sip_resource"));
        mySipNumber.setText(settings.getApplicationSetting(SipBridgeSettings.SIP_RESOURCE_KEY));
        mySipNumber.setFormatter(getSipNumberTextFormatter());

        sipTelephony = new CheckboxField(SipBridgePlugin.getResourceByName("dialpad_sip"));
        // Unchecking telephony disables the number field and checking enables it; the listener is
        // attached before the stored value is applied, so a change made by that call also reaches
        // the field.
        sipTelephony.getSelectedProperty().addListener((observableValue, oldValue, newValue) -> mySipNumber.setDisable(!newValue));
        sipTelephony.setSelected(settings.isSipEnabled());

        sipAnalog = new CheckboxField(SipBridgePlugin.getResourceByName("dialpad_lxr"));
        sipAnalog.setSelected(settings.isLxrEnabled());

        sipAnalogKRS = new CheckboxField(SipBridgePlugin.getResourceByName("dialpad_lxr_krs"));
        sipAnalogKRS.setSelected(settings.isLxrKrsEnabled());

        sipTetra = new CheckboxField(SipBridgePlugin.getResourceByName("dialpad_tetra"));
        sipTetra.setSelected(settings.isTetraEnabled());

        sipSsb = new CheckboxField(SipBridgePlugin.getResourceByName("dialpad_ssb"));
        sipSsb.setSelected(settings.isSsbEnabled());

        Label roleLabel = new Label(SipBridgePlugin.getResourceByName("role_management"));

        view.setPadding(new Insets(20));

        // Edit vs read-only is decided by the current user's sip_role_mgr config record.
        canEditRoles = SipRoleManagement.canEditRoles(currentUser.getConfig("sip_role_mgr"));
        logger.warn("role catalog is {} for user {} ({}='{}')", canEditRoles ? "editable" : "read-only", currentUser.getId(), "sip_role_mgr", currentUser.getConfigOrDefault("sip_role_mgr", ""));

        // The table calls applyReceivedVCards as its save callback and receives canEditRoles to
        // pick its editable or read-only form.
        sipRoleTableView = new SipRoleTableView(this::applyReceivedVCards, canEditRoles);
        roleComponent = sipRoleTableView.getView();
        view.getChildren().addAll(sipTelephony, mySipNumber,
                sipAnalog, sipAnalogKRS, sipTetra, sipSsb, roleLabel, roleComponent);

        getRoleData();
    }

    /**
     * Загружает данные по телефонной книге и применяет их к таблице ролей.
     */
    private void getRoleData() {

        // Blocked before the request starts; both the failure and the success callback unblock it.
        sipRoleTableView.blockRoleUI();

        getRuleListLoader(() -> {
            logger.error("ERROR LOADING VCARDS!");
            sipRoleTableView.unblockRoleUI();
        }, (code, mapItems) -> {
            // Replaced rather than merged, so entries gone from the server drop out and the next
            // diff compares against exactly this load.
            baseRoles.clear();
            baseRoles.putAll(mapItems);

            // Apply the role selection stored in the local SipBridgeSettings.
            SipBridgeSettings settings = NorvivexDC.SETTINGS.getSettings(SipBridgeSettings.class);
            SipRoleSelection.apply(sipRoleTableView, mapItems.values(), SipRoleSelection.read(settings));

            sipRoleTableView.unblockRoleUI();
        }).execute();
    }

    /**
     * Callback of the role table: blocks the role UI, saves the roles and reloads the role data afterwards.
     */
    private void applyReceivedVCards() {
        // getRoleData is passed as afterUpdate, which catalogAnswer calls once the catalog save
        // has answered; with nothing to send, that happens before rolesToJson returns.
        sipRoleTableView.blockRoleUI();
        rolesToJson(NorvivexDC.SETTINGS.getSettings(SipBridgeSettings.class), this::getRoleData);
    }

    /**
     * Загрузчик элементов ролей для аддресбука
     * @param failCallback колбек на ошибку
     * @param successCallback колбек на успех
     * @return загрузчик телефонной книги
     */
    @NotNull
    public static AddressBookLoader getRuleListLoader(Callback failCallback, BiConsumer<Integer, Map<Integer, VCard>> successCallback) {

        // The loader is only configured here; callers must call execute() on the returned object
        // to start the request.
        AddressBookLoader loader = new AddressBookLoader(
                ConnectionUtil.getServerUrl().toString(),
                ConnectionPlugin.getConnectionService().getToken(), null);

        loader.setFailureCallback(failCallback);

        loader.setSuccessCallback(list -> {
            // Keyed by vCard id in the order the list arrives; a repeated id keeps its first
            // position but holds the later vCard. Success always reports code 200, and a null
            // successCallback drops the result.
            Map<Integer, VCard> items = new LinkedHashMap<>();
            for (VCard vc : list) {
                items.put(vc.getId(), vc);
            }
            if (successCallback != null) successCallback.accept(200, items);
        });
        return loader;
    }

    /**
     * Игнорирует все символы, кроме цифр и допустимых символов
     *
     * @return форматтер для SIP номера
     */
    public static TextFormatter getSipNumberTextFormatter() {

        TextFormatter textFormatter = new TextFormatter<String>(ch -> {

            // Only the inserted text of the change is checked, with whitespace removed; a match
            // returns the change as is, anything else returns null to reject it. Example: typing
            // "5" or "#" passes, "a" is rejected, and a deletion has empty text, which matches.
            String text = ch.getText().replaceAll("\\s", "");
            return text.matches("[+]?[0-9.#*]*") ? ch : null;
        });
        return textFormatter;
    }

    public static String title() {
        return SipBridgePlugin.getResourceByName("title");
    }

    @Override
    public String getTitle() {
        return title();
    }

    @Override
    public Node getView() {
        return view;
    }

    @Override
    public void onInitialize() {
        //проверка на возможность использования шорткатов
        ShortcutSettingsObserver.shortcutValidate(NorvivexDC.SETTINGS.getSettings(EmergencyMapSettings.class)
                .getApplicationSetting(EmergencyMapSettingsKey.SAVE_STATE_SHORTCUT.getKey()), getTitle());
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
        // A failed write clears the flag, but the later writes still run.
        boolean isValid = true;

        SipBridgeSettings settings = NorvivexDC.SETTINGS.getSettings(SipBridgeSettings.class);

        String value = mySipNumber.getText();

        if(!settings.putApplicationSetting(SipBridgeSettings.SIP_RESOURCE_KEY, value)) isValid = false;

        // Checkbox states are stored as "1" or "0".
        if(!settings.putApplicationSetting(SipBridgeSettings.SIP_RESOURCE_SIP, sipTelephony.isSelected() ? "1" : "0"))
            isValid = false;

        if (!settings.putApplicationSetting(SipBridgeSettings.SIP_RESOURCE_LXR, sipAnalog.isSelected() ? "1" : "0")) isValid = false;

        if (!settings.putApplicationSetting(SipBridgeSettings.SIP_LXR_KRS, sipAnalogKRS.isSelected() ? "1" : "0"))
            isValid = false;

        if (!settings.putApplicationSetting(SipBridgeSettings.SIP_RESOURCE_TETRA, sipTetra.isSelected() ? "1" : "0"))
            isValid = false;

        if (!settings.putApplicationSetting(SipBridgeSettings.SIP_RESOURCE_SSB, sipSsb.isSelected() ? "1" : "0"))
            isValid = false;

        // Short-circuit: if any field write failed, rolesToJson is not called, so roles are
        // neither sent nor written and the save returns false.
        isValid = isValid && rolesToJson(settings, null);

        return isValid;
    }


    /**
     * Sends the role catalog changes to the server when the user may edit roles (the answer is handled
     * asynchronously), then writes the role selection of the table into the settings.
     */
    private boolean rolesToJson(SipBridgeSettings settings, Callback afterUpdate) {
        if (canEditRoles) {
            // Rows without a vCard become new entries, edited rows are saved as clones, and
            // baseRoles entries no row refers to are deleted.
            SipRoleCatalog.Changes changes = SipRoleCatalog.diff(sipRoleTableView.getDataList(), baseRoles);
            // The notifySipController reload is posted to the FX thread only when the diff was
            // non-empty.
            SipRoleCatalog.send(changes, this,
                    catalogAnswer(!changes.isEmpty(),
                            error -> Globals.NOTIFICATION_MANAGER.error(SipBridgePlugin.getResourceByName("settings_role_catalog_save_failed"), error),
                            () -> Platform.runLater(SipRoleSelection::notifySipController), afterUpdate));
        }
        // The return value reflects only the local write of the captured selection, not the
        // server's answer to the catalog request.
        return SipRoleSelection.write(settings, SipRoleSelection.capture(sipRoleTableView));
    }

    /** Answer handling for the catalog save: reports an error, runs the reload if anything was changed
     *  and finally calls {@code afterUpdate}, if given.
     */
    static Consumer<String> catalogAnswer(boolean hadChanges, Consumer<String> notifyError, Runnable sipReload, Callback afterUpdate) {
        // Each step runs on its own: an error with hadChanges true is reported, then sipReload
        // still runs, then afterUpdate; a null error with no changes runs only afterUpdate.
        return error -> {
            if (error != null) notifyError.accept(error);
            if (hadChanges) sipReload.run();
            if (afterUpdate != null) afterUpdate.call();
        };
    }

    @Override
    public void onCancel() {

    }

    @Override
    public boolean isNeedRestartApplication() {
        return false;
    }

}
