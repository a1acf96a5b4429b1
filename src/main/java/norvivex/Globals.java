/*
 * Holds application-wide state in static fields: shared services, executors, the event bus,
 * localisation bundles, fonts and display flags. Field initializers and static blocks run in
 * source order. The app name comes from GeneratedConfig.TYPE, BIN_FOLDER from system properties,
 * the language bundles from getLocale, which reads NorvivexDC.SETTINGS, and the voice folder and
 * fonts are set up last. An exception in any of these steps, such as an unknown type, leaves the
 * class unusable. The refresh methods re-read stored settings, and the show flags are mirrored
 * into JavaFX properties that change only on the FX thread.
 */
package norvivex;

import com.google.common.eventbus.EventBus;
import com.google.gson.Gson;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

import javafx.application.Platform;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;
import javafx.scene.text.Font;

import org.slf4j.LoggerFactory;

import norvivex.dc.common.ThreadUtil;
import norvivex.dc.common.operations.GongOnScreenControl;
import norvivex.dc.core.NorvivexDC;
import norvivex.dc.journal.StandardUserNotificationManger;
import norvivex.dc.journal.UserNotificationManager;
import norvivex.dc.window.WindowsManager;
import norvivex.modules.audio.AudioEngine;
import norvivex.modules.audio.JavaAudioEngine;
import norvivex.modules.multimedia.data.AudioSettings;
import norvivex.modules.player_video.data.sample.LocalMediaSampleRepository;
import norvivex.service.AudioVideoSettings;
import norvivex.service.DebugSettings;
import norvivex.service.GongController;
import norvivex.service.LanguageSettings;
import norvivex.service.NorvivexFocusManager;
import norvivex.service.NorvivexService;
import norvivex.service.dialogs.DialogsService;

public class Globals {

    public static String NAME;
    public static final int PROTOCOL_VERSION = 0x50203;

    public static final String IMG_PATH = "img/";
    /**
     * Loaded with the JVM default locale, unlike the language bundles further down, which use
     * getLocale.
     */
    public static final ResourceBundle SVG_BUNDLE = ResourceBundle.getBundle("svgs");
    /**
     * The kk pattern prints hours 1 to 24, so five minutes past midnight prints as 24:05:00.
     */
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("kk:mm:ss");
    /**
     * Hour and minute first, then day, month and four-digit year, with the same 1-to-24 hour
     * field.
     */
    public static final String MAIN_DATETIME_FORMAT = "kk:mm dd.MM.yyyy";
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(MAIN_DATETIME_FORMAT);
    public static final NorvivexService SERVICE = new NorvivexService();
    public static final DialogsService DIALOGS_SERVICE = new DialogsService();
    public static final NorvivexFocusManager FOCUS_PROVIDER = new NorvivexFocusManager();
    public static final String PATH_CSS_NORVIVEX = "/css/NorvivexTheme.css";

    /**
     * Shared background executor; its sizing and thread naming come from ThreadUtil with the
     * values 64 and "norvivex-bg".
     */
    public static final ExecutorService EXECUTOR_SERVICE = ThreadUtil.newBoundedCachedThreadPool(64, "norvivex-bg");
    // One virtual thread per task.
    public static final ExecutorService VIRTUAL_EXECUTOR_SERVICE = Executors.newVirtualThreadPerTaskExecutor();
    public static final WindowsManager WINDOWS_MANAGER = new WindowsManager();
    /**
     * Guava's EventBus calls subscribers on the thread that posts the event, so a subscriber that
     * changes JavaFX nodes has to switch to the FX thread itself.
     */
    public static final EventBus EVENT_BUS = new EventBus();
    public static final UserNotificationManager NOTIFICATION_MANAGER = new StandardUserNotificationManger();

    // Service to handle gong actions.
    public static final GongController GONG_CONTROLLER = new GongController();

    public static final String BIN_FOLDER;


    // Report URL = Sentry DSN
    public static final String REPORT_URL = "https://SENTRY_PUBLIC_KEY@o0.ingest.sentry.io/0";
    public static final String TLS_ALGORITHM = "TLSv1.2";

    public static final String APPLICATION_TYPE_TRODON = "TRSMART";
    public static final String APPLICATION_TYPE_TFLEX = "TRPTT";
    public static final String APPLICATION_TYPE_TRPRO = "WUNDERKIND-TRPro";
    static {
        // Runs after the fields above and initializes GeneratedConfig here. A null TYPE makes the
        // string switch throw NullPointerException, and any value other than the three constants
        // throws, so Globals fails to initialize.
        String type = GeneratedConfig.TYPE;
        switch (type) {
            case APPLICATION_TYPE_TRODON -> NAME = "T.RODON";
            case APPLICATION_TYPE_TFLEX -> NAME = "T.FLEX";
            case APPLICATION_TYPE_TRPRO -> NAME = "TRPro";
            default -> throw new RuntimeException("Unknown app type.");
        }
    }

    private static final boolean LOCAL_RUN;

    static {
        String localRunValue = System.getProperty("NORVIVEX_LOCAL_RUN");
        // Only the exact, case-sensitive string "true" turns a local run on; an absent property or
        // "TRUE" leaves it off.
        LOCAL_RUN = (localRunValue != null && localRunValue.equals("true"));
        // In a local run the folder is taken from norvivex.BIN_FOLDER and is null when that
        // property is unset; otherwise it is the working directory plus "/bin", so /opt/app
        // becomes /opt/app/bin.
        BIN_FOLDER = LOCAL_RUN ? System.getProperty("norvivex.BIN_FOLDER") :
                String.format("%s/bin", System.getProperty("user.dir"));
    }

    /**
     * Volatile, so an instance set on one thread is visible to readers on other threads without
     * locking.
     */
    public static volatile NorvivexDC APP;

    public static boolean MAPTOOL_STATE = false;

    /**
     * Created lazily by getLocale and then cached for the rest of the run.
     */
    private static Locale locale = null;

    /**
     * The first of these bundle lookups calls getLocale during class initialization, so the locale
     * is fixed from the stored language setting at that point. mBundle and mBundleBrand are not
     * final and can be swapped later; the two final bundles keep the startup locale.
     */
    public static ResourceBundle mBundle = ResourceBundle.getBundle("lang.norvivex", getLocale());
    public static ResourceBundle mBundleBrand = ResourceBundle.getBundle("lang.brand", getLocale());
    public static final ResourceBundle NOTIFICATION_BUNDLE = ResourceBundle.getBundle("lang.ErrorMessages", getLocale());
    public static final ResourceBundle dialogBundle = ResourceBundle.getBundle("lang.DialogsWindow", getLocale());

    private static boolean onCallState;

    static {
        // Points the default save path of media samples at the folder WorkingDirectoryManager
        // returns for "voice".
        LocalMediaSampleRepository.setDefaultSavePath(
                WorkingDirectoryManager
                .getInstance()
                .createFolderInWorkingDirectoryIfNotExist("voice"));
    }

    /**
     * Repeats the startup step, so the save path follows whatever folder WorkingDirectoryManager
     * returns for "voice" at the time of the call.
     */
    public static void updateVoicePath(){
        LocalMediaSampleRepository.setDefaultSavePath(
                WorkingDirectoryManager.getInstance()
                        .createFolderInWorkingDirectoryIfNotExist("voice"));
    }

    public static boolean isOnVCallState() {
        return onCallState;
    }

    public static void setOnVCallState(boolean onCallState) {
        Globals.onCallState = onCallState;
    }

    /**
     * Starts as default settings until setAudioVideoSettings or refreshAudioVideoSettings replaces
     * it.
     */
    public static AudioSettings AUDIO_VIDEO_SETTING = new AudioSettings();

    /**
     * Volatile flags readable from any thread; the property wrappers below carry the same values
     * for JavaFX bindings.
     */
    private static volatile boolean showUserIDs;
    private static volatile boolean showGroupIdx;
    // JavaFX mirrors of the show flags, mutated only on the FX thread (onFxThread).
    private static final ReadOnlyBooleanWrapper showUserIdsProperty = new ReadOnlyBooleanWrapper(false);
    private static final ReadOnlyBooleanWrapper showGroupIdxProperty = new ReadOnlyBooleanWrapper(false);
    // Whether calls are shown in the main window / communication pan. Both default to off.
    private static volatile boolean showCallsInMainWin;
    private static volatile boolean showCallsInPan;

    /** Debug mode is off by default. */
    private static volatile boolean debugMode;

    /**
     * Synchronized so that concurrent first callers create a single locale. Later calls return the
     * cached one even if the language setting has changed since.
     */
    public static synchronized Locale getLocale() {
        if (locale == null)
            locale = createLocale();
        return locale;
    }

    public static void initLogger() {

        createLogFolderIfNotExist();

    }

    private static void createLogFolderIfNotExist() {
        // The string ends in a slash and is resolved against the process working directory; if
        // getPath returns an absolute path, resolve yields that path unchanged.
        String logPath = String.format("%s/log/", WorkingDirectoryManager.getInstance().getPath());
        Path path = Paths.get("").toAbsolutePath().resolve(logPath);

        if (Files.exists(path))
            return;

        // createDirectory makes only the last path element, so a missing parent or a folder
        // created in the meantime ends up in the catch, where it is only logged.
        try {
            Files.createDirectory(path);
        } catch (IOException e) {
            LoggerFactory.getLogger(Globals.class).error(e.getMessage());
        }

    }

    /**
     * Searches the brand bundle first, then the main bundle, then the SVG bundle, and the first
     * one holding the key wins. A key found in none comes back marked, so "title" returns
     * "#title".
     */
    public static String getLocalisedString(String bundleString) {
        String value;
        if (mBundleBrand.containsKey(bundleString)) {
            value = mBundleBrand.getString(bundleString);
        } else if (mBundle.containsKey(bundleString)) {
            value = mBundle.getString(bundleString);
        } else if (SVG_BUNDLE.containsKey(bundleString)) {
            value = SVG_BUNDLE.getString(bundleString);
        } else { //If there is no any values in bundle, that means system should be check bundle string for valid.
            value = "#" + bundleString;
        }
        return value;
    }

    /**
     * Reads LANGUAGE_ID from the stored language settings. A null string or a null locale from
     * createLocale falls back to the JVM default locale. Because this runs during Globals
     * initialization, NorvivexDC.SETTINGS must already answer at that point.
     */
    private static Locale createLocale() {
        Locale locale;
        LanguageSettings languageSettings = NorvivexDC.SETTINGS.getSettings(LanguageSettings.class);

        String localeString = languageSettings.getApplicationSetting(LanguageSettings.LANGUAGE_ID);

        locale = (localeString != null) ? languageSettings.createLocale(localeString) : null;

        if (locale == null) {
            locale = Locale.getDefault();
        }

        return locale;
    }

    /**
     * Null is ignored and the current settings stay. Otherwise the field changes at once on the
     * calling thread, while the gong control is updated on the FX thread, either directly or
     * queued with runLater.
     */
    public static void setAudioVideoSettings(AudioSettings settings){
        if (settings != null) {
            Globals.AUDIO_VIDEO_SETTING = settings;
            // Let the on-screen gong control follow the new settings.
            if (Platform.isFxApplicationThread()) {
                GongOnScreenControl.follow(settings);
            } else {
                Platform.runLater(() -> GongOnScreenControl.follow(settings));
            }
        }
    }

    /**
     * Re-reads the stored audio/video settings into {@link #AUDIO_VIDEO_SETTING}. A blank read is
     * retried once (see {@link #storedAudioSettings(Supplier)}); when nothing is stored, default
     * settings are applied. If the settings cannot be read, the previous ones are kept.
     */
    public static void refreshAudioVideoSettings() {
        try {
            AudioVideoSettings settings = NorvivexDC.SETTINGS.getSettings(AudioVideoSettings.class);
            int key = AudioVideoSettings.SettingsKeys.AUDIO_VIDEO_CAM_JSON_SETTING.getKey();
            String json = storedAudioSettings(() -> settings.getApplicationSetting(key));
            // Gson returns null for null or empty input, which leads to default AudioSettings on
            // the next line; malformed JSON throws and ends in the catch, so the previous settings
            // stay.
            AudioSettings fromStorage = new Gson().fromJson(json, AudioSettings.class);
            setAudioVideoSettings(fromStorage != null ? fromStorage : new AudioSettings());
        } catch (Exception settingsUnreadable) {
            LoggerFactory.getLogger(Globals.class).warn(
                    "Could not read the audio/video settings, keeping the previous ones: {}",
                    settingsUnreadable.getMessage());
        }
    }

    /** Reads the stored settings, reading a second time if the first read is blank. */
    static String storedAudioSettings(Supplier<String> read) {
        // Retries exactly once, with no pause. If both reads are blank, the second result (null,
        // empty or whitespace) is returned as is, and the warning is logged only when the second
        // read has content.
        String stored = read.get();
        if (stored != null && !stored.isBlank()) {
            return stored;
        }
        stored = read.get();
        if (stored != null && !stored.isBlank()) {
            LoggerFactory.getLogger(Globals.class).warn(
                    "Audio/video settings were read during the profile-switch window; the second read answered");
        }
        return stored;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    /**
     * Applies the debug-mode setting to everything it governs: more verbose audio diagnostics
     * and DEBUG logging for the client loggers.
     */
    public static void setDebugMode(boolean debugMode) {
        // The field is set first, then the audio engine and the log filter follow.
        // ClientDebugLogFilter.apply does nothing when called again with the current value, so
        // repeated calls leave the root level as it is.
        Globals.debugMode = debugMode;
        JavaAudioEngine.setDiagnosticLogging(debugMode);
        ClientDebugLogFilter.apply(debugMode);
    }

    /** Picks the current debug-mode setting up from the stored settings. */
    public static void refreshDebugMode() {
        try {
            DebugSettings settings = NorvivexDC.SETTINGS.getSettings(DebugSettings.class);
            String json = settings.getApplicationSetting(DebugSettings.SettingsKeys.OPTIONAL_DEBUG_MODE.getKey());
            // parseBoolean gives true only for "true" in any case; null or any other text gives
            // false, so an unset setting switches debug mode off.
            setDebugMode(Boolean.parseBoolean(json));
        } catch (Exception settingsUnreadable) {
            LoggerFactory.getLogger(Globals.class).warn(
                    "Could not read the debug-mode setting, keeping {}: {}", debugMode,
                    settingsUnreadable.getMessage());
        }
    }

    public static void setShowUserIds(boolean setShowUserIDs) {
        // The lambda reads the field when it runs, so after two quick calls the property ends up
        // with the latest value rather than each value in turn.
        showUserIDs = setShowUserIDs;
        // Update the FX property on the FX thread (see showUserIdsProperty).
        onFxThread(() -> showUserIdsProperty.set(showUserIDs));
    }

    /**
     * Read-only view: callers can bind to it or listen to it, but only the setter changes it.
     */
    public static ReadOnlyBooleanProperty showUserIdsProperty() {
        return showUserIdsProperty.getReadOnlyProperty();
    }

    public static boolean isShowUserIDs(){
        return showUserIDs;
    }

    public static boolean isShowGroupIdx() {
        return showGroupIdx;
    }

    public static void setShowGroupIdx(boolean showGroupIdx) {
        Globals.showGroupIdx = showGroupIdx;
        // Update the FX property on the FX thread (see showGroupIdxProperty).
        onFxThread(() -> showGroupIdxProperty.set(Globals.showGroupIdx));
    }

    public static ReadOnlyBooleanProperty showGroupIdxProperty() {
        return showGroupIdxProperty.getReadOnlyProperty();
    }

    /**
     * Runs the task at once on the FX thread; from any other thread it is queued with runLater,
     * which keeps the order of posting.
     */
    private static void onFxThread(Runnable r) {
        if (Platform.isFxApplicationThread()) r.run();
        else Platform.runLater(r);
    }

    /**
     * Plain volatile flags with no JavaFX mirror; listeners are not notified when they change.
     */
    public static void setShowCallsInMainWin(boolean show) { showCallsInMainWin = show; }

    public static void setShowCallsInPan(boolean show) { showCallsInPan = show; }

    public static boolean isShowCallsInMainWin() { return showCallsInMainWin; }

    public static boolean isShowCallsInPan() { return showCallsInPan; }

    /**
     * An instance method, so callers need a Globals object even though it only delegates to the
     * static SERVICE.
     */
    public AudioEngine getAudioEngine() {
        return SERVICE.getAudioEngine();
    }

    /**
     * Roboto Medium fonts, loaded at startup via {@link Font#loadFont(String, double)}, which
     * registers the family with JavaFX. Falls back to the "System" family if the font cannot be loaded.
     */
    private static final String ROBOTO_MEDIUM_FAMILY;

    public static Font R_MEDIUM_10;
    public static Font R_MEDIUM_12;
    public static Font R_MEDIUM_14;
    public static Font R_MEDIUM_18;
    public static Font R_MEDIUM_24;
    public static Font R_MEDIUM_80;

    static {
        // The font file has to be on the classpath: getResource returns null otherwise and
        // toExternalForm throws. loadFont returns null when the file cannot be loaded as a font,
        // and then the System family is used.
        Font probe = Font.loadFont(Globals.class.getResource("/fonts/Roboto-Medium.ttf").toExternalForm(), 12);
        ROBOTO_MEDIUM_FAMILY = probe != null ? probe.getFamily() : "System";
        // Each of the six fonts uses the same family and differs only in size, from 10 to 80
        // points.
        R_MEDIUM_10 = Font.font(ROBOTO_MEDIUM_FAMILY, 10);
        R_MEDIUM_12 = Font.font(ROBOTO_MEDIUM_FAMILY, 12);
        R_MEDIUM_14 = Font.font(ROBOTO_MEDIUM_FAMILY, 14);
        R_MEDIUM_18 = Font.font(ROBOTO_MEDIUM_FAMILY, 18);
        R_MEDIUM_24 = Font.font(ROBOTO_MEDIUM_FAMILY, 24);
        R_MEDIUM_80 = Font.font(ROBOTO_MEDIUM_FAMILY, 80);
    }
}
