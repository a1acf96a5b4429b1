/*
 * Runs a client's session with one server: connectToServer builds an audio engine, a connection
 * and a protocol, starts their threads and hands the protocol to the plugins. Connection and
 * protocol report back through the host objects, which wrap most callbacks as messages for post;
 * user add, update and remove events first pass through an EventCoalescer. updateConnectionState
 * turns the raw connection state and the synced flag into a service state. After a completed
 * connect, a drop restarts the client instead of tearing it down. A single NorvivexServiceManager
 * backs the user, PTT, connection, server and notification getters. disconnectFromServer stops the
 * audio engine, so a connectToServer call must come first.
 */
package norvivex.service;

import com.google.common.eventbus.EventBus;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.protobuf.MessageLite;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.collections.ObservableList;
import javafx.scene.Node;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.audio.AudioEngineFactory;
import norvivex.audio.AudioListener;
import norvivex.dc.ShortcutAgent;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.component.hint_window.HintWindowManager;
import norvivex.dc.core.NorvivexDC;
import norvivex.model.Channel;
import norvivex.model.Ptt;
import norvivex.model.User;
import norvivex.modules.audio.AudioEngine;
import norvivex.modules.multimedia.data.AudioSettings;
import norvivex.modules.multimedia.data.sample.MediaSample;
import norvivex.modules.multimedia.data.sample.MediaSampleState;
import norvivex.modules.multimedia.encryption.EncryptionProvider;
import norvivex.notifications.NotificationManager;
import norvivex.notifications.NotificationSummaryWrapper;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.dguc.DGUCPlugin;
import norvivex.plugins.dguc.cross_server.service_connection.CSConnectionDto;
import norvivex.plugins.dguc.cross_server.service_connection.ICrossChannelConnectionService;
import norvivex.plugins.dguc.cross_server.service_trunk.CSTrunkDto;
import norvivex.plugins.dguc.cross_server.service_trunk.ICrossServerTrunkService;
import norvivex.plugins.emergency.EmergencyPlugin;
import norvivex.plugins.encryption.EncryptionPlugin;
import norvivex.plugins.idividualcall.IndividualCallManager;
import norvivex.plugins.idividualcall.IndividualCallPlugin;
import norvivex.plugins.notificationpane.NotificationPanePlugin;
import norvivex.plugins.server_record.player.PlayerService;
import norvivex.plugins_common.local_map.position.GpsPosition;
import norvivex.server_notifications.ServerNotificationManager;
import norvivex.service.connection.ConnectionService;
import norvivex.service.ingest.EventCoalescer;
import norvivex.service.ingest.IngestSink;
import norvivex.service.plugin.PluginConfig;
import norvivex.service.plugin.NorvivexPluginManager;
import norvivex.service.version.VersionService;

public class NorvivexService {

	private static final Logger logger = LoggerFactory.getLogger(NorvivexService.class.getName());

	/**
	 * mConnectionState holds the raw value from the connection host and mServiceState holds the
	 * derived value. updateConnectionState only handles DISCONNECTED, CONNECTING and SYNCHRONIZING
	 * as raw input. CONNECTED is reached only through SYNCHRONIZING once mSynced is true.
	 */
	public static final int CONNECTION_STATE_DISCONNECTED = 0;
	public static final int CONNECTION_STATE_CONNECTING = 1;
	public static final int CONNECTION_STATE_SYNCHRONIZING = 2;
	public static final int CONNECTION_STATE_CONNECTED = 3;
	public static final int CONNECTION_STATE_RECONNECTING = 4;
	/**
	 * Error codes above this value make setError show the generic unknown-error notification as
	 * well as storing and broadcasting the error. For example, code 10 shows it and code 9 does
	 * not.
	 */
	private static final int MAX_KNOWN_INDEX = 9;

	/**
	 * Audio-thread start delay.
	 */
	private static final int AUDIO_THREAD_START_DELAY = 100;

	/**
	 * Coalescing delay for user events.
	 */
	private static final long USER_COALESCE_MILLIS = 40;

	/** Shared ticker that schedules the coalescer's delayed drains. */
	private static final ScheduledExecutorService USER_INGEST_TICKER = Executors
		.newSingleThreadScheduledExecutor(r -> {
			// A daemon thread does not keep the JVM alive at exit. The executor is static, so
			// every service instance shares this one thread.
			Thread t = new Thread(r, "user-ingest-ticker");
			t.setDaemon(true);

			return t;
		});

	/**
	 * One object implements the user, PTT, connection, server and server-notification interfaces.
	 * Their getters below return this same instance under different types.
	 */
	private final NorvivexServiceManager mManager = new NorvivexServiceManager();
	private final NorvivexPluginManager mPluginManager;
	private final HintWindowManager mHintWindowManager;
	/**
	 * A copy-on-write set lets observers be added or removed while a broadcast is iterating over
	 * it. Both hosts' ServiceProtocolMessage classes return this set.
	 */
	private final CopyOnWriteArraySet<ServiceObserver> mObservers = new CopyOnWriteArraySet<>();
	/**
	 * Services whose {@link ProtocolHandler}s are added to each new protocol.
	 */
	private final List<Service> services;
	/**
	 * Null until the first connectToServer call, which replaces it on every call.
	 * disconnectFromServer calls prepareToStop and stop on it directly, so a connect must have
	 * come first.
	 */
	private AudioEngine mAudioEngine;
	private final Set<AudioListener> audioListeners = new CopyOnWriteArraySet<AudioListener>();
	private NorvivexConnection mClient;
	private NorvivexProtocol mProtocol;
	private Thread mAudioThread;
	private Thread mClientThread;
	/**
	 * Last state reported through ServiceConnectionHost.setConnectionState. It is volatile, so a
	 * write from one thread is visible to readers on other threads.
	 */
	private volatile int mConnectionState;
	/**
	 * Written by setSynchronized. While the raw state is SYNCHRONIZING, a true value makes
	 * updateConnectionState yield CONNECTED.
	 */
	private boolean mSynced;
	/**
	 * Read by isConnected and passed to ConnectionObserver callbacks. After construction it is
	 * written only in updateConnectionState and disconnectFromServer.
	 */
	private int mServiceState;
	private ServiceConnectionHost mConnectionHost;
	private ServiceProtocolHost mProtocolHost;
	private ServiceAudioOutputHost mAudioOutputHost;
	/**
	 * Written by the protocol host's setError and reset to 0 at the start of connectToServer. The
	 * reason string is not reset there.
	 */
	private int mLastErrorType;
	private String mLastErrorReason;
	/**
	 * Set true once the current user arrives after a connect, so a later raw DISCONNECTED restarts
	 * the client. doDisconnect clears it, so a disconnect the user asked for is final.
	 */
	private boolean mReconnect = false;
	private final NotificationManager notificationSummaryWrapper;

	private boolean licenseValid = true;

	/**
	 * Template for the license error sound. playLicenseErrorSound copies its audio into a new
	 * sample on each call, so this instance is not itself handed to the player.
	 */
	private MediaSample mediaSample;

	/**
	 * Builds the manager, the plugin manager and the service list without connecting.
	 * VersionService is the only entry, and the list is wrapped unmodifiable, so connectToServer
	 * always iterates the same services.
	 */
	public NorvivexService() {
		mConnectionState = 0;
		mSynced = false;
		mServiceState = 0;

		mPluginManager = new NorvivexPluginManager(new PluginConfig(), mManager);
		mHintWindowManager = new HintWindowManager();

		final List<Service> svc = new ArrayList<>();
		svc.add(new VersionService());
		notificationSummaryWrapper = new NotificationSummaryWrapper(mManager);

		services = Collections.unmodifiableList(svc);
	}

	public int getLastErrorType() {
		return mLastErrorType;
	}

	public String getLastErrorReason() {
		return mLastErrorReason;
	}
	/**
	 * Compares the derived service state, not the raw connection state. It therefore stays false
	 * throughout SYNCHRONIZING until mSynced turns the state into CONNECTED.
	 */
	public boolean isConnected() {
		return mServiceState == CONNECTION_STATE_CONNECTED;
	}

	public void registerObserver(ServiceObserver observer) {

		mObservers.add(observer);
	}

	/**
	 * A null argument clears every observer instead of removing one.
	 */
	public void unregisterObserver(ServiceObserver observer) {

		if (observer == null) {

			mObservers.clear();
		} else {

			mObservers.remove(observer);
		}
	}

	public NorvivexPluginManager getPluginManager() {

		return mPluginManager;
	}

	public HintWindowManager getHintWindowManager() {
		return mHintWindowManager;
	}

	public ShortcutAgent getShortcutManager() {
		return mManager.getShortcutAgent();
	}

	public UserManager getUserManager() {

		return mManager;
	}

	/**
	 * The four DGUC getters look the plugin up through Globals.SERVICE, not this instance, and
	 * call it without a null check, so they expect DGUCPlugin to be registered.
	 */
	public ICrossServerTrunkService getCrossChannelTruckService() {

		final DGUCPlugin dgucPlugin = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);

		return dgucPlugin.getCrossServerTrunkService();
	}

	public ObservableList<CSTrunkDto> getServerConnectionTrunks() {

		final DGUCPlugin dgucPlugin = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);

		return dgucPlugin.getServerConnectionTrunks();
	}

	public ICrossChannelConnectionService getCrossChannelConnectionService() {

		final DGUCPlugin dgucPlugin = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);

		return dgucPlugin.getCrossChannelConnectionService();
	}

	public ObservableList<CSConnectionDto> getCrossChannelConnections() {

		final DGUCPlugin dgucPlugin = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);

		return dgucPlugin.getCrossServerConnections();
	}

	public PttManager getPttManager() {

		return mManager;
	}

	public ConnectionManager getConnectionManager() {

		return mManager;
	}

	public ServerManager getServerManager() {

		return mManager;
	}

	public NotificationManager getNotificationManager() {

		return notificationSummaryWrapper;
	}

	public ServerNotificationManager getServerNotificationManager() {

		return mManager;
	}

	public boolean isLicenseValid() {

		return licenseValid;
	}

	public void setLicenseValid(boolean licenseValid) {

		this.licenseValid = licenseValid;
	}

	public void setLicenseErrorAudioSample(MediaSample mediaSample) {

		this.mediaSample = mediaSample;
	}

	/**
	 * Does nothing until setLicenseErrorAudioSample has supplied a sample. Each call builds a new
	 * MediaSample with the stored length and audio, marks it Playing and plays it on
	 * PlayerService's audio engine, not on mAudioEngine.
	 */
	public void playLicenseErrorSound() {

		if (mediaSample == null) {

			return;
		}

		final MediaSample newMediaSample = new MediaSample(mediaSample.getAudioLen());
		newMediaSample.setAudio(mediaSample.getAudio());
		newMediaSample.setState(MediaSampleState.Playing);

		PlayerService.getAudioEngine().playSample(newMediaSample);
	}

	public norvivex.modules.audio.AudioEngine getAudioEngine() {
		return mAudioEngine;
	}

	public NorvivexProtocolHost getHost() {
		return mProtocolHost;
	}

	/**
	 * Each call replaces the engine, hosts, connection, protocol and thread fields with new
	 * instances. The protocol gets the manager's shared Ptt object.
	 */
	public void connectToServer(String host, int port, String username, String password) {
		// Clears the error type so getLastErrorType reflects this attempt only; mLastErrorReason
		// keeps its previous text.
		mLastErrorType = 0;

		// Create and initialize the AudioEngine with the user's saved device selections.
		mAudioEngine = AudioEngineFactory.newAudioEngine();
		// The saved device choice is a JSON string stored under a single application setting key
		// and parsed into AudioSettings.
		final AudioVideoSettings audioVideoSettings = NorvivexDC.SETTINGS.getSettings(AudioVideoSettings.class);
		final Gson gson = (new GsonBuilder()).create();
		try {
			final AudioSettings settings = gson.fromJson(audioVideoSettings.getApplicationSetting(AudioVideoSettings.SettingsKeys.AUDIO_VIDEO_CAM_JSON_SETTING.getKey()), AudioSettings.class);
			mAudioEngine.setAudioDevices(settings);
		} catch (Exception e){
			logger.warn("ERROR - Corrupted audio settings");
		}

		// The encryption plugin is given to the engine as its EncryptionProvider before
		// mAudioEngine.start runs.
		final EncryptionProvider encryptionProvider = Globals.SERVICE.getPluginManager().getPlugin(EncryptionPlugin.class);
		mAudioEngine.setEncryptionProvider(encryptionProvider);

		mAudioThread = mAudioEngine.start();

		try {
			// join returns after 100 ms at most, or sooner if the thread ends. An interrupt is
			// logged and the connect still goes on.
			mAudioThread.join(AUDIO_THREAD_START_DELAY);
		} catch (InterruptedException exception) {

			logger.error(ExceptionUtils.buildStackTrace(exception));
		}

		// Fresh hosts per connection. disconnectFromServer disables them and drops them, and
		// serverIdReceived checks isDisabled to ignore ids that arrive late.
		mConnectionHost = new ServiceConnectionHost();
		mProtocolHost = new ServiceProtocolHost();
		mAudioOutputHost = new ServiceAudioOutputHost();
		mClient = new NorvivexConnection(mConnectionHost, host, port, username, password, "", "");
		mProtocol = new NorvivexProtocol(mProtocolHost, mClient, mAudioEngine, mManager.getPtt());
		// Service protocol handlers are attached before mClient.start, so they are already in
		// place when the client thread begins. Services returning null are skipped.
		for (final Service service : services) {
			final ProtocolHandler protocolHandler = service.getProtocolHandler();
			if (protocolHandler != null) {
				mProtocol.addProtocolHandler(protocolHandler);
			}
		}
		mClientThread = mClient.start(mProtocol);
		// Plugins receive the protocol only after the client thread has been started.
		mPluginManager.onBeforeConnected(mProtocol);
	}

	/**
	 * beginReconnect acts as a guard: a false result means another connect flow is running and the
	 * request is dropped. endReconnect is called from the failure callback and when
	 * closeConnection or authorize throws; the success callback only logs.
	 */
	public void reConnectIfServerChanged() {
		final ConnectionService connectionService = ConnectionPlugin.getConnectionService();
		if (!connectionService.beginReconnect()) {
			logger.warn("Reconnect requested while another connect flow is running - ignored.");
			return;
		}

		try {
			connectionService.closeConnection();
			connectionService.authorize(
					(token) -> logger.warn("Reconnect completed successfully with master/slave server change."),
					() -> {
						connectionService.endReconnect();
						logger.error("Unable to reconnect with master/slave server change.");
					},
					ConnectionService.ReconnectType.FullConnectionProcess);
		} catch (final RuntimeException reconnectFailed) {
			// Releases the guard before rethrowing, so a later reconnect request is not refused
			// because of this failed one.
			connectionService.endReconnect();
			throw reconnectFailed;
		}
	}

	/**
	 * Disconnects from the current server.
	 */
	public void disconnect() {
		// On the FX application thread the work moves to a new thread named norvivex-disconnect.
		// On any other thread it runs inline.
		disconnectOffTheUiThread(this::doDisconnect, Platform::isFxApplicationThread,
			body -> new Thread(body, "norvivex-disconnect").start());
	}

	/** Disconnects from the current server on the calling thread. */
	public void disconnectAndWait() {
		doDisconnect();
	}

	/**
	 * Takes the UI-thread check and the launcher as arguments, so it has no JavaFX dependency of
	 * its own. When onUiThread is true, disconnect goes to offUiThread; otherwise it runs on the
	 * caller.
	 */
	static void disconnectOffTheUiThread(Runnable disconnect,
	                                     BooleanSupplier onUiThread,
	                                     Consumer<Runnable> offUiThread) {
		if (onUiThread.getAsBoolean()) {
			offUiThread.accept(disconnect);
			return;
		}
		disconnect.run();
	}

	/**
	 * Closes the client at once on the calling thread, then queues plugin notification on the FX
	 * thread. Inside that task disconnectFromServer is queued again with runLater, so it runs
	 * after the three unregister calls that follow it.
	 */
	private void doDisconnect() {
		mPluginManager.onUserDisconnecting();
		// Cleared before the client closes, so a DISCONNECTED report caused by this close is not
		// treated as a drop to reconnect from.
		mReconnect = false;
		if (mClient != null) {
			mClient.close();
		}
		Platform.runLater(() -> {
			mPluginManager.onBeforeDisconnected();
			Platform.runLater(this::disconnectFromServer);
			mManager.unregisterServerConfigObserver(null);
			mManager.unregisterServerNotificationListener(null);
			mManager.unregisterUserObserver(null);
		});
	}

	/**
	 * Disconnects from the current server.
	 * <p>
	 * The wait for the connection thread is bounded by
	 * {@link #CLIENT_THREAD_JOIN_TIMEOUT_MS}; the audio thread is joined without a timeout.
	 */
	public void disconnectFromServer() {

		// Hosts are disabled first, so a host callback that checks isDisabled, such as
		// serverIdReceived, ignores input arriving during teardown.
		if (mConnectionHost != null) {

			mConnectionHost.disable();
			mConnectionHost = null;
		}

		if (mProtocolHost != null) {

			mProtocolHost.disable();
			mProtocolHost = null;
		}

		if (mAudioOutputHost != null) {

			mAudioOutputHost.disable();
			mAudioOutputHost = null;
		}

		// Both branches set both states to DISCONNECTED. Because mServiceState is already
		// DISCONNECTED when updateConnectionState runs, that method sees no change when mReconnect
		// is false. The else branch therefore calls onDisconnected and notifies observers itself.
		if (mServiceState == CONNECTION_STATE_DISCONNECTED) {

			mServiceState = CONNECTION_STATE_DISCONNECTED;
			mConnectionState = CONNECTION_STATE_DISCONNECTED;
			updateConnectionState();
		} else {

			mServiceState = CONNECTION_STATE_DISCONNECTED;
			mConnectionState = CONNECTION_STATE_DISCONNECTED;
			updateConnectionState();
			mManager.onDisconnected();
			Platform.runLater(() -> {
				for (ServiceObserver observer: mObservers) {
					if (observer instanceof ConnectionObserver) {
						((ConnectionObserver) observer).onConnectionStateChanged(mServiceState);
					}
				}
			});
		}

		// Server config is cleared on every pass through here, whatever the previous state was.
		mManager.clearConfig();

		// The protocol is stopped before the client is closed; then the client thread is joined.
		if (mProtocol != null) {
			mProtocol.stop();
			mProtocol = null;
		}

		if (mClient != null) {
			mClient.close();
			mClient = null;
		}

		if (mClientThread != null) {
			// Wait for the connection thread, but never longer than the timeout.
			joinClientThread(mClientThread, CLIENT_THREAD_JOIN_TIMEOUT_MS);
			mClientThread = null;
		}

		// prepareToStop precedes stop. An interrupt during the unbounded audio-thread join is
		// ignored and the reference is cleared anyway.
		mAudioEngine.prepareToStop();
		mAudioEngine.stop();

		if (mAudioThread != null) {
			try { mAudioThread.join(); } catch (InterruptedException ignored) {}
			mAudioThread = null;
		}

		// Plugins hear onDisconnected last, after the connection and audio threads have been
		// joined or given up on.
		mPluginManager.onDisconnected();
	}

	/** How long disconnecting waits for the connection thread to exit. */
	static final long CLIENT_THREAD_JOIN_TIMEOUT_MS = 2_000;

	/**
	 * Waits up to {@code timeoutMs} for {@code clientThread} to exit. If the
	 * thread is still alive afterwards, its current stack is logged and the
	 * method stops waiting.
	 *
	 * @return {@code true} when the thread exited within the budget
	 */
	static boolean joinClientThread(Thread clientThread, long timeoutMs) {
		try {
			// An interrupt ends the wait early and is passed on to the connection thread; the
			// isAlive check below still decides the result.
			clientThread.join(timeoutMs);
		} catch (InterruptedException exc) {
			// Interrupted while waiting: interrupt the connection thread as well.
			clientThread.interrupt();
		}
		if (!clientThread.isAlive()) {
			return true; // normal fast path
		}
		// Each frame goes on its own line with a tab and "at", so the stack reads like an
		// exception trace in the log.
		final StringBuilder stack = new StringBuilder();
		for (final StackTraceElement frame : clientThread.getStackTrace()) {
			stack.append(System.lineSeparator()).append("\tat ").append(frame);
		}
		logger.warn("Connection thread {} still {} after {} ms; not waiting for it any longer{}",
			clientThread.getName(), clientThread.getState(), timeoutMs, stack);
		return false;
	}

	public int getServiceState() {
		return mServiceState;
	}

	/**
	 * Derives mServiceState from the raw state and mSynced, then acts only if the value changed.
	 * Example: raw SYNCHRONIZING with mSynced false gives SYNCHRONIZING. A later
	 * setSynchronized(true) re-runs this with the same raw state and yields CONNECTED.
	 */
	private void updateConnectionState() {

		int oldState = mServiceState;

		switch (mConnectionState) {
			case CONNECTION_STATE_DISCONNECTED:

				// A drop after a completed connect clears the current user's channel and restarts
				// the client on the same connection and protocol, instead of tearing down.
				if (mReconnect) {
					final var currentUser = getUserManager().getCurrentUser();
					if (currentUser != null) {
						currentUser.setChannel(null);
					}
					mServiceState = CONNECTION_STATE_RECONNECTING;
					// The previous client thread and 500 are handed to the restarted client before
					// start, on the same NorvivexConnection and protocol.
					mClient.setWaitObjects(mClientThread, 500);
					mClientThread = mClient.start(mProtocol);
				} else {
          			mServiceState = CONNECTION_STATE_DISCONNECTED;
				}

        		break;
			case CONNECTION_STATE_CONNECTING: 
				mServiceState = CONNECTION_STATE_CONNECTING;
				break;
			case CONNECTION_STATE_SYNCHRONIZING: mServiceState = mSynced ? CONNECTION_STATE_CONNECTED : CONNECTION_STATE_SYNCHRONIZING;
				break;
			// Raw CONNECTED, RECONNECTING or any other value ends here and leaves mServiceState
			// unchanged, so nothing below fires.
			default: logger.error("Unexisting Connection State recieved");
		}

		if (oldState != mServiceState) {
			logger.warn("Connection state changed to " + mServiceState);

			// Finishing a connect waits for the current user. The callback runs on the FX thread
			// and returns if the protocol was dropped in the meantime. Only then does it notify
			// the manager, the plugins and the observers and set mReconnect.
			if (mServiceState == CONNECTION_STATE_CONNECTED) {

				mProtocol.setOnCurrentUserReceived(currentUser -> Platform.runLater(() -> {
					if (mProtocol == null) {
						return;
					}
					mManager.onConnected(mClient, mProtocol.getCurrentUser());
					mPluginManager.onConnected();
					mReconnect = true;
					mProtocol.sendFalsePttRequestIfNeeded();

					for (ServiceObserver observer: mObservers) {
						if (observer instanceof ConnectionObserver) {
							((ConnectionObserver) observer).onConnectionStateChanged(mServiceState);
						}
					}
				}));

				// Returning skips the shared broadcast at the end, since observers of CONNECTED
				// are notified from the callback above.
				return;
			} else {
				if (mServiceState == CONNECTION_STATE_DISCONNECTED) {
					// A failing teardown step is logged with its message only, so the broadcast
					// below still reaches the observers.
					try {
						if (mProtocolHost != null) {
							// Flush pending coalesced events - no plugin output after disconnect.
							mProtocolHost.purgeUserIngest();
						}
						mManager.onDisconnected();
						if (mProtocol != null) {
							mProtocol.onDisconnect();
						}

						// disconnectFromServer re-enters this method. With the state already
						// DISCONNECTED and mReconnect false it sees no change, so the re-entry
						// does not loop.
						disconnectFromServer();
						EmergencyPlugin.clearForbiddenEmergencyChannels();
					} catch (Exception e){
						logger.error("mServiceState == CONNECTION_STATE_DISCONNECTED: " + e.getMessage());
					}
			} else if (mServiceState == CONNECTION_STATE_RECONNECTING) {
					if (mProtocolHost != null) {
						// Flush pending coalesced events - reconnect clears users next.
						mProtocolHost.purgeUserIngest();
					}
					mManager.onReconnecting();
					mPluginManager.onDisconnected();
					mProtocol.onDisconnect();
					final var channelPlugin = Globals.SERVICE.getPluginManager().<ChannelPlugin>getPlugin(ChannelPlugin.class);
					EmergencyPlugin.clearForbiddenEmergencyChannels();
					channelPlugin.removeAllChannels();
					Globals.SERVICE.getUserManager().getUsers().forEach(user -> Globals.SERVICE.getUserManager().removeUser(user.getId()));
					mAudioEngine.clearStreams();
				}

				// Observers read mServiceState when the FX task runs, which can already be a later
				// value than the one that triggered it.
				Platform.runLater(() -> {
					for (ServiceObserver observer: mObservers) {
						if (observer instanceof ConnectionObserver) {
							((ConnectionObserver) observer).onConnectionStateChanged(mServiceState);
						}
					}
				});

			}
		}
	}

	public User getOnlineUser(int ssrc) {

		// Returns null whenever there is no protocol: before the first connect and after
		// disconnectFromServer.
		return mProtocol != null ? mProtocol.getOnlineUser(ssrc) : null;
	}

	public NorvivexConnection getConnection() {

		return mClient;
	}

	public interface PluginManager {

		void startPlugin(Plugin pluginType);

		void stopPlugin(Plugin pluginType);

		enum Plugin {
			History,
			Ofs,
			DUMMY
		}
	}

	public interface ConnectionManager {

		String getConnectedHost();

		boolean isCryptStateInitialized();

		void sendMessage(MessageType type, MessageLite.Builder builder);

		boolean isUdpUsed();

		ReadOnlyBooleanProperty udpUsedProperty();

		NorvivexConnection getConnection();
	}

	public interface PttManager {

		Ptt getPtt();

		boolean canRequestOrTogglePtt();

		void requestOrTogglePtt(boolean pressed, boolean force);

		void togglePtt(boolean pressed, boolean force);

		void emergencyPttRequest(boolean pressed, boolean force);

		void setFilePttSource(File file);

		/**
		 * When both a file and bytes are set, pttUpdate plays the bytes and uses the file only as
		 * a fallback.
		 */
		void setFilePttSource(File file, byte[] bytes);

		File getFilePttSource();

		byte[] getFilePttSourceBytes();
	}

	/**
	 * Implemented by mManager. On reconnect, updateConnectionState empties it by calling
	 * removeUser for each user from getUsers.
	 */
	public interface UserManager {

		Collection<User> getUsers();

		Collection<User> getVisibleUsers();

		User getUserByName(String currentUserName);

		User getUser(int userId);

		void registerUserObserver(UserObserver observer);

		void unregisterUserObserver(UserObserver observer);

		void toggleMuteUser(int userId);

		void toggleFavoriteUser(int userId);

		void showOnMap(int userId);

		User getCurrentUser();

		EventBus getEventBus();

		UserCounter getUserCounter();

		/**
		 * Returns a channel id by user.
		 * @return channel id
		 */
		Integer getLastUserChannel(User user);

		/**
		 * Removes user by ID.
		 */
		void removeUser(int userId);

		/** Drops every user. */
		void clearAllUsers();


		User getOnlineUser(int ssrc);

		/** Ids of the users currently in {@code channelId}. */
		List<Integer> getUsersByChannel(int channelId);

		/** {@code true} while users are still being loaded. */
		boolean isLoadUsersInProgress();
	}

	/**
	 * Implemented by mManager. Values from the server's serverConfigChanged callback are written
	 * through putConfigSilent.
	 */
	public interface ServerManager {

		void registerServerConfigObserver(ServerConfigObserver observer);

		void unregisterServerConfigObserver(ServerConfigObserver observer);

		String getConfig(String key);

		String getConfigOrDefault(String key, String defaultValue);

		void putConfig(String key, String value);

		/**
		 * Stores a config value without requesting the change on the server side.
		 */
		void putConfigSilent(String key, String value);

		/**
		 * Removes a server config value.
		 */
		void removeConfig(String key);

		Set<String> keySet();

		int getServerId();

		void setServerId(int serverId);

		NOFU getNOFUState();
	}

	public enum NOFU {
		ALL_VISIBLE(0),
		NO_OFFLINE_USERS(1),
		VISIBLE_CHANNELS(2),
		UNDEFINED(-1);

		public final int intValue;

		NOFU(int intValue) {
			this.intValue = intValue;
		}

		/**
		 * Only the first character counts, so "1x" and "10" both give NO_OFFLINE_USERS. A null
		 * argument becomes "null " and gives UNDEFINED.
		 */
		public static NOFU byValue(String value) {
			// The appended space keeps charAt(0) valid for empty input.
			switch ((value + " ").charAt(0)) {
				case '0':
					return ALL_VISIBLE;
				case '1':
					return NO_OFFLINE_USERS;
				case '2':
					return VISIBLE_CHANNELS;
				default:
					return UNDEFINED;
			}
		}
	}

	public interface MapProvider {

		/**
		 * Shows location on map.
		 */
		void showLocation(GpsPosition gpsPosition);
	}

	public interface WindowProvider {

		void addToolbarButton(Node node, int trayID);

		void removeToolbarButton(Node node);

		void addTab(Node content, String title, int trayID);

		void removeTab(Node content);
	}

	/**
	 * Marker type: broadcasts test each observer with instanceof for ConnectionObserver or
	 * UserObserver, so a bare ServiceObserver receives no calls from the shown broadcasts.
	 */
	public interface ServiceObserver {
	}

	/**
	 * onConnectionStateChanged receives one of the CONNECTION_STATE_ values; onError receives the
	 * code and reason from the protocol host's setError.
	 */
	public interface ConnectionObserver extends ServiceObserver {

		void onConnectionStateChanged(int serviceState);

		void onError(int errorType, String reason);
	}

	/**
	 * Every method has a no-op default. The coalescer's delivery calls onUserAdded,
	 * onUsersIngested, onUserUpdated and onUserRemoved.
	 */
	public interface UserObserver extends ServiceObserver {

		default void onUserAdded(User user) {}

		default void onUserUpdated(User user) {}

		default void onUserRemoved(User user) {}

		default void onUsersAdded(Collection<User> user) {}

		/**
		 * Receives a batch of added users. Defaults to looping
		 * {@link #onUserAdded(User)}.
		 */
		default void onUsersIngested(Collection<User> added) {
			for (User user : added) {
				onUserAdded(user);
			}
		}

		default void removeAllUsers() {}

		default boolean addUsersOnSubscribe() { return true; }
	}

	public interface ServerConfigObserver {

		void onServerConfigChanged(String key);
	}


	/**
	 * Receives protocol callbacks for one connection. Most are wrapped as messages for post, user
	 * events go to the coalescer, and serverIdReceived acts directly on the caller's thread.
	 */
	class ServiceProtocolHost extends AbstractHost implements NorvivexProtocolHost {

		/**
		 * Coalesces user add/update/remove events before they are delivered.
		 */
		private final EventCoalescer<User> mUserIngest = new EventCoalescer<>(
			new IngestSink<>() {
				// The coalescer is given this::post and a scheduler on the shared ticker. The sink
				// methods call deliver methods that run their messages with run() instead of post.
				@Override
				public void added(User user) {
					deliverUserAdded(user);
				}

				@Override
				public void addedAll(List<User> users) {
					deliverUsersAdded(users);
				}

				@Override
				public void updated(User user) {
					deliverUserUpdated(user);
				}

				@Override
				public void removed(User user) {
					deliverUserRemoved(user);
				}
			},
			User::getId,
			ServiceProtocolHost::isImmediateUser,
			USER_COALESCE_MILLIS,
			this::post,
			(drain, delayMillis) ->
				USER_INGEST_TICKER.schedule(drain, delayMillis, TimeUnit.MILLISECONDS));

		/**
		 * Whether events for {@code user} bypass the coalescing delay: a null
		 * user, the current user, a talking user or a user in an emergency channel.
		 */
		private static boolean isImmediateUser(User user) {
			if (user == null) {
				return true;
			}
			if (user.isCurrent()) {
				return true;
			}
			// isTalking returns a Boolean, so null counts as not talking.
			final Boolean talking = user.isTalking();
			if (talking != null && talking) {
				return true;
			}
			Channel channel = user.getChannel();
			return channel != null && EmergencyPlugin.isChannelEmergency(channel);
		}

		/**
		 * Drops the pending coalesced events.
		 */
		void purgeUserIngest() {
			mUserIngest.clear();
		}

		/**
		 * The error fields are set inside the message, so getLastErrorType reflects this call only
		 * after the message is processed.
		 */
		@Override
		public void setError(String reason, int error) {

			post(new ServiceProtocolMessage() {

				@Override
				protected void process() {

					mLastErrorType = error;
					mLastErrorReason = reason;
					logger.error("setError" + reason + " " + error);
					if (error > MAX_KNOWN_INDEX) {
						Globals.NOTIFICATION_MANAGER.error(Globals.NOTIFICATION_BUNDLE.getString("unknown_error"));
					}
				}

				@Override
				protected void broadcast(ServiceObserver observer) {

					if (observer instanceof ConnectionObserver) {
						((ConnectionObserver) observer).onError(error, reason);
					}
				}
			});
		}

		/**
		 * Re-running updateConnectionState with the stored raw state is what turns SYNCHRONIZING
		 * into CONNECTED.
		 */
		@Override
		public void setSynchronized(boolean synced) {

			post(new ServiceProtocolMessage() {

				@Override
				protected void process() {

					mSynced = synced;
					updateConnectionState();
				}
			});
		}

		@Override
		public void userAdded(User user) {

			mUserIngest.added(user);
		}

		@Override
		public void userRemoved(User user) {

			mUserIngest.removed(user);
		}

		@Override
		public void userUpdated(User user) {

			mUserIngest.updated(user);
		}

		/**
		 * Batch path: the manager receives the whole list at once, and each UserObserver gets it
		 * through onUsersIngested.
		 */
		private void deliverUsersAdded(List<User> users) {
			new ServiceProtocolMessage() {
				@Override
				protected void process() {
						mManager.addUsers(users);
				}

				@Override
				protected void broadcast(ServiceObserver observer) {
					if (observer instanceof UserObserver) {
						((UserObserver) observer).onUsersIngested(users);
					}
				}
				}.run();
		}

		private void deliverUserAdded(User user) {

			new ServiceProtocolMessage() {

				@Override
				protected void process() {

						mManager.addUser(user);
				}

				@Override
				protected void broadcast(ServiceObserver observer) {

					if (observer instanceof UserObserver) {
						((UserObserver) observer).onUserAdded(user);
					}
				}
			}.run();
		}

		/**
		 * process only logs the id. The removal reaches the UserObservers through broadcast.
		 */
		private void deliverUserRemoved(User user) {

			new ServiceProtocolMessage() {

				@Override
				protected void process() {

                    logger.warn("userRemoved: " + user.getId());
				}

				@Override
				protected void broadcast(ServiceObserver observer) {

					if (observer instanceof UserObserver) {
						((UserObserver) observer).onUserRemoved(user);
					}
				}
			}.run();
		}

		/**
		 * The manager is refreshed by user id; observers receive the User object itself.
		 */
		private void deliverUserUpdated(User user) {

			new ServiceProtocolMessage() {

				@Override
				protected void process() {

					mManager.updateUser(user.getId());
				}

				@Override
				protected void broadcast(ServiceObserver observer) {

					if (observer instanceof UserObserver) {
						((UserObserver) observer).onUserUpdated(user);
					}
				}
			}.run();
		}

		@Override
		public void pttUpdate() {

			// Picks the recording source after a PTT change and passes granted through to each
			// call. An active individual call uses managed mode 1. A file source uses its bytes if
			// present, else the file. Otherwise managed mode 0 is used.
			post(new ServiceProtocolMessage() {

				@Override
				protected void process() {

					mManager.getPtt().notifyListeners();

					final boolean granted = mManager.getPtt().isGranted();
					final File filePttSource = mManager.getFilePttSource();
					final byte[] filePttSourceBytes = mManager.getFilePttSourceBytes();

					// A missing call plugin or manager falls through to the file and managed
					// sources.
					final IndividualCallPlugin call = mPluginManager.getPlugin(IndividualCallPlugin.class);
					final IndividualCallManager manager = call != null ? call.getManager() : null;

					if (manager != null && manager.isInActiveCall()) {

						mAudioEngine.startRecordingManaged(granted, 1);
					} else if (filePttSource != null) {

						if (filePttSourceBytes != null) {

							mAudioEngine.startRecordingFromFile(granted, 0, filePttSourceBytes);
						} else {

							mAudioEngine.startRecordingFromFile(granted, 0, filePttSource);
						}

						// When a file PTT ends without a grant, the source is cleared, so the next
						// update takes the managed path.
						if (!granted) {

							mManager.setFilePttSource(null);
						}
					} else {

						mAudioEngine.startRecordingManaged(granted, 0);
					}
				}

				@Override
				protected void broadcast(ServiceObserver observer) {

				}
			});
		}

		@Override
		public void enablePlugin(boolean enable, Class clazz) {
			post(new ServiceProtocolMessage() {

				@Override
				protected void process(){

					if(enable) {
						mPluginManager.enablePlugin(clazz);
					} else {
						mPluginManager.disablePlugin(clazz);
					}
				}

				@Override
				protected void broadcast(ServiceObserver observer) {

				}
			});
		}

		@Override
		public void serverConfigChanged(String key, String value) {

			post(new ServiceProtocolMessage() {

				@Override
				protected void process() {

					mManager.putConfigSilent(key, value);
				}

				@Override
				protected void broadcast(ServiceObserver observer) {

				}
			});
		}

		@Override
		public void serverIdReceived(int id) {
			// Runs without post and checks isDisabled, so an id arriving after
			// disconnectFromServer has disabled this host is dropped.
			if (isDisabled()) {
				logger.warn("Ignoring server id " + id + ", Service is disconnected");
				return;
			}

			mManager.setServerId(id);
		}

		@Override
		public void onServerNotificationSent(long notId, List<User> sentTo) {

			post(new ServiceProtocolMessage() {

				@Override
				protected void process() {

					mManager.onServerNotificationSent(notId, sentTo);
				}

				@Override
				protected void broadcast(ServiceObserver observer) {

				}
			});
		}

		@Override
		public void onServerNotificationReceived(String type, HashMap<String, String> config, int fromUserId) {

			post(new ServiceProtocolMessage() {

				@Override
				protected void process() {

					mManager.onServerNotificationReceived(type, config, fromUserId);
				}

				@Override
				protected void broadcast(ServiceObserver observer) {

				}
			});
		}

		/**
		 * The two overloads differ only in the config form, a string map or raw bytes; both
		 * forward unchanged to mManager.
		 */
		@Override
		public void onServerNotificationReceived(String type, byte[] config, int fromUserId) {

			post(new ServiceProtocolMessage() {

				@Override
				protected void process() {

					mManager.onServerNotificationReceived(type, config, fromUserId);
				}

				@Override
				protected void broadcast(ServiceObserver observer) {

				}
			});
		}

		abstract class ServiceProtocolMessage extends AbstractHost.ProtocolMessage {

			/**
			 * Supplies mObservers as the set a message broadcasts to.
			 */
			@Override
			protected Iterable<ServiceObserver> getObservers() {

				return mObservers;
			}
		}
	}

	/**
	 * Connection-side callbacks for one connection: state reports update mConnectionState and
	 * re-derive the service state, and errors are only logged at info level.
	 */
	class ServiceConnectionHost extends AbstractHost implements NorvivexConnectionHost {

		@Override
		public void setConnectionState(int connectionState) {

			post(new ServiceProtocolMessage() {

				@Override
				protected void process() {

					mConnectionState = connectionState;
					updateConnectionState();
				}
			});
		}

		@Override
		public void setError(String reason) {

			post(new ServiceProtocolMessage() {

				@Override
				protected void broadcast(ServiceObserver observer) {

				}

				@Override
				protected void process() {

					logger.info("Connection error: " + reason);
				}
			});
		}

		abstract class ServiceProtocolMessage extends AbstractHost.ProtocolMessage {

			@Override
			protected Iterable<ServiceObserver> getObservers() {

				return mObservers;
			}
		}
	}

	/**
	 * Declares no members of its own; connectToServer creates one and disconnectFromServer
	 * disables it, as with the other hosts.
	 */
	private class ServiceAudioOutputHost extends AbstractHost {

	}

	public void addAudioListener(AudioListener audioListener) {

		audioListeners.add(audioListener);
	}

	public void removeAudioListener(AudioListener audioListener) {

		audioListeners.remove(audioListener);
	}

	/**
	 * Returns the live copy-on-write set, so callers see later additions and removals and can
	 * iterate it while they happen.
	 */
	public Set<AudioListener> getAudioListeners() {

		return audioListeners;
	}

	public NotificationPanePlugin getTrayNotifications() {
		
		// Looked up through the plugin manager on each call rather than stored.
		return getPluginManager().getPlugin(NotificationPanePlugin.class);
	}
}
