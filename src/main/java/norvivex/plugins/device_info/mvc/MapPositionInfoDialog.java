/*
 * Displays a user's name in a resizable JavaFX dialog, plus latitude, longitude, speed and heading
 * when the map plugin gives a position. present sets up the dialog and shows it. update rebuilds
 * the whole grid from the model and resizes the window to fit, so each model change replaces every
 * row. setModel must run before either, since building the grid reads the model.
 */
package norvivex.plugins.device_info.mvc;

import java.util.Locale;
import java.util.ResourceBundle;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Dialog;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.shape.SVGPath;
import javafx.stage.Stage;

import norvivex.Globals;
import norvivex.plugins.device_info.DeviceInfoStuff;
import norvivex.plugins_common.local_map.position.GpsPosition;

public class MapPositionInfoDialog extends Dialog {
    private static final int DIALOG_WIDTH = 200;
    private static final int DIALOG_HEIGHT = 190;
    MapPositionInfoModel model;

    public void setModel(MapPositionInfoModel model) {
        this.model = model;
    }

    public void present() {
        setTitle(DeviceInfoStuff.RESOURCE_BUNDLE.getString("dialog_MPI_title"));

        getDialogPane().getStylesheets().add(
                getClass().getResource("/css/NorvivexTheme.css").toExternalForm());

        ButtonType closeButtonType = new ButtonType(Globals.mBundle.getString("close"), ButtonBar.ButtonData.CANCEL_CLOSE);
        getDialogPane().getButtonTypes().addAll(closeButtonType);

        getDialogPane().setContent(createPanel());
        Stage stage = (Stage) getDialogPane().getScene().getWindow();
        stage.getIcons().add(new Image(getClass().getResource("/img/norvivex-tab-icon-30x30.png").toString()));
        ((Stage) getDialogPane().getScene().getWindow()).setResizable(true);

        show();
    }

    /*
     * Create dialog elements
     */

    private GridPane createPanel() {
        GridPane grid = new GridPane();
        grid.getStyleClass().add("deviceInfoGrid");
        grid.setHgap(10.0);
        grid.setVgap(10.0);
        grid.setPadding(new Insets(5.0, 5.0, 5.0, 5.0));
        fillPanel(grid);
        return grid;
    }

    private void fillPanel(GridPane grid) {
        GpsPosition gpsPosition = model.getGpsPosition();

        ResourceBundle res = DeviceInfoStuff.RESOURCE_BUNDLE;
        // Rows start at 1. Column 1 holds labels and column 2 holds values.
        int rowCnt = 1;

        // The name row is always shown, even for a user with an empty name.
        Label deviceLabel = new Label(String.format("%s ", res.getString("property_device_name")));
        grid.add(deviceLabel, 1, rowCnt);
        Label batteryValue = new Label(model.getUserName());
        grid.add(batteryValue, 2, rowCnt);
        // The tooltip repeats the name so the full text is available on hover.
        batteryValue.setTooltip(new Tooltip(model.getUserName()));

        // Without a position only the name row appears. A later update that has a position adds
        // the other four rows.
        if (gpsPosition == null) {
            return;
        }

        rowCnt++;
        Label positionLabel1 = new Label(String.format("%s ", res.getString("property_position_lat")));
        grid.add(positionLabel1, 1, rowCnt);
        // Locale.US fixes the decimal point and the six places, so 52.5 shows as "52.500000"
        // whatever the default locale.
        Label posLatValue = new Label(String.format(Locale.US, "%.6f", gpsPosition.getLatitude()));
        grid.add(posLatValue, 2, rowCnt);

        rowCnt++;
        Label positionLabel2 = new Label(String.format("%s ", res.getString("property_position_lon")));
        grid.add(positionLabel2, 1, rowCnt);
        Label posLonValue = new Label(String.format(Locale.US, "%.6f", gpsPosition.getLongitude()));
        grid.add(posLonValue, 2, rowCnt);

        rowCnt++;
        Label speedLabel = new Label(String.format("%s ", res.getString("property_speed")));
        grid.add(speedLabel, 1, rowCnt);
        // Speed and heading text both come from DeviceInfoStuff; this dialog only places the
        // results.
        Label speedValue = new Label(DeviceInfoStuff.speedToString(gpsPosition.getSpeed()));
        grid.add(speedValue, 2, rowCnt);

        rowCnt++;
        Label directionLabel = new Label(String.format("%s ", res.getString("property_cource")));
        grid.add(directionLabel, 1, rowCnt);
        Label directionValue = new Label(DeviceInfoStuff.directionToString(gpsPosition.getHeading()));
        grid.add(directionValue, 2, rowCnt);
    }

    private HBox createIconPath(String shape) {
        SVGPath svgPath = new IconPath();
        svgPath.setContent(shape);

        HBox hBox = new HBox();
        hBox.getChildren().add(svgPath);
        hBox.setAlignment(Pos.CENTER);

        return hBox;
    }

    private class IconPath extends SVGPath {
        public IconPath() {
            getStyleClass().add("iconPath");
        }
    }

    public void update() {
        // Replaces the content wholesale instead of editing labels. sizeToScene then fits the
        // window to the new grid, for example growing it from one row to five once a position
        // arrives.
        getDialogPane().setContent(createPanel());
        getDialogPane().getScene().getWindow().sizeToScene();
    }

}
