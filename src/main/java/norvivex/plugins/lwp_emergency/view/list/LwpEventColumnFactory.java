/*
 * Builds the ten columns of the emergency event table, one static method per column. Every column
 * uses the whole EmergencyEvent row as its cell value, wrapped in a ReadOnlyObjectWrapper. The
 * cell class set by the column's cell factory then decides what to read from the event and how to
 * draw it. Headers come from this plugin's resource lookup or from the indoor localization bundle,
 * and the icon and buttons columns have an empty header.
 */
package norvivex.plugins.lwp_emergency.view.list;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.scene.control.TableColumn;

import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins.lwp.event.EmergencyEvent;
import norvivex.plugins.lwp_emergency.LwpEmergencyLogPlugin;
import norvivex.plugins.lwp_emergency.view.list.cell.ButtonsCellFactory;
import norvivex.plugins.lwp_emergency.view.list.cell.CoordinatesCellFactory;
import norvivex.plugins.lwp_emergency.view.list.cell.DateTimeCellFactory;
import norvivex.plugins.lwp_emergency.view.list.cell.EndDateTimeCellFactory;
import norvivex.plugins.lwp_emergency.view.list.cell.FloorCellFactory;
import norvivex.plugins.lwp_emergency.view.list.cell.IconCellFactory;
import norvivex.plugins.lwp_emergency.view.list.cell.IndoorLocationCell;
import norvivex.plugins.lwp_emergency.view.list.cell.MessageCellFactory;
import norvivex.plugins.lwp_emergency.view.list.cell.TypeCellFactory;
import norvivex.plugins.lwp_emergency.view.list.cell.UserCellFactory;

/**
 * Holds no state; each call returns a new column instance, so callers building several tables get
 * separate columns.
 */
public class LwpEventColumnFactory {

    public static TableColumn<EmergencyEvent, EmergencyEvent> createIconColumn() {
        TableColumn<EmergencyEvent, EmergencyEvent> iconColumn = new TableColumn<>("");
        // The table calls the cell factory each time it needs another cell, so the lambda must
        // return a fresh IconCellFactory on every call rather than a shared one.
        iconColumn.setCellFactory(column -> new IconCellFactory());
        // The value handed to the cell is the row's event itself, not one of its fields; a
        // read-only wrapper is enough because cells only display it and the list view makes the
        // table non-editable.
        iconColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue()));
        // The preferred width is in pixels; under the constrained resize policy set by the list
        // view it is a starting size that the table may stretch or shrink.
        iconColumn.setPrefWidth(48.0);

        return iconColumn;
    }

    public static TableColumn<EmergencyEvent, EmergencyEvent> createTypeColumn() {
        // The header is looked up by key, so renaming the key here must be matched wherever
        // getResourceByName finds its texts.
        String title = LwpEmergencyLogPlugin.getResourceByName("type_column");
        TableColumn<EmergencyEvent, EmergencyEvent> typeColumn = new TableColumn<>(title);
        typeColumn.setCellFactory(column -> new TypeCellFactory());
        typeColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue()));
        typeColumn.setPrefWidth(128.0);

        return typeColumn;
    }

    public static TableColumn<EmergencyEvent, EmergencyEvent> createUserColumn() {
        String title = LwpEmergencyLogPlugin.getResourceByName("user_column");
        TableColumn<EmergencyEvent, EmergencyEvent> userNameColumn = new TableColumn<>(title);
        userNameColumn.setCellFactory(column -> new UserCellFactory());
        userNameColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue()));
        userNameColumn.setPrefWidth(90.0);

        return userNameColumn;
    }

    public static TableColumn<EmergencyEvent, EmergencyEvent> createDateTimeColumn() {
        String title = LwpEmergencyLogPlugin.getResourceByName("time_column");
        TableColumn<EmergencyEvent, EmergencyEvent> dateColumn = new TableColumn<>(title);
        dateColumn.setCellFactory(column -> new DateTimeCellFactory());
        dateColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue()));
        dateColumn.setPrefWidth(176.0);

        return dateColumn;
    }

    public static TableColumn<EmergencyEvent, EmergencyEvent> createEndDateTimeColumn() {
        String title = LwpEmergencyLogPlugin.getResourceByName("end_time_column");
        TableColumn<EmergencyEvent, EmergencyEvent> dateColumn = new TableColumn<>(title);
        // Differs from the start time column only in its title key and in using
        // EndDateTimeCellFactory; both share the width 176 so the two timestamps get the same
        // room.
        dateColumn.setCellFactory(column -> new EndDateTimeCellFactory());
        dateColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue()));
        dateColumn.setPrefWidth(176.0);

        return dateColumn;
    }

    public static TableColumn<EmergencyEvent, EmergencyEvent> createCoordinatesColumn() {
        String title = LwpEmergencyLogPlugin.getResourceByName("gps_column");
        TableColumn<EmergencyEvent, EmergencyEvent> coordinatesColumn = new TableColumn<>(title);
        coordinatesColumn.setCellFactory(column -> new CoordinatesCellFactory());
        coordinatesColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue()));
        coordinatesColumn.setPrefWidth(120.0);

        return coordinatesColumn;
    }

    public static TableColumn<EmergencyEvent, EmergencyEvent> createMessageColumn() {
        String title = LwpEmergencyLogPlugin.getResourceByName("message_column");
        TableColumn<EmergencyEvent, EmergencyEvent> messageColumn = new TableColumn<>(title);
        messageColumn.setCellFactory(column -> new MessageCellFactory());
        // No preferred width is set, so this column starts at the TableColumn default width and,
        // under the constrained policy, shares the leftover space with the others.
        messageColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue()));

        return messageColumn;
    }

    public static TableColumn<EmergencyEvent, EmergencyEvent> createIndoorPositionColumn() {
        // Unlike the columns above, the header text comes from IndoorLocalizationPlugin.BUNDLE, so
        // the key location_view_header must be present in that bundle rather than in this plugin's
        // resources.
        TableColumn<EmergencyEvent, EmergencyEvent> messageColumn = new TableColumn<>(IndoorLocalizationPlugin.BUNDLE.getString("location_view_header"));
        messageColumn.setCellFactory(column -> new IndoorLocationCell());
        messageColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue()));
        messageColumn.setPrefWidth(130.0);

        return messageColumn;
    }

    public static TableColumn<EmergencyEvent, EmergencyEvent> createButtonsColumn() {
        // Blank header like the icon column; the width of 80 is the room given to the cells drawn
        // by ButtonsCellFactory.
        TableColumn<EmergencyEvent, EmergencyEvent> buttonsColumn = new TableColumn<>("");
        buttonsColumn.setCellFactory(column -> new ButtonsCellFactory());
        buttonsColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue()));
        buttonsColumn.setPrefWidth(80.0);

        return buttonsColumn;
    }

    public static TableColumn<EmergencyEvent, EmergencyEvent> createFloorColumn() {
        TableColumn<EmergencyEvent, EmergencyEvent> floorColumn = new TableColumn<>(IndoorLocalizationPlugin.BUNDLE.getString("floor"));
        floorColumn.setCellFactory(column -> new FloorCellFactory());
        floorColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue()));
        // At 30 this is the narrowest preferred width of all the columns; the header again comes
        // from the indoor localization bundle.
        floorColumn.setPrefWidth(30.0);

        return floorColumn;
    }
}
