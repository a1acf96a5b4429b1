/*
 * Builds the nine columns of the journal entry table, each from its own static method that returns
 * a new TableColumn. Every column's value is the whole row entry in a read-only property, so each
 * column's cell class decides what to show from the entry itself. Header titles come from resource
 * lookups, except the icon and button columns, which have empty headers. JournalEntryListView
 * calls all nine methods and adds the columns in its own fixed order.
 */
package norvivex.plugins.journal.view.list;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;

import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins.journal.JournalPlugin;
import norvivex.plugins.journal.entry.JournalEntry;
import norvivex.plugins.journal.view.list.cell.JournalEntryButtonCell;
import norvivex.plugins.journal.view.list.cell.JournalEntryDateTimeCell;
import norvivex.plugins.journal.view.list.cell.JournalEntryDescriptionCell;
import norvivex.plugins.journal.view.list.cell.JournalEntryFloorCell;
import norvivex.plugins.journal.view.list.cell.JournalEntryGpsCell;
import norvivex.plugins.journal.view.list.cell.JournalEntryIconCell;
import norvivex.plugins.journal.view.list.cell.JournalEntrySubtypeCell;
import norvivex.plugins.journal.view.list.cell.JournalEntryTypeCell;
import norvivex.plugins.journal.view.list.cell.JournalEntryUserCell;

/**
 * Holds no state, so each call returns a new column object and two tables can each get their own
 * set of columns.
 */
public class JournalEntryColumnFactory {

    public static TableColumn<JournalEntry, JournalEntry> createIconColumn() {
        final TableColumn<JournalEntry, JournalEntry> iconColumn = new TableColumn<>("");
        // The table calls this factory for each cell it creates and then reuses those cells as
        // rows scroll, so one icon cell instance serves many entries over time.
        iconColumn.setCellFactory(column -> {
            return new JournalEntryIconCell();
        });
        // The value for every cell in this column is the row's JournalEntry itself, not one of its
        // fields.
        iconColumn.setCellValueFactory(cellData -> {
            // The wrapper holds the entry it was given and never changes afterwards, so a field
            // changed inside the same entry object shows only once the cell is redrawn, which is
            // what the refresh calls in the list view and controller do.
            ObservableValue<JournalEntry> prop = new ReadOnlyObjectWrapper<>(cellData.getValue());
            return prop;
        });
        // This is only a starting width, because the list view sets a constrained resize policy
        // that stretches or shrinks columns to fill the table width.
        iconColumn.setPrefWidth(48);
        return iconColumn;
    }

    public static TableColumn<JournalEntry, JournalEntry> createTypeColumn() {
        // The title is looked up by key in the journal plugin's resources, so the header follows
        // whatever text that lookup returns.
        String title = JournalPlugin.getResourceByName("type");
        final TableColumn<JournalEntry, JournalEntry> typeColumn = new TableColumn<>(title);
        typeColumn.setCellFactory(column -> {
            return new JournalEntryTypeCell();
        });
        // Same pattern as the icon column: the cell receives the whole entry and
        // JournalEntryTypeCell picks what to display.
        typeColumn.setCellValueFactory(cellData -> {
            ObservableValue<JournalEntry> prop = new ReadOnlyObjectWrapper<>(cellData.getValue());
            return prop;
        });
        typeColumn.setPrefWidth(140);
        return typeColumn;
    }

    public static TableColumn<JournalEntry, JournalEntry> createSubtypeColumn() {
        String title = JournalPlugin.getResourceByName("subtype");
        final TableColumn<JournalEntry, JournalEntry> subtypeColumn = new TableColumn<>(title);
        subtypeColumn.setCellFactory(column -> {
            return new JournalEntrySubtypeCell();
        });
        subtypeColumn.setCellValueFactory(cellData -> {
            ObservableValue<JournalEntry> prop = new ReadOnlyObjectWrapper<>(cellData.getValue());
            return prop;
        });
        subtypeColumn.setPrefWidth(150);
        return subtypeColumn;
    }

    public static TableColumn<JournalEntry, JournalEntry> createUserColumn() {
        // The header text comes from the "user_name" resource key, while the cell content is
        // chosen by JournalEntryUserCell.
        String title = JournalPlugin.getResourceByName("user_name");
        final TableColumn<JournalEntry, JournalEntry> userColumn = new TableColumn<>(title);
        userColumn.setCellFactory(column -> {
            return new JournalEntryUserCell();
        });
        userColumn.setCellValueFactory(cellData -> {
            ObservableValue<JournalEntry> prop = new ReadOnlyObjectWrapper<>(cellData.getValue());
            return prop;
        });
        userColumn.setPrefWidth(104);
        return userColumn;
    }

    public static TableColumn<JournalEntry, JournalEntry> createDateTimeColumn() {
        String title = JournalPlugin.getResourceByName("date_time");
        final TableColumn<JournalEntry, JournalEntry> dateTimeColumn = new TableColumn<>(title);
        dateTimeColumn.setCellFactory(column -> {
            return new JournalEntryDateTimeCell();
        });
        dateTimeColumn.setCellValueFactory(cellData -> {
            ObservableValue<JournalEntry> prop = new ReadOnlyObjectWrapper<>(cellData.getValue());
            return prop;
        });
        dateTimeColumn.setPrefWidth(176);
        return dateTimeColumn;
    }

    public static TableColumn<JournalEntry, JournalEntry> createGpsColumn() {
        // Like the other columns, the value is the full entry, and JournalEntryGpsCell reads the
        // position data from it.
        String title = JournalPlugin.getResourceByName("gps_coordinates");
        final TableColumn<JournalEntry, JournalEntry> gpsColumn = new TableColumn<>(title);
        gpsColumn.setCellFactory(column -> {
            return new JournalEntryGpsCell();
        });
        gpsColumn.setCellValueFactory(cellData -> {
            ObservableValue<JournalEntry> prop = new ReadOnlyObjectWrapper<>(cellData.getValue());
            return prop;
        });
        gpsColumn.setPrefWidth(104);
        return gpsColumn;
    }

    public static TableColumn<JournalEntry, JournalEntry> createFloorColumn() {
        // The title comes from IndoorLocalizationPlugin's bundle instead of the journal resources,
        // so that bundle must hold the key "floor"; ResourceBundle.getString throws
        // MissingResourceException when a key is absent.
        String title = IndoorLocalizationPlugin.BUNDLE.getString("floor");
        final TableColumn<JournalEntry, JournalEntry> floorColumn = new TableColumn<>(title);
        floorColumn.setCellFactory(column -> {
            return new JournalEntryFloorCell();
        });
        floorColumn.setCellValueFactory(cellData -> {
            ObservableValue<JournalEntry> prop = new ReadOnlyObjectWrapper<>(cellData.getValue());
            return prop;
        });
        // At 30 this is the narrowest starting width of all the columns.
        floorColumn.setPrefWidth(30);
        return floorColumn;
    }

    public static TableColumn<JournalEntry, JournalEntry> createDescriptionColumn() {
        String title = JournalPlugin.getResourceByName("description");
        final TableColumn<JournalEntry, JournalEntry> descriptionColumn = new TableColumn<>(title);
        descriptionColumn.setCellFactory(column -> {
            return new JournalEntryDescriptionCell();
        });
        descriptionColumn.setCellValueFactory(cellData -> {
            ObservableValue<JournalEntry> prop = new ReadOnlyObjectWrapper<>(cellData.getValue());
            return prop;
        });
        // No preferred width is set here, so the description column keeps the TableColumn default
        // and gets whatever share the constrained policy leaves it.
        return descriptionColumn;
    }

    public static TableColumn<JournalEntry, JournalEntry> createButtonColumn() {
        // Empty header, as for the icon column, since this column holds per-row controls instead
        // of data.
        final TableColumn<JournalEntry, JournalEntry> buttonColumn = new TableColumn<>("");
        buttonColumn.setCellFactory(column -> {
            return new JournalEntryButtonCell();
        });
        buttonColumn.setCellValueFactory(cellData -> {
            ObservableValue<JournalEntry> prop = new ReadOnlyObjectWrapper<>(cellData.getValue());
            return prop;
        });
        buttonColumn.setPrefWidth(80);
        return buttonColumn;
    }

}
