/*
 * Creates, fills and ends dynamic calls, which are temporary channels whose "dynamic_call_config"
 * entry holds a DynamicCall serialized as JSON, so any client can rebuild the call from the
 * channel list through parseDynamicCall. createDynamicCall and removeDynamicCall only queue work
 * on a single-thread executor; creation sends a ChannelState request, and when the server later
 * reports the channel, onChannelAdded on the creator's client moves the listed users in and may
 * start push-to-talk. Ending a call is split in two: removals are parked in callIdsToRemove, and a
 * periodic ticker moves the call's members out and also queues calls silent longer than their
 * timeout. onChannelRemoved drops the parked entry, and voice traffic refreshes lastActiveTimes,
 * which drives both the timeout and getTimeToEnd.
 */
package norvivex.plugins.dguc;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import de.vontis.vontis.NorvivexProto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.audio.AudioListener;
import norvivex.dc.OrderedTaskThreadFactory;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.common.ticker.Ticker;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.bridge.BridgePlugin;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.channel.ChannelServiceListener;
import norvivex.plugins.channel_config_test.ChannelConfigTest;
import norvivex.plugins.channel_jumping.ChannelJumpingPlugin;
import norvivex.plugins.emergency.EmergencyPlugin;
import norvivex.plugins.emergencydropper.EmergencyDropperPlugin;
import norvivex.plugins.join_to_talk.JoinToTalkPlugin;
import norvivex.plugins.permission.PermissionPlugin;
import norvivex.plugins.sip_bridge.SipBridgePlugin;
import norvivex.plugins.video_call.VideoCallPlugin;
import norvivex.service.LifecycleService;
import norvivex.service.MessageType;

/**
 * Lifecycle service that is also a channel listener and an audio listener; init must run before
 * start, because start registers on the ChannelPlugin that init stores in a field.
 */
public class DynamicCallService implements LifecycleService, ChannelServiceListener, AudioListener {

    /**
     * Channel config key whose value is the Gson JSON of the DynamicCall; parseDynamicCall treats
     * a channel as a dynamic call only if this key holds a non-blank value.
     */
    public static final String KEY_DYNAMIC_CALL_CONFIG = "dynamic_call_config";

    /**
     * Period handed to Ticker.start for the removal check in startRemoveTimer.
     */
    private static final int REMOVE_PERIOD = 500;
    /**
     * One worker thread, so create and remove requests run one at a time in the order they were
     * submitted, and never overlap with each other.
     */
    public static final ExecutorService DYNAMIC_CALL_EXECUTOR = Executors.newSingleThreadExecutor(
        new OrderedTaskThreadFactory("DynamicCallServiceTaskThread"));
    private static final Logger logger = LoggerFactory.getLogger(DynamicCallService.class.getName());
    /**
     * Shared Gson with default settings, used both to write the DynamicCall into the channel
     * config and to read it back in parseDynamicCall.
     */
    private static final Gson gson = new GsonBuilder()
        .create();
    
    /**
     * Call ids whose creator asked for push-to-talk; an id is added before the create request is
     * sent and removed once onChannelAdded starts talking, or through removeCallIdToStartPtt.
     */
    private final Set<String> callIdsToStartPtt = new CopyOnWriteArraySet<>();
    /**
     * Call id to target channel id for calls asked to end, with -1 meaning each member goes to its
     * previous or default channel. An entry stays here until onChannelRemoved or stop clears it,
     * so every tick repeats the moves for members still in the channel.
     */
    private final Map<String, Integer> callIdsToRemove = new ConcurrentHashMap<>();
    /**
     * Channel id to the last wall-clock millis of voice activity or creation. These collections
     * are written by the executor, the ticker and the listener callbacks, so they are concurrent
     * types.
     */
    private final Map<Integer, Long> lastActiveTimes = new ConcurrentHashMap<>();
    
    /**
     * Volatile so the ticker task sees stop at once and skips its work.
     */
    private volatile boolean started;
    /**
     * Handle of the ticker task, so a later start or stop can cancel it.
     */
    private Future<?> timerTask;
    private ChannelPlugin channelPlugin;

    /**
     * Only looks up the ChannelPlugin; listeners are not registered until start.
     */
    @Override
    public void init() {
        channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
    }

    /**
     * Activity times are cleared first so silence from an earlier run cannot end a call at once.
     * started is set last, so a tick that fires before it returns without doing anything.
     */
    @Override
    public void start() {
        lastActiveTimes.clear();
        channelPlugin.addListener(this);
        Globals.SERVICE.addAudioListener(this);
        startRemoveTimer();
        started = true;
    }

    /**
     * Mirrors start in reverse: clearing started first makes any tick still running return early
     * while the timer and listeners are taken down.
     */
    @Override
    public void stop() {
        started = false;
        stopRemoveTimer();
        Globals.SERVICE.removeAudioListener(this);
        final ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        channelPlugin.removeListener(this);
        // Pending removals are dropped, so a restart does not replay them.
        clearCallIdsToRemoves();
        lastActiveTimes.clear();
    }

    @Override
    public void reset() {
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Runs on each client for each new channel, but only the client of the call's creator acts, so
     * the users are moved in once rather than by every member.
     */
    @Override
    public void onChannelAdded(Channel channel) {
        // Emergency channels and permanent channels are never dynamic calls here, whatever their
        // config holds.
        if (channel == null || EmergencyPlugin.isChannelEmergency(channel) || !channel.isTemporary()) {
            return;
        }
        final DynamicCall dynamicCall = parseDynamicCall(channel);
        final User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        // A channel without call config, or a call made by someone else, is ignored. The creator
        // check compares user ids taken from the parsed JSON.
        if (dynamicCall == null || currentUser == null || currentUser.getId() != dynamicCall.getCreatorId()) {
            return;
        }
        // Stamping the creation time gives the new call its full timeout before the first voice
        // packet.
        lastActiveTimes.put(channel.getId(), System.currentTimeMillis());
        // The creator of the call moves the listed destinations into the new channel.
        moveMembersIn(channel, dynamicCall);
        if (Globals.isDebugMode()) {
            logger.warn("TR-1794: dynamic call channel #{} '{}' added under parent #{}, moving in {}",
                channel.getId(), channel.getName(), channel.getParentId(), dynamicCall.getUserIdsToAdd());
        }
        // If createDynamicCall was asked to start push-to-talk, it is done now that the channel
        // exists, and the id is dropped so it runs only once.
        if (callIdsToStartPtt.contains(dynamicCall.getCallId())) {
            JoinToTalkPlugin joinToTalkPlugin = Globals
                .SERVICE.getPluginManager()
                .getPlugin(JoinToTalkPlugin.class);
            joinToTalkPlugin.joinAndTalk(channel.getId());
            callIdsToStartPtt.remove(dynamicCall.getCallId());
        }
    }

    /**
     * Moves every online destination of {@code dynamicCall} into the call {@code channel},
     * skipping users whose current channel may not be released by the current user.
     * <p>
     * A destination in an emergency gets an emergency stop command first. When video
     * calls are enabled, the video call plugin decides whether a user needs to be moved.
     */
    public static void moveMembersIn(Channel channel, DynamicCall dynamicCall) {
        // Fetched once outside the loop; each user gets its own UserState request, and the server
        // performs the actual move.
        final VideoCallPlugin videoCallPlugin = Globals.SERVICE.getPluginManager().getPlugin(VideoCallPlugin.class);
        dynamicCall.getUserIdsToAdd().forEach(userId -> {
            final User user = Globals.SERVICE.getUserManager().getUser(userId);
            // Offline or unknown users are skipped, and so are users whose current channel
            // EmergencyPlugin will not let the current user release.
            if (user == null
                || !user.isOnline()
                || !EmergencyPlugin.isCurrentUserAllowedReleaseChannel(user.getChannel())) {
                return;
            }
            // The emergency stop is sent before the video check below, so an emergency user gets
            // it even when no move follows.
            if (EmergencyPlugin.isUserEmergency(user)) {
                EmergencyDropperPlugin emergencyDropperPlugin = Globals
                    .SERVICE.getPluginManager()
                    .getPlugin(EmergencyDropperPlugin.class);
                emergencyDropperPlugin.sendEmergencyStopCommand(user);
            }
            // With video calls on, the video plugin may keep a user where they are.
            if (videoCallPlugin.isEnabled() && !videoCallPlugin.needToMove(user, channel)) {
                return;
            }
            // A UserState carrying the target channel id, user id and session asks the server to
            // move that user.
            NorvivexProto.UserState.Builder userState = NorvivexProto.UserState.newBuilder()
                .setChannelId(channel.getId())
                .setUserId(user.getId())
                .setSession(user.getSession());
            Globals.SERVICE.getConnectionManager().sendMessage(MessageType.UserState, userState);
        });
    }

    @Override
    public void onChannelUpdated(Channel channel) {
    }

    /**
     * Do NOT touch user states in channel onRemoved listener.
     */
    @Override
    public void onChannelRemoved(Channel channel) {
        // Runs on the call executor, so it is ordered with the create and remove requests queued
        // there. It only clears the parked removal, which stops further move attempts for that
        // call.
        DYNAMIC_CALL_EXECUTOR.execute(() -> {
            final DynamicCall dynamicCall = parseDynamicCall(channel);
            if (dynamicCall == null || dynamicCall.getCallId() == null) {
                return;
            }
            // Only this and stop delete parked removals, so the ticker keeps moving members out
            // until the channel is really gone.
            removeCallIdToRemove(dynamicCall.getCallId());
        });
    }

    @Override
    public void onVoiceSent(byte[] data, User fromUser, Channel userChannel) {
        onVoiceReceivedOrSent(userChannel);
    }

    @Override
    public void onVoiceReceived(byte[] data, User fromUser, Channel userChannel) {
        onVoiceReceivedOrSent(userChannel);
    }

    /**
     * Any channel's voice refreshes its timestamp, not only call channels;
     * nextOpenDynamicCallChannelId and the timeout logic read it only for channels carrying call
     * config.
     */
    private void onVoiceReceivedOrSent(Channel userChannel) {
        lastActiveTimes.put(userChannel.getId(), System.currentTimeMillis());
    }

    /**
     * Same as the full variant with no name template, so no "nameTemplate" is put into the extra
     * info.
     */
    public void createDynamicCall(DynamicCall dynamicCall,
                                  boolean startPtt,
                                  Map<String, String> configs) {
        createDynamicCall(dynamicCall, startPtt, null, configs);
    }

    /**
     * @param configs extra channel configs sent along with the new channel state
     */
    public void createDynamicCall(DynamicCall dynamicCall,
                                  boolean startPtt,
                                  String templateName,
                                  Map<String, String> configs) {
        // All work is deferred to the call executor, so the caller returns before any check or
        // request is made.
        DYNAMIC_CALL_EXECUTOR.execute(() -> {

            final User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
            // Creation is refused while the current user may not release their current channel, as
            // EmergencyPlugin decides, or when nobody is logged in.
            if (!canCreateDynamicCall() || currentUser == null) {
                return;
            }
            // The creator id goes into the JSON; onChannelAdded and the timeout check compare it
            // with the current user.
            dynamicCall.setCreatorId(currentUser.getId());
            // May rewrite the parent id before it is used for the duplicate check below and for
            // the ChannelState request.
            checkParentChannel(dynamicCall);
            // A call with the same id already exists, so the current user joins the channel found
            // for the given call instead of creating a second one, talking at once if startPtt was
            // set.
            if (getDynamicCall(dynamicCall.getCallId()) != null) {
                final Channel channel = getChannel(dynamicCall);
                if (channel != null) {
                    if (startPtt) {
                        JoinToTalkPlugin joinToTalkPlugin = Globals
                            .SERVICE.getPluginManager()
                            .getPlugin(JoinToTalkPlugin.class);
                        joinToTalkPlugin.joinAndTalk(channel.getId());
                    } else {
                        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
                        channelPlugin.joinChannelIfPossible(channel.getId());
                    }
                }
                return;
            }
            if (startPtt) {
                // In order to establish PTT right after the channel creation, we will remember the call
                callIdsToStartPtt.add(dynamicCall.getCallId());
            }
            // The id was recorded for push-to-talk before this request is sent, so it is already
            // present when the server's channel announcement reaches onChannelAdded. The request
            // is for a temporary channel under the checked parent, with the call JSON under
            // KEY_DYNAMIC_CALL_CONFIG.
            NorvivexProto.ChannelState.Builder channelState = NorvivexProto.ChannelState.newBuilder()
                .setTemporary(true)
                .setParent(dynamicCall.getParentChannelId())
                .setName(dynamicCall.getChannelName())
                .addConfig(NorvivexProto.KeyValue.newBuilder()
                    .setKey(KEY_DYNAMIC_CALL_CONFIG)
                    .setValue(gson.toJson(dynamicCall)));

            // Extra info (creator name and id, creation millis, optional template) is built as a
            // separate JSON object stored under "call_extra_info", apart from the DynamicCall
            // JSON.
            JsonObject confValue = new JsonObject();
            confValue.addProperty("creatorName", Globals.SERVICE.getUserManager().getCurrentUser().getName());
            confValue.addProperty("createTime", System.currentTimeMillis());
            confValue.addProperty("creatorId", Globals.SERVICE.getUserManager().getCurrentUser().getId());
            if (templateName != null) {
                confValue.addProperty("nameTemplate", templateName);
            }
            Gson gson = new GsonBuilder().create();
            String json = gson.toJson(confValue);

            // Caller configs are appended after the call config; a null or empty map adds nothing.
            if (configs != null && !configs.isEmpty()) {
                configs.forEach((k,v) -> {
                    channelState.addConfig(NorvivexProto.KeyValue.newBuilder()
                        .setKey(k)
                        .setValue(v));
                });
            }

            // Added last, after the caller configs.
            channelState.addConfig(NorvivexProto.KeyValue.newBuilder()
                .setKey("call_extra_info")
                .setValue(json));

            Globals.SERVICE.getConnectionManager().sendMessage(MessageType.ChannelState, channelState);
            logger.warn(String.format("Channel create %s requested fro users: %s",  dynamicCall.getChannelName(),  dynamicCall.getUserIdsToAdd()));
        });
    }

    /**
     * True only when the channel has the same id as the SIP, TETRA or analog main channel of the
     * SIP bridge controller; with no bridge plugin or controller it is false.
     */
    private static boolean isBridgeRootChannel(Channel channel) {
        final SipBridgePlugin sipPlugin = Globals.SERVICE.getPluginManager().getPlugin(SipBridgePlugin.class);
        if (channel == null || sipPlugin == null || sipPlugin.getController() == null) {
            return false;
        }

        Channel sipRoot = sipPlugin.getController().getSipMainChannel();
        Channel tetraRoot = sipPlugin.getController().getTetraMainChannel();
        Channel analogRoot = sipPlugin.getController().getAnalogMainChannel();
        return (sipRoot != null && sipRoot.getId() == channel.getId())
            || (tetraRoot != null && tetraRoot.getId() == channel.getId())
            || (analogRoot != null && analogRoot.getId() == channel.getId());
    }

    /**
     * Picks the parent for a new call. A parent that is itself a temporary, non-emergency channel
     * is replaced by that channel's parent, and a bridge root is kept as is. Otherwise, unless
     * ChannelConfigTest is enabled, an unusable parent is replaced by the first usable choice
     * among: the user's last static channel, the channel in the "group" user config, or the first
     * listed channel.
     */
    private void checkParentChannel(DynamicCall dynamicCall) {
        final PermissionPlugin permissionPlugin = Globals.SERVICE.getPluginManager().getPlugin(PermissionPlugin.class);
        // Without a call or a stored ChannelPlugin there is no candidate, which sends the code
        // straight into the fallback chain below.
        Channel channelToTry = dynamicCall != null
            && channelPlugin != null
            ? channelPlugin.getChannel(dynamicCall.getParentChannelId()) : null;
        // Example: a call requested under temporary call channel 12 whose parent is 3 is made
        // under 3, so calls do not nest inside other calls.
        if (channelToTry != null
            && channelToTry.isTemporary()
            && !EmergencyPlugin.isChannelEmergency(channelToTry)) {
            // If current dynamic call is the child of another dynamic call, then try to use parent-parent channel.
            channelToTry = channelPlugin.getChannel(channelToTry.getParentId());
            dynamicCall.setParentChannelId(channelToTry.getId());
        }
        // Bridge root channels are accepted even if they would fail the server and permission
        // checks below.
        if (isBridgeRootChannel(channelToTry)) {
            return;
        }
        // A parent is unusable if it is missing, temporary, not from the server, or the user may
        // not enter the chosen parent id; in test mode the requested parent is kept.
        if ((channelToTry == null
                || channelToTry.isTemporary()
                || !BridgePlugin.isChannelFromServer(channelToTry)
                || !permissionPlugin.canEnter(dynamicCall.getParentChannelId()))
            && !Globals.SERVICE.getPluginManager().getPlugin(ChannelConfigTest.class).isEnabled()) {
            final User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
            // First fallback: the last static channel of the current user, held to the same four
            // tests.
            int lastChannelId = currentUser.getLastStaticChannelId();
            channelToTry = channelPlugin != null ? channelPlugin.getChannel(lastChannelId) : null;
            if (channelToTry == null
                || channelToTry.isTemporary()
                || !BridgePlugin.isChannelFromServer(channelToTry)
                || !permissionPlugin.canEnter(lastChannelId)) {
                // Second fallback reads the "group" user config; the default "-1" is used when it
                // is unset. This channel is not held to the from-server test.
                int defaultChannelId = Integer
                    .parseInt(Globals
                        .SERVICE.getUserManager()
                        .getCurrentUser()
                        .getConfigOrDefault("group", "-1"));
                channelToTry = channelPlugin != null ? channelPlugin.getChannel(defaultChannelId) : null;
                if (channelToTry == null
                    || channelToTry.isTemporary()
                    || !permissionPlugin.canEnter(defaultChannelId)) {
                    // take the first channel from the list
                    List<Channel> channels = channelPlugin.getChannels();
                    // Last fallback; with an empty or null list the parent id is left as it was.
                    if (channels != null && channels.size() > 0) {
                        dynamicCall.setParentChannelId(channels.get(0).getId());
                    }
                } else {
                    // take the default channel
                    dynamicCall.setParentChannelId(defaultChannelId);
                }
            } else {
                // take the last static channel of the current user
                dynamicCall.setParentChannelId(lastChannelId);
            }
        }
    }

    /**
     * Scans every channel and parses its config on each call; a blank id finds nothing, and the
     * first call whose id matches is returned.
     */
    public DynamicCall getDynamicCall(String callId) {
        if (StringUtils.isBlank(callId)) {
            return null;
        }
        for (DynamicCall dynamicCall : getDynamicCalls()) {
            if (dynamicCall.getCallId() != null && dynamicCall.getCallId().equals(callId)) {
                return dynamicCall;
            }
        }
        return null;
    }

    public DynamicCall getDynamicCall(Channel channel) {
        return parseDynamicCall(channel);
    }

    /**
     * Linear scan like getDynamicCall(String); the first call with that channel name wins.
     */
    public DynamicCall getDynamicCallByChannelName(String channelName) {
        for (DynamicCall dynamicCall : getDynamicCalls()) {
            if (dynamicCall.getChannelName().equals(channelName)) {
                return dynamicCall;
            }
        }
        return null;
    }

    /**
     * Collects a freshly parsed DynamicCall for each channel that has call config, each carrying
     * its channel's id.
     */
    private List<DynamicCall> getDynamicCalls() {
        List<DynamicCall> dynamicCalls = new ArrayList<>();
        final ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        for (Channel channel : channelPlugin.getChannels()) {
            DynamicCall dynamicCall = parseDynamicCall(channel);
            if (dynamicCall != null) {
                dynamicCalls.add(dynamicCall);
            }
        }
        return dynamicCalls;
    }

    /**
     *
     * @param callId
     * @param channelToMoveId where the call members will be moved. It can be {@code null}
     *                        then the 'default' channel for member is selected
     */
    public void removeDynamicCall(String callId, Integer channelToMoveId) {
        // -1 means that the members are moved to their previous or 'default' channel
        Integer[] t = {channelToMoveId};
        // Blank ids are dropped on the executor. The request is only parked; the ticker performs
        // the moves on a later tick.
        DYNAMIC_CALL_EXECUTOR.execute(() -> {
            if (StringUtils.isBlank(callId)) {
                return;
            }
            // A null target becomes -1. Asking again for the same call replaces the earlier
            // target.
            t[0] = channelToMoveId != null ? channelToMoveId : -1;
            putCallIdToRemove(callId, t[0]);
        });
    }

    /**
     * Cancels a pending push-to-talk start; null is ignored.
     */
    public void removeCallIdToStartPtt(String callId) {
        if (callId == null) {
            return;
        }
        callIdsToStartPtt.remove(callId);
    }

    /**
     * Matches on the channelId in the given object, which parseDynamicCall sets from the channel,
     * and returns null if no current channel has that id.
     */
    public Channel getChannel(DynamicCall dynamicCall) {
        final ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        for (Channel channel : channelPlugin.getChannels()) {
            if (channel.getId() == dynamicCall.getChannelId()) {
                return channel;
            }
        }
        return null;
    }

    /**
     * Whether {@code channelId} is a dynamic-call channel the current user may enter.
     */
    public boolean isOpenDynamicCallChannel(int channelId) {
        // True only if the channel exists, carries call config and PermissionPlugin lets the
        // current user enter it.
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        Channel channel = channelPlugin != null ? channelPlugin.getChannel(channelId) : null;
        if (channel == null || getDynamicCall(channel) == null) {
            return false;
        }
        PermissionPlugin permissionPlugin = Globals.SERVICE.getPluginManager().getPlugin(PermissionPlugin.class);
        return permissionPlugin.canEnter(channelId);
    }

    /**
     * The accessible dynamic-call channel with the most recent voice activity
     * (ties broken by the higher channel id).
     *
     * @param excludingChannelId a channel to skip (the current one), or {@code -1}
     * @return the channel id, or {@code -1} if there is no other accessible call channel
     */
    public int nextOpenDynamicCallChannelId(int excludingChannelId) {
        // Calls with no recorded activity count as 0, so any call with voice beats them.
        PermissionPlugin permissionPlugin = Globals.SERVICE.getPluginManager().getPlugin(PermissionPlugin.class);
        int bestId = -1;
        long bestActive = Long.MIN_VALUE;
        for (DynamicCall call : getDynamicCalls()) {
            int id = call.getChannelId();
            if (id == excludingChannelId || !permissionPlugin.canEnter(id)) {
                continue;
            }
            long active = lastActiveTimes.getOrDefault(id, 0L);
            // Example: channel 5 and channel 7 both last active at 1000 and channel 9 never active
            // gives 7, because the tie goes to the higher id.
            if (active > bestActive || (active == bestActive && id > bestId)) {
                bestActive = active;
                bestId = id;
            }
        }
        return bestId;
    }

    /**
     * Time left until a dynamic call is ended because of silence, computed
     * from the timestamps of its last voice activity.
     *
     * @param dynamicCall to check
     * @return time to end in millis or 0 if the call has no timeout or no recorded activity
     */
    public long getTimeToEnd(DynamicCall dynamicCall) {
        // A timeout of 0 means the call never ends for silence.
        if (dynamicCall.getTimeout() == 0) {
            return 0;
        }
        long lastActiveTime = lastActiveTimes.getOrDefault(dynamicCall.getChannelId(), 0L);
        if (lastActiveTime == 0) {
            return 0;
        }
        // Adds one second to the remaining time, then limits the result to the range 0 to timeout.
        // Example: timeout 60000 and last voice 10000 ms ago gives 60000 - 10000 + 1000 = 51000;
        // voice just now gives 61000, which is limited to 60000.
        long timeToEnd = lastActiveTime + dynamicCall.getTimeout() - System.currentTimeMillis() + 1000L;
        return Math.min(Math.max(timeToEnd, 0L), dynamicCall.getTimeout());
    }

    /**
     * Creation follows the same EmergencyPlugin release rule as moving users, applied to the
     * current channel, which may be null.
     */
    private boolean canCreateDynamicCall() {
        final Channel currentChannel = channelPlugin != null ? channelPlugin.getCurrentChannel() : null;
        return EmergencyPlugin.isCurrentUserAllowedReleaseChannel(currentChannel);
    }

    /**
     * Any earlier task is stopped first, so a repeated start does not leave two tickers running.
     */
    private void startRemoveTimer() {
        Ticker.stop(timerTask);
        // Each tick reads the channel list once and passes it to both checks, so the user-action
        // pass and the timeout pass see the same calls.
        this.timerTask = Ticker.start(() -> {
            if (!started) {
                return;
            }
            try {
                // Check if some dynamic call can be removed
                Map<String, Integer> callIdsToRemove = getCallIdsToRemove();
                final List<DynamicCall> dynamicCalls = getDynamicCalls();
                checkCallsToRemoveByUserAction(callIdsToRemove, dynamicCalls);
                checkCallsToRemoveByTimeout(dynamicCalls);
            } catch (Exception exception) {
                logger.error(ExceptionUtils.buildStackTrace(exception));
            }
        }, REMOVE_PERIOD);
    }

    /**
     * For each parked call id that still has a call channel the current user may release, every
     * online user in that channel is sent a move request. Ids whose channel is already gone are
     * skipped and stay parked until onChannelRemoved.
     */
    private void checkCallsToRemoveByUserAction(Map<String, Integer> callIdsToRemove, List<DynamicCall> dynamicCalls) {
        for (String callId : callIdsToRemove.keySet()) {
            int channelToMoveId = callIdsToRemove.get(callId);
            final DynamicCall dynamicCall = dynamicCalls
                .stream()
                .filter(call -> call != null
                    && call.getCallId() != null
                    && call.getCallId().equals(callId))
                .findFirst()
                .orElse(null);
            if (dynamicCall == null) {
                continue;
            }
            Channel channel = getChannel(dynamicCall);
            // Calls in channels that the current user may not release are left alone this tick but
            // stay queued.
            if (channel == null || !EmergencyPlugin.isCurrentUserAllowedReleaseChannel(channel)) {
                continue;
            }
            // Members are found from the user list by comparing channel ids, counting only online
            // users.
            List<User> users = Globals
                .SERVICE.getUserManager()
                .getUsers()
                .stream()
                .filter(user -> user != null
                    && user.isOnline()
                    && user.getChannel() != null
                    && user.getChannel().getId() == channel.getId())
                .collect(Collectors.toList());
            if (Globals.isDebugMode() && !users.isEmpty()) {
                logger.warn("TR-1794: moving {} member(s) out of dynamic call channel #{} '{}'",
                    users.size(), channel.getId(), channel.getName());
            }
            users.forEach(user -> {
                // -1 sends each member to their own previous or default channel as given by
                // ChannelJumpingPlugin; otherwise all members go to the given channel.
                int channelId = channelToMoveId != -1
                    ? channelToMoveId
                    : ChannelJumpingPlugin.getPreviousOrDefaultChannelId(user);
                // A target equal to the call channel itself would keep the user inside, so the
                // ChannelPlugin default for that user is used instead.
                channelId = channelId != channel.getId() ? channelId : channelPlugin.getDefaultChannelId(user);
                NorvivexProto.UserState.Builder userState = NorvivexProto.UserState.newBuilder()
                    .setChannelId(channelId)
                    .setUserId(user.getId())
                    .setSession(user.getSession());
                Globals.SERVICE.getConnectionManager().sendMessage(MessageType.UserState, userState);
            });
        }
    }

    /**
     * Only the creator's client ends silent calls, and only calls whose channel it may release and
     * whose timeout is not zero.
     */
    private void checkCallsToRemoveByTimeout(List<DynamicCall> dynamicCalls) {
        for (DynamicCall dynamicCall : dynamicCalls) {
            final User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
            final Channel channel = getChannel(dynamicCall);
            if (channel == null
                || currentUser == null
                || dynamicCall.getCreatorId() != currentUser.getId()
                || !EmergencyPlugin.isCurrentUserAllowedReleaseChannel(channel)
                || dynamicCall.getTimeout() == 0) {
                continue;
            }
            long lastActiveTime = lastActiveTimes.computeIfAbsent(channel.getId(), id -> System.currentTimeMillis());
            // A channel with no recorded activity is recorded as active at the first tick that
            // sees it, so it gets its full timeout from then. onChannelAdded records the creation
            // time for the creator, which gives a fresh call its full timeout.
            if (lastActiveTime + dynamicCall.getTimeout() < System.currentTimeMillis()) {
                // Example: timeout 30000 with last activity at 100000 queues the removal from the
                // first tick after 130000. Repeated ticks only rewrite the same map entry with -1.
                removeDynamicCall(dynamicCall.getCallId(), null);
            }
        }
    }

    /**
     * Cancels the ticker; the started flag is cleared separately in stop.
     */
    private void stopRemoveTimer() {
        Ticker.stop(timerTask);
    }

    /**
     * Returns null for a null channel or a blank or missing config. Otherwise it builds a new
     * DynamicCall from the JSON on every call, so changes to the returned object are not written
     * back to the channel.
     */
    public static DynamicCall parseDynamicCall(Channel channel) {
        if (channel == null) {
            return null;
        }
        // The empty-string default makes a channel without the key fall into the blank check
        // below.
        final String callConfig = channel.getConfigOrDefault(KEY_DYNAMIC_CALL_CONFIG, StringUtils.EMPTY);
        if (StringUtils.isBlank(callConfig)) {
            return null;
        }
        // Gson returns null for JSON that is the literal null, which is handled below; malformed
        // JSON makes Gson throw.
        DynamicCall dynamicCall = gson.fromJson(callConfig, DynamicCall.class);
        if (dynamicCall == null) {
            return null;
        }
        // The channel id always comes from the channel, never from the JSON, so a copied config
        // cannot point at another channel.
        dynamicCall.setChannelId(channel.getId());
        return dynamicCall;
    }

    /**
     * Runs on the call executor through removeDynamicCall.
     */
    private void putCallIdToRemove(String callId, Integer channelToMoveId) {
        if (Globals.isDebugMode()) {
            logger.warn("TR-1794: client asked to end dynamic call {} (move members to #{})",
                callId, channelToMoveId);
        }
        // A later request for the same call overwrites the stored target.
        callIdsToRemove.put(callId, channelToMoveId);
    }

    /**
     * Hands out the live map itself; readers see concurrent updates.
     */
    private Map<String, Integer> getCallIdsToRemove() {
        return callIdsToRemove;
    }
    
    /**
     * Called from onChannelRemoved once the call channel is gone.
     */
    private void removeCallIdToRemove(String callId) {
        callIdsToRemove.remove(callId);
    }

    /**
     * Called by stop so removals do not survive a restart.
     */
    private void clearCallIdsToRemoves() {
        callIdsToRemove.clear();
    }
}
