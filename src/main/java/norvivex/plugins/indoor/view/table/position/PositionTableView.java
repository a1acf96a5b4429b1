package norvivex.plugins.indoor.view.table.position;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins.indoor.position.IndoorPosition;
import norvivex.plugins_common.local_map.view.ProxyTableCell;

/**
 * Represents the table of users with their last position
 */
public class PositionTableView extends TableView<IndoorPosition> {

    /**
     * Stays null until setSortedList is called, so unbindSort must not be called before that.
     */
    SortedList<IndoorPosition> sortableData;

    /**
     * Creates position table view and column definitions.
     */
    public PositionTableView() {

        //Set resize policy
        setColumnResizePolicy(CONSTRAINED_RESIZE_POLICY);

        // Set table placeholder
        setPlaceholder(new Label(Globals.mBundle.getString("table_placeholder")));

        // Set user name column
        final String nameColumnLabel = IndoorLocalizationPlugin.BUNDLE.getString("user_name");
        final TableColumn<IndoorPosition, IndoorPosition> nameColumn = new TableColumn<>(nameColumnLabel);
        // The whole position is passed, so the cell can look up the user by id.
        nameColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue()));
        nameColumn.setCellFactory(column -> new NameTableCell());

        // Set floor column
        final String levelColumnLabel = IndoorLocalizationPlugin.BUNDLE.getString("floor");
        final TableColumn<IndoorPosition, Integer> levelColumn = new TableColumn<>(levelColumnLabel);
        // The "floor" and "dateTime" columns are filled by reflective property lookup on
        // IndoorPosition.
        levelColumn.setCellValueFactory(new PropertyValueFactory<>("floor"));
        levelColumn.setCellFactory(column -> new LevelTableCell());

        // Set last update column
        final String lastUpdateColumnLabel = IndoorLocalizationPlugin.BUNDLE.getString("last_update");
        final TableColumn<IndoorPosition, String> lastUpdateColumn = new TableColumn<>(lastUpdateColumnLabel);
        lastUpdateColumn.setCellValueFactory(new PropertyValueFactory<>("dateTime"));
        lastUpdateColumn.setCellFactory(column -> new LastUpdateTableCell());

        // Set cols width
        nameColumn.prefWidthProperty().bind(widthProperty().multiply(0.4));
        nameColumn.setResizable(false);

        levelColumn.prefWidthProperty().bind(widthProperty().multiply(0.2));
        levelColumn.setResizable(false);

        lastUpdateColumn.prefWidthProperty().bind(widthProperty().multiply(0.4));
        lastUpdateColumn.setResizable(false);

        // Add all cols to table
        getColumns().addAll(nameColumn, levelColumn, lastUpdateColumn);

        // Grow on resize vertically
        VBox.setVgrow(this, Priority.ALWAYS);
    }

    /**
     * Set items on table with sort lists comporators.
     *
     * @param list Data items to set on table
     */
    public void setSortedList(final FilteredList<IndoorPosition> list) {

        // Create sort list
        sortableData = new SortedList<>(list);

        // Set it as table items
        setItems(sortableData);

        // Bind comparator from sortableData list from table
        sortableData.comparatorProperty().unbind();
        // Binding the comparator lets a click on a column header re-sort the wrapped list. The old
        // binding is dropped first so rebinding stays clean.
        sortableData.comparatorProperty().bind(comparatorProperty());

        // Refresh table
        refresh();
    }

    /**
     * Unbinds sort list from sort data list.
     */
    public void unbindSort() {
        // Throws NullPointerException if setSortedList has never been called.
        sortableData.comparatorProperty().unbind();
    }

    /**
     * Constructs position user name table cell implementation.
     */
    private static class NameTableCell extends ProxyTableCell<IndoorPosition, IndoorPosition> {

        /**
         * @see ProxyTableCell
         */
        @Override
        protected String getTextValue(final IndoorPosition indoorPosition) {

            // Find user in context
            final User user = Globals.SERVICE.getUserManager().getUser(indoorPosition.getUserId().intValue());

            // If user was deleted show deleted
            return user != null ? user.getName() : "DELETED";
        }
    }

    /**
     * Constructs position floor table cell implementation.
     */
    private static class LevelTableCell extends ProxyTableCell<IndoorPosition, Integer> {

        /**
         * @see ProxyTableCell
         */
        @Override
        protected String getTextValue(final Integer floor) {
            return String.valueOf(floor);
        }
    }

    /**
     * Constructs position last update table cell implementation.
     */
    private static class LastUpdateTableCell extends ProxyTableCell<IndoorPosition, String> {

        /**
         * @see ProxyTableCell
         */
        @Override
        protected String getTextValue(final String dateTime) {
            return dateTime;
        }
    }
}
