package norvivex.plugins.phone_book;

import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.image.Image;

import norvivex.Globals;
import norvivex.kotlin.utils.custom.controls.buttons.TSPluginToggleButton;
import norvivex.model.User;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.phone_book.view.PhoneBookViewController;
import norvivex.plugins.sip_bridge.model.VCard;
import norvivex.settings.SettingsPresenter;

public class PhoneBookPlugin extends Plugin {
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(PhoneBookPlugin.class.getName(), Globals.getLocale());

    private PhoneBookService phoneBookService;
    private PhoneBookViewController viewController;

    /**
     * Falls back to the key itself when the bundle lacks it or can't be read, so a missing
     * translation shows the key instead of throwing.
     */
    public static String getResourceByName(String name) {
        try {
            return BUNDLE != null ? BUNDLE.getString(name) : name;
        } catch (Exception e) {
            return name;
        }
    }

    /*
     * The public read-only seam - the phone book as a shared address book. Other plugins can look up
     * a number's display name and read the contact list whether or not the phone book plugin is
     * enabled. Before it starts, after it stops, and across a disconnect the phone book is simply
     * empty.
     */

    /**
     * The display name recorded for the given phone number, null when it's not in the phone book.
     * An exact match wins over a looser match of the same number.
     *
     * @param phone the phone number as the caller holds it
     * @return the contact's name, or null when the number is unknown or names no one
     */
    public String lookupName(String phone) {
        // Null until enable() and again after disable(), so lookups answer "unknown" rather than
        // failing while the plugin is off.
        return phoneBookService != null ? phoneBookService.lookupName(phone) : null;
    }

    /**
     * The phone book's contacts, in book order, as an unmodifiable view of the live list. Empty
     * before the book was read and while the plugin is disabled.
     *
     * @return an unmodifiable view of the contacts the phone book currently holds
     */
    public List<VCard> getContacts() {
        // Wraps the live list, so callers see later loads and clears but can't mutate the
        // observable list off the FX thread.
        return phoneBookService != null ? Collections.unmodifiableList(phoneBookService.getContacts()) : List.of();
    }

    /**
     * Whether this user may edit the phone book - the user's "phb_ed" config flag, read fresh on
     * each call.
     */
    public static boolean canEdit() {
        final User user = Globals.SERVICE.getUserManager().getCurrentUser();
        // A missing flag counts as "0"; only the exact string "1" grants editing, and no logged-in
        // user never does.
        return user != null && "1".equals(user.getConfigOrDefault("phb_ed", "0"));
    }

    public PhoneBookPlugin() {
        mWeight = 105;
        pluginToggleButton = new TSPluginToggleButton(getName(), Globals.SVG_BUNDLE.getString("phoneBookPluginIcon"), mWeight);
    }

    @Override
    public Node getView() {
        return viewController != null ? viewController.getView() : null;
    }

    @Override
    public Image getIcon() {
        return null;
    }

    @Override
    public String getName() {
        return getResourceByName("title");
    }

    @Override
    public ProtocolHandler getProtocolHandler() {
        return null;
    }

    @Override
    public SettingsPresenter getSettingsView() {
        return null;
    }

    @Override
    public void enable() {
        // Clears any connect guard left from an earlier run, so the onConnected() below is not
        // swallowed by acquireConnect().
        resetConnect();
        phoneBookService = new PhoneBookService(ConnectionPlugin.getConnectionService());
        viewController = new PhoneBookViewController(phoneBookService);

        phoneBookService.init();
        phoneBookService.start();
        viewController.start();

        // Set before the connected check so onConnected() sees an enabled plugin.
        enabled = true;

        // If the connection is already up, no connected event will come, so the first load is
        // started here.
        if (ConnectionPlugin.getConnectionService().isConnected()) {
            onConnected();
        }
    }

    @Override
    public void disable() {
        // Cleared first so connection events arriving during teardown find the plugin already
        // disabled.
        enabled = false;
        resetConnect();

        if (viewController != null) {
            // The view is torn down on the FX thread; the fields are nulled at once below, and the
            // queued stop keeps its own reference.
            Platform.runLater(viewController::stop);
        }

        if (phoneBookService != null) {
            phoneBookService.stop();
            phoneBookService.reset();
        }

        viewController = null;
        phoneBookService = null;
    }

    @Override
    public void onConnected() {
        // acquireConnect() lets only one load run per connection, so repeated connected events
        // don't reload the book twice.
        if (!acquireConnect()) return;

        if (phoneBookService != null) {
            phoneBookService.load();
            phoneBookService.loadColumnTitles();
        }

        if (viewController != null) {
            viewController.onConnected();
        }
    }

    @Override
    public void onDisconnected() {
        // Re-arms the guard so the next connect loads again.
        resetConnect();

        // The contacts are observable, so they are cleared on the FX thread.
        if (phoneBookService != null) {
            Platform.runLater(phoneBookService::clear);
        }
    }

    @Override
    public List<UserActionView> createUserActionViews() {
        return null;
    }

    @Override
    public GroupActionView createGroupActionView() {
        return null;
    }
}
