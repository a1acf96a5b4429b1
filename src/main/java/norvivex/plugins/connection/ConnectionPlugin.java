/*
 * Plugin with no UI of its own; every view, icon, name and handler getter returns null. It links
 * one static ConnectionService, created on first use, to a ConnectionManager that pings while
 * connected. enable syncs identity, sets the password, registers the manager as a listener, then
 * inits and starts the service; disable sends a disconnect request, then stops and resets it.
 */
package norvivex.plugins.connection;

import java.util.List;

import javafx.scene.Node;
import javafx.scene.image.Image;

import norvivex.dc.common.ConnectionUtil;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.service.connection.ConnectionService;
import norvivex.settings.SettingsPresenter;

public class ConnectionPlugin extends Plugin
{
	private static ConnectionService connectionService;

	/**
	 * The field initializer calls getConnectionService, so the static service already exists by
	 * the time enable or disable runs.
	 */
	private final ConnectionManager connectionManager = new ConnectionManager(getConnectionService());


	@Override
	public Node getView()
	{
		return null;
	}


	@Override
	public Image getIcon()
	{
		return null;
	}


	@Override
	public String getName()
	{
		return null;
	}


	@Override
	public ProtocolHandler getProtocolHandler()
	{
		return null;
	}


	@Override
	public SettingsPresenter getSettingsView()
	{
		return null;
	}


	@Override
	public void enable()
	{
		ConnectionService connectionService = getConnectionService();
		connectionService.syncServerIdentity();
		connectionService.setPassword(ConnectionUtil.getPassword());
		// The manager is registered before init and start so it receives connection callbacks from
		// the service's first start.
		connectionService.addListener(connectionManager);

		connectionService.init();
		connectionService.start();

		enabled = true;
	}


	@Override
	public void disable()
	{
		enabled = false;

		// Uses the static field directly; it is non-null because the manager field's initializer
		// already created the service.
		connectionService.sendDisconnectRequest(null);
		connectionService.stop();
		connectionService.reset();
	}


	@Override
	public List<UserActionView> createUserActionViews()
	{
		return null;
	}


	@Override
	public GroupActionView createGroupActionView()
	{
		return null;
	}


	/**
	 * Creates the service on first call and returns the same instance on every later call.
	 */
	public static ConnectionService getConnectionService()
	{
		if (connectionService == null)
		{
			connectionService = new ConnectionService();
		}

		return connectionService;
	}


	@Override
	public void onConnected()
	{
		ConnectionService connectionService = getConnectionService();
		connectionService.syncServerIdentity();
		connectionService.ensureConnected();
	}
}
