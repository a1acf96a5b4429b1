/*
 * Builds an auto-hiding popup that shows one beacon's code, major, minor, unique id, battery level
 * and GPS latitude and longitude as localized "caption: value" labels, with Move and Reset buttons
 * under them. Each button first hides the popup and then passes the same beacon to the matching
 * callback given at construction, so the caller decides what moving or resetting does. The caller
 * places it on screen through showInCoordinates.
 */
package norvivex.plugins.fplns_indoor.controller.beacon_layer;

import com.sun.javafx.stage.PopupWindowHelper;

import java.util.function.Consumer;

import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.PopupWindow;
import javafx.stage.Window;

import norvivex.plugins.fplns_indoor.FplnsIndoor;
import norvivex.plugins.indoor.beacon.model.FixedBeaconDto;

public class BeaconInfoWindow extends PopupWindow {

    public BeaconInfoWindow(FixedBeaconDto beacon, Consumer<FixedBeaconDto> move, Consumer<FixedBeaconDto> reset) {
        VBox body = new VBox();

        // The popup has its own scene, so the theme stylesheet must be added to it here for its
        // controls and the popup-beacon-info style class to be styled.
        getScene().getStylesheets().add(getClass().getResource("/css/NorvivexTheme.css").toExternalForm());

        Label code = new Label(labelled("beacon_column_code", beacon.getCode()));
        Label major = new Label(labelled("beacon_column_major", beacon.getMajor()));
        Label minor = new Label(labelled("beacon_column_minor", beacon.getMinor()));
        Label name = new Label(labelled("beacon_column_unique_id", beacon.getName()));
        Label batteryLvl = new Label(labelled("battery", beacon.getBatteryLevel()));
        // Precondition: the beacon must have GPS coordinates, since they are read here without a
        // null check.
        Label lat = new Label(labelled("lat", beacon.getGpsCoordinates().getLat()));
        Label lon = new Label(labelled("lon", beacon.getGpsCoordinates().getLon()));
        HBox butBox = new HBox();
        Button moveButton = new Button(FplnsIndoor.getResourceByName("move"));
        moveButton.setOnAction(event -> {
            // Hiding before the callback runs means the popup is already closed when the caller
            // starts a move or a reset.
            hide();
            move.accept(beacon);
        });
        Button resetButton = new Button(FplnsIndoor.getResourceByName("reset"));
        resetButton.setOnAction(event -> {
            hide();
            reset.accept(beacon);
        });
        butBox.getChildren().addAll(moveButton, resetButton);
        butBox.setAlignment(Pos.CENTER_RIGHT);
        butBox.setSpacing(10);

        body.getChildren().addAll(code, major, minor, name, batteryLvl, lat, lon, butBox);

        // The popup closes when it loses focus or on Escape, and JavaFX shifts it back onto the
        // screen if it would extend past the edge.
        setAutoHide(true);
        setHideOnEscape(true);
        setAutoFix(true);
        setOpacity(0.95);
        body.getStyleClass().add("popup-beacon-info");
        body.setAlignment(Pos.TOP_LEFT);
        PopupWindowHelper.getContent(this).add(body);
    }

    /**
     * For example, a caption resolving to "Battery" with value 80 gives "Battery: 80"; a null
     * value prints as "null".
     */
    private static String labelled(String captionKey, Object value) {
        return FplnsIndoor.getResourceByName(captionKey) + ": " + value;
    }

    /**
     * The anchor values are screen coordinates, not coordinates inside the owner window.
     */
    public void showInCoordinates(Window ownerWindow, double anchorX, double anchorY) {
        show(ownerWindow, anchorX, anchorY);
    }

}
