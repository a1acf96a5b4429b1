/*
 * Tracks which users the current user, the dispatcher, monitors, as repository entries recording
 * dispatcher, target, type and channel. Enabling stores an entry, turns on channel listening
 * through MultiListenUtils and, for RECEIVED monitoring, recomputes local muting in the watched
 * channel. Disabling removes the entry, stops listening once no entry is left for that channel,
 * and recomputes muting. As a user observer it re-applies an online target's entries when that
 * user is reported changed, and onConnected re-applies all of the dispatcher's entries. Listeners
 * registered for one user id, or for -1 meaning all users, are told of each change.
 */
package norvivex.plugins.user_monitoring;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.stream.Collectors;

import javafx.util.Pair;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.multilisten.MultiListenUtils;
import norvivex.plugins.user_monitoring.data.UserMonitoringEntry;
import norvivex.plugins.user_monitoring.data.UserMonitoringRepository;
import norvivex.plugins.user_monitoring.data.UserMonitoringType;
import norvivex.plugins.user_monitoring.view.AbstractUserMonitoringActionView;
import norvivex.service.NorvivexService;

public class UserMonitoringController implements NorvivexService.UserObserver {
    private static final Logger logger = LoggerFactory.getLogger(UserMonitoringController.class.getName());

    /**
     * The single store of monitoring state. Every query below filters its getAll result.
     */
    private final UserMonitoringRepository userMonitoringRepository = new UserMonitoringRepository();
    /**
     * Copy-on-write, so notifyListeners can iterate while listeners are added or removed. A key of
     * -1 subscribes to every user.
     */
    private final List<Pair<Integer, UserMonitoringChangeListener>> mListenerPairs = new CopyOnWriteArrayList<>();
    /**
     * Captured at construction and refreshed in onConnected. While it is null, most operations
     * return early.
     */
    private User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();


    public void onConnected() {
        // Refreshing first picks up the user of the current connection before entries are looked
        // up by its id.
        currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        if (currentUser == null) {
            return;
        }
        List<UserMonitoringEntry> byDispatcher = getMonitoringsByDispatcher(currentUser.getId());
        if (byDispatcher.isEmpty()) {
            return;
        }

        List<Integer> targetUserIds = byDispatcher.stream().map(UserMonitoringEntry::getTargetUserId).toList();
        // Maps target ids to live User objects so each entry can be re-applied. Targets not
        // currently known are skipped.
        Map<Integer, User> targetUsers = Globals.SERVICE.getUserManager().getUsers()
                .stream()
                .filter(u -> targetUserIds.contains(u.getId()))
                .collect(Collectors.toMap(User::getId, Function.identity()));

        for (UserMonitoringEntry entry : byDispatcher) {
            User target = targetUsers.get(entry.getTargetUserId());
            if (target != null) {
                // Removing and then re-adding moves the entry to the target's current channel and
                // recomputes listening and muting for the channel it left.
                disableMonitoring(entry, target, target.getLastChannelId());
                enableMonitoring(target, entry.getType(), entry.getDispatcherId());
            }
        }
    }

    @Override
    public void onUserAdded(User user) {
        if (UserMonitoringPlugin.DEBUG) {
            logger.warn("onUserAdded {}:{}", user.getId(), user.getName());
        }
        onUserUpdated(user);
    }

    @Override
    public void onUserUpdated(User user) {
        // Only updates flagged by isChanged(1) from online users are handled. Offline users keep
        // their entries untouched.
        if (!user.isChanged(1)) {
            return;
        }

        if (!user.isOnline()) {
            return;
        }

        List<UserMonitoringEntry> monitorings = getMonitoringsByUser(user.getId());

        // For a user who is not a target, muting is recomputed from the first entry of the channel
        // left and of the channel joined, where such entries exist.
        if (monitorings.isEmpty()) {
            List<UserMonitoringEntry> oldChan = getMonitoringsByChannel(user.getLastChannelId());
            List<UserMonitoringEntry> newChan = getMonitoringsByChannel(user.getChannel() != null ? user.getChannel().getId() : -1);
            if (!oldChan.isEmpty()) {
                muteHalfMonitoredUser(oldChan, oldChan.getFirst(), user.getSession());
            }
            if (!newChan.isEmpty()) {
                muteHalfMonitoredUser(newChan, newChan.getFirst(), user.getSession());
            }
        } else {
            for (UserMonitoringEntry entry : monitorings) {
                // Each entry targeting this user is moved from the last channel to the current
                // one.
                disableMonitoring(entry, user, user.getLastChannelId());
                enableMonitoring(user, entry.getType(), entry.getDispatcherId());
            }
        }
    }


    /**
     * The public entry point uses the current user as dispatcher and does nothing until one
     * exists.
     */
    public void enableMonitoring(User user, UserMonitoringType type) {
        User dispatcher = currentUser;
        if (dispatcher == null) {
            return;
        }
        enableMonitoring(user, type, dispatcher.getId());
    }

    private void enableMonitoring(User user, UserMonitoringType type, int dispatcherId) {
        // An offline or channel-less user gets no entry, but listeners are still notified with the
        // requested type.
        if (user.isOnline() && user.getChannel() != null) {
            int channelId = user.getChannel().getId();
            UserMonitoringEntry entry = new UserMonitoringEntry(dispatcherId, user.getId(), type, channelId);
            userMonitoringRepository.add(entry);
            List<UserMonitoringEntry> monitoringByChannel = getMonitoringsByChannel(channelId);
            // Listening is enabled unless the user is an isSsiUser user sitting in a channel whose
            // parent id is 0.
            if (!AbstractUserMonitoringActionView.isSsiUser(user) || user.getChannel().getParentId() != 0) {
                MultiListenUtils.enableChannelListListening(List.of(channelId));
            }
            // Only RECEIVED monitoring recomputes muting here. Other types leave audio as it is.
            if (type == UserMonitoringType.RECEIVED) {
                muteHalfMonitoredUser(monitoringByChannel, entry, user.getSession());
            }
        }
        notifyListeners(user.getId(), type);
    }

    /**
     * Sets local muting for a channel from its first entry. When the dispatcher is outside that
     * channel and the first entry is RECEIVED, either the target alone is muted or, if the
     * target's msg_plugin config is ims_user_message, every TRODON client in that channel is muted
     * and the rest unmuted. When the dispatcher is inside the channel, or no entry remains,
     * everyone in entry's channel is unmuted.
     */
    private void muteHalfMonitoredUser(List<UserMonitoringEntry> monitoringByChannel, UserMonitoringEntry entry, int sessionId) {
        if (currentUser == null) {
            return;
        }
        // Expects the dispatcher to be in a channel, because its channel is dereferenced without a
        // check.
        if (currentUser.getChannel().getId() != entry.getChannelId() && !monitoringByChannel.isEmpty()) {
            UserMonitoringEntry lastEntry = monitoringByChannel.getFirst();

            if (lastEntry.getType() == UserMonitoringType.RECEIVED) {
                User targetUser = Globals.SERVICE.getUserManager().getUser(lastEntry.getTargetUserId());
                // The comparison starts from the literal, so a missing key with the null default
                // takes the single-target branch.
                if (!"ims_user_message".equals(targetUser.getConfigOrDefault("msg_plugin", null))) {
                    Globals.SERVICE.getAudioEngine().setLocalMuted(targetUser.getSession(), true);
                } else {
                    List<User> usersByChannel = Globals.SERVICE.getUserManager().getUsers().stream()
                            .filter(u -> u.getChannel() != null && u.getChannel().getId() == lastEntry.getChannelId())
                            .toList();
                    for (User user : usersByChannel) {
                        // lastEntry is known to be RECEIVED here, so the result reduces to whether
                        // the client type is TRODON.
                        boolean mute = lastEntry.getType() == UserMonitoringType.RECEIVED &&
                                user.getClientType() == User.ClientType.TRODON;
                        Globals.SERVICE.getAudioEngine().setLocalMuted(user.getSession(), mute);
                    }
                }
            }
        } else {
            // Unmutes in entry's channel, which is the channel the caller is recomputing.
            List<User> usersByChannel = Globals.SERVICE.getUserManager().getUsers().stream()
                    .filter(u -> u.getChannel() != null && u.getChannel().getId() == entry.getChannelId())
                    .toList();
            for (User user : usersByChannel) {
                Globals.SERVICE.getAudioEngine().setLocalMuted(user.getSession(), false);
            }
        }
    }

    /**
     * Removes the dispatcher's entry for this user from the repository. It then stops listening to
     * channelId once no entry names that channel and recomputes muting there. channelId is passed
     * separately so callers can name the channel the user left.
     */
    public void disableMonitoring(@NotNull UserMonitoringEntry entry, User user, int channelId) {
        User dispatcher = currentUser;
        if (dispatcher == null) {
            return;
        }
        userMonitoringRepository.remove(dispatcher.getId(), user.getId());
        List<UserMonitoringEntry> monitoringsByChannel = getMonitoringsByChannel(channelId);
        if (monitoringsByChannel.isEmpty()) {
            MultiListenUtils.disableChannelListListening(List.of(channelId));
        }
        muteHalfMonitoredUser(monitoringsByChannel, entry, user.getSession());
        notifyListeners(user.getId(), null);
    }

    /**
     * The first entry targeting this user, from any dispatcher, supplies the entry for muting.
     * Listeners get a null type even when nothing was removed, and twice when disableMonitoring
     * ran.
     */
    public void disableMonitoring(User user) {
        if (user.getChannel() != null) {
            Optional<UserMonitoringEntry> entryOpt = userMonitoringRepository.getAll().stream().
                    filter(e -> e.getTargetUserId() == user.getId()).findFirst();
            entryOpt.ifPresent(e -> disableMonitoring(e, user, user.getChannel().getId()));
        }
        notifyListeners(user.getId(), null);
    }

    public List<UserMonitoringEntry> getMonitoringsByUser(int userId) {
        return userMonitoringRepository.getAll().stream()
                .filter(m -> m.getTargetUserId() == userId).toList();
    }

    public List<UserMonitoringEntry> getMonitoringsByDispatcher(int dispatcherId) {
        return userMonitoringRepository.getAll().stream()
                .filter(m -> m.getDispatcherId() == dispatcherId).toList();
    }

    public List<UserMonitoringEntry> getMonitoringsByChannel(int channelId) {
        return userMonitoringRepository.getAll().stream()
                .filter(m -> m.getChannelId() == channelId).toList();
    }

    /**
     * True only for an entry of exactly this type from the current dispatcher. A COMPLETE entry
     * does not count when RECEIVED is asked.
     */
    public boolean isActive(int userId, UserMonitoringType type) {
        if (currentUser == null) {
            return false;
        }
        Optional<UserMonitoringEntry> optModel = userMonitoringRepository.getAll().stream()
                .filter(m -> m.getDispatcherId() == currentUser.getId()
                        && m.getTargetUserId() == userId
                        && m.getType() == type)
                .findFirst();
        return optModel.isPresent();
    }

    public void removeUserMonitoringListener(UserMonitoringChangeListener listener) {
        // Compares by identity and removes every registration of this listener object under any
        // user id.
        List<Pair<Integer, UserMonitoringChangeListener>> list = mListenerPairs.stream().filter(pair -> pair.getValue() == listener).toList();
        mListenerPairs.removeAll(list);
    }

    /**
     * A null listener is not registered. Returns the type of the first entry targeting this user
     * from any dispatcher, or null if there is none.
     */
    public UserMonitoringType addUserMonitoringListener(int userId, UserMonitoringChangeListener listener) {
        List<UserMonitoringEntry> monitoringsByUser = getMonitoringsByUser(userId);
        if (listener != null) {
            mListenerPairs.add(new Pair<>(userId, listener));
        }
        return monitoringsByUser != null && !monitoringsByUser.isEmpty() ? monitoringsByUser.getFirst().getType() : null;
    }

    /**
     * Synchronized, so batches of notifications from different threads do not interleave. A key of
     * -1 matches every uid.
     */
    public synchronized void notifyListeners(int uid, UserMonitoringType monitoringType) {
        for (Pair<Integer, UserMonitoringChangeListener> pair : mListenerPairs) {
            if (pair.getKey() == -1 || pair.getKey() == uid) {
                pair.getValue().onUserMonitoringChanged(uid, monitoringType);
            }
        }
    }

    public Collection<Integer> getMonitoredChannels() {
        // Channel ids the current dispatcher monitors, with duplicates collapsed. Requires
        // currentUser to be non-null.
        return getMonitoringsByDispatcher(currentUser.getId()).stream().map(UserMonitoringEntry::getChannelId).collect(Collectors.toSet());
    }
}
