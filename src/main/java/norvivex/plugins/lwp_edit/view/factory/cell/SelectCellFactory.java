/*
 * Puts a checkbox in each table cell and ties it to the table's row selection. Ticking the box
 * selects the cell's row and unticking clears it. Whenever the cell shows a row, updateItem sets
 * the box from the selection model.
 */
package norvivex.plugins.lwp_edit.view.factory.cell;

import javafx.scene.control.CheckBox;
import javafx.scene.control.TableCell;
import javafx.scene.layout.VBox;

import norvivex.plugins.lwp.user.LwpUser;

public class SelectCellFactory extends TableCell<LwpUser, LwpUser> {

    private final VBox V_BOX_BUTTON = new VBox();
    private final CheckBox selectButton = buildSelectButton();

    public SelectCellFactory() {
        // Added once here so reused cells do not collect listeners. The row index is read when the
        // checkbox changes, not when the listener is added.
        selectButton.selectedProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue == null) {
                return;
            } else if (newValue) {
                getTableView().getSelectionModel().select(getTableRow().getIndex());
            } else {
                getTableView().getSelectionModel().clearSelection(getTableRow().getIndex());
            }
        });
    }

    @Override
    public void updateItem(LwpUser item, boolean empty) {
        super.updateItem(item, empty);

        // Removing the children first matters because JavaFX rejects the same node added twice to
        // one parent, and the one checkbox is re-added on each update.
        V_BOX_BUTTON.getChildren().clear();

        if (item == null) {
            setGraphic(null);
            setText("");
            return;
        }

        V_BOX_BUTTON.getStyleClass().addAll("selectBoxTableCell");
        V_BOX_BUTTON.getChildren().addAll(selectButton);
        // If this changes the box's value the listener fires, but it only selects or clears the
        // same row that already matches, so the selection stays as it was.
        selectButton.setSelected(getTableView().getSelectionModel().isSelected(getIndex()));
        setGraphic(V_BOX_BUTTON);
    }

    private CheckBox buildSelectButton() {
        CheckBox button = new CheckBox();
        button.getStyleClass().addAll("selectIcon");
        return button;
    }
}
