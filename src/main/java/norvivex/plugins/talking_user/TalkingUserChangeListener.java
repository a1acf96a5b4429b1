package norvivex.plugins.talking_user;

import norvivex.model.Channel;
import norvivex.model.User;

/**
 * Notify about talking user changed
 */
public interface TalkingUserChangeListener {
    /**
     * notify about changes in talking user
     * @param talkingChannel talking channel
     * @param lastTalkingChannel last talking channel (previous value)
     * @param talkingUser user that is talking in talkingChannel now
     * @param lastTalkingUser last user that was talking in talkingChannel
     */
    void onTalkingUserChanged(Channel talkingChannel, Channel lastTalkingChannel, User talkingUser, User lastTalkingUser);
}
