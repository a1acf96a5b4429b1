/*
 * Connects the filter panel to a consumer of restrictions. It keeps at most one condition view per
 * condition type in addedConditionViews, adding one when the user clicks add and dropping it when
 * the view's remove action fires. On apply or removal, it fills defaults into every added view and
 * keeps only those whose enable check box is ticked. It then passes the restriction built from
 * them to the consumer given to the constructor.
 */
package norvivex.plugins.indoor.measurements.restriction;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import javafx.scene.Node;

import norvivex.Globals;
import norvivex.dc.common.restriction.Restriction;
import norvivex.plugins.indoor.measurements.model.IndoorMeasurement;
import norvivex.plugins.indoor.measurements.restriction.condition.view.AbstractConditionView;
import norvivex.plugins.indoor.measurements.restriction.condition.view.DateTimeConditionView;
import norvivex.plugins.indoor.measurements.restriction.condition.view.UserConditionView;

public class RestrictionViewController {

    /**
     * Keyed by type, which limits the panel to one view per type and lets the builder cast each
     * view by its key.
     */
    private final Map<ConditionType, AbstractConditionView> addedConditionViews;

    private final RestrictionView restrictionView;

    private final Consumer<Restriction<IndoorMeasurement>> applyRestrictionAction;

    public RestrictionViewController(
            Consumer<Restriction<IndoorMeasurement>> applyRestrictionAction) {

        this.applyRestrictionAction = applyRestrictionAction;

        this.addedConditionViews = new HashMap<>();

        this.restrictionView = new RestrictionView();
        this.restrictionView.setOnAddConditionAction(this::onAddCondition);
        this.restrictionView.setOnApplyRestrictionAction(() -> onApplyRestriction(applyRestrictionAction));
    }

    private void onAddCondition(ConditionType conditionType) {
        // A second add of the same type is ignored, so the existing view and its values are kept.
        if (this.addedConditionViews.containsKey(conditionType)) {
            return;
        }

        AbstractConditionView conditionView;

        switch (conditionType) {
            case USER : conditionView = new UserConditionView(); break;
            case DATE : conditionView = new DateTimeConditionView(); break;
            default : conditionView = null;
        }

        // The user view is registered as a user observer here and unregistered in its remove
        // action, so removing it does not leave it observing.
        if (conditionType == ConditionType.USER) {
            Globals.SERVICE.getUserManager().registerUserObserver((UserConditionView)conditionView);
        }

        this.addedConditionViews.put(conditionType, conditionView);
        this.restrictionView.addConditionView(conditionView);

        conditionView.setOnRemoveAction(() -> {
            if (conditionType == ConditionType.USER) {
                Globals.SERVICE.getUserManager().unregisterUserObserver((UserConditionView)conditionView);
            }

            this.restrictionView.removeConditionView(conditionView);
            this.addedConditionViews.remove(conditionType);
            // Re-applying right away makes the removed condition stop filtering without the user
            // pressing apply.
            onApplyRestriction(this.applyRestrictionAction);
        });
    }

    public void onApplyRestriction(Consumer<Restriction<IndoorMeasurement>> action) {
        // Defaults are set in every added view before the enabled ones are read, including views
        // that are disabled.
        setDefaultValuesIfNeeded();

        Map<ConditionType, AbstractConditionView> enabledConditionViews = new HashMap<>();
        for(Map.Entry<ConditionType, AbstractConditionView> entry : this.addedConditionViews.entrySet()) {
            if(entry.getValue().getEnableCheckBox().isSelected()) {
                enabledConditionViews.put(entry.getKey(), entry.getValue());
            }
        }

        Restriction<IndoorMeasurement> restriction =
                IndoorRestrictionBuilder.buildRestriction(enabledConditionViews);

        action.accept(restriction);
    }

    private void setDefaultValuesIfNeeded() {
        for(Map.Entry<ConditionType, AbstractConditionView> entry : this.addedConditionViews.entrySet()) {
            entry.getValue().validateAndSetDefaultValueIfNeeded();
        }
    }

    public Node getView() {
        return this.restrictionView;
    }
}
