/*
 * A clickable row of a selector label and a title label that acts as a check box. Each click flips
 * selectedProperty and adds or removes the "selected" style class so the look follows the state.
 */
package norvivex.dc.component;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

public class CustomCheckBox extends HBox {

    private final Label selector;

    private final Label label;

    public final BooleanProperty selectedProperty = new SimpleBooleanProperty();

    public CustomCheckBox(String text) {
        selector = new Label();
        selector.getStyleClass().add("selector");
        label = new Label(text);
        label.getStyleClass().add("title");

        // The style class changes only here, on clicks; setting selectedProperty from code leaves
        // it as it was.
        setOnMouseClicked((event) -> {
            selectedProperty.set(!selectedProperty.get());
            if (selectedProperty.get()) {
                getStyleClass().add("selected");
            } else {
                getStyleClass().remove("selected");
            }
        });

        getStyleClass().add("custom-check-box");
        getChildren().addAll(selector, label);
    }

    public Label getSelector() {
        return selector;
    }

    public Label getLabel() {
        return label;
    }

}
