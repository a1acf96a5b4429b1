/*
 * A button that starts a PTVM call to one user. update() stores that user and sets visibility, and
 * fire() sends the PTVM incoming-call type to the controller only when a stored user exists.
 */
package norvivex.plugins.video_call.view;

import java.util.Collections;

import javafx.scene.control.Button;

import norvivex.Globals;
import norvivex.dc.MainWindowController;
import norvivex.model.User;
import norvivex.plugins.UserActionView;
import norvivex.plugins.bridge.BridgePlugin;
import norvivex.plugins.video_call.VideoCallController;
import norvivex.plugins.video_call.VideoCallPlugin;

public class PtvMCallUserActionView extends Button implements UserActionView {

	private User mUser;
	private final VideoCallController controller;

	public PtvMCallUserActionView(VideoCallController controller) {
		super();
		getStyleClass().add("customIconPtvmCall");
		this.controller = controller;
	}

	@Override
	public void fire() {
		if (mUser != null) {
			// The target list always has exactly one id, the user last passed to update(), and the
			// time is taken when the button fires.
			controller.initCall(
					Collections.singletonList(Integer.valueOf(mUser.getId())),
					"PTVM_NORVIVEX_INCOMING_CALL",
					System.currentTimeMillis()
			);
		}
	}

	@Override
	public void update(User u) {
		mUser = u;
		User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
		VideoCallPlugin videoCallPlugin = Globals.SERVICE.getPluginManager().getPlugin(VideoCallPlugin.class);
		// Both sides must pass the PTVM permission check, and the plugin must accept a new PTVM
		// call to this id. Self, bridge and null users hide the button, and the null tests run
		// first so getId() is safe.
		boolean visible =
				mUser != null
				&& currentUser != null 
				&& mUser.getId() != currentUser.getId()
				&& videoCallPlugin.isPtvMAllowed(mUser) 
				&& videoCallPlugin.isPtvMAllowed(currentUser) 
				&& videoCallPlugin.canNewCall(MainWindowController.ActionCallType.PTVM_CALL, mUser.getId())
				&& ! BridgePlugin.isUserFromBridge(u);
		setVisible(visible);
	}

	@Override
	public String getLabelText() {
		return VideoCallPlugin.getResourceByName("ptvm_user_action");
	}

	@Override
	public String getActionCode() {
		return "ptvm_call";
	}	
	
	@Override
	public int getIndex() {
		return 32;
	}
}
