/*
 * Turns a button into an icon button. The paths are grouped at unit scale and placed in a 24 by 24
 * pane that becomes the graphic. The background is transparent, and the icon sits left of the
 * label text with an 8 pixel gap.
 */
package norvivex.plugins.user_monitoring.view;

import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ContentDisplay;
import javafx.scene.layout.StackPane;
import javafx.scene.shape.SVGPath;

public class UserMonitoringButtonUtils {
    private static final int ICON_WIDTH = 24;
    private static final int ICON_HEIGHT = 24;

    public static void styleAsIconButton(Button button, SVGPath... paths) {
        Group svgGroup = new Group(paths);
        svgGroup.setScaleX(1.0);
        svgGroup.setScaleY(1.0);

        StackPane iconContainer = new StackPane(new Node[]{svgGroup});
        // Min, preferred and max sizes are all set, so the pane stays 24 by 24 whatever size the
        // paths are.
        iconContainer.setPrefSize(ICON_WIDTH, ICON_HEIGHT);
        iconContainer.setMinSize(ICON_WIDTH, ICON_HEIGHT);
        iconContainer.setMaxSize(ICON_WIDTH, ICON_HEIGHT);

        button.setGraphic(iconContainer);
        button.setStyle("-fx-background-color: transparent; -fx-padding: 4 8 4 8;");
        button.setContentDisplay(ContentDisplay.LEFT);
        button.setGraphicTextGap(8.0);
    }
}
