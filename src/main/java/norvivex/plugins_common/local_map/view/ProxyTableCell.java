package norvivex.plugins_common.local_map.view;

import javafx.scene.control.TableCell;

/**
 * Table cell that shows the text a subclass makes from the cell's value; empty cells and null values
 * show nothing.
 *
 * @param <S> type of the table's items
 * @param <T> type of the cell's value
 */
public abstract class ProxyTableCell<S, T> extends TableCell<S, T> {

    /**
     * Text shown for a non-null value.
     */
    protected abstract String getTextValue(T item);

    @Override
    protected void updateItem(T item, boolean empty) {
        super.updateItem(item, empty);
        setGraphic(null);
        if (empty || item == null) {
            setText(null);
        } else {
            setText(getTextValue(item));
        }
    }
}
