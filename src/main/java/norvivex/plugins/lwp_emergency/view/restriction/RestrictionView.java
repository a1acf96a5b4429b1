/*
 * Builds a collapsible filter panel: an accordion with one titled pane. The pane holds a
 * condition-type chooser with an add button, a column of condition views, and an apply button. The
 * view only lays things out. The buttons and chooser are exposed through getters so a controller
 * can wire their behaviour, and the caller adds and removes condition views. After each add, label
 * widths across every view in the column are lined up again.
 */
package norvivex.plugins.lwp_emergency.view.restriction;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.Accordion;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import norvivex.dc.component.restrictions.AbstractConditionView;
import norvivex.plugins.lwp_emergency.LwpEmergencyLogPlugin;

public class RestrictionView extends VBox {

    /**
     * COUNT is not offered here, so the chooser lists user, description, date-time and event type.
     * The list is static and shared by every instance.
     */
    private static final ObservableList<ConditionType> conditionTypes = FXCollections.observableArrayList(ConditionType.USER_ID,
            ConditionType.DESCRIPTION, ConditionType.DATE_TIME, ConditionType.LWP_EVENT_TYPE);

    /**
     * Holds the condition views, one per row. Label widths are lined up only across this box's
     * children.
     */
    private final VBox conditionBox = new VBox();

    private final ComboBox<ConditionType> conditionComboBox;

    private final Button addConditionButton;
    private final Button applyButton;

    public RestrictionView() {

        getStyleClass().add("restriction-view");

        conditionComboBox = createConditionComboBox();
        addConditionButton = new Button(LwpEmergencyLogPlugin.getResourceByName("add"));
        applyButton = new Button(LwpEmergencyLogPlugin.getResourceByName("apply"));

        conditionBox.getStyleClass().add("condition-box");
        conditionBox.setStyle("-fx-spacing: 8px;");

        HBox hBox = new HBox(conditionComboBox, addConditionButton);
        hBox.setStyle("-fx-spacing: 8px; -fx-alignment: center-left;");

        // From top to bottom: the chooser row, the condition views, then the apply button.
        VBox vBox = new VBox(hBox, conditionBox, applyButton);
        vBox.setStyle("-fx-spacing: 8px; -fx-alignment: center-left; -fx-padding: 8 16 8 16;");

        TitledPane titledPane = new TitledPane();
        titledPane.setText(LwpEmergencyLogPlugin.getResourceByName("filter"));
        titledPane.setContent(vBox);

        Accordion accordion = new Accordion(titledPane);

        getChildren().addAll(accordion);
    }

    /**
     * The widths are recalculated so the new view's label lines up with those already shown.
     */
    public void addConditionView(AbstractConditionView abstractConditionView) {
        conditionBox.getChildren().addAll(abstractConditionView);
        recalcLabelWidths();
    }

    /**
     * This does not recalculate widths, so the caller calls recalcLabelWidths after removing, as
     * RestrictionViewController does.
     */
    public void removeConditionView(AbstractConditionView abstractConditionView) {
        conditionBox.getChildren().remove(abstractConditionView);
    }

    public Button getApplyButton() {
        return applyButton;
    }

    public Button getAddConditionButton() {
        return addConditionButton;
    }

    public ComboBox<ConditionType> getConditionComboBox() {
        return conditionComboBox;
    }

    private ComboBox<ConditionType> createConditionComboBox() {

        ComboBox<ConditionType> comboBox = new ComboBox<>();

        comboBox.setItems(conditionTypes);
        comboBox.setPromptText(LwpEmergencyLogPlugin.getResourceByName("select"));
        comboBox.setCellFactory(conditionTypeListView -> new ConditionTypeComboBoxCell());
        comboBox.setConverter(new ConditionTypeStringConverter());
        // Selecting the first item makes USER_ID the starting choice, so the prompt text appears
        // only if the selection is cleared.
        comboBox.getSelectionModel().selectFirst();

        return comboBox;
    }

    public void recalcLabelWidths() {
        AbstractConditionView.recalcLabelWidthsStatic(conditionBox);
    }
}
