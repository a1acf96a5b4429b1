/*
 * Keeps the session state of one connected client and fans its changes out to listeners. It holds
 * the user roster in a concurrent map and tells registered user observers about adds, updates and
 * removals. It also holds the server's key/value config and applies some keys to the audio engine
 * and connection, drives the local push-to-talk state, and sends notifications and other protobuf
 * messages to the server. Most outgoing messages go through the outgoing queue as SendMessage
 * tasks, which run under this object's monitor and only while connected. onConnected must run
 * before the helpers that read the current user; onDisconnected undoes it, and onReconnecting only
 * resets server config and a granted PTT.
 */
package norvivex.service;

import com.google.common.eventbus.EventBus;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import de.vontis.vontis.NorvivexProto;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.stream.Collectors;

import javafx.animation.Animation;
import javafx.animation.PauseTransition;
import javafx.application.Platform;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.scene.paint.Paint;
import javafx.util.Duration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.GlobalPttShortcutAgent;
import norvivex.dc.MainWindowController;
import norvivex.dc.ShortcutAgent;
import norvivex.dc.common.ApplicationTypeUtil;
import norvivex.dc.common.ConnectionUtil;
import norvivex.dc.core.NorvivexDC;
import norvivex.dc.ptt.PttComponent;
import norvivex.model.Channel;
import norvivex.model.Ptt;
import norvivex.model.User;
import norvivex.modules.audio.JavaAudioEngine;
import norvivex.modules.multimedia.data.OutputSoundType;
import norvivex.notifications.NotificationManager;
import norvivex.notifications.NotificationOSManager;
import norvivex.notifications.NotificationPriority;
import norvivex.notifications.NotificationSoud;
import norvivex.plugins.bridge.BridgePlugin;
import norvivex.plugins.call_queue.CallQueuePlugin;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.emergency.EmergencyPlugin;
import norvivex.plugins.favorite_ptt.FavoritePttPlugin;
import norvivex.plugins.idividualcall.IndividualCallManager;
import norvivex.plugins.idividualcall.IndividualCallPlugin;
import norvivex.plugins.select_to_ptt.SelectToPttPlugin;
import norvivex.server_notifications.ServerNotificationCallback;
import norvivex.server_notifications.ServerNotificationListener;
import norvivex.server_notifications.ServerNotificationManager;
import norvivex.settings.Settings;
import norvivex.settings.SettingsObserver;

public class NorvivexServiceManager implements NorvivexService.ConnectionManager, SettingsObserver, NorvivexService.UserManager, NorvivexService.PttManager, NorvivexService.ServerManager, NotificationManager,
		ServerNotificationManager, ServerNotificationListener {

	private final static Logger logger = LoggerFactory.getLogger(NorvivexServiceManager.class.getName());
	/**
	 * Both settings objects are loaded once for the class; onSettingsChanged tells them apart by
	 * identity, so a settings object that is equal but not the same instance would be ignored.
	 */
	private static final OptionalSettings optionalSettings = NorvivexDC.SETTINGS.getSettings(OptionalSettings.class);
	private static final ShortcutSettings shortcutSettings = NorvivexDC.SETTINGS.getSettings(ShortcutSettings.class);
	private static final UserRepository userRepository = new UserRepository();
	/**
	 * Static, so one set is shared by every instance. It is refilled from the repository in
	 * onConnected and emptied in onDisconnected, and addUser and addUsers mute any arriving user
	 * whose id it contains.
	 */
	private static final Set<Integer> mutedUsers = new CopyOnWriteArraySet<>();

	private ShortcutAgent shortcutAgent;

	private GlobalPttShortcutAgent globalShortcutAgent;

	private volatile String pttShortcutKey;

	private final Ptt mPtt = new Ptt();

	/**
	 * Requests built here are queued rather than sent on the caller's thread; each SendMessage
	 * task checks the connected flag only when the queue runs it.
	 */
	private final OutgoingMessageQueue outgoing = new OutgoingMessageQueue("norvivex-outgoing");

	/**
	 * Keyed by user id, so adding a user whose id is already present replaces the stored object;
	 * deliverSnapshotSlice relies on that identity change to drop stale snapshot entries.
	 */
	private final Map<Integer, User> mUsers = new ConcurrentHashMap<>();

	/**
	 * Observers are their own keys, so registering the same observer twice keeps a single entry
	 * and it is notified once per event.
	 */
	private final ConcurrentHashMap<Object, NorvivexService.UserObserver> mUserObservers = new ConcurrentHashMap<>();

	private final EventBus eventBus = new EventBus();

	/**
	 * Local copy of the server config; only putConfigSilent writes values into it, while putConfig
	 * and removeConfig just send a request.
	 */
	private final Map<String, String> mServerConfig = new ConcurrentHashMap<>();

	private final ConcurrentHashMap<Object, NorvivexService.ServerConfigObserver> mServerConfigObservers = new ConcurrentHashMap<>();

	private final ConcurrentHashMap<Object, ServerNotificationListener> mServerNotificationListeners = new ConcurrentHashMap<>();

	private volatile boolean mConnected;

	private NorvivexConnection mConnection;

	private static User mCurrentUser;

	/**
	 * Notification ids are taken from this counter after incrementing it, so the first
	 * notification carries id 1; callbacks holds the waiting callback for each id until
	 * onServerNotificationSent takes it out.
	 */
	private long idCounter = 0;
	private final HashMap<Long, ServerNotificationCallback> callbacks = new HashMap<>();

	/**
	 * Zero marks a server whose id is not known; forgetServerIdentity puts serverId back to it.
	 */
	private static final int UNKNOWN_SERVER_ID = 0;
	private volatile int serverId = UNKNOWN_SERVER_ID;

	private final UserCounter userCounter = new UserCounter();
	/**
	 * Remembers the last channel id seen for each user. Nothing in this class removes entries, so
	 * a value can outlive the user's removal and a disconnect.
	 */
	private HashMap<Integer, Integer> usersLatestChannels = new HashMap<Integer, Integer>();

	/**
	 * Starts as ALL_VISIBLE and returns to it whenever restoreServerConfigDefaults runs; a "nofu"
	 * config key replaces it.
	 */
	private volatile NorvivexService.NOFU stateNOFU = NorvivexService.NOFU.ALL_VISIBLE;

	private volatile File filePttSource = null;
	private volatile byte[] filePttSourceBytes = null;

	@Override
	public void setFilePttSource(File file) {
		this.filePttSource = file;
		// The single-argument form clears the byte payload, so WAV bytes from an earlier call are
		// never paired with a different file.
		this.filePttSourceBytes = null;
	}

	@Override
	public void setFilePttSource(File file, byte[] wavBytes) {
		this.filePttSource = file;
		this.filePttSourceBytes = wavBytes;
	}

	@Override
	public File getFilePttSource() {
		return filePttSource;
	}

	@Override
	public byte[] getFilePttSourceBytes() {
		return filePttSourceBytes;
	}

	/**
	 * A one-second timer that each add restarts from zero, so isLoadUsersInProgress stays true
	 * until a full second passes with no add. For example, users arriving every 300 ms keep it
	 * running, and it stops about 1000 ms after the last one.
	 */
	private final PauseTransition loadTransition = new PauseTransition(Duration.millis(1000));

	@Override
	public boolean isLoadUsersInProgress() {
		return loadTransition.getStatus() != Animation.Status.STOPPED;
	}

	protected void addUser(User user) {
		// The mute flag is applied before the user is stored and observers run, so observers
		// already see the muted state.
		if (mutedUsers.contains(user.getId())) {
			user.setMuted(true, false);
		}
		mUsers.put(user.getId(), user);
		loadTransition.playFromStart();
		user.checkVisibility();
		if (user.getChannel()!=null){
			usersLatestChannels.put(user.getId(), user.getChannel().getId());
		}
		// Observers run while this user's monitor is held, the same lock updateUser takes, so an
		// update of this user cannot interleave with its added event.
		synchronized (user) {

			for (NorvivexService.UserObserver uo : mUserObservers.values()) {
				uo.onUserAdded(user);
			}
		}
	}

	/**
	 * Does the same per-user work as addUser but restarts the load timer once and gives each
	 * observer one onUsersIngested call with the whole batch, not one call per user.
	 */
	protected void addUsers(Collection<User> users) {
		for (User user : users) {
			if (mutedUsers.contains(user.getId())) {
				user.setMuted(true, false);
			}
			mUsers.put(user.getId(), user);
			user.checkVisibility();
			if (user.getChannel() != null) {
				usersLatestChannels.put(user.getId(), user.getChannel().getId());
			}
		}
		loadTransition.playFromStart();
		for (NorvivexService.UserObserver uo : mUserObservers.values()) {
			// A failing observer must not keep the batch from the others.
			try {
				uo.onUsersIngested(users);
			} catch (Throwable t) {
				logger.error("Observer {} failed on a batch of {} added users. The batch is lost for that observer only; the rest still receive it.",
						uo.getClass().getName(), users.size(), t);
			}
		}
	}

	/**
	 * Re-checks the user's visibility, then under the user's lock notifies observers, then the
	 * user's own listeners, then records the latest channel.
	 */
	protected void updateUser(int userId) {
		if (mUsers.containsKey(userId)) {
			User u = mUsers.get(userId);
			u.checkVisibility();

			synchronized (u) {
				// Only for the current user, and only when isChanged(1) is true, the
				// change_channel sample plays, unless the favorite PTT button is being held.
				if (u.isCurrent() && u.isChanged(1)) {
					FavoritePttPlugin favoritePttPlugin = Globals.SERVICE.getPluginManager().getPlugin(FavoritePttPlugin.class);
					if (!favoritePttPlugin.isFPttButtonPressed()) {
						Globals.SERVICE.getAudioEngine().playSampleInLoop(String.format("%s/sounds/change_channel.wav", System.getProperty( "user.dir" )), false);
					}
				}
				
				for (NorvivexService.UserObserver uo : mUserObservers.values()) {
					uo.onUserUpdated(u);
				}
				u.notifyListeners();
				if (u.getChannel()!=null){
					usersLatestChannels.put(u.getId(), u.getChannel().getId());
				}
			}
		} else {
			// An update for an id that is not in the roster only logs an error; no user is
			// created.
			logger.error("Unknown user was updated : " + userId);
		}
	}

	// NOFU state changed via putConfigSilent => re-decide every known user's
	// visibility and notify observers only when it actually flipped.
	void refreshVisibilityAfterNofuChange() {
		// Compares visibility before and after the recheck. A user who was visible and is hidden
		// by the new NOFU state gets an updateUser call, while users whose visibility stayed the
		// same get no event.
		for (User user : mUsers.values()) {
			boolean wasVisible = user.isVisible();
			user.checkVisibility();
			if (user.isVisible() != wasVisible) {
				updateUser(user.getId());
			}
		}
	}

	@Override
	public void removeUser(int uid) {
		// The removal runs later on the FX thread, so until that task runs getUser still returns
		// the user.
		Platform.runLater(() -> {
			User user = mUsers.remove(uid);
			if (user != null) {
				// Resets the user object's mute flag but leaves the id in mutedUsers, so addUser
				// mutes the user again if they come back.
				if (mutedUsers.contains(uid)) {
					user.setMuted(false, false);
				}
				for (NorvivexService.UserObserver userObserver : mUserObservers.values()) {
					userObserver.onUserRemoved(user);
				}
			}
		});}


	/**
	 * Persists a mute choice under host, port, current user id and muted user id, and mirrors it
	 * in mutedUsers. It acts only when the state actually changes, so repeating a call is a no-op.
	 * It reads the current user, so it needs a live session.
	 */
	public static void saveUserMutedStatus(int userId, boolean status){
		if (status == false && mutedUsers.contains(userId)){
			userRepository.remove(ConnectionUtil.getHost(), ConnectionUtil.getPort(), Globals.SERVICE.getUserManager().getCurrentUser().getId(), userId);
			mutedUsers.remove(userId);
		}
		if (status == true && !mutedUsers.contains(userId)) {
			userRepository.add(ConnectionUtil.getHost(), ConnectionUtil.getPort(), Globals.SERVICE.getUserManager().getCurrentUser().getId(), userId);
			mutedUsers.add(userId);
		}
	}

	public synchronized void onConnected(NorvivexConnection connection, User currentUser) {
		// The cached connection hash is dropped first, so getIntHashUserConnection recomputes it
		// for the new host, port and user.
		hashUserConnection = null;
		prepareOptionalsSettings();
		ConnectionUtil.makeHostHash();
		// The null checks come after the hash reset, settings load and host hashing, so those
		// steps have already run when an argument is null.
		if (connection == null)
			throw new NullPointerException("Null connection passed");
		if (currentUser == null)
			throw new NullPointerException("Null current user passed");
		mConnection = connection;
		mCurrentUser = currentUser;
		mCurrentUser.setCurrent(true);
		mConnected = true;
		optionalSettings.addSettingsObserver(this);
		shortcutSettings.addSettingsObserver(this);
		pttShortcutKey = shortcutSettings.getApplicationSetting(ShortcutSettings.PTT);
		// A forced release at connect time ensures no PTT state from before the connection is
		// carried over.
		togglePtt(false, true);
		// mConnected is already true at this point, so registerUserObserver may hand the counter
		// the current roster.
		registerUserObserver(userCounter);
		globalShortcutAgent = new GlobalPttShortcutAgent(shortcutSettings.getApplicationSetting(ShortcutSettings.PTT));
		shortcutAgent = new ShortcutAgent(shortcutSettings);;
		// The in-memory mute set is replaced with the ids stored for this host, port and user. The
		// ids are then applied to users already in the roster; users added later are muted by
		// addUser.
		mutedUsers.clear();
		mutedUsers.addAll(userRepository.getUsersMutedStatus(ConnectionUtil.getHost(), ConnectionUtil.getPort(), Globals.SERVICE.getUserManager().getCurrentUser().getId()));
		mutedUsers.forEach(u-> {if (mUsers.get(u)!=null) mUsers.get(u).setMuted(true, false);});
	}


	private static Long hashUserConnection = null;
	private static final int SNAPSHOT_CHUNK = 200;

	/**
	 * Hash of user id, host and port, cached until the next onConnected. For id 5, a host hash of
	 * 100 and port 80: 31*5+100 = 255, then 31*255+80 = 7985. It needs a current user, so it only
	 * works between onConnected and onDisconnected.
	 */
	public static Long getIntHashUserConnection() {
		if (hashUserConnection != null)
			return hashUserConnection;
		Integer result = mCurrentUser.getId();
		result = 31 * result + Objects.requireNonNull(ConnectionUtil.getHost()).hashCode();
		result = 31 * result + ConnectionUtil.getPort();
		// The arithmetic is done in int, where overflow wraps, and only then widened, so the long
		// always holds an int-range value.
		hashUserConnection = (long)(result);
		return hashUserConnection;
	}

	// Called when the connection starts reconnecting: drops the server config,
	// restores its defaults (NOFU, jitter buffers, UDP MTU) and releases a PTT
	// that was granted on the lost link.
	public void onReconnecting() {
		// Unlike onDisconnected, this keeps the roster, the current user and serverId; only the
		// config and its derived defaults are reset.
		mServerConfig.clear();
		restoreServerConfigDefaults();
		releasePttLostWithTheConnection();
	}

	private void restoreServerConfigDefaults() {
		stateNOFU = NorvivexService.NOFU.ALL_VISIBLE;
		// These are the jitter-buffer values used until the server sends jb1 or jb2 through
		// putConfigSilent.
		JavaAudioEngine.JITTER_BUFFER_1 = 2;
		JavaAudioEngine.JITTER_BUFFER_2 = 8;
		NorvivexConnection.RESTORE_DEFAULT_UDP_MTU();
	}

	private void releasePttLostWithTheConnection() {
		if (mPtt != null && mPtt.isGranted()) {
			// PTT was granted when the connection dropped => reset the local PTT state now.
			logger.warn("TR-1967: connection lost while PTT was granted - released here, not on the server's answer after the reconnect");
			// Forced, so the channel and select-to-PTT checks in togglePtt cannot keep the release
			// from happening.
			togglePtt(false, true);
		}
	}

	public synchronized void onDisconnected() {
		// Undoes onConnected roughly in reverse: shortcuts and observers are detached first, PTT
		// is force-released, then connection, server state and users are dropped.
		if (globalShortcutAgent != null) {
			globalShortcutAgent.unregister();
		}
		unregisterUserObserver(userCounter);
		optionalSettings.removeSettingsObserver(this);
		shortcutSettings.removeSettingsObserver(this);
		togglePtt(false, true);
		mConnected = false;
		mConnection = null;
		forgetServerIdentity();
		mCurrentUser = null;
		// Each user is cleared and the map emptied without onUserRemoved events; userCounter was
		// already unregistered above.
		mUsers.forEach((i,u)-> u.clearUser());
		mUsers.clear();
		// Only the in-memory set is emptied; the repository keeps the ids, and the next
		// onConnected reloads them.
		mutedUsers.clear();
		userCounter.clear();
   }

	@Override
	public Collection<User> getUsers() {
		// Returns the live map view, so it reflects later adds and removals while a caller
		// iterates it.
		return mUsers.values();
	}

	@Override
	public Collection<User> getVisibleUsers() {
		return mUsers.values().stream().filter(User::isVisible).collect(Collectors.toList());
	}

	/**
	 * Linear scan that returns the first name match in map iteration order; a null name returns
	 * null without scanning.
	 */
	@Override
	public User getUserByName(String name) {
		if (name != null) {
			for (User u : mUsers.values()) {
				if (name.equals(u.getName()))
					return u;
			}
		}
		return null;
	}

	@Override
	public User getUser(int id) {
		return mUsers.get(id);
	}

	@Override
	public void clearAllUsers() {
		// Removing entries inside forEach is allowed on a ConcurrentHashMap. Observers see each
		// user before clearUser runs on it.
		mUsers.forEach((uid,user)->{
			mUsers.remove(uid);
			for (NorvivexService.UserObserver userObserver : mUserObservers.values()) {
				userObserver.onUserRemoved(user);
			}
			user.clearUser();
		});
	}

	@Override
	public User getOnlineUser(int ssrc) {
		return Globals.SERVICE.getOnlineUser(ssrc);
	}

	@Override
	public List<Integer> getUsersByChannel(int channelId) {
		List<Integer> result = new ArrayList<>();
		Collection<User> users = mUsers.values();
		for (User user : users) {
			if (user.getChannel()!=null && user.getChannel().getId()==channelId && user.isVisible())
				result.add(user.getId());
		}

		return result;
	}

	@Override
	public void registerUserObserver(NorvivexService.UserObserver observer) {
		// Registration alone delivers nothing while disconnected. While connected, an observer
		// that asks for it gets the roster present at this moment.
		mUserObservers.put(observer, observer);
		if (mConnected) {
			if (observer.addUsersOnSubscribe()) {
				List<User> snapshot = new ArrayList<>(mUsers.values());
				// Up to 200 users are delivered at once on the calling thread. For example, 450
				// users become slices [0,200), [200,400) and [400,450), posted as three separate
				// FX tasks.
				if (snapshot.size() <= SNAPSHOT_CHUNK) {
					observer.onUsersAdded(snapshot);
				} else {
					// Big roster: deliver the snapshot in chunks, each through its own
					// Platform.runLater, so the FX thread is not blocked by one long pass.
					for (int from = 0; from < snapshot.size(); from += SNAPSHOT_CHUNK) {
						// subList is only a view of the snapshot, so each slice is copied into its
						// own list before the task is posted.
						final List<User> slice = new ArrayList<>(
								snapshot.subList(from, Math.min(from + SNAPSHOT_CHUNK, snapshot.size())));
						Platform.runLater(() -> deliverSnapshotSlice(observer, slice));
					}
				}
			}
		}
	}

	// Delivers one chunk of the subscribe-time snapshot, but only while still connected
	// and the observer is still registered.
	private void deliverSnapshotSlice(NorvivexService.UserObserver observer, List<User> slice) {
		// Slices that run after a disconnect or after the observer unregistered are dropped.
		if (!mConnected || !mUserObservers.containsKey(observer)) {
			return;
		}
		List<User> live = new ArrayList<>(slice.size());
		for (User user : slice) {
			// Skip users removed or replaced in the registry since the snapshot was taken.
			if (mUsers.get(user.getId()) == user) {
				live.add(user);
			}
		}
		if (live.isEmpty()) {
			return;
		}
		try {
			observer.onUsersAdded(live);
		} catch (Throwable t) {
			logger.error("Observer {} failed on a {}-user slice of the subscribe-time roster snapshot. That slice is lost for it; the remaining slices still run.",
					observer.getClass().getName(), live.size(), t);
		}
	}

	@Override
	public void unregisterUserObserver(NorvivexService.UserObserver observer) {
		// Passing null unregisters every observer, not just one.
		if (observer == null) {
			mUserObservers.clear();
		} else {
			mUserObservers.remove(observer);
		}
	}

	@Override
	public void toggleMuteUser(int userId) {
		final User user = mUsers.get(userId);
		if (user != null)
			user.setMuted(!user.isMuted());
		else
			logger.error("Unexisting user");
	}

	@Override
	public void toggleFavoriteUser(int userId) {
		final User user = mUsers.get(userId);
		if (user != null)
			user.setFavorite(!user.isFavorite());
		else
			logger.error("Unexisting user");
	}

	@Override
	public void showOnMap(int userId) {
	}

	@Override
	public User getCurrentUser() {
		return mCurrentUser;
	}

	@Override
	public EventBus getEventBus() {
		return eventBus;
	}

	@Override
	public Ptt getPtt() {
		return mPtt;
	}

	// Log the moment a PTT request is blocked (rather than sent to the server)
	// together with the reason. Logged once per streak of the same blocking
	// reason to avoid flooding when a key is held.
	private volatile String lastPttSuppression = null;

	private void logPttSuppressed(boolean start, String reason) {
		// For example, holding the key while select-to-PTT forbids a start yields the key
		// "true|select-to-PTT forbids starting". It is logged the first time and then stays silent
		// until the reason or direction changes.
		String key = start + "|" + reason;
		if (key.equals(lastPttSuppression)) {
			return;
		}
		lastPttSuppression = key;
		logger.warn("PTT {} request suppressed: {}", start ? "start" : "stop", reason);
	}

	@Override
	public boolean canRequestOrTogglePtt() {
		if (EmergencyPlugin.isCurrentUserEmergency()){
			return true;
		}

		ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
		Channel channel = channelPlugin.getCurrentChannel();

		if (channel == null){
			return false;
		}
		return true;
	}

	@Override
	public void emergencyPttRequest(boolean start, boolean granted) {
		User currentUser = getCurrentUser();
		Channel channel = currentUser == null ? null : currentUser.getChannel();
		if (channel != null && BridgePlugin.getChannelProvider(channel) != null) {
			// The bridge emergency request goes out 500 ms later through the outgoing queue.
			outgoing.sendAfter(500L, () -> {
				NorvivexProto.PttRequest.Builder pttRequest = NorvivexProto.PttRequest.newBuilder();
				pttRequest.setStart(start);
				pttRequest.setType(NorvivexProto.PttRequest.Type.BridgeEmergency);
				String br_session = channel.getConfig("br_session");
				// The session is added only when the channel's br_session config is present and
				// non-empty.
				if (br_session != null && br_session.length() > 0) {
					pttRequest.setSession(Integer.parseInt(br_session));
				}
				Globals.SERVICE.getConnection().sendTcpMessage(MessageType.PttRequest, pttRequest);
			});
		}
		// The sample follows start while the stored state follows granted. For example, start=true
		// with granted=false plays the granted sample but leaves PTT not granted.
		if (start) {
			Globals.SERVICE.getAudioEngine().playSampleInLoop(String.format("%s/sounds/ptt_granted.wav", System.getProperty( "user.dir" )), false);
		}
		else {
			Globals.SERVICE.getAudioEngine().playSampleInLoop(String.format("%s/sounds/ptt_release.wav", System.getProperty( "user.dir" )), false);
		}
		mPtt.setGranted(granted);
		mPtt.setRequested(false);
		if (granted) {
			Globals.GONG_CONTROLLER.onExternalPttStarted();
		} else {
			Globals.GONG_CONTROLLER.onExternalPttStopped();
		}
		NorvivexProtocolHost norvivexProtocolHost = Globals.SERVICE.getHost();
		if (norvivexProtocolHost != null) {
			norvivexProtocolHost.pttUpdate();
		}
	}

	@Override
	public void requestOrTogglePtt(boolean start, boolean force) {
		synchronized (this) {
			// An invalid license only plays an error sound; the request still goes ahead.
			if (start && Globals.SERVICE.isLicenseValid() == false) {
				Globals.SERVICE.playLicenseErrorSound();
			}
			SelectToPttPlugin selectToPttPlugin = Globals.SERVICE.getPluginManager().getPlugin(SelectToPttPlugin.class);
			// force bypasses only this check and the channel or emergency check below; the later
			// checks apply to forced requests too.
			if (start && selectToPttPlugin.canStartPtt() == false && force == false) {
				logPttSuppressed(start, "select-to-PTT forbids starting");
				return;
			}
			if (canRequestOrTogglePtt() == false && force == false) {
				logPttSuppressed(start, "no current channel and user is not in emergency");
				return;
			}
			// A start while PTT is already granted or requested is dropped without logging; a stop
			// always passes.
			if (start && (mPtt.isGranted() || mPtt.isRequested())) {
				return;
			}

			if (PttComponent.isPttDisabledForUser(mCurrentUser)) {
				logPttSuppressed(start, "PTT is disabled for this user");
				return;
			}

			ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
			Channel currentChannel = channelPlugin.getCurrentChannel();

			// A missing channel stops the request even when forced or in an emergency, although
			// canRequestOrTogglePtt allows emergency users without a channel.
			if (currentChannel == null) {
				logPttSuppressed(start, "current channel is null");
				return;
			}

			CallQueuePlugin callQueuePlugin = Globals.SERVICE.getPluginManager().getPlugin(CallQueuePlugin.class);
			if (callQueuePlugin != null) {
				callQueuePlugin.workWithStateCallQueueEntrySelected(currentChannel);
			}

			IndividualCallPlugin callPlugin = Globals.SERVICE.getPluginManager().getPlugin(IndividualCallPlugin.class);
			IndividualCallManager callManager = callPlugin.getManager();
			boolean isIndividualCall = callManager != null ? callManager.isInActiveCall() : false;

			// A channel with no_ptt_queue set to "1" is toggled locally without asking the server,
			// unless it is an emergency channel, the application is TRPro, or an individual call
			// is active.
			boolean noPttQueue = currentChannel.getConfigOrDefault("no_ptt_queue", "0").equals("1");
			boolean isEmergencyChannel = EmergencyPlugin.isChannelEmergency(currentChannel);
			if (noPttQueue && !isEmergencyChannel && ApplicationTypeUtil.isTRPro() == false && isIndividualCall == false) {
				togglePtt(start, force);
			} else {
				// The requested flag is cleared now and set again only when the queued task runs,
				// just before the request goes out.
				mPtt.setRequested(false);
				outgoing.send(new SendMessage() {
					@Override
					public void process() {
						MainWindowController mainWindowController = MainWindowController.getInstance();
						NorvivexProto.PttRequest.Type type = NorvivexProto.PttRequest.Type.Normal;
						if (mainWindowController != null && mainWindowController.getPttComponent().isBroadcastPttEnabled()) {
							type = NorvivexProto.PttRequest.Type.Broadcast;
						}

						// Emergency-channel requests are never marked requested; their granted
						// state is set directly below, without waiting for the server.
						mPtt.setRequested(start && !isEmergencyChannel);
						NorvivexProto.PttRequest.Builder pttRequest = NorvivexProto.PttRequest.newBuilder();
						pttRequest.setStart(start);
						pttRequest.setType(type);

						logger.warn("PTT request -> server: start={}, type={}, destination={}, emergency={}, force={}",
								start, type, OutgoingAudioTargetDescriber.describeCurrentPttDestination(), isEmergencyChannel, force);

						if (isEmergencyChannel) {
							NorvivexProtocolHost norvivexProtocolHost = Globals.SERVICE.getHost();
							mPtt.setGranted(start);
							if (mainWindowController != null) {
								mainWindowController.getPttComponent().onCountDown(0);
							}
							if (start) {
								Globals.GONG_CONTROLLER.onExternalPttStarted();
							} else {
								Globals.GONG_CONTROLLER.onExternalPttStopped();
							}
							if (norvivexProtocolHost != null) {
								norvivexProtocolHost.pttUpdate();
							}
						} else {
							// shows the request (the granted state follows the server's answer)
							Platform.runLater(mPtt::notifyListeners);
						}
						// The request is sent only after the local state and listeners have been
						// updated.
						mConnection.sendTcpMessage(MessageType.PttRequest, pttRequest);
					}
				});
			}
		}
	}

	@Override
	public void togglePtt(boolean start, boolean force) {
		SelectToPttPlugin selectToPttPlugin = Globals.SERVICE.getPluginManager().getPlugin(SelectToPttPlugin.class);
		if (start && selectToPttPlugin.canStartPtt() == false && force == false) {
			logPttSuppressed(start, "select-to-PTT forbids starting (toggle)");
			return;
		}
		if (canRequestOrTogglePtt() == false && force == false) {
			logPttSuppressed(start, "no current channel and user is not in emergency (toggle)");
			return;
		}

		// This only drops a second start; a repeated stop goes through and plays the release
		// sample again.
		if (start && mPtt.isGranted()) {
			return;
		}

		// Log every local grant/release.
		logger.warn("PTT {} locally: destination={}, force={}",
				start ? "GRANTED" : "RELEASED", OutgoingAudioTargetDescriber.describeCurrentPttDestination(), force);
		lastPttSuppression = null;

		if (start) {
			Globals.SERVICE.getAudioEngine().playSampleInLoop(String.format("%s/sounds/ptt_granted.wav", System.getProperty( "user.dir" )), false);
		}
		else {
			Globals.SERVICE.getAudioEngine().playSampleInLoop(String.format("%s/sounds/ptt_release.wav", System.getProperty( "user.dir" )), false);
		}
		mPtt.setGranted(start);
		mPtt.setRequested(false);
		if (start) {
			Globals.GONG_CONTROLLER.onExternalPttStarted();
		} else {
			Globals.GONG_CONTROLLER.onExternalPttStopped();
		}
		NorvivexProtocolHost norvivexProtocolHost = Globals.SERVICE.getHost();
		if (norvivexProtocolHost != null) {
			norvivexProtocolHost.pttUpdate();
		}
	}

	@Override
	public String getConnectedHost() {
		// An empty string, not null, means no connection.
		if (mConnection != null) {
			return mConnection.getHost();
		}
		return "";
	}

	@Override
	public boolean isCryptStateInitialized() {
		return mConnection != null && mConnection.isCryptStateInitialized();
	}

	@Override
	public void sendMessage(final MessageType t, final MessageLite.Builder b) {
		logger.trace("message {}:{} sent", t, b);
		outgoing.send(new SendMessage() {
			@Override
			public void process() {
				if (mConnection.isConnectionAlive()) {
					mConnection.sendTcpMessage(t, b);
				}
			};
		});
	}

	@Override
	public boolean isUdpUsed() {
		return mConnection != null && mConnection.usingUdp();
	}

	@Override
	public ReadOnlyBooleanProperty udpUsedProperty() {
		// Needs a current connection; unlike isUdpUsed there is no null check.
		return mConnection.usingUdpProperty();
	}

	@Override
	public NorvivexConnection getConnection() {
		return mConnection;
	}

	@Override
	public void registerServerConfigObserver(NorvivexService.ServerConfigObserver observer) {
		mServerConfigObservers.put(observer, observer);
		if (mConnected) {
			for (String k : mServerConfig.keySet()) {
				observer.onServerConfigChanged(k);
			}
		}
	}

	@Override
	public void unregisterServerConfigObserver(NorvivexService.ServerConfigObserver observer) {
		if (observer == null) {
			mServerConfigObservers.clear();
		} else {
			mServerConfigObservers.remove(observer);
		}
	}

	@Override
	public String getConfig(String key) {
		return mServerConfig.get(key);
	}

	@Override
	public String getConfigOrDefault(String key, String value) {
		return mServerConfig.getOrDefault(key, value);
	}

	@Override
	public void putConfig(String key, String value) {
		NorvivexProto.ServerRecord.Builder sr = NorvivexProto.ServerRecord
				.newBuilder()
				.addConfig(NorvivexProto.KeyValue.newBuilder().setKey(key).setValue(value));
		this.sendMessage(MessageType.ServerRecord, sr);
	}

	@Override
	public void removeConfig(String key) {
		NorvivexProto.ServerRecord.Builder sr = NorvivexProto.ServerRecord
				.newBuilder()
				.addConfig(NorvivexProto.KeyValue.newBuilder().setKey(key));
		this.sendMessage(MessageType.ServerRecord, sr);
	}

	/**
	 * Also resets serverId and the audio defaults, not just the config map.
	 */
	public void clearConfig() {
		// Server identity resets with the server config.
		forgetServerIdentity();
	}

	// Restores every server-scoped runtime setting to its "not connected" default;
	// they arrive again with the server's config on the next connect.
	private void forgetServerIdentity() {
		mServerConfig.clear();
		serverId = UNKNOWN_SERVER_ID;
		restoreServerConfigDefaults();
	}

	@Override
	public Set<String> keySet() {
		return mServerConfig.keySet();
	}

	@Override
	public int getServerId() {
		return serverId;
	}

	@Override
	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	@Override
	public void putConfigSilent(String key, String value) {
		if (key != null) {
			String s = mServerConfig.get(key);
			if (value != null) {
				mServerConfig.put(key, value);
				// A value that is not a number leaves the derived setting unchanged but is still
				// stored in the map, because the parse error is swallowed.
				try {
					if (key.equals("jb1")) {
						JavaAudioEngine.JITTER_BUFFER_1 = Integer.parseInt(value);
					} else if (key.equals("jb2")) {
						JavaAudioEngine.JITTER_BUFFER_2 = Integer.parseInt(value);
					} else if (key.equals("audio_port")) {
						Globals.SERVICE.getConnection().setAudioPort(Integer.parseInt(value));
					} else if (key.equals("audio_ping_timeout")) {
						Globals.SERVICE.getConnection().setAudioPingTimeout(Integer.parseInt(value));
					} else if (key.equals("udp_mtu")) {
						NorvivexConnection.SET_UDP_MTU(Integer.parseInt(value));
					}
				} catch (Exception e) {}
			} else {
				// A null value removes the key.
				mServerConfig.remove(key);
			}
			if (key.equals("nofu")) {
				// Runs for both set and removal, so NOFU.byValue may receive null.
				stateNOFU = NorvivexService.NOFU.byValue(value);
				// Re-run the users' visibility decisions together with the state change
				// and notify observers only for users whose visibility really changed.
				refreshVisibilityAfterNofuChange();
			}
			// Notify observers when a value is set or an existing one is removed.
			if (s != null && !s.equals(value) || value != null) {
				for (NorvivexService.ServerConfigObserver o : mServerConfigObservers.values()) {
					o.onServerConfigChanged(key);
				}
			}
		}
	}

	@Override
	public void sendNotification(NotificationPriority priority, int destination, String text, Object... args) {
		// Delegates with no color for the notification balloon.
		sendNotification(priority, destination, text, null, args);
	}

	@Override
	public void sendNotification(NotificationPriority priority, int destination, String text, Paint color, Object... args) {
		// destination is a bitmask: the value-1 bit plays a sound and the value-4 bit shows an OS
		// notification. For example, 5 does both, 4 shows only the balloon, and other bits are not
		// read here.
		if (0 < (destination & 1)) {
			// Play sound
			NotificationSoud sound = NotificationSoud.DUMMY;
	
			// Choose sound based on priority
			switch (priority) {
			case NORMAL:
				sound = NotificationSoud.NORMAL;
				break;
			case WARNING:
				sound = NotificationSoud.WARNING;
				break;
			case EMERGENCY:
				sound = NotificationSoud.EMERGENCY;
				break;
			default:
				break;
			}
			// Override by a sound passed in args
			for (Object o : args) {
				if (o instanceof NotificationSoud) {
					sound = (NotificationSoud) o;
				}
			}
			// Play selected sound
			switch (sound) {
			// NORMAL and WARNING play the same sample; only EMERGENCY uses the alarm sample and
			// the emergency output type.
			case NORMAL:
				Globals.SERVICE.getAudioEngine().playSampleInLoop(String.format("%s/sounds/new_sds.wav", System.getProperty( "user.dir" )), false, OutputSoundType.MessagesType);
				break;
			case WARNING:
				Globals.SERVICE.getAudioEngine().playSampleInLoop(String.format("%s/sounds/new_sds.wav", System.getProperty( "user.dir" )), false, OutputSoundType.MessagesType);
				break;
			case EMERGENCY:
				Globals.SERVICE.getAudioEngine().playSampleInLoop(String.format("%s/sounds/alarm.wav", System.getProperty( "user.dir" )), false, OutputSoundType.EmergencyNotificationsType);
				break;
			default:
				break;
			}
		}
		
		if (0 < (destination & 4)) {
			boolean mainWindowFocused = Globals.APP.getStage().isFocused();
			// The balloon text gets one fixed control character in front and a newline at the end.
			String balloonText = String.valueOf((char)(0x202A)) + text + "\n";
			String headerText = priority.toString();
			
			// For CUSTOM priority, the first String in args becomes the header; without one the
			// header stays the priority name.
			if (priority.equals(NotificationPriority.CUSTOM) && args.length > 0) {
				for (Object o: args) {
					if (o instanceof String) {
						headerText = (String)o;
						break;
					}
				}
			}
			
			NotificationOSManager.getInstance().increaseNotificationsCount(headerText, balloonText, color);
			
			if (mainWindowFocused) {
				Globals.APP.onFocusTakenByNotification();
			}
		}
	}

	@Override
	public void sendNotificationAll(String type, HashMap<String, String> config,
			ServerNotificationCallback... callback) {
		this.sendNotificationInt(null, null, type, config, null, callback);
	}

	@Override
	public void sendNotification(List<User> u, List<Channel> c, String type, HashMap<String, String> config,
			ServerNotificationCallback... callback) {
		// At least one of the two lists must be non-empty, otherwise a RuntimeException is thrown
		// and nothing is sent.
		if( (u!=null && !u.isEmpty()) || (c!=null && !c.isEmpty()) ) {
			this.sendNotificationInt(u, c, type, config, null, callback);
		}else {
			throw new RuntimeException("sendNotification no destination specified");
		}
	}

	@Override
	public void sendNotification(User u, String type, HashMap<String, String> config,
			ServerNotificationCallback... callback) {
		// Wraps the single user in a list; a null user throws instead of broadcasting.
		if(u!=null) {
			List<User> us = new ArrayList<User>();
			us.add(u);
			this.sendNotificationInt(us, null, type, config, null, callback);
		}else {
			throw new RuntimeException("sendNotification to null user");
		}
	}

	@Override
	public void sendNotification(Channel c, String type, HashMap<String, String> config,
			ServerNotificationCallback... callback) {
		// Wraps the single channel in a list; a null channel throws instead of broadcasting.
		if(c!=null) {
			List<Channel> cs = new ArrayList<Channel>();
			cs.add(c);
			this.sendNotificationInt(null, cs, type, config, null, callback);
		}else {
			throw new RuntimeException("sendNotification to null channel");
		}
	}

	@Override
	public void sendNotificationAll(String type, byte[] data, ServerNotificationCallback... callback) {
		this.sendNotificationInt(null, null, type, null, data, callback);		
	}

	@Override
	public void sendNotification(List<User> u, List<Channel> c, String type, byte[] data,
			ServerNotificationCallback... callback) {
		if( (u!=null && !u.isEmpty()) || (c!=null && !c.isEmpty()) ) {
			this.sendNotificationInt(u, c, type, null, data, callback);
		}else {
			throw new RuntimeException("sendNotification no destination specified");
		}
	}

	@Override
	public UserCounter getUserCounter() {
		return userCounter;
	}

	@Override
	public void sendNotification(User u, String type, byte[] data, ServerNotificationCallback... callback) {
		if(u!=null) {
			List<User> us = new ArrayList<User>();
			us.add(u);
			this.sendNotificationInt(us, null, type, null, data, callback);
		}else {
			throw new RuntimeException("sendNotification to null user");
		}		
	}

	@Override
	public void sendNotification(Channel c, String type, byte[] data, ServerNotificationCallback... callback) {
		if(c!=null) {
			List<Channel> cs = new ArrayList<Channel>();
			cs.add(c);
			this.sendNotificationInt(null, cs, type, null, data, callback);
		}else {
			throw new RuntimeException("sendNotification to null channel");
		}		
	}

	@Override
	public void registerServerNotificationListener(ServerNotificationListener l) {
		// Listeners are their own keys, so a repeated registration still delivers each
		// notification once.
		mServerNotificationListeners.put(l, l);		
	}

	@Override
	public void unregisterServerNotificationListener(ServerNotificationListener l) {
		if (l == null) {
			mServerNotificationListeners.clear();
		} else {
			mServerNotificationListeners.remove(l);
		}
	}

	@Override
	public void onServerNotificationReceived(String type, HashMap<String, String> config, int userId) {
		// Every registered listener, including any registered on this manager, gets the
		// notification.
		for(ServerNotificationListener l : mServerNotificationListeners.values()) {
			l.onServerNotificationReceived(type, config, userId);
		}
	}

	@Override
	public void onServerNotificationReceived(String type, byte[] data, int userId) {
		for(ServerNotificationListener l : mServerNotificationListeners.values()) {
			l.onServerNotificationReceived(type, data, userId);
		}		
	}	
	
	public void onServerNotificationSent(long noId, List<User> sentUsers) {
		// The callback is taken out of the map, so it fires at most once; a second report for the
		// same id finds nothing.
		ServerNotificationCallback cb = callbacks.remove(noId);
		if(cb!=null) {
			cb.onNotificationSent(sentUsers);
		}
	}
	
	@Override
	public void onSettingsChanged(Settings s, int key) {
		// Optional settings are re-applied in full; shortcut changes move the global PTT shortcut
		// to the new key.
		if (s == optionalSettings) {
			prepareOptionalsSettings();
		} else if (s == shortcutSettings) {
			pttShortcutKey = ((ShortcutSettings) s).getApplicationSetting(ShortcutSettings.PTT);
			globalShortcutAgent.changeShortcut(pttShortcutKey);
		}
	}

	/**
	 * USE_ALIAS is parsed with Boolean.parseBoolean, which ignores case, while the other flags
	 * need exactly "true". So "TRUE" turns aliases on but leaves the other flags off.
	 */
	private static void prepareOptionalsSettings() {

		String useAliasString = optionalSettings.getApplicationSetting(OptionalSettings.SettingsKeys.USE_ALIAS.getKey());
		User.setUseAlias(Boolean.parseBoolean(useAliasString));
		Globals.setShowUserIds("true".equals(optionalSettings.getApplicationSetting(OptionalSettings.SettingsKeys.SHOW_USER_IDS.getKey())));
		Globals.setShowGroupIdx("true".equals(optionalSettings.getApplicationSetting(OptionalSettings.SettingsKeys.SHOW_GROUP_IDX.getKey())));
		Globals.setShowCallsInMainWin("true".equals(optionalSettings.getApplicationSetting(OptionalSettings.SettingsKeys.SHOW_CALLS_TABS_MAIN.getKey())));
		Globals.setShowCallsInPan("true".equals(optionalSettings.getApplicationSetting(OptionalSettings.SettingsKeys.SHOW_CALLS_TABS_PANEL.getKey())));
	}

	/**
	 * Base for queued sends: run takes this manager's monitor and calls process only while
	 * connected. Otherwise it logs an error and drops the task.
	 */
	public abstract class SendMessage implements Runnable {

		@Override
		public void run() {
			synchronized (NorvivexServiceManager.this) {
				if (mConnected) {
					process();
				} else {
					logger.error("Request send in dcted state");
				}
			}
		}

		abstract public void process();
	}

	private void sendNotificationInt(List<User> u, List<Channel> c, String type, HashMap<String, String> config, byte[] data, ServerNotificationCallback... callback) {
		// Each call takes a new id even when the send later fails.
		this.idCounter += 1;

		NorvivexProto.Notification.Builder not = NorvivexProto.Notification.newBuilder().setId(idCounter).setType(type);
		if(config!=null) {
			for (String k : config.keySet()) {
				not.addConfig(NorvivexProto.KeyValue.newBuilder().setKey(k).setValue(config.get(k)));
			}
		}
		if(data!=null) {
			not.setData(ByteString.copyFrom(data));
		}		
		if(u!=null) {
			for(User usr : u) {
				logger.info(String.format("User id added %d", usr.getId()));
				not.addUserId(usr.getId());
			}
		}
		if(c!=null) {
			for(Channel chn : c) {
				not.addChannelId(chn.getId());
			}
		}
		// Only the first callback is kept; any further ones passed are ignored.
		if(callback.length>0) {
			callbacks.put(idCounter, callback[0]);
		}

		// build() here only produces a copy for the log; the builder itself is what gets queued.
		logger.info(String.format("req sent %s", not.build().toString()));

		this.sendMessage(MessageType.Notification, not);
	}

	@Override
	public Integer getLastUserChannel(User user) {
		// Returns null for a user whose channel was never recorded.
		return usersLatestChannels.get(user.getId());
	}

	@Override
	public NorvivexService.NOFU getNOFUState() {
		return this.stateNOFU;
	}

	public ShortcutAgent getShortcutAgent() {
		// Null until the first onConnected creates the agent.
		return shortcutAgent;
	}
}
