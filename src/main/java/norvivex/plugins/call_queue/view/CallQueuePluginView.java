/*
 * An empty VBox root that grows in both directions inside VBox or HBox parents and carries its own
 * CSS style class.
 */
package norvivex.plugins.call_queue.view;

import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

public class CallQueuePluginView extends VBox {

    public CallQueuePluginView() {
        setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
        getStyleClass().add("call-queue-plugin-view");
    }
}
