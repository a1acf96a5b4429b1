/*
 * A square loading overlay that stacks an optional filled circle, an optional icon and a spinning
 * progress indicator. Children are added in that order, so the indicator is drawn on top.
 */
package norvivex.dc.component;

import javafx.scene.canvas.Canvas;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;

public class PreloaderToolPane extends StackPane {
    
    public PreloaderToolPane(double size) {
        init(size, null, null);
    }
    
    public PreloaderToolPane(double size, Color bgcolor, String iconClass) {
        init(size, bgcolor, iconClass);
    }
    
    public PreloaderToolPane(double size, Color bgcolor) {
        init(size, bgcolor, null);
    }

    private void init(double size, Color bgcolor, String iconClass) {
        
        if (bgcolor != null) {
            Canvas canvas = new Canvas(size, size);
            canvas.getGraphicsContext2D().setFill(bgcolor);
            // The circle fills the whole size-by-size canvas, giving a round background.
            canvas.getGraphicsContext2D().fillOval(0, 0, size, size);
            getChildren().add(canvas);
        }
        
        if (iconClass != null) {
            getChildren().add(new ToolIcon(iconClass));
        }
        
        ProgressIndicator uiProgress = new ProgressIndicator(ProgressIndicator.INDETERMINATE_PROGRESS);
        // The indicator is kept to 90% of the pane, e.g. size 40 gives at most 36, leaving a rim
        // of the circle visible.
        uiProgress.setMaxSize(size * 0.9, size * 0.9);
        setMaxSize(size, size);
        uiProgress.getStyleClass().add("t-rodon");
        getChildren().add(uiProgress);
    }
    
}
