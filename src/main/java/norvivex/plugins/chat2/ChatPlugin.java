/*
 * Runs the chat plugin. On enable it reads the history settings and the fr flag from the current
 * user's config, then builds the contact manager, message manager, protocol handler and view
 * controller, links them to each other, joins the event bus and starts the managers; disable stops
 * and drops them again. While connected it listens for changes to the current user: a new history
 * setting restarts the plugin, and a change to fr alone refreshes the view. Send-message events
 * from the event bus open a multi-send window, and unread counts go to the main window, whose
 * unread balloon is placed next to the toggle button.
 */
package norvivex.plugins.chat2;

import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.image.Image;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.MainWindowController;
import norvivex.kotlin.utils.custom.controls.buttons.TSPluginToggleButton;
import norvivex.model.OnUserChangeListener;
import norvivex.model.User;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.chat2.contact.Contact;
import norvivex.plugins.chat2.contact.ContactManager;
import norvivex.plugins.chat2.contact.ContactType;
import norvivex.plugins.chat2.message.MessageManager;
import norvivex.plugins.chat2.message.status_message.StatusMessageManager;
import norvivex.plugins.chat2.view.ChatPluginViewController;
import norvivex.plugins.chat2.view.SendMessageUserActionView;
import norvivex.plugins.chat2.view.multisend.MultiSendWindowController;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.maptooljs.externalcontrollers.events.SendMessageEvent;
import norvivex.settings.SettingsPresenter;

public class ChatPlugin extends Plugin implements OnUserChangeListener {

	public static final int SHORTCUT = 1;

	private static final Logger logger = LoggerFactory.getLogger(ChatPlugin.class.getName());

	public static final ResourceBundle BUNDLE = ResourceBundle
			.getBundle(ChatPlugin.class.getPackage().getName().concat(".chat"), Globals.getLocale());

	private static final int WEIGHT = 100;

	private static final int DEFAULT_HISTORY_LENGTH = 100;
	private static final int DEFAULT_HISTORY_PERIOD = 1;
	/**
	 * Config keys for history length and period; their values must parse as int, or the defaults
	 * of 100 and 1 are used.
	 */
	public static final String HISTORY_LENGTH_CONFIG_KEY = "umhc";
	public static final String HISTORY_PERIOD_CONFIG_KEY = "umhr";

	private ChatPluginViewController viewController;
	private ContactManager contactManager;
	private MessageManager messageManager;
	private MessageProtocolHandler messageProtocolHandler;
	/**
	 * Built once with the plugin and only started and stopped on enable and disable, while the
	 * other managers are built again on every enable.
	 */
	private StatusMessageManager statusMessageManager = new StatusMessageManager();

	/**
	 * These start at the defaults and go back to them on disable, so the next enable reads the
	 * config again.
	 */
	private int historyLength = DEFAULT_HISTORY_LENGTH;
	private int historyPeriod = DEFAULT_HISTORY_PERIOD;

	private boolean faceRecognitionActive = false;

	public ChatPlugin() {
		mWeight = WEIGHT;

		final String pluginName = getName();
		pluginToggleButton = new TSPluginToggleButton(pluginName,
				Globals.SVG_BUNDLE.getString("chatPluginIcon"), mWeight);
		// Clicking the toggle moves keyboard focus to the message input.
		pluginToggleButton.setOnMouseClicked(event -> viewController.requestFocusToInput());

		// Whenever the toggle's layout bounds change, the unread balloon pivot moves to follow the
		// button's top-right corner.
		pluginToggleButton.layoutBoundsProperty()
				.addListener((ChangeListener) (observable, oldValue, newValue) -> updatePivotUnreadBaloon());
	}

	@Override
	public Integer getShortcutIndex() {
		return SHORTCUT;
	}

	@Override
	public Node getView() {
		return viewController == null ? null : viewController.getView();
	}

	@Override
	public Image getIcon() {
		return null;
	}

	@Override
	public String getName() {
		return ChatGlobals.BUNDLE.getString("title") + shortcutToString(getShortcutIndex());
	}

	@Override
	public ProtocolHandler getProtocolHandler() {
		return messageProtocolHandler;
	}

	@Override
	public SettingsPresenter getSettingsView() {
		return null;
	}

	@Override
	public void enable() {
		// Settings are applied first, so getHistoryLength and getHistoryPeriod already hold the
		// user's values when MessageManager is built with this plugin.
		final User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
		currentUserParamApply(currentUser);

		statusMessageManager.start(ConnectionPlugin.getConnectionService());

		contactManager = new ContactManager();
		messageManager = new MessageManager(this, contactManager);
		// The contact and message managers refer to each other, so the message manager is handed
		// to the contact manager once both exist.
		contactManager.setMessageManager(messageManager);
		// The handler's constructor registers it as a contacts-change listener on contactManager,
		// so it hears about contacts added after this point.
		messageProtocolHandler = new MessageProtocolHandler(messageManager, contactManager);
		viewController = ChatPluginViewController.build(contactManager, messageManager);
		viewController.start();

		// The managers are started only after the view and the event bus subscription are in
		// place.
		Globals.EVENT_BUS.register(this);
		contactManager.start();
		messageManager.start();

		enabled = true;
	}

	private void currentUserParamApply(User currentUser) {
		// The flag is on when fr is "1" or unset, and off for any other value.
		faceRecognitionActive = "1".equals(currentUser.getConfigOrDefault("fr", "1"));

		String param = currentUser.getConfigOrDefault(HISTORY_LENGTH_CONFIG_KEY,
				String.valueOf(DEFAULT_HISTORY_LENGTH));

		// A value that is not a number, such as "abc", throws here; the length falls back to 100,
		// the error is logged and enable goes on.
		try {
			historyLength = Integer.parseInt(param);
		} catch (Exception ex) {
			historyLength = DEFAULT_HISTORY_LENGTH;
			logger.error(String.format("Config '%s=%s': unparseable number error: %s",
					HISTORY_LENGTH_CONFIG_KEY, param, ex.getMessage()));
		}

		param = currentUser.getConfigOrDefault(HISTORY_PERIOD_CONFIG_KEY,
				String.valueOf(DEFAULT_HISTORY_PERIOD));

		try {
			historyPeriod = Integer.parseInt(param);
		} catch (Exception ex) {
			historyPeriod = DEFAULT_HISTORY_PERIOD;
			logger.error(String.format("Config '%s=%s': unparseable number error: %s",
					HISTORY_PERIOD_CONFIG_KEY, param, ex.getMessage()));
		}

		logger.warn(String.format("historyLength=%s  historyPeriod=%s", historyLength,
				historyPeriod));
	}

	@Override
	public void disable() {
		// The flag is cleared first, so onUserChanged and the unread updates stop acting while the
		// managers are shut down.
		enabled = false;

		messageManager.stop();
		contactManager.stop();
		statusMessageManager.stop();
		contactManager = null;
		Globals.EVENT_BUS.unregister(this);
		messageManager = null;
		messageProtocolHandler = null;
		if (viewController != null) {
			viewController.stop();
		}
		viewController = null;

		// The history settings go back to the defaults so the next enable starts from the user's
		// config.
		historyLength = DEFAULT_HISTORY_LENGTH;
		historyPeriod = DEFAULT_HISTORY_PERIOD;
	}

	@Override
	public List<UserActionView> createUserActionViews() {
		// The action gets the view controller and contact manager that exist at the time of the
		// call.
		return Collections.singletonList(new SendMessageUserActionView(viewController, contactManager));
	}

	@Override
	public GroupActionView createGroupActionView() {
		return null;
	}

	@Override
	public void onUserChanged(User user) {
		// Acts only while enabled with a view, only when user.isChanged(10) holds, and only for
		// the current user's own record.
		if ((viewController != null) && enabled && user.isChanged(10)) {
			if (Globals.SERVICE.getUserManager().getCurrentUser() != null
					&& Globals.SERVICE.getUserManager().getCurrentUser().getId() == user.getId()) {

				// The old values are kept for the comparison after the config is read again. For
				// example, umhc going from 100 to 200 restarts the plugin, while a change to fr
				// alone only updates the view.
				int configHistoryLength = historyLength;
				int configHistoryPeriod = historyPeriod;
				boolean faceRecognitionActiveNewState = faceRecognitionActive;

				currentUserParamApply(user);

				if ((historyLength != configHistoryLength) || (historyPeriod != configHistoryPeriod)) {
					Globals.SERVICE.getPluginManager().restartPlugin(getClass());
				} else if (faceRecognitionActive != faceRecognitionActiveNewState) {
					viewController.update();
				}
			}
		}
	}

	@Subscribe
	public void sendMessage(SendMessageEvent event) {
		// The work runs on the JavaFX thread. Receivers that are not known USER contacts are
		// dropped, and if none are left no window opens.
		Platform.runLater(() -> {
			final List<User> users = event.getReceivers();
			final List<Contact> contacts = new ArrayList<>();
			for (User user : users) {
				final Contact contact = contactManager.getContact(user.getId(), ContactType.USER);
				if (contact != null) {
					contacts.add(contact);
				}
			}
			if (!contacts.isEmpty()) {
				// The other contacts are offered in the window as choices, with the chosen
				// receivers removed from that list.
				final List<Contact> availableContacts = new ArrayList<>(
						contactManager.getPureContacts());
				availableContacts.removeAll(contacts);
				// disable sets messageManager to null, so the window opens only while it is set.
				if (messageManager != null) {
					MultiSendWindowController.show(messageManager, availableContacts, contacts);
				}
			}
		});
	}

	@Override
	public void onConnected() {
		if (viewController != null) {
			User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
			// The listener is added on every connect and removed on disconnect, so user changes
			// are followed only while connected, and only while the view exists.
			currentUser.addOnUserChangeListener(this);
			viewController.deselectOnReconnect();
		}
	}

	@Override
	public void onDisconnected() {
		User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
		if (currentUser != null) {
			currentUser.removeOnUserChangeListener(this);
		}
	}

	/**
	 * @return Maximum stored user messages
	 */
	public int getHistoryLength() {
		return historyLength;
	}

	/**
	 * @return Storing period for user messages
	 */
	public int getHistoryPeriod() {
		return historyPeriod;
	}

	public ContactManager getContactManager() {
		return contactManager;
	}

	public StatusMessageManager getStatusMessageManager() {
		return statusMessageManager;
	}

	public MessageManager getMessageManager() {
		return messageManager;
	}

	public void openChatFromNotify(Contact contact) {
		if (viewController != null) {
			viewController.changeSelectedContact(contact);
		}
	}

	/**
	 * Moves the balloon pivot first, then adds the message ids to the main window's unread counter
	 * when that window exists and the plugin is enabled.
	 */
	public void updateUnreadSession(List<Integer> mesId) {
		updatePivotUnreadBaloon();
		if (MainWindowController.getInstance() != null && enabled) {
			MainWindowController.getInstance().getCountUnread().addCount(mesId);
		}
	}

	public void removeUnreadSession(List<Integer> listIds) {
		if (MainWindowController.getInstance() != null && enabled) {
			MainWindowController.getInstance().getCountUnread().removeUnreadMes(listIds);
		}
	}

	private void updatePivotUnreadBaloon() {
		if (MainWindowController.getInstance() != null) {
			// The top-right corner of the toggle, (width, 0) in its own space, turned into scene
			// coordinates.
			Point2D p = pluginToggleButton.localToScene(pluginToggleButton.getWidth(), 0);
			MainWindowController.getInstance().setPivotUnreadBaloon(p);
		}

	}
}
