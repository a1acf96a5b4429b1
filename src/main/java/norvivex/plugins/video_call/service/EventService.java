package norvivex.plugins.video_call.service;

import norvivex.plugins.video_call.VideoCallStateObserver;
import norvivex.plugins.video_call.model.MultiTypeCall;
import norvivex.plugins.video_call.model.VideoCallAction;

/**
 * Events service that proceeds different actions during
 * the call, handles incoming event actions and areas state
 */
public interface EventService {

    /**
     * Sets a new call as the current call.
     *
     * @param newCall the new call
     */
    boolean setNewCall(MultiTypeCall newCall);

    /**
     * Sets state Idle for the current call.
     */
    void callStop();

    /**
     * Callback will be fired while a call's state changes.
     */
    void onStateChanged();

    /**
     * Sets microphone state as disabled.
     */
    void disableMic(boolean disable);

    /**
     * Sets camera state as disabled.
     */
    void disableCamera(boolean disable);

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
}
