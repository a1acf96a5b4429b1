/*
 * A combo box whose drop-down rows carry check boxes, letting the user pick several items at once.
 * The picked items live in selectionProperty, not in the combo's own selection. Each row cell
 * toggles membership on a mouse press, updates its check box and rewrites the owner's prompt text
 * into a comma-separated summary. When rows are redrawn, updateItem re-reads the set, so checks
 * stay in step when cells are reused.
 */
package norvivex.dc.component;

import javafx.beans.property.ListProperty;
import javafx.beans.property.SimpleListProperty;
import javafx.collections.FXCollections;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ListCell;
import javafx.scene.control.SingleSelectionModel;

public class ComboBoxWithCheckBox<T> extends ComboBox<T> {

    /**
     * Holds the picked items in click order; the row handlers keep an item from appearing twice.
     */
    private final ListProperty<T> selectionProperty = new SimpleListProperty<>(FXCollections.observableArrayList());

    public ComboBoxWithCheckBox() {
        super();
        // With zero items reported, index-based selection finds no row to select, so choosing a
        // row never sets a single combo selection.
        setSelectionModel(new SingleSelectionModel<T>() {
            @Override
            protected T getModelItem(int index) {
                return null;
            }
            @Override
            protected int getItemCount() {
                return 0;
            }
        });
        // Custom factory for list items.
        setCellFactory(listView -> new CBWCBListCell(this));

    }

    public ListProperty<T> getSelectionProperty() {
        return selectionProperty;
    }

    private class CBWCBListCell extends ListCell<T> {

        private final CheckBox uiSelect;

        private final ComboBoxWithCheckBox<T> owner;

        public CBWCBListCell(ComboBoxWithCheckBox<T> comboBoxWithCheckBox) {
            owner = comboBoxWithCheckBox;
            uiSelect = new CheckBox();
            // Clicks pass through the check box to the cell's handler, which alone decides its
            // checked state.
            uiSelect.setMouseTransparent(true);
            uiSelect.setFocusTraversable(false);
            setOnMousePressed(e -> {
                final T item = getItem();
                if (!isEmpty() && item != null) {
                    // Toggle: a picked item is removed, any other item is added.
                    if (owner.getSelectionProperty().contains(item)) {
                        owner.getSelectionProperty().remove(item);
                    } else {
                        owner.getSelectionProperty().add(item);
                    }
                    uiSelect.setSelected(owner.getSelectionProperty().contains(item));
                    updatePromptText();
                    // Consuming the press keeps it from the list's own click handling.
                    e.consume();
                }
            });
        }

        /**
         * Joins the picked items with ", ", e.g. [A, B] gives "A, B"; an empty selection gives an
         * empty prompt.
         */
        private void updatePromptText() {
            final StringBuilder sb = new StringBuilder();
            this.owner.getSelectionProperty().forEach(item -> {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(item.toString());
            });

            this.owner.setPromptText(sb.toString());
        }

        @Override
        protected void updateItem(T item, boolean empty) {
            super.updateItem(item, empty);
            if (!empty && item != null) {
                setText(item.toString());
                // Cells are reused for different items, so the checked state is re-read from the
                // selection each time.
                uiSelect.setSelected(owner.getSelectionProperty().contains(item));
                setGraphic(uiSelect);
            } else {
                setText(null);
                setGraphic(null);
            }
        }

    }

}
