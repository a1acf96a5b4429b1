/*
 * Registers the MCGW plugin with the host application. Its display name comes from a resource
 * bundle, its settings page is a McgwSettingsPresenter, and it contributes one user action view
 * and one group action view. It has no main view, icon or protocol handler, and enable and disable
 * only set the inherited enabled flag.
 */
package norvivex.plugins.mcgw;

import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;

import javafx.scene.Node;
import javafx.scene.image.Image;

import norvivex.Globals;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.mcgw.views.McgwGroupActionView;
import norvivex.plugins.mcgw.views.McgwUserActionView;
import norvivex.settings.SettingsPresenter;

public class McgwPlugin extends Plugin {

	public static final String ID = McgwPlugin.class.getName();
	/**
	 * The bundle's base name is this class's fully qualified name, and it is loaded once at class
	 * initialization with the locale from Globals. getName reads "title" from it, and SmsChannel
	 * reads its failure text from it.
	 */
	public static final ResourceBundle BUNDLE = ResourceBundle.getBundle(ID, Globals.getLocale());

	@Override
	public Node getView() {
		return null;
	}

	@Override
	public Image getIcon() {
		return null;
	}

	@Override
	public String getName() {
		return BUNDLE.getString("title");
	}

	@Override
	public ProtocolHandler getProtocolHandler() {
		return null;
	}

	@Override
	public SettingsPresenter getSettingsView() {
		// Each call builds a new presenter, and each presenter creates its own configuration view
		// for the current user.
		return new McgwSettingsPresenter(this);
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
		// Returns a single-element list, so the plugin contributes exactly one user action view.
		return Collections.<UserActionView>singletonList(new McgwUserActionView());
	}

	@Override
	public GroupActionView createGroupActionView() {
		return new McgwGroupActionView();
	}
}
