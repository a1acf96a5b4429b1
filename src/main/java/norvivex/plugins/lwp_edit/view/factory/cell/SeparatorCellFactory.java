/*
 * Fills a table cell with a vertical separator styled lwpSeparator, reusing the same Separator
 * node for every row.
 */
package norvivex.plugins.lwp_edit.view.factory.cell;

import javafx.geometry.Orientation;
import javafx.scene.control.Separator;
import javafx.scene.control.TableCell;

import norvivex.plugins.lwp.user.LwpUser;

public class SeparatorCellFactory extends TableCell<LwpUser, LwpUser> {
    private final Separator separator;

    public SeparatorCellFactory() {
        this.separator = new Separator(Orientation.VERTICAL);
        this.separator.getStyleClass().add("lwpSeparator");
    }

    @Override
    public void updateItem(LwpUser lwpUser, boolean empty) {
        // An empty cell never sets a graphic here, so it keeps whatever graphic it already had.
        if (!empty) {
            setGraphic(separator);
        }
    }
}
