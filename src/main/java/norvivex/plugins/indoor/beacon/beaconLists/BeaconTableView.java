/*
 * Shows beacon rules as a one-column table and lets the user drag selected rows out as a copied
 * list of rules. Each row's value carries a state prefix of "1:" or "2:" that the cell factory
 * reads to pick a style class, and then strips before showing the code. The list operations all
 * act on the table's own items list, so the table satisfies the list interface directly.
 */
package norvivex.plugins.indoor.beacon.beaconLists;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.InvalidationListener;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableStringValue;
import javafx.scene.control.Label;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.TransferMode;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.plugins.indoor.beacon.model.BeaconRule;

/**
 * TableView's own getItems() returns an ObservableList of rules, which fulfils the interface's
 * getItems() without an override.
 */
public class BeaconTableView extends TableView<BeaconRule> implements BeaconListComponent {
    /**
     * Creates a table with a single beacon code column
     *
     * @param header column header
     * @param id    table id
     */
    public BeaconTableView(String header, String id) {
        setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);
        setPlaceholder(new Label(Globals.mBundle.getString("table_placeholder")));

        TableColumn<BeaconRule, String> codeColumn = new TableColumn<>(header);
        // Value is "<state>:<code>", where state 1 is shown green and state 2 grey
        codeColumn.setCellValueFactory(
                cellData -> new ObservableStringValue() {
                    // get() yields only the bare code, while getValue() below adds the state
                    // prefix.
                    public String get() {
                        return String.format("%s", cellData.getValue().getBeaconCode());
                    }

                    public void addListener(ChangeListener<? super String> listener) {
                    }

                    public void removeListener(ChangeListener<? super String> listener) {
                    }

                    public String getValue() {
                        // The state is "1" when isWhitelist() and isInList() agree and "2" when
                        // they differ. For example, a whitelisted rule with code AB12 that is in
                        // the list gives "1:AB12", and a non-whitelisted rule in the list gives
                        // "2:AB12".
                        return String.format("%s:%s", (cellData.getValue().isWhitelist() ? (cellData.getValue().isInList() ? "1" : "2") : (cellData.getValue().isInList() ? "2" : "1")), cellData.getValue().getBeaconCode());
                    }

                    public void addListener(InvalidationListener listener) {
                    }

                    public void removeListener(InvalidationListener listener) {
                    }
                });
        codeColumn.setCellFactory(column -> {
            // The text is shown through a Label graphic rather than setText, so a style class can
            // be put on the label and it can grow to fill the cell.
            TableCell cell = new TableCell() {
                @Override
                protected void updateItem(Object text, boolean empty) {
                    // Empty rows must clear both text and graphic, because cells are reused and
                    // would otherwise keep a previous row's label.
                    if (empty) {
                        setText(null);
                        setGraphic(null);
                    } else {
                        if (text != null && text instanceof String) {
                            // The first two characters are the state prefix, so "1:AB12" is shown
                            // as "AB12".
                            Label lbl = new Label(((String) text).substring(2));
                            HBox.setHgrow(lbl, Priority.ALWAYS);
                            if (((String) text).startsWith("1:"))
                                lbl.getStyleClass().add("green_row");
                            else if (((String) text).startsWith("2:"))
                                lbl.getStyleClass().add("grey_row");
                            else lbl.getStyleClass().add("white_row");
                            setGraphic(lbl);
                        }
                    }
                }
            };
            return cell;
        });
        codeColumn.setId("locationManageColumn");

        getColumns().addAll(codeColumn);
        setId(id);

        // Multi selection on ctrl or shift click
        getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        // Drag detect
        setOnDragDetected(evt -> {
            // The event source is this table, cast so that a drag can be started from it.
            TableView<BeaconRule> tableView = (TableView<BeaconRule>) evt.getSource();
            List<BeaconRule> selectedItems = getSelectionModel().getSelectedItems();
            if (selectedItems != null) {
                ClipboardContent content = new ClipboardContent();
                // This check repeats the test made just above and cannot return here.
                if (selectedItems == null) return;
                // The selection is copied into an ArrayList so the dragboard holds a fixed,
                // serializable snapshot rather than the live selection list. BeaconTextArea reads
                // it back under the same data format.
                ArrayList<BeaconRule> al = new ArrayList<>(selectedItems);
                content.put(BeaconRule.CLIPBOARD_DATA_FORMAT, al);
                evt.setDragDetect(true);
                // Offering every transfer mode lets the drop target choose; BeaconTextArea accepts
                // COPY_OR_MOVE.
                tableView.startDragAndDrop(TransferMode.ANY).setContent(content);
            }
            evt.consume();
        });
        // The table takes all spare vertical space when it is placed in a VBox.
        VBox.setVgrow(this, Priority.ALWAYS);
    }

    /**
     * Get selected components
     *
     * @return list of selected components
     */
    @Override
    public List<BeaconRule> getSelected() {
        // Returns a copy, so callers can change the table's items, for example by
        // removeItems(getSelected()), without iterating the selection model while it shrinks.
        List<BeaconRule> list = new ArrayList<>();
        for (BeaconRule beaconRule : getSelectionModel().getSelectedItems()) {
            list.add(beaconRule);
        }
        return list;
    }

    /**
     * Add component
     *
     * @param beaconRule component
     */
    @Override
    public void addItem(BeaconRule beaconRule) {
        getItems().add(beaconRule);
    }

    /**
     * Add components
     *
     * @param beaconRules components
     */
    @Override
    public void addAll(List<BeaconRule> beaconRules) {
        getItems().addAll(beaconRules);
    }

    /**
     * Remove component
     *
     * @param beaconRule component
     */
    @Override
    public void removeItem(BeaconRule beaconRule) {
        // Only the first element equal to the argument is removed.
        getItems().remove(beaconRule);
    }

    /**
     * Remove components
     *
     * @param beaconRules components
     */
    @Override
    public void removeItems(List<BeaconRule> beaconRules) {
        // Every element equal to any of the given rules is removed.
        getItems().removeAll(beaconRules);
    }

    /**
     * Clear list
     */
    @Override
    public void removeAll() {
        getItems().clear();
    }
}
