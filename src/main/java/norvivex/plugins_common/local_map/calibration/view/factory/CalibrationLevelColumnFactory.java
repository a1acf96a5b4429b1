/*
 * Builds the JavaFX columns of a calibration-point table: a row number, read-only X and Y values,
 * and editable latitude and longitude. Each static method returns a new unsortable column.
 * Latitude and longitude edits are parsed and written straight into the point at the edited row,
 * and text that is not a number is dropped by redrawing the table from the model.
 */
package norvivex.plugins_common.local_map.calibration.view.factory;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.TextFieldTableCell;
import javafx.util.Callback;

import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins_common.local_map.calibration.model.CalibrationPoint;

public class CalibrationLevelColumnFactory {

    public static TableColumn<CalibrationPoint, CalibrationPoint> createNumberColumn() {
        TableColumn<CalibrationPoint, CalibrationPoint> numberCol = new TableColumn<>("#");
        // The cell value is the whole point rather than one field, so the custom cell below can
        // choose what to show from it.
        numberCol.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue()));
        numberCol.setCellFactory(new Callback<>() {
            @Override
            public TableCell<CalibrationPoint, CalibrationPoint> call(TableColumn<CalibrationPoint, CalibrationPoint> param) {
                return new TableCell<>() {
                    @Override
                    protected void updateItem(CalibrationPoint item, boolean empty) {
                        super.updateItem(item, empty);
                        // Cells are reused as the table scrolls, so clearing the text for empty or
                        // detached rows stops a reused cell from showing another point's number.
                        if (getTableRow() != null && item != null) {
                            setText(item.getNum() + "");
                        } else {
                            setText("");
                        }
                    }
                };
            }
        });
        numberCol.setSortable(false);
        // Equal min, preferred and max widths pin the column at 36 pixels so it cannot be resized.
        numberCol.setMinWidth(36);
        numberCol.setPrefWidth(36);
        numberCol.setMaxWidth(36);
        return numberCol;
    }

    public static TableColumn<CalibrationPoint, Double> createXColumn() {
        TableColumn<CalibrationPoint, Double> xColumn = new TableColumn<>("X");
        // No cell factory is set, so the default cell shows the Double's text and the column
        // cannot be edited.
        xColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getX()));
        xColumn.setSortable(false);
        xColumn.setMinWidth(80);
        xColumn.setPrefWidth(80);
        xColumn.setMaxWidth(80);
        return xColumn;
    }

    public static TableColumn<CalibrationPoint, Double> createYColumn() {
        TableColumn<CalibrationPoint, Double> yColumn = new TableColumn<>("Y");
        yColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getY()));
        yColumn.setSortable(false);
        yColumn.setMinWidth(80);
        yColumn.setPrefWidth(80);
        yColumn.setMaxWidth(80);
        return yColumn;
    }

    public static TableColumn<CalibrationPoint, String> createLatColumn() {
        TableColumn<CalibrationPoint, String> latColumn = new TableColumn<>(IndoorLocalizationPlugin.BUNDLE.getString("lat"));
        latColumn.setCellFactory(TextFieldTableCell.forTableColumn());
        // The string is rebuilt from getLat each time the cell is drawn, so a redraw shows
        // whatever the model holds.
        latColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>("" + cellData.getValue().getLat()));
        latColumn.setOnEditCommit(event -> {
            try {
                // For example, "48.2" sets the latitude to 48.2, while "abc" throws and skips the
                // write.
                final double value = Double.parseDouble(event.getNewValue());
                event.getTableView().getItems().get(event.getTablePosition().getRow()).setLat(value);
            } catch (NumberFormatException e) {
                // Refreshing redraws the cells from the model, so the rejected text is replaced by
                // the stored latitude.
                event.getTableView().refresh();
            }
        });
        latColumn.setSortable(false);
        // Only min and preferred widths are set, so unlike the number, X and Y columns this one
        // can grow.
        latColumn.setMinWidth(80);
        latColumn.setPrefWidth(80);
        return latColumn;
    }

    public static TableColumn<CalibrationPoint, String> createLonColumn() {
        TableColumn<CalibrationPoint, String> lonColumn = new TableColumn<>(IndoorLocalizationPlugin.BUNDLE.getString("lon"));
        lonColumn.setCellFactory(TextFieldTableCell.forTableColumn());
        lonColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>("" + cellData.getValue().getLon()));
        // Same parse-or-refresh handling as the latitude column, writing through setLon.
        lonColumn.setOnEditCommit(event -> {
            try {
                final double value = Double.parseDouble(event.getNewValue());
                event.getTableView().getItems().get(event.getTablePosition().getRow()).setLon(value);
            } catch (NumberFormatException e) {
                event.getTableView().refresh();
            }
        });
        lonColumn.setSortable(false);
        lonColumn.setMinWidth(80);
        lonColumn.setPrefWidth(80);
        return lonColumn;
    }
}
