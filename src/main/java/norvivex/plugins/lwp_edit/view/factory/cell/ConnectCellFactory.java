/*
 * Renders a table cell with one status row showing whether a user's connect monitor is active. The
 * icon, label and box are built once in the constructor; updateItem only switches the label text
 * and the icon's disabled state, so the table can reuse the cell for any row.
 */
package norvivex.plugins.lwp_edit.view.factory.cell;

import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.shape.SVGPath;

import norvivex.Globals;
import norvivex.plugins.lwp.user.LwpUser;
import norvivex.plugins.lwp_edit.LwpEditPlugin;

public class ConnectCellFactory extends TableCell<LwpUser, LwpUser> {

    private final VBox box = new VBox();
    private final SVGPath statusIcon = new SVGPath();
    private final Label statusLabel = new Label();
    private final HBox boxStatus = new HBox(statusIcon, statusLabel);

    public ConnectCellFactory() {
        this.statusIcon.setContent(Globals.SVG_BUNDLE.getString("circleIcon"));
        this.statusIcon.getStyleClass().addAll("statusIcon");
        this.statusLabel.getStyleClass().addAll("lwpTableCellLabel");
        this.boxStatus.getStyleClass().addAll("lwpBoxStatus");
        // Shown until the first non-empty item arrives.
        this.statusLabel.setText(LwpEditPlugin.getResourceByName("disabled"));
        this.box.getChildren().clear();
        this.box.getChildren().addAll(boxStatus);
        this.box.getStyleClass().addAll("cellBox");
    }

    @Override
    public void updateItem(LwpUser lwpUser, boolean empty) {
        super.updateItem(lwpUser, empty);

        // A null item clears both graphic and text so a reused cell shows nothing.
        if (lwpUser == null) {
            setGraphic(null);
            setText("");
            return;
        }

        if (!empty) {
            // The icon is enabled and the text reads active only when the connect monitor flag is
            // set; otherwise both show the disabled state.
            if (lwpUser.isConnectMonitorEnabled()) {
                this.statusIcon.setDisable(false);
                this.statusLabel.setText(LwpEditPlugin.getResourceByName("active"));
            } else {
                this.statusIcon.setDisable(true);
                this.statusLabel.setText(LwpEditPlugin.getResourceByName("disabled"));
            }
            setGraphic(box);
        }
    }
}
