/*
 * Plugin that adds no view, icon, protocol handler or action views, only a settings page for
 * turning plugins on and off. Its name comes from its resource bundle and is passed to that page
 * as the title.
 */
package norvivex.plugins.pluginmanager;

import java.util.List;
import java.util.ResourceBundle;

import javafx.scene.Node;
import javafx.scene.image.Image;

import norvivex.Globals;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.settings.SettingsPresenter;

public class PluginManagerPlugin extends Plugin {
	
	public final static ResourceBundle BUNDLE = ResourceBundle.getBundle(PluginManagerPlugin.class.getName(), Globals.getLocale());
	
	public PluginManagerPlugin() {
		// Integer.MAX_VALUE is the largest weight an int can hold, against 1000 set by the pullout
		// plugin.
		mWeight = Integer.MAX_VALUE;
	}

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
		// A new presenter is built on each call, so no list state carries over between calls.
		return new PluginManagerSettingsPresenter(getName());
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
		return null;
	}

	@Override
	public GroupActionView createGroupActionView() {
		return null;
	}
}
