/*
 * Runs an external map program alongside a local communication server and tracks their lifecycle
 * as an ExternalProgramState. start moves the state to Starting, registers the event-bus delegate
 * and queues executeStart on the shared executor. executeStart starts the server, calls the
 * subclass's execute, sets Started and then blocks on the server. stop sets Stopping, posts
 * MapToolStopEvent and calls kill, and only onProgramStop, reached on failures or from subclasses,
 * returns the state to Stopped. Each change is pushed to the handler list and the toggle listener,
 * and Started is mirrored into Globals.MAPTOOL_STATE.
 */
package norvivex.plugins.maptooljs.externalcontrollers.program;

import java.net.BindException;
import java.net.SocketException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javafx.application.Platform;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.map.MapPlugin;
import norvivex.plugins.maptooljs.externalcontrollers.communication.CommunicationServer;
import norvivex.plugins.maptooljs.externalcontrollers.events.MapToolStopEvent;

public abstract class ExternalProgramController {
    /**
     * The fixed port the server is started on, which is also the fallback value of
     * getCommunicationPort.
     */
    final static int PREFERRED_COMMUNICATION_PORT = 10010;
    final static boolean MAPTOOL_ACCEPTS_COMMUNICATION_PORT = false;

    /**
     * Evaluated once at class load: a file named debug.maptool in the working directory makes
     * every instance start only the communication server.
     */
    private final static boolean DEBUG_MAPTOOL = Files.exists(Paths.get("debug.maptool"));
    private static final Logger logger = LoggerFactory.getLogger(ExternalProgramController.class.getName());

    /**
     * Shared by reference with eventBusDelegate, so handlers added later are also seen by the
     * delegate.
     */
    private final List<Consumer<ExternalProgramState>> stateHandlers = new ArrayList<>();
    private CommunicationServer communicationServer;

    private ExternalProgramState state = ExternalProgramState.Stopped;

    private final EventBusExternalProgramDelegate eventBusDelegate = new EventBusExternalProgramDelegate();
    /**
     * The handler most recently passed to addStateHandler. onProgramStop removes it from the list,
     * so it receives states only until the program stops.
     */
    private Consumer<ExternalProgramState> currentStateConsumer;
    /**
     * A single listener set by addStateListener and kept outside the list, so onProgramStop never
     * removes it.
     */
    private Consumer<ExternalProgramState> mainToggleButtonStateConsumer;

    public ExternalProgramController() {
        if (DEBUG_MAPTOOL) {
            startServerForDebug();
        }
    }

    public ExternalProgramState getState() {
        return state;
    }

    private void setState(ExternalProgramState state) {
        // The global flag is true only for Started; Ready, Starting and the other states leave it
        // false.
        Globals.MAPTOOL_STATE = state == ExternalProgramState.Started;
        this.state = state;
        stateHandlers.forEach(consumer -> consumer.accept(state));
        if (mainToggleButtonStateConsumer != null) {
            mainToggleButtonStateConsumer.accept(state);
        }
    }

    public boolean isStarted() {
        // Ready counts as running too, as in debug mode, where only the server runs.
        return state == ExternalProgramState.Started || state == ExternalProgramState.Ready;
    }

    public void start() throws SocketException {
        // Only Stopped or Starting may proceed; any other state logs an error and returns without
        // a change.
        if (state != ExternalProgramState.Stopped && state != ExternalProgramState.Starting) {
            logger.error("Trying to start not stopped server.");
            return;
        }
        logger.warn("Starting external map tool. state:" + state);
        setState(ExternalProgramState.Starting);
        // Registering the delegate here lets ExternalProgramReadyEvent reach the handlers;
        // onProgramStop unregisters it.
        Globals.EVENT_BUS.register(eventBusDelegate);

        communicationServer = new CommunicationServer();

        // The launch and the blocking join run on the executor, so start returns at once with the
        // state still Starting, while user positions load on the caller's thread.
        Globals.EXECUTOR_SERVICE.execute(this::executeStart);
        final MapPlugin mapPlugin = Globals.SERVICE.getPluginManager().getPlugin(MapPlugin.class);
        mapPlugin.loadUsersLastPositions();
    }

    /**
     * The given handler always becomes currentStateConsumer, even if it was already registered,
     * but it is never added to the list twice.
     */
    public void addStateHandler(Consumer<ExternalProgramState> handler) {
        currentStateConsumer = handler;
        if (!stateHandlers.contains(handler)) {
            stateHandlers.add(handler);
        }
        eventBusDelegate.setStateHandlers(stateHandlers);
    }

    public void stop() {
        if (state == ExternalProgramState.Stopping || state == ExternalProgramState.Stopped) {
            logger.warn("Trying to stop maptool when it's stopped.");
            return;
        }

        logger.warn("Stopping external map tool");
        setState(ExternalProgramState.Stopping);
        // The stop event is posted before kill is called.
        Globals.EVENT_BUS.post(new MapToolStopEvent());
        kill();
    }

    /**
     * Started or Ready stops the program and Stopped starts it; Starting, Stopping and Error only
     * log. A SocketException from start resets the state to Stopped and notifies the user.
     */
    public void toggle() {
        if (isStarted())
            stop();
        else if (state == ExternalProgramState.Stopped) {
            try {
                start();
            } catch (SocketException e) {
                setState(ExternalProgramState.Stopped);
                logger.error(String.format("Failed to start external program. %s", ExceptionUtils.buildStackTrace(e)));
                Globals.NOTIFICATION_MANAGER.error(Globals.NOTIFICATION_BUNDLE.getString("start_maptool"), e);
            }
        }
        else
            logger.error(String.format("Trying to start/stop a server in other state. Current state is %s", state));
    }

    /**
     * A failure while stopping the server is reported, but the delegate is still unregistered, the
     * state set to Stopped and the handler removed.
     */
    protected void onProgramStop() {
        try {
            if (communicationServer != null)
                communicationServer.stop();

            communicationServer = null;
        } catch (Exception e) {
            Globals.NOTIFICATION_MANAGER.error(e);
        }

        Globals.EVENT_BUS.unregister(eventBusDelegate);
        // Stopped is published before the current handler is removed, so that handler still
        // receives it.
        setState(ExternalProgramState.Stopped);
        if (currentStateConsumer != null) {
            stateHandlers.remove(currentStateConsumer);
            currentStateConsumer = null;
        }
    }

    /**
     * Launches the program. Returning false makes executeStart report an error and roll back
     * through onProgramStop.
     */
    protected abstract boolean execute();

    protected abstract void kill();

    private void executeStart() {
        try {
            if (isStarted()) {
                throw new IllegalStateException("Starting an already started server.");
            }
            startCommunicationServer();

            boolean programStarted = execute();
            // If execute fails, the server is stopped and the state returns to Stopped, so start
            // can be called again.
            if (!programStarted) {
                logger.error("Failed to execute external map tool program.");
                Globals.NOTIFICATION_MANAGER.error(Globals.NOTIFICATION_BUNDLE.getString("start_maptool"));
                onProgramStop();
                return;
            }
            setState(ExternalProgramState.Started);
            // Joining the server blocks this executor task for as long as the server runs.
            communicationServer.getServer().join();
        } catch (BindException portTaken){
            logger.error(String.format("Communication port %d for external maptool is already in use by another T.Rodon instance on this machine. %s", PREFERRED_COMMUNICATION_PORT, ExceptionUtils.buildStackTrace(portTaken)));
            Globals.NOTIFICATION_MANAGER.error(Globals.NOTIFICATION_BUNDLE.getString("start_maptool"), String.format(Globals.NOTIFICATION_BUNDLE.getString("maptool_port_busy"), PREFERRED_COMMUNICATION_PORT));
            onProgramStop();
        }
        catch (Exception e) {
            logger.error(String.format("Failed to start communication server for external maptool. %s", ExceptionUtils.buildStackTrace(e)));
            Globals.NOTIFICATION_MANAGER.error(Globals.NOTIFICATION_BUNDLE.getString("start_maptool"), Globals.NOTIFICATION_BUNDLE.getString("start_maptool_server"));
            onProgramStop();
        }
    }

    private void startCommunicationServer() throws Exception {
         this.startAndGetCommunicationServer(PREFERRED_COMMUNICATION_PORT);
    }

    /**
     * Returns the port the server reports when it is positive, and 10010 otherwise, for example
     * when there is no server or the reported port is 0 or -1.
     */
    protected int getCommunicationPort() {
        if (communicationServer == null)
            return PREFERRED_COMMUNICATION_PORT;

        int bound = communicationServer.getListeningPort();
        return bound > 0 ? bound: PREFERRED_COMMUNICATION_PORT;
    }

    /**
     * The server is created now but started later: runLater defers to the JavaFX thread, which
     * hands the blocking start to the executor.
     */
    private void startServerForDebug() {
        communicationServer = new CommunicationServer();
        Platform.runLater(() -> {
            Globals.EXECUTOR_SERVICE.execute(this::executeStartServerForDebug);
        });
    }

    private void executeStartServerForDebug() {
        try {
            this.startCommunicationServer();
            // Debug mode goes straight to Ready, never Started, so Globals.MAPTOOL_STATE stays
            // false.
            setState(ExternalProgramState.Ready);
            communicationServer.getServer().join();
        } catch (Exception e) {
            // Here a failure is only logged and the state is left unchanged.
            logger.error(String.format("Failed to start communication server for external maptool on port %d. %s", getCommunicationPort(), ExceptionUtils.buildStackTrace(e)));
        }
    }

    public void addStateListener(Consumer<ExternalProgramState> consumer) {
        mainToggleButtonStateConsumer = consumer;
    }

    /**
     * Requires communicationServer to be already set by start or the debug path.
     */
    private CommunicationServer startAndGetCommunicationServer(int port) throws Exception {
        communicationServer.start(port);
        return communicationServer;
    }

}
