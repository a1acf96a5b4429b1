/*
 * A button that opens a chat with the user passed to update, and is shown only when messaging that
 * user is allowed. fire focuses the chat plugin and selects the user's contact there.
 */
package norvivex.plugins.chat2.view;

import javafx.scene.control.Button;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.UserActionView;
import norvivex.plugins.chat2.ChatPlugin;
import norvivex.plugins.chat2.contact.Contact;
import norvivex.plugins.chat2.contact.ContactManager;
import norvivex.plugins.chat2.contact.ContactType;

public class SendMessageUserActionView extends Button implements UserActionView{
	
	//constants
	private static final String ID = "hoverBarChat";
	
	//Fields
	private final ChatPluginViewController viewController;
	private final ContactManager contactManager;
	private User user;
	
	//Constructor
	public SendMessageUserActionView(ChatPluginViewController viewController, ContactManager contactManager) {
		this.viewController = viewController;
		this.contactManager = contactManager;
		setId(ID);
	}
	
	//Public methods zone
	@Override
	public void fire() {
		if(user!=null){
			Globals.FOCUS_PROVIDER.setFocused(ChatPlugin.class);
			Contact contact = user!=null?contactManager.getContact(user.getId(), ContactType.USER):null;
			// When no USER contact matches the user's id, focus still moves but no contact is
			// selected.
			if(contact!=null){
				viewController.changeSelectedContact(contact);
			}
		}
	}

	@Override
	public void update(User user) {
		this.user = user;
		// Visible only for a non-null user who is not the current one and whose allow_msg config
		// is "1"; a missing value defaults to "0", which hides the button.
		boolean visible = user != null && !user.isCurrent() && user.getConfigOrDefault("allow_msg", "0").equals("1");
		setVisible(visible);
	}

	@Override
	public String getLabelText() {
		return ChatPlugin.BUNDLE.getString("user_action");
	}

	@Override
	public int getIndex() {
		return 60;
	}
}
