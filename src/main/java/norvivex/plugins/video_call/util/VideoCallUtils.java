/*
 * Static helpers for call signalling. The string constants name the messages for each call type,
 * and getStateFromMessage and getActionFromMessage map a received message to a call state or an
 * in-call action. newVideoCall builds a MultiTypeCall stamped with the current time.
 * createDynamicCall asks the DGUC plugin for a dynamic channel holding the current user and every
 * non-idle participant, and releaseDynamicCall removes the dynamic call bound to a channel. The
 * remaining predicates classify a call by direction, type and state.
 */
package norvivex.plugins.video_call.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import norvivex.Globals;
import norvivex.dc.MainWindowController;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.dguc.DGUCPlugin;
import norvivex.plugins.dguc.DynamicCall;
import norvivex.plugins.video_call.model.MultiTypeCall;
import norvivex.plugins.video_call.model.VideoCallAction;
import norvivex.plugins.video_call.model.VideoCallDirection;
import norvivex.plugins.video_call.model.VideoCallState;

public class VideoCallUtils {

    /**
     * Message type strings, one set per call type. The switches below compare received messages
     * against them by exact value.
     */
    public final static String VIDEO_CALL_STOP = "VIDEO_NORVIVEX_CALL_STOP";
    public final static String VIDEO_CALL_START = "VIDEO_NORVIVEX_CALL_START";
    public final static String VIDEO_RINGING = "VIDEO_NORVIVEX__OUTGOING_RINGING";
    public final static String VIDEO_CALL = "VIDEO_NORVIVEX_INCOMING_CALL";
    public final static String VIDEO_CALL_PING = "VIDEO_NORVIVEX_CALL_PING";
    public final static String VIDEO_CALL_CAMERA_ON = "VIDEO_NORVIVEX_CALL_CAMERA_ON";
    public final static String VIDEO_CALL_CAMERA_OFF = "VIDEO_NORVIVEX_CALL_CAMERA_OFF";
    public final static String VIDEO_CALL_MIC_ON = "VIDEO_NORVIVEX_CALL_MIC_ON";
    public final static String VIDEO_CALL_MIC_OFF = "VIDEO_NORVIVEX_CALL_MIC_OFF";

    public final static String FDX_CALL = "FDX_NORVIVEX_INCOMING_CALL";
    public final static String FDX_CALL_DIRECT = "FDX_NORVIVEX_INCOMING_CALL_DIRECT";
    public final static String FDX_CALL_STOP = "FDX_NORVIVEX_CALL_STOP";
    public final static String FDX_CALL_STOP_RING = "FDX_NORVIVEX_CALL_STOP_RING";
    public final static String FDX_CALL_START = "FDX_NORVIVEX_CALL_START";
    public final static String FDX_CALL_PING = "FDX_NORVIVEX_CALL_PING";
    public final static String FDX_CALL_PONG = "FDX_NORVIVEX_CALL_PONG";
    public final static String FDX_CALL_MIC_ON = "FDX_NORVIVEX_PTT_ON";
    public final static String FDX_CALL_MIC_OFF = "FDX_NORVIVEX_PTT_OFF";
    public final static String FDX_RINGING = "FDX_NORVIVEX_OUTGOING_RINGING";

    public final static String PTV_CALL_STOP = "PTV_NORVIVEX_CALL_STOP";
    public final static String PTV_CALL_START = "PTV_NORVIVEX_CALL_START";
    public final static String PTV_RINGING = "PTV_NORVIVEX_OUTGOING_RINGING";
    public final static String PTV_CALL = "PTV_NORVIVEX_INCOMING_CALL";
    public final static String PTV_CALL_PING = "PTV_NORVIVEX_CALL_PING";
    public final static String PTV_CALL_CAMERA_ON = "PTV_NORVIVEX_CALL_CAMERA_ON";
    public final static String PTV_CALL_CAMERA_OFF = "PTV_NORVIVEX_CALL_CAMERA_OFF";
    public final static String PTV_CALL_MIC_ON = "PTV_NORVIVEX_CALL_MIC_ON";
    public final static String PTV_CALL_MIC_OFF = "PTV_NORVIVEX_CALL_MIC_OFF";

    public final static String PTVM_CALL_STOP = "PTVM_NORVIVEX_CALL_STOP";
    public final static String PTVM_CALL_START = "PTVM_NORVIVEX_CALL_START";
    public final static String PTVM_RINGING = "PTVM_NORVIVEX_OUTGOING_RINGING";
    public final static String PTVM_CALL = "PTVM_NORVIVEX_INCOMING_CALL";
    public final static String PTVM_CALL_PING = "PTVM_NORVIVEX_CALL_PING";
    public final static String PTVM_CALL_CAMERA_ON = "PTVM_NORVIVEX_CALL_CAMERA_ON";
    public final static String PTVM_CALL_CAMERA_OFF = "PTVM_NORVIVEX_CALL_CAMERA_OFF";
    public final static String PTVM_CALL_MIC_ON = "PTVM_NORVIVEX_CALL_MIC_ON";
    public final static String PTVM_CALL_MIC_OFF = "PTVM_NORVIVEX_CALL_MIC_OFF";
    public final static String PTVM_CALL_PTT_ON = "PTVM_NORVIVEX_PTT_ON";
    public final static String PTVM_CALL_PTT_OFF = "PTVM_NORVIVEX_PTT_OFF";
    public final static String VIDEO_STREAM_NORVIVEX = "VIDEO_STREAM_NORVIVEX";
    
    /**
     * The call keeps the given participants collection and message type, and the current time is
     * passed to the MultiTypeCall constructor.
     */
    public static MultiTypeCall newVideoCall(Collection<Integer> participants, VideoCallDirection direction, String messageType){
        MultiTypeCall videoCall = new MultiTypeCall(messageType, System.currentTimeMillis());
        videoCall.setParticipants(participants);
        videoCall.setDirection(direction);
        return videoCall;
    }
    
    public static void createDynamicCall(Collection<Integer> participantIds, MultiTypeCall call, Integer parentChannelId){
        // A call without a positive id gets the current time in milliseconds as its id, and that
        // id also ends up in the channel name.
        if (call.getCallId() <= 0)
            call.setCallId(System.currentTimeMillis());
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        int currentUserId = currentUser.getId();
        
        DynamicCall dynamicCall = new DynamicCall();
        dynamicCall.setCallId(String.valueOf(call.getCallId()));
        // The parent channel is the given id, else the current user's channel id, else -1 when the
        // user has no channel.
        dynamicCall.setParentChannelId(Objects.requireNonNullElseGet(
                parentChannelId, 
                () -> (currentUser.getChannel() != null ? currentUser.getChannel().getId() : -1)
        ));
        // The prefix is checked in the order PTV, PTVM, FDX, with video for anything else. For
        // example, an FDX call with id 42 gets the channel name "fdx call #42".
        String channelNamePrefix = call.isPtv() ? "ptv call #" : 
                (call.isPtvM() ? "conference ptv#" : 
                (call.isFdx() ? "fdx call #" : "video call #"));
        dynamicCall.setChannelName(channelNamePrefix + call.getCallId());
        List<Integer> all = new ArrayList<>();
        // Collection.remove(Object) boxes the int and removes one occurrence of the current user
        // by value from the caller's own collection, changing it as a side effect. The user is
        // then added first, so they head the list.
        participantIds.remove(currentUserId);
        all.add(currentUserId);
        for (Integer userId : participantIds) {
            // Keeps only participants whose device state is not Idle. Each remaining participant
            // needs an entry in getDevicesStates, because unboxing a missing entry throws
            // NullPointerException.
            if ((int)call.getDevicesStates().get(userId) != VideoCallState.Idle.value) {
                all.add(userId);
            }
        }
        dynamicCall.setUserIdsToAdd(all);
        Map<String, String> config = new HashMap<>();
        // Every call type except PTV gets no_ptt_queue set to 1.
        if (!call.isPtv()){
            config.put("no_ptt_queue", "1");
        }
        DGUCPlugin dgucPlugin = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);
        dgucPlugin.createDynamicCallWithConfigs(dynamicCall, false, config);
    } 
    
    public static void releaseDynamicCall(Channel channel){
        DGUCPlugin dgucPlugin = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);
        DynamicCall dynamicCall = dgucPlugin.getDynamicCall(channel);
        // Does nothing when no dynamic call is bound to the channel.
        if (dynamicCall != null) {
            dgucPlugin.removeDynamicCall(dynamicCall.getCallId(), null);
        }
    } 
                
    /**
     * Maps a received message to the state it puts the call in. videoCall and actor are used only
     * for stop messages on FDX calls, and videoCall may be null. A null message throws
     * NullPointerException from the string switch.
     */
    public static VideoCallState getStateFromMessage(String message, MultiTypeCall videoCall, int actor){
        switch (message){
            case PTV_CALL_START:
            case PTVM_CALL_START:
            case VIDEO_CALL_START:
            case FDX_CALL_START:
            case FDX_CALL_DIRECT:
                return VideoCallState.Active;
            case PTV_RINGING:
            case PTVM_RINGING:
            case VIDEO_RINGING:
            case FDX_RINGING:
                return VideoCallState.Ringing;
            case PTV_CALL_STOP:
            case FDX_CALL_STOP_RING:
            case FDX_CALL_STOP:
            case PTVM_CALL_STOP:
            case VIDEO_CALL_STOP:
                // FDX calls: mark the actor's device idle; outgoing calls stay up while another device is still active.
                if (videoCall != null && videoCall.getType() == MainWindowController.ActionCallType.FDX_CALL) {
                    // The device map is updated even when the returned state is not Idle.
                    videoCall.getDevicesStates().put(actor, VideoCallState.Idle.value);
                    long activeUserCount = videoCall.getDirection() == VideoCallDirection.Incoming
                        ? 0
                        : videoCall.getDevicesStates().values().stream().filter(i -> i == VideoCallState.Active.value).count();
                    
                    return activeUserCount < 1 
                            ? VideoCallState.Idle : videoCall.getState(); 
                }
                // Any other call type, or a null call, goes Idle on any stop message.
                return VideoCallState.Idle;
            default:
                // Pings, mic and camera messages and unknown messages all map to Initiated.
                return VideoCallState.Initiated;
        }
    }
    
    /**
     * True for an outgoing call stopped before the other side answered. PTV and PTVM calls count
     * while still Initiated, the others while Ringing. Null and incoming calls give false.
     */
    public static boolean isRejectBeforeAnswer(MultiTypeCall call){
        if (call == null || call.getDirection() != VideoCallDirection.Outgoing)
            return false;
        VideoCallState state = call.getState();
        return call.isPtv() || call.isPtvM() ? (state == VideoCallState.Initiated) : (state == VideoCallState.Ringing);
    }

    /**
     * Whether the given call type is driven by ping keep-alive (video and FDX calls).
     */
    public static boolean isPingDrivenCall(MultiTypeCall call) {
        // A null call gives false.
        return call != null && (call.isVideo() || call.isFdx());
    }

    /**
     * Maps in-call control messages to an action. FDX_CALL_PING is the only FDX message handled;
     * any other message, including the FDX mic messages, yields null, and a null message throws
     * NullPointerException.
     */
    public static VideoCallAction getActionFromMessage(String message){
        switch (message){
            case PTV_CALL_PING:
            case PTVM_CALL_PING:
            case VIDEO_CALL_PING:
            case FDX_CALL_PING:
                return VideoCallAction.Ping;
            case PTV_CALL_MIC_ON:
            case PTVM_CALL_MIC_ON:
            case VIDEO_CALL_MIC_ON:
                return VideoCallAction.Microphone_on;
            case PTV_CALL_MIC_OFF:
            case PTVM_CALL_MIC_OFF:
            case VIDEO_CALL_MIC_OFF:
                return VideoCallAction.Microphone_off;
            case PTV_CALL_CAMERA_ON:
            case PTVM_CALL_CAMERA_ON:
            case VIDEO_CALL_CAMERA_ON:
                return VideoCallAction.Camera_on;
            case PTV_CALL_CAMERA_OFF:
            case PTVM_CALL_CAMERA_OFF:
            case VIDEO_CALL_CAMERA_OFF:
                return VideoCallAction.Camera_off;
        }
        return null;
    }
}
