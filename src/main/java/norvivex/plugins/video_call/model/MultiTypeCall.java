package norvivex.plugins.video_call.model;

import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

import org.eclipse.jetty.util.ConcurrentHashSet;

import norvivex.dc.MainWindowController;
import norvivex.model.Channel;

/**
 * The class which contains all related to call channel and direction data
 */
public class MultiTypeCall {
    /**
     * Bit flags packed into one int per participant in devicesState; a fresh participant holds
     * MICROPHONE_FLAG | CAMERA_FLAG = 3.
     */
    public static final int MICROPHONE_FLAG = 1;
    public static final int CAMERA_FLAG = 1 << 1;
    /**
     * Set on its own by cameLater, which overwrites the whole value, so the microphone and camera
     * bits then read as off.
     */
    public static final int CALL_ANSWERED_FLAG = 1 << 2;

    private VideoCallDirection direction;
    private VideoCallState state;
    private boolean filled;
    private final boolean direct;
    /**
     * Volatile so a reader on another thread sees the whole replacement set published by
     * setParticipants; it stays null until that method runs.
     */
    private volatile Set<Integer> participants;
    private MainWindowController.ActionCallType callType;
    private Channel channel;
    private boolean muted = false;
    private long callId;
    /**
     * A plain HashMap, not synchronized; every key comes from setParticipants or cameLater, and
     * the setters ignore any other actor.
     */
    private final HashMap<Integer, Integer> devicesState = new HashMap<>();

    /**
     * Instantiates a new Video call.
     *
     * @param messageType the message type (activation, etc)
     * @param id          call id
     */
    public MultiTypeCall(String messageType, long id) {
        super();
        this.callId = id;
        // Only the FDX and VIDEO incoming messages give a non-direct call; every other type,
        // including any unknown string, is direct.
        if (messageType.equals("FDX_NORVIVEX_INCOMING_CALL")) {
            callType = MainWindowController.ActionCallType.FDX_CALL;
            direct = false;
        } else if (messageType.equals("FDX_NORVIVEX_INCOMING_CALL_DIRECT")) {
            callType = MainWindowController.ActionCallType.FDX_CALL;
            direct = true;
        } else if (messageType.equals("VIDEO_NORVIVEX_INCOMING_CALL")) {
            callType = MainWindowController.ActionCallType.VIDEO_CALL;
            direct = false;
        } else if (messageType.equals("VIDEO_STREAM_NORVIVEX")) {
            callType = MainWindowController.ActionCallType.VIDEO_STREAM_LISTENING_FRONT;
            direct = true;
        } else {
            if (messageType.equals("PTVM_NORVIVEX_INCOMING_CALL")) {
                callType = MainWindowController.ActionCallType.PTVM_CALL;
                direct = true;
            } else {
                callType = MainWindowController.ActionCallType.PTV_CALL;
                direct = true;
            }

        }
    }

    /**
     * Instantiates a new Video call.
     *
     * @param actionCallType the call type
     */
    public MultiTypeCall(MainWindowController.ActionCallType actionCallType) {
        // This constructor leaves callId at 0 and participants null until setParticipants is
        // called.
        this.callType = actionCallType;
        this.direct = true;
    }

    /**
     * Returns a call participants list.
     *
     * @return the participants list
     */
    public Collection<Integer> getParticipants() {
        return this.participants;
    }

    /**
     * Sets the call participants IDs list.
     *
     * @param participants the participants list
     */
    public void setParticipants(Collection<Integer> participants) {
        // Builds a new concurrent set and swaps it in whole, so a reader iterating the old set
        // never sees it half filled.
        Set<Integer> replacement = new ConcurrentHashSet<>();
        replacement.addAll(participants);
        this.participants = replacement;
        // Resets every listed participant to microphone and camera on, dropping any earlier flags
        // such as CALL_ANSWERED_FLAG; devicesState keeps actors who are no longer listed.
        participants.forEach(it -> this.devicesState.put(it, MICROPHONE_FLAG | CAMERA_FLAG));
    }

    /**
     * Sets the microphone state for a given actor
     *
     * @param actorId actor id
     * @param state   microphone state
     */
    public boolean setMicrophoneState(Integer actorId, boolean state) {
        // Returns true only when the stored bit actually changes; false for an unknown actor or an
        // unchanged state.
        Integer stateDevices = this.devicesState.get(actorId);
        if (stateDevices != null) {
            // the last action from actor was the same
            boolean isSet = (stateDevices & MICROPHONE_FLAG) != 0;
            if (isSet == state) {

                return false;
            }
            /* it does not contains the device state that received as the incoming parameter
             * then apply that state */
            if (state) {
                stateDevices |= MICROPHONE_FLAG;
            } else {
                // XOR clears the bit here only because the check above proved it is set; e.g. 3 ^
                // 1 = 2.
                stateDevices ^= MICROPHONE_FLAG;
            }
            this.devicesState.put(actorId, stateDevices);

            return true;
        }
        return false;
    }

    /**
     * Sets the camera state for a given actor
     *
     * @param actorId actor id
     * @param state   camera state
     */
    public boolean setCameraState(Integer actorId, boolean state) {
        // Same rules as setMicrophoneState, applied to the camera bit.
        Integer stateDevices = this.devicesState.get(actorId);
        if (stateDevices != null) {
            // the last action from actor was the same
            boolean isSet = (stateDevices & CAMERA_FLAG) != 0;
            if (isSet == state) {

                return false;
            }
            /* it does not contains the device state that received as the incoming parameter
             * then apply that state */
            if (state) {
                stateDevices |= CAMERA_FLAG;
            } else {
                // e.g. 3 ^ 2 = 1, microphone kept, camera cleared.
                stateDevices ^= CAMERA_FLAG;
            }
            this.devicesState.put(actorId, stateDevices);

            return true;
        }
        return false;
    }

    /**
     * Gets the current state of the camera
     *
     * @param actorId actor id
     * @return the camera state
     */
    public boolean getCameraState(int actorId) {
        // An actor not in the map reads as camera off.
        Integer stateDevices = this.devicesState.get(actorId);
        return stateDevices != null && ((stateDevices & CAMERA_FLAG) != 0);
    }

    /**
     * The whole devices state
     *
     * @return the devices state
     */
    public HashMap<Integer, Integer> getDevicesStates() {
        // Returns the live map, not a copy; cameLater writes into it directly.
        return this.devicesState;
    }

    /**
     * Returns a call state.
     *
     * @return the call state
     */
    public VideoCallState getState() {
        return this.state;
    }

    /**
     * Sets the call state.
     *
     * @param state the call state
     */
    public void setState(VideoCallState state) {
        this.state = state;
    }

    /**
     * Returns a call direction.
     *
     * @return the call direction
     */
    public VideoCallDirection getDirection() {
        return this.direction;
    }

    /**
     * Sets the call direction.
     *
     * @param direction the call direction
     */
    public void setDirection(VideoCallDirection direction) {
        this.direction = direction;
    }

    /**
     * Is PTV call?
     *
     * @return true if current call is PTV, else false
     */
    public boolean isPtv() {
        return callType == MainWindowController.ActionCallType.PTV_CALL;
    }

    /**
     * Is PTVM call?
     *
     * @return true if current call is PTVM, else false
     */
    public boolean isPtvM() {
        return callType == MainWindowController.ActionCallType.PTVM_CALL;
    }

    /**
     * Is FDX call?
     *
     * @return true if current call is FDX, else false
     */
    public boolean isFdx() {
        return callType == MainWindowController.ActionCallType.FDX_CALL;
    }

    /**
     * Is a video call?
     *
     * @return true if current call has video, else false
     */
    public boolean isVideo() {
        return callType == MainWindowController.ActionCallType.VIDEO_CALL;
    }

    /**
     * Switches the call type to PTV, whatever the argument.
     *
     * @param ptv is PTV
     */
    public void setPtv(boolean ptv) {
        // The argument is ignored; any call switches the type to PTV_CALL.
        this.callType = MainWindowController.ActionCallType.PTV_CALL;
    }

    /**
     * Returns the type of this call
     *
     * @return the ActionCallType
     */
    public MainWindowController.ActionCallType getType() {
        return this.callType;
    }

    /**
     * Returns a call names.
     *
     * @return the call name value
     */
    public String getCallName() {
        return channel != null ? channel.getName() : null;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public Channel getChannel() {
        return channel;
    }

    public long getCallId() {
        return callId;
    }

    public void setCallId(long callId) {
        this.callId = callId;
    }


    /**
     * Is this call filled with some data?
     *
     * @return true if a call is not empty
     */
    public boolean isFilled() {
        return filled;
    }


    public void setFilled(boolean filled) {
        this.filled = filled;
    }

    public boolean isDirect() {
        return this.direct;
    }

    public boolean isMuted() {
        return this.muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
