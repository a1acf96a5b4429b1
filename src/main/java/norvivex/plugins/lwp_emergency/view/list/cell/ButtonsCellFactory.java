/*
 * Renders two icon buttons in a table cell for each emergency event row: one opens the indoor view
 * and one opens the map for that row's event. On every non-empty update, fresh buttons are built
 * and each is given a handler bound to the current event. Each button is disabled when the event
 * lacks the data it needs. The buttons then replace the children of one reused HBox, and empty
 * rows show no graphic at all.
 */
package norvivex.plugins.lwp_emergency.view.list.cell;

import javafx.scene.control.Button;
import javafx.scene.control.TableCell;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.SVGPath;

import norvivex.Globals;
import norvivex.plugins.lwp.event.EmergencyEvent;
import norvivex.plugins.lwp_emergency.view.utils.OpenIndoorButtonEventHandler;
import norvivex.plugins.lwp_emergency.view.utils.OpenMapButtonEventHandler;

/**
 * Cell factory for:
 * - Open Map button,
 * - Open Indoor button.
 */
public class ButtonsCellFactory extends TableCell<EmergencyEvent, EmergencyEvent> {

    /**
     * Created once per cell and reused across rows; its children are replaced on every update, so
     * it never holds buttons left over from an earlier row.
     */
    private final HBox box;

    public ButtonsCellFactory() {
        this.box = new HBox();
        this.box.getStyleClass().add("buttonsCellBox");

        // Both the box and the cell itself are allowed to grow in either direction, so they fill
        // spare space when placed inside a VBox or HBox.
        VBox.setVgrow(this.box, Priority.ALWAYS);
        HBox.setHgrow(this.box, Priority.ALWAYS);
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }

    @Override
    public void updateItem(EmergencyEvent emergencyEvent, boolean empty) {
        super.updateItem(emergencyEvent, empty);
        if (!empty && emergencyEvent != null) {
            this.update(emergencyEvent);
        } else {
            this.setGraphic(null);
            this.setText("");
        }
    }

    private void update(EmergencyEvent emergencyEvent) {
        // The map button needs a non-empty GPS value; the indoor button needs both ids to be
        // non-zero, so level 5 with location 0 still disables it.
        final boolean openMapButtonDisabled = emergencyEvent.getGps() == null || emergencyEvent.getGps().isEmpty();
        final boolean openIndoorButtonDisabled = emergencyEvent.getIndoorLevelId() == 0L || emergencyEvent.getIndoorLocationId() == 0L;

        // The buttons are rebuilt on every call rather than kept in fields, so each new handler
        // captures the event of the row now shown.
        final Button openMapButton = this.createOpenMapButton();
        openMapButton.setDisable(openMapButtonDisabled);
        openMapButton.setOnAction(new OpenMapButtonEventHandler(emergencyEvent));

        final Button openIndoorButton = this.createOpenIndoorButton();
        openIndoorButton.setDisable(openIndoorButtonDisabled);
        openIndoorButton.setOnAction(new OpenIndoorButtonEventHandler(emergencyEvent));

        // Clearing first keeps the box at exactly two children, indoor button left of map button,
        // however often a reused cell is updated.
        this.box.getChildren().clear();
        this.box.getChildren().addAll(
                openIndoorButton,
                openMapButton
        );
        this.setGraphic(this.box);
    }

    /**
     * Both button builders differ only in the SVG bundle key; each button gets a white icon and
     * the shared "open-button" style class.
     */
    private Button createOpenMapButton() {
        final SVGPath svgPath = new SVGPath();
        svgPath.setContent(Globals.SVG_BUNDLE.getString("openMapIcon"));
        svgPath.setFill(Color.WHITE);

        final Button button = new Button();
        button.setGraphic(svgPath);
        button.getStyleClass().add("open-button");
        return button;
    }

    private Button createOpenIndoorButton() {
        final SVGPath svgPath = new SVGPath();
        svgPath.setContent(Globals.SVG_BUNDLE.getString("indoorLocalisation"));
        svgPath.setFill(Color.WHITE);

        final Button button = new Button();
        button.setGraphic(svgPath);
        button.getStyleClass().add("open-button");
        return button;
    }
}
