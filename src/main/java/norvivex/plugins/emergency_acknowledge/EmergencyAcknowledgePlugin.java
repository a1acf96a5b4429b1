/*
 * Tracks users with a pending emergency and lets the operator acknowledge them. While enabled, it
 * listens to the LWP plugin: each emergency event adds the user to a shared set and to the list
 * view. An acknowledgement runs through EmergencyAcknowledgement, which checks the connection and
 * looks up the user's emergency channel before sending the acceptance and clearing the user
 * locally. Every change to the set also resets the action codes that UserItemFactory allows.
 */
package norvivex.plugins.emergency_acknowledge;

import de.vontis.vontis.NorvivexProto;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.stream.Collectors;

import javafx.scene.Node;
import javafx.scene.image.Image;

import norvivex.Globals;
import norvivex.dc.UserItemFactory;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.emergency_popup.EmergencyPopupPlugin;
import norvivex.plugins.journal.JournalPlugin;
import norvivex.plugins.journal.entry.JournalEntry;
import norvivex.plugins.journal.entry.JournalEntryType;
import norvivex.plugins.lwp.LwpPlugin;
import norvivex.plugins.lwp.event.EmergencyEvent;
import norvivex.plugins.lwp.event.LwpEventServiceListener;
import norvivex.service.MessageType;
import norvivex.settings.SettingsPresenter;

public class EmergencyAcknowledgePlugin extends Plugin implements LwpEventServiceListener {
    /**
     * Loaded once per class with the global locale.
     */
    private static final ResourceBundle bundle = ResourceBundle.getBundle(EmergencyAcknowledgePlugin.class.getName(), Globals.getLocale());
    private final EmergencyAcknowledgePluginView view = new EmergencyAcknowledgePluginView();
    /**
     * Copy-on-write, so isUserInList can read it while the synchronized event and acknowledge
     * handlers change it.
     */
    private final Set<User> emergencyUsers = new CopyOnWriteArraySet<>();

    /**
     * Returns the localized text, or the key itself when the bundle is null or the lookup throws,
     * for example on a missing key.
     */
    public static String getResourceByName(String name) {
        try {
            return (bundle != null) ? bundle.getString(name) : name;
        } catch (Exception exception) {
            return name;
        }
    }

    @Override
    public Node getView() {
        return view;
    }

    @Override
    public Image getIcon() {
        return null;
    }

    @Override
    public String getName() {
        return EmergencyAcknowledgePlugin.getResourceByName("title");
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
    public synchronized void enable() {
        final LwpPlugin lwpPlugin = Globals.SERVICE.getPluginManager().getPlugin(LwpPlugin.class);
        // The listener is registered before enabled is set, so events can arrive while the flag is
        // still false.
        lwpPlugin.addLwpEventServiceListener(this);

        enabled = true;
    }

    @Override
    public synchronized void disable() {
        enabled = false;

        final LwpPlugin lwpPlugin = Globals.SERVICE.getPluginManager().getPlugin(LwpPlugin.class);
        lwpPlugin.removeLwpEventServiceListener(this);

        // The set is cleared before updateViewVisibility runs, so that call leaves the allowed
        // action codes cleared.
        emergencyUsers.clear();
        view.removeAllUsers();

        updateViewVisibility();
    }

    @Override
    public List<UserActionView> createUserActionViews() {
        return Collections.singletonList(new UserActionController());
    }

    @Override
    public GroupActionView createGroupActionView() {
        return null;
    }

    @Override
    public synchronized void onLwpEventReceived(EmergencyEvent emergencyEvent) {
        // Events for users the user manager doesn't know are dropped.
        final User user = Globals.SERVICE.getUserManager().getUser(emergencyEvent.getUserId());
        if (user == null) {
            return;
        }

        // add returns false for a user who is already listed, so repeated events never duplicate a
        // row. The action codes are still recomputed.
        if (emergencyUsers.add(user)) {
            view.addUser(user);
        }

        updateViewVisibility();
    }

    @Override
    public void onLwpEventUpdated(EmergencyEvent original, EmergencyEvent updated) {
        // ignore update
    }

    @Override
    public void onFilteredLwpEventsReceived(List<EmergencyEvent> emergencyEvents) {
        // ignore filtered
    }

    @Override
    public void onFilteredLwpEventsRemoved(List<EmergencyEvent> emergencyEvents) {
        // ignore filtered
    }

    /**
     * Acknowledge the emergency of {@code userId}: sends the acceptance to the
     * emergency channel and removes the user from the emergency list.
     */
    public EmergencyAcknowledgement.Outcome onAcknowledgeRequested(int userId) {
        // The outcome goes back to the caller; UserActionController warns only on NOT_CONNECTED.
        return new EmergencyAcknowledgement(
                Globals.SERVICE::isConnected,
                EmergencyAcknowledgePlugin::findEmergencyChannel,
                channelId -> {
                    // The acceptance is a ChannelState for the emergency channel carrying the
                    // config pair accepted=1.
                    final NorvivexProto.ChannelState.Builder cs = NorvivexProto.ChannelState.newBuilder()
                            .setChannelId(channelId)
                            .addConfig(NorvivexProto.KeyValue.newBuilder()
                                    .setKey("accepted")
                                    .setValue("1"));
                    Globals.SERVICE.getConnectionManager().sendMessage(MessageType.ChannelState, cs);
                },
                this::onAcknowledgeRequestedProcess
        ).acknowledge(userId);
    }

    public static String notConnectedText() {
        return EmergencyAcknowledgePlugin.getResourceByName("acknowledge_not_connected");
    }

    /**
     * Matches a channel whose "emergency" config equals the user id; channels without that key
     * read as -1. If several channels match, findAny may return any of them.
     */
    private static OptionalInt findEmergencyChannel(int userId) {
        final ChannelPlugin channelsPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        final Optional<Channel> eChannel = channelsPlugin.getChannels()
                .stream()
                .filter(c -> (Integer.parseInt(c.getConfigOrDefault("emergency", "-1")) == userId))
                .findAny();

        return eChannel
                .map(channel -> OptionalInt.of(channel.getId()))
                .orElseGet(OptionalInt::empty);
    }

    /**
     * Clears the emergency of {@code userId} locally: emergency list, popup
     * dialog and the newest unread emergency journal entry.
     */
    public synchronized void onAcknowledgeRequestedProcess(int userId) {
        final User user = Globals.SERVICE.getUserManager().getUser(userId);
        // Removal is by id, not by User, so the entry goes even when the user manager returns null
        // for this id.
        emergencyUsers.removeIf(emergencyUser -> (emergencyUser.getId() == userId));
        if (user != null) {
            view.removeUser(user);
        }
        updateViewVisibility();

        // Close any open acknowledgement dialog for this user.
        final EmergencyPopupPlugin ePopupPlugin = Globals.SERVICE.getPluginManager()
                .getPlugin(EmergencyPopupPlugin.class);
        // Closes any open popup dialog for this user.
        ePopupPlugin.hideConfirmationDialog(userId);

        // Mark the newest unread emergency journal entry of this user as read.
        final JournalPlugin journalPlugin = Globals.SERVICE.getPluginManager().getPlugin(JournalPlugin.class);
        final List<JournalEntry> journalEntries =
                journalPlugin.getJournalEntryService().getJournalEntries().stream()
                        .filter(journalEntry -> (journalEntry.getUserId() == userId)
                                && !journalEntry.isRead()
                                && journalEntry.getAdapter().getJournalEntryType().equals(JournalEntryType.EMERGENCY))
                        .collect(Collectors.toList());
        // Sorting by id in descending order puts the highest id at index 0. With unread emergency
        // entries 3 and 7, only 7 is marked read and 3 stays unread.
        journalEntries.sort(Comparator.comparingInt(JournalEntry::getId).reversed());
        if (journalEntries.size() > 0 && !journalEntries.get(0).isRead()) {
            journalPlugin.getJournalEntryService().markAsRead(journalEntries.get(0));
        }
    }

    /**
     * Null-safe; a null user counts as not listed.
     */
    public boolean isUserInList(final User user) {
        return (user != null && emergencyUsers.contains(user));
    }

    /**
     * First resets UserItemFactory's allowed action codes. Only while at least one user is listed
     * does it re-allow this plugin's simple name and the four other codes. With an empty set,
     * nothing is re-added.
     */
    private void updateViewVisibility() {
        UserItemFactory.clearAllowedActionCodes();
        if (!emergencyUsers.isEmpty()) {
            UserItemFactory.addAllowedActionCodes(Arrays.asList(
                    EmergencyAcknowledgePlugin.class.getSimpleName(),
                    "RemotePicturePlugin",
                    "RemoteRecordingPlugin",
                    "RemoteVideoPlugin",
                    "MapToolJSPlugin"
            ));
        }
    }
}
