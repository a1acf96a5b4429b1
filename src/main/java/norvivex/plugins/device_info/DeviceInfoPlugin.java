/*
 * Registers the device-info plugin, which adds features only as two user-action buttons: one for
 * device details and one for map position info. It has no main view, protocol handler, settings
 * view or group action, since those getters return null. Its name is read from the shared resource
 * bundle, and enable and disable only set the inherited enabled flag.
 */
package norvivex.plugins.device_info;

import java.util.Arrays;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.image.Image;

import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.settings.SettingsPresenter;

public class DeviceInfoPlugin extends Plugin {

	@Override
	public Node getView() {
		return null;
	}

	@Override
	public Image getIcon() {
		// TODO do the icon
		throw null;
	}

	@Override
	public String getName() {
		return DeviceInfoStuff.RESOURCE_BUNDLE.getString("title");
	}

	@Override
	public ProtocolHandler getProtocolHandler() {
		return null;
	}

	@Override
	public SettingsPresenter getSettingsView() {
		return null;
	}

	@Override
	public void enable() {
		enabled = true;
	}

	@Override
	public void disable() {
		enabled = false;
	}

	@Override
	public List<UserActionView> createUserActionViews() {
		// Each call builds new button instances in a fixed-size list.
		return Arrays.asList(
				new UserActionController(),
				new MapPositionInfoUserAction()
		);
	}

	@Override
	public GroupActionView createGroupActionView() {
		return null;
	}

}
