/*
 * Provides a hover-bar button that toggles the emergency alarm sound for another user by sending a
 * server notification. update shows the button only for a user who is not the current one and is
 * in emergency, and makes that user the target. fire sends the tag stored in the target's state
 * and then flips the state. States are kept per user in a map, so moving between users keeps each
 * one's last toggle, and a user not seen before starts as SoundOff.
 */
package norvivex.plugins.remote_alarm;

import java.util.HashMap;
import java.util.Map;

import javafx.scene.control.Button;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.UserActionView;
import norvivex.plugins.emergency.EmergencyPlugin;

class RemoteAlarmUserActionView extends Button implements UserActionView {
    private static final String TAG_EMERGENCY_SOUND_OFF = "com.norvivex.emergency.SOUND_OFF";
    private static final String TAG_EMERGENCY_SOUND_ON = "com.norvivex.emergency.SOUND_ON";

    private User user;

    /**
     * Per-user toggle state, kept for the lifetime of this button.
     */
    private final Map<User, State> stateMap = new HashMap<>();

    // Each state carries the tag that switches the alarm sound to the opposite state.
    private enum State {
        SoundOn(TAG_EMERGENCY_SOUND_OFF), SoundOff(TAG_EMERGENCY_SOUND_ON);
        private final String notificationTag;

        State(String notificationTag) {
            this.notificationTag = notificationTag;
        }

        public String getNotificationTag() {
            return notificationTag;
        }
    }

    public RemoteAlarmUserActionView() {
        setId("hoverBarAlarmSoundOn");
    }

    @Override
    public void update(User user) {
        // Reference comparison with the current user: the button hides for oneself and for users
        // not in emergency.
        final boolean rightUser = user != Globals.SERVICE.getUserManager().getCurrentUser()
                && EmergencyPlugin.isUserEmergency(user);
        setVisible(rightUser);
        // The hidden case returns before assigning, so the target stays the last user the button
        // was shown for.
        if (!rightUser) {
            return;
        }
        this.user = user;
        if (!stateMap.containsKey(this.user)) {
            stateMap.put(this.user, State.SoundOff);
        }
    }

    @Override
    public String getLabelText() {
        return RemoteAlarmPlugin.BUNDLE.getString("label_turn_on_off");
    }

    @Override
    public void fire() {
        if (user != null) {
            // For a user's first fire, the state is SoundOff, so the SOUND_ON tag is sent, the id
            // becomes hoverBarAlarmSoundOff and SoundOn is stored. The next fire sends SOUND_OFF
            // and sets the id back to hoverBarAlarmSoundOn.
            final State state = stateMap.getOrDefault(user, State.SoundOff);
            // The payload is empty; the tag alone selects the action.
            Globals.SERVICE.getServerNotificationManager().sendNotification(user, state.getNotificationTag(), new byte[0]);
            setId(state == State.SoundOn ? "hoverBarAlarmSoundOn" : "hoverBarAlarmSoundOff");
            stateMap.put(user, state == State.SoundOff ? State.SoundOn : State.SoundOff);
        }
    }
}
