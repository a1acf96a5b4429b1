/*
 * Renders a table cell summarizing a user's battery monitoring settings: a status row for the
 * level monitor, a status row for the emergency call, then the warning and alarm thresholds. The
 * constructor builds the whole node tree once, and updateItem only rewrites texts, disabled flags
 * and tooltips on those same nodes, so a cell the table reuses for another row just gets its
 * contents overwritten. Captions come from LwpEditPlugin.getResourceByName and the round icon from
 * Globals.SVG_BUNDLE; the look is left to the CSS classes added here.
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

public class BatteryLevelCellFactory extends TableCell<LwpUser, LwpUser> {

    private final VBox box = new VBox();
    private final SVGPath statusIcon = new SVGPath();
    private final Label statusLabel = new Label();
    private final SVGPath emergencyCallStatusIcon = new SVGPath();
    private final Label emergencyCallStatusLabel = new Label();
    private final Label warning = new Label(LwpEditPlugin.getResourceByName("warning"));
    private final Label warningValueLabel = new Label();
    private final Label alarmLabel;
    private final Label alarmValueLabel;
    private final HBox statusBox;
    private final HBox emergencyCallStatusBox;
    private final HBox warningParametersBox;
    private final HBox alarmParametersBox;

    public BatteryLevelCellFactory() {
        // Value labels clip overflowing text instead of showing an ellipsis; the tooltips set in
        // updateItem carry the full value.
        warningValueLabel.setTextOverrun(OverrunStyle.CLIP);

        alarmLabel = new Label(LwpEditPlugin.getResourceByName("alarm"));
        alarmValueLabel = new Label();
        alarmValueLabel.setTextOverrun(OverrunStyle.CLIP);

        statusBox = new HBox(statusIcon, statusLabel);
        emergencyCallStatusBox = new HBox(emergencyCallStatusIcon, emergencyCallStatusLabel);
        warningParametersBox = new HBox(warning, warningValueLabel);
        alarmParametersBox = new HBox(alarmLabel, alarmValueLabel);

        // Both status rows use the same circle shape; whether one reads as active is expressed
        // only through its disabled state, set in updateItem.
        this.statusIcon.setContent(Globals.SVG_BUNDLE.getString("circleIcon"));
        this.statusIcon.getStyleClass().addAll("statusIcon");
        this.statusLabel.getStyleClass().addAll("lwpTableCellLabel");

        this.emergencyCallStatusIcon.setContent(Globals.SVG_BUNDLE.getString("circleIcon"));
        this.emergencyCallStatusIcon.getStyleClass().addAll("statusIcon");
        this.emergencyCallStatusLabel.getStyleClass().addAll("lwpTableCellLabel");
        this.warning.getStyleClass().addAll("lwpTableCellLabel");
        this.warningValueLabel.getStyleClass().addAll("lwpTableCellValueLabel");
        this.alarmLabel.getStyleClass().addAll("lwpTableCellLabel");
        this.alarmValueLabel.getStyleClass().addAll("lwpTableCellValueLabel");

        this.statusBox.getStyleClass().addAll("lwpBoxStatus");
        this.emergencyCallStatusBox.getStyleClass().addAll("lwpBoxStatus");
        this.warningParametersBox.getStyleClass().addAll("lwpBoxParameters");
        this.alarmParametersBox.getStyleClass().addAll("lwpBoxParameters");

        // Initial texts shown before any item arrives; updateItem overwrites both for every
        // non-empty row.
        this.statusLabel.setText(LwpEditPlugin.getResourceByName("disabled"));
        this.emergencyCallStatusLabel.setText(LwpEditPlugin.getResourceByName("disabled"));

        this.box.getChildren().clear();
        // Stacks the four rows top to bottom in this order: monitor status, emergency call status,
        // warning, alarm.
        this.box.getChildren().addAll(statusBox, emergencyCallStatusBox, warningParametersBox, alarmParametersBox);
        this.box.getStyleClass().addAll("cellBox");
    }

    @Override
    public void updateItem(LwpUser lwpUser, boolean empty) {
        // The superclass call comes first so the cell's item and empty state are recorded before
        // the graphic is changed.
        super.updateItem(lwpUser, empty);

        // A null item removes the graphic and any text, so a reused cell that no longer has a row
        // shows nothing.
        if (lwpUser == null) {
            setGraphic(null);
            setText("");
            return;
        }

        if (!empty) {
            // Disabling the icon gives it the :disabled pseudo-class, which style sheets can use
            // to dim it; the label says the same in words.
            if (lwpUser.isBatteryLevelMonitorEnabled()) {
                this.statusIcon.setDisable(false);
                this.statusLabel.setText(LwpEditPlugin.getResourceByName("active"));
            } else {
                this.statusIcon.setDisable(true);
                this.statusLabel.setText(LwpEditPlugin.getResourceByName("disabled"));
            }

            if (lwpUser.isBatteryEmergencyCallEnabled()) {
                this.emergencyCallStatusIcon.setDisable(false);
                this.emergencyCallStatusLabel.setText(LwpEditPlugin.getResourceByName("call_enabled"));
            } else {
                this.emergencyCallStatusIcon.setDisable(true);
                this.emergencyCallStatusLabel.setText(LwpEditPlugin.getResourceByName("call_disabled"));
            }

            // Thresholds are shown as plain strings; a warning level of 20, for example, becomes
            // the text "20", used both as label text and tooltip.
            String warningValue = String.valueOf(lwpUser.getBatteryLevelWarning());
            String alarmValue = String.valueOf(lwpUser.getBatteryLevelAlarm());

            warningValueLabel.setText(warningValue);
            alarmValueLabel.setText(alarmValue);
            // Pinning the minimum width to the preferred width keeps the layout from squeezing the
            // value labels narrower than their text.
            warningValueLabel.setMinWidth(Control.USE_PREF_SIZE);
            alarmValueLabel.setMinWidth(Control.USE_PREF_SIZE);

            // A new tooltip is made on every update, so each one shows the value of the row
            // currently in the cell.
            Tooltip tooltipWarning = new Tooltip(warningValue);
            warningValueLabel.setTooltip(tooltipWarning);

            Tooltip tooltip = new Tooltip(alarmValue);
            alarmValueLabel.setTooltip(tooltip);

            // The same box instance is set each time; only its contents changed above.
            setGraphic(box);
        }
    }
}
