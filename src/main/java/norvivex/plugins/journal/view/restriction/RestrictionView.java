/*
 * Builds the collapsible filter panel. It holds a combo box and an Add button for choosing a
 * condition type, a vertical box for the condition views, an Apply button and an export button.
 * The panel only lays out controls and forwards button clicks to handlers supplied through its
 * setOn methods. RestrictionViewController decides what each click does and which condition views
 * are added or removed.
 */
package norvivex.plugins.journal.view.restriction;

import java.util.function.Consumer;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.dc.common.Callback;
import norvivex.dc.component.restrictions.AbstractConditionView;
import norvivex.plugins.journal.JournalPlugin;
import norvivex.plugins.journal.restriction.condition.ConditionType;

public class RestrictionView extends VBox {

    /**
     * COUNT is not offered here. Its view is added once by RestrictionViewController at
     * construction, so users choose only among these four types.
     */
    private static final ObservableList<ConditionType> CONDITION_TYPES = FXCollections.observableArrayList(
            ConditionType.USER_ID,
            ConditionType.DATE_TIME,
            ConditionType.TYPE,
            ConditionType.SUBTYPE
    );

    /**
     * Holds the condition views in the order they were added, and label widths are aligned across
     * its children.
     */
    private final VBox conditionBox;
    private final ComboBox<ConditionType> conditionComboBox;
    private final Button addConditionButton;
    private final Button applyRestrictionButton;
    private final Button exportButton;

    public RestrictionView() {
        getStyleClass().add("restriction-view");

        conditionBox = new VBox();
        conditionBox.getStyleClass().add("condition-box");

        conditionComboBox = new ComboBox<>();
        conditionComboBox.setItems(CONDITION_TYPES);
        conditionComboBox.setPromptText(JournalPlugin.getResourceByName("select"));
        // The cell factory draws the drop-down entries, while the converter supplies the text of
        // the selected value.
        conditionComboBox.setCellFactory(listView -> new ConditionTypeComboBoxCell());
        conditionComboBox.setConverter(new ConditionTypeStringConverter());
        // Preselects USER_ID, so the prompt text shows only once the selection becomes empty.
        conditionComboBox.getSelectionModel().selectFirst();

        addConditionButton = new Button(JournalPlugin.getResourceByName("add"));

        applyRestrictionButton = new Button(JournalPlugin.getResourceByName("apply"));

        final HBox addConditionBox = new HBox(conditionComboBox, addConditionButton);
        addConditionBox.getStyleClass().add("add-condition-box");
        final VBox restrictionViewBox = new VBox(addConditionBox, conditionBox, applyRestrictionButton);
        restrictionViewBox.getStyleClass().add("content-box");

        exportButton = new Button(Globals.mBundle.getString("ofs_list_export_csv"));
        exportButton.setCursor(Cursor.HAND);
        final HBox exportBox = new HBox(exportButton);
        exportBox.setAlignment(Pos.BOTTOM_RIGHT);

        final HBox contentBox = new HBox(restrictionViewBox, exportBox);
        final TitledPane titledPane = new TitledPane();
        titledPane.setText(JournalPlugin.getResourceByName("filter"));
        titledPane.setContent(contentBox);
        // Starts collapsed, so the filter controls stay hidden until the user expands the pane.
        titledPane.setExpanded(false);

        getChildren().addAll(titledPane);

        HBox.setHgrow(contentBox, Priority.ALWAYS);
        HBox.setHgrow(titledPane, Priority.ALWAYS);
        HBox.setHgrow(exportBox, Priority.ALWAYS);
        // Lets this panel widen when its parent is an HBox.
        HBox.setHgrow(this, Priority.ALWAYS);
    }

    public void addConditionView(final AbstractConditionView view) {
        conditionBox.getChildren().addAll(view);

        // Aligns label widths to include the new view. removeConditionView does not do this, so
        // callers recalculate after a removal.
        recalcLabelWidths();
    }

    public void removeConditionView(final AbstractConditionView view) {
        conditionBox.getChildren().remove(view);
    }

    public void setOnAddConditionAction(final Consumer<ConditionType> consumer) {
        addConditionButton.setOnAction(event -> {
            final ConditionType conditionType = conditionComboBox.getSelectionModel().getSelectedItem();

            // A click with nothing selected is ignored.
            if (conditionType != null) {
                consumer.accept(conditionType);
            }
        });
    }

    public void setOnApplyRestrictionAction(final Callback callback) {
        // Each call replaces the earlier handler, because a button holds only one action handler.
        applyRestrictionButton.setOnAction(event -> {
            callback.call();
        });
    }

    public void setOnExportAction(final Callback callback) {
        exportButton.setOnAction(event -> {
            callback.call();
        });
    }

    public void recalcLabelWidths() {
        AbstractConditionView.recalcLabelWidthsStatic(conditionBox);
    }
}
