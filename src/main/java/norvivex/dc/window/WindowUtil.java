/*
 * Finds the top-left position that centers a child of a given size on the screen holding a window.
 */
package norvivex.dc.window;

import java.util.List;

import javafx.geometry.Point2D;
import javafx.geometry.Rectangle2D;
import javafx.stage.Screen;
import javafx.stage.Window;

public class WindowUtil {

    public static Point2D getCenter(Window window, double childWidth, double childHeight) {
        Rectangle2D stageRectangle = new Rectangle2D(window.getX(), window.getY(), window.getWidth(), window.getHeight());
        List<Screen> screens = Screen.getScreensForRectangle(stageRectangle);
        // Uses the first screen the window's rectangle touches, or the primary screen if it
        // touches none.
        Screen currentScreen = screens.size() > 0 ? screens.get(0) : Screen.getPrimary();
        // Full screen bounds, not visual bounds, are used. Example: screen minX 1920 and width
        // 1920 with childWidth 800 gives 1920 + 960 - 400 = 2480.
        double x = currentScreen.getBounds().getMinX() + currentScreen.getBounds().getWidth() * 0.5 - childWidth * 0.5;
        double y = currentScreen.getBounds().getMinY() + currentScreen.getBounds().getHeight() * 0.5 - childHeight * 0.5;
        return new Point2D(x, y);
    }
}
