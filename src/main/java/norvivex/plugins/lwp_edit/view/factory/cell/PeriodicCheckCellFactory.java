/*
 * Renders a user's periodic-check settings in one table cell: a status row with a round icon and
 * an active/disabled label above an alarm duration caption and value. The constructor builds and
 * styles the nodes once. updateItem only sets the icon state, the label texts and the tooltip from
 * the LwpUser before showing the VBox, so a reused cell keeps its nodes.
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

public class PeriodicCheckCellFactory extends TableCell<LwpUser, LwpUser> {
    private final VBox box                      = new VBox();
    private final SVGPath statusIcon            = new SVGPath();
    private final Label statusLabel             = new Label();
    private final Label alarmDuration           = new Label(LwpEditPlugin.getResourceByName("alarm_duration"));
    private final Label alarmDurationValue      = new Label();
    private final HBox boxStatus;
    private final HBox parametersBox;

    public PeriodicCheckCellFactory() {
        // Long duration values are clipped without an ellipsis; the tooltip set in updateItem
        // shows the whole value.
        this.alarmDurationValue.setTextOverrun(OverrunStyle.CLIP);
        this.boxStatus = new HBox(
                this.statusIcon,
                this.statusLabel
        );
        this.parametersBox = new HBox(
                this.alarmDuration,
                this.alarmDurationValue
        );
        this.statusIcon.setContent(Globals.SVG_BUNDLE.getString("circleIcon"));
        this.statusIcon.getStyleClass().addAll("statusIcon");
        this.statusLabel.getStyleClass().addAll("lwpTableCellLabel");
        this.alarmDuration.getStyleClass().addAll("lwpTableCellLabel");
        this.alarmDurationValue.getStyleClass().addAll("lwpTableCellValueLabel");
        this.boxStatus.getStyleClass().addAll("lwpBoxStatus");
        this.parametersBox.getStyleClass().addAll("lwpBoxParameters");
        // Initial text only; every non-empty row overwrites it in updateItem.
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

        // A null user clears the cell so a recycled cell shows nothing from its previous row.
        if (lwpUser == null) {
            setGraphic(null);
            setText("");
            return;
        }

        if (!empty) {
            // The icon's disabled state drives its :disabled styling, and the label shows the
            // matching active or disabled resource string.
            if (lwpUser.isPeriodicCheckEnabled()) {
                // Enabled
                this.statusIcon.setDisable(false);
                this.statusLabel.setText(LwpEditPlugin.getResourceByName("active"));
            } else {
                // Disabled
                this.statusIcon.setDisable(true);
                this.statusLabel.setText(LwpEditPlugin.getResourceByName("disabled"));
            }

            // The duration is turned into text by String.valueOf and shared by label and tooltip,
            // so a clipped value can still be read in full on hover.
            String periodicAlarmDuration = String.valueOf(lwpUser.getPeriodicAlarmDuration());
            Tooltip tooltip = new Tooltip(periodicAlarmDuration);
            this.alarmDurationValue.setTooltip(tooltip);
            this.alarmDurationValue.setText(periodicAlarmDuration);
            // Double.NEGATIVE_INFINITY equals Region.USE_PREF_SIZE, so the label's minimum width
            // tracks its preferred width and the row will not shrink the value below its text
            // width.
            this.alarmDurationValue.setMinWidth(Double.NEGATIVE_INFINITY);

            setGraphic(this.box);
        }
    }
}
