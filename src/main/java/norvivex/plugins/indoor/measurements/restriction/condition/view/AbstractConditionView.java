/*
 * Base row for a filter condition in a JavaFX form. It owns an enable checkbox and a remove
 * button, which subclasses label and place among their own children, and it lets the row stretch
 * horizontally.
 */
package norvivex.plugins.indoor.measurements.restriction.condition.view;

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
    setHgrow(this, Priority.ALWAYS);
    getStyleClass().add("condition-view");
  }

  public abstract void validateAndSetDefaultValueIfNeeded();

  public CheckBox getEnableCheckBox() {
    return enableCheckBox;
  }

  public Button getRemoveButton() {
    return removeButton;
  }

  public void setOnRemoveAction(Callback callback) {
    // Each call replaces the button's previous action handler.
    removeButton.setOnAction(e -> callback.call());
  }
}
