/*
 * Renders a user's movement-tracking settings in one table cell: a status row with a round icon
 * and an active/disabled label above an inactivity timer caption and its value. Nodes are created
 * and styled once in the constructor. updateItem refreshes only the icon state, the texts and the
 * tooltip from the LwpUser, so recycled cells keep their node tree.
 */
package norvivex.plugins.lwp_edit.view.factory.cell;

import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.TableCell;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.shape.SVGPath;

import norvivex.Globals;
import norvivex.plugins.lwp.user.LwpUser;
import norvivex.plugins.lwp_edit.LwpEditPlugin;

public class MovementCellFactory extends TableCell<LwpUser, LwpUser> {
    private final VBox box                              = new VBox();
    private final SVGPath statusIcon                    = new SVGPath();
    private final Label statusLabel                     = new Label();
    private final Label inactivityTimer                 = new Label(LwpEditPlugin.getResourceByName("inactivity_timer"));
    private final Label inactivityTimerValue            = new Label();
    private final HBox boxStatus;
    private final HBox parametersBox;

    public MovementCellFactory() {
        // Overlong timer values are cut without an ellipsis; the tooltip added in updateItem holds
        // the full text.
        this.inactivityTimerValue.setTextOverrun(OverrunStyle.CLIP);
        this.boxStatus = new HBox(
                this.statusIcon,
                this.statusLabel
        );
        this.parametersBox = new HBox(
                this.inactivityTimer,
                this.inactivityTimerValue
        );
        this.statusIcon.setContent(Globals.SVG_BUNDLE.getString("circleIcon"));
        this.statusIcon.getStyleClass().addAll("statusIcon");
        this.statusLabel.getStyleClass().addAll("lwpTableCellLabel");
        this.inactivityTimer.getStyleClass().addAll("lwpTableCellLabel");
        this.inactivityTimerValue.getStyleClass().addAll("lwpTableCellValueLabel");
        this.boxStatus.getStyleClass().addAll("lwpBoxStatus");
        this.parametersBox.getStyleClass().addAll("lwpBoxParameters");
        // Placeholder text until updateItem sets the real status for a non-empty row.
        this.statusLabel.setText(LwpEditPlugin.getResourceByName("disabled"));
        this.box.getChildren().clear();
        this.box.getChildren().addAll(
                this.boxStatus,
                this.parametersBox
        );
        this.box.getStyleClass().addAll("cellBox");
    }

    @Override
    public void updateItem(LwpUser lwpUser, boolean empty) {
        super.updateItem(lwpUser, empty);

        // Clearing on a null user stops a recycled cell from showing another row's movement
        // settings.
        if (lwpUser == null) {
            setGraphic(null);
            setText("");
            return;
        }

        if (!empty) {
            // The icon's disabled state lets the statusIcon CSS show the off look, while the label
            // switches between the active and disabled resource strings.
            if (lwpUser.isTrackMovementEnabled()) {
                // Enabled
                this.statusIcon.setDisable(false);
                this.statusLabel.setText(LwpEditPlugin.getResourceByName("active"));
            } else {
                // Disabled
                this.statusIcon.setDisable(true);
                this.statusLabel.setText(LwpEditPlugin.getResourceByName("disabled"));
            }

            // The same string fills the label and its tooltip, so the full timer value stays
            // readable on hover if the label is clipped.
            String degreeValue = String.valueOf(lwpUser.getInactivityTimer());
            this.inactivityTimerValue.setText(degreeValue);
            Tooltip tooltip = new Tooltip(degreeValue);
            this.inactivityTimerValue.setTooltip(tooltip);

            setGraphic(this.box);
        }
    }
}
