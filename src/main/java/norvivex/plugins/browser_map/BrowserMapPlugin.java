/*
 * Runs an HttpServer that serves /osmmap.html with a /ws path and pushes user positions and
 * talking state to map pages. enable starts the server on the first port from 9999 upward where it
 * starts, then registers for user and talking-user events; disable unregisters them and stops the
 * server. Each event, and each new map connection, goes through updateUser, which builds a
 * document.updateUser JavaScript call and sends it to the maps on the JavaFX application thread.
 */
package norvivex.plugins.browser_map;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.image.Image;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.talking_user.TalkingUserChangeListener;
import norvivex.plugins.talking_user.TalkingUserPlugin;
import norvivex.service.NorvivexService;
import norvivex.settings.SettingsPresenter;

public class BrowserMapPlugin extends Plugin
		implements NorvivexService.UserObserver, HttpServerListener, TalkingUserChangeListener {
	public static final String ID = "norvivex.feature.BrowserMapPlugin";
	final static String RESOURCE_BASE_NAME = BrowserMapPlugin.class.getPackage().getName().concat(".browser_map");
	private static final Logger logger = LoggerFactory.getLogger(BrowserMapPlugin.class.getName());
	private static final String defaultUrl = "/osmmap.html";
	/**
	 * Together with rangePort this bounds the search to ports 9999 through 10098, one attempt per
	 * port.
	 */
	private static final int defaultPort = 9999;
	private static final int rangePort = 100;
	/**
	 * Static, reloaded on each enable and cleared on disable; getName reads it.
	 */
	protected static ResourceBundle mBundle;
	/**
	 * Null until a start succeeds and again after disable; updateUser sends nothing while it is
	 * null.
	 */
	private HttpServer server;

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
		return mBundle.getString("title");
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
		logger.info("Starting http server");
		mBundle = ResourceBundle.getBundle(RESOURCE_BASE_NAME, Globals.getLocale());

		// Try successive ports until the server starts or the range is exhausted
		int trying = rangePort;
		int currentPort = defaultPort;
		do {
			trying--;
			try {
				server = new HttpServer(currentPort, defaultUrl, "/ws");
				server.setListener(this);
				server.start();
				// Setting trying to 0 ends the loop, leaving currentPort at the port that started.
				trying = 0;
			} catch (IOException e) {
				logger.error(String.format("Unable to run HttpServer on port %d: %s", currentPort, e.getMessage()));
				server.closeAllConnections();
				server = null;
				++currentPort;
			}
		} while (trying > 0);

		// After 100 failures currentPort is 9999 + 100 = 10099, a value a successful start never
		// leaves behind, so this test detects that the range is exhausted.
		if (currentPort == (defaultPort + rangePort)) {
			Globals.NOTIFICATION_MANAGER.error("Error running Map plugin.");
			Platform.runLater(this::disable);
			return;
		}

		// Event sources are hooked up only after a server has started.
		Globals.SERVICE.getUserManager().registerUserObserver(this);
		TalkingUserPlugin talkingUserPlugin = Globals.SERVICE.getPluginManager().getPlugin(TalkingUserPlugin.class);
		talkingUserPlugin.addTalkingUserChangeListener(this);
		enabled = true;
	}

	@Override
	public void disable() {
		mBundle = null;
		enabled = false;
		Globals.SERVICE.getUserManager().unregisterUserObserver(this);
		TalkingUserPlugin talkingUserPlugin = Globals.SERVICE.getPluginManager().getPlugin(TalkingUserPlugin.class);
		talkingUserPlugin.removeTalkingUserChangeListener(this);
		if (server != null) {
			server.setListener(null);
			server.stop();
			server = null;
		}
	}

	@Override
	public List<UserActionView> createUserActionViews() {
		return null;
	}

	@Override
	public GroupActionView createGroupActionView() {
		return null;
	}

	@Override
	public void onUserAdded(User user) {
		// Users that are not visible are not sent to the maps.
		if (user.isVisible()) {
			updateUser(user);
		}
	}

	@Override
	public void onUserUpdated(User user) {
		if (user.isVisible()) {
			updateUser(user);
		}
	}

	@Override
	public void onUserRemoved(User user) {

	}

	@Override
	public void onUsersAdded(Collection<User> users) {
		for (User user : users) {
			if (user.isVisible()) {
				updateUser(user);
			}
		}
	}

	@Override
	public void onTalkingUserChanged(Channel channelTalk, Channel channelStopped, User userTalk, User userStopped) {
		// Both the user who started talking and the one who stopped are resent, so each one's
		// talking flag changes in the page.
		if (userTalk != null) {
			updateUser(userTalk);
		}
		if (userStopped != null) {
			updateUser(userStopped);
		}
	}

	/**
	 * The TalkingUserPlugin lookup runs on the calling thread. Formatting and sending run later on
	 * the FX thread, so they read the user's state at that later time.
	 */
	private void updateUser(User user) {
		TalkingUserPlugin talkingUserPlugin = Globals.SERVICE.getPluginManager().getPlugin(TalkingUserPlugin.class);
		if (server != null) {
			Platform.runLater(() -> {
				try {
					// Locale.ROOT keeps '.' as the decimal separator, so %f prints valid
					// JavaScript numbers. The shared flag is true only when sharing is on and a
					// position exists, missing coordinates are sent as 0.0, and a null name
					// becomes the text null inside the quotes.
					server.sendToMaps(String.format(Locale.ROOT, "document.updateUser(%d, '%s', %b, %f, %f, %b, %b)",
							user.getId(), escapeJsString(user.getName()),
							user.isShareLocation() && user.getGpsPosition() != null,
							user.getGpsPosition() != null ? user.getGpsPosition().getLatitude() : 0.,
							user.getGpsPosition() != null ? user.getGpsPosition().getLongitude() : 0.,
							user.isCurrent(),
							talkingUserPlugin.isUserTalking(user)));
				} catch (Exception e) {
					// A send failure is logged for this update only, and later updates still go
					// out.
					logger.error("document.updateUser error: " + e.getMessage());
				}
			});
		}
	}

	// Escapes a value for use inside a single-quoted JavaScript string literal
	private static String escapeJsString(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are doubled first, so the backslashes added for quotes and newlines are not
		// doubled again. Example: O'Neil becomes O\'Neil.
		return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
	}

	@Override
	public void newConnection() {
		// A newly connected map page receives the full current set of visible users.
		for (User user : Globals.SERVICE.getUserManager().getVisibleUsers()) {
			updateUser(user);
		}
	}
}
