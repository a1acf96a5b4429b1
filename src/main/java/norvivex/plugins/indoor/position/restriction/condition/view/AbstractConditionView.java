/*
 * Base row for a restriction condition: a horizontally growing HBox that creates an enable check
 * box and a remove button but does not place them. Subclasses fetch both through the getters,
 * label them, add them to their children and implement validation.
 */
package norvivex.plugins.indoor.position.restriction.condition.view;

import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;

import norvivex.dc.common.Callback;

public abstract class AbstractConditionView extends HBox {
    private final CheckBox enableCheckBox;
    private final Button removeButton;

    public AbstractConditionView() {
        enableCheckBox = new CheckBox();
        enableCheckBox.getStyleClass().add("enable-checkbox");

        removeButton = new Button();

        HBox.setHgrow(this, Priority.ALWAYS);

        getStyleClass().add("condition-view");
    }

    /**
     * Subclasses correct their own state here; UserConditionView, for example, unchecks the row
     * when no visible user is selected.
     */
    public abstract void validateAndSetDefaultValueIfNeeded();

    public CheckBox getEnableCheckBox() {
        return enableCheckBox;
    }

    public Button getRemoveButton() {
        return removeButton;
    }

    /**
     * The button's ActionEvent is dropped and only the callback runs; a second call replaces the
     * earlier handler, since setOnAction holds one handler.
     */
    public void setOnRemoveAction(Callback callback) {
        removeButton.setOnAction(event -> callback.call());
    }
}
