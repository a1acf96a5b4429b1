/*
 * Wires up the video call feature and exposes it to the rest of the client. enable() builds the
 * audio and video sources, RTP pusher, stream puller, payload readers, event service, protocol
 * handler, channel listener and controller in dependency order. disable() tears them down and
 * clears the service references. Most public methods delegate to controller, eventService or
 * streamService, so they assume enable() has run; only some of them null-check or test enabled
 * first. The permission checks combine the enabled flag, the user's visibility and online state,
 * per-user config flags and BridgePlugin.isUserFromServer.
 */
package norvivex.plugins.video_call;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.ResourceBundle;
import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.image.Image;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.MainWindowController;
import norvivex.dc.core.NorvivexDC;
import norvivex.kotlin.utils.custom.controls.buttons.TSPluginToggleButton;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.modules.audio.AudioEngine;
import norvivex.modules.multimedia.data.payload_reader.RtpH264PayloadReader;
import norvivex.modules.multimedia.data.payload_reader.RtpOpusPayloadReader;
import norvivex.modules.multimedia.data.stream.VideoStreamListener;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.bridge.BridgePlugin;
import norvivex.plugins.remote_picture.process.WebcamProcessManager;
import norvivex.plugins.video_call.model.MultiTypeCall;
import norvivex.plugins.video_call.model.VideoCallAction;
import norvivex.plugins.video_call.model.VideoCallState;
import norvivex.plugins.video_call.service.EventServiceWithVideoWall;
import norvivex.plugins.video_call.service.EventServiceWithVideoWallImpl;
import norvivex.plugins.video_call.service.StreamService;
import norvivex.plugins.video_call.service.StreamServiceImpl;
import norvivex.plugins.video_call.settings.VideoCallSettings;
import norvivex.plugins.video_call.settings.VideoCallSettingsPresenter;
import norvivex.plugins.video_call.stream.input.StreamPuller;
import norvivex.plugins.video_call.stream.input.StreamPullerImpl;
import norvivex.plugins.video_call.stream.output.RTPStreamSocket;
import norvivex.plugins.video_call.stream.output.StreamPusherImpl;
import norvivex.plugins.video_call.stream.output.stream_source.AudioStreamSource;
import norvivex.plugins.video_call.stream.output.stream_source.VideoStreamSource;
import norvivex.plugins.video_call.view.FdxCallUserActionView;
import norvivex.plugins.video_call.view.PtvCallUserActionView;
import norvivex.plugins.video_call.view.PtvMCallUserActionView;
import norvivex.plugins.video_call.view.VideoCallUserActionView;
import norvivex.settings.SettingsPresenter;

public class VideoCallPlugin extends Plugin {

    private static final Logger logger = LoggerFactory.getLogger(VideoCallPlugin.class.getName());
    private static final ResourceBundle BUNDLE =
            ResourceBundle.getBundle(VideoCallPlugin.class.getName(), Globals.getLocale());
    public static final int FPS = 30;

    /**
     * Falls back to the key itself when the bundle is absent or the lookup throws, so a missing
     * key "foo" yields "foo" instead of an exception.
     */
    public static String getResourceByName(String name) {
        try {
            return BUNDLE != null ? BUNDLE.getString(name) : name;
        } catch (Exception ignore) {
            return name;
        }
    }

    /**
     * Fetched once when the plugin is constructed and shared by the settings presenter and by the
     * quality setup in enable.
     */
    private final VideoCallSettings videoCallSettings = NorvivexDC.SETTINGS.getSettings(VideoCallSettings.class);
    private EventServiceWithVideoWall eventService;
    private VideoCallProtocolHandler protocolHandler;
    private VideoCallController controller;
    private StreamService streamService;

    private VideoStreamSource videoStreamer;
    private AudioStreamSource audioStreamer;
    private StreamPusherImpl streamPusher;
    private StreamPuller streamPuller;

    /**
     * Last forwarded PTV toggle, used by togglePtv to drop repeats; null and Integer.MIN_VALUE
     * mean nothing has been forwarded in the current call.
     */
    private Boolean lastPtvStart = null;
    private int lastPtvGrantedUserId = Integer.MIN_VALUE;

    {
        // Instance initializers run in textual order, so this must stay above ptvCallToggleButton
        // for the button to receive Integer.MAX_VALUE instead of the default weight.
        mWeight = Integer.MAX_VALUE;
    }

    private final TSPluginToggleButton ptvCallToggleButton = new TSPluginToggleButton(
            getName(),
            Globals.SVG_BUNDLE.getString("ptvCallPluginIcon"),
            mWeight
    );

    private VideoCallChannelListener videoCallChannelListener;
    /**
     * volatile because initCamera writes it inside Platform.runLater while closeActualCam can also
     * clear it from whatever thread calls disable.
     */
    private volatile String selectedDevice;
    private RtpH264PayloadReader h264PayloadReader;
    private RtpOpusPayloadReader opusPayloadReader;

    public VideoCallPlugin() {
    }

    @Override
    public Node getView() {
        // Valid only between enable and disable, since controller is null outside that window.
        return controller.getVideoCallScreen();
    }

    @Override
    public TSPluginToggleButton getToolbarButton() {
        return ptvCallToggleButton;
    }

    @Override
    public Image getIcon() {
        return null;
    }

    @Override
    public String getName() {
        return BUNDLE.getString("title");
    }

    @Override
    public ProtocolHandler getProtocolHandler() {
        return protocolHandler;
    }

    @Override
    public SettingsPresenter getSettingsView() {
        // The method reference binds the videoStreamer that exists when the presenter is created,
        // so it needs enable to have run, and rate changes reach only that streamer instance.
        return new VideoCallSettingsPresenter(videoCallSettings, videoStreamer::setVideoRate);
    }

    @Override
    public void enable() {
        // The webcam process starts asynchronously, and the failure listener is registered before
        // any stream object exists so early grabber failures are still reported.
        WebcamProcessManager.shared().startAsync();
        WebcamProcessManager.addFailureListener(cameraFailureListener);
        AudioEngine audioEngine = Globals.SERVICE.getAudioEngine();
        streamPuller = new StreamPullerImpl(audioEngine);
        audioStreamer = new AudioStreamSource(audioEngine);
        // Registers the outgoing audio source as a consumer of captured audio; disable removes it
        // from the same engine.
        audioEngine.addStreamConsumer(audioStreamer);
        RTPStreamSocket streamSocket = new RTPStreamSocket(Globals.SERVICE.getConnection(), 0x21);
        streamPusher = new StreamPusherImpl(streamSocket);
        // Needs a logged-in current user, because the pusher is tagged with that user's session.
        streamPusher.setNORVIVEXSessionId(Globals.SERVICE.getUserManager().getCurrentUser().getSession());
        videoStreamer = new VideoStreamSource();
        videoStreamer.setVideoRate(videoCallSettings.getQualitySettings());
        eventService = new EventServiceWithVideoWallImpl(Globals.SERVICE.getConnectionManager(), Globals.SERVICE.getUserManager(), this);
        h264PayloadReader = new RtpH264PayloadReader();
        opusPayloadReader = new RtpOpusPayloadReader();
        // Built only after every source, the pusher, the puller and both readers exist, because
        // the protocol handler and controller below receive this service.
        streamService = new
                StreamServiceImpl(videoStreamer, audioStreamer, streamPusher, streamPuller, h264PayloadReader, opusPayloadReader, this);
        protocolHandler = new VideoCallProtocolHandler(eventService, streamService);
        videoCallChannelListener = new VideoCallChannelListener(eventService);
        controller = VideoCallController.build(streamService, eventService, streamPuller, videoStreamer, videoCallChannelListener, protocolHandler);

        // enabled is set last, so isVideoAllowed, isInCall and the other checks stay false until
        // all wiring is complete; initCamera is only scheduled here and itself hops to the FX
        // thread.
        streamPuller.onStart();
        Globals.SERVICE.getUserManager().registerUserObserver(videoCallChannelListener);
        Globals.EXECUTOR_SERVICE.execute(this::initCamera);
        enabled = true;
    }

    @Override
    public void disable() {
        WebcamProcessManager.removeFailureListener(cameraFailureListener);
        // Streams are stopped and the camera released while streamService, eventService and
        // controller are still set, because closeActualCam consults isInCall and the controller;
        // the fields are cleared only afterwards.
        stopVideoStream();
        closeActualCam();
        Globals.SERVICE.getUserManager().unregisterUserObserver(videoCallChannelListener);
        if (videoCallChannelListener != null) videoCallChannelListener.clear();
        eventService.stop();
        Globals.SERVICE.getAudioEngine().removeStreamConsumer(audioStreamer);
        videoStreamer.stop();
        streamPuller.onStop();
        controller.stop(streamService, eventService, streamPuller, videoStreamer, videoCallChannelListener);
        streamService = null;
        eventService = null;
        streamPuller = null;
        videoCallChannelListener = null;
        streamPusher = null;
        videoStreamer = null;
        audioStreamer = null;
        protocolHandler = null;
        controller = null;
        enabled = false;
    }

    public boolean isCamActive() {
        if (videoStreamer == null) return false;
        return videoStreamer.isCamActive();
    }

    public void closeActualCam() {
        // The controller is told Camera_gone with the current user's id only when a user manager
        // and current user exist and a call is Active; the device selection is cleared in every
        // case.
        if (!(Globals.SERVICE.getUserManager() == null || Globals.SERVICE.getUserManager().getCurrentUser() == null) && isInCall())
            controller.onActionReceived(VideoCallAction.Camera_gone, Globals.SERVICE.getUserManager().getCurrentUser().getId());
        selectedDevice = null;
    }

    @Override
    public List<UserActionView> createUserActionViews() {
        return Arrays
                .asList(new PtvCallUserActionView(controller), new PtvMCallUserActionView(controller),
                        new VideoCallUserActionView(controller), new FdxCallUserActionView(controller));
    }

    @Override
    public GroupActionView createGroupActionView() {
        return null;
    }

    public Node getButtonPane() {
        return controller.getButtonPane();
    }


    public void togglePtv(boolean start, int grantedUserId) {
        // A repeat is dropped when start matches the last toggle and it is either a release or the
        // same granted user. For example (true,5) then (true,5) forwards once, (true,7) afterwards
        // is forwarded, and two (false,x) calls forward once whatever x is.
        if (hasActiveCall()) {
            if (lastPtvStart != null && lastPtvStart == start &&
                    (!start || (lastPtvGrantedUserId == grantedUserId))) return;
            lastPtvStart = start;
            lastPtvGrantedUserId = grantedUserId;
            eventService.handleAction(
                    start ? VideoCallAction.Ptt_Captured : VideoCallAction.Ptt_Released,
                    grantedUserId);
        } else {
            // Without an active call the memory is reset, so the first toggle of the next call is
            // always forwarded.
            lastPtvStart = null;
            lastPtvGrantedUserId = Integer.MIN_VALUE;
        }
    }

    /**
     * Each per-user flag defaults to "1", so a missing key allows the action and any other value
     * denies it.
     */
    public boolean isVideoAllowed(User user) {
        return enabled && user != null && user.isVisible() && user.isOnline() &&
                user.getConfigOrDefault("v_call", "1").equals("1")
                && BridgePlugin.isUserFromServer(user);
    }

    public boolean isPtvAllowed(User user) {
        return enabled && user != null && user.isVisible() && user.isOnline() &&
                user.getConfigOrDefault(
                        "ptv",
                        "1"
                ).equals("1") && BridgePlugin.isUserFromServer(user);
    }

    public boolean isPtvMAllowed(User user) {
        return enabled && user != null && user.isVisible() && user.isOnline() &&
                user.getConfigOrDefault("acptv", "1")
                        .equals("1") && BridgePlugin.isUserFromServer(user);
    }

    /**
     * FDX needs two flags, "ufdx" and "allow_individual_call", both equal to "1".
     */
    public boolean isFdxAllowed(User user) {
        return enabled && user != null && user.isVisible() && user.isOnline() &&
                user.getConfigOrDefault("ufdx", "1")
                        .equals("1") &&
                user.getConfigOrDefault("allow_individual_call", "1")
                        .equals("1")
                && BridgePlugin.isUserFromServer(user);
    }

    public boolean isInCall() {
        // Short-circuits to false while disabled, then asks the event service whether a call is in
        // the Active state.
        return eventService != null && enabled &&
                eventService.checkForInCall(VideoCallState.Active);
    }

    public boolean canNewCall(MainWindowController.ActionCallType callType, int userId) {
        return eventService != null && enabled && eventService.canNewCall(callType, userId);
    }

    public boolean isInVideoCall() {
        // These three checks read the eventService of the instance registered with the plugin
        // manager, not this object's own field.
        VideoCallPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(VideoCallPlugin.class);
        return plugin != null && plugin.eventService != null && plugin.eventService.getCurrentCall() != null && plugin.eventService.getCurrentCall().isVideo();
    }

    public boolean isInFDXCall() {
        VideoCallPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(VideoCallPlugin.class);
        return plugin != null && plugin.eventService != null &&
                plugin.eventService.getCurrentCall() != null && plugin.eventService.getCurrentCall().isFdx();
    }

    public boolean isInPtvCall() {
        VideoCallPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(VideoCallPlugin.class);
        return plugin != null && plugin.eventService != null &&
                plugin.eventService.getCurrentCall() != null && (plugin.eventService.getCurrentCall().isPtv() || plugin.eventService.getCurrentCall().isPtvM());
    }

    public boolean hasActiveCall() {
        return isInCall();
    }

    public boolean makeMultiPtvCall(Collection<Integer> participantIds, long newCallId, Integer chId) {
        // Each call type is distinguished only by the type string handed to controller.initCall;
        // the shorter overloads pass a null chId.
        return controller.initCall(participantIds, "PTV_NORVIVEX_INCOMING_CALL", newCallId, chId);
    }

    public boolean makeMultiPtvCall(Collection<Integer> participantIds, long newCallId) {
        return makeMultiPtvCall(participantIds, newCallId, null);
    }

    public boolean makeMultiPtvMCall(Collection<Integer> participantIds, long newCallId, Integer chId) {
        return controller.initCall(participantIds, "PTVM_NORVIVEX_INCOMING_CALL", newCallId, chId);
    }

    public boolean makeMultiPtvMCall(Collection<Integer> participantIds, long newCallId) {
        return makeMultiPtvMCall(participantIds, newCallId, null);
    }

    public boolean makeMultiVideoCall(Collection<Integer> participantIds, long newCallId, Integer chId) {
        return controller.initCall(participantIds, "VIDEO_NORVIVEX_INCOMING_CALL", newCallId, chId);
    }

    public boolean makeMultiVideoCall(Collection<Integer> participantIds, long newCallId) {
        return makeMultiVideoCall(participantIds, newCallId, null);
    }

    public boolean makeMultiFDXCall(Collection<Integer> participantIds, long newCallId, Integer chId) {
        return controller.initCall(participantIds, "FDX_NORVIVEX_INCOMING_CALL", newCallId, chId);
    }

    public boolean makeMultiFDXCall(Collection<Integer> participantIds, long newCallId) {
        return makeMultiFDXCall(participantIds, newCallId, null);
    }

    public boolean hasCamera() {
        // Reads the manager's cached device list, so a camera plugged in after that list was built
        // is not seen here.
        return !WebcamProcessManager.shared().cachedDevices().isEmpty();
    }

    public boolean isCameraDisabled() {
        return controller.isCameraDisabled();
    }

    public boolean isMicrophoneDisabled() {
        return controller.isMicrophoneDisabled();
    }

    public void initCamera() {
        // Runs on the FX thread: the current camera is released first, which may emit Camera_gone,
        // then the default webcam is chosen, with null mapped to "" so selectedDevice is non-null
        // afterwards.
        Platform.runLater(() -> {
            closeActualCam();
            String device = Globals.AUDIO_VIDEO_SETTING.getDefaultWebCam();
            selectedDevice = device == null ? "" : device;
            // videoStreamer can be null if disable ran before this queued task.
            if (videoStreamer != null)
                videoStreamer.setDevice(selectedDevice);
        });
    }

    public void addObserver(VideoCallStateObserver observer) {
        eventService.registerObserver(observer);
    }

    public void removeObserver(VideoCallStateObserver observer) {
        eventService.unregisterObserver(observer);
    }

    public void addVideoFrameListener(VideoStreamListener videoStreamListener) {
        // The same listener is attached to the incoming puller and the local streamer, so it
        // receives both remote and local frames; the null checks make this a no-op while disabled.
        if (streamPuller != null) streamPuller.addListener(videoStreamListener);
        if (videoStreamer != null) videoStreamer.addListener(videoStreamListener);
    }

    public void removeVideoFrameListener(VideoStreamListener videoStreamListener) {
        if (streamPuller != null) streamPuller.removeListener(videoStreamListener);
        if (videoStreamer != null) videoStreamer.removeListener(videoStreamListener);
    }

    public void startVideoStream() {
        // Requires enable to have run, since streamService is not null-checked here, unlike in
        // stopVideoStream.
        streamService.enable(true, false);
        streamService.refresh();
        streamService.start();
    }

    public void stopVideoStream() {
        // Stops and disables in the reverse of startVideoStream's order, and does nothing once
        // disable has cleared streamService.
        if (streamService != null) {
            streamService.stop();
            streamService.disable();
        }
    }

    public void createVideoCallComponent(MultiTypeCall videoCall, Runnable closeCallAction) {
        if (enabled)
            controller.createVideoCallComponent(videoCall, closeCallAction);
    }

    public void removeVideoCallComponent(MultiTypeCall videoCall) {
        controller.removeVideoCallComponent(videoCall);
    }

    @Override
    public void onConnected() {
        if (videoCallChannelListener != null) videoCallChannelListener.onConnectedInit();
    }

    public void onCamConnected() {
        // enabled is tested first so getView, which dereferences controller, is never reached
        // while disabled.
        if (enabled && getView() != null && isCamActive())
            controller.onCamConnected();
    }

    public void endCallByChannel(Channel ch) {
        controller.stopCallByChannel(ch);
    }

    public boolean needToMove(User user, Channel channel) {
        // Only the channel's FDX flag decides; the user argument does not affect the result.
        if (channel.isFDX()) return false;
        return true;
    }

    public void udpMtuChanged() {
        streamPusher.udpMtuChanged();
    }

    /**
     * Created once per plugin, so the same instance is added in enable and removed in disable; any
     * exception while showing the warning on the FX thread is swallowed after the failure has been
     * logged.
     */
    private final Consumer<String> cameraFailureListener = reason -> {
        logger.error("webcam grabber terminal failure: " + reason);
        Platform.runLater(() -> {
            try {
                Globals.NOTIFICATION_MANAGER.warning(
                        Globals.NOTIFICATION_BUNDLE.getString("camera_unavailable"));
            } catch (Exception ignore) {
            }
        });
    };
}
