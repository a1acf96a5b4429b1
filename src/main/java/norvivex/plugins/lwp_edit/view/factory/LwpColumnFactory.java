/*
 * Builds the TableColumn objects for a table of LwpUser rows, with one static method per column,
 * and each call returns a new column. Most columns hand the whole LwpUser to a dedicated cell
 * class that decides what to show; the warning time column instead binds a single Integer
 * property. Header texts come from LwpEditPlugin.getResourceByName keys, except the select and
 * separator columns, which have empty headers. Widths are fixed starting sizes, and the caller
 * chooses which columns to add and in what order.
 */
package norvivex.plugins.lwp_edit.view.factory;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;

import norvivex.plugins.lwp.user.LwpUser;
import norvivex.plugins.lwp_edit.LwpEditPlugin;
import norvivex.plugins.lwp_edit.view.factory.cell.BatteryLevelCellFactory;
import norvivex.plugins.lwp_edit.view.factory.cell.ConnectCellFactory;
import norvivex.plugins.lwp_edit.view.factory.cell.DisconnectCellFactory;
import norvivex.plugins.lwp_edit.view.factory.cell.EmergencyWarningTimerCellFactory;
import norvivex.plugins.lwp_edit.view.factory.cell.FallCellFactory;
import norvivex.plugins.lwp_edit.view.factory.cell.LastSensorCheckCellFactory;
import norvivex.plugins.lwp_edit.view.factory.cell.LastUpdateCellFactory;
import norvivex.plugins.lwp_edit.view.factory.cell.ManDownCellFactory;
import norvivex.plugins.lwp_edit.view.factory.cell.MovementCellFactory;
import norvivex.plugins.lwp_edit.view.factory.cell.PanicCellFactory;
import norvivex.plugins.lwp_edit.view.factory.cell.PeriodicCheckCellFactory;
import norvivex.plugins.lwp_edit.view.factory.cell.SelectCellFactory;
import norvivex.plugins.lwp_edit.view.factory.cell.SeparatorCellFactory;
import norvivex.plugins.lwp_edit.view.factory.cell.UserCellFactory;
import norvivex.plugins.lwp_edit.view.factory.cell.WarningTimeCellFactory;
import norvivex.plugins.lwp_edit.view.factory.cell.YellowAlarmCellFactory;

public class LwpColumnFactory {
    /**
     * Empty header and no width calls, so this column takes the TableColumn default sizes; its
     * style class lets CSS size and style it instead.
     */
    public static TableColumn<LwpUser, LwpUser> createSelectColumn() {
        TableColumn<LwpUser, LwpUser> selectTableColumn = new TableColumn<>("");
        // The lambda ignores its column argument and returns a fresh SelectCellFactory whenever
        // the table needs another cell, so that class acts as the TableCell itself.
        selectTableColumn.setCellFactory(column -> new SelectCellFactory());
        // Wrapping the row item itself gives the cell the full LwpUser. The wrapper is read-only
        // and not bound to any user field, so changes inside a user are not observed through it.
        selectTableColumn.setCellValueFactory(cellData ->
                new ReadOnlyObjectWrapper<>(cellData.getValue()));
        selectTableColumn.getStyleClass().addAll("selectTableColumn");
        // Sorting is off, so clicking this header leaves the order of the backing list unchanged.
        selectTableColumn.setSortable(false);

        return selectTableColumn;
    }

    /**
     * The only column that leaves sorting at its default of enabled; because its value is the
     * LwpUser itself, ordering comes from the column's default comparator applied to those
     * objects.
     */
    public static TableColumn<LwpUser, LwpUser> createUserColumn() {
        TableColumn<LwpUser, LwpUser> userNameColumn = new TableColumn<>(
                LwpEditPlugin.getResourceByName("user_column"));
        userNameColumn.setCellFactory(column -> new UserCellFactory());
        userNameColumn.setCellValueFactory(cellData ->
                new ReadOnlyObjectWrapper<>(cellData.getValue()));
        // Min and pref are both 88, so the column opens at its narrowest allowed width; it can
        // still grow because no max is set.
        userNameColumn.setMinWidth(88);
        userNameColumn.setPrefWidth(88);

        return userNameColumn;
    }

    /**
     * This and each later header-bearing column follow one pattern: a resource-key header, a
     * dedicated cell class, the LwpUser as value, sorting off, and min width equal to pref width.
     */
    public static TableColumn<LwpUser, LwpUser> createLastResponseColumn() {
        TableColumn<LwpUser, LwpUser> lastResponseColumn = new TableColumn<>(
                LwpEditPlugin.getResourceByName("last_update_column"));
        lastResponseColumn.setCellFactory(column -> new LastUpdateCellFactory());
        lastResponseColumn.setCellValueFactory(cellData ->
                new ReadOnlyObjectWrapper<>(cellData.getValue()));
        lastResponseColumn.setSortable(false);
        lastResponseColumn.setMinWidth(80);
        lastResponseColumn.setPrefWidth(80);

        return lastResponseColumn;
    }

    /**
     * PropertyValueFactory finds warningTimerProperty() or getWarningTimer() on LwpUser by
     * reflection at runtime. Renaming that accessor still compiles but leaves these cells without
     * a value.
     */
    public static TableColumn<LwpUser, Integer> createWarningTimeColumn() {
        TableColumn<LwpUser, Integer> warningTimeColumn = new TableColumn<>(
                LwpEditPlugin.getResourceByName("warning_timer"));
        warningTimeColumn.setCellFactory(column -> new WarningTimeCellFactory());
        warningTimeColumn.setCellValueFactory(
                new PropertyValueFactory<>("warningTimer"));
        warningTimeColumn.setSortable(false);
        warningTimeColumn.setMinWidth(82);
        warningTimeColumn.setPrefWidth(82);

        return warningTimeColumn;
    }

    public static TableColumn<LwpUser, LwpUser> createEmergencyWarningTimerColumn() {
        TableColumn<LwpUser, LwpUser> emergencyWarningTimerColumn = new TableColumn<>(
                LwpEditPlugin.getResourceByName("emergency_warning_timer"));
        emergencyWarningTimerColumn.setCellFactory(column -> new EmergencyWarningTimerCellFactory());
        emergencyWarningTimerColumn.setCellValueFactory(cellData ->
                new ReadOnlyObjectWrapper<>(cellData.getValue()));
        emergencyWarningTimerColumn.setSortable(false);
        emergencyWarningTimerColumn.setMinWidth(95);
        emergencyWarningTimerColumn.setPrefWidth(95);

        return emergencyWarningTimerColumn;
    }

    public static TableColumn<LwpUser, LwpUser> createYellowAlarmColumn() {
        TableColumn<LwpUser, LwpUser> yellowAlarmColumn = new TableColumn<>(
                LwpEditPlugin.getResourceByName("yellow_alarm"));
        yellowAlarmColumn.setCellFactory(column -> new YellowAlarmCellFactory());
        yellowAlarmColumn.setCellValueFactory(cellData ->
                new ReadOnlyObjectWrapper<>(cellData.getValue()));
        yellowAlarmColumn.setSortable(false);
        yellowAlarmColumn.setMinWidth(147);
        yellowAlarmColumn.setPrefWidth(147);

        return yellowAlarmColumn;
    }

    public static TableColumn<LwpUser, LwpUser> createPeriodicCheckColumn() {
        TableColumn<LwpUser, LwpUser> periodicCheckColumn = new TableColumn<>(
                LwpEditPlugin.getResourceByName("periodic_check"));
        periodicCheckColumn.setCellFactory(column -> new PeriodicCheckCellFactory());
        periodicCheckColumn.setCellValueFactory(cellData ->
                new ReadOnlyObjectWrapper<>(cellData.getValue()));
        periodicCheckColumn.setSortable(false);
        periodicCheckColumn.setMinWidth(128);
        periodicCheckColumn.setPrefWidth(128);

        return periodicCheckColumn;
    }

    public static TableColumn<LwpUser, LwpUser> createManDownColumn() {
        TableColumn<LwpUser, LwpUser> manDownColumn = new TableColumn<>(
                LwpEditPlugin.getResourceByName("man_down"));
        manDownColumn.setCellFactory(column -> new ManDownCellFactory());
        manDownColumn.setCellValueFactory(cellData ->
                new ReadOnlyObjectWrapper<>(cellData.getValue()));
        manDownColumn.setSortable(false);
        manDownColumn.setMinWidth(109);
        manDownColumn.setPrefWidth(109);

        return manDownColumn;
    }

    public static TableColumn<LwpUser, LwpUser> createMovementColumn() {
        TableColumn<LwpUser, LwpUser> movementColumn = new TableColumn<>(
                LwpEditPlugin.getResourceByName("movement"));
        movementColumn.setCellFactory(column -> new MovementCellFactory());
        movementColumn.setCellValueFactory(cellData ->
                new ReadOnlyObjectWrapper<>(cellData.getValue()));
        movementColumn.setSortable(false);
        movementColumn.setMinWidth(128);
        movementColumn.setPrefWidth(128);

        return movementColumn;
    }

    public static TableColumn<LwpUser, LwpUser> createBatteryLevelColumn() {
        TableColumn<LwpUser, LwpUser> batteryLevelColumn = new TableColumn<>(
                LwpEditPlugin.getResourceByName("battery_level"));
        batteryLevelColumn.setCellFactory(column -> new BatteryLevelCellFactory());
        batteryLevelColumn.setCellValueFactory(cellData ->
                new ReadOnlyObjectWrapper<>(cellData.getValue()));
        batteryLevelColumn.setSortable(false);
        batteryLevelColumn.setMinWidth(128);
        batteryLevelColumn.setPrefWidth(128);

        return batteryLevelColumn;
    }

    public static TableColumn<LwpUser, LwpUser> createConnectMonitorColumn() {
        // The local name matches the battery column's, but each method builds and returns its own
        // new column, so no two calls share a column.
        TableColumn<LwpUser, LwpUser> batteryLevelColumn = new TableColumn<>(
                LwpEditPlugin.getResourceByName("connect_monitor"));
        batteryLevelColumn.setCellFactory(column -> new ConnectCellFactory());
        batteryLevelColumn.setCellValueFactory(cellData ->
                new ReadOnlyObjectWrapper<>(cellData.getValue()));
        batteryLevelColumn.setSortable(false);
        batteryLevelColumn.setMinWidth(101);
        batteryLevelColumn.setPrefWidth(101);

        return batteryLevelColumn;
    }

    public static TableColumn<LwpUser, LwpUser> createDisconnectMonitorColumn() {
        TableColumn<LwpUser, LwpUser> batteryLevelColumn = new TableColumn<>(
                LwpEditPlugin.getResourceByName("disconnect_monitor"));
        batteryLevelColumn.setCellFactory(column -> new DisconnectCellFactory());
        batteryLevelColumn.setCellValueFactory(cellData ->
                new ReadOnlyObjectWrapper<>(cellData.getValue()));
        batteryLevelColumn.setSortable(false);
        batteryLevelColumn.setMinWidth(115);
        batteryLevelColumn.setPrefWidth(115);

        return batteryLevelColumn;
    }

    public static TableColumn<LwpUser, LwpUser> createPanicColumn() {
        TableColumn<LwpUser, LwpUser> batteryLevelColumn = new TableColumn<>(
                LwpEditPlugin.getResourceByName("emergency_contact"));
        batteryLevelColumn.setCellFactory(column -> new PanicCellFactory());
        batteryLevelColumn.setCellValueFactory(cellData ->
                new ReadOnlyObjectWrapper<>(cellData.getValue()));
        batteryLevelColumn.setSortable(false);
        batteryLevelColumn.setMinWidth(112);
        batteryLevelColumn.setPrefWidth(112);

        return batteryLevelColumn;
    }

    public static TableColumn<LwpUser, LwpUser> createFallColumn() {
        TableColumn<LwpUser, LwpUser> fallColumn = new TableColumn<>(
                LwpEditPlugin.getResourceByName("fall_detection"));
        fallColumn.setCellFactory(column -> new FallCellFactory());
        fallColumn.setCellValueFactory(cellData ->
                new ReadOnlyObjectWrapper<>(cellData.getValue()));
        fallColumn.setSortable(false);
        fallColumn.setMinWidth(128);
        fallColumn.setPrefWidth(128);

        return fallColumn;
    }

    public static TableColumn<LwpUser, LwpUser> createLastSensorCheckColumn() {
        // At 140 this is the second-widest starting width, after the yellow alarm column's 147.
        TableColumn<LwpUser, LwpUser> lastSensorCheckColumn = new TableColumn<>(
                LwpEditPlugin.getResourceByName("last_sensor_check"));
        lastSensorCheckColumn.setCellFactory(column -> new LastSensorCheckCellFactory());
        lastSensorCheckColumn.setCellValueFactory(cellData ->
                new ReadOnlyObjectWrapper<>(cellData.getValue()));
        lastSensorCheckColumn.setSortable(false);
        lastSensorCheckColumn.setMinWidth(140);
        lastSensorCheckColumn.setPrefWidth(140);

        return lastSensorCheckColumn;
    }

    public static TableColumn<LwpUser, LwpUser> createSeparatorColumn() {
        // Like the select column, the header is empty and sorting is off; the SeparatorCellFactory
        // cell still receives the row's LwpUser.
        TableColumn<LwpUser, LwpUser> separatorColumn = new TableColumn<>("");
        separatorColumn.setCellFactory(column -> new SeparatorCellFactory());
        separatorColumn.setCellValueFactory(cellData ->
                new ReadOnlyObjectWrapper<>(cellData.getValue()));
        separatorColumn.setSortable(false);
        // Min, pref and max all equal 8, which pins the width so neither the user nor the resize
        // policy can change it; this is the only column here with a max width.
        separatorColumn.setPrefWidth(8);
        separatorColumn.setMaxWidth(8);
        separatorColumn.setMinWidth(8);

        return separatorColumn;
    }
}
