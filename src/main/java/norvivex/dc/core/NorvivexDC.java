/*
 * JavaFX application entry point that checks the command line, takes a single-instance lock on the
 * working directory and prepares profiles, settings and TLS handling before launching JavaFX.
 * After launch, init registers service listeners and an optional local control server, and start
 * shows a splash that then builds one stage whose Frame swaps between the login and main FXML
 * views. Those swaps share mutable state (mCurrentController, frameState and the "currentStage"
 * property on mFrame), which the display methods check so that a view already shown or still
 * restoring is not loaded twice. Shutdown runs a fixed list of steps, each shielded from the
 * others' failures, then deletes session temp files and halts the JVM, first starting a new copy
 * when restarting on Windows.
 */
package norvivex.dc.core;

import com.sun.jna.Pointer;
import com.sun.jna.platform.win32.WinDef;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.concurrent.Executors;

import javafx.animation.PauseTransition;
import javafx.application.Application;
import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.fxml.JavaFXBuilderFactory;
import javafx.scene.CacheHint;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.image.Image;
import javafx.scene.text.Font;
import javafx.stage.Stage;
import javafx.util.Duration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.GeneratedConfig;
import norvivex.Globals;
import norvivex.WorkingDirectoryManager;
import norvivex.dc.Activity;
import norvivex.dc.ApplicationContext;
import norvivex.dc.FrameState;
import norvivex.dc.MainWindowController;
import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.common.OsUtils;
import norvivex.dc.common.PathUtils;
import norvivex.dc.common.ThreadUtil;
import norvivex.dc.component.splashscreen.SplashScreenManager;
import norvivex.dc.component.splashscreen.SplashScreenView;
import norvivex.dc.control.ControlServer;
import norvivex.dc.database.PersistenceHolder;
import norvivex.dc.window.Frame;
import norvivex.dc.window.about.AboutWindowController;
import norvivex.dc.window.server_checker.ServerCheckerController;
import norvivex.dc.window.settings.SettingsWindowController;
import norvivex.dc.window.tls.TlsTrustDialog;
import norvivex.kotlin.ColorHelper;
import norvivex.kotlin.CommonUtilsKt;
import norvivex.kotlin.KContext;
import norvivex.kotlin.utils.helpers.PropertyAliases;
import norvivex.plugins.Plugin;
import norvivex.plugins.maptooljs.MapToolJSPlugin;
import norvivex.plugins.maptooljs.externalcontrollers.program.ExternalProgramController;
import norvivex.profiles.ProfileManager;
import norvivex.profiles.ProfileMigration;
import norvivex.service.ConnectionSettings;
import norvivex.service.LicenseErrorListener;
import norvivex.service.NorvivexService;
import norvivex.settings.SettingsManager;
import norvivex.ui.utils.Animations;

public class NorvivexDC extends Application {

    public static final ApplicationContext APPLICATION_CONTEXT = new ApplicationContext();
    public static final SettingsManager SETTINGS = new SettingsManager();
    protected static final int TMANAGE_PORT = 64999;
    /**
     * Holds the lock for the life of the process; it is cleared only through
     * releaseSingleInstanceLock, which restart calls just before starting the new process.
     */
    private static SingleInstanceGuard singleInstanceGuard; //NOSONAR
    private Logger logger;
    private ControlServer controlServer;
    /**
     * Set by main so init knows the arguments were already parsed; when JavaFX starts the class
     * without main, init parses the raw parameters itself. It is volatile because main and init
     * run on different threads.
     */
    private static volatile boolean mainInvoked = false;
    /**
     * The controller of the view currently in the frame; replaceSceneContent stops and destroys it
     * before installing the next one.
     */
    private Activity mCurrentController; //NOSONAR this is here as its needed for creating/destroying activities when the UI is loaded
    private Frame mFrame;
    private NorvivexDCStage stage;
    /**
     * Created at the start of each view swap, so its id marks a view that is current or still
     * being restored; the display methods save, stop and null it before a swap to another view.
     */
    private FrameState frameState;
    /**
     * Null until the first replaceSceneContent call, which reads the native window pointer from
     * the scene.
     */
    private WinDef.HWND hWnd = null;
    /**
     * One shared timer, restarted on every render-scale change, so the saved size limits are put
     * back only once changes stop for 180 ms.
     */
    private final PauseTransition dpiRelaxPause = new PauseTransition(Duration.millis(180));

   /**
    * The order matters: arguments are checked before anything touches the disk, and the lock is
    * taken before migrations or settings change shared files.
    */
   public static void main(String[] args) {
           mainInvoked = true;
           var argError = new StringBuilder();
           // A nonzero code means the arguments were rejected; the error text is collected through
           // argError and the process exits with that same code after showing it.
           int parseCode = APPLICATION_CONTEXT.parseParametersOrReport(args, argError::append);
           if (parseCode != 0) {
               var detail = argError.toString();
               System.err.println(detail);         //NOSONAR
               showStartupArgumentErrorMessage(detail, parseCode);
               System.exit(parseCode);
           }
           // The working directory manager is created first because the lock below is keyed on its
           // path.
           WorkingDirectoryManager.getInstance();
           if (!takeSingleInstanceLock()) {
               // Another instance owns this working directory, so this one exits with status 0
               // after the message has been shown.
               System.exit(0);
           }
           JvmDiagnostics.configureHeapDumps();
           PrismStartupOptions.restoreDirtyRegionOptimization();
           // Both migrations run before the profile manager and settings are initialised.
           ProfileMigration.run();
           WorkingDirectoryManager.getInstance().migrateToNewStructureIfNeeded();
           ProfileManager.getInstance();
           SETTINGS.init();
           // Also registered in init, so registration happens even when JavaFX starts the class
           // without main.
           TlsTrustDialog.register();
           launch(args);
   }

    private static boolean takeSingleInstanceLock() {
        // tryAcquire yields null when the lock cannot be taken; the guard is kept in a static
        // field so the lock lasts until released.
        singleInstanceGuard = SingleInstanceGuard.tryAcquire(WorkingDirectoryManager.getInstance().getPath());
        if (singleInstanceGuard != null) {
            return true;
        }
        LoggerFactory.getLogger(NorvivexDC.class).error(
                "Another instance is already running on this working directory - exiting");
        showAlreadyRunningMessage();
        return false;
    }

    private static void releaseSingleInstanceLock() {
        singleInstanceGuard = releaseSingleInstanceLock(singleInstanceGuard);
    }

    /**
     * Tolerates a null guard and always returns null, so a caller can close and clear its field in
     * one assignment.
     */
    static SingleInstanceGuard releaseSingleInstanceLock(SingleInstanceGuard guard) {
        if (guard != null) {
            guard.close();
        }
        return null;
    }

    /**
     * Builds the full path of the executable followed by the original arguments; e.g. directory
     * "D", name "X.exe" and args ["-a","b"] give ["D" + separator + "X.exe", "-a", "b"], and null
     * or empty args give a single-element array.
     */
    static String[] buildRestartCommand(String directory, String executableName, String[] rawArgs) {
        int argCount = rawArgs == null ? 0 : rawArgs.length;
        var command = new String[1 + argCount];
        command[0] = directory + File.separator + executableName;
        if (argCount > 0) {
            System.arraycopy(rawArgs, 0, command, 1, argCount);
        }
        return command;
    }

    private static void showAlreadyRunningMessage() {
        var title = "Application already running";
        var message = "Another copy of the application is already running on this computer.";
        try {
            // Each text is replaced only if its key is found; if the title key exists but the
            // message key is missing, the localised title is shown with the English message.
            var bundle = ResourceBundle.getBundle("lang.norvivex");
            title = bundle.getString("app_already_running_title");
            message = bundle.getString("app_already_running");
        } catch (MissingResourceException ignored) {
            // keep defaults
        }
        // Runs before JavaFX is launched, so it cannot use a JavaFX Alert.
        PreLaunchMessage.show(title, message, 2, 0);
    }

    private static void showStartupArgumentErrorMessage(String detail, int exitCode) {
        var title = "Invalid command line";
        var lead = "The application was started with an invalid command line and cannot continue.";
        try {
            var bundle = ResourceBundle.getBundle("lang.norvivex");
            title = bundle.getString("startup_invalid_arguments_title");
            lead = bundle.getString("startup_invalid_arguments");
        } catch (MissingResourceException ignored) {
            // keep defaults
        }
        // The parser's detail follows the lead text after a blank line, and the process exits with
        // the parser's code.
        var message = lead + "\n\n" + detail;
        PreLaunchMessage.show(title, message, 0, exitCode);
    }

    /**
     * JavaFX calls this on its launcher thread before start, so nothing here may create or touch
     * UI nodes.
     */
    public void init() {
        logger = LoggerFactory.getLogger(NorvivexDC.class);
        TlsTrustDialog.register();
        if (!mainInvoked) {
            APPLICATION_CONTEXT.setParameters(getParameters().getRaw());
        }
        // Logged at warn level so it appears under stricter log settings; the password is reported
        // only as whether it is set.
        logger.warn("Startup parameters: server={} serverPort={} user={} passwordSet={} passwordSource={} autoLogin={} homeDir={} liveLog={} noServices={} controlEnabled={} controlPort={}",
                APPLICATION_CONTEXT.getServer(),
                APPLICATION_CONTEXT.getServerPort(),
                APPLICATION_CONTEXT.getUser(),
                APPLICATION_CONTEXT.getPassword() != null,
                APPLICATION_CONTEXT.getPasswordSource(),
                APPLICATION_CONTEXT.getAutoLogin(),
                APPLICATION_CONTEXT.getHomeDir(),
                APPLICATION_CONTEXT.getLiveLogging(),
                APPLICATION_CONTEXT.isNoServices(),
                APPLICATION_CONTEXT.isControlEnabled(),
                APPLICATION_CONTEXT.isControlEnabled() ? APPLICATION_CONTEXT.getControlPort() : "-"
        );
        final var connectionObserver = new CoreConnectionObserver(this);
        Globals.SERVICE.registerObserver(connectionObserver);
        Globals.SERVICE.getServerNotificationManager().registerServerNotificationListener(new LicenseErrorListener());
        Globals.APP = this;
        Globals.refreshAudioVideoSettings();
        Globals.refreshDebugMode();

        // The control server is optional; if binding fails the error is logged and startup
        // continues with controlServer left null, which stop checks.
        if (APPLICATION_CONTEXT.isControlEnabled()) {
            try {
                controlServer = new ControlServer(APPLICATION_CONTEXT.getControlPort());
                logger.warn("Control interface STARTED on 127.0.0.1:{}", controlServer.getListeningPort());
            } catch (IOException e) {
                logger.error("Control interface FAILED to start on port {}: {}", APPLICATION_CONTEXT.getControlPort(), e.getMessage());
            }
        } else {
            logger.warn("Control interface NOT started (no -ctl <port> specified)");
        }
    }

    @Override
    public void start(Stage stage) throws Exception {

        // The live console is opened before any window so log output can be followed from the
        // start.
        if (APPLICATION_CONTEXT.getLiveLogging()) {
            liveConsole();
        }

        stage.getIcons().add(new Image("img/norvivex-app-icon-57x57.png"));

        final SplashScreenView splashScreenView = new SplashScreenView();
        final SplashScreenManager splashScreenManager = new SplashScreenManager(splashScreenView);

        // If the version check fails, start returns after the alert and no main stage is ever
        // built.
        if (checkJavaVersion()) {

            Font.loadFont(getClass().getResource("/fonts/Roboto-Regular.ttf").toExternalForm(), 12);
            Font.loadFont(getClass().getResource("/fonts/Roboto-Bold.ttf").toExternalForm(), 12);
            Font.loadFont(getClass().getResource("/fonts/Roboto-Light.ttf").toExternalForm(), 12);
            Font.loadFont(getClass().getResource("/fonts/Roboto-Thin.ttf").toExternalForm(), 12);

            // The splash manager calls showLoginStage when the splash ends, which creates the real
            // stage.
            splashScreenManager.showSplashWithCallBack(stage, this::showLoginStage);
        }

    }

    private void liveConsole() {
        // Opens a separate cmd window through "start" that runs PowerShell Get-Content with -Wait
        // -Tail 10, showing the last ten log lines and then following the file; the work runs on
        // its own thread so start does not wait for the process.
        Executors.newSingleThreadExecutor().execute(() -> {
            final String logPath = WorkingDirectoryManager.getInstance().getLogPath();
            // Read log
            var command = "PowerShell -Command \"Get-Content -Path '" + logPath + "' -Wait -Tail 10\"";
            try {
                logger.error("Start CONSOLE");
                ProcessBuilder builder = new ProcessBuilder("cmd", "/c", "start", "cmd.exe", "/k", command);
                builder.start();

            } catch (IOException e) {
                logger.error(e.getMessage());
            }

        });
    }

    private boolean checkJavaVersion() {
        String versionString = System.getProperty("java.version");
        // Compares the version strings character by character: "1.7.0_80" is below "1.8" because
        // '7' < '8', while "17.0.2" is above it because '7' sorts after '.'.
        if (versionString.compareTo("1.8") < 0) {
            String title = Globals.mBundle.getString("java_update_needed");
            String header = Globals.mBundle.getString("java_version_out");
            String content = Globals.mBundle.getString("needed_java_version");

            Alert alert = new Alert(Alert.AlertType.INFORMATION);
            alert.setTitle(title);
            alert.setHeaderText(header);
            alert.setContentText(content);
            alert.getDialogPane().getStylesheets().add(getClass().getResource("/css/NorvivexTheme.css").toExternalForm());
            Stage dialogStage = (Stage) alert.getDialogPane().getScene().getWindow();
            dialogStage.getIcons().add(new Image(getClass().getResource("/img/norvivex-tab-icon-30x30.png").toString()));
            // Blocks until the user closes the alert, then start ends without showing a window.
            alert.showAndWait();
            return false;
        } else {
            return true;
        }
    }


    @Override
    public void stop() throws Exception {
        // The control server is shut down first so no remote command arrives while the rest of the
        // client is torn down.
        if (controlServer != null) {
            controlServer.shutdown();
            controlServer = null;
        }
        // stopApplication ends by halting the JVM, so stop does not return normally.
        stopApplication(() -> {
        });
    }

    private void stopApplication(Callback beforeHaltCallback) throws Exception {
        try {
            // Steps run in this order: the external map tool program, all windows, the service
            // connection, the shared executor and finally the persistence factory.
            runShutdownSequence(List.of(
                    new ShutdownStep("map tool shutdown", () -> {
                        // Either the plugin or its external controller may be null, in which case
                        // this step does nothing.
                        MapToolJSPlugin mapToolPlugin = Globals.SERVICE.getPluginManager().getPlugin(MapToolJSPlugin.class);
                        ExternalProgramController mapToolExternalController = mapToolPlugin != null
                                ? mapToolPlugin.getExternalProgramController()
                                : null;
                        if (mapToolExternalController != null) {
                            mapToolExternalController.stop();
                        }
                    }),
                    new ShutdownStep("closing windows", () -> Globals.WINDOWS_MANAGER.closeAllWindows()),
                    new ShutdownStep("service disconnect", () -> Globals.SERVICE.disconnectAndWait()),
                    new ShutdownStep("executor shutdown", () -> ThreadUtil.shutdownExecutorService(Globals.EXECUTOR_SERVICE, 10)),
                    new ShutdownStep("closing persistence factory", PersistenceHolder::closeEntityManagerFactory)
            ), beforeHaltCallback, () -> {
                GeneratedConfig.closeReader();
                KContext.Companion.cancelation();
                super.stop();
            });
        } finally {
            try {
                norvivex.dc.common.SessionTempFiles.session().deleteAll();
            } catch (Throwable t) {
                logger.warn("stopApplication: temp file cleanup failed, halting anyway", t);
            }
            Runtime.getRuntime().halt(0);
        }
    }

    /**
     * Like Runnable but allowed to throw checked exceptions, so calls such as super.stop() fit as
     * steps.
     */
    @FunctionalInterface
    interface ShutdownAction {
        void run() throws Exception;
    }

    /**
     * The name is used only in the warning logged when the step fails.
     */
    record ShutdownStep(String name, ShutdownAction action) {
    }

    /**
     * Each step runs in list order and any Throwable is logged and swallowed, so one failure never
     * skips the rest; e.g. if "service disconnect" throws, the executor and persistence steps
     * still run and a warning names "service disconnect". The relaunch callback, skipped when
     * null, runs after all steps and before finalCleanup.
     */
    static void runShutdownSequence(List<ShutdownStep> cleanup, Callback relaunch, ShutdownAction finalCleanup) {
        var log = LoggerFactory.getLogger(NorvivexDC.class);
        for (var step : cleanup) {
            try {
                step.action().run();
            } catch (Throwable t) {
                log.warn("stopApplication: {} failed, continuing", step.name(), t);
            }
        }
        if (relaunch != null) {
            try {
                relaunch.call();
            } catch (Throwable t) {
                log.warn("stopApplication: relaunch callback failed", t);
            }
        }
        try {
            finalCleanup.run();
        } catch (Throwable t) {
            log.warn("stopApplication: final cleanup failed, halting anyway", t);
        }
    }

    public Stage getStage() {
        return stage;
    }

    public void showAbout() {
        AboutWindowController.show();
    }

    public void showSettings() {
        SettingsWindowController.show();
    }

    public void showPortChecker() {
        ServerCheckerController.show();
    }

    /**
     * Restart starts a Windows .exe, so it is offered only on Windows.
     */
    public static boolean isSelfRestartSupported() {
        return OsUtils.isWindows();
    }

    /**
     * On other systems it only logs and returns, leaving the client running.
     */
    public void restart() {
        if (!isSelfRestartSupported()) {

            logger.warn("Self-restart is supported only on Windows; leaving the client running. Restart the application manually to apply the new settings.");
            return;
        }
        Callback beforeHaltCallback = () -> {
            try {
                var directory = PathUtils.getInstallPath();
                // Prefers the executable named after GeneratedConfig.THEME and falls back to
                // NorvivexDC.exe when that file is missing from the install directory.
                var executableName = GeneratedConfig.THEME.concat(".exe");
                if (!new File(directory + File.separator + executableName).exists()) {
                    executableName = "NorvivexDC.exe";
                }
                // The lock is released before starting the new process because this one has not
                // halted yet, and otherwise the new copy would find the working directory locked
                // and exit.
                releaseSingleInstanceLock();
                var command = buildRestartCommand(directory, executableName, APPLICATION_CONTEXT.getRawArgs());
                // The new process reuses the original raw arguments and starts in the install
                // directory; any failure is logged and shutdown still proceeds to halt.
                Runtime.getRuntime().exec(command, null, new File(directory));
            } catch (Exception ex) {
                logger.error(ExceptionUtils.buildStackTrace(ex));
            }
        };
        try {
            stopApplication(beforeHaltCallback);
        } catch (Exception exception) {
            logger.error(ExceptionUtils.buildStackTrace(exception));
        }
    }

    public void onFocusTakenByNotification() {
        // Posted with runLater so a notification on another thread can request focus safely on the
        // FX thread.
        Platform.runLater(() -> Globals.APP.getStage().requestFocus());
    }

    NorvivexService getService() {
        return Globals.SERVICE;
    }

    private void showStepM() {
        // Clears the fixed maximum size that the login view sets, so the main window can grow.
        stage.setMaxWidth(Double.MAX_VALUE);
        stage.setMaxHeight(Double.MAX_VALUE);
        try {
            replaceSceneContent("/fxml/MainWindow.fxml");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void displayMainWindow() {
        if (stageAlreadyCurrentOrInFlight("MainStage")) {
            return;
        }

        // The old state is saved and cleared first; otherwise replaceSceneContent would see a
        // frameState and might return early.
        if (frameState != null) {
            frameState.save();
            frameState.stop();
            frameState = null;
        }

        // Only the login view is faded out before the main view loads; in any other case the swap
        // starts at once.
        if (currentStageIsLogin()) {
            // fade out
            fadeOutCurrentContent(this::showStepM);
        } else {
            showStepM();
        }
    }

    private boolean stageAlreadyCurrentOrInFlight(String stageId) {
        // Because frameState is created at the start of a swap, this also catches a swap to
        // stageId that is still restoring.
        return frameState != null && stageId.equals(frameState.getId());
    }

    private void fadeOutCurrentContent(Runnable next) {
        var content = mFrame.getContent();
        // After the fade the old content is hidden and unmanaged so it takes no layout space
        // before next runs.
        Animations.opacityOutNode(content, 100, () -> {
            content.setVisible(false);
            content.setManaged(false);
            next.run();
        });
    }

    private void showStepL() {
        try {
            // Un-maximises before loading the login view, whose size is fixed later, and shows the
            // stage the first time it is used.
            stage.setMaximized(false);

            if (!stage.isShowing()) {
                stage.show();
            }
            replaceSceneContent("/fxml/Login.fxml");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void displayLogin() {
        // Two checks: the frame property covers a login view already shown, and frameState covers
        // one still being restored.
        if (currentStageIsLogin()) {
            return;
        }
        if (stageAlreadyCurrentOrInFlight("LoginStage")) {
            return;
        }

        if (frameState != null) {
            frameState.save();
            frameState.stop();
            frameState = null;
        }

        if (currentStageIsMain()) {
            fadeOutCurrentContent(this::showStepL);
        } else {
            showStepL();
        }
    }

    private void replaceSceneContent(String fxml) throws Exception {
        replaceSceneContent(fxml, null);
    }

    private boolean currentStageIsLogin() {
        // True only when the frame exists, has content and its "currentStage" property is
        // "LoginStage"; while a swap is restoring, the content is null, so this returns false.
        if (mFrame == null) return false;
        if (mFrame.getContent() == null) return false;
        var currentStage = mFrame.getProperties().get("currentStage");
        if (currentStage == null) return false;
        if (currentStage.equals("LoginStage")) {
            return true;
        }
        return false;
    }

    private boolean currentStageIsMain() {
        if (mFrame == null) return false;
        if (mFrame.getContent() == null) return false;
        var currentStage = mFrame.getProperties().get("currentStage");
        if (currentStage == null) return false;
        if (currentStage.equals("MainStage")) {
            return true;
        }
        return false;
    }

    private void replaceSceneContent(String fxml, Runnable runnable) throws Exception {
        // Any path other than the main window FXML is treated as the login view.
        if (fxml.equals("/fxml/MainWindow.fxml") && mCurrentController instanceof MainWindowController) {
            return;
        }
        var stageId = fxml.equals("/fxml/MainWindow.fxml") ? "MainStage" : "LoginStage";
        if (frameState != null && frameState.getId().equals(stageId)) {
            return;
        }
        FXMLLoader loader = new FXMLLoader();
        loader.setBuilderFactory(new JavaFXBuilderFactory());
        // The location is set as well as the stream so relative references inside the FXML
        // resolve, and the bundle supplies the %key texts.
        loader.setLocation(NorvivexDC.class.getResource(fxml));
        loader.setResources(Globals.mBundle);
        //NOSONAR: this is false positive, InputStream is close
        Node node;
        try (InputStream in = NorvivexDC.class.getResourceAsStream(fxml)) {
            node = loader.load(in);
        }
        // The new node stays hidden and unmanaged until the frame state has been restored.
        node.setManaged(false);
        node.setVisible(false);
        // The old controller is stopped and destroyed before the new one is created, so two
        // controllers are never live at once.
        if (mCurrentController != null) {
            mCurrentController.onStop();
            mCurrentController.onDestroy();
        }

        hWnd = new WinDef.HWND(new Pointer(CommonUtilsKt.getPointer(mFrame.getScene())));

        frameState = new FrameState(mFrame.getScene().getWindow(), stageId);

        mFrame.getProperties().put("currentStage", stageId);

        if (stageId.equals("MainStage")) {
            mFrame.setNode(null);
            stage.isMainWindow = true;
            // The root is cached with a speed hint while the window state is restored, and caching
            // is turned off again after the main content is in place.
            stage.getScene().getRoot().setCache(true);
            stage.getScene().getRoot().setCacheHint(CacheHint.SPEED);
            // The callback runs any extra action, then scaling and frame tracking start, the
            // controller is created and started, and the node goes in at opacity 0 so the fade-in
            // can reveal it.
            frameState.restore(true, () -> {
                if (runnable != null) {
                    runnable.run();
                }
                stage.initScaleFunctional();
                frameState.start();
                node.setOpacity(0);
                node.setVisible(true);
                node.setManaged(true);
                mCurrentController = loader.getController();
                mCurrentController.onCreate();
                mCurrentController.onStart();
                mFrame.scaleable = true;
                mFrame.setNode(node);
                stage.changeMinMaxSize();
                stage.setMaxWidth(Double.MAX_VALUE);
                stage.setMaxHeight(Double.MAX_VALUE);
                stage.getScene().getRoot().setCache(false);
                // Deferred with runLater so the fade starts after the node has been attached and
                // laid out.
                Platform.runLater(() -> Animations.opacityInNode(mFrame.getContent(), 100));
            });
        } else {
            stage.isMainWindow = false;
            mFrame.setNode(null);
            frameState.restore(true, () -> {
                mCurrentController = loader.getController();
                // The login controller is created before its node joins the frame and started
                // after, whereas the main controller gets both calls before its node is attached.
                mCurrentController.onCreate();
                node.setOpacity(0);
                node.setVisible(true);
                node.setManaged(true);
                mFrame.scaleable = false;
                mFrame.setNode(node);
                mCurrentController.onStart();

                Platform.runLater(() -> {
                    // CSS and layout are applied first so the root is measured before the window
                    // size is set.
                    stage.getScene().getRoot().applyCss();
                    stage.getScene().getRoot().layout();


                    // Minimum, current and maximum sizes are all set to the login size, which
                    // fixes the login window to that size.
                    stage.setMinWidth(PropertyAliases.LOGIN_STAGE_WIDTH);
                    stage.setMinHeight(PropertyAliases.LOGIN_STAGE_HEIGHT);
                    stage.setWidth(PropertyAliases.LOGIN_STAGE_WIDTH);
                    stage.setHeight(PropertyAliases.LOGIN_STAGE_HEIGHT);

                    stage.setMaxWidth(PropertyAliases.LOGIN_STAGE_WIDTH);
                    stage.setMaxHeight(PropertyAliases.LOGIN_STAGE_HEIGHT);
                    // A nested runLater starts the fade only after the resize has been handled.
                    Platform.runLater(() -> Animations.opacityInNode(mFrame.getContent(), 100));
                });
            });
        }
    }

    private void showLoginStage() {
        try {
            // Called once by the splash callback; it builds the stage, frame and scene that the
            // display methods reuse.
            stage = null;
            stage = new NorvivexDCStage().getView();

            mFrame = new Frame(true);
            mFrame.getChildren().add(ColorHelper.INSTANCE.getNode());

            Scene scene = new Scene(mFrame);
            scene.getStylesheets().add("/css/NorvivexTheme.css");
            stage.setScene(scene);

            // On every focus change the dialog service is pointed at this scene's root, so dialogs
            // attach to this window.
            stage.focusedProperty().addListener(observable -> {
                if (stage.getScene() != null && stage.getScene().getRoot() != null) {
                    Globals.DIALOGS_SERVICE.setRootContainer(stage.getScene().getRoot());
                }
            });

            // Starts tiny; the real size comes from the login view once it is loaded.
            stage.setHeight(50);
            stage.setWidth(50);
            // When the render scale changes (e.g. the window moves to a screen with another DPI),
            // the size limits are saved, lifted so the stage can size to its scene, and put back
            // by the shared pause 180 ms after the last change.
            stage.renderScaleXProperty().addListener(observable -> {
                var minW = stage.getMinWidth();
                var minH = stage.getMinHeight();
                var maxW = stage.getMaxWidth();
                var maxH = stage.getMaxHeight();
                stage.setMinWidth(0);
                stage.setMinHeight(0);
                stage.setMaxWidth(Double.MAX_VALUE);
                stage.setMaxHeight(Double.MAX_VALUE);
                Platform.runLater(stage::sizeToScene);
                // Stopping and replacing the handler means rapid scale changes end in a single
                // restore.
                dpiRelaxPause.stop();
                dpiRelaxPause.setOnFinished(e -> {
                    stage.setMinWidth(minW);
                    stage.setMinHeight(minH);
                    stage.setMaxWidth(maxW);
                    stage.setMaxHeight(maxH);
                });

                dpiRelaxPause.playFromStart();
            });

            displayLogin();

            var connectionSettings = SETTINGS.getSettings(ConnectionSettings.class);
            var runMinimized = connectionSettings.getApplicationSetting(6);
            // Boolean.valueOf is true only for "true" in any case, so a missing or other value
            // keeps the window visible.
            if (Boolean.valueOf(runMinimized)) {
                Globals.APP.getStage().setIconified(true);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void forceOpenPluginTR(Plugin pl) {
        forceOpenPluginTR(pl, false);
    }

    public WinDef.HWND gethWnd() {
        return hWnd;
    }

    public void forceOpenPluginTR(Plugin pl, boolean forceFocus) {
        Platform.runLater(() -> {
            // Looks for a window registered under the plugin's class name and falls back to the
            // main stage when none exists.
            var windowController = Globals.WINDOWS_MANAGER.getWindowById(pl.getClass().getName());
            Stage st;
            if (windowController != null) {
                st = windowController.getWindow();
            } else {
                st = getStage();
            }
            if (st == null) return;
            if (st.isIconified()) {
                st.setIconified(false);
            }

            // With forceFocus the window is hidden and shown again to bring it forward.
            if (forceFocus) {
                st.hide();
                st.show();
            }
            // Setting always-on-top and clearing it at once raises the window above others without
            // leaving it pinned.
            st.setAlwaysOnTop(true);
            st.setAlwaysOnTop(false);
            st.requestFocus();

        });
    }

    public void forceOpenRodon(boolean forceFocus) {
        // Reads the stage through Globals.APP rather than this instance's field.
        var APP = Globals.APP;
        Stage st = APP.stage;
        if (st == null) return;
        // Acts only when the stage is iconified: it restores and raises it, and a stage that is
        // not iconified is left untouched.
        if (st.isIconified()) {
            st.setIconified(false);
            st.setAlwaysOnTop(true);
            st.setAlwaysOnTop(false);
            st.requestFocus();
            return;
        }
    }
}
