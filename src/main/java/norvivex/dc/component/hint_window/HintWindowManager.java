/*
 * Shows one hint near a screen point and hides any hint this manager showed before. It then moves
 * the hint so it stays inside the screen that holds the point.
 */
package norvivex.dc.component.hint_window;

import com.sun.javafx.util.Utils;

import javafx.geometry.Rectangle2D;
import javafx.stage.Screen;

import norvivex.Globals;

public class HintWindowManager {
    private final static Long PAUSE_VALUE = 3000L;
    /**
     * The hint this manager showed last, kept so the next call can hide it.
     */
    private HintWindow hintWindow = null;

    public void showHintWindow(String text, int x, int y){
        if(hintWindow != null)
            hintWindow.hide();

        hintWindow = new HintWindow(text);

        HintWindowController controller = new HintWindowController(hintWindow);
        hintWindow.setController(controller);

        Globals.WINDOWS_MANAGER.show(controller);

        Screen currentScreen = Utils.getScreenForPoint(x, y);
        // If that screen holds a full-screen stage, its full bounds are used; otherwise the visual
        // bounds are used, which leave out areas such as the taskbar.
        Rectangle2D screenBounds = Utils.hasFullScreenStage(currentScreen) ? currentScreen.getBounds() : currentScreen.getVisualBounds();

        double newX = x;
        double newY = y;

        // Example: with x = 1800, width 300 and maxX 1920, 2100 > 1920, so newX = 1920 - 300 - 10
        // = 1610. The size is read after show, once the window has been sized.
        if((x + hintWindow.getWidth()) > screenBounds.getMaxX())
            newX = screenBounds.getMaxX() - hintWindow.getWidth() - 10;

        if((y + hintWindow.getHeight()) > screenBounds.getMaxY())
            newY = screenBounds.getMaxY() - hintWindow.getHeight() - 10;

        hintWindow.setX(newX);
        hintWindow.setY(newY);
    }
}
