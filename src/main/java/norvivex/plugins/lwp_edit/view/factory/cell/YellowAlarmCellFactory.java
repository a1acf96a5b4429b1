/*
 * Table cell that shows, for one LwpUser, the yellow alarm check time and whether sensor alarms
 * are checked during PCU. The constructor builds the node tree once: a parameters row with a
 * caption and a value label, and a status row with a caption, a circle icon and enabled or
 * disabled text. updateItem only refills the texts and icon state on that tree and attaches it as
 * the graphic. For empty rows it clears the graphic instead.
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

public class YellowAlarmCellFactory extends TableCell<LwpUser, LwpUser> {

    private final VBox box = new VBox();
    private final Label yellowAlarmCheckTimeLabel;
    private final Label yellowAlarmCheckTimeLabelValue;
    private final HBox parametersBox;
    private final SVGPath statusIcon = new SVGPath();
    private final HBox boxStatus;
    private final Label sensorAlarmsLabel;
    private final Label statusLabel;

    private LwpUser lwpUser;

    public YellowAlarmCellFactory() {
        statusIcon.setContent(Globals.SVG_BUNDLE.getString("circleIcon"));
        sensorAlarmsLabel = new Label(LwpEditPlugin.getResourceByName("sensor_alarms"));
        statusLabel = new Label();
        statusIcon.getStyleClass().addAll("statusIcon");
        sensorAlarmsLabel.getStyleClass().addAll("lwpTableCellLabel");
        statusLabel.getStyleClass().addAll("lwpTableCellLabel");
        boxStatus = new HBox(sensorAlarmsLabel, statusIcon, statusLabel);
        boxStatus.getStyleClass().addAll("lwpBoxStatus");

        yellowAlarmCheckTimeLabel = new Label(LwpEditPlugin.getResourceByName("yellow_alarm_check_time"));
        yellowAlarmCheckTimeLabelValue = new Label();
        yellowAlarmCheckTimeLabelValue.setTextOverrun(OverrunStyle.CLIP);
        parametersBox = new HBox(yellowAlarmCheckTimeLabel, yellowAlarmCheckTimeLabelValue);
        yellowAlarmCheckTimeLabel.getStyleClass().addAll("lwpTableCellLabel");
        yellowAlarmCheckTimeLabelValue.getStyleClass().addAll("lwpTableCellValueLabel");
        parametersBox.getStyleClass().addAll("lwpBoxYellowAlarmParameters");

        box.getChildren().addAll(parametersBox, boxStatus);
        box.getStyleClass().addAll("cellBox");
    }

    @Override
    public void updateItem(LwpUser lwpUser, boolean empty) {
        super.updateItem(lwpUser, empty);
        this.lwpUser = lwpUser;

        if (!empty && lwpUser != null) {
            // The check time becomes text used both as the label and as its tooltip, so a value
            // clipped by the column stays readable on hover.
            String alarmValue = String.valueOf(lwpUser.getYellowAlarmCheckTime());
            Tooltip tooltip = new Tooltip(alarmValue);
            yellowAlarmCheckTimeLabelValue.setTooltip(tooltip);
            yellowAlarmCheckTimeLabelValue.setText(alarmValue);

            // Stops the value label from being shrunk below the width its text needs.
            yellowAlarmCheckTimeLabelValue.setMinWidth(Control.USE_PREF_SIZE);
            
            // The icon's disabled flag follows the same setting as the label text, so a stylesheet
            // can style the disabled icon to match the text.
            if (lwpUser.isSensorCheckDuringPCU()) {
                statusIcon.setDisable(false);
                statusLabel.setText(LwpEditPlugin.getResourceByName("enabled"));
            } else {
                statusIcon.setDisable(true);
                statusLabel.setText(LwpEditPlugin.getResourceByName("disabled"));
            }
            
            setGraphic(box);
        } else {
            setGraphic(null);
            setText("");
        }
    }
}
