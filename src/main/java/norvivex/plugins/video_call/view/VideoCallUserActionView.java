/*
 * A button that starts a video call to one user. update() stores the user and decides visibility,
 * and fire() passes that user's id, the video incoming-call type and the current time to the
 * controller, but only when a user is stored.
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

public class VideoCallUserActionView extends Button implements UserActionView {

	private User mUser;
	private final VideoCallController controller;

	public VideoCallUserActionView(VideoCallController controller) {
		super();
		getStyleClass().add("customIconVideoCall");
		this.controller = controller;
	}

	@Override
	public void fire() {
		if (mUser != null) {
			controller.initCall(
					Collections.singletonList(Integer.valueOf(mUser.getId())),
					"VIDEO_NORVIVEX_INCOMING_CALL",
					System.currentTimeMillis()
			);
		}
	}

	@Override
	public void update(User u) {
		mUser = u;
		User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
		VideoCallPlugin videoCallPlugin = Globals.SERVICE.getPluginManager().getPlugin(VideoCallPlugin.class);
		// Only this button also hides itself whenever the plugin reports an active call. Beyond
		// that, both sides need video permission, and the plugin must accept a new video call to
		// this id. Null, self and bridge users are excluded, with the null tests first so getId()
		// never runs on null.
		boolean visible =
				mUser != null
						&& currentUser != null
						&& mUser.getId() != currentUser.getId()
						&& videoCallPlugin.isVideoAllowed(mUser)
						&& videoCallPlugin.isVideoAllowed(currentUser)
						&& !videoCallPlugin.hasActiveCall()
						&& videoCallPlugin.canNewCall(MainWindowController.ActionCallType.VIDEO_CALL, mUser.getId())
						&& ! BridgePlugin.isUserFromBridge(u);
		setVisible(visible);
	}

	@Override
	public String getLabelText() {
		return VideoCallPlugin.getResourceByName("user_action");
	}

	@Override
	public String getActionCode() {
		return "video_call";
	}	
	
	@Override
	public int getIndex() {
		return 20;
	}
}
