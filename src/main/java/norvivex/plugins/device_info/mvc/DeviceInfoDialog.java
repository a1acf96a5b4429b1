/*
 * Shows a device's details in a JavaFX dialog as a grid with one row per detail: an icon where the
 * key has one, a localized label and the value. present builds the content from the model's
 * DeviceInfo, so setModel must run first. The controller calls present when the model reports new
 * data.
 */
package norvivex.plugins.device_info.mvc;

import java.util.Map;
import java.util.ResourceBundle;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Dialog;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.SVGPath;
import javafx.stage.Stage;

import norvivex.Globals;
import norvivex.plugins.device_info.DeviceInfoStuff;
import norvivex.plugins.device_info.data.DeviceInfo;

public class DeviceInfoDialog extends Dialog {
    /**
     * Only the six known keys have icons, so extra details get a row with no icon. Keys are
     * matched case-sensitively, as DeviceInfo stores them.
     */
    private static final Map<String, String> SVG_KEYS = Map.of(
            "battery", "DID_propertyBattery",
            "charger", "DID_propertyCharger",
            "signal", "DID_propertySignal",
            "services", "DID_propertyService",
            "GPS", "DID_propertyGPS",
            "bluetooth", "DID_propertyBluetooth");

    DeviceInfoModel model;

    public void setModel(DeviceInfoModel model) {
        this.model = model;
    }

    public void present() {
        setTitle(DeviceInfoStuff.RESOURCE_BUNDLE.getString("dialog_title"));
        getDialogPane().getStylesheets().add(
                getClass().getResource("/css/NorvivexTheme.css").toExternalForm());

        ButtonType closeButtonType = new ButtonType(Globals.mBundle.getString("close"), ButtonBar.ButtonData.CANCEL_CLOSE);
        getDialogPane().getButtonTypes().addAll(closeButtonType);

        getDialogPane().setContent(createPanel());
        // The dialog pane's window is cast to Stage so the window icon can be set.
        Stage stage = (Stage) getDialogPane().getScene().getWindow();
        stage.getIcons().add(new Image(getClass().getResource("/img/norvivex-tab-icon-30x30.png").toString()));
        show();
    }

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
        ResourceBundle res = DeviceInfoStuff.RESOURCE_BUNDLE;
        // Rows start at 1, leaving row 0 empty. Column 0 holds the icon, column 1 the label and
        // column 2 the value.
        int row = 1;

        for (DeviceInfo.Detail detail : model.getDeviceInfo().getDetails()) {
            String svgKey = SVG_KEYS.get(detail.getKey());
            if (svgKey != null) {
                grid.add(createIconPath(Globals.SVG_BUNDLE.getString(svgKey)), 0, row);
            }

            Label label = new Label(String.format("%s: ", label(res, detail.getKey())));
            // An id lets CSS or a node lookup single out the signal label among the other labels.
            if ("signal".equals(detail.getKey())) {
                label.setId("deviceSignalLabel");
            }
            grid.add(label, 1, row);
            grid.add(new Label(detail.getValue()), 2, row);
            row++;
        }
    }

    private static String label(ResourceBundle res, String key) {
        String bundleKey = DeviceInfo.labelKey(key);
        // Falls back to the raw key when the bundle has no label, so an extra detail keyed
        // "firmware" shows as "firmware: ".
        return res.containsKey(bundleKey) ? res.getString(bundleKey) : key;
    }

    private HBox createIconPath(String shape) {
        SVGPath svgPath = new IconPath();
        svgPath.setContent(shape);
        // A fixed light fill is set in code, on top of the iconPath style class that IconPath
        // adds.
        svgPath.setFill(Color.web("#fafafa"));

        HBox hBox = new HBox();
        hBox.getChildren().add(svgPath);
        hBox.setAlignment(Pos.CENTER);

        return hBox;
    }

    /**
     * Adds the iconPath style class in its constructor, so every icon created here carries it.
     */
    private class IconPath extends SVGPath {
        public IconPath() {
            getStyleClass().add("iconPath");
        }
    }
}
