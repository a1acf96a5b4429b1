/*
 * Builds an entry service and a comment service on the connection service from ConnectionPlugin
 * when the plugin is created, starts them together with a view controller on enable, and stops and
 * resets them on disable. The only entry-service callback that acts is the unread count, which
 * toggles a "highlighted" style class on the plugin's toggle button on the JavaFX thread. The view
 * controller exists only between enable and disable, so getView relies on enable having run.
 */
package norvivex.plugins.journal;

import java.util.List;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.image.Image;

import norvivex.Globals;
import norvivex.kotlin.utils.custom.controls.buttons.TSPluginToggleButton;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.journal.comment.JournalEntryCommentService;
import norvivex.plugins.journal.entry.JournalEntry;
import norvivex.plugins.journal.entry.JournalEntryService;
import norvivex.plugins.journal.entry.JournalEntryServiceListener;
import norvivex.plugins.journal.view.JournalPluginViewController;
import norvivex.service.connection.ConnectionService;
import norvivex.settings.SettingsPresenter;

public class JournalPlugin extends Plugin implements JournalEntryServiceListener {

    public static final int SHORTCUT = 6;

    /**
     * Loaded once at class initialization, for the locale Globals reports at that moment, from the
     * bundle named after this class.
     */
    private static final ResourceBundle bundle = ResourceBundle.getBundle(JournalPlugin.class.getName(), Globals.getLocale());

    private final JournalEntryService journalEntryService;
    private final JournalEntryCommentService journalEntryCommentService;
    private final ConnectionService connectionService;

    private JournalPluginViewController viewController;

    public JournalPlugin() {
        super();

        // Fetched first because both services below are constructed on it.
        connectionService = ConnectionPlugin.getConnectionService();

        mWeight = 500;
        journalEntryService = new JournalEntryService(connectionService);
        journalEntryCommentService = new JournalEntryCommentService(connectionService);
        pluginToggleButton = new TSPluginToggleButton(getName(), Globals.SVG_BUNDLE.getString("journalPluginIcon"), mWeight);
    }

    /**
     * Falls back to the key itself, so a missing "title" entry shows as "title" instead of
     * failing.
     */
    public static String getResourceByName(final String name) {
        try {
            return (bundle != null) ? bundle.getString(name) : name;
        } catch (final Exception exception) {
            return name;
        }
    }

    @Override
    public Integer getShortcutIndex() {
        return SHORTCUT;
    }

    @Override
    public Node getView() {
        // Only valid while enabled; the controller is created in enable and set to null in
        // disable.
        return viewController.getView();
    }

    @Override
    public Image getIcon() {
        return null;
    }

    @Override
    public String getName() {
        // Also called from the constructor to label the toggle button, which works because the
        // bundle is static.
        return getResourceByName("title") + shortcutToString(getShortcutIndex());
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
        // Both services are initialized before the controller is built on the entry service, and
        // the listener is added last, after everything has started.
        journalEntryService.init();
        journalEntryCommentService.init();
        viewController = new JournalPluginViewController(journalEntryService);

        journalEntryService.start();
        journalEntryCommentService.start();
        viewController.start();
        journalEntryService.addListener(this);

        enabled = true;
    }

    @Override
    public void disable() {
        // The listener is removed before the services stop, so no unread-count update can touch
        // the button during teardown.
        enabled = false;

        journalEntryService.removeListener(this);
        // The method reference captures the current controller now, so the queued stop still has
        // it after the field is set to null below.
        Platform.runLater(viewController::stop);

        journalEntryCommentService.stop();
        journalEntryService.stop();

        journalEntryCommentService.reset();
        journalEntryService.reset();
        viewController.stop();
        viewController = null;
    }

    @Override
    public List<UserActionView> createUserActionViews() {
        return null;
    }

    @Override
    public GroupActionView createGroupActionView() {
        return null;
    }

    @Override
    public void onJournalEntriesReceived(final List<JournalEntry> journalEntries) {
        // nothing to do
    }

    @Override
    public void onJournalEntriesUpdated(final List<JournalEntry> journalEntries) {
        // nothing to do
    }

    @Override
    public void onJournalEntriesRemoved(final List<JournalEntry> journalEntries) {
        // nothing to do
    }

    @Override
    public void onUnreadJournalEntryCountReceived(final long count) {
        Platform.runLater(() -> {
            // Removing before adding keeps at most one "highlighted" class: a count of 3 ends with
            // one, a count of 0 ends with none.
            pluginToggleButton.getStyleClass().remove("highlighted");
            if (count > 0) {
                pluginToggleButton.getStyleClass().add("highlighted");
            }
        });
    }

    public JournalEntryService getJournalEntryService() {
        return journalEntryService;
    }

    public JournalEntryCommentService getJournalEntryCommentService() {
        return journalEntryCommentService;
    }

    public void openFromNotify() {
        // nothing to do
    }
}
