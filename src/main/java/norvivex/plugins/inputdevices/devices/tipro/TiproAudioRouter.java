package norvivex.plugins.inputdevices.devices.tipro;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Optional;
import java.util.Set;
import java.util.function.IntFunction;
import java.util.stream.Collectors;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Mixer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.operations.SwitchAudioDeviceOperation;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.modules.audio.AudioEngine;
import norvivex.modules.multimedia.data.AudioSettings;
import norvivex.plugins.channel.ChannelService;
import norvivex.plugins.idividualcall.IndividualCall;
import norvivex.plugins.idividualcall.IndividualCallManager;
import norvivex.plugins.idividualcall.IndividualCallPlugin;
import norvivex.plugins.inputdevices.hid.HidDeviceSelection;
import norvivex.plugins.inputdevices.profile.AudioRole;
import norvivex.plugins.inputdevices.profile.DeviceAudioEndpoints;
import norvivex.plugins.inputdevices.profile.WorkplaceDeviceProfile;
import norvivex.plugins.inputdevices.profile.WorkplaceProfiles;
import norvivex.plugins.multilisten.MultiListenUtils;

/**
 * Static hook-state based audio routing for TIPRO.
 * <p>
 * Maps a channel's voice to a (outputDevice, volume) pair:
 * <ul>
 *   <li>Current channel and the active call peer: handset at full volume while
 *       off-hook and the handset is available, otherwise no override</li>
 *   <li>Listened channels: speakerbox; off-hook their volume is ducked to
 *       {@code duckingLevel%}</li>
 * </ul>
 * Without a handset endpoint the router makes no per-channel overrides.
 */
public final class TiproAudioRouter {

    private static final Logger logger = LoggerFactory.getLogger(TiproAudioRouter.class);

    /** Re-check interval for endpoint availability. */
    private static final long DEVICE_CHECK_INTERVAL_MS = 5000;

    /** Configured or detected output endpoints; {@code null} when unset. */
    private static volatile String handsetDevice = null;
    private static volatile String speakerDevice = null;
    /**
     * Handset microphone device. Opened instead of the default mic on
     * offhook, restored on onhook.
     */
    private static volatile String handsetMicDevice = null;
    /** Volume percentage 0–100 for listened channels while off-hook. */
    private static volatile int duckingLevel = 30;
    private static volatile boolean offhook = false;

    /** Saved default input device before hot-switching on offhook. */
    private static volatile String savedDefaultInput = null;

    /** Last endpoint availability re-check timestamp. */
    private static volatile long lastCheckMs = 0;

    /** Current availability of the bound TIPRO endpoints. */
    private static volatile boolean handsetAvailable = false;
    private static volatile boolean speakerAvailable = false;
    private static volatile boolean handsetMicAvailable = false;

    private TiproAudioRouter() {
    }

    /**
     * Captures config so that runtime routing decisions do not need to re-read
     * the settings on every audio frame.
     */
    public static void updateSettings(AudioSettings settings) {
        if (settings == null) {
            return;
        }
        handsetDevice = nullIfBlank(settings.getTiproHandsetDevice());
        speakerDevice = nullIfBlank(settings.getTiproSpeakerDevice());
        handsetMicDevice = nullIfBlank(settings.getTiproHandsetMicDevice());
        duckingLevel = settings.getTiproDuckingLevel();

        // Auto-detect any endpoint the operator left blank.
        autoDetectMissingDevices(settings);

        // Reset the availability cache so the next call re-checks against the new names.
        lastCheckMs = 0;
        logger.info(
                "TiproAudioRouter updated: handset='{}', speaker='{}', mic='{}', ducking={}%",
                handsetDevice, speakerDevice, handsetMicDevice, duckingLevel);
    }

    /**
     * Fills in any blank endpoint from auto-detection. Best-effort: a failure
     * only logs, the existing manual configuration stays in effect.
     *
     * <p>First the workplace profile of the device picked in Settings is
     * consulted; only when that yields no endpoint does the substring
     * auto-detection take over.</p>
     */
    private static void autoDetectMissingDevices(AudioSettings settings) {
        // Manual settings always win: auto-detection only fills fields that are still null and
        // never overwrites a configured name.
        if (handsetDevice != null && speakerDevice != null && handsetMicDevice != null) {
            return; // fully configured manually — nothing to fill in
        }
        // The profile of the selected device takes precedence; substring detection runs only when
        // the profile yields no endpoint at all.
        if (bindEndpointsOfSelectedDevice(settings)) {
            return; // the picked device's profile supplied endpoints
        }
        TiproAudioDeviceDetector.Result detected;
        try {
            detected = TiproAudioDeviceDetector.detect();
        } catch (Exception e) {
            logger.warn("TiproAudioRouter: audio endpoint auto-detection failed: {}", e.getMessage());
            return;
        }
        // Both the manual config and detection came up empty, so the OS names are logged for the
        // operator to copy into Settings.
        if (detected.isEmpty()) {
            TiproAudioDeviceDetector.logAvailableEndpoints();
            return;
        }
        if (handsetDevice == null) {
            handsetDevice = detected.handsetDevice;
        }
        if (speakerDevice == null) {
            speakerDevice = detected.speakerDevice;
        }
        if (handsetMicDevice == null) {
            handsetMicDevice = detected.handsetMicDevice;
        }
        logger.warn("TiproAudioRouter: auto-detected TIPRO audio endpoints ({})", detected);
    }

    /**
     * Resolves the workplace profile of the Settings-dropdown device and fills
     * the blank endpoints from its audio binding, computing the binding first
     * if the profile has none.
     *
     * @return {@code true} when at least one endpoint is set afterwards
     */
    private static boolean bindEndpointsOfSelectedDevice(AudioSettings settings) {
        try {
            HidDeviceSelection selection = HidDeviceSelection.from(settings);
            // A selection spanning several product ids cannot resolve to one profile, so it defers
            // to substring detection.
            if (!selection.isPresent() || selection.productIds().size() != 1) {
                return false; // no device picked, or a selection covering several products
            }

            int productId = selection.productIds().iterator().next();
            Optional<WorkplaceDeviceProfile> profile = WorkplaceProfiles.ofWorkingDirectory().resolve(
                    selection.vendorId(), productId);
            if (profile.isEmpty()) {
                return false; // no profile for the picked device
            }

            WorkplaceDeviceProfile.AudioRoles roles = profile.get().audio();
            // A profile without a stored binding is matched against the mixers present now; the
            // binding is computed fresh here.
            if (roles.endpoints().isEmpty()) {
                // No binding yet: match the current hardware.
                roles = DeviceAudioEndpoints.bind(
                        profile.get().name(),
                        TiproAudioDeviceDetector.enumerate(true),
                        TiproAudioDeviceDetector.enumerate(false),
                        roles.duckingPercent());
            }

            if (roles.endpoints().isEmpty()) {
                return false; // nothing to route to
            }
            if (handsetDevice == null) {
                handsetDevice = roles.endpoint(AudioRole.HANDSET);
            }
            if (speakerDevice == null) {
                speakerDevice = roles.endpoint(AudioRole.SPEAKERPHONE);
            }
            if (handsetMicDevice == null) {
                handsetMicDevice = roles.endpoint(AudioRole.MICROPHONE);
            }

            logger.warn("TiproAudioRouter: bound the endpoints of '{}' — handset='{}', speaker='{}', mic='{}'",
                    profile.get().name(), handsetDevice, speakerDevice, handsetMicDevice);
            // The result reflects all three fields after filling, including manually set ones, so
            // it is true if any endpoint is set at all.
            return handsetDevice != null || speakerDevice != null || handsetMicDevice != null;

        } catch (Exception e) {
            logger.warn("TiproAudioRouter: could not bind the endpoints of the selected device: {}", e.getMessage());
            return false;
        }
    }

    /**
     * Device and volume for one voice frame. A frame sent by the peer of the
     * active 1-to-1 call is routed like the current channel.
     */
    public static FrameRoute routeFrame(Channel channel, IndividualCall activeCall, User sender, int baseVolume) {
        // A frame from the call peer is routed like the current channel even when the frame's
        // channel is neither current nor listened.
        boolean fromCallPeer = activeCall != null && activeCall.isParticipant(sender);
        return new FrameRoute(
                getDeviceForVoice(channel, fromCallPeer),
                getVolumeForVoice(channel, fromCallPeer, baseVolume));
    }

    /** Device pick + volume chosen together for one playback stream. */
    public static final class FrameRoute {

        public final String device;
        public final int volume;

        FrameRoute(String device, int volume) {
            this.device = device;
            this.volume = volume;
        }
    }

    /** Same as {@link #getDeviceForVoice(Channel, boolean)} without a call peer. */
    @Deprecated
    public static String getDeviceForChannel(Channel channel) {
        return getDeviceForVoice(channel, false);
    }

    /** See {@link #routeFrame(Channel, IndividualCall, User, int)} for {@code fromCallPeer}. */
    public static String getDeviceForVoice(Channel channel, boolean fromCallPeer) {
        // Without a handset endpoint every channel returns null, meaning the caller keeps its own
        // device choice.
        if (handsetDevice == null) {
            return null; // TIPRO not configured — keep legacy behavior
        }
        // Throttled to one mixer scan every 5 s, so the per-frame routing cost stays low while a
        // hot-unplug is noticed within that interval.
        refreshAvailability();
        return resolveDevice(handsetDevice, speakerDevice, offhook, handsetAvailable,
                channel.isCurrent() || fromCallPeer, channel.isListening());
    }

    /**
     * Pure routing decision, separated from the global configuration state so
     * it can be unit-tested directly (mirrors {@link #resolveVolume}).
     *
     * @param offhook           phone state
     * @param handsetAvailable  whether the TIPRO handset endpoint is usable
     * @param isCurrent         channel the user is speaking into / receiving
     * @param isListening       channel in tree-listen or multi-fixed-listen
     * @return device name, or {@code null} for "no override — caller decides"
     */
    public static String resolveDevice(String handsetDevice, String speakerDevice, boolean offhook,
                                       boolean handsetAvailable, boolean isCurrent, boolean isListening) {
        if (handsetDevice == null) {
            return null;
        }
        // A current channel goes to the handset only when off-hook and the handset is present;
        // on-hook it gets no override rather than the speakerbox.
        if (isCurrent) {
            return (offhook && handsetAvailable) ? handsetDevice : null;
        }
        if (!isListening) {
            return null;
        }
        // Listened channels go to the speakerbox in both hook states; this can be null when no
        // speaker endpoint is set.
        return speakerDevice;
    }

    /** @see #getDeviceForChannel(Channel) */
    @Deprecated
    public static int getVolumeForChannel(Channel channel, int originalVolume) {
        return getVolumeForVoice(channel, false, originalVolume);
    }

    /** See {@link #routeFrame(Channel, IndividualCall, User, int)} for {@code fromCallPeer}. */
    public static int getVolumeForVoice(Channel channel, boolean fromCallPeer, int originalVolume) {
        if (handsetDevice == null) {
            return originalVolume;
        }
        // Unlike getDeviceForVoice, this does not refresh availability, so it relies on whatever
        // the last device check cached.
        return resolveVolume(handsetDevice, offhook, handsetAvailable,
                channel.isCurrent() || fromCallPeer, channel.isListening(), originalVolume, duckingLevel);
    }

    /**
     * Pure volume decision, separated from the global state for unit testing.
     *
     * @param handsetDevice configured handset endpoint; null returns the original volume
     * @param offhook       phone state
     * @param handsetAvailable whether the handset endpoint is usable; when it is, the
     *                      current channel plays at full volume off-hook
     * @param isCurrent     current channel
     * @param isListening   channel in any listen mode
     * @param originalVolume caller-supplied base volume
     * @param duckingLevel   percentage applied to non-current listen audio off-hook
     * @return effective frame volume
     */
    public static int resolveVolume(String handsetDevice, boolean offhook, boolean handsetAvailable,
                                    boolean isCurrent, boolean isListening,
                                    int originalVolume, int duckingLevel) {
        if (handsetDevice == null) {
            return originalVolume;
        }
        if (offhook && isCurrent) {
            // Without an available handset the current channel keeps its own volume.
            return handsetAvailable ? 100 : originalVolume;
        }
        if (!isListening) {
            return originalVolume;
        }
        if (offhook) {
            // Integer percentage with truncation: volume 75 at 30% gives 2250/100 = 22. A negative
            // ducking level is clamped to 0.
            return Math.max(0, (originalVolume * duckingLevel) / 100);
        }
        return originalVolume;
    }

    /**
     * Captures offhook state so subsequent {@link #getDeviceForVoice} /
     * {@link #getVolumeForVoice} calls reflect the new state, and re-routes the
     * playing channels and the microphone. Without a handset endpoint it falls
     * back to the global default ↔ alternate swap when an alternate output is set.
     */
    public static void onHookChanged(boolean newOffhook) {
        // The previous hook state is captured before overwriting so the hot-switch plan can name
        // the device each stream is leaving.
        boolean wasOffhook = offhook;
        offhook = newOffhook;

        // Try auto-detection if devices weren't configured yet.
        if (handsetDevice == null) {
            // Retried on every hook change while no handset is known, so a TIPRO plugged in after
            // startup is picked up.
            autoDetectMissingDevices(Globals.AUDIO_VIDEO_SETTING);
        }

        if (handsetDevice == null) {
            // Legacy behaviour when neither the manual config nor the
            // auto-detection found a handset endpoint: the global swap routes
            // everything regardless of per-channel state — but only if an
            // alternate output is configured to receive it. Otherwise skip the
            // swap and tell the user to configure the TIPRO devices in Settings.
            String alternateOutput = Globals.AUDIO_VIDEO_SETTING != null
                    ? Globals.AUDIO_VIDEO_SETTING.getAlternativeOutput() : null;
            // The global swap is skipped without an alternate output, because swapping would send
            // all voice to an undefined device.
            if (shouldUseLegacySwap(null, alternateOutput)) {
                new SwitchAudioDeviceOperation(newOffhook).run();
            } else {
                logger.warn("TIPRO: hook {} not routed — no TIPRO handset endpoint configured or detected, " +
                        "and no alternate audio output is set. Configure Settings → TIPRO → Handset/Speakerbox " +
                        "device; refusing the global default↔alternate swap because it would send all voice " +
                        "audio to an undefined output device.", newOffhook ? "OFFHOOK" : "ONHOOK");
            }
            return;
        }

        // Reset the cache so the availability is re-checked now.
        lastCheckMs = 0;
        refreshAvailability();

        logger.info("TiproAudioRouter: hook {} (handset={} avail={}, speaker={} avail={}, mic={} avail={})",
                newOffhook ? "OFFHOOK" : "ONHOOK",
                handsetDevice, handsetAvailable,
                speakerDevice, speakerAvailable,
                handsetMicDevice, handsetMicAvailable);

        AudioEngine engine = Globals.SERVICE != null ? Globals.SERVICE.getAudioEngine() : null;
        if (engine == null) {
            return;
        }

        // Hot-switch all channels that are currently listened / current,
        // including the channel of the active 1-to-1 call.
        ChannelService channelService = channelService();
        if (channelService != null) {
            // Channels are re-routed before the mic switch; each route passes the old device so
            // the engine can move an already-playing stream.
            for (HotRoute route : hotRoutes(channelService.getChannels(), activeCallChannel(), wasOffhook)) {
                logger.debug("TiproAudioRouter: ch#{} {} → device='{}' vol={} (was '{}')",
                        route.channel.getId(), route.channel.getName(),
                        route.newDevice, (int) route.newVolume, route.oldDevice);
                engine.onHotChannelSoundChange(route.newDevice, route.newVolume,
                        route.oldDevice, route.channel.getId());
            }
        }

        // Switch mic: open handset mic on offhook, restore on onhook.
        if (handsetMicDevice != null && handsetMicAvailable) {
            if (newOffhook) {
                savedDefaultInput = Globals.AUDIO_VIDEO_SETTING != null
                        ? Globals.AUDIO_VIDEO_SETTING.getDefaultInput() : "";
                engine.switchInputDevice(handsetMicDevice);
                logger.info("TiproAudioRouter: mic → handset '{}'", handsetMicDevice);
            } else {
                // If hook-off was never seen with the mic available (for example a repeated
                // on-hook), savedDefaultInput is null here.
                engine.switchInputDevice(savedDefaultInput);
                logger.info("TiproAudioRouter: mic ← restored '{}'", savedDefaultInput);
                savedDefaultInput = null;
            }
        }
    }

    /**
     * Whether {@link #onHookChanged} should fall back to the legacy global
     * default↔alternate audio swap (SwitchAudioDeviceOperation) instead of
     * routing per-channel: only when there is no handset endpoint and an
     * alternate output is configured to swap to.
     */
    static boolean shouldUseLegacySwap(String handsetDevice, String alternateOutput) {
        if (handsetDevice != null) {
            return false;
        }
        // A blank alternate output counts as unset, so whitespace-only settings never trigger the
        // swap.
        return alternateOutput != null && !alternateOutput.isBlank();
    }

    /**
     * A channel to hot-switch plus the device/volume it should now use.
     * This maps exactly to onHotChannelSoundChange(newDevice, newVolume, oldDevice).
     */
    static final class HotRoute {

        final Channel channel;
        final String newDevice;
        final double newVolume;
        final String oldDevice;

        HotRoute(Channel channel, String newDevice, double newVolume, String oldDevice) {
            this.channel = channel;
            this.newDevice = newDevice;
            this.newVolume = newVolume;
            this.oldDevice = oldDevice;
        }
    }

    /**
     * The hot-switch plan for one onhook/offhook transition (pure — testable).
     * The call channel is routed as current, and appended when it is not in
     * the channel list.
     *
     * @param channels    the full tree
     * @param callChannel the channel of the live 1-to-1 call or null
     * @param wasOffhook  hook state BEFORE the transition
     */
    static ArrayList<HotRoute> hotRoutes(Iterable<Channel> channels, Channel callChannel, boolean wasOffhook) {
        ArrayList<HotRoute> routes = new ArrayList<>();
        boolean callChannelListed = false;
        for (Channel channel : channels) {
            // Channels are compared by id, so a distinct Channel instance for the same call
            // channel still counts as listed.
            if (callChannel != null && channel.getId() == callChannel.getId()) {
                callChannelListed = true;
            }
            HotRoute route = hotRoute(channel, callChannel, wasOffhook);
            if (route != null) {
                routes.add(route);
            }
        }
        // The call channel is appended only when absent from the tree, so it never gets two routes
        // in one plan.
        if (callChannel != null && !callChannelListed) {
            HotRoute route = hotRoute(callChannel, callChannel, wasOffhook);
            if (route != null) {
                routes.add(route);
            }
        }
        return routes;
    }

    static HotRoute hotRoute(Channel channel, Channel callChannel, boolean wasOffhook) {
        boolean asCurrent = channel.isCurrent()
                || callChannel != null && channel.getId() == callChannel.getId();
        // Current and call channels are routed even when not listened; other non-listened channels
        // are skipped.
        if (!channel.isListening() && !asCurrent) {
            return null; // neither listened nor current — nothing plays
        }
        String newDevice = getDeviceForVoice(channel, asCurrent);
        int base = channel.getVolumeLevel();
        // Combine the hook-based volume with the listening duck.
        double newVolume = MultiListenUtils.combineWithListeningDuck(
                getVolumeForVoice(channel, asCurrent, base),
                base, channel.getId());
        // The old device is derived from the previous hook state and the current config, not read
        // from the engine.
        String oldDevice = previousDeviceForChannel(asCurrent, wasOffhook);
        return new HotRoute(channel, newDevice, newVolume, oldDevice);
    }

    /**
     * What a channel sounds like right now, for the surfaces that display it.
     * The channel of the active 1-to-1 call counts as current, like in
     * {@link #hotRoutes}.
     */
    public static final class ChannelSound {

        public final String device;
        public final double volume;

        ChannelSound(String device, double volume) {
            this.device = device;
            this.volume = volume;
        }
    }

    /** @see #soundOf(Channel, boolean) */
    public static ChannelSound soundOf(Channel channel) {
        boolean asCurrent = channel.isCurrent();
        // The active call is looked up only with a handset present; without one the routing
        // ignores asCurrent anyway.
        if (!asCurrent && handsetDevice != null) {
            // Only look up the active call when there is a handset to route to at all.
            Channel call = activeCallChannel();
            asCurrent = call != null && call.getId() == channel.getId();
        }
        return soundOf(channel, asCurrent);
    }

    static ChannelSound soundOf(Channel channel, boolean asCurrent) {
        int base = channel.getVolumeLevel();
        String device = getDeviceForVoice(channel, asCurrent);
        int volume = MultiListenUtils.combineWithListeningDuck(
                getVolumeForVoice(channel, asCurrent, base), base, channel.getId());
        // With no override, the channel's own device name is shown so the display still names a
        // real output.
        return new ChannelSound(device != null ? device : channel.getAudioDeviceName(), volume);
    }

    /** Channel of the live 1-to-1 call, or {@code null}. */
    static Channel activeCallChannel() {
        try {
            IndividualCallPlugin plugin = Globals.SERVICE.getPluginManager()
                    .getPlugin(IndividualCallPlugin.class);
            IndividualCallManager manager = plugin != null ? plugin.getManager() : null;
            IndividualCall call = manager != null ? manager.getActiveCall() : null;
            // The live user's current channel is preferred over the snapshot held by the call
            // participant, which may be stale.
            return callChannel(call, Globals.SERVICE.getUserManager()::getUser);
        } catch (Exception e) {
            logger.warn("TiproAudioRouter: cannot read the active 1-to-1 call: {}", e.getMessage());
            return null;
        }
    }

    /**
     * Pure resolution of a live call into its channel: the live user's
     * channel is preferred, the call participant's own channel is the fallback.
     *
     * @param usersById lookup of the live user by id (may return null)
     */
    static Channel callChannel(IndividualCall call, IntFunction<User> usersById) {
        User peer = call != null ? call.getParticipant() : null;
        if (peer == null) {
            return null;
        }
        User live = usersById.apply(peer.getId());
        Channel channel = live != null ? live.getChannel() : null;
        return channel != null ? channel : peer.getChannel();
    }

    /** @param wasOffhook hook state BEFORE the transition */
    private static String previousDeviceForChannel(boolean asCurrent, boolean wasOffhook) {
        if (asCurrent) {
            // A current channel was on the handset only while off-hook; on-hook it had no
            // override, so null stands for the default device.
            return wasOffhook ? handsetDevice : null;
        }
        return speakerDevice;
    }

    /**
     * Re-checks endpoint availability against {@link AudioSystem#getMixerInfo()}
     * once every {@link #DEVICE_CHECK_INTERVAL_MS}. Logs hot-plug events.
     */
    private static void refreshAvailability() {
        long now = System.currentTimeMillis();
        // Besides throttling, this comparison also treats a zero timestamp as "check now", because
        // the elapsed time is then huge.
        if (now - lastCheckMs < DEVICE_CHECK_INTERVAL_MS) {
            return;
        }
        lastCheckMs = now;

        Set<String> present;
        try {
            present = Arrays.stream(AudioSystem.getMixerInfo())
                    .map(Mixer.Info::getName)
                    .collect(Collectors.toSet());
        } catch (Exception e) {
            // On an enumeration failure the previous availability is kept, and the next check
            // waits another full interval.
            logger.warn("TiproAudioRouter: failed to enumerate audio devices: {}", e.getMessage());
            return;
        }

        // Availability matches exact mixer names, so a renamed or re-indexed OS device counts as
        // disconnected.
        boolean newHandset = handsetDevice != null && present.contains(handsetDevice);
        boolean newSpeaker = speakerDevice != null && present.contains(speakerDevice);
        boolean newHandsetMic = handsetMicDevice != null && present.contains(handsetMicDevice);

        if (handsetDevice != null && handsetAvailable && !newHandset) {
            logger.warn("TiproAudioRouter: handset device '{}' disconnected — falling back to default",
                    handsetDevice);
        } else if (handsetDevice != null && !handsetAvailable && newHandset) {
            logger.info("TiproAudioRouter: handset device '{}' reconnected", handsetDevice);
        }
        if (speakerDevice != null && speakerAvailable && !newSpeaker) {
            logger.warn("TiproAudioRouter: speaker device '{}' disconnected — falling back to default",
                    speakerDevice);
        } else if (speakerDevice != null && !speakerAvailable && newSpeaker) {
            logger.info("TiproAudioRouter: speaker device '{}' reconnected", speakerDevice);
        }
        if (handsetMicDevice != null && handsetMicAvailable && !newHandsetMic) {
            logger.warn("TiproAudioRouter: handset mic '{}' disconnected — mic will not switch on offhook",
                    handsetMicDevice);
        } else if (handsetMicDevice != null && !handsetMicAvailable && newHandsetMic) {
            logger.info("TiproAudioRouter: handset mic '{}' reconnected", handsetMicDevice);
        }

        // The flags are updated only after the logging, because the log messages compare old and
        // new state to report each transition once.
        handsetAvailable = newHandset;
        speakerAvailable = newSpeaker;
        handsetMicAvailable = newHandsetMic;
    }

    private static ChannelService channelService() {
        try {
            return Globals.SERVICE.getPluginManager().getPlugin(ChannelService.class);
        } catch (Exception e) {
            logger.warn("TiproAudioRouter: cannot access ChannelService: {}", e.getMessage());
            return null;
        }
    }

    private static String nullIfBlank(String s) {
        return (s == null || s.isBlank()) ? null : s;
    }
}
