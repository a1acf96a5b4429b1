package norvivex.plugins.contact_book;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javafx.application.Platform;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.FXCollections;

import norvivex.Globals;
import norvivex.dc.MainWindowController;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.channel.ChannelServiceListener;
import norvivex.plugins.contact_book.channel_book.ChannelBookManager;
import norvivex.plugins.contact_book.user_book.UserBookManager;
import norvivex.service.NorvivexService;

/**
 * Manages user/channel contact books.
 * 
 * Upon creation the enabled state is taken from the contact book settings.
 * While disabled, data sourcing is delegated to the originating class, e.g.
 * channel plugin. After enabling, only users/channels in the book will be
 * sourced to observers, e.g. filtering enabled.
 * 
 * Use the corresponding methods to register observers and listeners; while
 * the book is enabled they will be sourced data according to the book.
 * 
 */
public class ContactBookManager {

	private static ContactBookManager instance;

	private NorvivexService.UserManager userManager;
	private final ChannelPlugin channelPlugin;
	private UserBookManager userBookManager;
	private ChannelBookManager channelBookManager;
	private final ContactBookSettings settings;

	private final List<NorvivexService.UserObserver> userObservers;
	private final List<ChannelServiceListener> channelListeners;
	private final BooleanProperty enableProperty = new SimpleBooleanProperty(false);
	
	public ReadOnlyBooleanProperty enableProperty(){
		return enableProperty;
	}

	private ContactBookManager() {

		this.userManager = Globals.SERVICE.getUserManager();

		this.channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);

		userObservers = FXCollections.observableArrayList();
		channelListeners = FXCollections.observableArrayList();

		// The settings decide the initial state here, but the observer hand-off made by enable()
		// only happens once start() calls it.
		settings = ContactBookSettings.getInstance();
		enableProperty.setValue(settings.isContactBookEnabled());

		// initialize user and channel book managers
		userBookManager = new UserBookManager(userManager.getCurrentUser(), userObservers);
		channelBookManager = new ChannelBookManager(userManager.getCurrentUser(), channelListeners);

		// register book managers as observers/listeners
		userManager.registerUserObserver(userBookManager);
		Globals.SERVICE.registerObserver(userBookManager);
		channelPlugin.addListener(channelBookManager);
	}

	/**
	 * Returns the singleton instance. If not created yet, will create one.
	 * 
	 * @return contact book manager
	 */
	public static synchronized ContactBookManager getInstance() {

		if (instance == null) {
			instance = new ContactBookManager();
		}

		return instance;
	}

	/**
	 * Stops and and destroys the contact book manager.
	 */
	public static void stop() {

		if (instance != null) {
			// disable() dereferences userManager and the book managers, so it must run before
			// those fields are cleared below.
			boolean enabled = instance.settings.isContactBookEnabled();
			instance.disable();
			instance.settings.setContactBookEnabled(enabled);
			instance.userManager.unregisterUserObserver(instance.userBookManager);
			Globals.SERVICE.unregisterObserver(instance.userBookManager);
			instance.channelPlugin.removeListener(instance.channelBookManager);
			instance.userBookManager = null;
			instance.channelBookManager = null;
			instance.userManager = null;
			// Clearing the instance makes the next getInstance() build a fresh manager and
			// register fresh book managers.
			instance = null;
		}
	}

	/**
	 * Starts the contact book according to settings.
	 */
	public static void start() {
		// getInstance() may construct the manager here, which registers the book managers before
		// enable() is called.
		if (getInstance().settings.isContactBookEnabled()) {
			getInstance().enable();
		}
	}

	/**
	 * Registers a user observer with the user book manager.
	 * 
	 * @param observer
	 */
	public void registerUserObserver(NorvivexService.UserObserver observer) {
		// The list keeps each observer once, so a second registration does not lead to duplicate
		// notifications from the book.
		if (!userObservers.contains(observer)) {
			userObservers.add(observer);
		}

		if (isEnabled()) {
			// While enabled, the observer is fed only from the book and is never tied to the
			// service directly.
			userBookManager.loadUsers(observer);
		}
		else {
			// userManager is null once stop() has run on this instance, so registration with the
			// service is skipped then.
			if (userManager != null) {
				userManager.registerUserObserver(observer);
			}
		}
	}

	/**
	 * Add a channel listener with the channel book manager.
	 * 
	 * @param listener
	 */
	public void addChannelListener(ChannelServiceListener listener) {

		if (!channelListeners.contains(listener)) {
			channelListeners.add(listener);
		}

		if (isEnabled()) {
			channelBookManager.loadChannels(listener);
		}
		else {
			channelPlugin.addListener(listener);
		}
	}

	/**
	 * Unregisters all user observers if <code>null</code> is passed,
	 * otherwise, only the given observer will be removed.
	 * 
	 * @param observer
	 */
	public void unregisterUserObserver(NorvivexService.UserObserver observer) {

		// Passing null clears only the local list and leaves every observer registered with the
		// service.
		if (observer == null) {
			userObservers.clear();
		}
		else {
			userObservers.remove(observer);
			if (userManager != null) {
				userManager.unregisterUserObserver(observer);
			}
			Globals.SERVICE.unregisterObserver(observer);
		}
	}

	/**
	 * Removes the given channel listener from the book and, if it is not
	 * <code>null</code>, from the channel plugin.
	 * 
	 * @param listener
	 */
	public void removeChannelListener(ChannelServiceListener listener) {

		channelListeners.remove(listener);

		if (listener != null) {
			channelPlugin.removeListener(listener);
		}

	}

	/**
	 * Returns user contact list.
	 * 
	 * @return contact list
	 */
	public Set<User> getUserContactList() {
		// This getter alone tolerates a stopped manager and returns an empty set; the other
		// getters dereference the book managers directly.
		return (userBookManager == null) ? new HashSet<>() : userBookManager.getContactList();
	}

	/**
	 * Returns list of all users.
	 * 
	 * @return all users
	 */
	public Set<User> getAllUsers() {
		return userBookManager.getAllUsers();
	}

	/**
	 * Returns channel contact list.
	 * 
	 * @return contact list
	 */
	public Set<Channel> getChannelContactList() {
		return channelBookManager.getContactList();
	}

	/**
	 * Returns list of all channels.
	 * 
	 * @return all channels
	 */
	public Set<Channel> getAllChannels() {
		return channelBookManager.getAllChannels();
	}

	/**
	 * Updates user book with given entries.
	 * 
	 * @param changes
	 *            user entries with modification actions
	 * @return always <tt>true</tt>
	 */
	public boolean updateUserBook(Map<User, ContactBookAction> changes) {

		if (!changes.isEmpty()) {
			userBookManager.updateContacts(changes);
			// Unregistering and registering again after the update seems to make the service
			// resend its users, so the book managers can refilter them against the new contact
			// list.
			userManager.unregisterUserObserver(userBookManager);
			Globals.SERVICE.unregisterObserver(userBookManager);
			userManager.registerUserObserver(userBookManager);
			Globals.SERVICE.registerObserver(userBookManager);
		}

		return true;
	}

	/**
	 * Updates channel book with given entries
	 * 
	 * @param changes
	 *            channel entries with modification actions
	 * @return always <tt>true</tt>
	 */
	public boolean updateChannelBook(Map<Channel, ContactBookAction> changes) {

		if (!changes.isEmpty()) {
			channelBookManager.updateContacts(changes);
			// Removing and re-adding the listener seems to have the plugin resend its channels for
			// filtering against the updated book.
			channelPlugin.removeListener(channelBookManager);
			channelPlugin.addListener(channelBookManager);
		}

		return true;
	}

	/**
	 * Adds a channel directly into the channel book.
	 * 
	 * @param channel
	 */
	public void addToChannelBook(Channel channel) {

		if (channel == null) {
			return;
		}

		Map<Channel, ContactBookAction> channelEntry = new HashMap<>();
		channelEntry.put(channel, ContactBookAction.ADD);
		updateChannelBook(channelEntry);
	}

	/**
	 * Adds a user directly into the user book.
	 * 
	 * @param userId
	 */
	public void addToUserBook(int userId) {

		// if all users are sourced, use it to find user instead of server
		// contact
		User newUser = userBookManager.getAllUsers().stream().filter(user -> user.getId() == userId).findAny().orElse(null);

		// server contact
		if (newUser == null) {
			newUser = userManager.getUser(userId);
		}

		// send for book update
		addToUserBook(newUser);
	}

	/**
	 * Adds a user directly into the user book.
	 * 
	 * @param user
	 */
	public void addToUserBook(User user) {

		if (user == null) {
			return;
		}

		// Additions are ignored while the book is disabled, unlike addToChannelBook, which always
		// applies.
		if (isEnabled()) {
			Map<User, ContactBookAction> userEntry = new HashMap<>();
			userEntry.put(user, ContactBookAction.ADD);

			updateUserBook(userEntry);
		}
	}

	/**
	 * Enables the contact book.
	 * 
	 * Contact book will be set enable in settings, after that user and channel
	 * managers will not tie regular service observers and listeners and will
	 * use their book observer and listener links.
	 */
	public void enable() {

		settings.setContactBookEnabled(true);
		enableProperty.setValue(true);
		// unregister observers from service
		userObservers.forEach(Globals.SERVICE::unregisterObserver);
		// unregister observers from user manager.
		userObservers.forEach(userManager::unregisterUserObserver);
		// remove listeners from channel service
		channelListeners.forEach(channelPlugin::removeListener);
		// hand observers/listeners to the book managers and tie them to the service again
		userBookManager.setObservers(userObservers);
		channelBookManager.setListeners(channelListeners);
		userManager.unregisterUserObserver(userBookManager);
		userManager.registerUserObserver(userBookManager);
		channelPlugin.removeListener(channelBookManager);
		channelPlugin.addListener(channelBookManager);
		
		if (MainWindowController.getInstance() != null) {
			MainWindowController.getInstance().setContactBookIndicator(true);
		}
	}

	/**
	 * Disables the contact book.
	 * 
	 * Contact book will be set disable in settings, after that user and channel
	 * managers will not tie book observers and listeners and will rather call
	 * regular service observers and listeners.
	 */
	public void disable() {

		settings.setContactBookEnabled(false);
		enableProperty.setValue(false);
		// The book managers drop their observers before the service takes them back in
		// refreshAllObservers(), so nothing is fed twice.
		userBookManager.setObservers(Collections.emptyList());
		channelBookManager.setListeners(Collections.emptyList());
		channelPlugin.removeListener(channelBookManager);
		if (MainWindowController.getInstance() != null) {
			MainWindowController.getInstance().setContactBookIndicator(false);
		}

		// unregister user book from user manager
		userManager.unregisterUserObserver(userBookManager);
		// The user book is cleared after the book manager leaves the user manager, so no late
		// callback refills it.
		userBookManager.clear();
	}

	/**
	 * This method will first remove all contacts and after a while enabled
	 * observers and listeners (may be book or service observers and listeners,
	 * it depends on contact book settings) will usurp service observers and
	 * listeners.
	 */
	public void refreshAllObservers() {

		// remove all observers
		userObservers.forEach(NorvivexService.UserObserver::removeAllUsers);

		// remove all listeners
		channelListeners.forEach(ChannelServiceListener::removeAllChannels);

		// after a while, set enabled observers/listeners
		new Thread(() -> {
			try {
				// The one second pause happens off the FX thread; an interrupt only shortens the
				// wait.
				Thread.sleep(1000);
			}
			catch (InterruptedException e) {
				// do nothing
			}

			// Observers are reattached on the FX thread because they may update JavaFX state.
			Platform.runLater(() -> {
				// register enabled observers
				if (isEnabled()) {
					userBookManager.setObservers(userObservers);
					channelBookManager.setListeners(channelListeners);
				}
				else {
					// if user book is not enabled, any usage must be reflected.
					channelListeners.forEach(channelPlugin::addListener);
					if (userManager != null) {
						userObservers.forEach(userManager::registerUserObserver);
					}
				}

			});
		}).start();
	}

	/**
	 * Checks if the contact book is enabled.
	 * 
	 * @return <tt>true</tt> if contact book is enabled, <tt>false</tt> otherwise
	 */
	public boolean isEnabled() {
		return enableProperty.get();
	}
}
