/*
 * A button, offered as a user action, that opens a map-position dialog for another user. update
 * stores the target user and shows the button only when both the target and the current user are
 * known, they differ, and the target is online, shares location and has a GPS position. fire then
 * builds a controller over a new dialog, the kept model and that user.
 */
package norvivex.plugins.device_info;

import javafx.scene.control.Button;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.UserActionView;
import norvivex.plugins.device_info.mvc.MapPositionInfoController;
import norvivex.plugins.device_info.mvc.MapPositionInfoDialog;
import norvivex.plugins.device_info.mvc.MapPositionInfoModel;

public class MapPositionInfoUserAction
		extends Button
		implements UserActionView {

	private User user;
	/**
	 * One model instance lives with the button and is given to every controller that fire creates.
	 */
	private final MapPositionInfoModel model = new MapPositionInfoModel();

	public MapPositionInfoUserAction() {
		setId("hoverMapPositionInfo");
	}

	@Override
	public void update(User u) {
		user = u;
		User currentUser = Globals.SERVICE.getUserManager()
										  .getCurrentUser();
		if ((user != null) && (currentUser != null)) {
			setVisible(
					user.getId() != currentUser.getId()
							&& user.isOnline()
							&& user.isShareLocation()
							&& user.getGpsPosition() != null
			          );
		} else {
			setVisible(false);
		}
	}

	@Override
	public String getLabelText() {
		return DeviceInfoStuff.RESOURCE_BUNDLE.getString("context_MPI_menu_item");
	}

	@Override
	public String getActionCode() {
		return "map_position_info";
	}

	@Override
	public void fire() {
		if (user == null) {
			return;
		}
		new MapPositionInfoController(
				new MapPositionInfoDialog(),
				model,
				user
		);
	}

	@Override
	public int getIndex() {
		return 90;
	}

}
