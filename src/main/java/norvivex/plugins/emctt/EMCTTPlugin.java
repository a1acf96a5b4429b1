/*
 * Builds a plugin whose UI is a single EMCTTPluginView, created on enable and dropped on disable.
 * Its name comes from a locale-specific resource bundle, and it supplies no icon, protocol
 * handler, settings view or action views.
 */
package norvivex.plugins.emctt;

import java.util.List;
import java.util.ResourceBundle;

import javafx.scene.Node;
import javafx.scene.image.Image;

import norvivex.Globals;
import norvivex.kotlin.utils.custom.controls.buttons.TSPluginToggleButton;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.settings.SettingsPresenter;

public class EMCTTPlugin extends Plugin {

	protected static final String RESOURCE_BASE_NAME = EMCTTPlugin.class.getPackage().getName() + ".emctt";
	/**
	 * Field initializers run before the constructor body, so the bundle is ready when the
	 * constructor calls getName for the toggle button.
	 */
	private final ResourceBundle mBundle = ResourceBundle.getBundle(RESOURCE_BASE_NAME, Globals.getLocale());
	private EMCTTPluginView view;

	public EMCTTPlugin() {
		this.pluginToggleButton = new TSPluginToggleButton(getName(), mWeight);
	}

	@Override
	public Node getView() {return view;}

	@Override
	public Image getIcon() {return null;}

	@Override
	public String getName() {return mBundle.getString("title");}

	@Override
	public ProtocolHandler getProtocolHandler() {return null;}

	@Override
	public SettingsPresenter getSettingsView() {return null;}

	@Override
	public void enable() {
		view = new EMCTTPluginView(this);
		enabled = true;
	}

	@Override
	public void disable() {
		view = null;
		enabled = false;
	}

	@Override
	public List<UserActionView> createUserActionViews() {return null;}

	@Override
	public GroupActionView createGroupActionView() {return null;}

}
