/*
 * Shows a row's selected flag as a check box that only mirrors the wrapper's selected property and
 * takes no mouse input of its own. The cell registers itself as a listener on the property of the
 * item it currently shows. It drops that registration on every reuse, so it observes at most one
 * wrapper at a time.
 */
package norvivex.plugins.route_list.list.cell;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Insets;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TableCell;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.plugins.route_list.list.RouteUserWrapper;

/**
 * Простейшая ячейка в колонке с маркерами "выбран".
 */
public class CheckBoxCell extends TableCell<RouteUserWrapper, RouteUserWrapper> implements ChangeListener<Boolean> {
  private final VBox           box;
  private final CheckBox       cbSelect = new CheckBox();
  /**
   * Wrapper whose selected property this cell is listening to; null while the cell is empty.
   */
  private       RouteUserWrapper observed;

  public CheckBoxCell() {
    //noinspection WeakerAccess
    cbSelect.getStyleClass().add("cell-checkbox");
    // TODO: подумать, как реализовть "отцентровку"
    cbSelect.setPadding(new Insets(0.0, 0.0, 0.0, 24.0));
    // Mouse-transparent so clicks go through to the table row, and the box never toggles itself;
    // its state changes only through changed().
    cbSelect.setMouseTransparent(true);

    box = new VBox(cbSelect);
    //noinspection WeakerAccess
    box.getStyleClass().addAll("cell-box", "big-check-box");

    VBox.setVgrow(box, Priority.ALWAYS);
    HBox.setHgrow(box, Priority.ALWAYS);

    VBox.setVgrow(this, Priority.ALWAYS);
    HBox.setHgrow(this, Priority.ALWAYS);
  }

  @Override
  public void updateItem(RouteUserWrapper userWrapper, boolean empty) {
    super.updateItem(userWrapper, empty);
    // Detaching from the previous item must come first, otherwise a recycled cell would keep being
    // driven by a row it no longer shows.
    if (observed!=null) {
      observed.selectedProperty().removeListener(this);
      observed = null;
    }
    if (!empty && userWrapper!=null) {
      cbSelect.setSelected(userWrapper.isSelected());
      setGraphic(box);
      userWrapper.selectedProperty().addListener(this);
      observed = userWrapper;
    } else {
      setGraphic(null);
      setText("");
    }
  }

  @Override
  public void changed( ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue ) {
    cbSelect.setSelected(newValue);
  }
}
