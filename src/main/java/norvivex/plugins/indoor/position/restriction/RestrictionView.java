/*
 * Builds the restriction panel: a combo box and add button on top, a box holding the condition
 * views, and an apply button at the bottom. It stores no conditions itself. Its controller
 * supplies the add and apply handlers and tells it which condition views to show or remove.
 */
package norvivex.plugins.indoor.position.restriction;

import java.util.function.Consumer;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.dc.common.Callback;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins.indoor.position.restriction.condition.view.AbstractConditionView;

public class RestrictionView extends VBox {
    /**
     * Only USER is offered. The list is static and shared by every panel instance.
     */
    private static final ObservableList<ConditionType> CONDITION_TYPES =
            FXCollections.observableArrayList(ConditionType.USER);


    private final VBox conditionBox;
    private final ComboBox<ConditionType> conditionComboBox;
    private final Button addConditionButton;
    private final Button applyRestrictionButton;


    public RestrictionView() {
        IndoorLocalizationPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(IndoorLocalizationPlugin.class);

        conditionBox = new VBox();
        conditionBox.getStyleClass().add("condition-box");

        conditionComboBox = new ComboBox<>();
        conditionComboBox.setItems(CONDITION_TYPES);
        conditionComboBox.setPromptText(plugin.getBundle("select"));
        conditionComboBox.setCellFactory(listView -> new ConditionTypeComboBoxCell());
        conditionComboBox.setConverter(new ConditionTypeStringConverter());
        // The first item is preselected, so add works before the user picks a type.
        conditionComboBox.getSelectionModel().selectFirst();

        addConditionButton = new Button(plugin.getBundle("add"));
        applyRestrictionButton = new Button(plugin.getBundle("apply"));

        HBox addConditionBox = new HBox(conditionComboBox, addConditionButton);
        addConditionBox.getStyleClass().add("add-condition-box");

        VBox restrictionViewBox = new VBox(addConditionBox, conditionBox, applyRestrictionButton);
        restrictionViewBox.getStyleClass().add("content-box");

        // These grow priorities take effect only when the node sits inside an HBox parent.
        HBox.setHgrow(restrictionViewBox, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);

        getChildren().addAll(restrictionViewBox);
        getStyleClass().add("measurements-restriction-view");
    }

    public void addConditionView(AbstractConditionView view) {
        conditionBox.getChildren().addAll(view);
    }

    public void removeConditionView(AbstractConditionView view) {
        conditionBox.getChildren().remove(view);
    }

    /**
     * Each call replaces the earlier handler, since setOnAction holds a single handler.
     */
    public void setOnAddConditionAction(Consumer<ConditionType> consumer) {
        addConditionButton.setOnAction(event -> {
            ConditionType conditionType = conditionComboBox.getSelectionModel().getSelectedItem();
            // With no selection, for example after it was cleared, add does nothing.
            if (conditionType != null) {
                consumer.accept(conditionType);
            }
        });
    }

    /**
     * The callback takes no arguments; the controller reads condition values from its own views.
     */
    public void setOnApplyRestrictionAction(Callback callback) {
        applyRestrictionButton.setOnAction(event -> callback.call());
    }
}
