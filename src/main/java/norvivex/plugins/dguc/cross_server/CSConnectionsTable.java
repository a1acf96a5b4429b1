/*
 * Table of cross-server connections in which every column takes the whole connection object as its
 * cell value, and custom cell classes decide what to draw from it. Column widths are bound to
 * fractions of the table width, and each column has its own comparator for header sorting.
 * initializeColumns() adds the columns, so calling it twice would duplicate them.
 */
package norvivex.plugins.dguc.cross_server;

import java.util.Comparator;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;

import norvivex.plugins.dguc.cross_server.cell.ConnectionExtendedHostCell;
import norvivex.plugins.dguc.cross_server.cell.ConnectionExtendedInfoCell;
import norvivex.plugins.dguc.cross_server.cell.ConnectionIdCell;
import norvivex.plugins.dguc.cross_server.cell.ConnectionNameCell;
import norvivex.plugins.dguc.cross_server.cell.ConnectionPriorityCell;
import norvivex.plugins.dguc.cross_server.service_connection.CSConnectionDto;

import static norvivex.plugins.dguc.DGUCPlugin.getResourceByName;

public class CSConnectionsTable extends TableView<CSConnectionDto> {

    public CSConnectionsTable() {
        getStyleClass().add("cs-connections-table");
    }

    /**
     * Sets the order of the columns: id, name, extended info, hosts, priority. The width fractions
     * add up to 1.0, so a 1,000 px table gives id 80 px, name 250 px, info 400 px, hosts 170 px
     * and priority 100 px.
     */
    public void initializeColumns() {
        getColumns().add(createIdColumn(0.08));
        getColumns().add(createNameColumn(0.25));
        getColumns().add(createExtendedInfoColumn(0.4));
        getColumns().add(createExtendedHostColumn(0.17));
        getColumns().add(createPriorityColumn(0.1));
    }

    private TableColumn<CSConnectionDto, CSConnectionDto> createIdColumn(double multiply) {
        String title = getResourceByName("column_id");
        TableColumn<CSConnectionDto, CSConnectionDto> column = new TableColumn<>(title);
        column.prefWidthProperty().bind(widthProperty().multiply(multiply));
        // The cell value is the row's connection itself, wrapped read-only, so the cell class
        // reads whichever fields it needs.
        column.setCellValueFactory(cellValueFactory -> new ReadOnlyObjectWrapper<>(cellValueFactory.getValue()));
        column.setCellFactory(cellFactory -> new ConnectionIdCell());
        // Ids compare as text, so "10" sorts before "9". String.valueOf turns a null id into
        // "null" instead of failing.
        column.setComparator(Comparator.comparing((o) -> String.valueOf(o.getId())));
        return column;
    }

    private TableColumn<CSConnectionDto, CSConnectionDto> createExtendedInfoColumn(double multiply) {
        String title = getResourceByName("column_extended_info");
        TableColumn<CSConnectionDto, CSConnectionDto> column = new TableColumn<>(title);
        column.prefWidthProperty().bind(widthProperty().multiply(multiply));
        column.setCellValueFactory(cellValueFactory -> new ReadOnlyObjectWrapper<>(cellValueFactory.getValue()));
        column.setCellFactory(cellFactory -> new ConnectionExtendedInfoCell());
        // Sorts by the number of points. The hosts column uses the same key.
        column.setComparator(Comparator.comparing((o) -> o.getPoints().size()));
        return column;
    }

    private TableColumn<CSConnectionDto, CSConnectionDto> createExtendedHostColumn(double multiply) {
        String title = getResourceByName("column_extended_hosts");
        TableColumn<CSConnectionDto, CSConnectionDto> column = new TableColumn<>(title);
        column.prefWidthProperty().bind(widthProperty().multiply(multiply));
        column.setCellValueFactory(cellValueFactory -> new ReadOnlyObjectWrapper<>(cellValueFactory.getValue()));
        column.setCellFactory(cellFactory -> new ConnectionExtendedHostCell());
        column.setComparator(Comparator.comparing((o) -> o.getPoints().size()));
        return column;
    }

    private TableColumn<CSConnectionDto, CSConnectionDto> createNameColumn(double multiply) {
        String title = getResourceByName("column_name");
        TableColumn<CSConnectionDto, CSConnectionDto> column = new TableColumn<>(title);
        column.prefWidthProperty().bind(widthProperty().multiply(multiply));
        column.setCellValueFactory(cellValueFactory -> new ReadOnlyObjectWrapper<>(cellValueFactory.getValue()));
        column.setCellFactory(cellFactory -> new ConnectionNameCell());
        // Sorts by name with compareTo, so a null name would throw while sorting.
        column.setComparator(Comparator.comparing(CSConnectionDto::getName));
        return column;
    }

    private TableColumn<CSConnectionDto, CSConnectionDto> createPriorityColumn(double multiply) {
        String title = getResourceByName("column_priority");
        TableColumn<CSConnectionDto, CSConnectionDto> column = new TableColumn<>(title);
        column.prefWidthProperty().bind(widthProperty().multiply(multiply));
        column.setCellValueFactory(cellValueFactory -> new ReadOnlyObjectWrapper<>(cellValueFactory.getValue()));
        column.setCellFactory(cellFactory -> new ConnectionPriorityCell());
        // Compares priority numerically as an int.
        column.setComparator(Comparator.comparingInt(CSConnectionDto::getPriority));
        return column;
    }
}
