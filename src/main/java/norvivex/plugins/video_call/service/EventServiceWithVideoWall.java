package norvivex.plugins.video_call.service;

import java.util.Collection;
import java.util.Set;

import norvivex.dc.MainWindowController;
import norvivex.model.Channel;
import norvivex.plugins.video_call.VideoCallStateObserver;
import norvivex.plugins.video_call.model.MultiTypeCall;
import norvivex.plugins.video_call.model.VideoCallAction;
import norvivex.plugins.video_call.model.VideoCallState;

/**
 * Manages several calls at once (the video wall), one of which is the selected current call.
 */
public interface EventServiceWithVideoWall {

    /**
     * Sets a new call as the current call.
     *
     * @param videoCall the call
     * @return is the call could added
     */
    boolean setNewCall(MultiTypeCall videoCall);

    /**
     * The channel id is kept only for the next outgoing call that reaches Active and has no
     * channel yet.
     */
    boolean setNewCall(MultiTypeCall videoCall, Integer channelId);

    /**
     * Sets state Idle for the current call.
     */
    void callStop();

    /**
     * Callback will be fired while a call's state changes.
     *
     * @param call the call whose state changed
     */
    void onStateChanged(MultiTypeCall call);

    /**
     * Sets microphone state as disabled.
     */
    void disableMic(boolean disable);

    /**
     * Sets camera state as disabled.
     */
    void disableCamera(boolean disable);

    /**
     * Mimics the begin/end of the ptt button interaction at the side of user
     *
     * @param request the request
     */
    void pttRequest(boolean request);

    /**
     * Sends a ping action to the other participants.
     */
    void ping();

    /**
     * Handles an action that came
     * from a call participant.
     *
     * @param action  the action that came from the side of the server
     * @param actorId the actor id
     */
    void handleAction(VideoCallAction action, int actorId);

    /**
     * Returns the current video call.
     *
     * @return the current call
     */
    MultiTypeCall getCurrentCall();

    /**
     * get all active calls
     *
     * @return the active calls
     */
    Set<MultiTypeCall> getActiveCalls();

    /**
     * Register an observer to listen.
     *
     * @param observer the observer
     */
    void registerObserver(VideoCallStateObserver observer);

    /**
     * Un-register the observer so as not to listen.
     *
     * @param observer the observer
     */
    void unregisterObserver(VideoCallStateObserver observer);

    /**
     * Join last channel.
     */
    void joinLastChannel();

    /**
     * Returns the first call that lists the user as a participant, or null.
     */
    MultiTypeCall getCallByUserId(int id);

    MultiTypeCall getCallByChannel(Channel channel);

    /**
     * True when any call has reached at least the given state's weight, e.g. Ringing matches
     * Ringing and Active calls.
     */
    boolean checkForInCall(VideoCallState state);

    /**
     * Rejects when any VIDEO_CALL is already present; the type and user arguments are not
     * consulted.
     */
    boolean canNewCall(MainWindowController.ActionCallType callType, int userId);

    /**
     * Clears listeners, observers and every call without sending stop messages.
     */
    void stop();

    MultiTypeCall joinCallForChannel(Channel channel);

    void selectCall(MultiTypeCall multiTypeCall);

    /**
     * Marks the actor as answered, replacing its device flags, and moves the actor into the call's
     * channel.
     */
    void cameLater(MultiTypeCall call, int id);

    /**
     * Message sender
     *
     * @param type         the message type
     * @param participants the participants
     */
    void sendMessage(String type, Collection<Integer> participants);
}
