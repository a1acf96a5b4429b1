/*
 * Builds the columns of the server checker tree table. Each column reads one bean property by name
 * through TreeItemPropertyValueFactory. Each column has a fixed width, with min, pref and max
 * equal. The status column shows ServerStatus text and picks a style class per state. The info
 * column shows null, empty and "%s" values as blank text.
 */
package norvivex.dc.window.server_checker.view.factories;

import javafx.scene.control.TreeTableCell;
import javafx.scene.control.TreeTableColumn;
import javafx.scene.control.cell.TreeItemPropertyValueFactory;
import javafx.util.Callback;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.dc.window.server_checker.model.ServerInfoBean;
import norvivex.dc.window.server_checker.model.ServerStatus;

public class ServerInfoColumnFactory {
    public static TreeTableColumn<ServerInfoBean, String> createNameColumn() {
        TreeTableColumn<ServerInfoBean, String > nameColumn = new TreeTableColumn(Globals.mBundle.getString("ofs_list_col_name"));
        // The "name" property is found by reflection on the bean, so renaming the bean's accessor
        // breaks this column without any compile error.
        nameColumn.setCellValueFactory(new TreeItemPropertyValueFactory("name"));
        nameColumn.setMinWidth(150);
        nameColumn.setPrefWidth(150);
        nameColumn.setMaxWidth(150);

        return nameColumn;
    }

    public static TreeTableColumn<ServerInfoBean, Integer> createPortColumn() {
        TreeTableColumn<ServerInfoBean, Integer> portColumn = new TreeTableColumn(Globals.mBundle.getString("bridgeManagerPort"));
        portColumn.setCellValueFactory(new TreeItemPropertyValueFactory("port"));
        portColumn.setMinWidth(75);
        portColumn.setPrefWidth(75);
        portColumn.setMaxWidth(75);

        return portColumn;
    }

    public static TreeTableColumn<ServerInfoBean, ServerStatus> createStatusColumn() {
        TreeTableColumn<ServerInfoBean, ServerStatus> statusColumn = new TreeTableColumn(Globals.mBundle.getString("status"));
        // The cell factory decides how a status looks, and the value factory below supplies which
        // status a row has.
        statusColumn.setCellFactory(new StatusCellFactory());
        statusColumn.setCellValueFactory(new TreeItemPropertyValueFactory("status"));
        statusColumn.setMinWidth(75);
        statusColumn.setPrefWidth(75);
        statusColumn.setMaxWidth(75);

        return statusColumn;
    }

    public static TreeTableColumn<ServerInfoBean, String> createVersionColumn() {
        TreeTableColumn<ServerInfoBean, String> statusColumn = new TreeTableColumn(Globals.mBundle.getString("info"));
        // A new anonymous cell is made on each call, and it has the same need as the status cells
        // to reset its state on every update.
        statusColumn.setCellFactory(param -> new TreeTableCell<>() {
            @Override
            protected void updateItem(String item, boolean empty) {
                super.updateItem(item, empty);

                // A value of exactly "%s" is shown blank, like null or empty text, and the graphic
                // is cleared.
                if (empty || StringUtils.isEmpty(item) || item.equals("%s")) {
                    setGraphic(null);
                    setText("");
                } else {
                    // Text containing "watchdog" is styled red and italic; any other text uses the
                    // default style.
                    if (item.contains("Version")) {
                        setText(item);
                        // The inline style is cleared because cells are reused across rows;
                        // without that, a row could keep the red italic style from a watchdog row
                        // shown there before.
                        setStyle("");
                    } else if (item.contains("watchdog")){
                        setText(item);
                        setStyle("-fx-text-fill: red;-fx-font-style: italic;");
                    } else {
                        setText(item);
                        setStyle("");
                    }
                }
            }
        });
        statusColumn.setCellValueFactory(new TreeItemPropertyValueFactory("version"));
        statusColumn.setMinWidth(300);
        statusColumn.setPrefWidth(300);
        statusColumn.setMaxWidth(300);

        return statusColumn;
    }

    public static TreeTableColumn<ServerInfoBean, String> createEmptyColumn() {
        TreeTableColumn<ServerInfoBean, String> statusColumn = new TreeTableColumn("e");
        statusColumn.setCellValueFactory(new TreeItemPropertyValueFactory(""));
        statusColumn.setMinWidth(50);
        statusColumn.setPrefWidth(50);
        statusColumn.setMaxWidth(50);

        return statusColumn;
    }

    /**
     * Creates one cell per visible row slot; the table reuses these cells as rows scroll or
     * change, so a cell's look must be set again on every update.
     */
    private static class StatusCellFactory
            implements Callback<TreeTableColumn<ServerInfoBean, ServerStatus>, TreeTableCell<ServerInfoBean, ServerStatus>> {
        @Override
        public TreeTableCell<ServerInfoBean, ServerStatus> call(TreeTableColumn<ServerInfoBean, ServerStatus> param) {
            return new TreeTableCell<>() {
                @Override
                protected void updateItem(ServerStatus item, boolean empty) {
                    super.updateItem(item, empty);

                    if (empty || item == null) {
                        setGraphic(null);
                        setText("");
                    } else {
                        update(item);
                    }
                }

                private void update(ServerStatus item) {
                    // All three status classes are removed before one is added, because a reused
                    // cell may still carry the class of the row it showed before and could
                    // otherwise hold two conflicting classes.
                    getStyleClass().remove("server-unknown-table-cell");
                    getStyleClass().remove("server-on-table-cell");
                    getStyleClass().remove("server-off-table-cell");

                    setText(item.getText());
                    // UNKNOWN, and any other state without its own case, falls to the default
                    // branch and gets the unknown style.
                    switch (item) {
                        case SERVER_ON -> {
                            getStyleClass().add("server-on-table-cell");
                        }
                        case SERVER_OFF -> {
                            getStyleClass().add("server-off-table-cell");
                        }
                        default -> {
                            getStyleClass().add("server-unknown-table-cell");
                        }
                    }
                }
            };
        }
    }
}
