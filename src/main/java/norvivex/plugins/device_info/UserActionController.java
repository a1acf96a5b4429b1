/*
 * A button, offered as a user action, that opens a device-details dialog for another user. update
 * stores the target user and shows the button only when the target differs from the current user,
 * is online, and has its "a_device_details" config equal to the integer 1. fire builds a
 * controller over a new dialog and the kept model, then sets the user on that model.
 */
package norvivex.plugins.device_info;

import javafx.scene.control.Button;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.UserActionView;
import norvivex.plugins.device_info.mvc.DeviceInfoController;
import norvivex.plugins.device_info.mvc.DeviceInfoDialog;
import norvivex.plugins.device_info.mvc.DeviceInfoModel;

public class UserActionController
		extends Button
		implements UserActionView {

	private User user;
	private final DeviceInfoModel model = new DeviceInfoModel();

	public UserActionController() {
		setId("hoverBarDeviceInfo");
	}

	@Override
	public void update(User u) {
		user = u;
		User currentUser = Globals.SERVICE.getUserManager()
										  .getCurrentUser();
		if ((user != null) && (currentUser != null)) {
			// The config value "1" shows the button, while "0" or a missing key hides it. A
			// non-numeric value makes Integer.valueOf throw NumberFormatException.
			String allowDeviceDetails = user.getConfig("a_device_details");
			setVisible(
					user.getId() != currentUser.getId()
							&& user.isOnline()
							&& allowDeviceDetails != null
							&& Integer.valueOf(allowDeviceDetails)
									  .equals(1)
			          );
		} else {
			setVisible(false);
		}
	}

	@Override
	public String getLabelText() {
		return DeviceInfoStuff.RESOURCE_BUNDLE.getString("context_menu_item");
	}

	@Override
	public String getActionCode() {
		return "info";
	}

	@Override
	public void fire() {
		if (user == null) {
			return;
		}
		new DeviceInfoController(
				new DeviceInfoDialog(),
				model
		);
		// The same model is shared across fires, so each fire overwrites it with the user last
		// passed to update.
		model.setUser(user);
	}

}
