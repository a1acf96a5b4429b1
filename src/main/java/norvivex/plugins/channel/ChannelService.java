/*
 * Keeps the client's model of server channels, multi-channels and zones up to date from protobuf
 * ChannelState and ChannelRemove messages that arrive through handleMessage. Channels the server
 * announces with a name go into totalListChannel. addChannel then retries on the JavaFX thread
 * until permissions and the parent are known, and only channels the user may enter move into
 * channels, the visible set that listeners hear about. Zones are requested when the connection
 * state becomes 3, with the server's "zones" config as a fallback, and activateZone debounces
 * switches before setActiveZone turns listening on or off per channel. Mute state and per-channel
 * sound settings are read from repositories in start and written back through saveMuteStatus and
 * event-bus volume events.
 */
package norvivex.plugins.channel;

import com.google.common.eventbus.Subscribe;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import de.vontis.vontis.NorvivexProto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.stream.Collectors;

import javafx.animation.Animation;
import javafx.animation.PauseTransition;
import javafx.application.Platform;
import javafx.scene.input.KeyEvent;
import javafx.util.Duration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.MainWindowController;
import norvivex.dc.ShortcutAgent;
import norvivex.dc.common.ConnectionUtil;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.core.NorvivexDC;
import norvivex.model.Channel;
import norvivex.model.MultiChannel;
import norvivex.model.User;
import norvivex.model.Zone;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.channel.zones.GetUnitiesListRequest;
import norvivex.plugins.channel.zones.UnityChannelDto;
import norvivex.plugins.channel.zones.ZoneParser;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.dguc.DGUCPlugin;
import norvivex.plugins.dguc.cross_server.UnitedCalls;
import norvivex.plugins.dguc.cross_server.UnitedCallsFeed;
import norvivex.plugins.dguc.cross_server.service_connection.ICrossChannelConnectionService;
import norvivex.plugins.emergency.EmergencyPlugin;
import norvivex.plugins.multilisten.MultiListenPlugin;
import norvivex.plugins.multilisten.MultiListenSettings;
import norvivex.plugins.multilisten.MultiListenUtils;
import norvivex.plugins.permission.PermissionObserver;
import norvivex.plugins.permission.PermissionPlugin;
import norvivex.plugins.user_monitoring.UserMonitoringPlugin;
import norvivex.service.LifecycleService;
import norvivex.service.MessageType;
import norvivex.service.ProtocolContext;
import norvivex.service.NorvivexService;
import norvivex.ui.components.cmitems.channelsoundcontrol.ChangeChannelVolumeSettingEvent;
import norvivex.ui.components.cmitems.channelsoundcontrol.ChannelSoundControl;
import norvivex.ui.components.cmitems.channelsoundcontrol.ShortcutVolumeEvent;

/**
 * Channel model management service.
 */
public class ChannelService extends ProtocolHandler implements LifecycleService, PermissionObserver, NorvivexService.ConnectionObserver {

    private static final Logger logger = LoggerFactory.getLogger(ChannelService.class.getName());

    /**
     * Upper bound on how many channels putChannelToMultichannel lets one multi-channel hold;
     * requested ids beyond it are dropped from the end of the request and a warning is shown.
     */
    public static final int MAX_IN_CROSS_CALL = 24;

    /**
     * Keyed by zone id. Once any zone is loaded, applyZones also stores a synthetic zone under id
     * -1 that stands for "no zone selected" and covers the visible channels.
     */
    private final Map<Integer, Zone> zones = new ConcurrentHashMap<>();

    /**
     * Visible channels only: those that passed the permission and emergency checks in addChannel.
     * Listeners, zone filtering and listening decisions all work from this map.
     */
    private final Map<Integer, Channel> channels = new ConcurrentHashMap<>();
    /**
     * Every channel the server has announced, including ones hidden from channels by permission.
     * State updates, parent lookups and broadcast searches use this map, so a channel stays known
     * here even when it is not visible.
     */
    private final Map<Integer, Channel> totalListChannel = new ConcurrentHashMap<>();
    private final Set<ChannelServiceListener> listeners = new CopyOnWriteArraySet<>();
    private final Set<ZoneServiceListener> zoneListeners = new CopyOnWriteArraySet<>();
    /**
     * Static and shared across instances: ids of channels muted for the current user on the
     * current host and port. It mirrors what channelRepository stores, and saveMuteStatus keeps
     * both in step.
     */
    public static final Set<Integer> muteChannelStatus = new CopyOnWriteArraySet<>();

    private final ChannelSettings channelSettings = NorvivexDC.SETTINGS.getSettings(ChannelSettings.class);

    /**
     * Multi-channel id to its members. An entry is created when a ChannelState assigns a
     * non-negative multi-channel id, and removed when its last channel leaves.
     */
    private final Map<Integer, MultiChannel> multiChannels = new ConcurrentHashMap<>();

    private static final ChannelRepository channelRepository = new ChannelRepository();
    private static final ChannelSoundSettingRepository channelSoundSettingRepository = new ChannelSoundSettingRepository();

    /**
     * Id of the selected zone. -1 means no zone filter, and stop resets it to 0. It is only
     * written after the debounce, inside setActiveZone.
     */
    private int activeZone;
    /**
     * Channels that would be restored to listening but lie outside the active zone. They are
     * remembered so they regain listening when a zone containing them is activated later.
     */
    private final Set<Integer>  channelsOutsideZone =  new HashSet<>();
    /**
     * Pending debounced zone switch, or null when none is scheduled; see activateZone.
     */
    private Timer activateZoneTimer = null;

    private boolean restoreMultilisten = false;
    /**
     * Built lazily by getListToMultiListenRestore. Null means it is recomputed on the next use,
     * which is why connection state 3, removeAllChannels and clearSessionState set it back to
     * null.
     */
    private List<Integer> multilistenChannelIdsForRestore;

    /**
     * Restarted by every addChannel, so it keeps running until one second passes with no channel
     * added. isInLoadProgress reads this to tell whether channels are still streaming in.
     */
    private final PauseTransition loadTransition = new PauseTransition(Duration.millis(1000));


    @Override
    public void init() {
    }

    @Override
    public void start() {
        PermissionPlugin permissionPlugin = Globals.SERVICE.getPluginManager().getPlugin(PermissionPlugin.class);
        permissionPlugin.addObserver(this);
        new ArrayList<>(channels.values()).forEach(channel -> {
            if (!permissionPlugin.canEnter(channel.getId())) {
                removeChannel(channel.getId());
            }
        });
        checkMuteStatusChannels();
        initChannelSoundSettings();
        Globals.EVENT_BUS.register(this);
    }

    /**
     * Loads the saved per-channel device entries and copies the device name, volume level and
     * up/down shortcuts onto the matching visible channel. Entries whose channel is not in
     * channels are skipped here; addChannel later calls setSoundSettings on channels as they
     * arrive.
     */
    private void initChannelSoundSettings() {
        channelSoundSettingRepository.initListSoundChannelSettings();
        if (channelSoundSettingRepository.getListChannelSoundSetting() != null) {
            channelSoundSettingRepository.getListChannelSoundSetting().forEach((key, value) -> {
                Channel ch = channels.get(value.channelId);
                if (ch != null) {
                    ch.setAudioDeviceName(value.getDeviceName());
                    ch.setVolumeLevel(value.getVolumeLevel());
                    ch.setVolumeUp(value.getVolumeUp());
                    ch.setVolumeDown(value.getVolumeDown());
                }
            });
        }
    }

    /**
     * Replaces the whole muted set with the ids stored for the current host, port and user id,
     * then marks each of them that is currently visible as muted. Channels added later pick up the
     * flag in handleMessage from this same set.
     */
    public void checkMuteStatusChannels() {
        muteChannelStatus.clear();
        muteChannelStatus.addAll(channelRepository.getChannelsStatus(ConnectionUtil.getHost(), ConnectionUtil.getPort(), Globals.SERVICE.getUserManager().getCurrentUser().getId()));
        muteChannelStatus.forEach(i -> {
            if (channels.get(i) != null) {
                channels.get(i).setMuted(true, false);
            }
        });
    }

    /**
     * Writes to the repository only on a real change. Unmuting a listed channel removes it, and
     * muting an unlisted one adds it. Calling saveMuteStatus(7, true) twice therefore stores
     * channel 7 once, and unmuting an unlisted channel does nothing.
     */
    public static void saveMuteStatus(int channelId, boolean status) {
        if (!status && muteChannelStatus.contains(channelId)) {
            channelRepository.remove(ConnectionUtil.getHost(), ConnectionUtil.getPort(), Globals.SERVICE.getUserManager().getCurrentUser().getId(), channelId);
            muteChannelStatus.remove(channelId);
        }
        if (status && !muteChannelStatus.contains(channelId)) {
            channelRepository.add(ConnectionUtil.getHost(), ConnectionUtil.getPort(), Globals.SERVICE.getUserManager().getCurrentUser().getId(), channelId);
            muteChannelStatus.add(channelId);
        }
    }

    /**
     * Clears the zones and requests the list of unities, using the server URL, the connection
     * token and the server id. A non-empty answer is turned into zones, while an empty answer or a
     * failed request falls back to the zones in the server config.
     */
    private void initZones() {
        zones.clear();
        GetUnitiesListRequest request = new GetUnitiesListRequest(
                ConnectionUtil.getServerUrl().toString(),
                ConnectionPlugin.getConnectionService().getToken(),
                Globals.SERVICE.getServerManager().getServerId()
        );

        request.setSuccessCallback((unities) -> {
            if (!unities.isEmpty()) {
                try {
                    // Only unities with state_id 1 become zones, each holding the set of its
                    // channel ids. Collectors.toMap throws on a duplicate zone id, and the catch
                    // below then logs the error so that no zones are applied.
                    Map<Integer, Zone> zoneMap = unities.stream()
                            .filter(u -> u.getState_id() == 1)
                            .map(u -> new Zone(u.getId(), u.getName(), u.getChannels().stream().map(UnityChannelDto::getChannel_id).collect(Collectors.toSet())))
                            .collect(Collectors.toMap(Zone::getId, u -> u));
                    applyZones(zoneMap);
                } catch (Exception e) {
                    logger.error("unities err:\n" + ExceptionUtils.buildStackTrace(e));
                }

            } else {
                logger.warn("No unities received");
                applyServerParamZone();
            }
        });
        request.setFailureCallback(err -> {
            logger.warn("unities not received: " + err);
            applyServerParamZone();
        });
        request.execute();

    }

    /**
     * Merges the parsed zones into the map. The synthetic -1 zone is added only when at least one
     * zone exists, so an empty parse leaves zones empty and stops at the next check without
     * activating anything.
     */
    private void applyZones(Map<Integer, Zone> parsedMap) {
        zones.putAll(parsedMap);
        if (!zones.isEmpty()) {
            Zone emptyZone = new Zone(-1, Globals.mBundle.getString("no_zone_selected"), channels.keySet());
            zones.put(-1, emptyZone);
        }
        if (zones.isEmpty()) {
            return;
        }
        // The saved zone is reused only if it still exists; otherwise -1 (no filter) is chosen.
        // For example, a saved id 12 that is absent from the new map activates -1.
        int lastZoneId = channelSettings.getLastZoneId();
        if (!zones.containsKey(lastZoneId)) {
            lastZoneId = -1;
        }
        // Copied into an effectively final local so the runLater lambda can capture it.
        int finalLastZoneId = lastZoneId;
        Platform.runLater(() -> {
            activateZone(finalLastZoneId);
            for (ZoneServiceListener listener : zoneListeners) {
                listener.onZonesUpdated();
            }
        });
    }

    /**
     * Unregisters the permission observer and cancels any pending zone switch, then clears the
     * channel maps and sound settings and resets activeZone to 0. Listeners, zones and
     * multi-channels are kept here; reset and clearSessionState clear those.
     */
    @Override
    public void stop() {
        PermissionPlugin permissionPlugin = Globals.SERVICE.getPluginManager().getPlugin(PermissionPlugin.class);
        permissionPlugin.removeObserver(this);
        if (activateZoneTimer != null) {
            activateZoneTimer.cancel();
        }
        totalListChannel.clear();
        activeZone = 0;
        channels.clear();
        channelSoundSettingRepository.clear();
        MultiListenUtils.clear();
        Globals.EVENT_BUS.unregister(this);
    }

    @Override
    public void reset() {
        // Goes through removeChannel for each visible channel, on a copy of the keys because
        // removeChannel removes entries from channels, so the permission and emergency plugins are
        // told about every removal.
        new ArrayList<>(channels.keySet()).forEach(this::removeChannel);
        listeners.clear();
        zones.clear();
        MultiListenUtils.clear();
        clearSessionState();
    }

    /**
     * Drops per-session state: the restore list (so it is recomputed), the multi-channels, the
     * outside-zone memory and the static mute set.
     */
    void clearSessionState() {
        multilistenChannelIdsForRestore = null;
        restoreMultilisten = false;
        multiChannels.clear();
        channelsOutsideZone.clear();
        muteChannelStatus.clear();
    }

    @Override
    public void handleMessage(MessageType type, byte[] protoBufMessage, ProtocolContext context) {
        try {
            if (type == MessageType.ChannelState) {
                NorvivexProto.ChannelState channelState = NorvivexProto.ChannelState.parseFrom(protoBufMessage);
                // The lookup uses totalListChannel, not channels, so channels hidden from the user
                // still receive their updates.
                Channel channel = totalListChannel.get(channelState.getChannelId());

                // Update
                if (channel != null) {
                    channelStateToChannel(channelState, channel);
                    for (ChannelServiceListener listener : listeners) {
                        listener.onChannelUpdated(channel);
                    }
                    return;
                }

                // Create (and update)
                if (!channelState.hasName()) {
                    // A state for an unseen channel that has no name is dropped completely,
                    // including any other fields it carries.
                    return;
                }
                channel = new Channel();
                channel.setId(channelState.getChannelId());
                if (channelState.hasParent()) {
                    channel.setParentId(channelState.getParent());
                } else {
                    // No parent means top level. getDefaultChannelId and addChannel treat a parent
                    // id below 0 that way.
                    channel.setParentId(-1);
                }
                if (channelState.hasTemporary()) {
                    channel.setTemporary(channelState.getTemporary());
                }
                // Multi-channel membership and config are applied before the channel is stored, so
                // its first appearance already carries them.
                channelStateToChannel(channelState, channel);
                final Channel ch = channel;
                if (EmergencyPlugin.isChannelEmergencyForbidden(channel, Globals.SERVICE.getUserManager().getCurrentUser())) {
                    EmergencyPlugin.forbidEmergencyChannel(channel);
                }
                // Stored before addChannel runs, because addChannel drops channels missing from
                // totalListChannel and waits until a channel's parent appears here.
                totalListChannel.put(ch.getId(), ch);
                // Listening is restored from the saved multi-listen list, and muting from the set
                // loaded by checkMuteStatusChannels.
                ch.setListening(getListToMultiListenRestore().contains(ch.getId()));
                ch.setMuted(muteChannelStatus.contains(ch.getId()), false);
                UnitedCallsFeed.appeared(
                        ch.getId(),
                        ChannelService::unitedCalls,
                        Platform::runLater
                );
                // The receive time passed here starts addChannel's five-second retry window.
                Platform.runLater(() -> addChannel(ch, System.currentTimeMillis()));

            } else if (type == MessageType.ChannelRemove) {
                NorvivexProto.ChannelRemove channelRemove = NorvivexProto.ChannelRemove.parseFrom(protoBufMessage);
                int channelId = channelRemove.getChannelId();
                // The lambda removes the channel from both the visible and the total map. The
                // channel returned by removed is used only for the log line below.
                Channel channel = UnitedCallsFeed.removed(
                        channelId,
                        id -> {
                            Channel removed = removeChannel(id);
                            totalListChannel.remove(id);
                            return removed;
                        },
                        ChannelService::unitedCalls,
                        Platform::runLater
                );
                logger.warn(String.format("Channel %s removed received (%s)", channelId, channel != null ? channel.getName() :  "-"));
            }
        } catch (Exception exception) {
            logger.error(ExceptionUtils.buildStackTrace(exception));
        }
    }

    /**
     * Computed once and then cached until reset to null. If the multi-listen plugin is disabled,
     * or restoring is turned off in its settings, the result is an empty list, so no channel
     * starts listening on arrival.
     */
    private List<Integer> getListToMultiListenRestore() {
        if (multilistenChannelIdsForRestore == null) {
            MultiListenPlugin multiListenPlugin = Globals.SERVICE.getPluginManager().getPlugin(MultiListenPlugin.class);
            if (multiListenPlugin.isEnabled()) {
                MultiListenSettings multiListenSettings = NorvivexDC.SETTINGS.getSettings(MultiListenSettings.class);
                restoreMultilisten = multiListenSettings.isRestoreMultilistenEnabled();
                multilistenChannelIdsForRestore = (restoreMultilisten ? multiListenSettings.getLastMultilistenChannelIds() : Collections.EMPTY_LIST);
            } else {
                multilistenChannelIdsForRestore = Collections.EMPTY_LIST;
            }
        }
        return multilistenChannelIdsForRestore;
    }

    /**
     * Each part is applied only when the state carries it. The name and the multi-channel id are
     * both optional, and config entries are applied one by one.
     */
    private void channelStateToChannel(NorvivexProto.ChannelState channelState, Channel channel) {
        if (channelState.hasName()) {
            channel.setName(channelState.getName());
        }

        if (channelState.hasMultiChannelId()) {
            // Remove channel from multi-channel map
            MultiChannel multiChannelOld = multiChannels.get(channel.getMultiChannelId());
            if (multiChannelOld != null) {
                multiChannelOld.removeChannelId(channel.getId());
                if (multiChannelOld.getChannelsCount() == 0) {
                    multiChannels.remove(multiChannelOld.getId());
                }
                for (ChannelServiceListener listener : listeners) {
                    listener.onMultiChannelUpdated(multiChannelOld);
                }
            }

            // Add channel to multi-channel map
            channel.setMultiChannelId(channelState.getMultiChannelId());

            int multiChannelId = channelState.getMultiChannelId();

            // A negative multi-channel id means the channel belongs to no multi-channel. The new
            // id is still stored on the channel, but no map entry is made.
            if (multiChannelId < 0) {
                Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class).rebuildLocalCSHoleMap();
            } else {
            MultiChannel multiChannel = multiChannels.get(multiChannelId);
            if (multiChannel == null) {
                multiChannel = new MultiChannel(multiChannelId);
            }
            multiChannel.putChannelId(channel.getId());
            multiChannels.put(multiChannelId, multiChannel);

            for (ChannelServiceListener listener : listeners) {
                listener.onMultiChannelUpdated(multiChannel);
            }
            Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class).rebuildLocalCSHoleMap();
            }
        }

        // A config entry with a value is set, and one without a value is deleted. A change to
        // "crch" refreshes the cross-connection list. When set, this only happens if
        // isConfigsExists is already true for the channel, checked before the new values are
        // applied below.
        Map<String, String> confAdd = new HashMap<>();
        List<String> confDel = new ArrayList<>();
        for (NorvivexProto.KeyValue keyValue : channelState.getConfigList()) {
            if (keyValue.hasValue()) {
                confAdd.put(keyValue.getKey(), keyValue.getValue());
                if ("crch".equals(keyValue.getKey())) {
                    if(channel.isConfigsExists()){
                        DGUCPlugin dgucPlugin = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);
                        dgucPlugin.updateCrossConnectionList();
                    }
                }
            } else {
                confDel.add(keyValue.getKey());
                if ("crch".equals(keyValue.getKey())) {
                    DGUCPlugin dgucPlugin = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);
                    dgucPlugin.updateCrossConnectionList();
                }
            }
        }

        // Read before putConfigListPrivate so configsChanged receives both the old and the new
        // cross-server connection name.
        String crchBefore = channel.getCrossServerConnectionName();
        channel.putConfigListPrivate(confAdd, confDel);
        UnitedCallsFeed.configsChanged(
                crchBefore,
                channel.getCrossServerConnectionName(),
                ChannelService::unitedCalls,
                Platform::runLater
        );
    }

    /**
     * Only losing access is handled here; a channel the user gains access to is not added by this
     * method.
     */
    @Override
    public void onPermissionsChanged(int channelId) {
        PermissionPlugin permissionPlugin = Globals.SERVICE.getPluginManager().getPlugin(PermissionPlugin.class);
        if (!permissionPlugin.canEnter(channelId)) {
            removeChannel(channelId);
        }
    }

    public Channel getChannel(int channelId) {
        return channels.get(channelId);
    }

    /**
     * A live view of the visible map's values, not a copy.
     */
    public Collection<Channel> getChannels() {
        return channels.values();
    }

    public Channel getCurrentChannel() {
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        return currentUser == null ? null : currentUser.getChannel();
    }

    /**
     * Determine default channel ID for the current user.
     * The priority is as follows:
     * In first order - 'group' config property from current user.
     * In second order - the first top-level channel.
     * If there is no such channel - return -1.
     *
     * @return default channel ID or -1
     */
    public int getDefaultChannelIdForCurrentUser() {
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        return getDefaultChannelId(currentUser);
    }

    /**
     * Determine default channel ID for the specified user.
     * The priority is as follows:
     * In first order - 'group' config property from the user.
     * In second order - the first top-level channel.
     * If there is no user or no such channel - return -1.
     *
     * @param user user
     * @return default channel ID or -1
     */
    public int getDefaultChannelId(User user) {
        // When no "group" config is set, the fallback is the first channel with a negative parent
        // in the iteration order of the concurrent map, which follows no particular order.
        // Integer.parseInt throws if the group value is not a number. For example, group "15"
        // gives 15.
        if (user == null) { return -1; }
        String defaultChannelId = user.getConfigOrDefault("group", "-1");
        if (defaultChannelId.equals("-1")) {
            for (Channel channel : getChannels()) {
                if (channel.getParentId() < 0) {
                    defaultChannelId = String.valueOf(channel.getId());
                    break;
                }
            }
        }
        return Integer.parseInt(defaultChannelId);
    }

    public void joinChannel(int channelId) {
        // -1 selects the current user in the two-argument form.
        joinChannel(channelId, -1);
    }

    /**
     * A userId of 0 or more moves that user, and a negative one moves the current user; if the
     * user is unknown nothing is sent. Only a UserState request is sent, so the local model
     * changes when the server answers.
     */
    public void joinChannel(int channelId, int userId) {
        User currentUser = null;
        if (userId >= 0) {
            currentUser = Globals.SERVICE.getUserManager().getUser(userId);
        } else {
            currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        }
        if (currentUser == null) {
            return;
        }

        NorvivexProto.UserState.Builder sendMessage = NorvivexProto.UserState.newBuilder();
        sendMessage.setUserId(currentUser.getId());
        sendMessage.setSession(currentUser.getSession());
        sendMessage.setChannelId(channelId);
        Globals.SERVICE.getConnectionManager().sendMessage(MessageType.UserState, sendMessage);
    }

    /**
     * The join is refused when the user sits in an emergency channel they are not allowed to
     * release.
     */
    public void joinChannelIfPossible(int channelId) {
        Channel currentChannel = getCurrentChannel();
        if (EmergencyPlugin.isCurrentChannelEmergency()) {
            if (!EmergencyPlugin.isCurrentUserAllowedReleaseChannel(currentChannel)) {
                return;
            }
        }
        joinChannel(channelId);
    }

    /**
     * Clears both channel maps, forces the restore list to be rebuilt, empties all multi-channels
     * with notification and clears the main window if it exists. onChannelRemoved is not sent for
     * the cleared channels.
     */
    public void removeAllChannels() {
        totalListChannel.clear();
        channels.forEach((k,v) -> v.removeChannelChangeListener(null));
        channels.clear();
        multilistenChannelIdsForRestore = null;
        forgetMultiChannels();
        if (MainWindowController.getInstance() != null) {
            MainWindowController.getInstance().removeAllChannels();
        }
    }

    private void forgetMultiChannels() {
        // A snapshot is taken and the map cleared first, and each group's member set is emptied,
        // so listeners see empty groups that are no longer registered.
        List<MultiChannel> forgotten = new ArrayList<>(multiChannels.values());
        multiChannels.clear();
        for (MultiChannel multiChannel : forgotten) {
            multiChannel.getChannels().clear();
            for (ChannelServiceListener listener : listeners) {
                listener.onMultiChannelUpdated(multiChannel);
            }
        }
    }

    /**
     * Add channel to the service and notify the listeners.
     * While its permissions or parent are not yet known, the call is retried
     * for up to five seconds after the enter time.
     *
     * @param channel the channel
     * @param enterTime time in milliseconds when the channel was received
     */
    public void addChannel(Channel channel, long enterTime) {
        // The plugin is looked up on every attempt because this method re-enters itself while
        // retrying.
        PermissionPlugin permissionPlugin = Globals.SERVICE.getPluginManager().getPlugin(PermissionPlugin.class);
        if (permissionPlugin == null) { return;}
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        // Waits while the channel has no permission record, its parent is not yet known, or it is
        // an emergency channel and the current user has no channel yet. Once more than 5000 ms
        // have passed since enterTime, it stops waiting and continues with whatever is known. For
        // example, a channel received at T whose parent never arrives is processed at about
        // T+5000.
        if ( (!permissionPlugin.isExistsPermissionsRecord(channel.getId())
                || ((channel.getParentId() >= 0 ) && !totalListChannel.containsKey(channel.getParentId()))
                || ((currentUser == null || currentUser.getChannel() == null) && EmergencyPlugin.isChannelEmergency(channel)))
                && enterTime >= System.currentTimeMillis() - 5000 )
        {
            logger.info(String.format("process > channel: %s  %s", channel.getId(), channel.getName()));
            // Each retry sleeps 300 ms on a new thread, then re-enters on the JavaFX thread.
            new Thread(() -> {
                try {
                    Thread.sleep(300);
                    Platform.runLater(() -> addChannel(channel, enterTime));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }).start();
            return;
        }

        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);

        // The channel may have been removed during the retries, or its emergency use forbidden; in
        // both cases it never becomes visible.
        if (!totalListChannel.containsKey(channel.getId()) || channelPlugin.isEmergencyChannelForbidden(channel)) {
            return;
        }

        logger.info(String.format("process   channel: %s  %s", channel.getId(), channel.getName()));

        if (!permissionPlugin.canEnter(channel.getId())) {
            return;
        }

        // An emergency channel whose parent the user cannot see is moved under parent 0 and
        // prefixed with the parent's name, for example "Dispatch: Alarm". If the parent is
        // unknown, the prefix is empty, giving ": Alarm".
        if( EmergencyPlugin.isChannelEmergency(channel)
                && (!permissionPlugin.isExistsPermissionsRecord(channel.getParentId())
                        || !permissionPlugin.canEnter(channel.getParentId()) ) ){
            Channel parent = totalListChannel.get(channel.getParentId());
            channel.setName(String.format("%s: %s", (parent != null ? parent.getName() : ""), channel.getName()));
            channel.setParentId(0);
        }

        channels.put(channel.getId(), channel);
        // Restarting the pause keeps isInLoadProgress true until a second after the last added
        // channel.
        loadTransition.playFromStart();

        channel.setSoundSettings();

        // Listeners are notified on a later JavaFX pulse. Only multi-channel ids above 0 produce a
        // multi-channel update.
        Platform.runLater(() -> {
            for (ChannelServiceListener listener : listeners) {
                listener.onChannelAdded(channel);
                if (channel.getMultiChannelId() > 0) {
                    listener.onMultiChannelUpdated(getMultiChannel(channel.getMultiChannelId()));
                }
            }
            Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class).rebuildLocalCSHoleMap();
            resetEmptyZoneIfNeeded(channel);
        });
    }

    /**
     * Supplier handed to UnitedCallsFeed. It yields null when the DGUC plugin is not loaded.
     */
    private static UnitedCalls unitedCalls() {
        final DGUCPlugin dgucPlugin = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);
        return dgucPlugin != null  ? dgucPlugin.getUnitedCalls() : null;
    }

    public boolean isInLoadProgress() {
        return loadTransition.getStatus() != Animation.Status.STOPPED;
    }

    /**
     * With no zone filter active (-1), a new non-temporary channel re-runs the zone activation so
     * the listening decisions include it. The debounce in activateZone merges a burst of additions
     * into a single setActiveZone call.
     */
    private void resetEmptyZoneIfNeeded(Channel channel) {
        if (this.activeZone == -1 && !channel.isTemporary()) {
            activateZone(activeZone);
        }
    }

    public Channel removeChannel(int channelId) {
        // The visible channel is preferred, with the total map as fallback. totalListChannel
        // itself is not changed here; the ChannelRemove path removes from it separately.
        Channel channel = channels.remove(channelId);

        if (channel == null) {
            channel = totalListChannel.get(channelId);
        }

        PermissionPlugin permissionPlugin = Globals.SERVICE.getPluginManager().getPlugin(PermissionPlugin.class);
        // Without the permission plugin the method returns before marking the channel removed or
        // notifying anyone.
        if (permissionPlugin == null) { return channel; }
        permissionPlugin.onChannelRemoved(channelId);
        EmergencyPlugin.unForbidEmergencyChannel(channelId);


        final Channel ch = channel;
        final Runnable r = () -> {
            if (ch != null) {
                ch.setRemoved(true);
                for (ChannelServiceListener listener : listeners) {
                    listener.onChannelRemoved(ch);
                }
            }
        };
        // Runs inline on the JavaFX thread so a caller there sees listeners already notified when
        // this returns; from other threads it is posted instead.
        if (Platform.isFxApplicationThread()) {
            r.run();
        } else {
            Platform.runLater(r);
        }
        return channel;
    }

    public Collection<Zone> getZones() {
        return zones.values();
    }

    public Zone getZone(int id) {
        return zones.get(id);
    }

    public Zone getActiveZone() {
        return zones.get(activeZone);
    }

    /**
     * The id is stored as given, but an id with no zone resolves to the -1 zone. The listening
     * decisions run later on the JavaFX thread and read activeZone at that point.
     */
    private void setActiveZone(int id) {
        this.activeZone = id;
        int index = (zones.get(id) != null ? id : -1);
        Zone aZone = zones.get(index);
        Platform.runLater(() -> {
            MultiListenSettings multiListenSettings = NorvivexDC.SETTINGS.getSettings(MultiListenSettings.class);
            List<Integer> channelIdsForRestore = multiListenSettings.isRestoreMultilistenEnabled() ?
                    multiListenSettings.getLastMultilistenChannelIds() : Collections.EMPTY_LIST;
            Collection<Integer> channelIds = channels.keySet();
            List<Integer> listeningEnabledList = new ArrayList<>();
            List<Integer> listeningDisabledList = new ArrayList<>();

            channelIds.forEach(channelId -> {
                // Emergency channels are left out entirely, so their listening state is never
                // changed here.
                if (!EmergencyPlugin.isChannelEmergency(getChannel(channelId))) {
                    boolean channelIsListen = channelIdsForRestore.contains(channelId);
                    // With no filter (a negative id, or no zone found) every channel counts as in
                    // the zone. A channel is enabled when it is in the zone and is either on the
                    // restore list with restore or listen-all turned on, or was parked outside an
                    // earlier zone. For example, channel 5 on the restore list is disabled and
                    // parked under zone 3, which lacks it, then enabled again under zone 7, which
                    // has it.
                    boolean channelInZone = (activeZone < 0 || aZone == null) || aZone.getChannels().contains(channelId);
                    if (channelInZone && ((channelIsListen &&
                            (multiListenSettings.isRestoreMultilistenEnabled() || multiListenSettings.isAllMultilistenEnabled()))
                            || channelsOutsideZone.contains(channelId))) {
                        channelsOutsideZone.remove(channelId);
                        listeningEnabledList.add(channelId);
                    } else {
                        listeningDisabledList.add(channelId);
                        if (channelIsListen && !channelInZone) {
                            channelsOutsideZone.add(channelId);
                        }
                    }
                }
            });

            // monitored channels keep listening
            UserMonitoringPlugin monitoringPlugin = Globals.SERVICE.getPluginManager().getPlugin(UserMonitoringPlugin.class);
            Collection<Integer> monitoredChannels = monitoringPlugin.getMonitoredChannels();
            // Monitored channels are taken out of the disable list, but they are not forced on.
            listeningDisabledList.removeAll(monitoredChannels);

            // Disabling runs before enabling, on lists that never share an id.
            MultiListenUtils.disableChannelListListening(listeningDisabledList);
            MultiListenUtils.enableChannelListListening(listeningEnabledList);

            for (ZoneServiceListener listener : zoneListeners) {
                listener.onZoneSelected(aZone);
            }
        });
        // The zone id is persisted only when it differs from the saved one. applyZones reads it on
        // the next zone load.
        if (channelSettings != null && channelSettings.getLastZoneId() != activeZone ) {
            channelSettings.setLastZoneId(this.activeZone);
        }
    }

    /**
     * A null listener is ignored. If it asks for it, the current visible channels are replayed to
     * it, skipping forbidden emergency channels; multi-channel state is not replayed.
     */
    public void addListener(ChannelServiceListener listener) {
        if (listener == null) { return; }
        listeners.add(listener);
        if (listener.addChannelsOnSubscribe()) {
            for (Channel channel : getChannels()) {
                if (!EmergencyPlugin.isEmergencyChannelForbidden(channel.getId())) {
                    listener.onChannelAdded(channel);
                }
            }
        }
    }

    public void addListener(ZoneServiceListener listener) {
        this.zoneListeners.add(listener);
    }

    public void removeListener(ChannelServiceListener listener) {
        this.listeners.remove(listener);
    }

    public void removeListener(ZoneServiceListener listener) {
        this.zoneListeners.remove(listener);
    }

    @Override
    public void onConnectionStateChanged(int state) {
        // Only connection state 3 reloads the zones and forces the restore list to be recomputed.
        if (state == 3) {
            initZones();
            multilistenChannelIdsForRestore = null;
        }
    }

    /**
     * Every call cancels the pending switch and schedules a new one 500 ms later on a Timer
     * thread, so only the last call in a burst reaches setActiveZone. For example, a call for zone
     * 4 at t=0 and one for zone 6 at t=200 result in a single switch to 6 at about t=700.
     */
    public synchronized void activateZone(int id) {
        if (activateZoneTimer != null) {
            activateZoneTimer.cancel();
        }
        activateZoneTimer = new Timer();
        // debounce repeated zone switches
        activateZoneTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                setActiveZone( id );
                activateZoneTimer.cancel();
                activateZoneTimer = null;
            }
        }, 500);
    }

    @Override
    public void onError(int type, String details) {

    }

    /**
     * With no active zone, a negative zone id or a zone with no channel set, every non-null
     * channel is permitted. Temporary channels are always permitted.
     */
    public boolean channelIsZonePermitted(Channel channel) {
        if (channel == null) { return false; }
        if (getActiveZone() == null || getActiveZone().getId() < 0 || getActiveZone().getChannels() == null) {
            return true;
        }
        return getActiveZone().getChannels().contains(channel.getId()) || channel.isTemporary();
    }

    public static User getOnlineUserBySessionId(int ssrc) {
        return Globals.SERVICE.getUserManager().getOnlineUser(ssrc);
    }

    /**
     * Scans temporary channels whose "dynamic_call_config" JSON names srcUserId as creatorId and
     * lists destUserId in userIdsToAdd, and returns the first match. For example,
     * {"creatorId":3,"userIdsToAdd":[8,9]} matches (3, 9). Configs that fail to parse are logged
     * and skipped.
     */
    public Channel getBroadcastFrom(int srcUserId, int destUserId) {
        for (Channel channel : totalListChannel.values()) {
            if (!channel.isTemporary()) { continue; }
            if (channel.getConfig("dynamic_call_config") == null) { continue; }

            try {
                JsonObject dynamicCallConfig = new JsonParser().parse(channel.getConfig("dynamic_call_config")).getAsJsonObject();
                int creatorId = dynamicCallConfig.get("creatorId").getAsInt();

                if (srcUserId != creatorId) {
                    continue;
                }


                JsonElement elUserIdsToAdd = dynamicCallConfig.get("userIdsToAdd");

                if (elUserIdsToAdd == null) {
                    continue;
                }

                JsonArray userIdsToAdd = elUserIdsToAdd.getAsJsonArray();

                if (userIdsToAdd.contains(new JsonPrimitive(destUserId))) {
                    return channel;
                }

            } catch (Exception e) {
                e.printStackTrace();
                logger.warn(e.getMessage());
            }
        }

        return null;
    }

    /**
     * Returns the channel when it is a broadcast channel and null otherwise, rather than a
     * boolean.
     */
    public Channel isChannelBroadcast(int channelId) {
        Channel channel = totalListChannel.get(channelId);
        return channel != null && channel.isBroadcast() ? channel : null;
    }

    public boolean channelIsExists(int channelId) {
        return totalListChannel.containsKey(channelId);
    }
    public String getActualChannelName(int channelId) {
        if (totalListChannel.containsKey(channelId)) {
            return totalListChannel.get(channelId).getName();
        }
        return null;
    }

    /**
     * True when the channel is visible, or when it is temporary and its parent is visible.
     */
    public boolean isUserIsReallyOnline(int channelId) {
        if (channels.get(channelId) != null) {
            return true;
        }
        Channel channel = totalListChannel.get(channelId);
        if (channel == null){
            return false;
        }
        if (channel.isTemporary() && channels.get(channel.getParentId()) != null) {
            return true;
        }
        return false;
    }

    public Channel getProbablyInvisibleChannel(int channelId) {
        return totalListChannel.get(channelId);
    }

    /**
     * A copy, so callers can keep it while the map changes.
     */
    public List<Channel> getChannelsOnTheServer() {
        return new ArrayList<>(totalListChannel.values());
    }

    public MultiChannel getMultiChannel(int id) { return multiChannels.get(id); }

    /**
     * Nothing happens for a null or empty id collection.
     */
    public void putChannelToMultichannel(Collection<Integer> channelIds, int multiChannelId) {
        if (channelIds == null || channelIds.size() < 1) {
            return;
        }


            // Visible channels already in the target group. When the target id is not above 0 this
            // list is empty, and every requested id counts as new.
            List<Integer> oldContainsInMulti = getChannels().stream()
                                                            .filter(c -> c.getMultiChannelId() == multiChannelId
                                                                         && multiChannelId > 0)
                                                            .map(Channel::getId)
                                                            .collect(Collectors.toList());

            List<Integer> collectActualToAdd = channelIds.stream()
                                                        .filter(c -> !oldContainsInMulti.contains(c))
                                                        .collect(Collectors.toList());

            int dropped = 0;


            // Trims from the end of the new ids until the group fits the cap. For example, with 20
            // members and 6 new ids, 26 - 24 = 2 are dropped, 4 remain, and the warning reports 24
            // and 2.
            if (oldContainsInMulti.size() + collectActualToAdd.size() > MAX_IN_CROSS_CALL) {
                for (int i = oldContainsInMulti.size() + collectActualToAdd.size() - MAX_IN_CROSS_CALL; i > 0 && collectActualToAdd.size() > 0; i--) {
                    collectActualToAdd.remove(collectActualToAdd.size() - 1);
                    dropped++;
                }

                Globals.NOTIFICATION_MANAGER.warning(
                        Globals.NOTIFICATION_BUNDLE.getString("multichannel_limit_title"),
                        String.format(Globals.NOTIFICATION_BUNDLE.getString("multichannel_limit_text"),MAX_IN_CROSS_CALL, dropped), () -> {}
                );
            }
            if(collectActualToAdd.size() == 0){
                return;
            }

            // The remaining ids are first detached from whatever group holds them. For a target of
            // -1 this is the only message sent.
            NorvivexProto.Notification.Builder mcRemove = NorvivexProto.Notification.newBuilder()
                    .setType("MC_REMOVE")
                    .addAllChannelId(collectActualToAdd);
            Globals.SERVICE.getConnectionManager().sendMessage(MessageType.Notification, mcRemove);

        if(multiChannelId != -1){
            // The create-or-add decision depends on whether the group is known locally. MC_ADD
            // lists the group id first, followed by the channel ids.
            new Thread(() -> {
                MultiChannel multiChannel = multiChannels.get(multiChannelId);

                if (multiChannel == null){
                    NorvivexProto.Notification.Builder builder = NorvivexProto.Notification.newBuilder()
                            .setType("MC_CREATE")
                            .addAllChannelId(collectActualToAdd);
                    Globals.SERVICE.getConnectionManager().sendMessage(MessageType.Notification, builder);
                } else {
                    NorvivexProto.Notification.Builder mcAdd = NorvivexProto.Notification.newBuilder()
                            .setType("MC_ADD")
                            .addChannelId(multiChannelId)
                            .addAllChannelId(collectActualToAdd);
                    Globals.SERVICE.getConnectionManager().sendMessage(MessageType.Notification, mcAdd);
                }

            }).start();
        }
    }

    /**
     * A local change only: nothing is sent to the server and no listener is notified.
     */
    public boolean removeFromMultiChannel(Channel channel) {
        MultiChannel multiChannel = multiChannels.get(channel.getMultiChannelId());
        if (multiChannel == null) {
            return false;
        }
        return multiChannel.removeChannelId(channel.getId());
    }

    public boolean removeChannelsFromMultiChannel(MultiChannel multiChannel, List<Integer> channelIds) {
        boolean result = false;
        for (Integer channelId : channelIds) {
            // The removal is written before || result so it runs for every id even after one
            // succeeds. The result is true if any id was removed.
            result = multiChannel.getChannels().remove(channelId) || result;
        }
        return result;
    }

    public Collection<MultiChannel> getMultiChannels() {
        return this.multiChannels.values();
    }

    /**
     * A missing or empty "zones" config leaves the zones empty, so no zone is activated.
     */
    private void applyServerParamZone() {
        String zonesJsonString = Globals.SERVICE.getServerManager().getConfig("zones");
        if (zonesJsonString == null || zonesJsonString.isEmpty()) {return;}
        Map<Integer, Zone> parsedMap = ZoneParser.parseArray(zonesJsonString);
        applyZones(parsedMap);
    }

    /**
     * Ordinary users are shown by name. A connector user is shown by its alias, with the
     * cross-connection label used as fallback.
     */
    public String userToSpeakedSourceName(User talkingUser) {
        boolean userIsConnector = User.isConnectorUserName(talkingUser.getName());
        if (!userIsConnector) {return talkingUser.getName();}
        return ConnectorSpeakerLabel.connectorTalkerLabel(
                talkingUser.getNameAlias(),
                connectorFallbackLabel(talkingUser)
        );
    }

    /**
     * The cross-connection label is used only when both the DGUC plugin and its cross-connection
     * service exist; otherwise the user's own name is returned.
     */
    private String connectorFallbackLabel(User talkingUser) {
        DGUCPlugin dgucPlugin = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);
        if (dgucPlugin == null) {
            return talkingUser.getName();
        }
        ICrossChannelConnectionService crossChannelConnectionService = dgucPlugin.getCrossChannelConnectionService();
        if (crossChannelConnectionService != null ) {
            return String.format(DGUCPlugin.getResourceByName("unknown_user_by_cross"),
                    crossChannelConnectionService.getCrossConnectionNameByChannel(talkingUser.getChannel())
            );
        } else {
            return talkingUser.getName();
        }
    }

    public ChannelSoundSettingRepository.ChannelDeviceEntry getChannelSoundEntry(int channelId) {
        return channelSoundSettingRepository.getDeviceEntry(channelId);
    }

    @Subscribe
    public void onChannelVolumeSettingChange(ChangeChannelVolumeSettingEvent event) {
        if (event.getDeviceName() == null || event.getDeviceName().equals(ChannelSoundControl.DEFAULT_AUDIO_DEVICE)) {
            channelSoundSettingRepository.remove(event.getChannelId());
        } else {
            channelSoundSettingRepository.update(event.getChannelId(), event.getDeviceName(),
                    (int) event.getVolumeLevel(),
                    event.getVolumeUp() != null && !event.getVolumeUp().equals(ChannelSoundControl.DEFAULT_SHORT_KEY) ? event.getVolumeUp() : null,
                    event.getVolumeDown() != null && !event.getVolumeDown().equals(ChannelSoundControl.DEFAULT_SHORT_KEY) ? event.getVolumeDown() : null);
        }

        // The default device is passed to the audio engine as null, for both the new and the old
        // device.
        String deviceName =
                event.getDeviceName() != null
                && !event.getDeviceName().equals(ChannelSoundControl.DEFAULT_AUDIO_DEVICE)
                ? event.getDeviceName() : null;
        String oldDevice =
                event.getOldValueDevice() != null
                && !event.getOldValueDevice().equals(ChannelSoundControl.DEFAULT_AUDIO_DEVICE)
                ? event.getOldValueDevice() : null;
        Globals.SERVICE
                .getAudioEngine()
                .onHotChannelSoundChange(
                        deviceName,
                        event.getVolumeLevel(),
                        oldDevice,
                        event.getChannelId()
                );
        // Reapplies the stored settings to the channel object, which must be in the visible map.
        channels.get(event.getChannelId()).setSoundSettings();
    }

    @Subscribe
    public void onShortChangeVolume(ShortcutVolumeEvent eventShort) {
        // Only events without a channel id are handled. The events this method posts carry a
        // channel id, so they are not processed again.
        if (eventShort.getChannelId() != null) { return; }
        KeyEvent event = eventShort.getEvent();
        Thread.startVirtualThread(() -> {
            String shortCut = ShortcutAgent.keyEventToStringAlternative(event);
            // Every visible channel with its own device whose up or down shortcut matches is
            // changed. Up sets 120 when already at or above 120 and otherwise adds 5, so 100
            // becomes 105. Down sets 20 when at or below 20 and otherwise subtracts 5, so 50
            // becomes 45.
            channels.forEach((id, channel) -> {
                if (channel.getAudioDeviceName() != null) {
                    if ((channel.getVolumeUp() != null && channel.getVolumeUp().equals(shortCut))) {
                        onChannelVolumeSettingChange(new ChangeChannelVolumeSettingEvent(id,
                                channel.getVolumeLevel() >= 120 ? 120.0 : channel.getVolumeLevel() + 5,
                                channel.getAudioDeviceName(), channel.getVolumeUp(),
                                channel.getVolumeDown(), channel.getAudioDeviceName()));
                        Globals.EVENT_BUS.post(new ShortcutVolumeEvent(event, channel.getId(), channel.getVolumeLevel()));
                    } else if ((channel.getVolumeDown() != null && channel.getVolumeDown().equals(shortCut))) {
                        onChannelVolumeSettingChange(new ChangeChannelVolumeSettingEvent(id,
                                channel.getVolumeLevel() <= 20 ? 20.0 : channel.getVolumeLevel() -5,
                                channel.getAudioDeviceName(), channel.getVolumeUp(),
                                channel.getVolumeDown(), channel.getAudioDeviceName()));
                        Globals.EVENT_BUS.post(new ShortcutVolumeEvent(event, channel.getId(), channel.getVolumeLevel()));
                    }
                }
            });
        });
    }

    /**
     * Looks only at shortcuts stored in the sound-setting repository.
     */
    public boolean shortAlreadyExists(String shortCut) {
        return channelSoundSettingRepository.shortAlreadyExists(shortCut);
    }
}
