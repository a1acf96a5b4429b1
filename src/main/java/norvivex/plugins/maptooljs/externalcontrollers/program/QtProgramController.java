package norvivex.plugins.maptooljs.externalcontrollers.program;

import java.io.IOException;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.GeneratedConfig;
import norvivex.Globals;
import norvivex.WorkingDirectoryManager;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.common.OsUtils;
import norvivex.dc.common.ProcessUtils;
import norvivex.model.User;
import norvivex.plugins.maptooljs.MapToolJSPlugin;
import norvivex.plugins.tiles_server.SourceTilesPlugin;

public class QtProgramController extends ExternalProgramController {
    private final static Logger logger = LoggerFactory.getLogger(QtProgramController.class.getName());

    // Upper bound on waiting for a previous instance's background kill to
    // finish before launching again.
    static final long PENDING_KILL_WAIT_MS = 10_000;
    private static final long TASKKILL_WAIT_MS = 5_000;

    // Written by the process-monitor thread, read by kill() caller threads.
    // volatile gives cross-thread visibility without locks.
    private volatile Process process;

    // Tracked so the next launch can wait for an in-flight kill of the
    // previous instance to finish tearing its processes down.
    private volatile Future<?> pendingKill;

    @Override
    protected boolean execute() {
        // The launch runs on the shared executor, so true only means the work was queued; start
        // failures surface later as a notification from runApplication.
        Globals.EXECUTOR_SERVICE.execute(this::runApplication);
        return true;
    }

    @Override
    protected void kill() {
        logger.warn("Killing maptool process...");
        Process p = process;
        if (p != null) {
            p.destroy(); // returns immediately
        }

        // Track so a restart blocks until this taskkill finishes.
        try {
            // A later runApplication reads this future in awaitPendingKill, so it must be set
            // before the next launch can start.
            pendingKill = submitKill(this::killStrayProcesses);
        } catch (RejectedExecutionException e) {
            // Executor is shut down; fall back to inline best-effort kill so we
            // don't miss process cleanup.
            killStrayProcesses();
        }
    }

    // Overridable hook deciding where the stray-kill work runs.
    protected Future<?> submitKill(Runnable work) {
        return Globals.EXECUTOR_SERVICE.submit(work);
    }

    // Walk the process table and kill any surviving MapTool image.
    protected void killStrayProcesses() {
        // On non-Windows platforms only destroy() on the tracked process is attempted; child
        // images are not hunted down.
        if (!OsUtils.isWindows()) {
            return; // stray-kill is only done on Windows
        }
        try {
            if (ProcessUtils.isProcessRunning("map-tools.exe")) {
                // Each wait is capped at TASKKILL_WAIT_MS, so one stuck kill cannot hold the
                // executor thread indefinitely; the result of waitFor is ignored.
                ProcessUtils.killProcess("map-tools.exe").waitFor(TASKKILL_WAIT_MS, TimeUnit.MILLISECONDS);
            }
            if (ProcessUtils.isProcessRunning("MapTool.exe")) {
                ProcessUtils.killProcess("MapTool.exe").waitFor(TASKKILL_WAIT_MS, TimeUnit.MILLISECONDS);
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the executor or caller can still see the
            // interruption.
            Thread.currentThread().interrupt();
        } catch (Exception e) {
            logger.error(String.format("Failed to kill MapTool. %s", ExceptionUtils.buildStackTrace(e)));
        }
    }

    // Blocks up to PENDING_KILL_WAIT_MS for a previous instance's background
    // kill to finish, so the new launch does not race a kill still tearing down
    // the old MapTool image. Never throws.
    void awaitPendingKill() {
        Future<?> kill = pendingKill;
        if (kill == null) {
            return;
        }
        try {
            // A kill that threw is logged and ignored; a launch always proceeds after at most
            // PENDING_KILL_WAIT_MS.
            kill.get(PENDING_KILL_WAIT_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (TimeoutException e) {
            logger.warn("MapTool kill still running after {} ms; starting anyway", PENDING_KILL_WAIT_MS);
        } catch (Exception e) {
            logger.warn("MapTool kill failed: {}", e.toString());
        }
    }

    private void runApplication() {
        // Must run before exec so the old MapTool image is gone, or given up on, before a new one
        // starts.
        awaitPendingKill();

        try {
            QtProgramArguments arguments = createQtProgramArguments();
            // The gm_lk server config selects which launcher script runs; any non-empty value
            // counts as present.
            Boolean isGoogleMapsApiKey = !StringUtils.isEmpty(Globals.SERVICE.getServerManager().getConfig("gm_lk"));

            if (OsUtils.isWindows()) {
                if (isGoogleMapsApiKey) {
                    process = Runtime.getRuntime().exec(arguments.toCommand(String.format("%s/run_map_tools.bat", Globals.BIN_FOLDER)));
                } else {
                    process = Runtime.getRuntime().exec(arguments.toCommand(String.format("%s/run_maptool.bat", Globals.BIN_FOLDER)));
                }
            } else if (OsUtils.isUnix()) {
                if (isGoogleMapsApiKey) {
                    // On Unix the bin folder is passed twice: once as the script path prefix and
                    // once as the script's first argument.
                    process = Runtime.getRuntime().exec(arguments.toCommand(String.format("%s/run_map_tools.sh", Globals.BIN_FOLDER), Globals.BIN_FOLDER));
                } else {
                    process = Runtime.getRuntime().exec(arguments.toCommand(String.format("%s/run_maptool.sh", Globals.BIN_FOLDER), Globals.BIN_FOLDER));
                }
            } else {
                throw new RuntimeException("Trying to run external item on an unknown platform");
            }
            try {
                // Blocks this executor thread for the whole lifetime of MapTool.
                process.waitFor();
            } catch (InterruptedException e) {
                logger.error(e.getMessage());
                e.printStackTrace();
            } finally {
                logger.warn("maptool is stopped");
                // Runs on normal exit and on interruption, but not when exec itself throws
                // IOException.
                onProgramStop();
            }
        } catch (IOException e) {
            Globals.NOTIFICATION_MANAGER.error(Globals.NOTIFICATION_BUNDLE.getString("failed_to_start_ext_app"), e);
            logger.error(String.format("Failed to start MapTool app. %s", ExceptionUtils.buildStackTrace(e)));
            onProgramStop();
        }
    }

    @NotNull
    private QtProgramArguments createQtProgramArguments() {
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        QtProgramArguments arguments = new QtProgramArguments();

        // Without a logged-in user the launch still goes ahead with default, empty arguments.
        if (currentUser == null) {
            // We should log in before starting ext app
            return arguments;
        }

        MapToolJSPlugin mapToolJSPlugin = Globals.SERVICE.getPluginManager().getPlugin(MapToolJSPlugin.class);
        SourceTilesPlugin sourceTilesPlugin = Globals.SERVICE.getPluginManager().getPlugin(SourceTilesPlugin.class);
        boolean userLocal = sourceTilesPlugin.isUseLocalTiles();
        Boolean isServerConfigSat = !StringUtils.isEmpty(Globals.SERVICE.getServerManager().getConfig("sat"));
        Boolean isCurrentUserConfigAllowIh = "1".equals(currentUser.getConfig("allow_ih"));
        Boolean isCurrentUserConfigAlin = "1".equals(currentUser.getConfig("alin"));

        arguments.setMapPort(mapToolJSPlugin.getActiveServerPort());
        arguments.setCommunicationPort(getCommunicationPort());
        arguments.setUseLocalTiles(userLocal);
        arguments.setLogFolderName(WorkingDirectoryManager.getInstance().getPath());
        arguments.setLocale(Globals.getLocale().toString());

        if ("PTT100".equals(GeneratedConfig.THEME)) {
            arguments.setSimplifiedMode();
        }

        // Infsoft display needs all three: server sat config non-empty and both user flags exactly
        // "1".
        if (isServerConfigSat && isCurrentUserConfigAllowIh && isCurrentUserConfigAlin) {
            arguments.setCanShowInfsoft();
        }

        arguments.setTileServer(sourceTilesPlugin.getTileServer());
        arguments.setTileServerToken(sourceTilesPlugin.getTileServerToken());
        arguments.setMaxZoom(String.valueOf(Globals.SERVICE.getPluginManager().getPlugin(SourceTilesPlugin.class).getValidZoomValue()));
        return arguments;
    }

}
