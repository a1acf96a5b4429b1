/*
 * A hover-bar button for user items: update stores the user, and firing makes that user the chat
 * manager's destination and gives focus to ChatPlugin. Its label comes from ChatPlugin's bundle
 * under the key user_action.
 */
package norvivex.plugins.chat;

import javafx.scene.control.Button;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.UserActionView;

/**
 * This class provides "Send message" for user item hover
 */

public class UserActionController extends Button implements UserActionView {

	private static final Logger logger = LoggerFactory
			.getLogger(UserActionController.class.getName());

	private final ChatManager mManager;
	private User mUser;

	UserActionController(ChatManager manager) {
		mManager = manager;
		setId("hoverBarChat");
	}

	@Override
	public void fire() {
		// Until update has supplied a user, a fire is ignored.
		if (mUser != null) {
			mManager.setDestination(mUser);
			Globals.FOCUS_PROVIDER.setFocused(ChatPlugin.class);
		}
	}

	@Override
	public void update(User user) {
		mUser = user;

	}

	@Override
	public String getLabelText() {
		return ChatPlugin.mBundle.getString("user_action");
	}

	@Override
	public int getIndex() {
		return 61;
	}
}
