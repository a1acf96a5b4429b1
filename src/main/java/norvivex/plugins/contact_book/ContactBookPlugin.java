/*
 * Bridges the plugin lifecycle to the contact book manager. Enabling calls
 * ContactBookManager.start, which turns the book on only when the stored setting says so.
 * Disabling calls stop, which tears down the singleton and keeps the stored flag. The plugin
 * supplies only a settings presenter; its view, icon, protocol handler and action views are all
 * null.
 */
package norvivex.plugins.contact_book;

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

/**
 * Plugin that starts and stops the
 * {@link norvivex.plugins.contact_book.ContactBookManager}.
 * 
 * The plugin has no view of its own; it only provides a settings view.
 * 
 */
public class ContactBookPlugin extends Plugin {

	/**
	 * Messages are loaded once, for the locale Globals gives when the class loads, and the
	 * settings presenter uses the same bundle.
	 */
	public static final ResourceBundle BUNDLE = ResourceBundle.getBundle(ContactBookPlugin.class.getName(), Globals
			.getLocale());

	public ContactBookPlugin() {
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
		return new ContactBookSettingsPresenter(getName());
	}

	@Override
	public void enable() {
		ContactBookManager.start();
		enabled = true;
	}

	@Override
	public void disable() {
		ContactBookManager.stop();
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
