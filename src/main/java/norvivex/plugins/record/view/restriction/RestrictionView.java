/*
 * Builds a collapsible filter panel where the user picks condition types, adds editor views for
 * them, applies the filter and exports data. The view creates no conditions itself. Its owner
 * supplies handlers through setOnAddConditionAction and setOnApplyRestrictionAction, and hands
 * editors back through addConditionView. The static service arrays and condition type lists give
 * ready-made pairings for audio, message and position history. The export button is disabled while
 * an export is running.
 */
package norvivex.plugins.record.view.restriction;

import java.util.function.Consumer;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.Accordion;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

import norvivex.dc.common.Callback;
import norvivex.dc.component.restrictions.AbstractConditionView;
import norvivex.plugins.record.RecordPlugin;
import norvivex.plugins.record.export.ExportDialogBuilder;
import norvivex.plugins.record.restriction.ConditionType;
import norvivex.plugins.record.settings.Scheduler;

public class RestrictionView extends VBox {

    /**
     * These arrays and lists are public and static, so every view built from them shares the same
     * instances.
     */
    public static final Scheduler.Services[] SERVICES_AUDIOHISTORY = {
            Scheduler.Services.Audio,
            Scheduler.Services.Video
    };

    /**
     * Pairs with SERVICES_AUDIOHISTORY. AudioSampleInfoRestrictionBuilder has a branch for each of
     * these four types.
     */
    public static final ObservableList<ConditionType> CONDITION_TYPES_AUDIOHISTORY =
            FXCollections.observableArrayList(
                    ConditionType.PARTICIPANT_USER_ID,
                    ConditionType.CHANNEL_ID,
                    ConditionType.DATE_TIME,
                    ConditionType.AUDIO_SAMPLE_TYPE
            );

    public static final Scheduler.Services[] SERVICES_MESSAGES = {
        Scheduler.Services.Messages
    };

    /**
     * Pairs with SERVICES_MESSAGES. MESSAGE appears only in this list.
     */
    public static final ObservableList<ConditionType> CONDITION_TYPES_MESSAGEHISTORY =
            FXCollections.observableArrayList(
                    ConditionType.PARTICIPANT_USER_ID,
                    ConditionType.CHANNEL_ID,
                    ConditionType.DATE_TIME,
                    ConditionType.MESSAGE
            );

    public static final Scheduler.Services[] SERVICES_POSITIONS = {
            Scheduler.Services.Gps,
            Scheduler.Services.Indoor
    };

    /**
     * Pairs with SERVICES_POSITIONS and offers only user and date-time filters.
     */
    public static final ObservableList<ConditionType> CONDITION_TYPES_POSITIONHISTORY =
            FXCollections.observableArrayList(
                    ConditionType.PARTICIPANT_USER_ID,
                    ConditionType.DATE_TIME
            );

    private final VBox conditionBox;
    private final ComboBox<ConditionType> conditionComboBox;
    private final Button addConditionButton;
    private final Button applyRestrictionButton;
    private final Button exportDataButton;

    /**
     * services is used only by the export dialog, while conditionTypes fills the combo box.
     */
    public RestrictionView(Scheduler.Services[] services, ObservableList<ConditionType> conditionTypes) {
        this.getStyleClass().add("restriction-view");

        this.conditionBox = new VBox();
        this.conditionBox.getStyleClass().add("condition-box");

        this.conditionComboBox = new ComboBox<>();
        this.conditionComboBox.setItems(conditionTypes);
        this.conditionComboBox.setPromptText(RecordPlugin.getResourceByName("select"));
        // The cell factory renders the drop-down entries and the converter renders the selected
        // value. Both use the same resource keys, so the labels match.
        this.conditionComboBox.setCellFactory(listView -> new ConditionTypeComboBoxCell());
        this.conditionComboBox.setConverter(new ConditionTypeStringConverter());
        // Preselects the first type so Add works without opening the list. With an empty list
        // nothing is selected, and the add handler skips its consumer.
        this.conditionComboBox.getSelectionModel().selectFirst();

        this.addConditionButton = new Button(RecordPlugin.getResourceByName("add"));
        this.applyRestrictionButton = new Button(RecordPlugin.getResourceByName("apply"));
        this.exportDataButton = new Button(RecordPlugin.getResourceByName("export"));
        this.exportDataButton.setOnAction(event -> ExportDialogBuilder.buildExportDialog(services));
        // Stays disabled for as long as ExportDialogBuilder's export-running property is true.
        this.exportDataButton.disableProperty().bind(ExportDialogBuilder.exportRunningProperty());

        // The spacer takes all spare width, which keeps Apply on the left and pushes Export to the
        // right edge.
        Region spacer = new Region();
        spacer.setPrefHeight(1);

        HBox.setHgrow(spacer, Priority.ALWAYS);

        HBox buttonsBox = new HBox(applyRestrictionButton, spacer, exportDataButton);

        HBox addConditionBox = new HBox(this.conditionComboBox, this.addConditionButton);
        addConditionBox.getStyleClass().add("add-condition-box");

        VBox contentBox = new VBox(addConditionBox, this.conditionBox, buttonsBox);
        contentBox.getStyleClass().add("content-box");

        TitledPane titledPane = new TitledPane();
        titledPane.setText(RecordPlugin.getResourceByName("filter"));
        titledPane.setContent(contentBox);

        Accordion accordion = new Accordion(titledPane);

        this.getChildren().addAll(accordion);
    }

    /**
     * Label widths are recalculated after each addition so condition labels line up.
     * removeConditionView does not recalculate them.
     */
    public void addConditionView(AbstractConditionView conditionView) {

        this.conditionBox.getChildren().addAll(conditionView);
        this.recalcLabelWidths();
    }

    public void removeConditionView(AbstractConditionView conditionView) {
        this.conditionBox.getChildren().remove(conditionView);
    }

    /**
     * Replaces any earlier handler on the Add button. The consumer receives only non-null types.
     */
    public void setOnAddConditionAction(Consumer<ConditionType> consumer) {

        this.addConditionButton.setOnAction(event -> {

            ConditionType conditionType = this.conditionComboBox.getSelectionModel().getSelectedItem();
            if (conditionType != null) {
                consumer.accept(conditionType);
            }
        });
    }

    public void setOnApplyRestrictionAction(Callback callback) {
        // Replaces any earlier handler on the Apply button, and the callback gets no arguments.
        this.applyRestrictionButton.setOnAction(event -> callback.call());
    }

    public void recalcLabelWidths() {
        // The condition box's children are exactly the added condition views, so the helper sees
        // all of them.
        AbstractConditionView.recalcLabelWidthsStatic(this.conditionBox);
    }
}
