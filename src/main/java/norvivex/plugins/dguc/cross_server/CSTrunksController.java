/*
 * Backs the trunk panel: a table whose rows come from a CSTrunkService built around the given hole
 * service. start loads the full list into serverConnectionTrunks and installs it as the table's
 * items. Each action opens an edit or confirmation dialog. Only after the service reports success
 * does it change the table locally, without reloading.
 */
package norvivex.plugins.dguc.cross_server;

import java.util.Optional;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.plugins.dguc.DGUCPlugin;
import norvivex.plugins.dguc.cross_server.service_trunk.CSTrunkDto;
import norvivex.plugins.dguc.cross_server.service_trunk.CSTrunkService;
import norvivex.plugins.dguc.dialogs.CSTrunkEditDialog;

public class CSTrunksController {

    private final CSTrunkService crossServerTrunkService;

    private final CSTrunksTable trunksTable = new CSTrunksTable();
    /**
     * Filled by start and exposed through getServerConnectionTrunks, so other code sees the same
     * loaded trunks.
     */
    private final ObservableList<CSTrunkDto> serverConnectionTrunks = FXCollections.observableArrayList();
    private VBox vBoxView;

    public ObservableList<CSTrunkDto> getServerConnectionTrunks() {
        return serverConnectionTrunks;
    }

    public CSTrunksController(CSLocalHoleService localHoleService) {
        this.crossServerTrunkService = new CSTrunkService(localHoleService);
        // The view is built here, so getView works before start is called.
        buildView();
    }

    private void buildView() {

        trunksTable.initializeColumns();
        vBoxView = new VBox(trunksTable);

        trunksTable.setOnMouseClicked(this::onTableMouseClicked);

    }

    private void onTableMouseClicked(MouseEvent mouseEvent) {
        final CSTrunkDto selectedItem = trunksTable.getSelectionModel().getSelectedItem();
        // Only a double-click on a selected row opens the editor. actionEdit ignores its event, so
        // null is passed.
        if (mouseEvent.getClickCount() == 2 && selectedItem != null) {
            actionEdit(null);
        }
    }

    public Pane getView() {
        return vBoxView;
    }

    public void start() {
        // On success the list is replaced wholesale and attached to the table. On failure it is
        // only emptied, which blanks the table only if an earlier start already attached this
        // list.
        crossServerTrunkService.csTrunkGetAll((resultCode, list) -> {
            serverConnectionTrunks.clear();
            serverConnectionTrunks.addAll(list);
            trunksTable.setItems(serverConnectionTrunks);
        }, failReason -> {
            serverConnectionTrunks.clear();
        });
    }

    public void actionNew(ActionEvent actionEvent) {
        //ADD TRUNK
        CSTrunkEditDialog trunkEditDialog = new CSTrunkEditDialog(null);
        // Cancelling the dialog yields an empty Optional, and nothing is sent.
        Optional<CSTrunkDto> result = trunkEditDialog.showAndWait();
        if (result.isPresent()) {
            crossServerTrunkService.csTrunkAdd(result.get(), trunk -> {
                // The row added is the dialog's value, not the object the service passes back.
                trunksTable.getItems().add(result.get());
            }, reason -> {
            });
        }
    }

    public CSTrunkService getCrossServerTrunkService() {
        return crossServerTrunkService;
    }

    public void actionEdit(ActionEvent actionEvent) {
        final CSTrunkDto selectedItem = trunksTable.getSelectionModel().getSelectedItem();
        if (selectedItem == null) return;
        CSTrunkEditDialog trunkEditDialog = new CSTrunkEditDialog(selectedItem);
        Optional<CSTrunkDto> result = trunkEditDialog.showAndWait();

        if (result.isPresent()) {
            // Host, port and user are copied onto the existing row object. The cells hold that
            // object itself, so changing its fields fires no list change, and refresh is needed to
            // redraw.
            crossServerTrunkService.csTrunkUpdate(result.get(), updated -> {
                selectedItem.setHost(updated.getHost());
                selectedItem.setPort(updated.getPort());
                selectedItem.setUser(updated.getUser());
                trunksTable.refresh();
            }, reason -> {
            });
        }
    }

    public void actionRemove(ActionEvent actionEvent) {
        final CSTrunkDto selectedItem = trunksTable.getSelectionModel().getSelectedItem();
        if (selectedItem == null) return;
        // Deletion is sent only after the user confirms. The row is removed by identity once the
        // service reports success.
        if (Globals.NOTIFICATION_MANAGER.showConfirmationDialog(
                DGUCPlugin.getResourceByName("trunk_delete_dialog"),
                DGUCPlugin.getResourceByName("trunk_delete_sure"),
                ""
        ))
            crossServerTrunkService.csTrunkDelete(selectedItem.getId(), () -> trunksTable.getItems().remove(selectedItem), reason -> {
            });

    }

    /**
     * Comes from the service, not from serverConnectionTrunks.
     */
    public ObservableList<CSTrunkDto> getObservableTrunks() {
        return crossServerTrunkService.getObservableTrunks();
    }
}
