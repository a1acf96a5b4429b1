/*
 * Tracks the visible users who share their location and have a GPS position, in an observable set
 * that others read through getSharedUsers. User add, update and bulk-add callbacks decide
 * membership, and every callback passes visible users on to plugin.updateUserList.
 */
package norvivex.plugins.maptooljs.managers;

import java.util.Collection;

import javafx.collections.FXCollections;
import javafx.collections.ObservableSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.model.User;
import norvivex.plugins.maptooljs.MapToolJSPlugin;
import norvivex.service.NorvivexService;

public class SharedUserListManager implements NorvivexService.UserObserver {
	private final static Logger logger = LoggerFactory.getLogger(SharedUserListManager.class.getName());
	/**
	 * Each single call on this wrapper is synchronized; steps that check and then add or remove
	 * are also wrapped in synchronized (sharedUsers).
	 */
	private final ObservableSet<User> sharedUsers = FXCollections.synchronizedObservableSet(FXCollections.observableSet());
	private final MapToolJSPlugin plugin;

	public SharedUserListManager(MapToolJSPlugin plugin) {
		this.plugin = plugin;
	}

	@Override
	public void onUserAdded(User user) {
		// Invisible users are ignored entirely: the plugin is not told and the set is not changed.
		if (!user.isVisible()) return;
		plugin.updateUserList(user);

		synchronized (sharedUsers) {
			if (user.isShareLocation() && user.getGpsPosition() != null) {
				sharedUsers.add(user);
			}
		}

	}

	@Override
	public void onUserUpdated(User user) {
		if (!user.isVisible()) {
			sharedUsers.remove(user);
			return;
		}
		plugin.updateUserList(user);

		synchronized (sharedUsers) {
			if (!sharedUsers.contains(user) && user.isShareLocation() && user.getGpsPosition() != null) {
				sharedUsers.add(user);
				logger.debug("User position entered:  user:{}  sharePos:{}  pos:{} ", user.getName(), user.isShareLocation(), user.getGpsPosition());
			} else if (user.isShareLocation() && user.getGpsPosition() != null) {
				logger.trace("User position updated: user:{}  sharePos:{}  pos:{} ", user.getName(), user.isShareLocation(), user.getGpsPosition());
			} else {
				logger.trace("User position removed:  user:{}  sharePos:{}  pos:{} ", user.getName(), user.isShareLocation(), user.getGpsPosition());
				sharedUsers.remove(user);
			}
		}
	}

	@Override
	public void onUserRemoved(User user) {
		if (!user.isVisible()) return;
		plugin.updateUserList(user);

		synchronized (sharedUsers) {
		}
	}

	@Override
	public void onUsersAdded(Collection<User> users) {
		// The lock covers the whole batch, so the users arrive in the set as one block.
		synchronized (sharedUsers){
			users.forEach(u->{
				// This return ends only the lambda call for this user; the remaining users are
				// still processed.
				if (!u.isVisible())
					return;
				plugin.updateUserList(u);
				if (u.isShareLocation() && u.getGpsPosition()!=null)
					sharedUsers.add(u);
			});

		}

	}


	/**
	 * Returns the field itself, not a copy, so changes made here are seen by every holder of the
	 * set.
	 */
	public ObservableSet<User> getSharedUsers() {
		return sharedUsers;
	}

	public void stop(){

	}
}
