/*
 * Shows an entry's stored GPS data as one ellipsized label in a table cell. The GPS value arrives
 * as JSON text. cellToString parses it into a GpsPosition and formats it with a localized pattern.
 * updateItem uses that text for non-empty rows and clears reused cells for empty ones.
 */
package norvivex.plugins.record.view.list_positions.cell;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.TableCell;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.plugins.device_info.DeviceInfoStuff;
import norvivex.plugins.record.RecordPlugin;
import norvivex.plugins.record.datastorage.positions.PositionHistory;
import norvivex.plugins_common.local_map.position.GpsPosition;

public class GpsCell extends TableCell<PositionHistory, PositionHistory> {
    /**
     * One instance is shared by all cells and by every cellToString call, so no builder is created
     * per parse.
     */
    public static final Gson gson = new GsonBuilder().create();

    private final VBox box;
    private final Label gpsLabel = new Label();


    public GpsCell() {
        gpsLabel.setTextOverrun(OverrunStyle.ELLIPSIS);
        gpsLabel.getStyleClass().add("cell-label");

        box = new VBox(gpsLabel);
        box.getStyleClass().add("cell-box");

        VBox.setVgrow(box, Priority.ALWAYS);
        HBox.setHgrow(box, Priority.ALWAYS);
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }

    @Override
    public void updateItem(PositionHistory positionHistory, boolean empty) {
        super.updateItem(positionHistory, empty);

        // Clearing matters because the table reuses cells; without it an empty row would keep
        // showing the last position.
        if (empty || positionHistory == null) {
            setGraphic(null);
            setText("");
        } else {
            update(positionHistory);
        }
    }

    private void update(PositionHistory positionHistory) {
        String cellText = cellToString(positionHistory);
        gpsLabel.setText(cellText);

        setGraphic(box);
    }

    public static String cellToString(PositionHistory positionHistory) {
        String cellText = positionHistory.getGps();
        // Null, the empty string and the literal text "null" all count as no position and give an
        // empty string, so none of them reaches the JSON parser.
        if (cellText == null || cellText.isEmpty() || "null".equals(cellText)) {
            cellText = "";
        } else {
            GpsPosition gpsPosition = gson.fromJson(cellText, GpsPosition.class);
            // The "gps_stamp" resource pattern gets four arguments in this order: latitude,
            // longitude, speed text and heading text.
            cellText = String.format(
                    RecordPlugin.getResourceByName("gps_stamp"),
                    gpsPosition.getLatitude(),
                    gpsPosition.getLongitude(),
                    DeviceInfoStuff.speedToString(gpsPosition.getSpeed()),
                    DeviceInfoStuff.directionToString(gpsPosition.getHeading())
            );
        }

        return cellText;
    }
}
