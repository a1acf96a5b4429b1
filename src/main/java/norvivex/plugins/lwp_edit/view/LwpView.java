/*
 * An empty vertical container with the lwpContainer style class that stretches in both directions
 * inside a VBox or HBox parent.
 */
package norvivex.plugins.lwp_edit.view;

import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

public class LwpView extends VBox {

    public LwpView() {
        getStyleClass().addAll("lwpContainer");
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }
}
