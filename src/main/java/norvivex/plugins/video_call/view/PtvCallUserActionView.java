/*
 * A button that starts a PTV call to one user. update() stores that user and decides visibility,
 * and fire() calls the controller only once a non-null user is stored.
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

public class PtvCallUserActionView extends Button implements UserActionView {

	private User mUser;
	private final VideoCallController controller;

	public PtvCallUserActionView(VideoCallController controller) {
		super();
		getStyleClass().add("customIconPtvCall");
		this.controller = controller;
	}

	@Override
	public void fire() {
		if (mUser != null) {
			controller.initCall(
					Collections.singletonList(Integer.valueOf(mUser.getId())),
					"PTV_NORVIVEX_INCOMING_CALL",
					System.currentTimeMillis()
			);
		}
	}

	@Override
	public void update(User u) {
		mUser = u;
		User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
		VideoCallPlugin videoCallPlugin = Globals.SERVICE.getPluginManager().getPlugin(VideoCallPlugin.class);
		// The button is hidden for a null user, when nobody is logged in, for the user themselves
		// or a bridge user, or when the plugin refuses PTV for either side or refuses a new PTV
		// call to this id. The nulls are tested first, so getId() is never reached on null.
		boolean visible =
				mUser != null
				&& currentUser != null 
				&& mUser.getId() != currentUser.getId()
				&& videoCallPlugin.isPtvAllowed(mUser) 
				&& videoCallPlugin.isPtvAllowed(currentUser) 
				&& videoCallPlugin.canNewCall(MainWindowController.ActionCallType.PTV_CALL, mUser.getId())
				&& ! BridgePlugin.isUserFromBridge(u);
		setVisible(visible);
	}

	@Override
	public String getLabelText() {
		return VideoCallPlugin.getResourceByName("ptv_user_action");
	}

	@Override
	public String getActionCode() {
		return "ptv_call";
	}	
	
	@Override
	public int getIndex() {
		return 31;
	}
}
