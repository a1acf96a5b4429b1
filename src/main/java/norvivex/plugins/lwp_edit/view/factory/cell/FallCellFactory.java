/*
 * Renders a table cell for a user's fall detection settings: a status row saying whether detection
 * is active, then rows for the fall threshold and the fall free time. Nodes are built once in the
 * constructor; updateItem fills in text, disabled state and tooltips for the row being shown, and
 * clears the graphic when the item is null.
 */
package norvivex.plugins.lwp_edit.view.factory.cell;

import javafx.scene.control.Control;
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

public class FallCellFactory extends TableCell<LwpUser, LwpUser> {

    private final VBox box = new VBox();
    private final HBox boxStatus;
    private final HBox thresholdParametersBox;
    private final HBox timeParametersBox;

    private final SVGPath statusIcon = new SVGPath();
    private final Label statusLabel = new Label();
    /**
     * Caption texts are looked up once per cell, at construction.
     */
    private final Label thresholdLabel = new Label(LwpEditPlugin.getResourceByName("fall_threshold"));
    private final Label thresholdValueLabel = new Label();
    private final Label timeLabel;
    private final Label timeValueLabel;

    public FallCellFactory() {
        // Value labels clip long text; the tooltips set in updateItem show the full value.
        thresholdValueLabel.setTextOverrun(OverrunStyle.CLIP);
        timeLabel = new Label(LwpEditPlugin.getResourceByName("fall_free_time"));
        timeValueLabel = new Label();
        timeValueLabel.setTextOverrun(OverrunStyle.CLIP);

        this.boxStatus = new HBox(statusIcon, statusLabel);
        this.thresholdParametersBox = new HBox(thresholdLabel, thresholdValueLabel);
        this.timeParametersBox = new HBox(timeLabel, timeValueLabel);

        this.statusIcon.setContent(Globals.SVG_BUNDLE.getString("circleIcon"));
        this.statusIcon.getStyleClass().addAll("statusIcon");
        this.statusLabel.getStyleClass().addAll("lwpTableCellLabel");

        this.thresholdLabel.getStyleClass().addAll("lwpTableCellLabel");
        this.thresholdValueLabel.getStyleClass().addAll("lwpTableCellValueLabel");

        this.timeLabel.getStyleClass().addAll("lwpTableCellLabel");
        this.timeValueLabel.getStyleClass().addAll("lwpTableCellValueLabel");

        this.boxStatus.getStyleClass().addAll("lwpBoxStatus");
        this.thresholdParametersBox.getStyleClass().addAll("lwpBoxParameters");
        this.timeParametersBox.getStyleClass().addAll("lwpBoxParameters");

        // Default status text until an item is shown.
        this.statusLabel.setText(LwpEditPlugin.getResourceByName("disabled"));

        this.box.getChildren().clear();
        // Rows stack in the order status, threshold, free time.
        this.box.getChildren().addAll(boxStatus, thresholdParametersBox, timeParametersBox);
        this.box.getStyleClass().addAll("cellBox");
    }

    @Override
    public void updateItem(LwpUser lwpUser, boolean empty) {
        // Runs first so the cell's item and empty state are current before the graphic is touched.
        super.updateItem(lwpUser, empty);

        if (lwpUser == null) {
            setGraphic(null);
            setText("");
            return;
        }

        if (!empty) {
            // The icon's disabled state and the label text both follow the fall detection flag; a
            // disabled icon carries the :disabled pseudo-class for style sheets.
            if (lwpUser.isFallDetectionEnabled()) {
                this.statusIcon.setDisable(false);
                this.statusLabel.setText(LwpEditPlugin.getResourceByName("active"));
            } else {
                this.statusIcon.setDisable(true);
                this.statusLabel.setText(LwpEditPlugin.getResourceByName("disabled"));
            }

            // Each value is turned into a string once and reused for label and tooltip; a
            // threshold of 3 becomes "3" in both.
            String thresholdValue = String.valueOf(lwpUser.getFallThreshold());
            String timeValue = String.valueOf(lwpUser.getFallFreeTime());

            Tooltip tooltip = new Tooltip(thresholdValue);
            thresholdValueLabel.setTooltip(tooltip);
            thresholdValueLabel.setText(thresholdValue);
            // A minimum width equal to the preferred width keeps the layout from shrinking the
            // label below its text.
            thresholdValueLabel.setMinWidth(Control.USE_PREF_SIZE);

            timeValueLabel.setText(timeValue);
            timeValueLabel.setMinWidth(Control.USE_PREF_SIZE);

            // A fresh tooltip on each update, so it matches the row now in the cell.
            Tooltip tooltipTime = new Tooltip(timeValue);
            timeValueLabel.setTooltip(tooltipTime);
            setGraphic(box);
        }
    }
}
