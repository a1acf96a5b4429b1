/*
 * Callback contract for observers told when a call's state changes or a participant's call action
 * arrives.
 */
package norvivex.plugins.video_call;

import norvivex.plugins.video_call.model.MultiTypeCall;
import norvivex.plugins.video_call.model.VideoCallAction;

public interface VideoCallStateObserver {
    void onStateChanged(MultiTypeCall currentCall);
    void onActionReceived(VideoCallAction action, int participant);
}
