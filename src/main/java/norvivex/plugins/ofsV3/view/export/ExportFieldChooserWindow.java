/*
 * Shows a modal window where the user splits export field titles between an enabled and a disabled
 * list, then removes every field whose title is in the disabled list from the controller's field
 * map and asks the controller to export. The constructor builds the scene and the move buttons,
 * but init must run before getView, because init reads the controller's fields and builds the
 * layout. After each single move, the target list is rebuilt from the controller's fields minus
 * the items in the other list. Button states follow list sizes and selection, and moving right
 * never empties the enabled list.
 */
package norvivex.plugins.ofsV3.view.export;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.MultipleSelectionModel;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.stage.Modality;

import norvivex.dc.component.button.LeftArrowButton;
import norvivex.dc.component.button.RightArrowButton;
import norvivex.dc.component.button.SvgButton;
import norvivex.dc.window.Frame;
import norvivex.dc.window.NorvivexWindow;
import norvivex.plugins.ofsV3.OfsV3Plugin;
import norvivex.plugins.ofsV3.util.OfsUtils;

/**
 * Window for choosing which fields to export.
 *
 */
public class ExportFieldChooserWindow extends NorvivexWindow {

    /**
     * Used both as the minimum window size and as the frame's preferred size.
     */
    private static final double             WIDTH                   = 650;
    private static final double             HEIGHT                  = 600;
    private static final String             BUTTON_BAR_STYLE_CLASS  = "buttonBar";
    private static final String             MOVE_BUTTON_STYLE_CLASS = "moveButton";

    private Button                  exportButton;
    private ExportFieldChooserController    controller;
    /**
     * Root node handed out by getView; it stays empty until init fills it.
     */
    private final VBox wrapper                = new VBox();
    private Label                           warningLabel;

    private final ListView<String>                  enabledListView         = new ListView<>();
    private final ListView<String>                  disabledListView        = new ListView<>();

    // Move buttons
    private final SvgButton                         moveLeftAllButton;
    private final SvgButton                         moveRightAllButton;
    private final SvgButton                         moveRightButton;
    private final SvgButton                         moveLeftButton;
    /**
     * Holds the enabled list, the button bar and the disabled list, left to right.
     */
    private final HBox SelectorView = new HBox();

    public ExportFieldChooserWindow() {
        Frame frame = new Frame(false, true);
        Scene scene = new Scene(frame);
        setScene(scene);
        setTitle(OfsV3Plugin.getResourceByName("select_fields"));
        initModality(Modality.APPLICATION_MODAL);
        setMinWidth(WIDTH);
        setMinHeight(HEIGHT);
        getFrame().setPrefSize(WIDTH, HEIGHT);
        sizeToScene();


        // Runs selectNone, which moves every enabled item except one into the disabled list.
        moveRightAllButton = new SvgButton(event -> selectNone(event), "M7.5,4h-5A.5.5,0,0,1,2,3.5H2A.5.5,0,0,1,2.5,3h5a.5.5,0,0,1,.5.5H8A.5.5,0,0,1,7.5,4ZM8,6.5H8A.5.5,0,0,0,7.5,6h-5a.5.5,0,0,0-.5.5H2a.5.5,0,0,0,.5.5h5A.5.5,0,0,0,8,6.5Zm0,3H8A.5.5,0,0,0,7.5,9h-5a.5.5,0,0,0-.5.5H2a.5.5,0,0,0,.5.5h5A.5.5,0,0,0,8,9.5Zm0,3H8a.5.5,0,0,0-.5-.5h-5a.5.5,0,0,0-.5.5H2a.5.5,0,0,0,.5.5h5A.5.5,0,0,0,8,12.5Zm2.78-2.08,3-2a.51.51,0,0,0,0-.84l-3-2a.5.5,0,1,0-.56.84L12.6,8,10.22,9.58a.51.51,0,0,0-.14.7.52.52,0,0,0,.42.22A.57.57,0,0,0,10.78,10.42Z");
        // Runs selectAll, which moves every disabled item back into the enabled list.
        moveLeftAllButton = new SvgButton(event -> selectAll(event), "M8.5,4h5a.5.5,0,0,0,.5-.5h0a.5.5,0,0,0-.5-.5h-5a.5.5,0,0,0-.5.5H8A.5.5,0,0,0,8.5,4ZM8,6.5H8A.5.5,0,0,1,8.5,6h5a.5.5,0,0,1,.5.5h0a.5.5,0,0,1-.5.5h-5A.5.5,0,0,1,8,6.5Zm0,3H8A.5.5,0,0,1,8.5,9h5a.5.5,0,0,1,.5.5h0a.5.5,0,0,1-.5.5h-5A.5.5,0,0,1,8,9.5Zm0,3H8a.5.5,0,0,1,.5-.5h5a.5.5,0,0,1,.5.5h0a.5.5,0,0,1-.5.5h-5A.5.5,0,0,1,8,12.5ZM5.22,10.42l-3-2a.51.51,0,0,1,0-.84l3-2a.5.5,0,0,1,.56.84L3.4,8,5.78,9.58a.51.51,0,0,1,.14.7.52.52,0,0,1-.42.22A.57.57,0,0,1,5.22,10.42Z");
        moveRightButton = new RightArrowButton(event -> moveRight(event));
        moveLeftButton = new LeftArrowButton(event -> moveLeft(event));

        setupIcons();
    }

    /**
     * The controller must be set before initFields, which reads its fields. The export button must
     * exist first, because initFields puts it in the button row.
     */
    public void init(ExportFieldChooserController controller) {
        this.controller = controller;

        exportButton = new Button(OfsV3Plugin.getResourceByName("export_fields"));
        exportButton.setOnAction (event -> export(event));
        exportButton.setAlignment(Pos.BOTTOM_CENTER);
        initFields();
        wrapper.setPadding(new Insets(20, 20, 20, 20));
    }


    private void initFields() {
        // Gives the initial titles, all of which start in the enabled list.
        String[] fields = OfsUtils.parseFieldsForExport(controller.getFields(), false);

        warningLabel = new Label(OfsV3Plugin.getResourceByName("can_not_be_imported"));
        // Stays hidden until at least one field is moved to the disabled list.
        warningLabel.setVisible(false);

        enabledListView.setMaxWidth(Double.MAX_VALUE);
        enabledListView.setMaxHeight(Double.MAX_VALUE);
        // A huge preferred height makes the list take all the vertical space its container offers.
        enabledListView.setPrefHeight(Integer.MAX_VALUE);

        disabledListView.setMaxWidth(Double.MAX_VALUE);
        disabledListView.setMaxHeight(Double.MAX_VALUE);
        disabledListView.setPrefHeight(Integer.MAX_VALUE);

        VBox enabledPluginsViewContainer = buildEnabledItemsView();

        VBox disabledPluginsViewContainer = buildDisabledItemsView();


        SelectorView.getChildren().addAll(enabledPluginsViewContainer, buildButtonBar(), disabledPluginsViewContainer);

        // Item lists are assigned through runLater, so they appear after the current UI pulse.
        updateListViews(Arrays.asList(fields));
        Button cancelButton = new Button(OfsV3Plugin.getResourceByName("cancel"));
        cancelButton.setOnAction(e -> controller.close());
        HBox hBoxButtons = new HBox(exportButton, cancelButton);
        hBoxButtons.setAlignment(Pos.TOP_RIGHT);
        wrapper.getChildren().addAll(SelectorView, warningLabel, hBoxButtons);
        wrapper.setSpacing(30);
    }

    /**
     * For each disabled title, every controller field is turned into its title and compared.
     * Matching entries are removed from the map. Example: disabled "Name" with fields {1:a, 2:b},
     * where b's title is "Name", leaves only key 1.
     */
    private void export(ActionEvent event) {
        for (String disabledItem: disabledListView.getItems()) {
            List<String> list = new ArrayList<>();
            // Iterates over a copy of the entries, so removing from the map inside the loop does
            // not break the iteration.
            for (Map.Entry<Integer, Object> entry : new ArrayList<>(controller.getFields().entrySet())) {
                // The list is reused, so it is cleared for each entry to make get(0) this entry's
                // title.
                list.clear();
                OfsUtils.exportObjectToTitle(entry.getValue(), list, false);
                String val = list.get(0);
                if (val.equals(disabledItem)) {
                    controller.getFields().remove(entry.getKey());
                }
            }
        }
        // Runs only after pruning, so the export sees just the enabled fields.
        controller.exportFields();
    }


    /**
     * Only swaps the reference; the lists built from the previous controller are not rebuilt.
     */
    public void setController(ExportFieldChooserController controller) {
        this.controller = controller;
    }


    /**
     * Builds button bar to move fields from one list to another.
     */
    private VBox buildButtonBar() {
        // Right-all starts enabled, while the other three start disabled until a selection or a
        // move enables them.
        moveRightAllButton.getStyleClass().add(MOVE_BUTTON_STYLE_CLASS);

        moveRightButton.setDisable(true);
        moveRightButton.getStyleClass().add(MOVE_BUTTON_STYLE_CLASS);

        moveLeftButton.setDisable(true);
        moveLeftButton.getStyleClass().add(MOVE_BUTTON_STYLE_CLASS);

        moveLeftAllButton.setDisable(true);
        moveLeftAllButton.getStyleClass().add(MOVE_BUTTON_STYLE_CLASS);

        VBox buttonBar = new VBox();
        buttonBar.setPadding(new Insets(20, 0, 0, 0));
        buttonBar.getStyleClass().add(BUTTON_BAR_STYLE_CLASS);
        buttonBar.getChildren().addAll(moveRightAllButton,moveRightButton, moveLeftButton, moveLeftAllButton);

        return buttonBar;
    }


    /**
     * Builds enabled items container.
     */
    private VBox buildEnabledItemsView() {
        enabledListView.setCellFactory(new ItemCellCallback());
        // Move-right is enabled only while an item in the enabled list is selected.
        bindButtonToListSelection(enabledListView, moveRightButton);

        enabledListView.setOnMouseClicked(event -> {
            // A double-click acts like the move-right button; the event argument is unused, so
            // null is passed.
            if(event.getClickCount() == 2) moveRight(null);
        });

        Label enabledListTitle = new Label(OfsV3Plugin.getResourceByName("enabledListTitle"));

        VBox vBox = new VBox();
        vBox.getChildren().addAll(enabledListTitle, enabledListView);

        HBox.setHgrow(vBox, Priority.ALWAYS);

        return vBox;
    }


    /**
     * Builds disabled items container.
     */
    private VBox buildDisabledItemsView() {
        disabledListView.setCellFactory(new ItemCellCallback());
        bindButtonToListSelection(disabledListView, moveLeftButton);

        disabledListView.setOnMouseClicked(event -> {
            if(event.getClickCount() == 2) moveLeft(null);
        });

        Label disabledListTitle = new Label(OfsV3Plugin.getResourceByName("disabledListTitle"));

        VBox vBox = new VBox();
        vBox.getChildren().addAll(disabledListTitle, disabledListView);

        HBox.setHgrow(vBox, Priority.ALWAYS);

        return vBox;
    }


    /**
     * Update list views for enabled and disabled items.
     */
    private void updateListViews(List<String> items) {
        final ObservableList<String> enabledItems = FXCollections.observableArrayList();
        // The disabled list always starts empty.
        final ObservableList<String> disabledItems = FXCollections.observableArrayList();

        for(String item : items) {
            enabledItems.add(item);
        }
        Platform.runLater(() -> {
            enabledListView.setItems(enabledItems);
            disabledListView.setItems(disabledItems);
        });
    }


    /**
     * Enables button if any item on listview is selected.
     */
    private void bindButtonToListSelection(ListView<String> listView, Button button) {
        MultipleSelectionModel<String> selectionModel = listView.getSelectionModel();

        // Invalidation listener that recomputes the disabled state from the current selection each
        // time it changes.
        selectionModel.selectedItemProperty().addListener(observable -> button.setDisable(selectionModel.getSelectedItem() == null));
    }


    /**
     * Moves selected field from disabled list to enabled list.
     */
    private void moveLeft(ActionEvent e) {
        String selectedItem = disabledListView.getSelectionModel().getSelectedItem();

        if(selectedItem != null) {
            disabledListView.getItems().remove(selectedItem);
            // The enabled list is rebuilt in parse order, not move order. Example: fields A,B,C
            // with B and C disabled; moving B back gives A,B.
            enabledListView.getItems().clear();
            for (String item : OfsUtils.parseFieldsForExport(controller.getFields(), false)) {
                if (!disabledListView.getItems().contains(item)) {
                    enabledListView.getItems().add(item);
                }
            }
        }

        // Once nothing is disabled, the warning is hidden and left-all has nothing to move.
        if(disabledListView.getItems().size() == 0) {
            warningLabel.setVisible(false);
            moveLeftAllButton.setDisable(true);
        }

        // Re-enabled on every call, even when no item was selected.
        moveRightAllButton.setDisable(false);
    }


    /**
     * Moves selected field from enabled list to disabled list, keeping at least one field enabled.
     */
    private void moveRight(ActionEvent e) {
        // Refuses to move when only one item is left, so at least one field stays enabled.
        if(enabledListView.getItems().size() < 2) return;

        final String selectedItem = enabledListView.getSelectionModel().getSelectedItem();
        if(selectedItem != null) {
            enabledListView.getItems().remove(selectedItem);
            disabledListView.getItems().clear();
            // The disabled list is rebuilt from the parsed fields, so it follows field order
            // rather than the order items were moved.
            for (String item: OfsUtils.parseFieldsForExport(controller.getFields(), false)) {
                if (!enabledListView.getItems().contains(item)) {
                    disabledListView.getItems().add(item);
                }
            }
        }

        // Shown whenever the guard passes, even if nothing was selected.
        warningLabel.setVisible(true);

        // With one enabled item left, a right-all would have nothing it may move.
        if(enabledListView.getItems().size() < 2) {
            moveRightAllButton.setDisable(true);
        }

        moveLeftAllButton.setDisable(false);
    }

    private void selectAll(ActionEvent actionEvent) {
        // The count is read once; each pass selects the first item and moves it, so the list
        // shrinks by one. Example: 3 disabled items give three passes and an empty list.
        for(int i = disabledListView.getItems().size(); i > 0; i--) {
            disabledListView.getSelectionModel().select(0);
            moveLeft(null);
        }
    }

    private void selectNone(ActionEvent actionEvent) {
        // Stops at one, matching moveRight's guard. Example: 4 enabled items give passes for
        // i=4,3,2, so three moves and one item stays.
        for(int i = enabledListView.getItems().size(); i > 1; i--) {
            enabledListView.getSelectionModel().select(0);
            moveRight(null);
        }
    }


    /**
     * Returns the root layout, which is filled only after init has run.
     */
    public Node getView() {
        return wrapper;
    }
}
