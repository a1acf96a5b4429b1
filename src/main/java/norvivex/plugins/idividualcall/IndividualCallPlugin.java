/*
 * Wires the individual call feature into the plugin system: enable() builds the manager and starts
 * its timer, then creates the protocol handler and the view around it, and disable() stops them in
 * reverse order and drops the references. Localized strings come from a bundle in this package,
 * with a fallback to the key itself. Two user action controllers are offered, built with false and
 * true and sharing the manager.
 */
package norvivex.plugins.idividualcall;

import java.util.ArrayList;
import java.util.Arrays;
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

public class IndividualCallPlugin extends Plugin
{
	private static final String RESOURCE_BASE_NAME = IndividualCallPlugin.class.getPackage().getName().concat(".individual");
	private static final ResourceBundle bundle = ResourceBundle.getBundle(RESOURCE_BASE_NAME, Globals.getLocale());

	private IndividualCallManager manager;
	private IndividualCallProtocolHandler individualCallProtocolHandler;
	private IndividualCallView individualCallView;

	{
		// Instance initializer setting the weight field inherited from Plugin.
		mWeight = 910;
	}

	/**
	 * Returns the key itself when the bundle lacks it, because getString throws on a missing key,
	 * so the UI shows the key instead of failing.
	 */
	public static String getResourceByName(String name)
	{
		try
		{
			return bundle != null ? bundle.getString(name) : name;
		}
		catch (Exception exception)
		{
			return name;
		}
	}

	@Override
	public Node getView()
	{
		return individualCallView;
	}

	@Override
	public Image getIcon()
	{
		return null;
	}

	@Override
	public String getName()
	{
		// Unlike getResourceByName, this throws if the bundle has no title.
		return bundle.getString("title");
	}

	@Override
	public void enable()
	{
		manager = new IndividualCallManager();
		manager.start();
		individualCallProtocolHandler = new IndividualCallProtocolHandler(manager);
		individualCallView = new IndividualCallView(manager);
		individualCallView.start();
		enabled = true;
	}

	@Override
	public void disable()
	{
		// The enabled flag is cleared first, so the plugin reads as disabled while its parts are
		// torn down.
		enabled = false;
		individualCallView.stop();
		individualCallView = null;
		individualCallProtocolHandler = null;
		manager.stop();
		manager = null;
	}

	@Override
	public ProtocolHandler getProtocolHandler()
	{
		return individualCallProtocolHandler;
	}

	@Override
	public List<UserActionView> createUserActionViews()
	{
		return new ArrayList<>(Arrays.asList(new UserActionController(false, manager), new UserActionController(true, manager)));
	}

	@Override
	public GroupActionView createGroupActionView()
	{
		return null;
	}

	@Override
	public SettingsPresenter getSettingsView()
	{
		return null;
	}

	public IndividualCallManager getManager()
	{
		return manager;
	}
}
