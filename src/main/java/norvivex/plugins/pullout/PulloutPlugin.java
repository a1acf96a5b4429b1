/*
 * Plugin that adds one user action for pulling a user out into a floating window, and owns the
 * PulloutManager that tracks those windows. enable loads the shared message bundle and creates a
 * fresh manager; disable clears the bundle, stops the manager so each open floater closes, and
 * drops it.
 */
package norvivex.plugins.pullout;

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
import norvivex.settings.SettingsPresenter;

public class PulloutPlugin extends Plugin {
	
	private static final String RESOURCE_BASE_NAME = PulloutPlugin.class
			.getPackage().getName().concat(".pullout"); //$NON-NLS-1$
	
	/**
	 * Static and read by the action controllers for their labels; it holds a bundle only between
	 * enable and disable.
	 */
	protected static ResourceBundle mBundle;
	
	private PulloutManager mManager;

	public PulloutPlugin() {
		mWeight = 1000;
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
		return null;
	}

	@Override
	public ProtocolHandler getProtocolHandler() {
		return null;
	}

	@Override
	public void enable() {
		mBundle = ResourceBundle.getBundle(RESOURCE_BASE_NAME,
				Globals.getLocale());
		mManager = new PulloutManager();
		enabled = true;
	}

	@Override
	public void disable() {
		mBundle = null;
	    enabled = false;
	    mManager.stop();
	    mManager = null;
	}
	
	@Override
	public List<UserActionView> createUserActionViews() {
		return Collections.singletonList(new UserActionController());
	}

	@Override
	public GroupActionView createGroupActionView() {
		return null;
	}

	@Override
	public SettingsPresenter getSettingsView() {
		return null;
	}
	
	public PulloutManager getManager() {
		// Returns null while disabled, so callers check for null before floating a user.
		if (enabled) {
			return mManager;
		}
		return null;
	}
}
