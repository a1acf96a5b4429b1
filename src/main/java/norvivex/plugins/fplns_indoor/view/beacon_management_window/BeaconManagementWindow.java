/*
 * Shows a window for managing fixed beacons: a table of beacons, a collapsible filter pane above
 * it, a button row below and a progress overlay for long operations. It has two modes switched by
 * showParsed. In normal mode it shows the stored beacons, where selecting a row posts an event on
 * the global bus and dragging a row starts a drag-and-drop. In parsed mode it previews imported
 * rows, offering only upload or cancel. The controller drives it through the start/end methods and
 * the setters; setTableItems keeps allBeacons, the combo suggestion lists and the table items in
 * step, and the filter and update methods read allBeacons.
 */
package norvivex.plugins.fplns_indoor.view.beacon_management_window;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.Dragboard;
import javafx.scene.input.TransferMode;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.dc.window.Frame;
import norvivex.dc.window.NorvivexWindow;
import norvivex.plugins.fplns_indoor.FplnsIndoor;
import norvivex.plugins.fplns_indoor.controller.BeaconManagementController;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins.indoor.beacon.model.FixedBeaconDto;

/**
 * Window whose state lives in the shared allBeacons list and the showParsed flag; the control
 * fields are filled during construction and stay in place afterwards.
 */
public class BeaconManagementWindow extends NorvivexWindow {
    /**
     * Used both as preferred frame size and as minimum window size, so the window can grow but
     * never shrink below 600 by 500.
     */
    private final double WIDTH = 600.0;
    private final double HEIGHT = 500.0;

    private final BeaconManagementController controller;
    /**
     * Overlay that covers the whole wrapper while parsing, uploading, downloading or deleting
     * runs; it is added last to the wrapper so it draws above the table and buttons.
     */
    private StackPane placeholder;
    private Label lblPlaceHolder;
    private ProgressBar pb;

    /**
     * Root content; every child is placed by anchors, so sizes follow the window.
     */
    private final AnchorPane wrapper;


    /**
     * Shows either allBeacons directly or a FilteredList built over it by applyFilter, so
     * getItems() is the currently visible subset.
     */
    private final TableView<FixedBeaconDto> tableView = new TableView<>();

    /**
     * Full unfiltered list last passed to setTableItems; applyFilter, updateBeaconEvent,
     * endDeleting and onEndUploadToServer all work on it.
     */
    private ObservableList<FixedBeaconDto> allBeacons;

    /**
     * Each FilteredList wraps the distinct values of one column and backs the matching editable
     * combo, so typing narrows its dropdown.
     */
    private FilteredList<String> filteredUniqId;
    private ComboBox<String> fUniqId;

    private FilteredList<String> filteredCode;
    private ComboBox<String> fCode;

    private FilteredList<String> filteredMajor;
    private ComboBox<String> fMajor;

    private FilteredList<String> filteredMinor;
    private ComboBox<String> fMinor;

    /**
     * Fixed choices (empty, yes, no), rebuilt by no data reload; applyFilter compares the typed
     * text with the two strings below.
     */
    private ComboBox<String> fPlaced;
    /**
     * Localized yes/no labels, matched ignoring case in applyFilter to decide the placed filter.
     */
    private final String placedYes = Globals.mBundle.getString("button_text_yes");
    private final String placedNo = Globals.mBundle.getString("button_text_no");


    /**
     * True while parsed import rows are shown instead of stored beacons; its listener swaps button
     * rows and filters, and several handlers return early while it is set.
     */
    private BooleanProperty showParsed = new SimpleBooleanProperty(false);


    /**
     * Builds the layout in a set order: button rows, table, filter pane, sizing, overlay, the mode
     * listener, then adds all children, so every field used by the listener exists before it can
     * fire.
     */
    public BeaconManagementWindow(BeaconManagementController controller) {
        this.controller = controller;


        Frame frame = new Frame(true, false);

        Scene scene = new Scene(frame);
        setScene(scene);

        // Kept above other windows, which keeps it visible while rows are dragged out of the
        // table.
        setAlwaysOnTop(true);

        wrapper = new AnchorPane();
        wrapper.getStyleClass().add("wrapper-box");


        // Button row for normal mode, pinned 50 pixels high along the bottom edge; the parsing row
        // below uses the same anchors and takes its place.
        HBox buttonBoxNormal = new HBox();
        AnchorPane.setBottomAnchor(buttonBoxNormal, 0.0);
        AnchorPane.setLeftAnchor(buttonBoxNormal, 0.0);
        AnchorPane.setRightAnchor(buttonBoxNormal, 0.0);
        buttonBoxNormal.setMaxHeight(50.0);
        buttonBoxNormal.setMinHeight(50.0);
        buttonBoxNormal.setAlignment(Pos.CENTER_RIGHT);
        buttonBoxNormal.setSpacing(10.0);
        buttonBoxNormal.getStyleClass().add("button-container");


        Button bImportCSV = new Button(IndoorLocalizationPlugin.getResourceByName("import_from_CSV"));
        buttonBoxNormal.getChildren().add(bImportCSV);
        // Only asks the controller to start; the controller is expected to call onStartParsing,
        // setParsedItems or onParsingError back.
        bImportCSV.setOnAction(event -> controller.onStartParsing());


        Button bDeleteAll = new Button(FplnsIndoor.getResourceByName("delete_all"));
        buttonBoxNormal.getChildren().add(bDeleteAll);
        // Deletion needs a confirmation; when the dialog returns false nothing is sent to the
        // controller.
        bDeleteAll.setOnAction(event -> {
            boolean confirmation = Globals.NOTIFICATION_MANAGER.showConfirmationDialog(
                    FplnsIndoor.getResourceByName("deleting"),
                    FplnsIndoor.getResourceByName("beacon_dlg_delete_header"),
                    FplnsIndoor.getResourceByName("beacon_dlg_delete_body"),
                    this);
            if (confirmation) {
                // Passes the visible items, so after Apply only the filtered rows are handed over,
                // not all of allBeacons.
                controller.deletingFixedBeacons(tableView.getItems());
            }
        });

        Button bOk = new Button(Globals.mBundle.getString("ok"));
        buttonBoxNormal.getChildren().add(bOk);
        bOk.setOnAction(e -> controller.close());


        HBox buttonBoxParsing = new HBox();//Import fixed beacon
        AnchorPane.setBottomAnchor(buttonBoxParsing, 0.0);
        AnchorPane.setLeftAnchor(buttonBoxParsing, 0.0);
        AnchorPane.setRightAnchor(buttonBoxParsing, 0.0);
        buttonBoxParsing.setMaxHeight(50.0);
        buttonBoxParsing.setMinHeight(50.0);
        buttonBoxParsing.setAlignment(Pos.CENTER_RIGHT);
        buttonBoxParsing.setSpacing(10.0);
        buttonBoxParsing.getStyleClass().add("button-container");

        // Hidden and unmanaged at start so it takes no layout space until showParsed becomes true.
        buttonBoxParsing.setVisible(false);
        buttonBoxParsing.setManaged(false);

        Button bUpload = new Button(FplnsIndoor.getResourceByName("upload"));
        buttonBoxParsing.getChildren().add(bUpload);
        // Uploads the rows currently visible, which after an Apply is just the filtered subset of
        // the parsed rows.
        bUpload.setOnAction(event -> controller.startUpload(tableView.getItems()));

        Button bCancel = new Button(FplnsIndoor.getResourceByName("cancel"));
        buttonBoxParsing.getChildren().add(bCancel);
        bCancel.setOnAction(event -> {
            // Leaving parsed mode first, so the listener restores the normal buttons before the
            // stored beacons are reloaded from the controller.
            showParsed.setValue(false);
            setTableItems(controller.getUploadedBeacons());
        });

        initTable();
        // Starting top offset for the collapsed filter pane; the pane's height listener replaces
        // it once the pane is laid out.
        AnchorPane.setTopAnchor(tableView, 36.0);

        TitledPane filter = createFilterPane();

        setResizable(true);
        // Sizing goes to the frame rather than the scene; sizeToScene then fits the window to that
        // preferred size.
        getFrame().setPrefWidth(WIDTH);
        getFrame().setPrefHeight(HEIGHT);
        getFrame().getStyleClass().add("beacon-management-window");
        setMinWidth(WIDTH);
        setMinHeight(HEIGHT);
        sizeToScene();

        setupIcons();

        // Has to run before the children are added below, since placeholder is still null until
        // this call.
        initPlaceHolder();

        // On a mode change, shows exactly one of the two button rows, hides the placed filter in
        // parsed mode and clears every filter selection so an old choice does not carry over to
        // the new data.
        showParsed.addListener((observable, oldValue, newValue) -> {
            buttonBoxParsing.setVisible(newValue);
            buttonBoxParsing.setManaged(newValue);

            buttonBoxNormal.setVisible(!newValue);
            buttonBoxNormal.setManaged(!newValue);

            fPlaced.setVisible(!newValue);
            fPlaced.setManaged(!newValue);

            fUniqId.getSelectionModel().clearSelection();
            fCode.getSelectionModel().clearSelection();
            fMajor.getSelectionModel().clearSelection();
            fMinor.getSelectionModel().clearSelection();
            fPlaced.getSelectionModel().clearSelection();
        });

        // Child order sets drawing order: the placeholder comes last and therefore overlays the
        // table.
        wrapper.getChildren().addAll(filter, buttonBoxNormal, buttonBoxParsing, tableView, placeholder);


        setContent(wrapper);
    }

    /**
     * Builds the overlay once: a progress bar with a label raised 20 pixels above it, anchored to
     * the wrapper with small margins.
     */
    private void initPlaceHolder() {
        placeholder = new StackPane();
        AnchorPane.setLeftAnchor(placeholder, 11.0);
        AnchorPane.setRightAnchor(placeholder, 11.0);
        AnchorPane.setTopAnchor(placeholder, 10.0);
        AnchorPane.setBottomAnchor(placeholder, 10.0);
        placeholder.getStyleClass().add("fplns-placeholder");


        pb = new ProgressBar();
        pb.setMinHeight(10);
        pb.setMinWidth(200);
        pb.setProgress(0);
        // Binding managed to visible makes a hidden bar free its layout space as well.
        pb.managedProperty().bind(pb.visibleProperty());

        lblPlaceHolder = new Label();
        lblPlaceHolder.setTranslateY(-20);

        placeholder.getChildren().addAll(pb, lblPlaceHolder);
    }

    /**
     * Builds the collapsed filter pane with four editable suggestion combos, the placed combo and
     * an Apply button; typing only narrows suggestions, and the table changes only when Apply runs
     * applyFilter.
     */
    private TitledPane createFilterPane() {
        VBox filterContainer = new VBox();
        AnchorPane.setLeftAnchor(filterContainer, 0.0);
        AnchorPane.setRightAnchor(filterContainer, 0.0);
        filterContainer.setSpacing(10.0);

        TitledPane filter = new TitledPane(FplnsIndoor.getResourceByName("filter"), filterContainer);
        AnchorPane.setLeftAnchor(filter, 11.0);
        AnchorPane.setRightAnchor(filter, 11.0);
        AnchorPane.setTopAnchor(filter, 10.0);
        filter.setExpanded(false);
        // Keeps the table 10 pixels under the pane: expanding the pane to, say, 120 pixels moves
        // the table top to 130, and collapsing it moves the table back up.
        filter.heightProperty().addListener((observable, oldValue, newValue) ->
                AnchorPane.setTopAnchor(tableView, 10.0 + (double) newValue));


        // The four text combos share one pattern: an editor listener narrows suggestions by prefix
        // and a focus listener opens the popup on focus and clears unselected text on blur.
        fUniqId = new ComboBox<>();
        fUniqId.setPlaceholder(new Label(FplnsIndoor.getResourceByName("beacon_not_found")));
        fUniqId.setPromptText(FplnsIndoor.getResourceByName("beacon_column_unique_id"));
        fUniqId.setEditable(true);

        // Reads the selection at the time of the change, so the later check can tell typed text
        // from text written by picking an item.
        fUniqId.getEditor().textProperty().addListener((obs, oldValue, newValue) -> {
            final TextField editor = fUniqId.getEditor();
            final String selected = fUniqId.getSelectionModel().getSelectedItem();

            // Filtering is deferred to the GUI thread.
            Platform.runLater(() -> {
                // Skips narrowing when the text equals the selected item, so picking an entry does
                // not shrink the list to that one entry; typing "ab" keeps "ABC1" and drops "XAB",
                // since the match is a case-insensitive prefix.
                if (selected == null || !selected.equals(editor.getText())) {
                    filteredUniqId.setPredicate(item ->
                            item.toUpperCase().startsWith(newValue.toUpperCase()));
                }
            });
        });

        // On focus the dropdown opens and the selection is cleared, so the editor listener goes
        // back to narrowing on the next keystroke; on blur, text that matches no chosen item is
        // dropped.
        fUniqId.focusedProperty().addListener((observable, oldValue, newValue) -> {
            if (!newValue) {
                // User lost focus: clear the text if nothing was selected.
                if (fUniqId.getSelectionModel().getSelectedItem() == null) {
                    fUniqId.getEditor().setText("");
                    fUniqId.getSelectionModel().clearSelection();
                }
            } else {
                fUniqId.show();
                fUniqId.getSelectionModel().clearSelection();
            }
        });


        // Same behaviour as the unique id combo, but over the distinct code values.
        fCode = new ComboBox<>();
        fCode.setPlaceholder(new Label(FplnsIndoor.getResourceByName("beacon_not_found")));
        fCode.setPromptText(FplnsIndoor.getResourceByName("beacon_column_code"));
        fCode.setEditable(true);

        fCode.getEditor().textProperty().addListener((obs, oldValue, newValue) -> {
            final TextField editor = fCode.getEditor();
            final String selected = fCode.getSelectionModel().getSelectedItem();

            // Filtering is deferred to the GUI thread.
            Platform.runLater(() -> {
                if (selected == null || !selected.equals(editor.getText())) {
                    filteredCode.setPredicate(item ->
                            item.toUpperCase().startsWith(newValue.toUpperCase()));
                }
            });
        });
        fCode.focusedProperty().addListener((observable, oldValue, newValue) -> {
            if (!newValue) {
                // User lost focus: clear the text if nothing was selected.
                if (fCode.getSelectionModel().getSelectedItem() == null) {
                    fCode.getEditor().setText("");
                    fCode.getSelectionModel().clearSelection();
                }
            } else {
                fCode.show();
                fCode.getSelectionModel().clearSelection();
            }
        });


        // Same pattern over the distinct major values.
        fMajor = new ComboBox<>();
        fMajor.setPlaceholder(new Label(FplnsIndoor.getResourceByName("beacon_not_found")));
        fMajor.setPromptText(FplnsIndoor.getResourceByName("beacon_column_major"));
        fMajor.setEditable(true);
        fMajor.getEditor().textProperty().addListener((obs, oldValue, newValue) -> {
            final TextField editor = fMajor.getEditor();
            final String selected = fMajor.getSelectionModel().getSelectedItem();

            // Filtering is deferred to the GUI thread.
            Platform.runLater(() -> {
                if (selected == null || !selected.equals(editor.getText())) {
                    filteredMajor.setPredicate(item ->
                            item.toUpperCase().startsWith(newValue.toUpperCase()));
                }
            });
        });
        fMajor.focusedProperty().addListener((observable, oldValue, newValue) -> {
            if (!newValue) {
                // User lost focus: clear the text if nothing was selected.
                if (fMajor.getSelectionModel().getSelectedItem() == null) {
                    fMajor.getEditor().setText("");
                    fMajor.getSelectionModel().clearSelection();
                }
            } else {
                fMajor.show();
                fMajor.getSelectionModel().clearSelection();
            }
        });

        // Same pattern over the distinct minor values.
        fMinor = new ComboBox<>();
        fMinor.setPlaceholder(new Label(FplnsIndoor.getResourceByName("beacon_not_found")));
        fMinor.setPromptText(FplnsIndoor.getResourceByName("beacon_column_minor"));
        fMinor.setEditable(true);
        fMinor.getEditor().textProperty().addListener((obs, oldValue, newValue) -> {
            final TextField editor = fMinor.getEditor();
            final String selected = fMinor.getSelectionModel().getSelectedItem();

            Platform.runLater(() -> {
                if (selected == null || !selected.equals(editor.getText())) {
                    filteredMinor.setPredicate(item ->
                            item.toUpperCase().startsWith(newValue.toUpperCase()));
                }
            });
        });
        fMinor.focusedProperty().addListener((observable, oldValue, newValue) -> {
            if (!newValue) {
                if (fMinor.getSelectionModel().getSelectedItem() == null) {
                    fMinor.getEditor().setText("");
                    fMinor.getSelectionModel().clearSelection();
                }
            } else {
                fMinor.show();
                fMinor.getSelectionModel().clearSelection();
            }
        });


        // Editable but with no editor listener, so its three fixed items are never narrowed; its
        // text is read only by applyFilter.
        fPlaced = new ComboBox<>();
        fPlaced.setPlaceholder(new Label(FplnsIndoor.getResourceByName("beacon_not_found")));
        fPlaced.setPromptText(FplnsIndoor.getResourceByName("beacon_column_placed"));
        fPlaced.setEditable(true);
        // The leading empty entry lets the user pick "no placed filter" from the list.
        fPlaced.getItems().addAll("", placedYes, placedNo);

        fPlaced.focusedProperty().addListener((observable, oldValue, newValue) -> {
            if (!newValue) {
                if (fPlaced.getSelectionModel().getSelectedItem() == null) {
                    fPlaced.getEditor().setText("");
                    fPlaced.getSelectionModel().clearSelection();
                }
            } else {
                fPlaced.show();
                fPlaced.getSelectionModel().clearSelection();
            }
        });

        // Apply is the default button, so Enter anywhere in the window runs the filter.
        Button apply = new Button(FplnsIndoor.getResourceByName("apply"));
        HBox buttonContainer = new HBox(apply);
        buttonContainer.setAlignment(Pos.CENTER_LEFT);
        apply.setDefaultButton(true);
        // Deferred with runLater so pending editor updates are handled before the editor texts are
        // read.
        apply.setOnAction(event -> Platform.runLater(this::applyFilter));

        HBox box1 = new HBox(fUniqId, fCode);
        HBox box2 = new HBox(fMajor, fMinor, fPlaced);
        box1.setAlignment(Pos.CENTER_LEFT);
        box2.setAlignment(Pos.CENTER_LEFT);
        box1.setSpacing(10);
        box2.setSpacing(10);

        filterContainer.getChildren().addAll(
                box1,
                box2,
                buttonContainer
        );

        return filter;
    }

    /**
     * Builds a new FilteredList over allBeacons from the current editor texts and shows it; every
     * text test is a case-insensitive substring match, and an empty text matches every row.
     */
    private void applyFilter() {
        String sUniqId = fUniqId.getEditor().getText();
        String sCode = fCode.getEditor().getText();
        String sMajor = fMajor.getEditor().getText();
        String sMinor = fMinor.getEditor().getText();
        String sPlaced = fPlaced.getEditor().getText();


        // Texts are captured now, so later typing does not change the shown rows until Apply is
        // pressed again.
        FilteredList<FixedBeaconDto> fList = new FilteredList<>(allBeacons, f -> {
            boolean res = true;
            if (sUniqId != null) {
                res = res && f.getName().toUpperCase().contains(sUniqId.toUpperCase());
            }
            if (sCode != null) {
                res = res && f.getCode().toUpperCase().contains(sCode.toUpperCase());
            }

            if (sMajor != null) {
                res = res && f.getMajor().toUpperCase().contains(sMajor.toUpperCase());
            }
            if (sMinor != null) {
                res = res && f.getMinor().toUpperCase().contains(sMinor.toUpperCase());
            }

            // Placed is only tested for non-empty text and rows with a status: "yes" keeps rows
            // whose status is "2", "no" keeps all others, and any other text or a null status
            // leaves the result unchanged.
            if (sPlaced != null && !sPlaced.isEmpty() && f.getPlacedStatus() != null) {
                if (sPlaced.equalsIgnoreCase(placedYes)) {
                    res = res && f.getPlacedStatus().equals("2");
                } else if (sPlaced.equalsIgnoreCase(placedNo)) {
                    res = res && !f.getPlacedStatus().equals("2");
                }
            }

            return res;
        });

        // Replaces the table items with the filtered view; allBeacons itself stays whole for the
        // next Apply.
        tableView.setItems(fList);
    }

    /**
     * Defines five columns whose cells show a graphic node instead of text; three of them derive
     * their value from the beacon code by splitting it on "-".
     */
    private void initTable() {
        // "Beacon Name" column
        TableColumn<FixedBeaconDto, String> nameColumn = new TableColumn<>(FplnsIndoor.getResourceByName("beacon_column_unique_id"));

        // Values are wrapped in a read-only wrapper because the DTO exposes plain getters, not
        // properties.
        nameColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getName()));

        // Each cell rebuilds its graphic when its item changes instead of overriding updateItem.
        nameColumn.setCellFactory((column) -> {
            TableCell<FixedBeaconDto, String> cell = new TableCell<>();

            cell.itemProperty().addListener((observable, oldValue, newValue) -> {
                if (newValue != null) {
                    Node graphic = createUniqueIdGraphic(newValue);

                    // A new binding replaces the cell's previous one, and the empty-cell branch
                    // keeps a reused, empty cell from still showing the last node.
                    cell.graphicProperty().bind(
                            Bindings.when(cell.emptyProperty())
                                    .then((Node) null)
                                    .otherwise(graphic)
                    );
                }
            });
            return cell;
        });

        // "Beacon Code" column
        TableColumn<FixedBeaconDto, String> codeColumn = new TableColumn<>(FplnsIndoor.getResourceByName("beacon_column_code"));

        codeColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getBeaconCode()));

        codeColumn.setCellFactory((column) -> {
            TableCell<FixedBeaconDto, String> cell = new TableCell<>();

            cell.itemProperty().addListener((observable, oldValue, newValue) -> {
                if (newValue != null) {
                    Node graphic = createCodeGraphic(newValue);

                    cell.graphicProperty().bind(
                            Bindings.when(cell.emptyProperty())
                                    .then((Node) null)
                                    .otherwise(graphic)
                    );
                }
            });
            return cell;
        });
        // Wider minimum because the code column holds the longest derived text.
        codeColumn.setMinWidth(300.0);

        // "Major" column
        TableColumn<FixedBeaconDto, String> majorColumn = new TableColumn<>(FplnsIndoor.getResourceByName("beacon_column_major"));

        // Major and minor take the whole beacon code; their graphic makers pick the wanted segment
        // out of it.
        majorColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getBeaconCode()));
        majorColumn.setCellFactory((column) -> {
            TableCell<FixedBeaconDto, String> cell = new TableCell<>();

            cell.itemProperty().addListener((observable, oldValue, newValue) -> {
                if (newValue != null) {
                    Node graphic = createMajorGraphic(newValue);

                    cell.graphicProperty().bind(
                            Bindings.when(cell.emptyProperty())
                                    .then((Node) null)
                                    .otherwise(graphic)
                    );
                }
            });
            return cell;
        });

        // "Minor" column
        TableColumn<FixedBeaconDto, String> minorColumn = new TableColumn<>(FplnsIndoor.getResourceByName("beacon_column_minor"));
        // Same source as major; createMinorGraphic keeps only the last segment.
        minorColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getBeaconCode()));

        minorColumn.setCellFactory((column) -> {
            TableCell<FixedBeaconDto, String> cell = new TableCell<>();

            cell.itemProperty().addListener((observable, oldValue, newValue) -> {
                if (newValue != null) {
                    Node graphic = createMinorGraphic(newValue);

                    cell.graphicProperty().bind(
                            Bindings.when(cell.emptyProperty())
                                    .then((Node) null)
                                    .otherwise(graphic)
                    );
                }
            });
            return cell;
        });

        // "Placed" column
        TableColumn<FixedBeaconDto, String> placedColumn = new TableColumn<>(FplnsIndoor.getResourceByName("beacon_column_placed"));
        placedColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getPlacedStatus()));

        placedColumn.setCellFactory((column) -> {
            TableCell<FixedBeaconDto, String> cell = new TableCell<>();

            cell.itemProperty().addListener((observable, oldValue, newValue) -> {
                if (newValue != null) {
                    Node graphic = createPlacedGraphic(newValue);

                    cell.graphicProperty().bind(
                            Bindings.when(cell.emptyProperty())
                                    .then((Node) null)
                                    .otherwise(graphic)
                    );
                } else {
                    // A null status shows nothing, and binding again still replaces the binding
                    // left over from an earlier placed row.
                    cell.graphicProperty().bind(
                            Bindings.when(cell.emptyProperty())
                                    .then((Node) null)
                                    .otherwise((Node) null)
                    );
                }
            });
            return cell;
        });


        // Leaves 60 pixels at the bottom for the 50-pixel button row.
        AnchorPane.setBottomAnchor(tableView, 60.0);
        AnchorPane.setLeftAnchor(tableView, 10.0);
        AnchorPane.setRightAnchor(tableView, 10.0);


        // Single selection, so the drag below carries at most one beacon.
        tableView.getSelectionModel().setSelectionMode(SelectionMode.SINGLE);


        // Posts the chosen beacon, or null when the selection is cleared, so other views can
        // follow it; parsed rows are not posted.
        tableView.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {
            if (showParsed.get()) {
                return;
            }

            if (newValue == null) {
                Globals.EVENT_BUS.post(new SelectFixedBeaconEvent(null));
            } else {
                Globals.EVENT_BUS.post(new SelectFixedBeaconEvent(newValue));
            }
        });


        // Starts dragging the selected beacon in normal mode only; parsed rows cannot be dragged.
        tableView.setOnDragDetected((evt) -> {
            if (showParsed.get()) {
                return;
            }

            // Takes the table from the event source, which shadows the field of the same name
            // inside this handler.
            TableView<FixedBeaconDto> tableView = (TableView<FixedBeaconDto>) evt.getSource();

            List<FixedBeaconDto> selectedItems = tableView.getSelectionModel().getSelectedItems();
            if (selectedItems != null) {
                ClipboardContent content = new ClipboardContent();

                if (selectedItems == null) {
                    return;
                }

                // The selection is copied into an ArrayList for the clipboard.
                ArrayList<FixedBeaconDto> al = new ArrayList<>(selectedItems);
                content.put(FixedBeaconDto.CLIPBOARD_DATA_FORMAT, al);

                evt.setDragDetect(true);
                // ANY lets the drop target choose copy, move or link.
                Dragboard db = tableView.startDragAndDrop(TransferMode.ANY);
                db.setContent(content);
            }

            evt.consume();
        });


        // Tags placed rows with a style class so the stylesheet can color them.
        tableView.setRowFactory(tv -> new TableRow<FixedBeaconDto>() {
            @Override
            protected void updateItem(FixedBeaconDto item, boolean empty) {
                super.updateItem(item, empty);

                if (item != null && item.getPlacedStatus() != null) {
                    if (item.getPlacedStatus().equals("2")) {
                        // Rows are reused and add can add duplicates, so removeAll below is used
                        // to strip every copy when the row later holds an unplaced or empty item.
                        getStyleClass().add("placed-row-table");
                    } else {
                        getStyleClass().removeAll("placed-row-table");
                    }
                } else {
                    getStyleClass().removeAll("placed-row-table");
                }
            }
        });

        tableView.getColumns().addAll(nameColumn, codeColumn, majorColumn, minorColumn, placedColumn);
    }

    /**
     * Returns a checked, disabled check box for status "2" and null for any other status, so the
     * cell stays blank.
     */
    private Node createPlacedGraphic(String newValue) {
        if (newValue.equals("2")) {
            CheckBox ch = new CheckBox();
            ch.setSelected(true);
            ch.setDisable(true);
            return ch;
        }

        return null;
    }

    /**
     * Takes the next-to-last "-" segment: "AA-BB-10-3" gives "10"; a value with no "-" throws on
     * index -1 and falls back to an empty label.
     */
    private Node createMajorGraphic(String newValue) {
        try {
            String[] splitted = newValue.split("-");

            return new Label(splitted[splitted.length - 2]);
        } catch (Exception ignore) {
        }

        return new Label("");
    }

    /**
     * Takes the last "-" segment: "AA-BB-10-3" gives "3".
     */
    private Node createMinorGraphic(String newValue) {
        try {
            String[] splitted = newValue.split("-");

            return new Label(splitted[splitted.length - 1]);
        } catch (Exception ignore) {
        }

        return new Label("");
    }

    /**
     * Rejoins every segment but the last two: "AA-BB-10-3" gives "AA-BB"; with fewer than three
     * segments the builder stays empty, the delete below throws on a negative index and an empty
     * label is returned.
     */
    private Node createCodeGraphic(String newValue) {
        try {
            String[] splitted = newValue.split("-");

            StringBuilder stringBuffer = new StringBuilder();
            for (int i = 0; i < splitted.length - 2; i++) {
                stringBuffer.append(splitted[i]);
                stringBuffer.append("-");
            }

            // Drops the trailing "-" appended after the final kept segment.
            stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());

            return new Label(stringBuffer.toString());
        } catch (Exception ignore) {
        }

        return new Label("");
    }

    /**
     * Shown unchanged; no splitting is needed for this column.
     */
    private Node createUniqueIdGraphic(String newValue) {
        return new Label(newValue);
    }

    /**
     * Indeterminate progress (-1) with a parsing message while the controller reads the import.
     */
    public void onStartParsing() {
        placeholder.setVisible(true);
        placeholder.setManaged(true);
        pb.setProgress(-1);
        lblPlaceHolder.setText(FplnsIndoor.getResourceByName("beacon_parsing"));
    }

    /**
     * Hides the overlay and resets the bar; the label text only matters when the overlay is shown
     * again.
     */
    public void onStopParsing() {
        placeholder.setVisible(false);
        placeholder.setManaged(false);
        pb.setProgress(0);
        lblPlaceHolder.setText(FplnsIndoor.getResourceByName("beacon_parsed"));
    }

    /**
     * Same overlay as parsing, with the upload message.
     */
    public void onStartUploadToServer() {
        placeholder.setVisible(true);
        placeholder.setManaged(true);

        pb.setProgress(-1);
        lblPlaceHolder.setText(FplnsIndoor.getResourceByName("beacon_upploading_beacons"));
    }

    /**
     * After hiding the overlay, resets the table to the full allBeacons, which drops any applied
     * filter and rebuilds the combo suggestions.
     */
    public void onEndUploadToServer() {
        placeholder.setVisible(false);
        placeholder.setManaged(false);

        pb.setProgress(0);
        lblPlaceHolder.setText(FplnsIndoor.getResourceByName("beacon_upploaded"));
        setTableItems(allBeacons);
    }

    /**
     * Truncates long error text before showing it: 1500 characters become the first 1000 plus
     * "...", 1003 in total.
     */
    public void onParsingError(String errors) {
        if (errors.length() > 1000) {
            errors = errors.substring(0, 1000) + "...";
        }
        Globals.NOTIFICATION_MANAGER.error(IndoorLocalizationPlugin.getResourceByName("parsing_error"), errors);
    }

    /**
     * Same overlay pattern for downloading stored beacons; unlike upload, its end method leaves
     * the table items unchanged.
     */
    public void onStartDownloadFixedBeacon() {
        placeholder.setVisible(true);
        placeholder.setManaged(true);

        pb.setProgress(-1);
        lblPlaceHolder.setText(IndoorLocalizationPlugin.getResourceByName("beacon_downloading_beacons"));
    }

    public void onEndDownloadFixedBeacon() {
        placeholder.setVisible(false);
        placeholder.setManaged(false);

        pb.setProgress(0);
        lblPlaceHolder.setText(IndoorLocalizationPlugin.getResourceByName("beacon_downloaded"));
    }

    /**
     * Makes the list the new allBeacons, rebuilds every suggestion combo from its distinct values
     * and shows it unfiltered; an applied filter is lost.
     */
    public void setTableItems(ObservableList<FixedBeaconDto> list) {
        allBeacons = list;

        // A HashSet removes duplicates, so two beacons with the same name give one suggestion;
        // suggestion order follows the set and is not sorted.
        HashSet<String> unUniqueId = allBeacons.stream().map(FixedBeaconDto::getName).collect(Collectors.toCollection(HashSet::new));
        filteredUniqId = new FilteredList<>(FXCollections.observableArrayList(unUniqueId));
        fUniqId.setItems(filteredUniqId);

        HashSet<String> unCode = allBeacons.stream().map(FixedBeaconDto::getCode).collect(Collectors.toCollection(HashSet::new));
        filteredCode = new FilteredList<>(FXCollections.observableArrayList(unCode));
        fCode.setItems(filteredCode);

        HashSet<String> unMajor = allBeacons.stream().map(FixedBeaconDto::getMajor).collect(Collectors.toCollection(HashSet::new));
        filteredMajor = new FilteredList<>(FXCollections.observableArrayList(unMajor));
        fMajor.setItems(filteredMajor);

        HashSet<String> unMinor = allBeacons.stream().map(FixedBeaconDto::getMinor).collect(Collectors.toCollection(HashSet::new));
        filteredMinor = new FilteredList<>(FXCollections.observableArrayList(unMinor));
        fMinor.setItems(filteredMinor);


        tableView.setItems(list);
    }

    /**
     * Applies incoming beacon updates by matching beacon codes against the visible rows; updates
     * are ignored in parsed mode.
     */
    public void updateBeaconEvent(List<FixedBeaconDto> listBeacons) {
        if (showParsed.get()) {
            return;
        }

        for (FixedBeaconDto item : listBeacons) {
            // Searches only the visible rows, so a beacon hidden by the current filter is not
            // matched and its update is skipped; only the first row with the code is replaced.
            FixedBeaconDto t = tableView.getItems().filtered(p -> p.getBeaconCode().equals(item.getBeaconCode())).stream().findFirst().orElse(null);

            if (t != null) {
                int in = allBeacons.indexOf(t);

                if (in > -1) {
                    // This writes into the full list, so an active filter shows the change
                    // through its FilteredList view.
                    allBeacons.set(in, item);
                }
            }
        }
    }


    /**
     * Turns parsed mode on before loading, so the listener clears filter selections and swaps
     * buttons before the new rows and suggestions arrive.
     */
    public void setParsedItems(ObservableList<FixedBeaconDto> list) {
        showParsed.setValue(true);
        setTableItems(list);
    }

    /**
     * Same overlay pattern, shown while the controller deletes beacons.
     */
    public void startDeleting() {
        placeholder.setVisible(true);
        placeholder.setManaged(true);

        pb.setProgress(-1);
        lblPlaceHolder.setText(IndoorLocalizationPlugin.getResourceByName("beacon_deleting"));
    }

    /**
     * Hides the overlay and rebuilds the four suggestion lists from the current contents of
     * allBeacons; the table items are left as they are.
     */
    public void endDeleting() {
        placeholder.setVisible(false);
        placeholder.setManaged(false);

        pb.setProgress(0);
        lblPlaceHolder.setText(IndoorLocalizationPlugin.getResourceByName("beacon_deleted"));

        HashSet<String> unUniqueId = allBeacons.stream().map(FixedBeaconDto::getName).collect(Collectors.toCollection(HashSet::new));
        filteredUniqId = new FilteredList<>(FXCollections.observableArrayList(unUniqueId));
        fUniqId.setItems(filteredUniqId);

        HashSet<String> unCode = allBeacons.stream().map(FixedBeaconDto::getCode).collect(Collectors.toCollection(HashSet::new));
        filteredCode = new FilteredList<>(FXCollections.observableArrayList(unCode));
        fCode.setItems(filteredCode);

        HashSet<String> unMajor = allBeacons.stream().map(FixedBeaconDto::getMajor).collect(Collectors.toCollection(HashSet::new));
        filteredMajor = new FilteredList<>(FXCollections.observableArrayList(unMajor));
        fMajor.setItems(filteredMajor);

        HashSet<String> unMinor = allBeacons.stream().map(FixedBeaconDto::getMinor).collect(Collectors.toCollection(HashSet::new));
        filteredMinor = new FilteredList<>(FXCollections.observableArrayList(unMinor));
        fMinor.setItems(filteredMinor);
    }
}
