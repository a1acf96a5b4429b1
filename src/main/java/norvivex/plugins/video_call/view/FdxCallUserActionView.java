/*
 * A button that starts an FDX call to one user. update() stores the target user and sets
 * visibility, and fire() reads that stored user, so fire() does nothing until update() has been
 * given a non-null user.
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

public class FdxCallUserActionView extends Button implements UserActionView {

	private User mUser;
	private final VideoCallController controller;

	public FdxCallUserActionView(VideoCallController controller) {
		super();
		getStyleClass().add("customIconFdxCall");
		this.controller = controller;
	}

	@Override
	public void fire() {
		// This guard makes fire() a no-op before any update() call or after update(null).
		if (mUser != null) {
			// The controller gets a one-element list holding the target's id, the incoming-call
			// type string and the wall-clock time in milliseconds.
			controller.initCall(
					Collections.singletonList(Integer.valueOf(mUser.getId())),
					"FDX_NORVIVEX_INCOMING_CALL",
					System.currentTimeMillis()
			);
		}
	}

	@Override
	public void update(User u) {
		mUser = u;
		User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
		VideoCallPlugin videoCallPlugin = Globals.SERVICE.getPluginManager().getPlugin(VideoCallPlugin.class);
		// The checks short-circuit left to right, so the null tests protect the later getId()
		// calls. Unlike the other call buttons, FDX permission is tested for the current user
		// only.
		boolean visible =
				mUser != null 
				&& currentUser != null 
				&& mUser.getId() != currentUser.getId()
				&& videoCallPlugin.isFdxAllowed(currentUser) 
				&& videoCallPlugin.canNewCall(MainWindowController.ActionCallType.FDX_CALL, mUser.getId())
				&& ! BridgePlugin.isUserFromBridge(u);
		setVisible(visible);
	}

	@Override
	public String getLabelText() {
		return VideoCallPlugin.getResourceByName("fdx_user_action");
	}

	@Override
	public String getActionCode() {
		return "fdx_call";
	}	
	
	@Override
	public int getIndex() {
		return 15;
	}
}
