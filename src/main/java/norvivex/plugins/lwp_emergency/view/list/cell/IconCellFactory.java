/*
 * Shows an icon in a table cell for the type of each emergency event. The raw type value is mapped
 * to an enum constant. Each known constant selects its own SVG path from the shared bundle and
 * usually a scale factor, and any other constant falls back to a generic emergency icon. After
 * that, the icon gets one common fill colour and the cell gets a tooltip with the type's label.
 * The icon node and its box are built once per cell; an update only changes the icon's content,
 * scale and fill.
 */
package norvivex.plugins.lwp_emergency.view.list.cell;

import javafx.scene.control.TableCell;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.SVGPath;

import norvivex.Globals;
import norvivex.plugins.lwp.event.EmergencyEvent;
import norvivex.plugins.lwp.event.EmergencyEventType;

/**
 * Cell factory for column displaying icon representing event type.
 */
public class IconCellFactory extends TableCell<EmergencyEvent, EmergencyEvent> {

    private final VBox box;
    /**
     * The single SVG node is placed in the box at construction, so update never has to rebuild the
     * box's children.
     */
    private final SVGPath iconSVG;

    public IconCellFactory() {
        this.iconSVG = new SVGPath();
        this.iconSVG.getStyleClass().addAll("lwpIconSVG");

        this.box = new VBox(this.iconSVG);
        this.box.getStyleClass().add("iconCellBox");

        VBox.setVgrow(this.box, Priority.ALWAYS);
        HBox.setHgrow(this.box, Priority.ALWAYS);
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
        getStyleClass().add("lwpIconCell");
    }

    @Override
    public void updateItem(EmergencyEvent emergencyEvent, boolean empty) {
        super.updateItem(emergencyEvent, empty);

        if (!empty && emergencyEvent != null) {
            this.update(emergencyEvent);

        } else {
            this.setGraphic(null);
            this.setText("");
            this.setTooltip(null);
        }
    }

    private void update(EmergencyEvent emergencyEvent) {
        // The result is used without a null check, so this chain relies on getByValue returning a
        // constant for every type value that reaches the cell.
        final EmergencyEventType emergencyEventType = EmergencyEventType.getByValue(emergencyEvent.getType());
        // Most branches scale the icon to 1.1; PERIODIC_CHECK and YELLOW_ALARM use 1.2, and
        // DISCONNECT and the fallback set no scale at all.
        if (emergencyEventType.equals(EmergencyEventType.SOS)) {
            this.iconSVG.setContent(Globals.SVG_BUNDLE.getString("lwpEventSosIcon"));
            this.iconSVG.setScaleX(1.1);
            this.iconSVG.setScaleY(1.1);

        } else if (emergencyEventType.equals(EmergencyEventType.EMAIL)) {
            this.iconSVG.setContent(Globals.SVG_BUNDLE.getString("lwpEventEmailIcon"));
            this.iconSVG.setScaleX(1.1);
            this.iconSVG.setScaleY(1.1);

        } else if (emergencyEventType.equals(EmergencyEventType.MANDOWN)) {
            this.iconSVG.setContent(Globals.SVG_BUNDLE.getString("lwpEventMandownIcon"));
            this.iconSVG.setScaleX(1.1);
            this.iconSVG.setScaleY(1.1);

        } else if (emergencyEventType.equals(EmergencyEventType.NO_MOTION)) {
            this.iconSVG.setContent(Globals.SVG_BUNDLE.getString("lwpEventNoMotionIcon"));
            this.iconSVG.setScaleX(1.1);
            this.iconSVG.setScaleY(1.1);

        } else if (emergencyEventType.equals(EmergencyEventType.PERIODIC_CHECK)) {
            // Drawn at 1.2 instead of the usual 1.1, so this icon renders slightly larger than
            // most others.
            this.iconSVG.setContent(Globals.SVG_BUNDLE.getString("lwpEventPeriodicCheckIcon"));
            this.iconSVG.setScaleX(1.2);
            this.iconSVG.setScaleY(1.2);

        } else if (emergencyEventType.equals(EmergencyEventType.BATTERY_WARNING)) {
            this.iconSVG.setContent(Globals.SVG_BUNDLE.getString("lwpEventBatteryWarningIcon"));
            this.iconSVG.setScaleX(1.1);
            this.iconSVG.setScaleY(1.1);

        } else if (emergencyEventType.equals(EmergencyEventType.BATTERY_ALARM)) {
            this.iconSVG.setContent(Globals.SVG_BUNDLE.getString("lwpEventBatteryAlarmIcon"));
            this.iconSVG.setScaleX(1.1);
            this.iconSVG.setScaleY(1.1);

        } else if (emergencyEventType.equals(EmergencyEventType.DISCONNECT)) {
            // Only the path is set here, so the node keeps whatever scale it already had, for
            // example 1.2 if the cell last showed a periodic check.
            this.iconSVG.setContent(Globals.SVG_BUNDLE.getString("lwpEventDisconnectIcon"));

        } else if (emergencyEventType.equals(EmergencyEventType.CONNECT)) {
            this.iconSVG.setContent(Globals.SVG_BUNDLE.getString("lwpEventConnectIcon"));
            this.iconSVG.setScaleX(1.1);
            this.iconSVG.setScaleY(1.1);

        } else if (emergencyEventType.equals(EmergencyEventType.ZONE_STAY_TIME_ELAPSED)) {
            this.iconSVG.setContent(Globals.SVG_BUNDLE.getString("lwpEventZoneStayTimeElapsedIcon"));
            this.iconSVG.setScaleX(1.1);
            this.iconSVG.setScaleY(1.1);

        } else if (emergencyEventType.equals(EmergencyEventType.ZONE_PASSING_IN)) {
            this.iconSVG.setContent(Globals.SVG_BUNDLE.getString("lwpEventZonePassingInIcon"));
            this.iconSVG.setScaleX(1.1);
            this.iconSVG.setScaleY(1.1);

        } else if (emergencyEventType.equals(EmergencyEventType.ZONE_PASSING_OUT)) {
            this.iconSVG.setContent(Globals.SVG_BUNDLE.getString("lwpEventZonePassingOutIcon"));
            this.iconSVG.setScaleX(1.1);
            this.iconSVG.setScaleY(1.1);

        } else if (emergencyEventType.equals(EmergencyEventType.ZONE_EMPTY)) {
            this.iconSVG.setContent(Globals.SVG_BUNDLE.getString("lwpEventZoneEmptyIcon"));
            this.iconSVG.setScaleX(1.1);
            this.iconSVG.setScaleY(1.1);

        } else if (emergencyEventType.equals(EmergencyEventType.YELLOW_ALARM)) {
            // Like PERIODIC_CHECK, this type is drawn at 1.2.
            this.iconSVG.setContent(Globals.SVG_BUNDLE.getString("lwpEventYellowAlarmIcon"));
            this.iconSVG.setScaleX(1.2);
            this.iconSVG.setScaleY(1.2);

        } else if (emergencyEventType.equals(EmergencyEventType.FALL)) {
            this.iconSVG.setContent(Globals.SVG_BUNDLE.getString("lwpEventFallIcon"));
            this.iconSVG.setScaleX(1.1);
            this.iconSVG.setScaleY(1.1);

        } else {
            // Catches every enum constant not matched above, such as any added later; like
            // DISCONNECT, it leaves the scale unchanged.
            this.iconSVG.setContent(Globals.SVG_BUNDLE.getString("emergencyIcon"));
        }

        // The fill is applied after the branch, so every type shares the same colour.
        this.iconSVG.setFill(Color.web("#FFCCD2"));

        // The tooltip sits on the cell itself, which is why the empty branch of updateItem also
        // sets the cell's tooltip to null.
        this.setTooltip(
                new Tooltip(emergencyEventType.getLabel())
        );
        // Re-attached on each update because the empty branch detaches it by setting the graphic
        // to null.
        this.setGraphic(box);
    }
}
