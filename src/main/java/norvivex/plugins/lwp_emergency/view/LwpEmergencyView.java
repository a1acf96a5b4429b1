/*
 * Plain VBox container styled as lwpContainer that asks to grow both ways inside a VBox or HBox
 * parent.
 */
package norvivex.plugins.lwp_emergency.view;

import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

public class LwpEmergencyView extends VBox {

    public LwpEmergencyView() {
        getStyleClass().addAll("lwpContainer");

        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }
}
