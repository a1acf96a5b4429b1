/*
 * A VBox holding a single-selection TableView of RouteUserWrapper rows, whose visible set comes
 * from a FilteredList over the list given to setItems. Five header text filters, three boolean
 * switches and each user's hidden flag feed one predicate, rebuilt by onFilterChanged whenever any
 * of them changes. A row click or SPACE toggles a wrapper's selected flag, and the select-all
 * CheckBox sets it for every visible row. checkSelected then syncs that CheckBox and reports the
 * selected users to the registered callback. setItems must run before any filter or switch call,
 * because filteredItems is null until then.
 */
package norvivex.plugins.route_list.list;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javafx.application.Platform;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.event.EventType;
import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.model.User;

public class RouteListListView extends VBox {

    private final TableView<RouteUserWrapper> tableView;

    private final CheckBox cbSelectAll = new CheckBox();

    /**
     * Header filter texts; null and "" both mean no filter for that column.
     */
    private SimpleStringProperty filterUName = new SimpleStringProperty(null);
    private SimpleStringProperty filterRlBlk = new SimpleStringProperty(null);
    private SimpleStringProperty filterRlRt = new SimpleStringProperty(null);
    private SimpleStringProperty filterRlRun = new SimpleStringProperty(null);
    private SimpleStringProperty filterRlVeh = new SimpleStringProperty(null);
    /**
     * When false, all five text filters are ignored; the same property is given to each column to
     * enable or disable its filter field.
     */
    private SimpleBooleanProperty filterSelected = new SimpleBooleanProperty(true);
    private SimpleBooleanProperty filterOfflineSelected = new SimpleBooleanProperty(true);
    /**
     * true shows only users that are not hidden; false shows only hidden ones.
     */
    private SimpleBooleanProperty hideSelected = new SimpleBooleanProperty(true);

    /**
     * Called from tasks queued with Platform.runLater, so it must be set before the first such
     * task runs.
     */
    private Consumer<Set<Integer>> userSelectionChangesCallback;
    private FilteredList<RouteUserWrapper> filteredItems = null;

    public RouteListListView() {

        tableView = buildTableView();
        getChildren().add(tableView);
        getStyleClass().addAll("journal-entry-list-view");
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);

    }

    /**
     * Each switch stores its flag and reapplies the predicate at once.
     */
    public void onFilterSwitch(Boolean filterPutOn) {
        filterSelected.set(filterPutOn);
        onFilterChanged();
    }
    public void onFilterOfflineSwitch(Boolean filterPutOn) {
        filterOfflineSelected.set(filterPutOn);
        onFilterChanged();
    }
    public void onHideSwitch(Boolean filterPutOn) {
        hideSelected.set(filterPutOn);
        onFilterChanged();
    }

    /**
     * Column widths are fractions of this view's width that add up to 0.99; a 1000 px view gives
     * 260, four of 160 and 90 px.
     */
    private TableView<RouteUserWrapper> buildTableView() {
        cbSelectAll.setOnAction(event -> onAllSelect(cbSelectAll.isSelected()));
        TableView<RouteUserWrapper> tableView = new TableView<>();
        tableView.setEditable(false);
        tableView.setPlaceholder(new Label(Globals.mBundle.getString("table_placeholder")));
        tableView.getSelectionModel().setSelectionMode(SelectionMode.SINGLE);
        tableView.getColumns().add(RouteListColumnFactory.createUserNameColumn(
                widthProperty().multiply(0.26),
                (fltr)->{
                    filterUName.set(fltr);
                },filterSelected));
        tableView.getColumns().add(RouteListColumnFactory.createRlVehColumn(
                widthProperty().multiply(0.16),
                (fltr)->{
                    filterRlVeh.set(fltr);
                },filterSelected));
        tableView.getColumns().add(RouteListColumnFactory.createRlRtColumn(
                widthProperty().multiply(0.16),
                (fltr)->{
                    filterRlRt.set(fltr);
                },filterSelected));
        tableView.getColumns().add(RouteListColumnFactory.createRlRunColumn(
                widthProperty().multiply(0.16),
                (fltr)->{
                    filterRlRun.set(fltr);
                },filterSelected));
        tableView.getColumns().add(RouteListColumnFactory.createRlBlkColumn(
                widthProperty().multiply(0.16),
                (fltr)->{
                    filterRlBlk.set(fltr);
                    },filterSelected));
        tableView.getColumns().add(RouteListColumnFactory.createCheckBoxColumn(
                widthProperty().multiply(0.09),cbSelectAll));
        tableView.getStyleClass().addAll("routelist-table");
        VBox.setVgrow(tableView, Priority.ALWAYS);
        HBox.setHgrow(tableView, Priority.ALWAYS);
        // A click on a row, or SPACE on the table itself, toggles the selected flag of the focused row.
        // It then refreshes the select-all state and notifies the callback.
        tableView.addEventHandler(EventType.ROOT, event -> {
            // The handler is registered for EventType.ROOT, so it receives every event and filters
            // for a row click or SPACE itself. SPACE counts only when the table itself is the
            // target.
            if (   event.getEventType() == MouseEvent.MOUSE_CLICKED && isInTableRow(event.getTarget())
                || event.getEventType() == KeyEvent.KEY_PRESSED && ((KeyEvent) event).getCode() == KeyCode.SPACE
                        && event.getTarget() == tableView) {

                RouteUserWrapper selectedItem = tableView.getSelectionModel().getSelectedItem();
                if (selectedItem != null) {
                    selectedItem.setSelected(!selectedItem.isSelected());
                }
                // Runs even when no row is selected, so the select-all state and the callback are
                // refreshed anyway.
                checkSelected();

            }
        });
        // Any header filter edit rebuilds the predicate at once.
        filterUName.addListener((observable, oldValue, newValue) -> {
            onFilterChanged();
        });
        filterRlBlk.addListener((observable, oldValue, newValue) -> onFilterChanged());
        filterRlRt.addListener((observable, oldValue, newValue) -> onFilterChanged());
        filterRlRun.addListener((observable, oldValue, newValue) -> onFilterChanged());
        filterRlVeh.addListener((observable, oldValue, newValue) -> onFilterChanged());

        return tableView;

    }


    /**
     * Rebuilds the row predicate from the current filters and switches, and then resyncs the
     * select-all box.
     */
    private void onFilterChanged() {

        Predicate<RouteUserWrapper> predicate = routeUserWrapper -> {
            // The offline switch removes users who are not online before any other test.
            if (filterOfflineSelected.get()) {
                if (!routeUserWrapper.getUser().isOnline()) {
                    return false;
                }
            }
            if (!filterSelected.get()) {
                // Example: with hideSelected true, a user whose itcs_h config is "1" is dropped;
                // with it false, only such users stay.
                return true && hideSelected.get() != isUserHidden(routeUserWrapper);
            } else {
                String name = routeUserWrapper.getName();
                String rlBlk = routeUserWrapper.rlBlkProperty().get();
                String rlRt = routeUserWrapper.rlRtProperty().get();
                String rlRun = routeUserWrapper.rlRunProperty().get();
                String rlVeh = routeUserWrapper.rlVehProperty().get();
                // A row must pass every non-empty filter. The name test is case-insensitive
                // substring matching; the other four need an exact match on one comma-separated
                // value.
                boolean result = (StringUtils.isEmpty(filterUName.get()) || filterCheck(name.toLowerCase(), filterUName.get().toLowerCase(), false))
                        && (StringUtils.isEmpty(filterRlBlk.get()) || filterCheck(rlBlk, filterRlBlk.get(), true))
                        && (StringUtils.isEmpty(filterRlRt.get()) || filterCheck(rlRt, filterRlRt.get(), true))
                        && (StringUtils.isEmpty(filterRlRun.get()) || filterCheck(rlRun, filterRlRun.get(), true))
                        && (StringUtils.isEmpty(filterRlVeh.get()) || filterCheck(rlVeh, filterRlVeh.get(), true));
                return result && hideSelected.get() != isUserHidden(routeUserWrapper);
            }
        };
        // A new predicate object makes the FilteredList re-test every item against the current
        // values.
        filteredItems.setPredicate(predicate);
        checkSelected();
    }

    /**
     * Splits the filter on commas and accepts the field if any part matches it in full or, when
     * full is false, occurs inside it. Example: "12,7" matches "7" but not "17" in full mode.
     * Parts are not trimmed, so " 7" does not equal "7". A leading comma yields an empty part,
     * which in substring mode matches every field.
     */
    private static boolean filterCheck(String field, String filter, boolean full) {
        String[] split = filter.split(",");
        for (String s : split) {
            if (full) {
                if (field.equals(s)) {
                    return true;
                }
            } else {
                if (field.contains(s)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Walks up from the event target to the table, so clicks on any node inside a row count but
     * headers and the placeholder do not.
     */
    private boolean isInTableRow(Object target) {
        Node node = target instanceof Node ? (Node) target : null;
        while (node != null && node != tableView) {
            if (node instanceof TableRow) {
                return true;
            }
            node = node.getParent();
        }
        return false;
    }

    private boolean isUserHidden(RouteUserWrapper routeUserWrapper) {
        User user = routeUserWrapper.getUser();
        // A wrapper without a user is treated as hidden.
        return user == null || "1".equals(user.getConfig("itcs_h"));
    }

    /**
     * The predicate is set before the table sees the list, so unfiltered rows are never shown.
     * Calling this again replaces filteredItems, which later filter changes then use.
     */
    public void setItems(ObservableList<RouteUserWrapper> items) {
        filteredItems = new FilteredList<>(items);
        onFilterChanged();
        tableView.setItems(filteredItems);
    }

    public void refresh() {
        // Queued to the FX thread, where the table re-fetches cell values such as the rl*
        // snapshots.
        Platform.runLater(tableView::refresh);
    }

    public void setOnUserSelectionChangesCallback(Consumer<Set<Integer>> callback) {
        userSelectionChangesCallback = callback;
    }

    /**
     * Sets the flag only on rows passing the current filter; filtered-out rows keep their state.
     * The callback then receives the set from RouteUserWrapper.getSelectedRouteUsers().
     */
    private void onAllSelect(Boolean aBoolean) {
        Platform.runLater(() -> {
            Set<Integer> allUsers = new HashSet<>();
            for (RouteUserWrapper item : filteredItems) {
                item.setSelected(aBoolean);
                allUsers.add(item.getId());
            }
            userSelectionChangesCallback.accept(RouteUserWrapper.getSelectedRouteUsers());
        });
    }

    /**
     * Compares each visible row with the first one. Mixed flags clear the box and make it
     * indeterminate; uniform flags make it determinate and match them. With no visible rows the
     * box is left as it is. Every path notifies the callback.
     */
    public void checkSelected() {
        Platform.runLater( () -> {
            if (!filteredItems.isEmpty()) {
                boolean allSelected = filteredItems.getFirst().isSelected();
                for (RouteUserWrapper item : filteredItems) {
                    if (allSelected != item.isSelected()) {
                        cbSelectAll.setSelected(false);
                        cbSelectAll.setIndeterminate(true);
                        userSelectionChangesCallback.accept(RouteUserWrapper.getSelectedRouteUsers());
                        return;
                    }
                }
                cbSelectAll.setIndeterminate(false);
                cbSelectAll.setSelected(allSelected);
            }
            userSelectionChangesCallback.accept(RouteUserWrapper.getSelectedRouteUsers());
        });
    }

    /**
     * Reapplies the filter so rows are re-tested after wrapper or user data such as online state
     * changes.
     */
    public void invalidateList() {
        onFilterChanged();
    }

    public TableView<RouteUserWrapper> getTableView() {
        return tableView;
    }
}
