/*
 * Tracks whether the map server connection is up and announces each change. The MapPlugin calls
 * onConnected and onDisconnected; each posts a MapToolConnectionEvent on the global event bus and
 * updates the flag that isConnected reads. The warning method is separate: it checks the MapToolJS
 * plugin, its external program and the MapPlugin on the JavaFX thread, and logs a localized
 * warning only when the program is running or starting without a server connection.
 */
package norvivex.plugins.maptooljs;

import java.util.logging.Logger;

import javafx.application.Platform;

import norvivex.Globals;
import norvivex.plugins.map.MapPlugin;
import norvivex.plugins.maptooljs.externalcontrollers.program.ExternalProgramController;
import norvivex.plugins.maptooljs.externalcontrollers.program.ExternalProgramState;
import norvivex.service.connection.ConnectionServiceListener;

public class MapConnectionListener implements ConnectionServiceListener {

    private static final Logger logger = Logger.getLogger(MapConnectionListener.class.getName());

    private boolean alertOnScreen;
    /**
     * Written only by the two callbacks below. It starts false, so isConnected reports no
     * connection until the first onConnected.
     */
    private boolean connected = false;

    public boolean isConnected() {
        return connected;
    }

    @Override
    public void onConnected() {
        logger.warning("Connected to map server.");
        // The event is posted before the flag is updated, so a subscriber that runs during the
        // post still sees the previous isConnected value.
        Globals.EVENT_BUS.post(new MapToolConnectionEvent(true));
        connected = true;
    }

    @Override
    public void onDisconnected() {
        Globals.EVENT_BUS.post(new MapToolConnectionEvent(false));
        connected = false;
        logger.warning("Disconnected from map server.");
    }

    public void showConnectionWarningAndDisableEditingIfNeeded() {
        // The checks run later on the JavaFX application thread, so this method returns before any
        // warning is logged.
        Platform.runLater(() -> {
            final MapToolJSPlugin mapToolJSPlugin = Globals.SERVICE.getPluginManager()
                    .getPlugin(MapToolJSPlugin.class);
            final ExternalProgramController externalProgramController =
                    mapToolJSPlugin.getExternalProgramController();
            final MapPlugin mapPlugin = Globals.SERVICE.getPluginManager().getPlugin(MapPlugin.class);
            // Any one of these conditions suppresses the warning: plugin disabled, no controller,
            // program stopping or stopped, MapPlugin already connected, or alertOnScreen set.
            if (!mapToolJSPlugin.isEnabled() ||
                    externalProgramController == null ||
                    externalProgramController.getState() == ExternalProgramState.Stopping ||
                    externalProgramController.getState() == ExternalProgramState.Stopped ||
                    mapPlugin.isConnected() ||
                    alertOnScreen) {
                return;
            }
            // getResourceByName falls back to the key text itself if the bundle lacks this entry.
            logger.warning(MapToolJSPlugin.getResourceByName("no_connection_to_server_warning"));
        });
    }

}
