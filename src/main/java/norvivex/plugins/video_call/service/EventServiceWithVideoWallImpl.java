/*
 * Keeps the set of concurrent calls (the video wall) and one selected call, and turns call state
 * changes into notification messages sent through the connection manager. onStateChanged is the
 * central state machine: it first tells every registered observer, then sends the message for the
 * new state and may advance the call itself (incoming Initiated to Ringing, PTV/PTVM Ringing to
 * Active). setNewCall admits calls to the wall, the Idle state removes them, and getCurrentCall,
 * disableMic, disableCamera and pttRequest all act on whichever call is currently selected. Each
 * message name is picked by call kind, with anything not PTV, PTVM or FDX falling back to the
 * VIDEO variant.
 */
package norvivex.plugins.video_call.service;

import de.vontis.vontis.NorvivexProto;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.eclipse.jetty.util.ConcurrentHashSet;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.MainWindowController;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.dguc.DGUCPluginView;
import norvivex.plugins.server_record.ServerRecordPlugin;
import norvivex.plugins.video_call.VideoCallChannelListener;
import norvivex.plugins.video_call.VideoCallConnectionKeeper;
import norvivex.plugins.video_call.VideoCallPlugin;
import norvivex.plugins.video_call.VideoCallStateObserver;
import norvivex.plugins.video_call.model.MultiTypeCall;
import norvivex.plugins.video_call.model.VideoCallAction;
import norvivex.plugins.video_call.model.VideoCallDirection;
import norvivex.plugins.video_call.model.VideoCallState;
import norvivex.plugins.video_call.util.VideoCallUtils;
import norvivex.service.MessageType;
import norvivex.service.NorvivexService;

public class EventServiceWithVideoWallImpl implements EventServiceWithVideoWall {
    private static final Logger logger = LoggerFactory.getLogger(EventServiceWithVideoWallImpl.class.getName());
    private final NorvivexService.ConnectionManager connectionManager;
    private final NorvivexService.UserManager userManager;
    private final VideoCallPlugin plugin;
    private final VideoCallConnectionKeeper connectionKeeper;
    /**
     * Set after construction through setVideoCallChannelListener; while null, joinLastChannel does
     * nothing and Idle skips releasing the dynamic channel.
     */
    private VideoCallChannelListener videoCallChannelListener;
    private final Set<VideoCallStateObserver> observers;
    /**
     * Concurrent set so that iteration in ping, lookups and state handling tolerates calls being
     * added or removed at the same time.
     */
    private final Set<MultiTypeCall> videoWall = new ConcurrentHashSet<>();
    private MultiTypeCall selectedCall = null;
	/**
	 * Parent channel handed to setNewCall, kept until the outgoing call becomes Active and its
	 * dynamic channel is created, then cleared; a later setNewCall overwrites it.
	 */
	private Integer parentChannelToCall = null;

    public EventServiceWithVideoWallImpl(NorvivexService.ConnectionManager connectionManager,
                                         NorvivexService.UserManager userManager, VideoCallPlugin plugin) {
        this.connectionManager = connectionManager;
        this.userManager = userManager;
        observers = new CopyOnWriteArraySet<>();
        this.plugin = plugin;
        // The keeper gets a back reference to this service and is registered as the first
        // observer, so it sees every state change and action.
        connectionKeeper = new VideoCallConnectionKeeper(this);
        registerObserver(connectionKeeper);
    }

    public void setVideoCallChannelListener(VideoCallChannelListener videoCallChannelListener) {
        this.videoCallChannelListener = videoCallChannelListener;
    }

    @Override
    public boolean setNewCall(MultiTypeCall videoCall) {
        return setNewCall(videoCall, null);
    }

    @Override
    public boolean setNewCall(MultiTypeCall videoCall, Integer parentChannelId) {
        // Re-adding a call already on the wall is treated as success and changes neither the
        // selection nor the parent channel.
        if (videoWall.contains(videoCall)) {
            return true;
        }
        // A video call is only accepted when the wall is empty; otherwise the caller is told to
        // stop and false is returned.
        if (videoCall.isVideo() && getActiveCalls().size() > 0) {
            rejectCall(videoCall);
            return false;
        }

        Collection<Integer> participants = videoCall.getParticipants();
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        if (currentUser == null) {
            return false;
        }
        // Same type, same direction and equal participant sets (equal size plus containsAll) count
        // as a duplicate: the new call is rejected towards its participants, but true is still
        // returned because an equivalent call is already present.
        for (MultiTypeCall call : videoWall) {
            if (call.getType().equals(videoCall.getType()) &&
                    call.getDirection().equals(videoCall.getDirection()) &&
                    call.getParticipants().size() == participants.size() && (call.getParticipants().containsAll(participants))) {
                rejectCall(videoCall);
                return true;
            }
        }

		parentChannelToCall = parentChannelId;

        videoWall.add(videoCall);
        // A newly admitted call always becomes the selected call.
        selectedCall = videoCall;
        return true;
    }

    private void rejectCall(MultiTypeCall videoCall) {
		// The stop message is sent on its own thread so the caller of setNewCall does not wait for
		// it.
		new Thread(() -> {
			sendMessage(videoCall.isPtv() ? "PTV_NORVIVEX_CALL_STOP" : videoCall.isPtvM() ? "PTVM_NORVIVEX_CALL_STOP" :
					videoCall.isFdx() ? "FDX_NORVIVEX_CALL_STOP" : "VIDEO_NORVIVEX_CALL_STOP", videoCall.getParticipants());
		}).start();
    }

    @Override
    public void onStateChanged(MultiTypeCall call) {
        if (call == null)
            return;
        VideoCallState state = call.getState();
        if (state != null) {
            // Observers are notified before the state is handled, so for a chained transition they
            // receive each intermediate state in turn, while a call with no state notifies nobody.
            handleStateChanged(call);
        } else {
            return;
        }

        switch (state) {
            case Initiated:
                Globals.setOnVCallState(true);
                VideoCallDirection direction = call.getDirection();
                // An incoming call answers with a ringing message and moves itself to Ringing; an
                // outgoing call instead invites the participants with the incoming-call message.
                if (direction == VideoCallDirection.Incoming) {
                    sendMessage(call.isPtv() ? "PTV_NORVIVEX_OUTGOING_RINGING" :
                            call.isPtvM() ? "PTVM_NORVIVEX_OUTGOING_RINGING" : call.isFdx() ?
                                    "FDX_NORVIVEX_OUTGOING_RINGING" : "VIDEO_NORVIVEX__OUTGOING_RINGING", call.getParticipants());
                    call.setState(VideoCallState.Ringing);
                    // Recursion handles the new state at once; for an incoming PTV call this runs
                    // Initiated, Ringing and Active within one call.
                    onStateChanged(call);
                } else {
                    sendMessage(call.isPtv() ? "PTV_NORVIVEX_INCOMING_CALL" : call.isPtvM() ?
                                    "PTVM_NORVIVEX_INCOMING_CALL" : call.isFdx() ? "FDX_NORVIVEX_INCOMING_CALL" :
                                    "VIDEO_NORVIVEX_INCOMING_CALL",
                            call.getParticipants());
                }
                break;

            case Ringing:
                // Only PTV and PTVM calls skip the ringing phase automatically; FDX and video
                // calls stay Ringing until something else sets them Active.
                if (call.isPtv() || call.isPtvM()) {
                    call.setState(VideoCallState.Active);
                    onStateChanged(call);
                }
                break;

            case Active:
                sendMessage(call.isPtv() ? "PTV_NORVIVEX_CALL_START" :
                        call.isPtvM() ? "PTVM_NORVIVEX_CALL_START" : call.isFdx() ? "FDX_NORVIVEX_CALL_START" :
                                "VIDEO_NORVIVEX_CALL_START", call.getParticipants());
				// Without a camera, observers get a Camera_gone action for the local user.
				if (!plugin.hasCamera()) {
					handleAction(VideoCallAction.Camera_gone, userManager.getCurrentUser().getId());
				}
                if (call.isPtv() || call.isPtvM() || call.isVideo()) {
                    // Camera and microphone changes go to getCurrentCall, not necessarily this
                    // call; a video call starts with the camera off, and PTV/PTVM start with it on
                    // only when a camera exists.
                    disableCamera(!plugin.hasCamera() || call.isVideo());
                }

                disableMic(false);
				// Only an outgoing call without a channel gets a dynamic one, built from its
				// participants under the stored parent channel.
				if ((call.getChannel() == null) && (call.getDirection() == VideoCallDirection.Outgoing)) {
					VideoCallUtils.createDynamicCall(call.getParticipants(), call, parentChannelToCall);
					parentChannelToCall = null;
				}
                break;
            case Idle:

                sendMessage(call.isPtv() ? "PTV_NORVIVEX_CALL_STOP" : call.isPtvM() ? "PTVM_NORVIVEX_CALL_STOP" :
                        call.isFdx() ? "FDX_NORVIVEX_CALL_STOP" : "VIDEO_NORVIVEX_CALL_STOP", call.getParticipants());
                // The call leaves the wall before joinLastChannel runs, so its own channel cannot
                // be chosen as the return target.
                videoWall.remove(call);
                joinLastChannel();
                // Releasing the dynamic channel and clearing the selection only happen for
                // outgoing calls, and only when a channel listener is set.
                if (videoCallChannelListener != null && (call.getDirection() == VideoCallDirection.Outgoing)) {
                    new Thread(() -> {
                        if (videoCallChannelListener != null) {
                            VideoCallUtils.releaseDynamicCall(call.getChannel());
                        }
                    }).start();
                    if (call.equals(selectedCall)) {
                        selectedCall = null;
                    }
                }
                ServerRecordPlugin serverRecordPlugin =
                        Globals.SERVICE.getPluginManager().getPlugin(ServerRecordPlugin.class);
                if (serverRecordPlugin != null) {
                    serverRecordPlugin.refreshData();
                }
                Globals.setOnVCallState(false);
                break;
        }
    }

    @Override
    public void callStop() {
        // Stops the selected call, or the one bound to the user's channel, through the normal Idle
        // path.
        MultiTypeCall call = getCurrentCall();
        if (call != null) {
            call.setState(VideoCallState.Idle);
            onStateChanged(call);
        }
    }

    @Override
    public Set<MultiTypeCall> getActiveCalls() {
        // Returns the live wall rather than a copy, so callers see later additions and removals.
        return videoWall;
    }

    @Override
    public void handleAction(VideoCallAction action, int actorId) {
		observers.forEach(observer -> observer.onActionReceived(action, actorId));
    }

    private void handleStateChanged(MultiTypeCall currentCall) {
        if (currentCall != null) {
			observers.forEach(observer -> observer.onStateChanged(currentCall));
        }
    }

    @Override
    public void registerObserver(VideoCallStateObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterObserver(VideoCallStateObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void disableMic(boolean disable) {
        MultiTypeCall currentCall = getCurrentCall();
        if (currentCall == null)
            return;

        // FDX calls use PTT on/off messages in place of microphone messages.
        sendMessage(disable ? currentCall.isPtv() ? "PTV_NORVIVEX_CALL_MIC_OFF" : currentCall.isPtvM() ?
                        "PTVM_NORVIVEX_CALL_MIC_OFF" : currentCall.isFdx() ?
                        "FDX_NORVIVEX_PTT_OFF" : "VIDEO_NORVIVEX_CALL_MIC_OFF" :
                currentCall.isPtv() ? "PTV_NORVIVEX_CALL_MIC_ON" :
                        currentCall.isPtvM() ? "PTVM_NORVIVEX_CALL_MIC_ON" :
                                currentCall.isFdx() ? "FDX_NORVIVEX_PTT_ON" :
                                        "VIDEO_NORVIVEX_CALL_MIC_ON", currentCall.getParticipants());
    }

    @Override
    public MultiTypeCall getCurrentCall() {
        // Lazily selects the wall call whose channel is the very same object as the current user's
        // channel; with no match, null is returned and nothing is selected.
        if (selectedCall == null) { // no call selected yet: take the one bound to the user's channel
            User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
            if (currentUser == null)
                return null;
            Channel channel = currentUser.getChannel();
            if (channel == null)
                return null;
            for (MultiTypeCall multiTypeCall : videoWall) {
                if (channel == multiTypeCall.getChannel()) {
                    selectedCall = multiTypeCall;
                    return selectedCall;
                }
            }
        }
        return selectedCall;
    }

    @Override
    public void disableCamera(boolean disable) {
        MultiTypeCall currentCall = getCurrentCall();
        if (currentCall == null) {
            return;
        }

        // There is no FDX camera message, so FDX calls get the VIDEO camera messages.
        sendMessage(disable ? currentCall.isPtv() ? "PTV_NORVIVEX_CALL_CAMERA_OFF" :
                        currentCall.isPtvM() ? "PTVM_NORVIVEX_CALL_CAMERA_OFF" : "VIDEO_NORVIVEX_CALL_CAMERA_OFF" :
                currentCall.isPtv() ? "PTV_NORVIVEX_CALL_CAMERA_ON" :
                        currentCall.isPtvM() ? "PTVM_NORVIVEX_CALL_CAMERA_ON" : "VIDEO_NORVIVEX_CALL_CAMERA_ON",
                currentCall.getParticipants());
    }

    @Override
    public void pttRequest(boolean request) {
        MultiTypeCall currentCall = getCurrentCall();
        // Push-to-talk messages are sent only for PTVM calls; any other current call ignores the
        // request.
        if (currentCall != null && currentCall.isPtvM()) {
            sendMessage(request ? "PTVM_NORVIVEX_PTT_ON" : "PTVM_NORVIVEX_PTT_OFF", currentCall.getParticipants());
        }
    }

    @Override
    public void ping() {
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        if (currentUser == null)
            return;

        int currentUserId = currentUser.getId();
        // Pings every call on the wall, not just the selected one, leaving the local user out of
        // each recipient list.
        for (MultiTypeCall call : videoWall) {
            sendMessage(call.isPtv() ? "PTV_NORVIVEX_CALL_PING" : call.isPtvM() ? "PTVM_NORVIVEX_CALL_PING" :
                    call.isFdx() ? "FDX_NORVIVEX_CALL_PING" : "VIDEO_NORVIVEX_CALL_PING",
                    call.getParticipants().stream().filter(u -> !u.equals(currentUserId))
                            .collect(Collectors.toList()));
        }
    }

    @Override
    public void joinLastChannel() {
        // The default target is the listener's remembered channel, but the first call found with a
        // PTT-controlled channel takes precedence.
        if (videoCallChannelListener == null || videoCallChannelListener.getLastChannelForReturn() == null) {
            return;
        }
        int toChannelId = videoCallChannelListener.getLastChannelForReturn().getId();
		for (MultiTypeCall call : videoWall) {
			Channel channel = call.getChannel();
			if (channel != null && channel.isPttControlled()) {
				toChannelId = channel.getId();
				break;
			}
		}
		Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class)
				.joinChannelIfPossible(toChannelId);
    }

    @Override
    public void sendMessage(String type, Collection<Integer> participants) {
        sendMessage(type, participants, null);
    }

    /**
     * Nothing is sent without a logged-in user, though the attempt is still logged; the optional
     * channel id is added as a single channel entry.
     */
    public void sendMessage(String type, Collection<Integer> participants, Integer chnId) {
        logger.info("Sending {} to ids: {}", type, StringUtils.join(participants, ", "));
        User currentUser = userManager.getCurrentUser();
        if (currentUser != null) {
            NorvivexProto.Notification.Builder notification = NorvivexProto.Notification.newBuilder();
            notification.setActor(userManager.getCurrentUser().getId());
            notification.addAllUserId(participants);
            if (chnId != null) {
                notification.addChannelId(chnId);
            }
            notification.setType(type);
            connectionManager.sendMessage(MessageType.Notification, notification);
        }
    }

    @Override
    public MultiTypeCall getCallByUserId(int userId) {
        // Returns the first call containing the user; with several such calls, the winner depends
        // on the set's iteration order.
        for (MultiTypeCall call : videoWall) {
            for (Integer participant : call.getParticipants()) {
                if (participant == userId) {
                    return call;
                }
            }
        }
        return null;
    }

    @Override
    public MultiTypeCall getCallByChannel(Channel channel) {
        // Calls are matched by channel name, so a call without a channel (null name) never
        // matches.
        if (channel != null && channel.getName() != null) {
            for (MultiTypeCall call : videoWall) {
                if (channel.getName().equals(call.getCallName())) {
                    return call;
                }
            }
        }
        return null;
    }

    @Override
    public boolean checkForInCall(VideoCallState state) {
        if (state == null)
            return false;
        // Compares state weights: Idle 0, Initiated 1, Ringing 2, Active 3.
        // checkForInCall(Ringing) is true if any call is Ringing or Active.
        for (MultiTypeCall videoCall : videoWall) {
            if (videoCall != null && videoCall.getState() != null && videoCall.getState().value >= state.value) {
                return true;
            }
        }
        return false;
    }

    @Override
    public MultiTypeCall joinCallForChannel(Channel channel) {
        // The selection is cleared first, so when no call matches the channel name the result is
        // null and nothing stays selected.
        selectedCall = null;
        for (MultiTypeCall videoCall : videoWall) {
            if (videoCall != null) {
                if (channel.getName() != null && channel.getName().equals(videoCall.getCallName())) {
                    selectedCall = videoCall;
                    break;
                }
            }
        }
        return selectedCall;
    }

    @Override
    public boolean canNewCall(MainWindowController.ActionCallType callType, int userId) {
        // Both arguments are ignored: a new call is refused only while a VIDEO_CALL is on the
        // wall.
        for (MultiTypeCall call : videoWall) {
            if (call.getType() == MainWindowController.ActionCallType.VIDEO_CALL) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void selectCall(MultiTypeCall call) {
        this.selectedCall = call;
    }

    @Override
    public void stop() {
        if (videoCallChannelListener != null) {
            videoCallChannelListener.clear();
        }
        videoCallChannelListener = null;
        // After the keeper is stopped, observers and the wall are emptied, so later state changes
        // reach no one.
        connectionKeeper.stop();
        observers.clear();
        videoWall.clear();
    }

    @Override
    public void cameLater(MultiTypeCall call, int actorId) {
        // Overwrites the actor's device bits with the answered flag alone, so microphone and
        // camera bits are cleared for that actor; getCameraState then returns false.
        call.getDevicesStates().put(actorId, MultiTypeCall.CALL_ANSWERED_FLAG);
        User actor = Globals.SERVICE.getUserManager().getUser(actorId);
        if (actor != null) {
            if (call.getChannel() != null) {
                DGUCPluginView.userMoveToChannel(call.getChannel(), false, actor);
            }
        }
    }
}
