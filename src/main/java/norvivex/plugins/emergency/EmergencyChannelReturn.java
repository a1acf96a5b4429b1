package norvivex.plugins.emergency;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.IntPredicate;

import javafx.application.Platform;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.model.Ptt;
import norvivex.model.User;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.channel.ChannelServiceListener;
import norvivex.plugins.channel_jumping.ChannelJumpingPlugin;
import norvivex.plugins.permission.PermissionPlugin;
import norvivex.service.NorvivexService;
import norvivex.service.connection.ConnectionServiceListener;

/**
 * Returns the user to another channel when the emergency channel the user is in ends, either because it was
 * removed or because its raiser stopped the emergency. The return channel is the user's previous channel,
 * falling back to the emergency channel's parent and then to the default channel.
 */
public class EmergencyChannelReturn implements
        ChannelServiceListener, Ptt.OnPttChangeListener, ConnectionServiceListener, NorvivexService.UserObserver {

    private static final Logger logger = LoggerFactory.getLogger(EmergencyChannelReturn.class);

    /**
     * Sentinel for "no channel"; every real ID checked against it is expected to be non-negative,
     * as returnChannelId only accepts IDs >= 0.
     */
    static final int NO_CHANNEL = -1;
    static final int NO_USER = -1;
    static final int NO_RECORD = -1;

    static final String EMERGENCY_STOPPED = "stop_emergency";

    /** Why the emergency channel ended; only for the log, the action does not depend on it. */
    enum Signal {
        STOPPED(EMERGENCY_STOPPED),
        REMOVED("channel removed");

        private final String text;

        Signal(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    /** What the caller must do with the push event it fed in. */
    enum Decision {
        /** Nothing now. */
        STAY,
        /**
         * The emergency channel was dropped by the client although the emergency is not over — the user stays
         * and only a warning is logged.
         */
        STAY_NOT_ENDED,
        /** The emergency was stopped, but its raiser has not yet been seen in another channel. */
        WAIT_FOR_RAISER,
        /** Return now. */
        RETURN_NOW,
        /** Return once the floor is released. */
        RETURN_AFTER_FLOOR,
        ;
    }

    /** One ended emergency channel with everything a return channel needs. */
    record Ended(int channelId, int parentId, Signal signal) {}

    private record Waiting(Ended ended, int raiserId) {}

    /** The record ID and the raiser ID of one stop-emergency push. */
    record EmergencyRecord(int recordId, int userId) {}

    /**
     * All mutators are synchronized because push events arrive on listener threads while deferred
     * work runs on the executor; leave is private and only ever called with the monitor already
     * held.
     */
    static final class State {

        /**
         * Channel ID to raiser ID for channels seen as emergency; the raiser is NO_USER when the
         * config holds none.
         */
        private final Map<Integer, Integer> emergencyChannels = new HashMap<>();
        private Ended afterFloor;
        private Waiting waitingForRaiser;

        /**
         * A channel added with an ID replaces whatever was tracked for that ID, and cancels any pending return
         * from a channel with that ID.
         */
        synchronized void channelAdded(int channelId, boolean emergency, int raiserId) {
            if (afterFloor != null && afterFloor.channelId() == channelId) {
                afterFloor = null;
            }
            if (waitingForRaiser != null && waitingForRaiser.ended().channelId() == channelId) {
                waitingForRaiser = null;
            }
            if (emergency) {
                emergencyChannels.put(channelId, raiserId);
            } else {
                emergencyChannels.remove(channelId);
            }
        }

        /** Only starts or refreshes tracking of emergency channels; an update never stops tracking. */
        synchronized void channelUpdated(int channelId, boolean emergency, int raiserId) {
            if (emergency) {
                emergencyChannels.put(channelId, raiserId);
            }
        }

        /** A removed emergency channel the user is in, and did not raise, is left. */
        synchronized Decision channelRemoved(int channelId, int parentId, boolean flaggedEmergency,
                int currentChannelId, boolean currentUserRaisedIt, boolean floorHeld) {
            // The channel's own flag counts too, so a channel removed before it was ever tracked
            // still ends the emergency.
            boolean emergency = emergencyChannels.remove(channelId) != null || flaggedEmergency;
            if (emergency && currentChannelId == channelId && !currentUserRaisedIt) {
                return leave(new Ended(channelId, parentId, Signal.REMOVED), floorHeld);
            }
            return Decision.STAY;
        }

        /** A channel dropped by the client: the user stays, even in an emergency channel someone else raised. */
        synchronized Decision channelDroppedByTheClient(int channelId, boolean flaggedEmergency,
                int currentChannelId, boolean currentUserRaisedIt) {
            boolean emergency = emergencyChannels.containsKey(channelId) || flaggedEmergency;
            return emergency && currentChannelId == channelId && !currentUserRaisedIt
                ? Decision.STAY_NOT_ENDED : Decision.STAY;
        }

        /**
         * Leaves only when the stopped record's raiser is the raiser of the current channel and
         * the current user is not that raiser; the channel flag wins over the tracked raiser.
         */
        synchronized Decision emergencyStopped(EmergencyRecord stopped, int currentChannelId, int currentChannelParentId,
                int flaggedRaiserId, int currentUserId, int raiserChannelId, boolean floorHeld) {
            int raiserId = flaggedRaiserId != NO_USER ? flaggedRaiserId
                : emergencyChannels.getOrDefault(currentChannelId, NO_USER);

            if (currentChannelId == NO_CHANNEL || raiserId == NO_USER || raiserId != stopped.userId()
                || currentUserId == stopped.userId()) {
                return Decision.STAY;
            }

            var ended = new Ended(currentChannelId, currentChannelParentId, Signal.STOPPED);
            // Returning while the raiser is still listed in this channel could land before the
            // server has moved everyone, so the decision waits for the raiser to be seen
            // elsewhere; only one wait is held, a new one replaces the old.
            if (!isElsewhere(raiserChannelId, currentChannelId)) {
                waitingForRaiser = new Waiting(ended, stopped.userId());
                return Decision.WAIT_FOR_RAISER;
            }

            return leave(ended, floorHeld);
        }

        /** The emergency channel waiting for the given raiser to move, or {@link #NO_CHANNEL}. */
        synchronized int channelWaitingFor(int userId) {
            return waitingForRaiser != null && waitingForRaiser.raiserId() == userId
                ? waitingForRaiser.ended().channelId()
                : NO_CHANNEL;
        }

        /**
         * The awaited raiser changed: once they are in another channel the user leaves; if the user has left
         * the emergency channel meanwhile, the wait is dropped.
         */
        synchronized Decision raiserChanged(int userId, int raiserChannelId, int currentChannelId, boolean floorHeld) {
            if (waitingForRaiser == null || waitingForRaiser.raiserId() != userId) {
                return Decision.STAY;
            }

            var ended = waitingForRaiser.ended();
            // The user moved on by themselves, so no return is owed.
            if (currentChannelId != ended.channelId()) {
                waitingForRaiser = null;
                return Decision.STAY;
            }

            if (!isElsewhere(raiserChannelId, ended.channelId())) {
                return Decision.WAIT_FOR_RAISER;
            }

            return leave(ended, floorHeld);
        }

        private Decision leave(Ended ended, boolean floorHeld) {
            // Any return clears a wait on the same channel so a later raiser update cannot trigger
            // a second return.
            if (waitingForRaiser != null && waitingForRaiser.ended().channelId() == ended.channelId()) {
                waitingForRaiser = null;
            }

            if (floorHeld) {
                afterFloor = ended;
                return Decision.RETURN_AFTER_FLOOR;
            } else {
                // Returning now also drops any older pending floor return, so at most one return
                // is ever outstanding.
                afterFloor = null;
                return Decision.RETURN_NOW;
            }
        }

        /**
         * Once the floor is released, hands back the pending end if the user is still in its channel; the
         * pending end is dropped either way.
         */
        synchronized Ended floorChanged(boolean floorHeld, int currentChannelId) {
            if (afterFloor == null || floorHeld) {
                return null;
            }

            var ended = afterFloor;
            afterFloor = null;
            // A user who switched channels while talking is not pulled back out of the new
            // channel.
            return currentChannelId == ended.channelId() ? ended : null;
        }

        synchronized boolean isWaitingForFloor() {
            return afterFloor != null;
        }

        synchronized void forget() {
            emergencyChannels.clear();
            afterFloor = null;
            waitingForRaiser = null;
        }

        /** Whether the raiser is known to be in a channel other than the given one. */
        private static boolean isElsewhere(int raiserChannelId, int channelId) {
            return raiserChannelId != NO_CHANNEL && raiserChannelId != channelId;
        }
    }

    /**
     * Returns the first enterable channel of the previous channel, the emergency channel's parent and the
     * default channel, skipping the emergency channel itself, or {@link #NO_CHANNEL}.
     */
    static int returnChannelId(int previousChannelId, int emergencyChannelId, int emergencyParentId,
            int defaultChannelId, IntPredicate enterable) {

        // Order gives priority: previous channel, then parent, then default. For example previous
        // 7 equal to the emergency channel 7, parent 3 enterable: 3 is returned.
        for (int direction : new int[]{previousChannelId, emergencyParentId, defaultChannelId}) {
            if (direction >= 0 && direction != emergencyChannelId && enterable.test(direction)) {
                return direction;
            }
        }
        return NO_CHANNEL;
    }

    /** Raiser and record ID from a stop-emergency payload, or null when it has no usable raiser. */
    static EmergencyRecord emergencyRecord(String data) {
        if (StringUtils.isBlank(data)) {
            return null;
        }

        try {
            JsonElement parsed = JsonParser.parseString(data);
            if (!parsed.isJsonObject()) {
                return null;
            }

            JsonObject record = parsed.getAsJsonObject();
            int userId = intOr(record, "user_id", NO_USER);
            // A missing or non-numeric record ID still yields a record, with NO_RECORD; only the
            // user ID is required.
            return userId >= 0 ? new EmergencyRecord(intOr(record, "id", NO_RECORD), userId) : null;
        } catch (RuntimeException malformed) {
            return null;
        }
    }

    private static int intOr(JsonObject record, String name, int none) {
        JsonElement value = record.get(name);
        return value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()
            ? value.getAsInt() : none;
    }

    /** The raiser ID in the channel's emergency config, or {@link #NO_USER}. */
    static int flaggedRaiserId(Channel channel) {
        String raiser = channel != null ? channel.getConfig("emergency") : null;
        // isNumeric rejects null, empty and signed values, so a negative raiser is never parsed.
        if (!StringUtils.isNumeric(raiser)) {
            return NO_USER;
        }
        try {
            return Integer.parseInt(raiser);
        } catch (NumberFormatException tooLong) {
            return NO_USER;
        }
    }

    private final State state = new State();
    private final Executor fxThread;

    public EmergencyChannelReturn() {
        // Deferred work runs on the JavaFX thread by default; the package constructor lets it run
        // elsewhere.
        this(Platform::runLater);
    }

    /** Runs the deferred work on the given executor instead of the JavaFX thread. */
    EmergencyChannelReturn(Executor fxThread) {
        this.fxThread = fxThread;
    }

    @Override
    public void onChannelAdded(Channel channel) {
        if (channel != null) {
            state.channelAdded(channel.getId(), EmergencyPlugin.isChannelEmergency(channel), flaggedRaiserId(channel));
        }
    }

    @Override
    public void onChannelUpdated(Channel channel) {
        if (channel != null) {
            state.channelUpdated(channel.getId(), EmergencyPlugin.isChannelEmergency(channel), flaggedRaiserId(channel));
        }
    }

    @Override
    public void onChannelRemoved(Channel channel) {
        if (channel == null) {
            return;
        }

        var currentUser = currentUser();
        var ptt = ptt();
        // Compared as text against the config value, so the current user counts as raiser only on
        // an exact string match.
        boolean currentUserRaisedIt = currentUser != null
            && String.valueOf(currentUser.getId()).equals(channel.getConfig("emergency"));

        // A channel that still exists but cannot be entered was only dropped by the client; the emergency
        // itself is not over.
        if (isDroppedByTheClient(channel.getId())) {
            var decision = state.channelDroppedByTheClient(channel.getId(), EmergencyPlugin.isChannelEmergency(channel),
                currentChannelId(), currentUserRaisedIt);
            if (decision == Decision.STAY_NOT_ENDED) {
                logger.warn("TR-1698: emergency channel {} was dropped by the client for lack of the enter permission,"
                    + " the SOS is not over - staying", channel.getId());
            }
            return;
        }

        var decision = state.channelRemoved(channel.getId(), channel.getParentId(),
            EmergencyPlugin.isChannelEmergency(channel), currentChannelId(), currentUserRaisedIt,
            ptt != null && ptt.isGranted());
        // The Ended passed here is only used on RETURN_NOW; the floor path keeps the one stored in
        // State.
        act(decision, new Ended(channel.getId(), channel.getParentId(), Signal.REMOVED), ptt);
    }

    @Override
    public void onDataReceived(String type, String data) {
        if (!EMERGENCY_STOPPED.equals(type)) {
            return;
        }

        var stopped = emergencyRecord(data);
        if (stopped != null) {
            // Parsing happens on the calling thread; the decision is made on the executor, where
            // current channel and user are read.
            fxThread.execute(() -> onEmergencyStopped(stopped));
        }
    }

    void onEmergencyStopped(EmergencyRecord stopped) {
        var current = currentChannel();
        var currentUser = currentUser();
        var ptt = ptt();
        if (current == null) {
            return;
        }

        var decision = state.emergencyStopped(stopped, current.getId(), current.getParentId(), flaggedRaiserId(current),
            currentUser != null ? currentUser.getId() : NO_USER, listedChannelId(stopped.userId()),
            ptt != null && ptt.isGranted());
        if (decision == Decision.WAIT_FOR_RAISER) {
            logger.warn("TR-1698: {} of record {} came before its raiser {} was seen in a channel other than "
                + "emergency channel {}, returning once it is", EMERGENCY_STOPPED, stopped.recordId(),
                stopped.userId(), current.getId());
            return;
        }

        act(decision, new Ended(current.getId(), current.getParentId(), Signal.STOPPED), ptt);
    }

    @Override
    public void onUserUpdated(User user) {
        // Cheap check on the calling thread so only the awaited raiser's updates are deferred.
        if (user != null && state.channelWaitingFor(user.getId()) != NO_CHANNEL) {
            fxThread.execute(() -> onRaiserChanged(user));
        }
    }

    @Override
    public void onUserAdded(User user) {
        onUserUpdated(user);
    }

    @Override
    public boolean addUsersOnSubscribe() {
        // Existing users are not replayed on subscribe; only changes after that can end a wait.
        return false;
    }

    private void onRaiserChanged(User raiser) {
        var current = currentChannel();
        var raiserChannel = raiser.getChannel();
        var ptt = ptt();
        var decision = state.raiserChanged(raiser.getId(), raiserChannel != null ? raiserChannel.getId() : NO_CHANNEL,
            current != null ? current.getId() : NO_CHANNEL, ptt != null && ptt.isGranted());
        if (current != null) {
            // With no current channel the decision is STAY, so skipping act loses nothing.
            act(decision, new Ended(current.getId(), current.getParentId(), Signal.STOPPED), ptt);
        }
    }

    @Override
    public void onPttChange(Ptt ptt) {
        var ended = state.floorChanged(ptt.isGranted(), currentChannelId());
        // The listener stays attached only while a floor return is still pending; floorChanged may
        // clear it before this check.
        if (!state.isWaitingForFloor()) {
            ptt.removeOnPttChangeListener(this);
        }
        if (ended != null) {
            returnFrom(ended);
        }
    }

    /** Drops all tracked state and stops listening for the floor. */
    void forget() {
        state.forget();
        var ptt = ptt();
        if (ptt != null) {
            ptt.removeOnPttChangeListener(this);
        }
    }

    private void act(Decision decision, Ended ended, Ptt ptt) {
        if (decision == Decision.RETURN_NOW) {
            returnFrom(ended);
        } else if (decision == Decision.RETURN_AFTER_FLOOR) {
            logger.warn("TR-1698: emergency channel {} ended while the floor is held, returning once it is released"
                + " (signal: {})", ended.channelId(), ended.signal());
            // Only reached when floorHeld was true, which required a non-null ptt.
            ptt.addOnPttChangeListener(this);
        }
    }

    private void returnFrom(Ended ended) {
        var channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        var permissionPlugin = Globals.SERVICE.getPluginManager().getPlugin(PermissionPlugin.class);
        var currentUser = currentUser();
        if (channelPlugin == null || permissionPlugin == null || currentUser == null) {
            return;
        }

        int previous = ChannelJumpingPlugin.getPreviousChannelId(currentUser);
        int defaultChannel = channelPlugin.getDefaultChannelId(currentUser);
        int destination = returnChannelId(previous, ended.channelId(), ended.parentId(), defaultChannel,
            id -> channelPlugin.getChannel(id) != null && permissionPlugin.canEnter(id));
        if (destination == NO_CHANNEL) {
            logger.warn(
                "TR-1698: emergency channel {} ended, no channel to return to (previous {}, parent {}, default {}, signal: {})",
                ended.channelId(), previous, ended.parentId(), defaultChannel, ended.signal());
            return;
        }

        logger.warn("TR-1698: emergency channel {} ended, returning to channel {} (previous {}, parent {}, signal: {})",
            ended.channelId(), destination, previous, ended.parentId(), ended.signal());
        // Warn level keeps each return visible in the logs together with the inputs that chose it.
        channelPlugin.joinChannelIfPossible(destination);
    }

    /** Whether the channel still exists in the client but the user may not enter it. */
    private static boolean isDroppedByTheClient(int channelId) {
        var channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        var permissionPlugin = Globals.SERVICE.getPluginManager().getPlugin(PermissionPlugin.class);
        return channelPlugin != null && permissionPlugin != null
            && channelPlugin.channelIsExists(channelId) && !permissionPlugin.canEnter(channelId);
    }

    /** The channel the user manager lists the given user in, or {@link #NO_CHANNEL}. */
    private static int listedChannelId(int userId) {
        var userManager = Globals.SERVICE.getUserManager();
        var user = userManager != null ? userManager.getUser(userId) : null;
        var channel = user != null ? user.getChannel() : null;
        return channel != null ? channel.getId() : NO_CHANNEL;
    }

    private static Channel currentChannel() {
        var channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        return channelPlugin != null ? channelPlugin.getCurrentChannel() : null;
    }

    private static int currentChannelId() {
        var currentChannel = currentChannel();
        return currentChannel != null ? currentChannel.getId() : NO_CHANNEL;
    }

    private static User currentUser() {
        var userManager = Globals.SERVICE.getUserManager();
        return userManager != null ? userManager.getCurrentUser() : null;
    }

    private static Ptt ptt() {
        var pttManager = Globals.SERVICE.getPttManager();
        return pttManager != null ? pttManager.getPtt() : null;
    }
}
