/*
 * StackPane that fills its HBox or VBox parent in both directions and carries the route list style
 * class and stylesheet.
 */
package norvivex.plugins.route_list;

import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

public class RouteListPluginView extends StackPane {

    public RouteListPluginView() {
        super();

        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
        this.getStyleClass().add("routelist-plugin-view");
        this.getStylesheets().addAll(
                "/css/plugins/route_list/route_list.css"
        );
    }
}
