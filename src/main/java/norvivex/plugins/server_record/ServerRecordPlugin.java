/*
 * Plugin that ties a server record service, a player service and a view controller together, and
 * refreshes the record History when calls end. enable creates and starts the view controller, then
 * inits and starts both services. disable stops and resets the services in the same order and then
 * drops the controller. Most public methods forward to the player service. Every History read goes
 * through readNow, which posts refreshData to the JavaFX thread, where it does nothing while no
 * view controller exists.
 */
package norvivex.plugins.server_record;

import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.image.Image;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.WorkingDirectoryManager;
import norvivex.dc.common.Callback;
import norvivex.kotlin.utils.custom.controls.buttons.TSPluginToggleButton;
import norvivex.modules.multimedia.data.sample.MediaSample;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.event_journal.model.UserJournal;
import norvivex.plugins.server_record.player.PlayerService;
import norvivex.plugins.server_record.player.PlayerServiceListener;
import norvivex.plugins.server_record.record.IServerRecord;
import norvivex.plugins.server_record.record.ServerRecordService;
import norvivex.plugins.server_record.record.ServerRecordServiceListener;
import norvivex.plugins.server_record.view.ServerRecordPluginViewController;
import norvivex.service.ProtocolProvider;
import norvivex.settings.SettingsPresenter;

public class ServerRecordPlugin extends Plugin {
  private static final Logger logger = LoggerFactory.getLogger(ServerRecordPlugin.class.getName());

  /**
   * Delay before the second History read after a call ends. settleMillis returns it and is
   * protected, so a subclass can change it.
   */
  static final long SETTLE_MS = 3000;

  // A single daemon thread that runs the delayed History reads after calls end.
  private static final ScheduledExecutorService SETTLER =
      Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "history-settle");
        // As a daemon, this thread does not keep the JVM running on its own.
        thread.setDaemon(true);
        return thread;
      });
  public static final int SHORTCUT = 7;
  /**
   * The folder is created, if needed, when the class loads.
   */
  public static final String SERVER_RECORD_DIRECTORY_PATH = WorkingDirectoryManager.getInstance().createFolderInWorkingDirectoryIfNotExist("record");

  /**
   * Loaded once, for the locale Globals gives at class load.
   */
  private static final ResourceBundle bundle = ResourceBundle.getBundle(ServerRecordPlugin.class.getName(), Globals.getLocale());
  private final ServerRecordService serverRecordService = new ServerRecordService();
  private final PlayerService playerService = new PlayerService();

  private ServerRecordPluginViewController viewController;

  /**
   * If two calls end 1000 ms apart, the first call's delayed read finds a newer end count and is
   * skipped. Only the second call's read runs, 3000 ms after that call ended. Any RuntimeException
   * from a delayed read is logged here, because a task on a scheduled executor would otherwise
   * just hold it in its future.
   */
  private final CallEndHistoryRefresh callEnd = new CallEndHistoryRefresh(
      this::readNow,
      this::settleMillis,
      (millis, task) -> SETTLER.schedule(() -> {
        try {
          task.run();
        } catch (RuntimeException e) {
          logger.warn("The History was not read again after a call ended: {}", e.toString());
        }
      }, millis, TimeUnit.MILLISECONDS)
  );

  public ServerRecordPlugin() {
    mWeight = 500;
    // getName already works here, because it only needs the static bundle and the shortcut.
    pluginToggleButton = new TSPluginToggleButton(getName(), Globals.SVG_BUNDLE.getString("serverRecordPluginIcon"), mWeight);
  }

  public static String getResourceByName(String name) {
    try {
      // When there is no bundle or no entry for the key, the key itself is returned. For example,
      // a missing "title" yields "title".
      return bundle != null ? bundle.getString(name) : name;
    } catch (Exception exception) {
      return name;
    }
  }

  @Override
  public Integer getShortcutIndex() {
    return SHORTCUT;
  }

  @Override
  public Node getView() {
    return viewController.getView();
  }

  public ServerRecordPluginViewController getViewController() {
    return viewController;
  }

  @Override
  public Image getIcon() {
    return null;
  }

  @Override
  public String getName() {
    return ServerRecordPlugin.getResourceByName("title") + shortcutToString(getShortcutIndex());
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
    // The controller is built around the same service instance before that service is started.
    viewController = new ServerRecordPluginViewController(serverRecordService);
    viewController.start();
    serverRecordService.init();
    serverRecordService.start();
    playerService.init();
    playerService.start();
    enabled = true;
  }

  @Override
  public void disable() {
    // The flag is cleared before teardown begins.
    enabled = false;
    serverRecordService.stop();
    serverRecordService.reset();
    playerService.stop();
    playerService.reset();
    viewController.stop();
    viewController = null;
  }

  public void addListener(ServerRecordServiceListener listener) {
    // On a separate thread, the listener first gets the records the service already holds and only
    // then joins the service's listeners.
    new Thread(() -> {
      listener.onServerRecordsAdded(serverRecordService.get());
      serverRecordService.addListener(listener);
    }).start();
  }

  public void removeListener(ServerRecordServiceListener listener) {
    serverRecordService.removeListener(listener);
  }

  @Override
  public List<UserActionView> createUserActionViews() {
    return null;
  }

  @Override
  public GroupActionView createGroupActionView() {
    return null;
  }

  public boolean isDownloaded(IServerRecord serverRecord) {
    return playerService.isDownloaded(serverRecord);
  }

  public void download(IServerRecord serverRecord, Callback callback) {
    playerService.download(serverRecord, callback);
  }

  public void startPlay(IServerRecord serverRecord) {
    playerService.startPlay(serverRecord);
  }

  public void stopPlay(IServerRecord serverRecord) {
    playerService.stopPlay(serverRecord);
  }

  public void pausePlay(IServerRecord serverRecord) {
    playerService.pausePlay(serverRecord);
  }

  public void requestDecryptionKey(MediaSample sample) {
    playerService.requestDecryptionKey(sample);
  }

  public long getPlayTime(IServerRecord serverRecord) {
    return playerService.getPlayTime(serverRecord);
  }

  public double getPlayPosition(IServerRecord serverRecord) {
    return playerService.getPlayPosition(serverRecord);
  }

  public void refreshData() {
    // Guards reads that arrive while the plugin is disabled.
    if (viewController != null) {
      viewController.refreshData();
    }
  }

  public static void refreshHistory() {
    // Static entry point. It does nothing when the plugin manager has no instance of this plugin.
    ServerRecordPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(ServerRecordPlugin.class);
    if (plugin != null) {
      plugin.readNow();
    }
  }

  public static void refreshHistoryAfterCall() {
    // Failures are logged and not thrown, so the caller's own call-end handling goes on.
    try {
      ServerRecordPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(ServerRecordPlugin.class);
      if (plugin != null) {
        plugin.callEnd.callEnded();
      }
    } catch (RuntimeException e) {
      logger.warn("The History was not read at the end of a call: {}", e.toString());
    }
  }

  private void readNow() {
    // Posting to the JavaFX thread lets reads come from the settle thread or any other thread.
    Platform.runLater(this::refreshData);
  }

  protected long settleMillis() {
    return SETTLE_MS;
  }

  public void addPlayerServiceListener(PlayerServiceListener listener) {
    playerService.addListener(listener);
  }

  public void removePlayerServiceListener(PlayerServiceListener listener) {
    playerService.removeListener(listener);
  }

  public void recordChanged() {
    playerService.recordChanged();
  }

  public IServerRecord getPlayingRecord() {
    return playerService.getPlayingRecord();
  }

  public MediaSample getPlayingAudioSample() {
    return playerService.getPlayingMediaSample();
  }

  public void setReadingAs(boolean isReading) {
    if (viewController != null) {
      viewController.setReadingAs(isReading);
      // The player is told the record changed only when reading is switched on, and only while a
      // view controller exists.
      if (isReading) {
        playerService.recordChanged();
      }
    }
  }

  public void removeMissedCall(UserJournal userJournal) {
    viewController.removeMissedCall(userJournal);
  }

  public void openMissedCallsTab() {
    if (viewController != null) {
      viewController.openMissedCallsTab();
    }
  }

  @Override
  public void onBeforeConnected(ProtocolProvider protocolProvider) {
    // The remembered recording state is cleared before the connection is made. Once connected, it
    // is asked for again.
    ServerRecordService.forgetRecordingState();
  }

  @Override
  public void onConnected() {
    serverRecordService.requestServerRecordingState();
  }

}
