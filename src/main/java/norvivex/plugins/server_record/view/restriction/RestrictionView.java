/*
 * Builds the filter panel for server records. A collapsible titled pane holds a condition picker,
 * the added condition views, an apply button and an export button. A refresh row with two mode
 * checkboxes is stacked on top of the accordion. The view holds no filtering logic: callers attach
 * actions through the setOn methods, and add or remove condition views that the controller
 * creates.
 */
package norvivex.plugins.server_record.view.restriction;

import java.util.function.Consumer;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.control.Accordion;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import norvivex.dc.common.Callback;
import norvivex.dc.component.restrictions.AbstractConditionView;
import norvivex.plugins.server_record.ServerRecordPlugin;
import norvivex.plugins.server_record.record.restriction.ConditionType;

public class RestrictionView extends StackPane {

    /**
     * The combo box offers exactly these four types, in this order.
     */
    private static final ObservableList<ConditionType> CONDITION_TYPES = FXCollections.observableArrayList(
        ConditionType.PARTICIPANT_USER_ID,
        ConditionType.CHANNEL_ID,
        ConditionType.DATE_TIME,
        ConditionType.SERVER_RECORD_TYPE
    );

    /**
     * Holds the added condition views in insertion order. Label widths are aligned across its
     * children by recalcLabelWidths.
     */
    private final VBox conditionBox;

    private final ComboBox<ConditionType> conditionComboBox;
    private final Button addConditionButton;
    private final Button applyRestrictionButton;
    private final Button exportButton;
    private final Button refreshButton;
    private final CheckBox mergeSplittedCheckBox;
    private final CheckBox showMissed;

    public RestrictionView() {

        getStyleClass().add("restriction-view");

        conditionBox = new VBox();
        conditionBox.getStyleClass().add("condition-box");

        conditionComboBox = new ComboBox();
        conditionComboBox.setItems(CONDITION_TYPES);
        conditionComboBox.setPromptText(ServerRecordPlugin.getResourceByName("select"));
        conditionComboBox.setCellFactory(listView -> {
            return new ConditionTypeComboBoxCell();
        });
        conditionComboBox.setConverter(new ConditionTypeStringConverter());
        // Selecting the first type up front lets the add button work without the user opening the
        // combo box.
        conditionComboBox.getSelectionModel().selectFirst();

        addConditionButton = new Button(ServerRecordPlugin.getResourceByName("add"));
        applyRestrictionButton = new Button(ServerRecordPlugin.getResourceByName("apply"));

        HBox addConditionBox = new HBox(
            conditionComboBox,
            addConditionButton
        );
        addConditionBox.getStyleClass().add("add-condition-box");

        VBox restrictionViewBox = new VBox(addConditionBox, conditionBox, applyRestrictionButton);
        restrictionViewBox.getStyleClass().add("restriction-view-box");

        exportButton = new Button(ServerRecordPlugin.getResourceByName("export_xlsx"));
        exportButton.setCursor(Cursor.HAND);

        HBox exportBox = new HBox(exportButton);
        exportBox.setAlignment(Pos.BOTTOM_RIGHT);

        HBox contentBox = new HBox(restrictionViewBox, exportBox);
        TitledPane titledPane = new TitledPane();
        titledPane.setText(ServerRecordPlugin.getResourceByName("filter"));
        titledPane.setContent(contentBox);
        Accordion accordion = new Accordion(titledPane);

        refreshButton = new Button(ServerRecordPlugin.getResourceByName("refresh"));
        mergeSplittedCheckBox = new CheckBox(ServerRecordPlugin.getResourceByName("merge_splitted_records"));
        HBox.setMargin(mergeSplittedCheckBox, new Insets(4, 0, 0, 15));
        // Both checkboxes start selected. setOnRefreshAction's listeners fire only on later
        // changes, so these initial values trigger no refresh.
        mergeSplittedCheckBox.setSelected(true);
        showMissed = new CheckBox(ServerRecordPlugin.getResourceByName("show_missed_records"));
        HBox.setMargin(showMissed, new Insets(4, 0, 0, 15));
        showMissed.setSelected(true);


        // The StackPane draws this row over the accordion, pinned top-left with a 120-pixel left
        // margin. Its height is capped at 30 so it does not cover the pane's content.
        HBox addHBox = new HBox(refreshButton, mergeSplittedCheckBox, showMissed);
        StackPane.setAlignment(addHBox, Pos.TOP_LEFT);
        StackPane.setMargin(addHBox, new Insets(5, 0, 0, 120));
        addHBox.setPrefHeight(30);
        addHBox.setMaxHeight(30);

        getChildren().addAll(accordion, addHBox);
        HBox.setHgrow(contentBox, Priority.ALWAYS);
        HBox.setHgrow(titledPane, Priority.ALWAYS);
        HBox.setHgrow(accordion, Priority.ALWAYS);
        HBox.setHgrow(exportBox, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }

    public void addConditionView(AbstractConditionView view) {

        // After each add, label widths are recalculated so the new view lines up with the existing
        // ones.
        conditionBox.getChildren().addAll(view);
        recalcLabelWidths();
    }

    public void removeConditionView(AbstractConditionView view) {

        // Widths are not recalculated here; the controller calls recalcLabelWidths after removing.
        conditionBox.getChildren().remove(view);
    }

    public void setOnAddConditionAction(final Consumer<ConditionType> consumer) {

        // A null selection is ignored, so the consumer always receives a real ConditionType.
        addConditionButton.setOnAction(event -> {
            ConditionType conditionType = conditionComboBox.getSelectionModel().getSelectedItem();

            if (conditionType != null) {

                consumer.accept(conditionType);
            }
        });
    }

    public void setOnApplyRestrictionAction(final Callback callback) {

        applyRestrictionButton.setOnAction(event -> {
            callback.call();
        });
    }

    public void setOnRefreshAction(final Callback callback) {

        // One callback serves the refresh button and changes to either checkbox. Callers can then
        // read isMergeSplittedMode and isShowMissed inside it. setOnAction replaces the button
        // handler, but each call adds further checkbox listeners.
        refreshButton.setOnAction(event -> {
            callback.call();
        });
        mergeSplittedCheckBox.selectedProperty().addListener((observable, oldValue, newValue) -> {
            callback.call();
        });
        showMissed.selectedProperty().addListener((observable, oldValue, newValue) -> {
            callback.call();
        });
    }

    public boolean isMergeSplittedMode() {
        return mergeSplittedCheckBox.isSelected();
    }
    
    public boolean isShowMissed() {
        return showMissed.isSelected();
    }

    public void setOnExportAction(final Callback callback) {

        exportButton.setOnAction(event -> {
            // The button is disabled only while the callback runs on this thread, which blocks
            // repeat clicks during a synchronous export.
            exportButton.setDisable(true);
            callback.call();
            exportButton.setDisable(false);
        });
    }

    public void setReadingAs(boolean isReading) {

        // Only the refresh button is disabled while reading; the filter and export controls stay
        // usable.
        refreshButton.setDisable(isReading);
    }

    public void recalcLabelWidths() {
        AbstractConditionView.recalcLabelWidthsStatic(conditionBox);
    }
}
