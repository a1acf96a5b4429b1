package norvivex.plugins.emergency;

import de.vontis.vontis.NorvivexProto;

import io.netty.util.internal.ConcurrentSet;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.image.Image;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.MainWindowController;
import norvivex.dc.common.ApplicationTypeUtil;
import norvivex.dc.core.NorvivexDC;
import norvivex.dc.ptt.PttComponent;
import norvivex.kotlin.utils.custom.controls.buttons.TSPluginToggleButton;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.bridge.BridgePlugin;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.channel_jumping.ChannelJumpingPlugin;
import norvivex.plugins.chat2.message.MessageHelper;
import norvivex.plugins.chat2.message.PriorityLevel;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.emergency.video.VideoEmergencyController;
import norvivex.plugins.emergency_acknowledge.EmergencyAcknowledgePlugin;
import norvivex.plugins.emergencydropper.EmergencyDropperPlugin;
import norvivex.plugins.idividualcall.IndividualCallManager;
import norvivex.plugins.idividualcall.IndividualCallPlugin;
import norvivex.plugins.lwp.LwpPlugin;
import norvivex.plugins.lwp.event.EmergencyEvent;
import norvivex.plugins.lwp.event.EmergencyEventType;
import norvivex.plugins.lwp.event.LwpEventServiceListener;
import norvivex.plugins.video_call.VideoCallPlugin;
import norvivex.plugins_common.local_map.position.GpsPosition;
import norvivex.service.EmergencySettings;
import norvivex.service.MessageType;
import norvivex.service.NorvivexConnection;
import norvivex.service.NorvivexProtocolHost;
import norvivex.service.NorvivexService;
import norvivex.settings.SettingsPresenter;

public class EmergencyPlugin extends Plugin {

    public static final String NOT_ACTUAL_EMERGENCY_ACTION = "NOT_ACTUAL_EMERGENCY_ACTION";

    private static final Logger logger = LoggerFactory.getLogger(EmergencyPlugin.class.getName());

    private static final String RESOURCE_BASE_NAME = EmergencyPlugin.class.getPackage().getName()
            .concat(".EmergencyPlugin");
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(
            RESOURCE_BASE_NAME,
            Globals.getLocale());

    private static final int WEIGHT = 100;

    /**
     * Contains the ids of all emergency channels forbidden for this user.
     */
    private static final Set<Integer> FORBIDDEN_EMERGENCY_CHANNELS = new ConcurrentSet<>();

    // reacts on emergency channels (video emergency) and their updates (acknowledge)
    private final EmergencyChannelListener emergencyChannelListener =
            new EmergencyChannelListener(this::onEmergencyChannel, this::onEmergencyChannelUpdated);

    // to keep track of current user state
    private boolean currentlyEmergent = false;
    private EmergencyEventType currentEmergencyType;
    // The own emergency events in-flight or still open on the server
    private volatile OwnEmergencyEvents ownEvents = new OwnEmergencyEvents();
    private volatile int ownEventsUserId = -1;
    // Forgets an own event as soon as the server reports it as ended
    private final LwpEventServiceListener ownEventEndListener = new OwnEventEndListener();
    // The own SOS event id together with the session identity it was started for,
    // so the event stays stoppable after a reconnect
    private final SosEventIdTracker sosEventId = new SosEventIdTracker();
    // closes an SOS event whose channel is left behind
    private final EmergencyStopEventSender stopEventSender = new EmergencyStopEventSender(this);

    // to notify about emergency button toggle status
    private final List<OnEmergencyButtonPressedListener> buttonListeners = new ArrayList<>();
    private final List<OnEmergencyButtonCountdownListener> buttonListenersPtt = new ArrayList<>();
    // the pending emergency PTT drop of the latest emergency start
    private volatile Thread pttDropThread;
    private final VideoEmergencyController videoEmergencyController;

    // to provide plugin info
    private final TSPluginToggleButton emergencyToggleButton;

    private final HashSet<Integer> ignoringUserId = new HashSet<>();

    private final EmergencyChannelReturn channelReturn = new EmergencyChannelReturn();

    public EmergencyPlugin() {
        this.mWeight = WEIGHT;

        emergencyToggleButton = new TSPluginToggleButton(
                getName(), Globals.SVG_BUNDLE.getString("emergencyVideoPluginIcon"), mWeight);
        emergencyToggleButton.getStyleClass().add("red");

        videoEmergencyController = VideoEmergencyController.build();
    }

    public static boolean isCurrentUserEmergency() {
        NorvivexService.UserManager userManager = Globals.SERVICE.getUserManager();
        User currentUser = userManager != null ? userManager.getCurrentUser() : null;
        return isUserEmergency(currentUser);
    }

    /**
     * A user is Emergency, if he's current channel is in emergency state (and the emergency user id
     * specified in the config is equal to the passed user).
     *
     * @param user the user in question
     */
    public static boolean isUserEmergency(User user) {
        Channel channel = user != null ? user.getChannel() : null;
        // The "-1" default can't equal a real user id, so a channel without an emergency config
        // never makes a user emergent.
        return user != null && channel != null
                ? channel.getConfigOrDefault("emergency", "-1")
                .equals(String.valueOf(user.getId()))
                : false;
    }

    /**
     * The current channel is in an emergency state, if its config specifies an emergency user id.
     */
    public static boolean isCurrentChannelEmergency() {
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        Channel currentChannel = channelPlugin.getCurrentChannel();
        return isChannelEmergency(currentChannel);
    }

    /**
     * A channel is in an emergency state, if the channel config specifies an emergency user id.
     */
    public static boolean isChannelEmergency(Channel channel) {
        return channel != null ? channel.getConfig("emergency") != null : false;
    }

    /**
     * A channel is forbidden, if the current user is not emergent himself and not a crisis team
     * member, or a crisis team member restricted to channels not listing him.
     *
     * @param channel     the channel
     * @param currentUser the current user
     */
    public static boolean isChannelEmergencyForbidden(Channel channel, User currentUser) {
        // Forbidden only when there is a current user: a null channel counts as forbidden, and the
        // emergent user's own channel never does. Otherwise a non crisis team member is always
        // forbidden, and a "ctmc"-restricted member is forbidden unless listed. The lists are
        // wrapped in commas so id 4 does not match inside "14": ",4," against ",14,24,".
        return currentUser != null && (channel == null ||
                isChannelEmergency(channel) && !String.valueOf(currentUser.getId())
                        .equals(channel.getConfig("emergency")) &&
                        (!"1".equals(currentUser.getConfigOrDefault("crisis_team_member", "0")) ||
                                ("1".equals(currentUser.getConfigOrDefault("ctmc", "0")) &&
                                        !String.format(",%s,", channel.getConfigOrDefault("ctmc", ""))
                                                .contains(String.format(",%s,", currentUser.getId())))));
    }

    /**
     * Returns the user having triggered the emergency call for the passed channel. If no emergency
     * user id is specified, this method will return {@code null}.
     *
     * @param channel the channel to get the emergent user for
     * @return user the user assigned to the current channel, can be {@code null}
     */
    public static User getEmergentUser(Channel channel) {
        String emergentUserId = channel != null ? channel.getConfig("emergency") : null;
        NorvivexService.UserManager userManager = Globals.SERVICE.getUserManager();
        // StringUtils.isNumeric rejects null and non-digit values, so a malformed emergency config
        // yields null instead of a parse error.
        return StringUtils.isNumeric(emergentUserId) && userManager != null ?
                userManager.getUser(Integer.valueOf(emergentUserId)) :
                null;
    }

    /**
     * A user is allowed to release SOS from the emergent channel, if the user is not the emergent
     * user or the user is allowed emergency stop.
     *
     * @return true, when the user is not the emergent user or the user is allowed emergency stop
     */
    public static boolean isCurrentUserAllowedReleaseChannel(Channel channel) {
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        User emergentUser = getEmergentUser(channel);
        boolean currentUserIsEmergent = currentUser != null && emergentUser != null &&
                emergentUser.getId() == currentUser.getId();
        boolean isUserAllowedStopEmergency = isUserAllowedStopEmergency(currentUser);
        // Anyone other than the emergent user may always release the channel; the emergent user
        // may only when "naemstop" is not set to "1".
        return !currentUserIsEmergent || isUserAllowedStopEmergency;
    }

    /**
     * A current user is allowed emergency stop, if not disabled by the properties.
     *
     * @return true, if the user is allowed emergency stop
     */
    public static boolean isCurrentUserAllowedStopEmergency() {
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        return isUserAllowedStopEmergency(currentUser);
    }

    /**
     * A user is allowed emergency stop, if not disabled by the properties.
     *
     * @param user the user in question
     * @return true, if the user is allowed emergency stop
     */
    public static boolean isUserAllowedStopEmergency(User user) {
        // A null user is never allowed; a missing "naemstop" defaults to "0", meaning allowed.
        return user != null && !user.getConfigOrDefault("naemstop", "0").equals("1");
    }

    /**
     * Looks up a localized string, falling back to the key itself.
     */
    private static String getResourceByName(String name) {
        try {
            // A missing key throws MissingResourceException, so this falls back to the key itself
            // and the UI shows the raw name.
            return BUNDLE != null ? BUNDLE.getString(name) : name;
        } catch (Exception e) {
            return name;
        }
    }

    /**
     * Forbids an emergency channel.
     *
     * @param channel the channel
     */
    public static void forbidEmergencyChannel(Channel channel) {
        // The set is static and concurrent, so the forbidden ids are shared by all instances and
        // can be changed from any thread.
        FORBIDDEN_EMERGENCY_CHANNELS.add(channel.getId());
    }

    /**
     * Unforbids an emergency channel.
     *
     * @param channelId the channel id
     */
    public static void unForbidEmergencyChannel(int channelId) {
        FORBIDDEN_EMERGENCY_CHANNELS.remove(channelId);
    }

    /**
     * An emergency channel is forbidden, if its id is in the FORBIDDEN_EMERGENCY_CHANNELS.
     *
     * @param id the id of the channel in question
     * @return true, if the emergency channel is forbidden
     */
    public static boolean isEmergencyChannelForbidden(int id) {
        return FORBIDDEN_EMERGENCY_CHANNELS.contains(id);
    }

    /**
     * Clears the forbidden channels.
     */
    public static void clearForbiddenEmergencyChannels() {
        FORBIDDEN_EMERGENCY_CHANNELS.clear();
    }

    public enum EmergencyToggleAction {
        /**
         * An ongoing emergency is released.
         */
        RELEASE,
        /**
         * Nothing is released - start a new SOS.
         */
        START_NEW,
        /**
         * Several emergencies could be released and the release target is ambiguous; nothing is
         * done.
         */
        NO_ACTION
    }

    /**
     * Performs a toggle of the emergency button: a new emergency is started or the running one is
     * ended, as decided by {@link #currentToggleAction()}. When the release target is ambiguous, a
     * warning is logged and the button is reset.
     */
    public void toggleEmergency() {
        // The decision is taken once, so both branches act on the same snapshot of user, channel
        // and own SOS state.
        EmergencyToggleAction action = currentToggleAction();
        if (action == EmergencyToggleAction.RELEASE) {
            releaseOngoingEmergency();
        } else if (action == EmergencyToggleAction.START_NEW) {
            makeEmergency();
        } else {
            logger.warn("SOS toggle ignored: several active emergencies, release target ambiguous - "
                    + "use the per-channel release action");
            // The button was already shown as pressed, so it is reset to tell the user that
            // nothing happened.
            onEmergencyButtonPressed(false);
        }
    }

    /**
     * @return {@code true} when the own user or the current channel is in an emergency, so a press
     * ends it instead of starting a new one
     */
    public static boolean isEmergencyReleaseContext() {
        return shouldReleaseOnToggle(isCurrentUserEmergency(), isCurrentChannelEmergency());
    }

    static boolean shouldReleaseOnToggle(boolean currentUserEmergent, boolean currentChannelEmergency) {
        return currentUserEmergent || currentChannelEmergency;
    }

    /**
     * The toggle decision for the current state of the user, the channels and the own SOS.
     */
    public static EmergencyToggleAction currentToggleAction() {
        EmergencyPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(EmergencyPlugin.class);
        // A missing plugin instance counts as no channel-less own SOS, so the decision still works
        // during startup or shutdown.
        return toggleAction(
                isCurrentUserEmergency(),
                isCurrentChannelEmergency(),
                findReleasableRemoteEmergencyChannels().size(),
                plugin != null && plugin.isOwnSosReleasableWithoutChannel());
    }

    /**
     * The emergency toggle decision without an own SOS lacking its channel.
     *
     * @return the toggle action
     */
    static EmergencyToggleAction toggleAction(
            boolean currentUserEmergent,
            boolean currentChannelEmergency,
            int releasableRemoteEmergencies) {
        return toggleAction(
                currentUserEmergent, currentChannelEmergency, releasableRemoteEmergencies, false);
    }

    /**
     * The emergency toggle decision: release whenever the own user or the current channel is in an
     * emergency; otherwise release when exactly one target (remote emergency channel or own SOS
     * without channel) exists, do nothing when several exist and start a new SOS when none exists.
     *
     * @param ownSosWithoutChannel the own SOS is open but its channel is gone - it counts as a
     *                             release target of its own
     * @return the toggle action
     */
    static EmergencyToggleAction toggleAction(
            boolean currentUserEmergent,
            boolean currentChannelEmergency,
            int releasableRemoteEmergencies,
            boolean ownSosWithoutChannel) {
        // The own or current channel emergency always wins, whatever remote emergencies exist.
        if (shouldReleaseOnToggle(currentUserEmergent, currentChannelEmergency)) {
            return EmergencyToggleAction.RELEASE;
        }
        // The channel-less own SOS counts as one more target. For example, two remote channels
        // plus an own SOS give 3 targets, so NO_ACTION; zero remote channels plus an own SOS give
        // 1, so RELEASE.
        int releaseTargets = releasableRemoteEmergencies + (ownSosWithoutChannel ? 1 : 0);
        if (releaseTargets == 1) {
            return EmergencyToggleAction.RELEASE;
        }
        if (releaseTargets > 1) {
            return EmergencyToggleAction.NO_ACTION;
        }
        return EmergencyToggleAction.START_NEW;
    }

    /**
     * Is the own SOS still open although no channel on the server carries it as its emergency?
     *
     * @return true while an own SOS is open without a channel behind it
     */
    boolean isOwnSosOpenWithoutChannel() {
        // Without an SOS still open for this session identity, there is nothing to release without
        // a channel.
        if (!sosEventId.openAcrossReconnect()) {
            return false;
        }
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        if (currentUser == null) {
            return false;
        }
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        String ownId = String.valueOf(currentUser.getId());
        // Only channels on the server are searched, not just the visible ones, so a channel that
        // came back anywhere counts as the carrier.
        for (Channel channel : channelPlugin.getChannelsOnTheServer()) {
            if (channel != null && !channel.isRemoved() && ownId.equals(channel.getConfig("emergency"))) {
                // The channel is known again - the own SOS is released over it
                return false;
            }
        }
        return true;
    }

    /**
     * Is the channel-less own SOS a valid release target? It is, while the user may stop its own
     * emergency.
     */
    boolean isOwnSosReleasableWithoutChannel() {
        return isOwnSosOpenWithoutChannel() && isCurrentUserAllowedStopEmergency();
    }

    /**
     * The emergency channels other than the current one which the current user may release.
     * Removed and forbidden channels are excluded.
     *
     * @return the releasable remote emergency channels
     */
    public static List<Channel> findReleasableRemoteEmergencyChannels() {
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        Channel currentChannel = channelPlugin.getCurrentChannel();
        List<Channel> releasable = new ArrayList<>();
        for (Channel channel : channelPlugin.getChannels()) {
            // Removed channels are skipped because the channel list may still hold entries that
            // the server has dropped.
            if (channel == null || channel.isRemoved() || !isChannelEmergency(channel)) {
                continue;
            }
            // The current channel is left out because isCurrentChannelEmergency already covers it.
            if (currentChannel != null && channel.getId() == currentChannel.getId()) {
                continue;
            }
            if (!isChannelEmergencyForbidden(channel, currentUser)) {
                releasable.add(channel);
            }
        }
        return releasable;
    }

    /**
     * Releases the ongoing emergency: the current one when the own user or channel is emergent,
     * otherwise the single releasable remote channel or the own SOS without channel. With several
     * targets only the own open events are ended, if allowed; else nothing is released and a
     * warning is logged.
     */
    public void releaseOngoingEmergency() {
        if (isEmergencyReleaseContext()) {
            stopEmergency();
            return;
        }
        List<Channel> releasable = findReleasableRemoteEmergencyChannels();
        boolean ownSosWithoutChannel = isOwnSosReleasableWithoutChannel();
        // Exactly one target overall is required; a remote channel plus an own channel-less SOS is
        // treated as ambiguous.
        if (releasable.size() == 1 && !ownSosWithoutChannel) {
            onEmergencyButtonPressed(false);
            releaseEmergencyChannel(releasable.get(0));
        } else if (releasable.isEmpty() && ownSosWithoutChannel) {
            releaseSosWithoutChannel();
        } else if (hasOwnOpenEmergency() && isCurrentUserAllowedStopEmergency()) {
            // ambiguous target - end at least the own open events
            onEmergencyButtonPressed(false);
            // stopRequested returns the held id, or null while the start is still unanswered; in
            // that case the pending start callback sends the stop once the id arrives.
            Integer eventId = sosEventId.stopRequested();
            User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
            if (eventId != null && currentUser != null) {
                sendEmergencyStopEvent(eventId, currentUser, EmergencyEventType.SOS, "");
            }
            // This also finds own open SOS events whose start answer was lost and whose ids are
            // therefore not tracked.
            endOwnEmergencyEvents();
        } else {
            logger.warn("Emergency release skipped: {} releasable emergency channels{}, need exactly one",
                    releasable.size(),
                    ownSosWithoutChannel
                            ? " and the own SOS whose channel did not come back after the reconnect"
                            : "");
            onEmergencyButtonPressed(false);
        }
    }

    /**
     * Releases an own SOS whose emergency channel did not come back after a reconnect: there is no
     * channel to release, the event is stopped directly when its id is known.
     */
    void releaseSosWithoutChannel() {
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        // The buttons are reset before stopping, because there is no channel whose update would
        // reset them.
        buttonListeners.forEach(l -> l.onStateChange(false));
        buttonListenersPtt.forEach(l -> l.onCountDown(0));
        Integer eventId = sosEventId.stopRequested();
        if (eventId != null) {
            logger.warn("TR-1985: SOS event {} released after a reconnect - its emergency channel did not come back",
                    eventId);
            sendEmergencyStopEvent(eventId, currentUser, EmergencyEventType.SOS, "");
        } else {
            logger.warn("TR-1985: SOS released after a reconnect - its emergency channel did not come back; "
                    + "its event id is not known (yet): a start still waiting for its answer is stopped when it comes");
        }
        // The local emergent state is cleared only when it was set, so the video stream is not
        // stopped for an emergency never started here.
        if (currentlyEmergent) {
            onEmergencyStop();
        }
    }

    /**
     * Initiates a new emergency request. Not valid, if the current user is already emergent or if
     * there is no current user or channel.
     */
    public void makeEmergency() {
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        EmergencySettings emergencySettings = NorvivexDC.SETTINGS.getSettings(EmergencySettings.class);

        if (currentUser == null) {
            return;
        }

        // Emergency is allowed by default ("allow_em" defaults to "1"); the application-level
        // EMERGENCY_MODE setting "0" turns it off for everyone.
        if (!currentUser.getConfigOrDefault("allow_em", "1").equals("1") ||
                "0".equals(emergencySettings.getApplicationSetting(EmergencySettings.SettingsKeys.EMERGENCY_MODE.getKey()))) {
            logger.warn("The emergency function is disabled.");
            return;
        }

        Channel channel = currentUser != null ? currentUser.getChannel() : null;
        GpsPosition geoPoint = currentUser != null ? currentUser.getGpsPosition() : null;

        // An already emergent user cannot start a second SOS; the toggle releases in that case
        // instead.
        if (currentUser == null || channel == null || isCurrentUserEmergency()) {
            return;
        }

        IndividualCallPlugin callPlugin = Globals.SERVICE.getPluginManager().getPlugin(IndividualCallPlugin.class);
        IndividualCallManager individualCallManager = callPlugin.getManager();

        // A granted PTT is given up first so the emergency request is not blocked by the user's
        // own transmission.
        if (Globals.SERVICE.getPttManager().getPtt().isGranted()) {
            Globals.SERVICE.getPttManager().requestOrTogglePtt(false, true);
        }
        if (individualCallManager != null && individualCallManager.isInCall()) {
            individualCallManager.endCall();
        }

        // Set before the start is sent, so a removal of the own channel during the start stops the
        // right event type.
        currentEmergencyType = EmergencyEventType.SOS;
        String text = "";

        // the start remembers the session identity the SOS event belongs to
        sendEmergencyStartEvent(currentUser, currentEmergencyType, text,
                sosEventId.starting(sessionIdentity(currentUser)));

        // in case of bridge channel no call request is sent
        if (BridgePlugin.getChannelProvider(channel) != null) {
            // A bridge channel gets no call request answer, so the local start actions run
            // immediately.
            onEmergencyStart(currentUser);
        } else {
            // Called session 0 is the request that opens the emergency call on the server; the
            // local start follows from the user update.
            NorvivexProto.CallReq.Builder call = NorvivexProto.CallReq.newBuilder().setCalledSession(0);
            Globals.SERVICE.getConnectionManager().sendMessage(MessageType.CallReq, call);
        }
    }

    /**
     * Initiates a stop request for the current emergency - ends the current emergency of a user.
     * In addition all PTT buttons have to update their states.
     */
    public void stopEmergency() {
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        Channel currentChannel = channelPlugin.getCurrentChannel();

        // Only an emergency current channel can be stopped here; remote and channel-less releases
        // go through releaseOngoingEmergency.
        if (currentUser == null || currentChannel == null || !isChannelEmergency(currentChannel)) {
            return;
        }

        // reset emergency button states
        buttonListeners.forEach(l -> l.onStateChange(false));
        buttonListenersPtt.forEach(l -> l.onCountDown(0));

        // revoke ptt and audio
        Globals.SERVICE.getPttManager().getPtt().setGranted(false);
        NorvivexProtocolHost norvivexProtocolHost = Globals.SERVICE.getHost();
        if (norvivexProtocolHost != null) {
            norvivexProtocolHost.pttUpdate();
        }
        Globals.SERVICE.getAudioEngine().startRecording(false, 0);

        // release the emergency channel after 60ms
        new Thread(() -> {
            try {
                Thread.sleep(60);
            } catch (InterruptedException ignored) {
            }
            releaseEmergencyChannel(currentChannel);
        }).start();
    }

    /**
     * Release the connected users from the emergency channel. All users in it return to their
     * previous channels.
     *
     * @param emergentChannel the emergent channel to release all the users from
     * @return {@code true} if the emergency was released, and {@code false} when the emergency
     * wasn't released (EmergencyDropperPlugin is not present, no current user or emergent user, or
     * the user is not allowed to release the emergency channel)
     */
    public boolean releaseEmergencyChannel(Channel emergentChannel) {
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        User emergentUser = getEmergentUser(emergentChannel);

        if (currentUser == null || emergentUser == null) {
            return false;
        }

        // The own events end whenever the own user is the emergent one and may stop it
        boolean currentUserToRelease = emergentUser.getId() == currentUser.getId();
        // Own events are ended before the dropper check, so they end even if the channel release
        // itself fails.
        if (shouldEndOwnEventOnRelease(currentUserToRelease, isUserAllowedStopEmergency(currentUser))) {
            endOwnEmergencyEvents();
        }

        EmergencyDropperPlugin emergencyDropperPlugin = Globals.SERVICE.getPluginManager()
                .getPlugin(EmergencyDropperPlugin.class);
        if (emergencyDropperPlugin == null) {
            return false;
        }

        // Without the right to release, a stop command goes to all users, but nobody is moved.
        if (!isCurrentUserAllowedReleaseChannel(emergentChannel)) {
            emergencyDropperPlugin.sendEmergencyStopCommandToAll();
            return false;
        }

        emergencyDropperPlugin.sendEmergencyStopCommand(emergentUser);

        // A copy is iterated so user updates during sending don't alter the list being walked.
        List<User> users = new ArrayList<>(Globals.SERVICE.getUserManager().getUsers());
        for (User user : users) {
            if (user.getChannel() != null && user.getChannel().getId() == emergentChannel.getId()) {
                int cid = releaseDestinationChannelId(
                        ChannelJumpingPlugin.getPreviousChannelId(user),
                        user.getChannel().getId(),
                        user.getChannel().getParentId());
                NorvivexProto.UserState.Builder us = NorvivexProto.UserState.newBuilder().setChannelId(cid)
                        .setUserId(user.getId()).setSession(user.getSession());
                Globals.SERVICE.getConnectionManager().sendMessage(MessageType.UserState, us);
            }
        }
        return true;
    }

    /**
     * The destination of a released user: its previous channel, as long as there is one and it is
     * not the released emergency channel itself; otherwise the parent of the emergency channel.
     *
     * @return the channel id to put the released user into
     */
    static int releaseDestinationChannelId(
            int previousChannelId, int emergencyChannelId, int emergencyChannelParentId) {
        // A negative previous id means there is none. For example, previous -1, emergency 12,
        // parent 3 gives 3; previous 12 (the emergency itself) also gives 3.
        return previousChannelId >= 0 && previousChannelId != emergencyChannelId ?
                previousChannelId :
                emergencyChannelParentId;
    }

    /**
     * Should the own emergency events end on release?
     *
     * @return {@code true} when the current user is the emergent one and is allowed to stop
     */
    static boolean shouldEndOwnEventOnRelease(
            boolean currentUserIsEmergent, boolean allowedToStop) {
        return currentUserIsEmergent && allowedToStop;
    }

    /**
     * Should the SOS button be available to reset the emergency? It is when a release is possible
     * right now, or the user owns an open event and is allowed to end it.
     *
     * @param action            the current emergency toggle decision
     * @param ownOpenEmergency  the user owns an emergency event still open on the server
     * @param allowedToStop     the user may stop the emergency
     * @return {@code true} when the reset must be enabled
     */
    public static boolean resetEnabled(
            EmergencyToggleAction action, boolean ownOpenEmergency, boolean allowedToStop) {
        // The reset stays available for the emergent owner even when the toggle decision is
        // NO_ACTION or START_NEW.
        return action == EmergencyToggleAction.RELEASE || (ownOpenEmergency && allowedToStop);
    }

    /**
     * Does the current user still own an emergency event open on the server?
     */
    public boolean hasOwnOpenEmergency() {
        return ownEvents.hasOpen();
    }

    /**
     * Sends an emergency start event for user. If the user shares its location, the position of
     * the user will be added.
     */
    public void sendEmergencyStartEvent(User user, EmergencyEventType type, String text) {
        // Non-SOS starts get a token that never binds the SOS id.
        sendEmergencyStartEvent(user, type, text, sosEventId.other());
    }

    /**
     * @param token gates the SOS event id against a session change meanwhile - see
     *              {@link SosEventIdTracker}
     */
    private void sendEmergencyStartEvent(
            User user, EmergencyEventType type, String text, SosEventIdTracker.Token token) {
        if (user == null) {
            return;
        }

        GpsPosition gpsPosition = user.isShareLocation() ? user.getGpsPosition() : null;

        LwpPlugin lwpPlugin = Globals.SERVICE.getPluginManager().getPlugin(LwpPlugin.class);

        // Remember the server-assigned id to stop the event later - the start may be answered
        // after the emergency was already ended
        OwnEmergencyEvents events = ownEventsFor(user.getId());
        lwpPlugin.createEmergencyStartEvent(user.getId(), type, text, gpsPosition, emId -> {
            // an SOS released while its start was pending is stopped as soon as its id is known
            if (type == EmergencyEventType.SOS) {
                // Returns an id only when the SOS was released while its start was pending and the
                // token still matches the session; only then is the late stop sent.
                Integer releasedMeanwhile = sosEventId.started(token, emId);
                if (releasedMeanwhile != null) {
                    sendEmergencyStopEvent(releasedMeanwhile, user, type, text);
                }
            }
            events.onStartAnswered(type, emId);
        });

        // The local event is shown at once, without waiting for the server answer.
        lwpPlugin.createLwpEventLocally(user.getId(), type, text, gpsPosition, new Date());
    }

    /**
     * Stops all emergency events of the current user: the tracked ids right away, plus the own open
     * SOS events found among the recent events on the server.
     */
    public void endOwnEmergencyEvents() {
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        LwpPlugin lwpPlugin = Globals.SERVICE.getPluginManager().getPlugin(LwpPlugin.class);
        if (currentUser == null || lwpPlugin == null) {
            return;
        }

        int userId = currentUser.getId();
        // Captured once, so the async callback below works on the same instance
        OwnEmergencyEvents events = ownEventsFor(userId);

        stopOwnEvents(lwpPlugin, events, userId, events.knownIds());

        // the own open SOS may be missing from the tracked ids when its start answer was lost
        lwpPlugin.requestRecentEmergencyEvents(emergencyEvents -> stopOwnEvents(
                lwpPlugin, events, userId, OwnEmergencyEvents.selectOwnOpenSos(emergencyEvents, userId)));
    }

    /**
     * Ends the given own event ids, each guarded by {@link OwnEmergencyEvents#claim(int)} so it is
     * never ended twice; a failed stop gives its claim back.
     */
    private void stopOwnEvents(
            LwpPlugin lwpPlugin, OwnEmergencyEvents events, int userId, List<Integer> ids) {
        for (int id : ids) {
            // A claimed id is skipped, so the immediate pass and the server lookup never stop the
            // same event twice.
            if (!events.claim(id)) {
                continue;
            }
            logger.warn("Ending own emergency event {}", id);
            lwpPlugin.stopEmergencyEvent(id, userId, status -> {
                // Only HTTP-style 200 counts as ended; any other status releases the claim so a
                // later pass can retry.
                if (status == 200) {
                    events.onEnded(id);
                } else {
                    events.onStopFailed(id);
                }
            });
        }
    }

    /**
     * Synchronized so that concurrent callers can't create two records for the same user switch;
     * the fields are volatile for readers without the lock.
     */
    private synchronized OwnEmergencyEvents ownEventsFor(int userId) {
        if (ownEventsUserId != userId) {
            ownEvents = new OwnEmergencyEvents();
            ownEventsUserId = userId;
        }
        return ownEvents;
    }

    /**
     * Looks up the own SOS events still open on the server and starts watching them, so
     * {@code hasOwnOpenEmergency()} is meaningful and their ids are known.
     */
    private void lookUpOwnOpenEmergencies(int userId) {
        LwpPlugin lwpPlugin = Globals.SERVICE.getPluginManager().getPlugin(LwpPlugin.class);
        if (lwpPlugin == null) {
            return;
        }

        OwnEmergencyEvents events = ownEventsFor(userId);
        // Removing first keeps the listener registered only once across repeated connects.
        lwpPlugin.removeLwpEventServiceListener(ownEventEndListener);
        lwpPlugin.addLwpEventServiceListener(ownEventEndListener);

        lwpPlugin.requestRecentEmergencyEvents(emergencyEvents -> {
            List<Integer> ids = OwnEmergencyEvents.selectOwnOpenSos(emergencyEvents, userId);
            // The server list replaces the open set, so events ended while offline are forgotten.
            events.replaceOpen(ids);
            if (!ids.isEmpty()) {
                logger.warn("Own emergency events still active on the server: {}", ids);
            }
        });
    }

    /**
     * Forgets own events the server reports as no longer active.
     */
    private class OwnEventEndListener implements LwpEventServiceListener {
        @Override
        public void onLwpEventReceived(EmergencyEvent event) {
        }

        @Override
        public void onLwpEventUpdated(EmergencyEvent emergencyEvent, EmergencyEvent updatedEmergencyEvent) {
            int id = updatedEmergencyEvent.getServerEventId();
            // Only ended events with a real server id (above 0) of the tracked user are dropped.
            if (!updatedEmergencyEvent.isActive() && id > 0
                    && updatedEmergencyEvent.getUserId() == ownEventsUserId) {
                ownEvents.onEnded(id);
            }
        }

        @Override
        public void onFilteredLwpEventsReceived(List<EmergencyEvent> emergencyEvents) {
        }

        @Override
        public void onFilteredLwpEventsRemoved(List<EmergencyEvent> emergencyEvents) {
        }
    }

    /**
     * Invoked when the emergency status of the button have to be changed.
     */
    public interface OnEmergencyButtonPressedListener {
        void onStateChange(boolean pressed);
    }

    /**
     * Invoked when the remaining time after the emergency was started have to be shown.
     */
    public interface OnEmergencyButtonCountdownListener {
        void onCountDown(int remaining);
    }

    @Override
    public void onDisconnected() {
        // The held SOS id is kept across the drop; onConnected decides from the session identity
        // whether it still applies.
        sosEventId.connectionDropped();
        videoEmergencyController.disable();
    }

    @Override
    public void onConnected() {
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        if (currentUser != null) {
            // after a reconnect the own SOS may belong to another session
            resumeSosAfterReconnect(currentUser);
        }

        videoEmergencyController.enable();
        if (currentUser == null) {
            return;
        }

        Platform.runLater(() -> {
            MainWindowController mainWindowController = MainWindowController.getInstance();
            if (mainWindowController != null &&
                    !"1".equals(currentUser.getConfigOrDefault("v_em", "0"))) {
                mainWindowController.showPluginTab(false, this);
            }
        });

        // follow the emergency state of the current user, except in TRPro mode
        if (!ApplicationTypeUtil.isTRPro()) {
            // A listener is added on every connect for the user instance at hand; the callback
            // uses that captured user.
            currentUser.addOnUserChangeListener(
                    user -> onCurrentUserChanged(currentUser));
        }

        // look the own open server-side events up
        try {
            lookUpOwnOpenEmergencies(currentUser.getId());
        } catch (Exception e) {
            // a failed lookup shall not stop the onConnected flow
            logger.error("Own emergency lookup failed: {}", e.getMessage());
        }
    }

    /**
     * Compares the current session with the one the held SOS event id was started for and logs the
     * outcome - see {@link SosEventIdTracker}.
     */
    private void resumeSosAfterReconnect(User currentUser) {
        String connectedAs = sessionIdentity(currentUser);
        Integer eventId = sosEventId.heldId();
        // STILL_OPEN means same host, port, server and user; FORGOTTEN means another session, so
        // the held id no longer applies.
        switch (sosEventId.connected(connectedAs)) {
            case STILL_OPEN:
                if (isUserAllowedStopEmergency(currentUser)) {
                    logger.warn("TR-1985: SOS event {} still open after the reconnect",
                            eventId != null ? eventId : "(id not known yet)");
                } else {
                    logger.warn("TR-1985: SOS event {} still open after the reconnect - this user "
                                    + "may not end its own emergency (naemstop): without its "
                                    + "emergency channel it is closed from the console",
                            eventId != null ? eventId : "(id not known yet)");
                }
                break;
            case FORGOTTEN:
                logger.warn("TR-1985: SOS event {} forgotten - the reconnect reached another server "
                        + "or user ({})", eventId != null ? eventId : "(id not known yet)", connectedAs);
                break;
            default:
                break;
        }
    }

    /**
     * The session identity an SOS event id belongs to - host and port, server id and user id.
     */
    String sessionIdentity(User currentUser) {
        NorvivexConnection connection = Globals.SERVICE.getConnection();
        // Example: "host:5000 server 7 user 42". A missing connection gives "-:0", which never
        // matches a real session.
        return String.format("%s:%d server %d user %d",
                connection != null ? connection.getHost() : "-",
                connection != null ? connection.getPort() : 0,
                Globals.SERVICE.getServerManager().getServerId(),
                currentUser.getId());
    }

    private void onCurrentUserChanged(User currentUser) {
        boolean isEmergent = isCurrentUserEmergency();
        // Only state changes trigger actions, so repeated user updates don't restart or re-stop
        // the emergency.
        if (isEmergent && !currentlyEmergent) {
            onEmergencyStart(currentUser);
        } else if (!isEmergent && currentlyEmergent) {
            onEmergencyStop();
        }
    }

    /**
     * Actions on the emergency end: updating of the emergency status and stopping video
     * transmission.
     */
    private void onEmergencyStop() {
        currentlyEmergent = false;

        VideoCallPlugin videoCallPlugin = Globals.SERVICE.getPluginManager().getPlugin(VideoCallPlugin.class);
        // The video stream is stopped only when the video plugin is enabled.
        if (videoCallPlugin.isEnabled()) {
            videoCallPlugin.stopVideoStream();
        }
    }

    /**
     * Actions on the emergency start: requesting of the emergency PTT, notifying the listeners and
     * starting the video stream for video emergency users.
     *
     * @param currentUser the current user
     */
    private void onEmergencyStart(User currentUser) {
        logger.warn("EM REQUEST");

        // The emergency PTT is requested before the flag is set, so listeners see the pressed
        // state with PTT already on its way.
        Globals.SERVICE.getPttManager().emergencyPttRequest(true, true);

        // notify ptt buttons
        buttonListeners.forEach(it -> it.onStateChange(true));

        // drop emergency PTT after the configured timeout
        dropPttTimeout();

        currentlyEmergent = true;

        // If video emergency is enabled, start video stream.
        if ("1".equals(currentUser.getConfigOrDefault("v_em", "0"))) {
            VideoCallPlugin videoCallPlugin = Globals.SERVICE.getPluginManager().getPlugin(VideoCallPlugin.class);
            if (videoCallPlugin.isEnabled()) {
                videoCallPlugin.startVideoStream();
            }
        }
    }

    private void dropPttTimeout() {
        Thread previousDrop = pttDropThread;
        if (previousDrop != null) {
            previousDrop.interrupt();
            pttDropThread = null;
        }
        // The timeout is in seconds; "0" or less disables the auto drop. A non-numeric config
        // throws NumberFormatException.
        int pttTimeout = Integer.parseInt(Globals.SERVICE
                .getUserManager()
                .getCurrentUser()
                .getConfigOrDefault("em_auto_ptt_timeout", "0"));
        if (pttTimeout > 0) {
            buttonListenersPtt.forEach(countdown -> countdown.onCountDown(pttTimeout));
            Thread thread = new Thread(() -> {
                try {
                    // Seconds to milliseconds, for example 30 becomes 30000. The int product
                    // overflows above about 2,147,483 seconds.
                    Thread.sleep(pttTimeout * 1000);
                    logger.warn("emergency ptt drop");
                    Globals.SERVICE.getPttManager().emergencyPttRequest(false, false);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            });
            pttDropThread = thread;
            thread.start();
        }
    }

    @Override
    public void onBeforeDisconnected() {
        currentlyEmergent = false;
    }

    @Override
    public Node getView() {
        return videoEmergencyController.getVideoCallScreen();
    }

    @Override
    public TSPluginToggleButton getToolbarButton() {
        // The toolbar button is only shown while a video emergency is actually running.
        return videoEmergencyController.isActualVideoEmergency() ? emergencyToggleButton : null;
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
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        channelPlugin.addListener(emergencyChannelListener);
        // closes an SOS event whose channel is left behind
        channelPlugin.addListener(stopEventSender);
        // brings users back into their previous channel at the end of the emergency
        channelPlugin.addListener(channelReturn);
        ConnectionPlugin.getConnectionService().addListener(channelReturn);
        Globals.SERVICE.getUserManager().registerUserObserver(channelReturn);
        videoEmergencyController.enable();
        enabled = true;
    }

    @Override
    public void disable() {
        enabled = false;
        // The SOS id tracking ends with the plugin, so a later enable never stops an event from
        // the earlier session.
        sosEventId.endSession();
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        channelPlugin.removeListener(emergencyChannelListener);
        channelPlugin.removeListener(stopEventSender);
        channelPlugin.removeListener(channelReturn);
        ConnectionPlugin.getConnectionService().removeListener(channelReturn);
        Globals.SERVICE.getUserManager().unregisterUserObserver(channelReturn);
        // Stored return targets are dropped so a re-enable does not move users back based on stale
        // state.
        channelReturn.forget();
        videoEmergencyController.disable();
        buttonListeners.clear();
        buttonListenersPtt.clear();
    }

    @Override
    public List<UserActionView> createUserActionViews() {
        return null;
    }

    @Override
    public GroupActionView createGroupActionView() {
        return null;
    }

    /**
     * Sends the end event for an event whose server-assigned id is already known.
     *
     * @param emergencyEventId the server id of the emergency event
     */
    public void sendEmergencyStopEvent(int emergencyEventId, User user, EmergencyEventType type, String stopText) {
        if (user == null) {
            return;
        }

        LwpPlugin lwpPlugin = Globals.SERVICE.getPluginManager().getPlugin(LwpPlugin.class);
        if (lwpPlugin == null) {
            return;
        }

        // Goes through the claim guard, so an id also found by endOwnEmergencyEvents is stopped
        // only once.
        stopOwnEvents(lwpPlugin, ownEventsFor(user.getId()), user.getId(), List.of(emergencyEventId));
    }

    /**
     * The own emergency channel was removed: the buttons are reset and the own events are stopped.
     */
    void onOwnEmergencyChannelRemoved() {
        buttonListeners.forEach(it -> it.onStateChange(false));
        buttonListenersPtt.forEach(it -> it.onCountDown(0));

        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        // Uses currentEmergencyType, which stays null until the first makeEmergency.
        Integer eventId = sosEventId.stopRequested();
        if (eventId != null && currentUser != null) {
            sendEmergencyStopEvent(eventId, currentUser, currentEmergencyType, "");
        }
        endOwnEmergencyEvents();
    }

    /**
     * Sends a TA message of the emergency to the default channel of the current user. For
     * non-SOS types the text is built by {@link MessageHelper#createMessageText}.
     *
     * @param text the text of the message
     * @param emergencyEventType the emergency type
     */
    private void sendEmergencyMessage(String text, EmergencyEventType emergencyEventType) {
        // SOS messages go at emergency priority and keep their text; all other types are sent as
        // events with generated text.
        int type = emergencyEventType == EmergencyEventType.SOS ?
                PriorityLevel.EMERGENCY.getId() :
                PriorityLevel.EVENT.getId();

        text = emergencyEventType == EmergencyEventType.SOS ?
                text :
                MessageHelper.createMessageText(text, emergencyEventType);

        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);

        NorvivexProto.TAMessage.Builder messageBuilder = NorvivexProto.TAMessage.newBuilder();
        messageBuilder.setText(text);
        messageBuilder.setType(type);
        messageBuilder.setChannelId(channelPlugin.getDefaultChannelIdForCurrentUser());

        Globals.SERVICE.getConnectionManager().sendMessage(MessageType.TAMessage, messageBuilder);
    }

    /**
     * Informs the listeners about the state of the emergency button.
     *
     * @param pressed whether the button is pressed
     */
    public void onEmergencyButtonPressed(boolean pressed) {
        buttonListeners.forEach(l -> l.onStateChange(pressed));
    }

    /**
     * Adds an {@link OnEmergencyButtonPressedListener} to inform about the toggle status of the
     * emergency.
     *
     * @param listener the listener
     */
    public void addButtonListener(OnEmergencyButtonPressedListener listener) {
        buttonListeners.add(listener);
    }

    /**
     * Adds an {@link OnEmergencyButtonCountdownListener} to inform about the emergency PTT
     * countdown.
     *
     * @param listener the listener
     */
    public void addCountdownListener(OnEmergencyButtonCountdownListener listener) {
        buttonListenersPtt.add(listener);
    }

    /**
     * Passes a removed emergency channel, or a foreign one for a video emergency user, on to the
     * video emergency controller.
     *
     * @param channel provided channel
     */
    private void onEmergencyChannel(@NotNull Channel channel) {
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        // Passed on only for a removed channel, or for a video emergency user when the channel
        // belongs to someone else; a user's own channel is never passed.
        if (!channel.isRemoved() &&
                (currentUser == null ||
                        !currentUser.getConfigOrDefault("v_em", "0").equals("1") ||
                        channel.getConfigOrDefault("emergency", "-1")
                                .equals(String.valueOf(currentUser.getId())))) {
            return;
        }
        videoEmergencyController.onEmergencyChannelStarted(channel);
    }

    private void onEmergencyChannelUpdated(Channel emergencyChannel) {
        EmergencyAcknowledgePlugin eaPlugin = Globals.SERVICE.getPluginManager().getPlugin(
                EmergencyAcknowledgePlugin.class);
        // A channel with an "accepted" config has been acknowledged; a missing or non-numeric
        // emergency id is ignored silently.
        if (emergencyChannel.getConfig("accepted") != null) {
            try {
                int emergencyUserId = Integer.parseInt(
                        emergencyChannel.getConfigOrDefault("emergency", "-1"));
                eaPlugin.onAcknowledgeRequestedProcess(emergencyUserId);
            } catch (Exception ignored) {
            }
        }
    }

    public boolean isUserIgnoring(Integer userId) {
        return ignoringUserId.contains(userId);
    }

    public void removerUserFromIgnore(Integer userId) {
        ignoringUserId.remove(userId);
    }

    public void addButtonListener(PttComponent pttButtonKotlinWrapper) {
    }
}
