/*
 * Builds the emergency popup stage, which stays on top and cannot be resized. It holds an alarm
 * icon, a heading, a grid of event details, a hidden error line and two buttons. The constructor
 * lays out the fixed parts and wires dragging and a blinking pseudo-class. When the event brings
 * no usable position, it also asks the map plugin for the user's last known one. setData then
 * fills the detail grid, and the controller supplies the button actions. The gps field is shared
 * between the constructor's position callback and the show-on-map handler, which reads it only
 * when the button is pressed.
 */
package norvivex.plugins.emergency_popup.view;

import com.sun.jna.Pointer;
import com.sun.jna.platform.win32.WinDef;

import java.util.function.Consumer;

import javafx.animation.PauseTransition;
import javafx.application.Platform;
import javafx.css.PseudoClass;
import javafx.event.Event;
import javafx.geometry.HPos;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.text.TextAlignment;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.util.Duration;

import org.apache.commons.lang.StringUtils;

import norvivex.Globals;
import norvivex.dc.common.Callback;
import norvivex.dc.window.Frame;
import norvivex.dc.window.NorvivexWindow;
import norvivex.kotlin.CommonUtilsKt;
import norvivex.kotlin.utils.custom.controls.buttons.NorvivexButton;
import norvivex.kotlin.utils.custom.controls.svg_icon.SVGicon;
import norvivex.model.Gps;
import norvivex.plugins.emergency_popup.EmergencyPopupPlugin;
import norvivex.plugins.map.MapPlugin;

public class EmergencyPopupWindow extends NorvivexWindow {
    /**
     * CSS pseudo-class that is switched on and off every two seconds to make the container blink.
     */
    private final PseudoClass PSEUDO_WHITED = PseudoClass.getPseudoClass("whited");

    /**
     * Fixed width, used as the window minimum and to size the error label and the name row.
     */
    private final static double WIDTH = 288;
    private final static double HEIGHT = 358;
    private final Label titleLabel;
    private final GridPane contentPane;
    private final NorvivexButton acknowledgeButton;
    private final NorvivexButton showOnMapButton;
    private final Label acknowledgeErrorLabel;
    /**
     * Position handed to show-on-map. It is replaced when the last-position request returns a
     * non-empty one.
     */
    private Gps gps;
    /**
     * Two-second pause that drives the blink. Its finish handler restarts it, so it keeps cycling
     * until the stage hides.
     */
    private PauseTransition pauseTransition = new PauseTransition(Duration.seconds(2));

    public EmergencyPopupWindow(int userId, Gps gps) {
        Frame frame = new Frame(true, true);
        Scene scene = new Scene(frame);
        frame.scaleable = false;
        setScene(scene);

        setAlwaysOnTop(true);

        initStyle(StageStyle.EXTENDED);

        Label title = new Label();
        title.setMouseTransparent(true);
        title.setText(EmergencyPopupPlugin.getResourceByName("emergency"));

        titleLabel = new Label();
        titleLabel.setText(EmergencyPopupPlugin.getResourceByName("emergency_event_occured"));
        titleLabel.getStyleClass().add("title-label");
        titleLabel.setAlignment(Pos.CENTER);
        titleLabel.setWrapText(false);

        contentPane = new GridPane();
        contentPane.getStyleClass().add("content-label");

        contentPane.setHgap(8);
        contentPane.setPickOnBounds(false);

        acknowledgeButton = new NorvivexButton();
        acknowledgeButton.setText(EmergencyPopupPlugin.getResourceByName("acknowledge"));
        showOnMapButton = new NorvivexButton();
        showOnMapButton.setText(EmergencyPopupPlugin.getResourceByName("show_on_map"));
        VBox buttonBox = new VBox(acknowledgeButton, showOnMapButton);
        buttonBox.setAlignment(Pos.CENTER);
        buttonBox.setSpacing(8);


        // The map button starts disabled when the event carries a null or empty position. It is
        // enabled only if the last-position lookup later finds one.
        showOnMapButton.setDisable(gps == null || gps.isEmpty());
        this.gps = gps;


        // if no gps -> request the last known position
        if (gps == null || gps.isEmpty()) {
            MapPlugin mapPlugin = Globals.SERVICE.getPluginManager().getPlugin(MapPlugin.class);
            // The success callback stores the returned coordinates and updates the button's
            // disabled and mouse-transparent states. A null or empty result, and the failure
            // callback, leave the button disabled.
            mapPlugin.requestLastPosition(userId, gpsPosition -> {
                if (gpsPosition != null && !gpsPosition.isEmpty()) {
                    this.gps = new Gps(gpsPosition.getLatitude(), gpsPosition.getLongitude());
                    showOnMapButton.setDisable(this.gps.isEmpty());
                    showOnMapButton.setMouseTransparent(this.gps.isEmpty());
                }
            }, () -> {
                // do nothing
            });
        }

        VBox container = new VBox();
        container.setId("emergency-popup-container");
        // A press anywhere on the container hands the scene's native window handle to the drag
        // helper, so the popup can be moved with the mouse. The JNA HWND type ties this path to
        // Windows.
        container.setOnMousePressed(event -> {
            WinDef.HWND hWnd = new WinDef.HWND(new Pointer(CommonUtilsKt.getPointer(scene)));
            CommonUtilsKt.draggMainWindow(hWnd);
        });

        SVGicon alarmIcon = new SVGicon(Globals.SVG_BUNDLE.getString("icon_emergency_but_big"));
        alarmIcon.getStyleClass().add("alarm-icon");
        alarmIcon.setMouseTransparent(true);

        acknowledgeErrorLabel = new Label();
        acknowledgeErrorLabel.getStyleClass().add("notify-text");
        // Fixed red text color. The label stays invisible and outside the layout until
        // showAcknowledgeError.
        acknowledgeErrorLabel.setStyle("-fx-text-fill: #e05252;");
        acknowledgeErrorLabel.setWrapText(true);
        acknowledgeErrorLabel.setTextAlignment(TextAlignment.CENTER);
        acknowledgeErrorLabel.setAlignment(Pos.CENTER);
        // 288 − 32 = 256 is the widest the wrapped error text may get, which keeps it inside the
        // window.
        acknowledgeErrorLabel.setMaxWidth(WIDTH - 32);
        acknowledgeErrorLabel.setVisible(false);
        acknowledgeErrorLabel.setManaged(false);

        container.getChildren().addAll(alarmIcon, titleLabel, contentPane, acknowledgeErrorLabel, buttonBox);

        setContent(container, false);

        setResizable(false);

        getFrame().getStyleClass().add("emergency-popup-window");

        setMinWidth(WIDTH);
        // the scene's root too: the window is sized to the scene when shown, and by sizeToScene()
        getFrame().setMinWidth(WIDTH);

        Stage stage = (Stage) getScene().getWindow();
        // Close requests from the window system are consumed, so the popup closes only through its
        // buttons or the controller.
        stage.setOnCloseRequest(Event::consume);
        setupIcons();

        pauseTransition.setOnFinished((event) -> {
            // Removes whited when the container has it and adds it otherwise, then restarts the
            // pause, giving two seconds on and two seconds off.
            final boolean next = !container.getPseudoClassStates().contains(PSEUDO_WHITED);
            container.pseudoClassStateChanged(PSEUDO_WHITED, next);

            pauseTransition.playFromStart();
        });

        // The blink starts when the stage is shown and stops when it hides, so a closed popup
        // leaves no running pause.
        setOnShown(event -> pauseTransition.playFromStart());
        setOnHiding(event -> pauseTransition.stop());

        // Binding both the minimum and the maximum height to the container fixes the window height
        // to its content. The window grows when setData rows or the error label are added.
        minHeightProperty().bind(container.heightProperty());
        maxHeightProperty().bind(container.heightProperty());
    }

    /**
     * Adds one grid row for each non-empty value, in this order: the name spanning both columns,
     * the id when positive, the type, then the message. A skipped value does not advance row, so
     * no gaps appear. Each call appends another pair of column constraints as well as rows.
     */
    public void setData(String userName, String advUserInfo, int userId, String type, String message) {
        int row = 0;
        ColumnConstraints c1 = new ColumnConstraints();
        // The first column holds the captions, is capped at 70 and never grows. The second takes
        // the remaining width and right-aligns the values.
        c1.setMaxWidth(70);
        c1.setHgrow(Priority.NEVER);

        ColumnConstraints c2 = new ColumnConstraints();
        c2.setFillWidth(true);
        c2.setHalignment(HPos.RIGHT);
        c2.setHgrow(Priority.ALWAYS);
        contentPane.getColumnConstraints().addAll(c1, c2);

        if (userName != null && !userName.isEmpty()) {
            HBox box = new HBox(0);
            // The name row's width is set later, on the JavaFX thread, to 288 − 2 × 10 = 268.
            Platform.runLater(() -> {
                box.setMaxWidth(WIDTH - 10 * 2);
                box.setMinWidth(WIDTH - 10 * 2);
                box.setPrefWidth(WIDTH - 10 * 2);
            });

            box.setAlignment(Pos.BASELINE_LEFT);
            box.setPrefHeight(14);
            HBox.setHgrow(box, Priority.ALWAYS);

            Label label = new Label(EmergencyPopupPlugin.getResourceByName("name") + ":");
            label.setWrapText(false);
            HBox.setHgrow(label, Priority.NEVER);

            Label userLabel = new Label(userName);
            userLabel.getStyleClass().add("notify-text");
            // Long names are cut with an ellipsis instead of wrapping.
            userLabel.setTextOverrun(OverrunStyle.ELLIPSIS);
            userLabel.setMaxWidth(Double.MAX_VALUE);
            userLabel.setMinWidth(0);
            userLabel.setAlignment(Pos.CENTER_RIGHT);

            if (!StringUtils.isEmpty(advUserInfo)) {
                Label rightLabel = new Label();
                rightLabel.getStyleClass().add("notify-text");
                rightLabel.setAlignment(Pos.CENTER_RIGHT);
                HBox.setHgrow(rightLabel, Priority.NEVER);
                // Two leading spaces keep the extra info apart from the name.
                rightLabel.setText("  " + advUserInfo);
                // The name's preferred width follows the window width minus the caption, the extra
                // info and a margin of 38. A 288 window with a 40 caption and 60 of info gives 288
                // − 60 − 40 − 38 = 150.
                userLabel.prefWidthProperty().bind(widthProperty().subtract(rightLabel.widthProperty()).subtract(label.widthProperty()).subtract(38));

                box.getChildren().addAll(label, userLabel, rightLabel);
            } else {
                userLabel.prefWidthProperty().bind(widthProperty().subtract(label.widthProperty()).subtract(38));


                box.getChildren().addAll(label, userLabel);
            }
            contentPane.add(box, 0, row, 2, 1);

            row++;
        }

        // Ids of zero or below get no row.
        if (userId > 0) {
            Label label = new Label(EmergencyPopupPlugin.getResourceByName("id") + ":");
            label.setMinWidth(60);
            label.setMaxWidth(60);
            label.setPrefWidth(60);
            contentPane.add(label, 0, row, 1, 1);
            contentPane.add(new Label(String.valueOf(userId)), 1, row, 1, 1);

            row++;
        }

        if (type != null && !type.isEmpty()) {
            Label label = new Label(EmergencyPopupPlugin.getResourceByName("type") + ":");
            label.setMinWidth(60);
            label.setMaxWidth(60);
            label.setPrefWidth(60);
            contentPane.add(label, 0, row, 1, 1);
            contentPane.add(new Label(type), 1, row, 1, 1);

            row++;
        }

        if (message != null && !message.isEmpty()) {
            contentPane.add(new Label(EmergencyPopupPlugin.getResourceByName("message") + ":"), 0, row, 1, 1);
            Label label = new Label(message);
            label.setWrapText(true);
            label.setMaxWidth(Double.MAX_VALUE);
            label.setAlignment(Pos.CENTER_RIGHT);
            label.setTextAlignment(TextAlignment.RIGHT);
            GridPane.setFillWidth(label, true);
            // NEGATIVE_INFINITY is JavaFX's USE_PREF_SIZE, so the wrapped message is never
            // squeezed below the height it needs.
            label.setMinHeight(Double.NEGATIVE_INFINITY);
            GridPane.setVgrow(label, Priority.ALWAYS);

            contentPane.add(label, 1, row, 1, 1);
        }

        // These gaps replace the hgap of 8 set in the constructor.
        contentPane.setHgap(20);
        contentPane.setVgap(10);
    }

    /**
     * Shows the error line and resizes the stage to the scene, so the window grows to fit the
     * text.
     */
    public void showAcknowledgeError(String message) {
        acknowledgeErrorLabel.setText(message);
        acknowledgeErrorLabel.setVisible(true);
        acknowledgeErrorLabel.setManaged(true);
        sizeToScene();
    }

    public void setAcknowledgeButtonAction(Callback callback) {
        // Each call replaces the earlier action, and a press runs the callback with no arguments.
        acknowledgeButton.setOnAction(event -> callback.call());
    }

    public void setShowOnMapButtonAction(Consumer<Gps> callback) {
        // gps is read at click time, so a position from the last-position lookup is used if it
        // arrived before the click.
        showOnMapButton.setOnAction(event -> callback.accept(this.gps));
    }

}
