/*
 * Lays out the filter panel: a combo box with an add button on top, a box holding the added
 * condition views, and an apply button below. It does not act on the buttons itself. Instead, the
 * controller installs handlers through setOnAddConditionAction and setOnApplyRestrictionAction,
 * and adds or removes condition views as the user works.
 */
package norvivex.plugins.indoor.measurements.restriction;

import java.util.function.Consumer;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.dc.common.Callback;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins.indoor.measurements.restriction.condition.view.AbstractConditionView;

public class RestrictionView extends VBox {

    /**
     * A single static list shared by every instance; its order is the order shown in the
     * drop-down.
     */
    private static final ObservableList<ConditionType> CONDITION_TYPES =
            FXCollections.observableArrayList(
                    ConditionType.USER,
                    ConditionType.DATE
            );

    private final VBox conditionBox;
    private final ComboBox<ConditionType> conditionComboBox;
    private final Button addConditionButton;
    private final Button applyRestrictionButton;

    public RestrictionView() {

        IndoorLocalizationPlugin plugin =
                Globals.SERVICE.getPluginManager().getPlugin(IndoorLocalizationPlugin.class);

        conditionBox = new VBox();
        conditionBox.getStyleClass().add("condition-box");

        conditionComboBox = new ComboBox<>();
        // The cell factory draws the drop-down entries and the converter draws the selected value,
        // so both show the same localized labels.
        conditionComboBox.setItems(CONDITION_TYPES);
        conditionComboBox.setPromptText(plugin.getBundle("select"));
        conditionComboBox.setCellFactory(listView -> new ConditionTypeComboBoxCell());
        conditionComboBox.setConverter(new ConditionTypeStringConverter());
        // USER is selected from the start, so the add button works even before the user picks
        // anything.
        conditionComboBox.getSelectionModel().selectFirst();

        addConditionButton = new Button(plugin.getBundle("add"));
        applyRestrictionButton = new Button(plugin.getBundle("apply"));

        HBox addConditionBox = new HBox(conditionComboBox, addConditionButton);
        addConditionBox.getStyleClass().add("add-condition-box");

        VBox restrictionViewBox = new VBox(addConditionBox, conditionBox, applyRestrictionButton);
        restrictionViewBox.getStyleClass().add("content-box");

        this.getChildren().addAll(restrictionViewBox);

        // Lets the panel and its content widen when placed in an HBox.
        HBox.setHgrow(restrictionViewBox, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
        this.getStyleClass().add("measurements-restriction-view");
    }

    public void addConditionView(AbstractConditionView view) {
        this.conditionBox.getChildren().addAll(view);
    }

    public void removeConditionView(AbstractConditionView view) {
        this.conditionBox.getChildren().remove(view);
    }

    /**
     * Setting a handler replaces any earlier one. A click with no selection is ignored, so the
     * consumer never receives null.
     */
    public void setOnAddConditionAction(Consumer<ConditionType> consumer) {
        this.addConditionButton.setOnAction(event -> {
            ConditionType conditionType = conditionComboBox.getSelectionModel().getSelectedItem();
            if (conditionType != null) {
                consumer.accept(conditionType);
            }
        });
    }

    /**
     * The callback must be non-null, since it is called on every click without a check.
     */
    public void setOnApplyRestrictionAction(Callback callback) {
        this.applyRestrictionButton.setOnAction(event -> {
            callback.call();
        });
    }
}
