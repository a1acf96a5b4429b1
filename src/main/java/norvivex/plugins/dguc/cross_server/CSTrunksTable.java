/*
 * Shows trunks in four columns (host, port, login and password), each sized as a fixed share of
 * the table width. initializeColumns must be called once before use, because each call appends
 * another set of columns.
 */
package norvivex.plugins.dguc.cross_server;

import java.util.Comparator;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;

import norvivex.plugins.dguc.DGUCPlugin;
import norvivex.plugins.dguc.cross_server.cell.TrunkHostCell;
import norvivex.plugins.dguc.cross_server.cell.TrunkPassCell;
import norvivex.plugins.dguc.cross_server.cell.TrunkPortCell;
import norvivex.plugins.dguc.cross_server.cell.TrunkUNameCell;
import norvivex.plugins.dguc.cross_server.service_trunk.CSTrunkDto;

public class CSTrunksTable extends TableView<CSTrunkDto> {


    /**
     * The shares add up to 1.00. At 600 px the columns get 198, 102, 144 and 156 px, and the width
     * binding keeps them in step with every resize.
     */
    public void initializeColumns() {
        getColumns().add(createHostColumn(0.33));
        getColumns().add(createPortColumn(0.17));
        getColumns().add(createLoginColumn(0.24));
        getColumns().add(createPassColumn(0.26));
    }

    /**
     * The cell value is the whole row object, so the cell class picks which field to display and
     * the comparator sorts by that same field. The other three builders differ only in title key,
     * width share, cell class and sort key.
     */
    private TableColumn<CSTrunkDto, CSTrunkDto> createHostColumn(final double widthKx) {
        String title = DGUCPlugin.getResourceByName("column_host");
        TableColumn<CSTrunkDto, CSTrunkDto> column = new TableColumn<>(title);
        column.prefWidthProperty().bind(widthProperty().multiply(widthKx));
        column.setCellValueFactory((param) ->
                new ReadOnlyObjectWrapper<>(param.getValue()));
        column.setCellFactory(col -> new TrunkHostCell());
        column.setComparator(Comparator.comparing(CSTrunkDto::getHost));
        return column;
    }

    private TableColumn<CSTrunkDto, CSTrunkDto> createPortColumn(final double widthKx) {
        String title = DGUCPlugin.getResourceByName("column_port");
        TableColumn<CSTrunkDto, CSTrunkDto> column = new TableColumn<>(title);
        column.prefWidthProperty().bind(widthProperty().multiply(widthKx));
        column.setCellValueFactory((param) ->
                new ReadOnlyObjectWrapper<>(param.getValue()));
        column.setCellFactory(col -> new TrunkPortCell());
        column.setComparator(Comparator.comparing(CSTrunkDto::getPort));
        return column;
    }

    private TableColumn<CSTrunkDto, CSTrunkDto> createLoginColumn(final double widthKx) {
        String title = DGUCPlugin.getResourceByName("column_login");
        TableColumn<CSTrunkDto, CSTrunkDto> column = new TableColumn<>(title);
        column.prefWidthProperty().bind(widthProperty().multiply(widthKx));
        column.setCellValueFactory((param) ->
                new ReadOnlyObjectWrapper<>(param.getValue()));
        column.setCellFactory(col -> new TrunkUNameCell());
        column.setComparator(Comparator.comparing(CSTrunkDto::getUserName));
        return column;
    }

    private TableColumn<CSTrunkDto, CSTrunkDto> createPassColumn(final double widthKx) {
        String title = DGUCPlugin.getResourceByName("column_pass");
        TableColumn<CSTrunkDto, CSTrunkDto> column = new TableColumn<>(title);
        column.prefWidthProperty().bind(widthProperty().multiply(widthKx));
        column.setCellValueFactory((param) ->
                new ReadOnlyObjectWrapper<>(param.getValue()));
        column.setCellFactory(col -> new TrunkPassCell());
        column.setComparator(Comparator.comparing(CSTrunkDto::getPass));
        return column;
    }
}
