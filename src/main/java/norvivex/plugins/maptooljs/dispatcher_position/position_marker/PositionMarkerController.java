/*
 * Opens a modal window where the user marks a position on a map and passes the chosen coordinate
 * string to the consumer given at construction. The view calls back into onSave or onCancel. Both
 * end by closing the window and unregistering the connection observer that the constructor
 * registered.
 */
package norvivex.plugins.maptooljs.dispatcher_position.position_marker;

import java.util.function.Consumer;

import norvivex.Globals;
import norvivex.dc.window.NorvivexWindow;
import norvivex.dc.window.WindowController;
import norvivex.plugins.maptooljs.MapToolJSPlugin;
import norvivex.service.NorvivexService;

public class PositionMarkerController extends WindowController implements NorvivexService.ConnectionObserver {

    public static final String ID = "position_marker";

    private final PositionMarkerWindow window;
    private final PositionMarkerView view;

    private final Consumer<String> coordinatesConsumer;

    public PositionMarkerController(Consumer<String> coordinatesConsumer){
        window = new PositionMarkerWindow(MapToolJSPlugin.getResourceByName("mark_your_position"));
        view = new PositionMarkerView(this);
        window.setContent(view);
        this.coordinatesConsumer = coordinatesConsumer;
        Globals.SERVICE.registerObserver(this);
    }

    @Override
    public String getId() {
        return ID;
    }

    @Override
    public NorvivexWindow getWindow() {
        return window;
    }

    public void onSave(final String coordinates){
        coordinatesConsumer.accept(coordinates);
        // Saving reuses the cancel path, so the window is closed only after the consumer has
        // received the coordinates.
        onCancel();
    }

    public void onCancel(){
        Globals.WINDOWS_MANAGER.closeWindow(this);
        Globals.SERVICE.unregisterObserver(this);
    }

    @Override
    public void onConnectionStateChanged(int state) {
        // Closes the window through the same path as Cancel when the service reports state 4;
        // other states are ignored.
        if (state == 4) {
            onCancel();
        }
    }

    @Override
    public void onError(int error, String details) {}

}
