package norvivex.plugins.inputdevices;

import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.concurrent.Future;

import javafx.application.Platform;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.image.Image;
import javafx.scene.input.KeyEvent;
import javafx.stage.Stage;
import javafx.stage.Window;

import com.sun.jna.NativeLibrary;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.usb4java.Context;
import org.usb4java.LibUsb;

import norvivex.Globals;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.common.ticker.Ticker;
import norvivex.modules.multimedia.data.AudioSettings;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.inputdevices.devices.tipro.TiproHidThread;
import norvivex.plugins.inputdevices.hid.HidDeviceSelection;
import norvivex.plugins.inputdevices.hid.HidPttEngine;
import norvivex.plugins.inputdevices.hid.HidReportCapture;
import norvivex.settings.SettingsPresenter;

public class InputDevicesPlugin extends Plugin {
    private static final Logger logger = LoggerFactory.getLogger(InputDevicesPlugin.class.getName());
    public static final String ID = InputDevicesPlugin.class.getName();
    public static final ResourceBundle BUNDLE = ResourceBundle.getBundle(ID, Globals.getLocale());
    private DeviceManager deviceManager;
    private Future<?> deviceCheckTimer;
    private UsbDeviceChangeNotifier usbNotifier;
    private TiproHidThread tiproHidThread;
    private HidPttEngine hidPttEngine;
    public static boolean DEBUG = false;
    private volatile Integer deviceListHashCode = null;
    private EventHandler<KeyEvent> tiproKeyFilter;
    private volatile boolean keyFilterInstalled = false;
    /**
     * Static, so one libusb context is shared by every plugin instance.
     */
    private static Context usbContext = null;
    /**
     * The system libudev, loaded into the global symbol scope before libusb's first udev call and
     * held so it stays loaded.
     */
    private static NativeLibrary systemUdev = null;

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
        return BUNDLE.getString("title");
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
        // Automation/headless mode: skip USB/HID device scanning entirely.
        if (Boolean.parseBoolean(System.getProperty("norvivex.automation", "false"))) {
            logger.warn("Automation/headless mode: skipping USB/HID input-device scanning");
            enabled = true;
            return;
        }
        // Only allocate a libusb context if none is open yet.
        if (usbContext == null) {
            // libusb4java carries its own libudev and binds its udev calls on first use; hidapi
            // loads the system libudev.so.1 globally later, and calls bound after that land in it
            // with objects of the other copy (SIGSEGV). Loading it first keeps libusb on one copy.
            if (com.sun.jna.Platform.isLinux() && systemUdev == null) {
                try {
                    systemUdev = NativeLibrary.getInstance("libudev.so.1");
                } catch (UnsatisfiedLinkError e) {
                    logger.warn("System libudev not loaded, libusb uses its own: {}", e.getMessage());
                }
            }
            usbContext = new Context();
            int initResult = LibUsb.init(usbContext);
            // On failure the context is cleared. checkDevices then returns early, so no device
            // scan runs until a later enable() succeeds in init.
            if (initResult != LibUsb.SUCCESS) {
                logger.error("LibUsb.init failed with code {}", initResult);
                usbContext = null;
            }
        }

        // Stops any earlier timer and notifier first, so repeated enable() calls never leave two
        // sources triggering checks.
        stopCheckTimer();
        stopUsbNotifier();

        // One immediate check, so already attached devices are picked up before any change event
        // or poll tick arrives. The plugin counts as enabled first, so this check scans and
        // leaves the poll started below running.
        enabled = true;
        checkDevices();

        // Prefer OS device-change notifications; fall back to polling every 3s when they
        // cannot be started.
        UsbDeviceChangeNotifier notifier = UsbDeviceChangeNotifier.create(this::checkDevices);
        if (notifier.start()) {
            usbNotifier = notifier;
        } else {
            logger.warn("USB device-change notifications unavailable; using legacy 3s enumeration poll");
            deviceCheckTimer = Ticker.start(this::checkDevices, 3000, 3000);
        }

        // Start the TIPRO HID thread and its keyboard ghost filter (only if TIPRO is enabled)
        stopTiproThread();
        if (isTiproEnabled()) {
            tiproHidThread = new TiproHidThread();
            tiproHidThread.start();
            logger.warn("External device HID thread started");
            installTiproKeyFilter();
        } else {
            logger.warn("External device HID disabled in settings");
        }

        // PTT via HID input reports
        stopHidPttEngine();
        // The PTT engine starts whether or not TIPRO is enabled.
        hidPttEngine = new HidPttEngine();
        hidPttEngine.start();
    }

    /**
     * Each call scans on a new thread, so the caller is never blocked by USB enumeration.
     * DeviceManager is started or restarted on the JavaFX thread.
     */
    public void checkDevices() {
        new Thread(() -> {
                    if (!enabled) {
                        // Plugin is disabled: stop polling.
                        stopCheckTimer();
                        return;
                    }
                    // Local copy: disable() may clear the context from another thread
                    final Context ctx = usbContext;
                    // Null once disable() has run or libusb init failed, so no scan runs on a
                    // closed context.
                    if (ctx == null)
                        return;

                    // A key of the attached device list; a changed hash means the list changed
                    final String deviceKey;
                    try {
                        deviceKey = UsbDeviceScanner.deviceListKey(new UsbScanApiImpl(ctx));
                    } catch (Exception e) {
                        logger.error(ExceptionUtils.buildStackTrace(e));
                        return;
                    }

                    // Only a change in the key's hash triggers a start or restart. Two different
                    // lists with equal hashes would be treated as unchanged.
                    int newHashCode = deviceKey.hashCode();
                    if (deviceListHashCode == null || deviceListHashCode != newHashCode) {
                        // The hash is stored before the UI task runs, so an exception during start
                        // or restart is not retried until the device list changes again.
                        deviceListHashCode = newHashCode;
                        Platform.runLater(() -> {
                            // Checked again on the JavaFX thread because disable() may run between
                            // scheduling and execution.
                            if (!enabled)
                                return;
                            try {
                                // The first change creates the manager. Since disable() resets the
                                // hash to 0, the first scan after enable() also counts as a
                                // change.
                                if (deviceManager == null) {
                                    logger.warn("Device manager is starting because device list has devices\n{}", deviceKey);

                                    deviceManager = new DeviceManager();
                                    deviceManager.start();
                                } else {
                                    logger.warn("Device manager is restarting because device list has changed\n{}", deviceKey);
                                    deviceManager.restart();
                                }
                            } catch (Exception e) {
                                logger.error(ExceptionUtils.buildStackTrace(e));
                            }
                        });
                    }

                    if (DEBUG) {
                        logger.warn("Device manager listed:{}", deviceKey);
                    }
                }
        ).start();
    }

    @Override
    public void disable() {
        enabled = false;
        stopTiproThread();
        stopHidPttEngine();
        // Stop and discard the DeviceManager so its listeners are released and devices closed.
        Platform.runLater(() -> {
            // Runs on the JavaFX thread, the same thread checkDevices uses to create or restart
            // the manager.
            if (deviceManager != null) {
                deviceManager.cancel();
                deviceManager = null;
            }
        });
        // Forget the last device list so the next enable() starts a new DeviceManager.
        deviceListHashCode = null;
        stopUsbNotifier();
        stopCheckTimer();
        // Exit the libusb context after a short delay on a separate thread.
        final Context ctxToClose = usbContext;
        usbContext = null;
        new Thread(() -> {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
            if (ctxToClose != null) {
                LibUsb.exit(ctxToClose);
            }
        }).start();
    }

    /**
     * Checks if TIPRO is enabled in app settings.
     * Returns true if the setting hasn't been loaded yet (allow by default).
     */
    private boolean isTiproEnabled() {
        try {
            AudioSettings settings = Globals.AUDIO_VIDEO_SETTING;
            // A null settings object, or one that throws when read, counts as TIPRO enabled.
            return settings == null || settings.isTiproEnabled();
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Installs an event filter on the first stage's scene that consumes key events arriving
     * within 150ms after a TIPRO HID keyboard report, or while {@link DeviceKeystrokeGuard}
     * asks for suppression.
     * <p>
     * If no scene is available yet, retries once after 2 seconds.
     */
    private void installTiproKeyFilter() {
        // Guards against adding a second filter when enable() runs again.
        if (keyFilterInstalled) return;

        // The 150ms window catches keystrokes the TIPRO device also sends as normal keyboard
        // input, so a single press is not handled twice.
        tiproKeyFilter = event -> {
            if (TiproHidThread.isRecentTiproKeyboardEvent(DeviceKeystrokeGuard.DEFAULT_WINDOW_MS)) {
                event.consume();
                return;
            }
            if (DeviceKeystrokeGuard.shouldSuppress()) {
                event.consume();
            }
        };
        
        Platform.runLater(() -> {
            try {
                // The filter goes only on the first Stage that has a scene. Other windows receive
                // unfiltered keys.
                for (Window w : Window.getWindows()) {
                    if (w instanceof Stage && w.getScene() != null) {
                        w.getScene().addEventFilter(KeyEvent.ANY, tiproKeyFilter);
                        keyFilterInstalled = true;
                        logger.warn("TIPRO keyboard ghost filter installed on scene");
                        return;
                    }
                }
                // Scene not ready yet — retry after 2 seconds in background
                new Thread(() -> {
                    try { Thread.sleep(2000); } catch (InterruptedException e) {}
                    Platform.runLater(() -> {
                        for (Window w : Window.getWindows()) {
                            if (w instanceof Stage && w.getScene() != null) {
                                w.getScene().addEventFilter(KeyEvent.ANY, tiproKeyFilter);
                                keyFilterInstalled = true;
                                logger.warn("TIPRO keyboard ghost filter installed on scene (delayed)");
                                return;
                            }
                        }
                    });
                }, "TiproKeyFilterRetry").start();
            } catch (Exception e) {
                logger.warn("Failed to install TIPRO key filter: {}", e.getMessage());
            }
        });
    }

    private void removeTiproKeyFilter() {
        // If the filter is still pending or its retry is waiting, this returns early. A late
        // install can then attach the filter after TIPRO is stopped.
        if (!keyFilterInstalled || tiproKeyFilter == null) return;
        final EventHandler<KeyEvent> filterToRemove = tiproKeyFilter;
        keyFilterInstalled = false;
        Platform.runLater(() -> {
            try {
                for (Window w : Window.getWindows()) {
                    // Removal covers every Stage, because the removal pass cannot tell which one
                    // received the filter.
                    if (w instanceof Stage && w.getScene() != null) {
                        w.getScene().removeEventFilter(KeyEvent.ANY, filterToRemove);
                    }
                }
            } catch (Exception e) {
            }
        });
    }

    private void stopTiproThread() {
        if (tiproHidThread != null) {
            tiproHidThread.stopThread();
            tiproHidThread = null;
        }
        removeTiproKeyFilter();
    }

    /**
     * Replaces the PTT engine with one that captures the given device's reports into the sink;
     * closing the returned handle restores the normal engine. Empty when the capture could not
     * start, in which case the normal engine is restarted immediately.
     */
    public synchronized Optional<AutoCloseable> captureReports(
            HidDeviceSelection device, HidReportCapture.FrameSink sink) {
        // The normal engine is stopped first, so only the capturing engine reads the device's
        // reports.
        stopHidPttEngine();
        HidPttEngine capturing = HidPttEngine.capturing(new HidReportCapture(device, sink));
        capturing.start();
        // On a failed start the normal engine is restored before returning empty, so PTT stays
        // available.
        if (!capturing.isRunning()) {
            restartHidPttEngine();
            return Optional.empty();
        }
        hidPttEngine = capturing;
        return Optional.of(() -> endCapture(capturing));
    }

    private synchronized void endCapture(HidPttEngine capturing) {
        // Identity check, so a stale handle closed after a rebuild or a newer capture does not
        // tear down the current engine.
        if (hidPttEngine != capturing)
            return; // superseded: the engine was already rebuilt
        stopHidPttEngine();
        // No engine is restarted after capture ends while the plugin is disabled.
        if (enabled)
            restartHidPttEngine();
    }

    /**
     * Rebuilds the PTT engine so changed device profiles take effect, unless a capture session
     * is running; closing that session rebuilds the engine itself.
     */
    public synchronized void reloadDeviceProfiles() {
        if (!enabled)
            return;
        // Skips the rebuild while capturing. Closing the capture handle restarts the engine with
        // the current profiles.
        if (hidPttEngine != null && hidPttEngine.isCapturing())
            return;
        restartHidPttEngine();
    }

    private void restartHidPttEngine() {
        stopHidPttEngine();
        hidPttEngine = new HidPttEngine();
        hidPttEngine.start();
    }

    private void stopHidPttEngine() {
        if (hidPttEngine != null) {
            hidPttEngine.shutdown();
            hidPttEngine = null;
        }
    }

    private void stopCheckTimer() {
        if (deviceCheckTimer != null) {
            // Interrupts a check that is running now as well as stopping future ticks.
            deviceCheckTimer.cancel(true);
            deviceCheckTimer = null;
        }
    }

    private void stopUsbNotifier() {
        if (usbNotifier != null) {
            usbNotifier.stop();
            usbNotifier = null;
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
    public void setDebug(boolean debug) {
        logger.warn("DEBUG MODE {}", debug ? "ON" : "OFF");
        DEBUG = debug;
    }
}
