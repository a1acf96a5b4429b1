/*
 * Coordinates calls between the call screen, the button pane, the stream service and the event
 * service that holds the active calls and their states. build() creates the views and one
 * controller, then hands that controller to each collaborator as callback target, listener or
 * observer; stop() removes the PTT, event and frame listeners and shuts the streams and views
 * down. State changes arrive in onStateChanged, which refreshes the buttons, tears screens down on
 * Idle, enables or stops streams and plays a sound sample. joinUninitedCall builds or registers a
 * call for a channel and drives it to Active through startCallOnCallChannelCreated. The volatile
 * componentPressed flag is shared by the press and release handlers, PTT changes, call selection
 * and local frame routing, and many UI steps are deferred to the JavaFX thread with
 * Platform.runLater.
 */
package norvivex.plugins.video_call;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.vontis.vontis.NorvivexProto;

import java.awt.image.BufferedImage;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.MainWindowController;
import norvivex.dc.MainWindowController.ActionCallType;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.common.operations.PttTools;
import norvivex.model.Channel;
import norvivex.model.Ptt;
import norvivex.model.User;
import norvivex.modules.multimedia.data.OutputSoundType;
import norvivex.modules.multimedia.data.stream.VideoStreamListener;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.video_call.model.MultiTypeCall;
import norvivex.plugins.video_call.model.VideoCallAction;
import norvivex.plugins.video_call.model.VideoCallDirection;
import norvivex.plugins.video_call.model.VideoCallState;
import norvivex.plugins.video_call.service.EventServiceWithVideoWall;
import norvivex.plugins.video_call.service.EventServiceWithVideoWallImpl;
import norvivex.plugins.video_call.service.StreamService;
import norvivex.plugins.video_call.stream.input.StreamPuller;
import norvivex.plugins.video_call.stream.output.stream_source.VideoStreamSource;
import norvivex.plugins.video_call.util.VideoCallUtils;
import norvivex.plugins.video_call.view.VideoCallButtonPane;
import norvivex.plugins.video_call.view.VideoCallScreen;
import norvivex.service.MessageType;

/**
 * Класс для управления вызвовами. Обрабатывает нажатия на кнопки всплывающего окна,
 * отвечает за обработку ивентов, поступающих от стрима (экшены)  и обращается к моделям.
 */
public class VideoCallController implements VideoCallStateObserver, VideoStreamListener, Ptt.OnPttChangeListener {

    private static final Logger logger = LoggerFactory.getLogger(VideoCallController.class.getName());

    private final VideoCallScreen videoCallScreen;
    private final VideoCallButtonPane buttonPane;
    private final StreamService streamService;
    private final EventServiceWithVideoWall eventService;
    private final VideoCallPlugin videoCallPlugin;
    /**
     * True while the user holds a call component down. It is set by press handling and PtvM PTT
     * grants, and cleared by release, Ptv PTT changes and PtvM PTT releases. setSelectedCall reads
     * it to re-request PTT, and onLocalCameraFrameReceived reads it to route PtvM frames. It is
     * volatile so that a write made on one thread is seen by reads on any other.
     */
    private volatile boolean componentPressed = false;

    /**
     * Private, so instances come only from build, which finishes the wiring that the constructor
     * leaves undone.
     */
    private VideoCallController(VideoCallScreen videoCallScreen,
                                VideoCallButtonPane buttonPane,
                                StreamService streamService,
                                EventServiceWithVideoWall eventService) {
        this.videoCallScreen = videoCallScreen;
        this.buttonPane = buttonPane;
        this.streamService = streamService;
        this.eventService = eventService;
        // The plugin is looked up once, so VideoCallPlugin must already be registered when build
        // runs. Camera checks and missed-call events later go through this reference.
        videoCallPlugin = Globals.SERVICE.getPluginManager().getPlugin(VideoCallPlugin.class);
        // The controller starts receiving PTT changes here, before build has registered it
        // anywhere else; stop removes this listener.
        Globals.SERVICE.getPttManager().getPtt().addOnPttChangeListener(this);

    }

    /**
     * Скомпоновать и инициализировать все установленные в данном классе листенеры.
     *
     * @param streamService        Сервис стримов.
     * @param eventService         Сервис для отслеживания ивентов стрима.
     * @param streamPuller         Листенер сокета, получающего кадры с камер.
     * @param videoStreamer        Листенере для захватчика и кодировщика видео.
     * @param videoCallChannelListener Слушатель каналов.
     * @return Новый котнтроллер.
     */
    public static VideoCallController build(StreamService streamService,
                                            EventServiceWithVideoWall eventService,
                                            StreamPuller streamPuller,
                                            VideoStreamSource videoStreamer,
                                            VideoCallChannelListener videoCallChannelListener,
                                            VideoCallProtocolHandler protocolHandler) {
        VideoCallScreen videoCallScreen = new VideoCallScreen();
        VideoCallButtonPane buttonPane = new VideoCallButtonPane();
        VideoCallController videoCallController = new VideoCallController(videoCallScreen, buttonPane, streamService, eventService);
        // Binds the screen's four callbacks to this controller: press of a call component, its
        // release, the camera toggle and the microphone toggle.
        videoCallScreen.setCallbacks(videoCallController::onPressVComponent,
                videoCallController::onReleaseVComponent,
                videoCallController::disableCamera,
                videoCallController::disableMicrophone);

        // Every collaborator gets a reference to this same instance. The frame sources deliver
        // frames to the VideoStreamListener methods, and eventService delivers call state changes
        // to onStateChanged.
        buttonPane.setController(videoCallController);
        protocolHandler.setController(videoCallController);
        eventService.registerObserver(videoCallController);
        streamPuller.addListener(videoCallController);
        videoStreamer.addListener(videoCallController);
        videoCallChannelListener.setVideoCallController(videoCallController);

        return videoCallController;
    }

    /**
     * Прекращение работы контроллера.
     */
    public void stop(StreamService streamService,
                     EventServiceWithVideoWall eventService,
                     StreamPuller streamPuller,
                     VideoStreamSource videoStreamer,
                     VideoCallChannelListener videoCallChannelListener) {
        // The PTT listener is removed first, so no PTT change reaches the controller while the
        // streams and views are being shut down.
        Globals.SERVICE.getPttManager().getPtt().removeOnPttChangeListener(this);
        eventService.unregisterObserver(this);
        streamPuller.removeListener(this);
        videoStreamer.removeListener(this);
        streamService.stop();
        videoCallScreen.clear();
        buttonPane.clear();
    }

    /**
     * Обработчик нажатия на канал вижуалчекста.
     *
     * @param call Звонок, на который нажали.
     */
    private void onPressVComponent(MultiTypeCall call) {
        // A null call, or a call without a channel, leaves every piece of state unchanged,
        // including componentPressed.
        Channel channel = call != null ? call.getChannel() : null;
        if (channel != null) {
            ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
            Channel currentChannel = channelPlugin.getCurrentChannel();
            // With no current channel the press is dropped, and the flag is cleared so that
            // setSelectedCall does not request PTT for it.
            if (currentChannel == null) {
                componentPressed = false;
                return;
            }

            // Any individual call is ended before PTT on this channel or a channel switch is
            // attempted.
            PttTools.stopIndividualCallIfNeeded();
            // Pressing the component of the channel already in use starts talking. A PtvM call
            // with a logged-in user is granted locally: a synthetic granted Ptt goes through
            // onPttChange, which unpauses the stream, sends PTT_ON and sets componentPressed, and
            // the granted sound is played. Other call types ask the PTT manager. Pressing another
            // channel's component only tries to join that channel, and the flag set at the end
            // lets a later setSelectedCall request PTT while the component is still held.
            if (currentChannel.getId() == channel.getId()) {
                User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
                if (call.isPtvM() && currentUser != null) {
                    Ptt ptt = new Ptt();
                    ptt.setGranted(true);
                    onPttChange(ptt);
                    Globals.SERVICE.getAudioEngine().playSampleInLoop(String.format("%s/sounds/ptt_granted.wav",
                            System.getProperty("user.dir")), false);
                } else {
                    Globals.SERVICE.getPttManager().requestOrTogglePtt(true, false);
                }
            } else {
                channelPlugin.joinChannelIfPossible(channel.getId());
            }
            componentPressed = true;
        }
    }

    /**
     * Обработчик отпускания канала визуалчекста.
     */
    private void onReleaseVComponent() {
        // The flag is cleared before anything else, so a video call, which returns early, still
        // ends up not pressed.
        componentPressed = false;
        MultiTypeCall currentCall = eventService.getCurrentCall();
        // For video calls, releasing the component leaves PTT untouched.
        if (currentCall != null && currentCall.isVideo()) {
            return;
        }
        // PtvM mirrors the press path: a synthetic non-granted Ptt through onPttChange pauses the
        // stream and sends PTT_OFF. Every other case, including having no current call, asks the
        // PTT manager to release.
        if (currentCall != null && currentCall.isPtvM()) {
            Ptt ptt = new Ptt();
            ptt.setGranted(false);
            onPttChange(ptt);
        } else {
            Globals.SERVICE.getPttManager().requestOrTogglePtt(false, false);
        }
        componentPressed = false;
    }

    /**
     * Переключение текущего звонка (т.е. группы).
     */
    public void setSelectedCall(MultiTypeCall call) {
        // The whole body runs on the JavaFX thread because it touches the screen; callers may be
        // on any thread.
        Platform.runLater(() -> {
            // The camera button is disabled when the plugin reports either no camera or a disabled
            // camera.
            videoCallScreen.disableCameraButton(!videoCallPlugin.hasCamera() || videoCallPlugin.isCameraDisabled());
            // A call whose channel has no screen yet is joined first, so that its screen exists
            // before selectCall runs.
            if (call != null && call.getChannel() != null && !videoCallScreen.callScreenExists(call)) {
                joinUninitedCall(call, call.getChannel());
            }

            // Listening-only video stream calls, front or back, are shown on the screen but not
            // made the event service's selected call. A null call is passed on to both the event
            // service and the screen.
            if (call == null ||
                    (!call.getType().equals(ActionCallType.VIDEO_STREAM_LISTENING_FRONT) &&
                            !call.getType().equals(ActionCallType.VIDEO_STREAM_LISTENING_BACK))) {
                eventService.selectCall(call);
            }
            videoCallScreen.selectCall(call);

            // If the user is still holding a component, for example after pressing another
            // channel's component, PTT is requested for the newly selected call.
            if (componentPressed) {
                Globals.SERVICE.getPttManager().requestOrTogglePtt(true, false);
            }
        });
    }

    /**
     * Начать видеовызов.
     *
     * @param participantIds Id участников.
     * @param initCallCommand Команда инишн-колла.
     * @param newCallId       Id нового звонка.
     */
    public boolean initCall(Collection<Integer> participantIds, String initCallCommand, long newCallId) {
        // Same as the four-argument form with no channel id.
        return initCall(participantIds, initCallCommand, newCallId, null);
    }

    /**
     * Начать видеовызов с указанием id канала.
     *
     * @param participantIds Id участников.
     * @param initCallCommand Команда инишн-колла.
     * @param newCallId       Id нового звонка.
     */
    public boolean initCall(Collection<Integer> participantIds,
                            String initCallCommand,
                            long newCallId,
                            Integer chId) {
        try {
            // The outgoing call is built from the participants and command, then registered along
            // with the optional channel id. The current call that results is then stamped
            // Initiated with the given id and passed to eventService.onStateChanged.
            eventService.setNewCall(VideoCallUtils.newVideoCall(participantIds,
                    VideoCallDirection.Outgoing,
                    initCallCommand),
                    chId
            );
            MultiTypeCall currentCall = eventService.getCurrentCall();
            if (currentCall != null) {
                currentCall.setState(VideoCallState.Initiated);
                currentCall.setCallId(newCallId);
                eventService.onStateChanged(currentCall);
            }
            // Returns true even when no current call was found afterwards. It returns false only
            // when an exception is thrown, and then only the exception's message is logged.
            return true;
        } catch (Exception e) {
            logger.warn("InitCall falls: " + e.getMessage());
            return false;
        }
    }

    /**
     * Завершает единственный активный вызов; если активных вызовов несколько,
     * показывает попап со списком вызовов для завершения.
     *
     * @param button Нода, рядом с которой нужно открыть попап, или null, если его открывать не нужно.
     */
    public void endOneCall(Node button) {
        // An empty set does nothing. Exactly one active call is stopped at once; with more, the
        // user picks one from the menu.
        Set<MultiTypeCall> activeCalls = eventService.getActiveCalls();
        if (activeCalls.size() == 1) {
            this.stopCall(activeCalls.iterator().next());
        } else if (activeCalls.size() > 1) {
            ContextMenu popup = new ContextMenu();
            activeCalls.forEach((call) -> {
                Utils.DescRecord descRecord = Utils.VIDEO_CALL_TO_DESC_RECORD(call);
                String label = descRecord.direction + " " + descRecord.participant;
                // Labels are capped: a 60-character label becomes its first 49 characters plus
                // "...", 52 characters in all, while anything under 50 is kept whole.
                label = (label.length() < 50) ? label : label.substring(0, 49) + "...";
                MenuItem item = new MenuItem(label);
                item.setOnAction(event -> {
                    stopCall(call);
                });
                popup.getItems().add(item);
            });
            /* Show context menu */
            if (button != null) {
                // When button is null the menu is still built but never shown, so nothing is
                // stopped.
                popup.show(button, Side.RIGHT, 0, -2);
            }
        }
    }

    /**
     * Останавливает видеовызов по каналу.
     *
     * @param ch Канал, по которому выполняется остановка вызова.
     */
    public void stopCallByChannel(Channel ch) {
        Set<MultiTypeCall> activeCalls = eventService.getActiveCalls();

        // Calls are matched by channel name, not by identity, and the first match wins. When
        // nothing matches, nothing happens.
        Optional<MultiTypeCall> found = activeCalls.stream()
                .filter(call -> call.getChannel().getName().equals(ch.getName()))
                .findFirst();

        found.ifPresent(this::stopCall);
    }

    /**
     * Останавливает видеовызов.
     *
     * @param videoCall Специальный логический класс видеовызова, в котором хранится информация.
     */
    private void stopCall(MultiTypeCall videoCall) {
        if (videoCall != null) {
            // Only an outgoing call still Initiated or Ringing, meaning it was never answered,
            // produces a missed-call event for its participants before it goes Idle.
            if ((videoCall.getState() == VideoCallState.Ringing || videoCall.getState() == VideoCallState.Initiated) &&
                    videoCall.getDirection() == VideoCallDirection.Outgoing) {
                ((VideoCallProtocolHandler) videoCallPlugin
                        .getProtocolHandler())
                        .createMissedCallUserEvent(videoCall.getParticipants());
            }
            // The call is set Idle and reported to eventService; the Idle branch of onStateChanged
            // does the teardown, removing the screen, releasing the channel and stopping the
            // streams.
            videoCall.setState(VideoCallState.Idle);
            eventService.onStateChanged(videoCall);
        }
    }

    /**
     * Установить стейт звонка как актив.
     */
    public void startCall() {
        // This assumes a current call exists; it is not checked for null.
        MultiTypeCall currentCall = eventService.getCurrentCall();
        currentCall.setState(VideoCallState.Active);
        eventService.onStateChanged(currentCall);
    }

    /**
     * Выключает или включает отправку видеопотока.
     *
     * @param disable true, чтобы выключить, false, чтобы включить.
     */
    public void disableCamera(boolean disable) {
        // The same flag goes to the self view, the call state in eventService and the outgoing
        // stream, so the three stay in step.
        videoCallScreen.selfVideoDisable(disable);
        eventService.disableCamera(disable);
        streamService.disableCamera(disable);
    }

    /**
     * Выключает или включает отправку аудиопотока.
     *
     * @param disable true, чтобы выключить, false, чтобы включить.
     */
    public void disableMicrophone(boolean disable) {
        eventService.disableMic(disable);
        streamService.disableMicrophone(disable);
    }

    /**
     * Обработчик состояний звонка.
     *
     * @param videoCall Звонок, состояние которого нужно обработать.
     */
    @Override
    public void onStateChanged(MultiTypeCall videoCall) {
        VideoCallState state = videoCall.getState();
        // The buttons are refreshed for every state, before any state-specific handling.
        buttonPane.updateState(videoCall);
        // The default is a single play of empty.wav. Only the Ringing branch, and only for calls
        // that are not direct, turns on looping.
        String sampleName = "empty.wav";
        boolean inLoop = false;
        switch (state) {
            case Initiated:
                // Streams are enabled only when eventService reports a call in the Initiated
                // state. The first argument is false for Fdx calls, and the second is true for Ptv
                // and PtvM calls.
                if (eventService.checkForInCall(VideoCallState.Initiated)) {
                    streamService.enable(!videoCall.isFdx(), videoCall.isPtv() || videoCall.isPtvM());
                }
                break;
            case Ringing: {
                // Direct calls ring silently. Otherwise incoming calls loop ring_sound.wav and
                // outgoing calls loop ring_tone.wav.
                if (!videoCall.isDirect()) {
                    sampleName = videoCall.getDirection() == VideoCallDirection.Incoming ? "ring_sound.wav" : "ring_tone.wav";
                    inLoop = true;
                }
                break;
            }
            case Idle:
                // The screen is removed right away. The button refresh and the unmute are deferred
                // to the JavaFX thread, and the unmute goes through onMuteAction(false), which
                // also re-mutes users of other muted framed calls.
                removeVideoCallComponent(videoCall);
                Platform.runLater(() -> {
                    buttonPane.updateState(videoCall);
                    onMuteAction(videoCall, false);
                });
                // Releasing the channel and shutting the stream down both need the main window to
                // exist. The instance is checked again inside runLater because it may be gone by
                // the time the task runs.
                if (MainWindowController.getInstance() != null) {
                    Channel channel = videoCall.getChannel();
                    if (channel != null) {
                        Platform.runLater(() -> {
                            if (MainWindowController.getInstance() != null) {
                                MainWindowController.getInstance().releaseChannel(channel);
                            }
                        });
                    }
                    // The stream is stopped and disabled only when no call is still Initiated, so
                    // ending one call does not cut the stream of another call that is starting.
                    if (!eventService.checkForInCall(VideoCallState.Initiated)) {
                        streamService.stop();
                        streamService.disable();
                    }
                }
                break;
            case Active:
                sampleName = "ptt_on_hold.wav";
                break;
            default:
                break;
        }
        // Every state ends with a sample on the ringtone output, Initiated and Idle included.
        String samplePath = String.format("%s/sounds/%s", System.getProperty("user.dir"), sampleName);
        Globals.SERVICE.getAudioEngine().playSampleInLoop(samplePath, inLoop, OutputSoundType.RingtonesType);
    }

    /**
     * Начинает звонок, если канал инициализировался.
     *
     * @param videoCall Звонок, который следует начать.
     */
    private void startCallOnCallChannelCreated(MultiTypeCall videoCall) {
        // Everything after this null guard runs later on the JavaFX thread.
        if (videoCall == null) {
            return;
        }

        Platform.runLater(() -> {
            if (videoCall.isVideo()) {
                try {
                    // A 1x1 transparent image fills the self view until the first camera frame
                    // arrives.
                    videoCallScreen.pushSelfVideoStream(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB));

                    // Camera sending is switched off before the stream starts, so no video is sent
                    // until the user has answered the dialog.
                    if (videoCallPlugin.hasCamera()) {
                        streamService.disableCamera(true);
                    }

                    streamService.enable(true, false);
                    streamService.refresh();
                    streamService.start();

                    // With a camera, the button is shown off and sending is disabled again after
                    // start. The dialog's answer only sets the button state. Without a camera, the
                    // button is disabled instead.
                    if (videoCallPlugin.hasCamera()) {
                        videoCallScreen.setCameraButtonState(false);
                        streamService.disableCamera(true);
                        Globals.NOTIFICATION_MANAGER.showAsyncConfirmationDialog(VideoCallPlugin.getResourceByName("dialog_camera_enable_title"),
                                VideoCallPlugin.getResourceByName("dialog_camera_enable_text"),
                                "",
                                answer -> {
                                    if (answer) {
                                        videoCallScreen.setCameraButtonState(true);
                                    } else {
                                        videoCallScreen.setCameraButtonState(false);
                                    }
                                });
                    } else {
                        videoCallScreen.disableCameraButton(true);
                    }
                } catch (Exception e) {
                    logger.warn(String.format("vars: %s %s %s %s %s",
                            eventService,
                            eventService.getCurrentCall(),
                            videoCallPlugin, videoCallScreen, streamService));
                    logger.warn(ExceptionUtils.buildStackTrace(e));
                }
            } else if (videoCall.isFdx()) {
                // Fdx calls get enable(false, false) between two refreshes, then start, so audio
                // begins right away.
                streamService.refresh();
                try {
                    streamService.enable(false,false);
                    streamService.refresh();
                    streamService.start();
                } catch (Exception e) {
                    logger.warn(String.format("vars: %s %s %s %s %s",
                            eventService,
                            eventService.getCurrentCall(),
                            videoCallPlugin, videoCallScreen, streamService));
                    logger.warn(ExceptionUtils.buildStackTrace(e));
                }
            } else {
                // Other call types are enabled but not started here. For Ptv and PtvM, the stream
                // is started when Ptt_Captured arrives for the current user in onActionReceived.
                streamService.enable(true, videoCall.isPtv() || videoCall.isPtvM());
            }

            streamService.refresh();
            // This nested runLater queues behind the current task, so state handling runs only
            // after this setup has finished. The call is handled once with its current state, and
            // if it is not Active yet it is forced to Active and reported to eventService.
            Platform.runLater(() -> {
                onStateChanged(videoCall);
                Globals.setOnVCallState(true);
                if (videoCall.getState() != VideoCallState.Active) {
                    videoCall.setState(VideoCallState.Active);
                    eventService.onStateChanged(videoCall);
                }
            });

            // A PtvM call starts with PTT not granted, so the user has to press the component
            // before anything is sent.
            if (videoCall.isPtvM()) {
                Globals.SERVICE.getPttManager().getPtt().setGranted(false);
            }

            // empty.wav is played once on the ringtone output when setup ends.
            String samplePath = String.format("%s/sounds/%s", System.getProperty("user.dir"), "empty.wav");
            Globals.SERVICE.getAudioEngine().playSampleInLoop(samplePath, false, OutputSoundType.RingtonesType);
        });
    }

    /**
     * Создание нового экрана звонка.
     *
     * @param videoCall Звонок, для которого создаётся экран.
     */
    protected void createVideoCallComponent(MultiTypeCall videoCall, Runnable closeCallAction) {
        // The screen's mute control is bound to this particular call; the close action is supplied
        // by the caller.
        this.videoCallScreen.onCallStarted(videoCall, (mute) -> {
            onMuteAction(videoCall, mute);
        }, closeCallAction);
    }

    private void onMuteAction(MultiTypeCall operatedCall, boolean mute) {
        // The flag is stored on the call first, because the passes below read isMuted on every
        // framed call, including this one.
        operatedCall.setMuted(mute);

        for (Integer participant : operatedCall.getParticipants()) {
            User onlineUser = Globals.SERVICE.getUserManager().getUser(participant);
            // A participant counts only if they are online in the call's channel, or the call is a
            // listening-only video stream with no channel. In the second case onlineUser may be
            // null, and such a participant is skipped.
            if ((onlineUser != null && onlineUser.getChannel() == operatedCall.getChannel()) ||
                    (operatedCall.getChannel() == null && (operatedCall.getType() == ActionCallType.VIDEO_STREAM_LISTENING_FRONT ||
                            operatedCall.getType() == ActionCallType.VIDEO_STREAM_LISTENING_BACK))) {
                if (onlineUser != null) {
                    Globals.SERVICE.getAudioEngine().setLocalMuted(onlineUser.getSession(), mute);
                }
            }
        }

        // The set collects sessions, not user ids. It starts with every session taking part in any
        // muted framed call.
        Set<Integer> mutedUsers = new HashSet<>();
        for (MultiTypeCall call : videoCallScreen.getFramedCalls()) {
            if (call.isMuted()) {
                for (Integer uid : call.getParticipants()) {
                    User u = Globals.SERVICE.getUserManager().getUser(uid);
                    if (u == null) {
                        continue;
                    }
                    // Listening-stream calls count every known participant; other calls count only
                    // participants whose channel id matches the call's channel.
                    if (call.getType() == ActionCallType.VIDEO_STREAM_LISTENING_FRONT ||
                            call.getType() == ActionCallType.VIDEO_STREAM_LISTENING_BACK ||
                                u.getChannel() != null && u.getChannel().getId() == call.getChannel().getId()) {
                        mutedUsers.add(u.getSession());
                    }
                }
            }
        }

        // Any session that also takes part in an unmuted framed call is removed, so being in one
        // unmuted call keeps a user audible.
        for (MultiTypeCall call : videoCallScreen.getFramedCalls()) {
            if (!call.isMuted()) {
                for (Integer uid : call.getParticipants()) {
                    User u = Globals.SERVICE.getUserManager().getUser(uid);
                    if (u == null) {
                        continue;
                    }
                    if (call.getType() == ActionCallType.VIDEO_STREAM_LISTENING_FRONT ||
                            call.getType() == ActionCallType.VIDEO_STREAM_LISTENING_BACK ||
                            u.getChannel() != null && u.getChannel().getId() == call.getChannel().getId()) {
                        mutedUsers.remove(u.getSession());
                    }
                }
            }
        }

        // This pass only ever mutes. Example: session 7 is in muted call A and unmuted call B, and
        // session 9 is only in muted call C. Unmuting call C's neighbour leaves 7 as the first
        // pass set it, while 9 is muted again.
        for (Integer mutedUser : mutedUsers) {
            Globals.SERVICE.getAudioEngine().setLocalMuted(mutedUser, true);
        }
    }

    /**
     * Удаление экрана звонка.
     *
     * @param videoCall Звонок, для которого нужно убрать компоненты.
     */
    protected void removeVideoCallComponent(MultiTypeCall videoCall) {
        videoCallScreen.onCallStopped(videoCall);
    }

    /**
     * Получен action.
     */
    @Override
    public void onActionReceived(VideoCallAction action, int actorId) {

        // actor may be null when the id is unknown. Every action is applied to eventService's
        // current call, whichever call the actor is in, and all actions are ignored when there is
        // no current call.
        User actor = Globals.SERVICE.getUserManager().getUser(actorId);
        if (eventService.getCurrentCall() != null) {
            switch (action) {
                case Microphone_on:
                    String textenmic = VideoCallPlugin.getResourceByName("participant_enabled_microphone");
                    // A notification is sent only when setMicrophoneState returns true for this
                    // actor.
                    if (eventService.getCurrentCall().setMicrophoneState(actorId, true)) {
                        sendNotification(String.format(textenmic, actor.getName()));
                    }
                    break;
                case Microphone_off:
                    String textdismic = VideoCallPlugin.getResourceByName("participant_disabled_microphone");
                    if (eventService.getCurrentCall().setMicrophoneState(actorId, false)) {
                        sendNotification(String.format(textdismic, actor.getName()));
                    }
                    break;
                case Camera_on:
                    // Camera actions are ignored while the current call is outgoing.
                    if (eventService.getCurrentCall().getDirection() != VideoCallDirection.Outgoing) {
                        String textencam = VideoCallPlugin.getResourceByName("participant_enabled_camera");
                        if (eventService.getCurrentCall().setCameraState(actorId, true)) {
                            sendNotification(String.format(textencam, actor.getName()));
                        }
                        // The actor's tile is unblinded and the streams are refreshed. Camera_off
                        // blinds the tile instead and calls notWaitVideo.
                        videoCallScreen.blindScreen(actor, false);
                        streamService.refresh();
                    }
                    break;
                case Camera_off:
                    if (eventService.getCurrentCall().getDirection() != VideoCallDirection.Outgoing) {
                        String textdiscam = VideoCallPlugin.getResourceByName("participant_disabled_camera");
                        if (eventService.getCurrentCall().setCameraState(actorId, false)) {
                            sendNotification(String.format(textdiscam, actor.getName()));
                        }
                        videoCallScreen.blindScreen(actor, true);
                        streamService.notWaitVideo();
                    }
                    break;
                // Only Ptv and PtvM calls react. If the current user captured PTT, sending starts.
                // If someone else did, sending stops and a null image is pushed to that actor's
                // session. In both cases the actor's tile is unblinded. onPttChange raises this
                // action locally for the current user in PtvM calls.
                case Ptt_Captured:
                    if (eventService.getCurrentCall().isPtv() || eventService.getCurrentCall().isPtvM()) {
                        if (actorId == Globals.SERVICE.getUserManager().getCurrentUser().getId()) {
                            streamService.start();
                        } else {
                            streamService.stop();
                            streamService.refresh();
                            if (actor != null) {
                                videoCallScreen.pushImageFromUser(null, actor.getSession());
                            }
                        }
                        videoCallScreen.blindScreen(actor,false);
                    }
                    break;
                case Ptt_Released:
                    // Sending stops and the actor's tile is blinded no matter who released PTT.
                    if (eventService.getCurrentCall().isPtv() || eventService.getCurrentCall().isPtvM()) {
                        videoCallScreen.blindScreen(actor, true);
                        streamService.stop();
                        streamService.refresh();
                    }
                    break;
                case Camera_gone:

                    if (eventService.getCurrentCall() != null){
                        // The screen is told the actor's camera is gone, along with whether the
                        // call is Ptv or PtvM, and the local camera button is set off.
                        videoCallScreen.onCameraGone(actor, true, eventService.getCurrentCall().isPtv() || eventService.getCurrentCall().isPtvM());
                        videoCallScreen.setCameraButtonState(false);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Получен кадр (извне камеры).
     *
     * @param ssrc Номер устройства, с которого получен кадр.
     */
    @Override
    public void onFrameReceived(int ssrc, BufferedImage image) {
        // ssrc is used as a session key: onLocalCameraFrameReceived passes the current user's
        // session through here, so local and remote frames share one key space.
        videoCallScreen.pushImageFromUser(image, ssrc);
    }

    /**
     * Получить кадр со своей локальной веб-камеры.
     *
     * @param image Кадр с веб-камеры.
     */
    @Override
    public void onLocalCameraFrameReceived(BufferedImage image) {
        // Local frames are dropped until a user manager, a current user and a current call are all
        // available.
        if (Globals.SERVICE.getUserManager() == null || Globals.SERVICE.getUserManager().getCurrentUser() == null ||
                eventService == null || eventService.getCurrentCall() == null) {
            return;
        }

        // While transmitting, meaning a PtvM call with the component held or a Ptv call with PTT
        // granted, the user's own frames fill their own participant tile like a remote stream.
        // Otherwise they go to the self view.
        if (eventService.getCurrentCall().isPtvM() && componentPressed) {
            onFrameReceived(Globals.SERVICE.getUserManager().getCurrentUser().getSession(), image);
        } else if (eventService.getCurrentCall().isPtv() && Globals.SERVICE.getPttManager().getPtt().isGranted()) {
            onFrameReceived(Globals.SERVICE.getUserManager().getCurrentUser().getSession(), image);
        } else {
            videoCallScreen.pushSelfVideoStream(image);
        }
    }

    /**
     * @return View-компонент звонка.
     */
    public VideoCallScreen getVideoCallScreen() {
        return videoCallScreen;
    }

    /**
     * @return View-кнопки звонка.
     */
    public VideoCallButtonPane getButtonPane() {
        return buttonPane;
    }

    /**
     * Пока что заглушка.
     * @param text Текст.
     */
    private void sendNotification(String text) {
    }

    /**
     * @return Камера выключена или включена.
     */
    public boolean isCameraDisabled() {
        // Returns false when there is no screen.
        return videoCallScreen != null && videoCallScreen.isCameraDisabled();
    }

    /**
     * @return Микрофон выключен или включен.
     */
    public boolean isMicrophoneDisabled() {
        return videoCallScreen != null && videoCallScreen.isMicrophoneDisabled();
    }

    /**
     * Получить список текущих вызовов.
     * @return Список текущих вызовов.
     */
    public Set<MultiTypeCall> getCallList() {
        // Returns the event service's own set, not a copy made here.
        return eventService.getActiveCalls();
    }

    /**
     * Обработчик удаления канала.
     * @param channel Удалённый канал.
     */
    public void onChannelRemoved(Channel channel) {
        Set<MultiTypeCall> activeCalls = eventService.getActiveCalls();
        MultiTypeCall call = null;
        for (MultiTypeCall activeCall : activeCalls) {
            // Channels are compared by identity, and only the first matching call is stopped.
            if (activeCall.getChannel() == channel) {
                call = activeCall;
                break;
            }
        }
        if (call != null) {
            stopCall(call);
        }
    }

    /**
     * Сообщает экрану звонка о подключении веб-камеры.
     */
    public void onCamConnected() {
        videoCallScreen.onCamConnected();
    }

    /**
     * Слушатель для обработки менения статуса Ptt.
     *
     * @param ptt Ptt для обработки.
     */
    @Override
    public void onPttChange(Ptt ptt) {
        // Nothing happens without both a current user and a current call.
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        MultiTypeCall currentCall = eventService.getCurrentCall();

        if (currentUser == null || currentCall == null) {
            return;
        }

        // For Ptv calls the stream is paused whenever PTT is not granted, and componentPressed is
        // cleared on every change.
        if (currentCall.isPtv()) {
            streamService.streamToPaused(!ptt.isGranted());
            componentPressed = false;
        } else if (currentCall.isPtvM()) {
            if (ptt.isGranted() && !ptt.isRequested()) {
                streamService.streamToPaused(false);
                onActionReceived(VideoCallAction.Ptt_Captured, currentUser.getId());
                ((EventServiceWithVideoWallImpl)eventService).sendMessage("PTVM_NORVIVEX_PTT_ON",
                        eventService.getCurrentCall().getParticipants());
                componentPressed = true;
            } else if (!ptt.isGranted() && !ptt.isRequested()) {
                streamService.streamToPaused(true);
                onActionReceived(VideoCallAction.Ptt_Released, currentUser.getId());
                ((EventServiceWithVideoWallImpl)eventService).sendMessage("PTVM_NORVIVEX_PTT_OFF",
                        eventService.getCurrentCall().getParticipants());
                componentPressed = false;
            }
        }
    }

    /**
     * Подключиться к неинициированному звонку.
     *
     * @param currentChannel Канал для подключения.
     */
    public MultiTypeCall joinUninitedCall(MultiTypeCall call, Channel currentChannel) {


        // The message type comes from the first matching channel kind, checked in this order. A
        // channel of none of these kinds leaves it null.
        String messageType = null;

        if (currentChannel.isVideo()) {
            messageType = "VIDEO_NORVIVEX_INCOMING_CALL";
        } else if (currentChannel.isPTV()) {
            messageType = "PTV_NORVIVEX_INCOMING_CALL";
        } else if (currentChannel.isPTVM()) {
            messageType = "PTVM_NORVIVEX_INCOMING_CALL";
        } else if (currentChannel.isFDX()) {
            messageType = "FDX_NORVIVEX_INCOMING_CALL";
        } else if (currentChannel.isVideoStream()) {
            messageType = "VIDEO_STREAM_NORVIVEX";
        }

        List<Integer> usersByChannel = Globals.SERVICE.getUserManager().getUsersByChannel(currentChannel.getId());
        // A given call is registered as it is. Otherwise a new incoming call is built from the
        // channel's users and the message type. When setNewCall returns false, the result is null.
        if (eventService.setNewCall(call != null ? call :
                VideoCallUtils.newVideoCall(usersByChannel, VideoCallDirection.Incoming, messageType))) {

            MultiTypeCall currentCall = eventService.getCallByChannel(currentChannel);

            // When no call was given, the event service's current call is used instead and bound
            // to the channel.
            if (call == null && eventService.getCurrentCall() != null && currentChannel != null) {
                currentCall = eventService.getCurrentCall();
                currentCall.setChannel(currentChannel);
                // The check relies on the enum's declaration order: a null state, or any state
                // declared before Ringing, is promoted. If the channel's dynamic config names the
                // current user as creator, the call is marked Outgoing. Buttons are drawn in the
                // Initiated state, then the call is set Active without notifying eventService.
                if (currentCall.getState() == null || currentCall.getState().ordinal() < VideoCallState.Ringing.ordinal()) {
                    String dynamicCallConfig = currentChannel.getConfig("dynamic_call_config");
                    int creatorId = getCreatorId(dynamicCallConfig);
                    User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
                    if (currentUser != null && creatorId == currentUser.getId()) {
                        currentCall.setDirection(VideoCallDirection.Outgoing);
                    }

                    currentCall.setState(VideoCallState.Initiated);
                    buttonPane.updateState(currentCall);
                    currentCall.setState(VideoCallState.Active);
                }
            }

            if (currentCall == null) {
                return null;
            }
            currentCall.setChannel(currentChannel);
            // Users are matched to the channel by identity, not by id.
            Collection<Integer> users = Globals.SERVICE.getUserManager().getUsers().stream()
                    .filter(u -> u.getChannel() == currentChannel).map(User::getId)
                    .collect(Collectors.toList());
            HashMap<Integer, Integer> devicesStates = currentCall.getDevicesStates();
            // Every user in the channel gets device state 7, with bits 1, 2 and 4 set. Any entry
            // with bit 4 set, including older ones, then gets a UserState message; for example 5
            // (101) is sent and 3 (011) is not.
            users.forEach(user -> devicesStates.put(user, 7));
            for (Map.Entry<Integer, Integer> entry : devicesStates.entrySet()) {
                if ((entry.getValue() & 4) > 0) {
                    NorvivexProto.UserState.Builder userState = NorvivexProto.UserState.newBuilder()
                            .setChannelId(currentChannel.getId())
                            .setUserId(entry.getKey());
                    Globals.SERVICE.getConnectionManager().sendMessage(MessageType.UserState, userState);
                }
            }
            // Streams are set up asynchronously on the JavaFX thread, so this returns before they
            // start.
            startCallOnCallChannelCreated(currentCall);

            // Fdx channels get no call screen here. The copy into finalCurrentCall exists because
            // the lambdas need an effectively final variable.
            if (currentChannel.isPTV() || currentChannel.isPTVM() || currentChannel.isVideo() || currentChannel.isVideoStream()) {
                MultiTypeCall finalCurrentCall = currentCall;
                this.videoCallScreen.onCallStarted(currentCall,
                        (mute) -> onMuteAction(finalCurrentCall, mute),
                        () -> stopCall(finalCurrentCall));
            }
            return currentCall;
        }
        return null;
    }

    /**
     * Reads creatorId from the channel's JSON config; for example {"creatorId": 42} gives 42, and
     * a missing key gives -1. Text that is not a JSON object throws from getAsJsonObject.
     */
    private int getCreatorId(String dynamicCallConfig) {
        JsonParser parser = new JsonParser();
        JsonObject jsonObject = parser.parse(dynamicCallConfig).getAsJsonObject();

        if (jsonObject.has("creatorId")) {
            return jsonObject.getAsJsonPrimitive("creatorId").getAsInt();
        } else {
            return -1;
        }
    }

    /**
     * Обработчик события присоединения участника.
     *
     * @param user Целевой участник.
     */
    public void onUserJoinsCall(MultiTypeCall call, User user) {
        // The participant list is changed in place. The new member's local mute follows the
        // channel's muted flag.
        call.getParticipants().add(user.getId());
        this.videoCallScreen.onUserJoinsCall(call, user);
        Globals.SERVICE.getAudioEngine().setLocalMuted(user.getSession(), call.getChannel().isMuted());
    }

    /**
     * Обработчик события отсоединения участника.
     *
     * @param user Целевой участник.
     */
    public void onUserLeavesCall(MultiTypeCall call, User user) {
        call.getParticipants().remove(user.getId());
        this.videoCallScreen.onUserLeavesCall(call, user);
        // A leaving user is always unmuted locally, whatever their mute state was in the call.
        Globals.SERVICE.getAudioEngine().setLocalMuted(user.getSession(), false);
    }
}
